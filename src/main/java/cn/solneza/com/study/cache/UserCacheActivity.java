/*
 * Shows the current user's cached courses, loaded from the download database, as a list whose rows
 * open a detail page, and offers an edit mode for selecting rows and deleting them from the
 * downloaded list, the row list and the database. While resumed, the screen is attached as an
 * observer of DownloadController and redraws a header entry with the first in-progress download's
 * title, speed and progress. Each row carries two int flags that the adapter reads: status 1 shows
 * the selection icon and makes a click toggle selectStatus, and status 0 makes a click open the
 * detail route. subScribeUI must build the adapter before the first refresh, because the refresh
 * and the edit-mode helpers notify it.
 */
package cn.solneza.com.study.cache;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.database.CourseInfo;
import cn.solneza.bizlib.database.DbHelper;
import cn.solneza.com.R;
import cn.solneza.com.study.video.util.FileCacheUtils;
import cn.solneza.com.version3.cache.DownloadController;
import cn.solneza.com.version3.cache.DownloaderWrapper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;
import org.solrinix.simpleview.view.NormalBaseActivity;

@Deprecated
public class UserCacheActivity extends NormalBaseActivity implements DownloadController.Observer {


    private FrameLayout mBottomFl;
    private TextView mCancelAction;
    private TextView mDelAction;

    /**
     * True while the list is in normal view, so the next click on the action button enters edit
     * mode; setUpEditModeUi sets it false when editing begins and back to true on exit.
     */
    private boolean editMode = true;
    /**
     * Set by the select-all toggle, and by isSomeSelectedMode when every row is selected; when
     * true, the delete button acts on the selected rows.
     */
    private boolean isAllSelected = false;
    /**
     * Only isSomeSelectedMode, which runs after a row click, sets this true; the delete handler
     * clears it after deleting.
     */
    private boolean isSomeSelected = false;

    private LinearLayout rootLy;
    //自定义状态栏
    private View mStatusbar;
    //后退
    private ImageView mBtnBack;
    //标题
    private TextView mHeadTitle;
    //编辑/取消
    private FancyButton mActionFb;
    //正在缓存入口
    private RelativeLayout mCachingRl;
    private TextView mHeadTv;
    private TextView mTitleTv;
    private ProgressBar mProgress;
    private TextView mSizeTv;
    private TextView mSpeedTv;
    private RecyclerView mRecyclerview;
    private TextView mCacheSize;
    /**
     * Adapter over userEntityList itself, so rows change by editing that list and then calling a
     * notify method.
     */
    private CommonAdapter adapter;

    /**
     * Scratch list that each doDelAction rebuilds with the rows whose selectStatus is 1, then uses
     * to match downloads, rows and database records by class id.
     */
    List<CourseInfo> delData = new ArrayList();

    @Override
    protected int getLayoutId() {
        return R.layout.ab_ac_user_cache;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rootLy = (LinearLayout) findViewById(R.id.root_ly);
        mStatusbar = findViewById(R.id.statusbar);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mActionFb = (FancyButton) findViewById(R.id.action_fb);
        mCachingRl = (RelativeLayout) findViewById(R.id.caching_rl);
        mHeadTv = (TextView) findViewById(R.id.head_tv);
        mTitleTv = (TextView) findViewById(R.id.title_tv);
        mProgress = (ProgressBar) findViewById(R.id.progress);
        mSizeTv = (TextView) findViewById(R.id.size_tv);
        mSpeedTv = (TextView) findViewById(R.id.speed_tv);
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        mCacheSize = (TextView) findViewById(R.id.cache_size);
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        mCacheSize = (TextView) findViewById(R.id.cache_size);
        mBottomFl = (FrameLayout) findViewById(R.id.bottom_fl);
        mCancelAction = (TextView) findViewById(R.id.cancel_action);
        mDelAction = (TextView) findViewById(R.id.del_action);
    }

    @Override
    protected View getRootView() {
        return rootLy;
    }

