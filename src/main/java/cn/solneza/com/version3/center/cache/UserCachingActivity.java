/*
 * Shows the downloads held in DownloadController.downloadingList, lets the user pause or start all
 * of them, and lets the user select and delete entries. doRefresh copies the controller's list
 * into page wrappers that back the RecyclerView adapter. It runs at start-up, after every start or
 * stop, and whenever the controller calls update() on this observer. Edit mode pauses every
 * download, detaches the observer and shows the delete controls. Leaving edit mode, or deleting,
 * restarts downloads and reattaches the observer.
 */
package cn.solneza.com.version3.center.cache;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.com.R;
import cn.solneza.com.study.cache.DelCachDialog;
import cn.solneza.com.study.cache.status.CachingPageStatus;
import cn.solneza.com.study.video.util.FileCacheUtils;
import cn.solneza.com.version3.cache.CacheStatus;
import cn.solneza.com.version3.cache.DownloadController;
import cn.solneza.com.version3.cache.DownloaderWrapper;
import cn.solneza.com.version3.cache.model.UserCachingDataWrapper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.simpleview.view.NormalBaseActivity;

/**
 * Registered with ARouter under this path so other screens can open it by route instead of by
 * class.
 */
@Route(path = "/cloud/ac/center/usercaching")
public class UserCachingActivity extends NormalBaseActivity implements DownloadController.Observer{

    private LinearLayout rootLy;
    private View mStatusbar;
    private ImageView mBtnBack;
    private TextView mHeadTitle;
    private FancyButton mActionFb;
    private LinearLayout mCachingRl;
    private FancyButton mControlFb;
    private RecyclerView mRecyclerview;
    private TextView mCacheSize;
    private FrameLayout mBottomFl;
    private TextView mCancelAction;
    private TextView mDelAction;

    /**
     * Mirrors the label on the control button: true while it offers to pause all, false while it
     * offers to start all. Only setupUi writes it.
     */
    private boolean isCaching = true;
    /**
     * True when the page is not in edit mode and the header button offers "编辑". It becomes false
     * while items can be selected for deletion.
     */
    private boolean editMode = true;
    /**
     * Selection flags read by the delete button. isSomeSelected is recomputed only by
     * isSomeSelectedMode.
     */
    private boolean isAllSelected = false;
    private boolean isSomeSelected = false;
    private CommonAdapter adapter;
    /**
     * After doRefresh this field holds the controller's own list object, not a copy.
     */
    private List<DownloaderWrapper> downloadingInfos = new ArrayList<>();
    /**
     * The adapter is built around this exact list object, so it is refilled in place and never
     * reassigned.
     */
    private List<UserCachingDataWrapper> cachingDataWrappers = new ArrayList<>();
    /**
     * Scratch buffer for doDelAction, cleared at the start of each delete.
     */
    List<UserCachingDataWrapper> delData = new ArrayList<>();
    CachingPageStatus cachingPageStatus;
    DelCachDialog delCachDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.ab_ac_user_caching;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rootLy = findViewById(R.id.root_ly);
        mStatusbar = findViewById(R.id.statusbar);
        mBtnBack = findViewById(R.id.btn_back);
        mHeadTitle = findViewById(R.id.head_title);
        mActionFb = findViewById(R.id.action_fb);
        mCachingRl = findViewById(R.id.caching_rl);
        mControlFb = findViewById(R.id.control_fb);
        mRecyclerview = findViewById(R.id.recyclerview);
        mCacheSize = findViewById(R.id.cache_size);
        mBottomFl = findViewById(R.id.bottom_fl);
        mCancelAction = findViewById(R.id.cancel_action);
        mDelAction = findViewById(R.id.del_action);

