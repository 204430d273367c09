/*
 * Shows the entries of the shared DownloadController.downloadingList as a list, with buttons to
 * pause or resume all of them, an edit mode for selecting and deleting rows, and a long-press
 * dialog for deleting one row. doRefresh rebuilds the row list cachingDataWrappers from the
 * controller's list in the same order, so a row index is also a controller index. The activity
 * registers as the controller's observer, and each update() runs doRefresh and redraws on the UI
 * thread. It stays attached only in normal mode: onResume attaches only when editMode is true, and
 * entering edit mode detaches it.
 */
package cn.solneza.com.study.cache;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.com.R;
import cn.solneza.com.study.cache.status.CachingPageStatus;
import cn.solneza.com.study.video.util.FileCacheUtils;
import cn.solneza.com.version3.cache.DownloadController;
import cn.solneza.com.version3.cache.DownloaderWrapper;
import cn.solneza.com.version3.cache.model.UserCachingDataWrapper;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.simpleview.view.NormalBaseActivity;

@Deprecated
public class UserCachingActivity extends NormalBaseActivity implements DownloadController.Observer {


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
     * Mirrors the control button: true means the button offers pause-all. Only setupUi writes it.
     */
    private boolean isCaching = true;
    /**
     * True in normal mode, where the action button offers to enter editing. Only setUpEditModeUi
     * flips it.
     */
    private boolean editMode = true;

    CachingPageStatus cachingPageStatus;

    /**
     * Rebuilt on every long press; the dialog callbacks close it through this field.
     */
    DelCachDialog delCachDialog;

    private CommonAdapter adapter;
    /**
     * Set by the select-all toggle and by isSomeSelectedMode, and cleared whenever the screen
     * leaves edit mode.
     */
    private boolean isAllSelected = false;