    @Override
    protected void initEvent() {

        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mCachingRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the in-progress downloads page; this entry is visible only while
                // DownloadController.downloadingList has items and the list is not being edited.
                ARouter.getInstance().build("/cloud/ac/center/usercaching").navigation(UserCacheActivity.this);
            }
        });

        mActionFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches clear every selection and reset isAllSelected, so entering or
                // leaving edit mode never starts with rows already picked.
                if (editMode) {
                    doEditMode(1);
                    setUpEditModeUi(1);
                    isAllSelected = false;
                    setUpSelectedMode(false);
                } else {
                    setUpSelectedMode(false);
                    isAllSelected = false;
                    doEditMode(0);
                    setUpEditModeUi(0);

                }

            }
        });

        mCancelAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between selecting and clearing all rows; doAllSelected also swaps the
                // bar labels to match.
                if (!isAllSelected) {
                    isAllSelected = true;
                    setUpSelectedMode(true);
                } else {
                    isAllSelected = false;
                    setUpSelectedMode(false);
                }
            }
        });
        mDelAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens unless select-all or a row click has set a selection flag; after
                // deleting, the list leaves edit mode and the bottom bar gives way to the size
                // line.
                if (isAllSelected) {
                    //on del action
                    doDelAction();
                    //after all done cancel edit mode
                    doEditMode(0);
                    setUpEditModeUi(0);
                    isAllSelected = false;
                } else if (isSomeSelected) {
                    doDelAction();
                    doEditMode(0);
                    setUpEditModeUi(0);
                    isSomeSelected = false;
                }
            }
        });

    }

    /**
     * 切换编辑模式（1 进入，0 退出）
     */
    private void doEditMode(int status) {
        // Writes the status flag that convert reads, so this loop plus one full notify switches
        // every row between selection mode and normal clicks.
        for (int i = 0; i < userEntityList.size(); i++) {
            userEntityList.get(i).setStatus(status);
        }
        adapter.notifyDataSetChanged();
    }

    private void setUpEditModeUi(int mode) {
        if (mode == 1) {
            mActionFb.setText("取消");
            mHeadTitle.setText("离线缓存");
            editMode = false;
            showBottomAction();
        } else if (mode == 0) {
            mActionFb.setText("编辑");
            editMode = true;
            showTotalSize();
        }
    }

    private void showBottomAction() {
        mCachingRl.setVisibility(View.GONE);
        mCacheSize.setVisibility(View.GONE);
        mBottomFl.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the caching entry only when downloads exist and never hides it; hiding is left to
     * update and initCachingData.
     */
    private void showTotalSize() {
        if (downloadingInfos.size() > 0) {
            mCachingRl.setVisibility(View.VISIBLE);
        }
        mCacheSize.setVisibility(View.VISIBLE);
        mBottomFl.setVisibility(View.GONE);
    }

    private void setUpSelectedMode(boolean isSelectedAll) {
        doAllSelected(isSelectedAll ? 1 : 0);
    }

    /**
     * Sets selectStatus on every row and relabels the bar; with status 1 the delete label counts
     * the whole list, so 5 rows give 删除(5).
     */
    private void doAllSelected(int status) {
        for (int i = 0; i < userEntityList.size(); i++) {
            userEntityList.get(i).setSelectStatus(status);
        }
        adapter.notifyDataSetChanged();
        if (status == 0) {
            mCancelAction.setText("全选");
            mDelAction.setText("删除");
        } else if (status == 1) {
            mCancelAction.setText("取消全选");
            mDelAction.setText("删除(" + userEntityList.size() + ")");
        }
    }

    private void doDelAction() {
        delData.clear();
        // Selected rows are collected first, so the removals below match by class id instead of by
        // position in the changing row list.
        for (int i = 0; i < userEntityList.size(); i++) {

            if (userEntityList.get(i).getSelectStatus() == 1) {
                delData.add(userEntityList.get(i));
            }

        }
        //remove downloadedList 
        for (int i = 0; i < delData.size(); i++) {

            // Class ids are compared ignoring case; after each deletion j is moved back so index j
            // is tested again before the loop moves on.
            for (int j = 0; j < DownloadController.downloadedList.size(); j++) {
                if (delData.get(i).getClassId().equalsIgnoreCase(DownloadController.downloadedList.get(j).getDownloadInfo().getClassId())) {
                    DownloadController.deleteDownloadedInfo(j);
                    j--;

                }
            }

        }
        //remove user List
        for (int i = 0; i < delData.size(); i++) {

            for (int j = 0; j < userEntityList.size(); j++) {
                if (delData.get(i).getClassId().equalsIgnoreCase(userEntityList.get(j).getClassId())) {
                    userEntityList.remove(j);
                }
            }

        }
        //remove database 
        List<CourseInfo> downloadData =
                DbHelper.get().downloadInfoDao().loadCourseInfos(LoginManager.getInstance().getUserId());
        // Database records are reloaded for the logged-in user, and a matching record is deleted
        // only when no download with that class id is still in progress, so a course with an
        // active download keeps its record.
        for (int i = 0; i < delData.size(); i++) {

            for (int j = 0; j < downloadData.size(); j++) {
                if (delData.get(i).getClassId().equalsIgnoreCase(downloadData.get(j).getClassId()) &&
                        !isDownLoadingContained(delData.get(i).getClassId())) {
                    DbHelper.get().downloadInfoDao().deleteCourse(downloadData.get(j));
                }
            }
        }

        // One full refresh after all removals, because rows may have left the backing list at any
        // position.
        adapter.notifyDataSetChanged();

    }


    /**
     * Scans the shared in-progress list for the class id, ignoring case; an empty list gives
     * false.
     */
    private boolean isDownLoadingContained(String id) {
        for (int i = 0; i < DownloadController.downloadingList.size(); i++) {
            if (DownloadController.downloadingList.get(i).getDownloadInfo().getClassId().equalsIgnoreCase(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * selectCount adds one per selected row and subtracts one per unselected row, so it equals the
     * list size only when no row is unselected. For 3 rows with 2 selected it is 2 - 1 = 1, not 3,
     * so the labels return to 全选 and 删除. An empty list gives 0 == 0 and counts as all selected.
     */
    private void isSomeSelectedMode() {
        int selectCount = 0;
        isSomeSelected = false;
        for (int i = 0; i < userEntityList.size(); i++) {
            if (userEntityList.get(i).getSelectStatus() == 1) {
                isSomeSelected = true;
                selectCount++;
            } else {
                selectCount--;
            }
        }
        if (selectCount == userEntityList.size()) {
            mCancelAction.setText("取消全选");
            mDelAction.setText("删除(" + userEntityList.size() + ")");
            isAllSelected = true;
        } else {
            mCancelAction.setText("全选");
            mDelAction.setText("删除");
            isAllSelected = false;
        }

    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        // The cached and free size line is filled only when storage write permission is already
        // held; otherwise request code 2 is sent, and the answer reaches the methods annotated
        // with code 2 through onRequestPermissionsResult.
        if(AndPermission.hasPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            mCacheSize.setText("已缓存"+ FileCacheUtils.getCachedSize(getApplicationContext())+"  剩余"+ FileCacheUtils.getTotalFreeSize());
        }else {
            AndPermission.with(this)
                    .requestCode(2)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .send();
        }

        mHeadTitle.setText("离线缓存");
        // The adapter built here is needed by doRefresh, which notifies it.
        initRecyclerView();
        initCachingData();
        doRefresh();
    }

    private List<CourseInfo> userEntityList = new ArrayList<>();

    /**
     * Replaces the rows with the user's database records and sets each row's count to the number
     * of finished downloads with the same class id, ignoring case; a class with three matching
     * downloads shows 已缓存3节.
     */
    private void doRefresh() {
        userEntityList.clear();
        userEntityList.addAll(DbHelper.get().downloadInfoDao()
                .loadCourseInfos(org.solrinix.bizlogin.check.LoginManager.getInstance().getUserId()));
        // Assigns the controller's shared list itself, so counts reflect its contents at refresh
        // time.
        downloadedList = DownloadController.downloadedList;
        for (int i = 0; i < userEntityList.size(); i++) {
            String classId = userEntityList.get(i).getClassId();
            int count = 0;
            for (int j = 0; j < downloadedList.size(); j++) {
                if (downloadedList.get(j).getDownloadInfo().getClassId().equalsIgnoreCase(classId)) {
                    count++;
                }
            }
            userEntityList.get(i).setCount(count);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Refreshing on every resume reloads rows and counts after the pages opened from this one
        // are left.
        doRefresh();
    }

    /**
     * doRefresh assigns DownloadController.downloadedList here, replacing this initial empty list.
     */
    private List<DownloaderWrapper> downloadedList = new ArrayList<>();

    @Override
    public void update() {
        // The observer callback is moved to the main thread because it changes views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                downloadingInfos = DownloadController.downloadingList;
                if (downloadingInfos.size() > 0) {
                    // The caching entry stays hidden while editing, matching showBottomAction;
                    // only the first in-progress download's title, speed, size and progress are
                    // shown.
                    if (editMode) {
                        mCachingRl.setVisibility(View.VISIBLE);
                    }
                    mHeadTv.setText("正在缓存(" + downloadingInfos.size() + ")");
                    mTitleTv.setText(downloadingInfos.get(0).getDownloadInfo().getTitle());
                    mSpeedTv.setText(downloadingInfos.get(0).getSpeed(UserCacheActivity.this));
                    mSizeTv.setText(downloadingInfos.get(0).getDownloadProgressText(UserCacheActivity.this));
                    mProgress.setProgress((int) (downloadingInfos.get(0).getDownloadProgressBarValue()));

                } else {
                    mCachingRl.setVisibility(View.GONE);
                }
                // downloadingCount only moves down here, tracking the lowest in-progress count
                // seen since the last onResume.
                int count = DownloadController.downloadingList.size();
                if (count < downloadingCount) {
                    downloadingCount = count;
                }
            }
        });

    }

    @Override
    public void onPause() {
        // Detaching before the pause stops update from changing views while the screen is not
        // shown; onResume attaches again.
        DownloadController.detach(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        // The count is taken before attaching, so the first update compares against the size at
        // resume time.
        downloadingCount = DownloadController.downloadingList.size();
        DownloadController.attach(this);
        super.onResume();
    }

    int downloadingCount = 0;
    /**
     * initCachingData and update assign DownloadController.downloadingList here, so it is shared
     * with the controller; showTotalSize reads it.
     */
    private List<DownloaderWrapper> downloadingInfos = new ArrayList<>();
    /**
     * Hides the caching entry at start when nothing is downloading; update shows it once downloads
     * appear.
     */
    private void initCachingData() {
        downloadingInfos = DownloadController.downloadingList;
        if (downloadingInfos.isEmpty()) {
            mCachingRl.setVisibility(View.GONE);
        }
    }

    private void initRecyclerView() {
        adapter = new CommonAdapter<CourseInfo>(this, R.layout.vh_center_usercache,
                userEntityList) {
            @Override
            protected void convert(ViewHolder holder, final CourseInfo classEntity, int position) {
                ImageView statusIv = holder.getView(R.id.status_iv);
                ImageView albumIv = holder.getView(R.id.album_iv);
                TextView titleTv = holder.getView(R.id.title_tv);
                TextView countTv = holder.getView(R.id.count_tv);
                // The click listener is set again on each bind because a row's status decides what
                // a click does.
                if (classEntity.getStatus() == 0) {
                    statusIv.setVisibility(View.GONE);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            //进入缓存详情页面
                            ARouter.getInstance().build("/cloud/ac/center/usercached")
                                    .withString("className", classEntity.getClassName())
                                    .withString("classId", classEntity.getClassId())
                                    .withString("moocId", classEntity.getMoocId())
                                    .withString("album", classEntity.getAlbum())
                                    .navigation(UserCacheActivity.this);
                        }
                    });
                } else if (classEntity.getStatus() == 1) {
                    statusIv.setVisibility(View.VISIBLE);
                    if (classEntity.getSelectStatus() == 1) {
                        // ic_docache marks a selected row and ic_cache an unselected one.
                        statusIv.setImageResource(R.mipmap.ic_docache);
                    } else {
                        statusIv.setImageResource(R.mipmap.ic_cache);

                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //when item clicked
                            classEntity.setSelectStatus(classEntity.getSelectStatus() == 1 ? 0 : 1);
                            // Only the clicked row is redrawn, then the selection flags and bar
                            // labels are recomputed from the whole list.
                            adapter.notifyItemChanged(holder.getAdapterPosition());
                            isSomeSelectedMode();
                        }
                    });
                }
                titleTv.setText(classEntity.getClassName());
                ImageLoaderUtils.getmIntance()
                        .loadImage(classEntity.getAlbum(), albumIv, new ImgParams.Builder()
                                .setOptiontype(0)
                                .build());
                countTv.setText("已缓存" + classEntity.getCount() + "节");

            }
        };
        // Vertical, non-reversed list.
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        mRecyclerview.setAdapter(adapter);
    }


    /**
     * 读写存储卡权限申请成功
     * @param data
     */
    @PermissionYes(2)
    protected void getStoryageYesSignal(List<String> data){

    }

    /**
     * 读写存储卡权限申请失败
     * @param data
     */
    @PermissionNo(2)
    private void getStoryageNoSignal(List<String> data){

        //用户勾选不在提示
        if(AndPermission.hasAlwaysDeniedPermission(this,data)){
            // The settings dialog appears only when the user has chosen never to be asked again,
            // and it reuses request code 2; its cancel button closes the screen.
            AndPermission.defaultSettingDialog(this,2)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .show();
        }

    }

    /**
     * Hands every permission result to AndPermission, which dispatches it to the methods annotated
     * with the matching request code.
     */
    @Override
    public void onRequestPermissionsResult( int requestCode,@NonNull String[] permissions,@NonNull  int[] grantResults) {
        //鉴定是否属于权限结果，然后回调到自己的方法中
        AndPermission.onRequestPermissionsResult(this,requestCode,permissions,grantResults);
    }
}