        cachingPageStatus = new CachingPageStatus();
    }

    @Override
    protected View getRootView() {
        return rootLy;
    }

    @Override
    protected void initEvent() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // setupUi sets the label first, but the doRefresh calls inside startCaching/stopCaching
        // reset it. The final label depends on whether any entry has status 200 once the calls
        // finish.
        mControlFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isCaching){
                    setupUi(false);
                    stopCaching();
                }else{
                    setupUi(true);
                    startCaching();
                }
            }
        });

        mActionFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Entering edit mode pauses everything and detaches the observer before marking
                // items. An update() arriving later would rebuild the wrappers and drop the edit
                // marks. doEditMode runs after stopCaching because stopCaching's refresh replaces
                // the wrapper objects.
                if(editMode){
                    setupUi(false);
                    stopCaching();
                    DownloadController.detach(UserCachingActivity.this);
                    doEditMode(1);
                    setUpEditModeUi(1);
                    isAllSelected = false;
                    setUpSelectedMode(false);
                }else {
                    // Leaving edit mode clears the marks and restarts downloads first. The
                    // observer is reattached last, so callbacks resume only on the rebuilt list.
                    doEditMode(0);
                    setUpEditModeUi(0);
                    isAllSelected = false;
                    setUpSelectedMode(false);
                    setupUi(true);
                    startCaching();
                    DownloadController.attach(UserCachingActivity.this);
                }
            }
        });
        //全选
        mCancelAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setUpSelectedMode overwrites every item's select mark, so this acts as
                // all-or-nothing regardless of any single items picked before.
                if(!isAllSelected){
                    isAllSelected = true;
                    setUpSelectedMode(true);
                }else {
                    isAllSelected = false;
                    setUpSelectedMode(false);
                }
            }
        });

        //删除状态
        mDelAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens unless at least one item is selected. Both branches delete,
                // leave edit mode, restart downloads and reattach, differing only in which flag
                // they reset.
                if(isAllSelected){
                    doDelAction();
                    doEditMode(0);
                    setUpEditModeUi(0);
                    isAllSelected = false;
                    setupUi(true);
                    startCaching();
                    DownloadController.attach(UserCachingActivity.this);
                }else if(isSomeSelected){
                    doDelAction();
                    doEditMode(0);
                    setUpEditModeUi(0);
                    isSomeSelected = false;
                    setupUi(true);
                    startCaching();
                    DownloadController.attach(UserCachingActivity.this);
                }

            }
        });
    }

    /**
     * Collects the items whose select mark is 1, then removes every controller entry and page
     * entry whose video id matches one of them. The match ignores case. Both lists are scanned for
     * each selected id.
     */
    private void doDelAction() {
        delData.clear();
        for(int i = 0; i < cachingDataWrappers.size(); i++){
            if(cachingDataWrappers.get(i).getSelectStatus() == 1){
                delData.add(cachingDataWrappers.get(i));
            }
        }

        //移除内存中downloadingList
        for(int j = 0; j < delData.size(); j++){
            for(int k = 0; k < DownloadController.downloadingList.size(); k++){
                if(delData.get(j).getWrapper().getDownloadInfo().getVideoId().equalsIgnoreCase(DownloadController.downloadingList.get(k).getDownloadInfo().getVideoId())){
                    DownloadController.deleteDownloadingInfo(k);
                }
            }

        }
        //移除页面dataList中delData
        for(int j = 0; j < delData.size(); j++){
            for(int k = 0; k < cachingDataWrappers.size(); k++){
                if(delData.get(j).getWrapper().getDownloadInfo().getVideoId().equalsIgnoreCase(cachingDataWrappers.get(k).getWrapper().getDownloadInfo().getVideoId())){
                    cachingDataWrappers.remove(k);
                }
            }
        }

        // A full refresh is used because removals can occur at several scattered positions.
        adapter.notifyDataSetChanged();
    }

    /**
     * Maps the boolean to the mark value used on wrappers: true gives 1 (selected), false gives 0.
     */
    private void setUpSelectedMode(boolean isSelectedAll) {
        int selectStatus = isSelectedAll? 1: 0;
        doAllSelected(selectStatus);

    }

    /**
     * Sets every wrapper's mark, then updates the two bottom labels. With 4 items and value 1 the
     * delete label reads "删除(4)"; value 0 restores "全选" and "删除".
     */
    private void doAllSelected(int allSelectedOrCancel) {
        for(int i = 0; i < cachingDataWrappers.size(); i++){
            cachingDataWrappers.get(i).setSelectStatus(allSelectedOrCancel);
        }
        adapter.notifyDataSetChanged();
        if(allSelectedOrCancel == 0){
            mCancelAction.setText("全选");
            mDelAction.setText("删除");
        }else if(allSelectedOrCancel == 1){
            mCancelAction.setText("取消全选");
            mDelAction.setText("删除("+cachingDataWrappers.size()+")");
        }
        mDelAction.setTextColor(getResources().getColor(R.color.cr6C6C));
    }

    /**
     * Recomputes the flags after a single item is toggled. countFlag adds 1 per selected item and
     * subtracts 1 per unselected one, so it equals the list size only when all are selected.
     * Example: 3 items with 2 selected gives 2 - 1 = 1, not 3, so not all. With an empty list, 0
     * equals 0 and the page counts as all selected.
     */
    private void isSomeSelectedMode() {
        int countFlag = 0;
        isSomeSelected = false;
        for(int i = 0; i < cachingDataWrappers.size(); i++){
            if(cachingDataWrappers.get(i).getSelectStatus() == 1){
                isSomeSelected = true;
                countFlag++;
            }else {
                countFlag--;
            }
        }
        if(countFlag == cachingDataWrappers.size()){
            mCancelAction.setText("取消全选");
            mDelAction.setText("删除("+cachingDataWrappers.size()+")");
            isAllSelected = true;
        }else {
            mCancelAction.setText("全选");
            mDelAction.setText("删除");
            isAllSelected = false;
        }

        mDelAction.setTextColor(getResources().getColor(R.color.cr6C6C));
    }

    /**
     * Status 1 switches the header to "取消" and swaps the size line for the delete bar. Status 0
     * restores "编辑" and the size line. Only these two values change anything.
     */
    private void setUpEditModeUi(int status) {
        if(status == 1){
            mActionFb.setText("取消");
            mHeadTitle.setText("离线缓存");
            editMode = false;
            showBottomAction();
            mCachingRl.setVisibility(View.GONE);
        }else if(status == 0){
            mActionFb.setText("编辑");
            editMode = true;
            showTotalSize();
            mCachingRl.setVisibility(View.VISIBLE);
        }
    }

    private void showBottomAction() {
        mCacheSize.setVisibility(View.GONE);
        mBottomFl.setVisibility(View.VISIBLE);
    }

    private void showTotalSize() {
        mCacheSize.setVisibility(View.VISIBLE);
        mBottomFl.setVisibility(View.GONE);
    }

    /**
     * Writes the per-item status that convert() reads. 1 shows the selection icon on every row and
     * 0 hides it.
     */
    private void doEditMode(int status) {
        for(int i = 0; i < cachingDataWrappers.size(); i++){
            cachingDataWrappers.get(i).setStatus(status);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Starts each index in turn and refreshes after every call, so the wrapper at index i reflects
     * the new state before that row is redrawn. Indexes line up because doRefresh builds one
     * wrapper per controller entry in the same order.
     */
    private void startCaching() {
        for(int i = 0; i < cachingDataWrappers.size(); i++){
            DownloadController.startCaching(i);
            doRefresh();
            adapter.notifyItemChanged(i);
        }
        // Publishes the running state in the static CacheStatus.isCaching field, which is readable
        // outside this page.
        setCacheStatus(true);
    }

    private void stopCaching() {
        for(int i = 0; i < cachingDataWrappers.size(); i++){
            DownloadController.stopCaching(i);
            doRefresh();
            adapter.notifyItemChanged(i);
        }
        setCacheStatus(false);
    }

    private void setCacheStatus(boolean isCache){
        CacheStatus.isCaching = isCache;
    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        mHeadTitle.setText("正在缓存");

        // Builds the wrappers before the adapter is created; initRecyclerView then binds to the
        // already-filled list.
        doRefresh();

        // The storage text is read once here and is not updated as downloads progress.
        mCacheSize.setText("已缓存"+ FileCacheUtils.getCachedSize(getApplicationContext()) + "  剩余"+ FileCacheUtils.getTotalFreeSize());

        initRecyclerView();
        initCachingData();

    }

    /**
     * Rebuilds the page list from the controller and sets the control button label. If any entry
     * has status 200 the button offers to pause all; otherwise it offers to start all.
     */
    private void doRefresh(){

        downloadingInfos = DownloadController.downloadingList;
        int count = 0;

        // 200: downloading
        for(int i = 0; i < downloadingInfos.size(); i++){
            if(downloadingInfos.get(i).getStatus() == 200){
                count = count + 1;
            }
        }
        if(count > 0){
            setupUi(true);
        }else {
            setupUi(false);
        }

        // Every wrapper is a new object, so selection or edit marks set on the previous wrappers
        // are not carried over.
        cachingDataWrappers.clear();
        for(int i = 0; i < downloadingInfos.size(); i++){
            UserCachingDataWrapper wrapper = new UserCachingDataWrapper(downloadingInfos.get(i), 0, 0);
            cachingDataWrappers.add(wrapper);
        }
    }

    /**
     * Stores the state in isCaching and swaps the control button's icon and text to match.
     */
    private void setupUi(boolean change){
        isCaching = change;
        if(change){
            mControlFb.setIconResource(R.mipmap.ic_stopcache);
            mControlFb.setText("全部暂停");
        }else {
            mControlFb.setIconResource(R.mipmap.ic_startcache);
            mControlFb.setText("全部开始");
        }
    }

    private void initCachingData(){
        adapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        // Binds one controller entry per row: title, progress text, a speed or state label chosen
        // by status code, the progress bar and, in edit mode, the selection icon.
        adapter = new CommonAdapter<UserCachingDataWrapper>(this, R.layout.vh_center_usercaching, cachingDataWrappers) {
            @Override
            protected void convert(ViewHolder holder, UserCachingDataWrapper wrapper, int position) {
                FrameLayout swipeLy = (FrameLayout)holder.getView(R.id.swipe_ly);
                ImageView statusIv = (ImageView)holder.getView(R.id.status_iv);
                RelativeLayout contentRl = (RelativeLayout)holder.getView(R.id.content);
                TextView titleTv = (TextView) holder.getView(R.id.title_tv);
                ProgressBar progressBar = (ProgressBar) holder.getView(R.id.progress);
                TextView speedTv = (TextView) holder.getView(R.id.speed_tv);
                TextView sizeTv = (TextView)holder.getView(R.id.size_tv);

                titleTv.setText(wrapper.getWrapper().getDownloadInfo().getTitle());
                sizeTv.setText(wrapper.getWrapper().getDownloadProgressText(mContext));
                // 200: downloading, 300: paused, 100: waiting
                if(wrapper.getWrapper().getDownloadInfo().getStatus() == 200){
                    speedTv.setText(wrapper.getWrapper().getSpeed(mContext));
                }else if(wrapper.getWrapper().getDownloadInfo().getStatus() == 300){
                    speedTv.setText("暂停中");
                }else if(wrapper.getWrapper().getDownloadInfo().getStatus() == 100){
                    speedTv.setText("等待缓存");
                }
                progressBar.setProgress((int) wrapper.getWrapper().getDownloadProgressBarValue());

                // Per-item status 0 hides the icon. Status 1 shows a selected or unselected image
                // according to the select mark.
                if(wrapper.getStatus() == 0){
                    statusIv.setVisibility(View.GONE);
                }else if(wrapper.getStatus() == 1){
                    statusIv.setVisibility(View.VISIBLE);
                    if(wrapper.getSelectStatus() == 1){
                        statusIv.setImageResource(R.mipmap.ic_docache);
                    }else {
                        statusIv.setImageResource(R.mipmap.ic_cache);
                    }
                }
                //点击编辑状态的条目
                contentRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the mark between 0 and 1. The current adapter position is used
                        // because the bound position can be out of date after removals.
                        wrapper.setSelectStatus(wrapper.getSelectStatus() == 1 ? 0 : 1);
                        adapter.notifyItemChanged(holder.getAdapterPosition());
                        isSomeSelectedMode();
                    }
                });
                contentRl.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning false leaves the long press unconsumed, so the row's click
                        // listener can still run when the touch ends.
                        popupDialog(holder.getAdapterPosition());
                        return false;
                    }
                });

            }
        };
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerview.setAdapter(adapter);

    }

    /**
     * Confirming deletes the controller entry and the page entry at the same index. This relies on
     * both lists staying index-aligned, as doRefresh builds them.
     */
    private void popupDialog(int position) {
        delCachDialog = new DelCachDialog(this, R.style.CustomDialogStyle);
        delCachDialog.setDoAction(new DelCachDialog.DoAction() {
            @Override
            public void doYes() {
                DownloadController.deleteDownloadingInfo(position);
                cachingDataWrappers.remove(position);
                adapter.notifyItemRemoved(position);
                delCachDialog.colseDialog();
            }

            @Override
            public void doNo() {
                delCachDialog.colseDialog();
            }
        });
        Window window = delCachDialog.getWindow();
        window.setGravity(Gravity.CENTER_VERTICAL);
        delCachDialog.setCanceledOnTouchOutside(false);
        delCachDialog.show();
    }

    /**
     * Holds the smallest controller list size seen since the last onResume. Example: resume with
     * 5, drop to 3, and it becomes 3; growing back to 4 leaves it at 3.
     */
    int downloadingCount = 0;
    @Override
    public void update() {
        // The refresh is posted to the UI thread so the list and views are changed only there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                doRefresh();
                adapter.notifyDataSetChanged();
                int count = DownloadController.downloadingList.size();
                if(count < downloadingCount){
                    downloadingCount = count;
                }
            }
        });
    }

    @Override
    public void onPause() {
        // Detaching on pause stops updates while the page is not in front.
        DownloadController.detach(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Samples the list size on each resume, before any update() can lower it.
        downloadingCount = DownloadController.downloadingList.size();
        // In edit mode the observer stays detached until edit mode ends.
        if(editMode){
            DownloadController.attach(this);
        }
        super.onResume();
    }
}