    @Override
    protected int getLayoutId() {
        return R.layout.ab_ac_user_caching;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rootLy = (LinearLayout) findViewById(R.id.root_ly);
        mStatusbar = findViewById(R.id.statusbar);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mActionFb = (FancyButton) findViewById(R.id.action_fb);
        mCachingRl = (LinearLayout) findViewById(R.id.caching_rl);
        mControlFb = (FancyButton) findViewById(R.id.control_fb);
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        mCacheSize = (TextView) findViewById(R.id.cache_size);
        mBottomFl = (FrameLayout) findViewById(R.id.bottom_fl);
        mCancelAction = (TextView) findViewById(R.id.cancel_action);
        mDelAction = (TextView) findViewById(R.id.del_action);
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
            public void onClick(View v) {
                finish();
            }
        });

        // setupUi sets the label first, but startCaching and stopCaching run doRefresh, which
        // calls setupUi again from the statuses in the list. The final label therefore depends on
        // whether any entry has status 200.
        mControlFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCaching) {
                    setupUi(false);
                    stopCaching();
                } else {
                    setupUi(true);
                    startCaching();
                }
            }
        });

        // On entering edit mode, stopCaching runs before doEditMode(1) because it rebuilds the
        // rows through doRefresh. The edit marks must go on the new row objects. Detaching stops
        // update() from replacing those rows, which hold the edit and selection state, while the
        // user selects.
        mActionFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editMode) {
                    setupUi(false);
                    stopCaching();
                    DownloadController.detach(UserCachingActivity.this);
                    doEditMode(1);
                    setUpEditModeUi(1);
                    isAllSelected = false;
                    setUpSelectedMode(false);
                } else {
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

        // Toggles select-all. setUpSelectedMode also sets isSomeSelected, so a select-all makes
        // the delete button act.
        mCancelAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isAllSelected) {
                    isAllSelected = true;
                    setUpSelectedMode(true);
                } else {
                    isAllSelected = false;
                    setUpSelectedMode(false);
                }
            }
        });

        // Does nothing unless all or some rows are selected. Otherwise it deletes, returns to
        // normal mode, restarts every entry and reattaches. The two branches differ only in which
        // flag they clear.
        mDelAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAllSelected) {
                    doDelAction();
                    doEditMode(0);
                    setUpEditModeUi(0);
                    isAllSelected = false;
                    setupUi(true);
                    startCaching();
                    DownloadController.attach(UserCachingActivity.this);
                } else if (isSomeSelected) {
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
     * Scratch list, cleared and refilled on each delete.
     */
    List<UserCachingDataWrapper> delData = new ArrayList<>();

    /**
     * Collects rows whose select status is 1. It matches them by video id, ignoring case, first
     * against the controller's list to delete those entries there, then against the local rows to
     * remove them. The adapter is refreshed once at the end.
     */
    private void doDelAction() {
        delData.clear();
        for (int i = 0; i < cachingDataWrappers.size(); i++) {
            if (cachingDataWrappers.get(i).getSelectStatus() == 1) {
                delData.add(cachingDataWrappers.get(i));
            }
        }

        for (int i = 0; i < delData.size(); i++) {
            for (int j = 0; j < DownloadController.downloadingList.size(); j++) {
                if (delData.get(i).getWrapper().getDownloadInfo().getVideoId().equalsIgnoreCase(DownloadController.downloadingList.get(j).getDownloadInfo().getVideoId())) {
                    DownloadController.deleteDownloadingInfo(j);
                }
            }
        }

        for (int i = 0; i < delData.size(); i++) {
            for (int j = 0; j < cachingDataWrappers.size(); j++) {
                if (delData.get(i).getWrapper().getDownloadInfo().getVideoId().equalsIgnoreCase(cachingDataWrappers.get(j).getWrapper().getDownloadInfo().getVideoId())) {
                    cachingDataWrappers.remove(j);
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Keeps isSomeSelected equal to the select-all state, so select-all also counts as some rows
     * selected.
     */
    private void setUpSelectedMode(boolean isSelected) {
        isSomeSelected = isSelected;
        doAllSelected(isSelected ? 1 : 0);
    }

    /**
     * Marks every row 1 or 0, then updates the labels. The count in the delete label is the total
     * number of rows, which with every row selected equals the number to delete.
     */
    private void doAllSelected(int selectStatus) {
        for (int i = 0; i < cachingDataWrappers.size(); i++) {
            cachingDataWrappers.get(i).setSelectStatus(selectStatus);
        }
        adapter.notifyDataSetChanged();

        if (selectStatus == 0) {
            mCancelAction.setText("全选");
            mDelAction.setText("删除");
        } else if (selectStatus == 1) {
            mCancelAction.setText("取消全选");
            mDelAction.setText("删除" + "(" + cachingDataWrappers.size() + ")");
        }
    }

    private boolean isSomeSelected = false;

    /**
     * Adds 1 for each selected row and subtracts 1 for each other row, so count equals the size
     * only when every row is selected. For example, 3 rows with 2 selected give 1, not 3. An empty
     * list gives 0 == 0 and counts as all selected. isSomeSelected is cleared first and
     * recomputed here.
     */
    private void isSomeSelectedMode() {
        int count = 0;
        isSomeSelected = false;
        for (int i = 0; i < cachingDataWrappers.size(); i++) {
            if (cachingDataWrappers.get(i).getSelectStatus() == 1) {
                isSomeSelected = true;
                count++;
            } else {
                count--;
            }
        }

        if (count == cachingDataWrappers.size()) {
            mCancelAction.setText("取消全选");
            mDelAction.setText("删除" + "(" + cachingDataWrappers.size() + ")");
            isAllSelected = true;
        } else {
            mCancelAction.setText("全选");
            mDelAction.setText("删除");
            isAllSelected = false;
        }
    }

    /**
     * 1 enters edit mode (cancel label, bottom actions, caching bar hidden) and 0 returns to
     * normal. Any other value changes nothing.
     */
    private void setUpEditModeUi(int isEdit) {
        if (isEdit == 1) {
            mActionFb.setText("取消");
            mHeadTitle.setText("离线缓存");
            editMode = false;

            showBottomAction();

            mCachingRl.setVisibility(View.GONE);
        } else if (isEdit == 0) {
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
     * Sets each row's status, which convert reads to show or hide the selection icon.
     */
    private void doEditMode(int status) {

        for (int i = 0; i < cachingDataWrappers.size(); i++) {
            cachingDataWrappers.get(i).setStatus(status);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Calls the controller by index, so it relies on the rows being in the controller's order.
     * doRefresh runs on every pass and can change the row count, and the loop bound is re-read
     * each time.
     */
    private void startCaching() {
        for (int i = 0; i < cachingDataWrappers.size(); i++) {
            DownloadController.startCaching(i);

            doRefresh();
            adapter.notifyItemChanged(i);
        }
    }

    /**
     * Same pattern as startCaching, rebuilding the rows after each stop.
     */
    private void stopCaching() {
        for (int i = 0; i < cachingDataWrappers.size(); i++) {
            DownloadController.stopCaching(i);

            doRefresh();
            adapter.notifyItemChanged(i);
        }
    }


    /**
     * doRefresh fills cachingDataWrappers before initRecyclerView hands that same list to the
     * adapter. initCachingData then only has to notify.
     */
    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        mHeadTitle.setText("正在缓存");
        doRefresh();
        mCacheSize.setText("已缓存" + FileCacheUtils.getCachedSize(getApplicationContext()) + "  剩余" + FileCacheUtils.getTotalFreeSize());
        initRecyclerView();
        initCachingData();
    }


    /**
     * The adapter holds this list object, so it is cleared and refilled, never reassigned. A new
     * list would not reach the adapter.
     */
    private List<UserCachingDataWrapper> cachingDataWrappers = new ArrayList<>();

    /**
     * The control label shows pause-all when at least one entry has status 200. For example,
     * statuses 200, 300 and 100 give a count of 1, so the label is pause-all. New row objects then
     * replace all old ones, one per controller entry in the same order, so any state on the old
     * rows is not carried over.
     */
    private void doRefresh() {
        // Plain assignment, so this field refers to the controller's own list rather than a copy.
        downloadingInfos = DownloadController.downloadingList;
        int count = 0;
        for (int i = 0; i < downloadingInfos.size(); i++) {
            if (downloadingInfos.get(i).getStatus() == 200) {
                count++;
            }
        }
        if (count > 0) {
            setupUi(true);
        } else {
            setupUi(false);
        }

        cachingDataWrappers.clear();
        for (int i = 0; i < downloadingInfos.size(); i++) {
            UserCachingDataWrapper wrapper = new UserCachingDataWrapper(downloadingInfos.get(i), 0, 0);
            cachingDataWrappers.add(wrapper);
        }
    }

    /**
     * Records the state and swaps the control button's icon and text to match.
     */
    private void setupUi(boolean isCaching) {
        this.isCaching = isCaching;
        if (isCaching) {
            mControlFb.setIconResource(R.mipmap.ic_stopcache);
            mControlFb.setText("全部暂停");
        } else {
            mControlFb.setIconResource(R.mipmap.ic_startcache);
            mControlFb.setText("全部开始");
        }
    }

    private void initCachingData() {
        adapter.notifyDataSetChanged();
    }

    private List<DownloaderWrapper> downloadingInfos = new ArrayList<DownloaderWrapper>();

    /**
     * Binds each row to its DownloaderWrapper for title, progress text and bar. It also binds the
     * row wrapper's own status and select status for the icon.
     */
    private void initRecyclerView() {
        adapter = new CommonAdapter<UserCachingDataWrapper>(this, R.layout.vh_center_usercaching, cachingDataWrappers) {
            @Override
            protected void convert(final ViewHolder holder, final UserCachingDataWrapper wrapper, final int position) {
                FrameLayout swipeLy = (FrameLayout) holder.getView(R.id.swipe_ly);
                ImageView statusIv = (ImageView) holder.getView(R.id.status_iv);
                RelativeLayout contentLy = (RelativeLayout) holder.getView(R.id.content);
                TextView titleTv = (TextView) holder.getView(R.id.title_tv);
                ProgressBar progressBar = (ProgressBar) holder.getView(R.id.progress);
                TextView speedTv = (TextView) holder.getView(R.id.speed_tv);
                TextView sizeTv = (TextView) holder.getView(R.id.size_tv);

                titleTv.setText(wrapper.getWrapper().getDownloadInfo().getTitle());
                sizeTv.setText(wrapper.getWrapper().getDownloadProgressText(mContext));
                // Status 200 shows the live speed, 300 and 100 get fixed labels, and any other
                // status leaves the text as it was.
                if (wrapper.getWrapper().getDownloadInfo().getStatus() == 200) {
                    speedTv.setText(wrapper.getWrapper().getSpeed(mContext));
                } else if (wrapper.getWrapper().getDownloadInfo().getStatus() == 300) {
                    speedTv.setText("暂停中");
                } else if (wrapper.getWrapper().getDownloadInfo().getStatus() == 100) {
                    speedTv.setText("等待缓存");
                }
                progressBar.setProgress((int) wrapper.getWrapper().getDownloadProgressBarValue());


                // Row status 0 hides the icon. Status 1 shows it, with the image chosen by the
                // select status.
                if (wrapper.getStatus() == 0) {
                    statusIv.setVisibility(View.GONE);
                } else if (wrapper.getStatus() == 1) {
                    statusIv.setVisibility(View.VISIBLE);
                    if (wrapper.getSelectStatus() == 1) {
                        statusIv.setImageResource(R.mipmap.ic_docache);
                    } else {
                        statusIv.setImageResource(R.mipmap.ic_cache);
                    }
                }


                // The tap handler toggles the selection without checking the row status. It uses
                // getAdapterPosition rather than the bound position so the index stays right after
                // removals. isSomeSelectedMode then recomputes the flags and labels.
                contentLy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        wrapper.setSelectStatus(wrapper.getSelectStatus() == 1 ? 0 : 1);
                        adapter.notifyItemChanged(holder.getAdapterPosition());
                        isSomeSelectedMode();
                    }
                });

                // Opens the delete dialog for the current position. Returning false reports the
                // long press as not consumed.
                contentLy.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        popupDialog(holder.getAdapterPosition());
                        return false;
                    }
                });
            }
        };

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        mRecyclerview.setLayoutManager(layoutManager);
        mRecyclerview.setAdapter(adapter);
    }


    /**
     * The controller entry is deleted by index. The local row is removed only if the local list is
     * then longer than the controller's. For example, 5 rows against a controller list that
     * dropped to 4 removes the row; if the controller list still has 5, the row stays.
     */
    private void popupDialog(final int position) {

        delCachDialog = new DelCachDialog(this, R.style.CustomDialogStyle);

        delCachDialog.setDoAction(new DelCachDialog.DoAction() {
            @Override
            public void doYes() {
                DownloadController.deleteDownloadingInfo(position);
                if (cachingDataWrappers.size() > DownloadController.downloadingList.size()) {
                    cachingDataWrappers.remove(position);
                    adapter.notifyItemRemoved(position);
                }
                delCachDialog.colseDialog();

            }

            @Override
            public void doNo() {
                delCachDialog.colseDialog();
            }
        });

        delCachDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        delCachDialog.setCanceledOnTouchOutside(false);
        delCachDialog.show();

    }


    /**
     * Called by DownloadController. The work is posted with runOnUiThread so the list and views
     * are changed on the UI thread.
     */
    @Override
    public void update() {
        UserCachingActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                doRefresh();
                adapter.notifyDataSetChanged();
                int count = DownloadController.downloadingList.size();
                // downloadingCount only ever decreases here; onResume sets its starting value.
                if (count < downloadingCount) {
                    downloadingCount = count;
                }
            }
        });
    }

    /**
     * Set to the controller's list size in onResume and lowered by update().
     */
    int downloadingCount = 0;

    /**
     * Detaches before pausing, so no updates arrive while the screen is not in front.
     */
    @Override
    public void onPause() {
        DownloadController.detach(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Reattaches only in normal mode, so a screen resumed during editing stays detached until
        // editing ends.
        downloadingCount = DownloadController.downloadingList.size();
        if (editMode) {
            DownloadController.attach(this);
        }
        super.onResume();
    }
}
