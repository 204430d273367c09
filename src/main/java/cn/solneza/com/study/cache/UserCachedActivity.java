/*
 * Lists one user's cached videos for a single course and lets the user select and delete them.
 * doRefresh loads the course's download records from the database into cachedDataWrappers. The
 * RecyclerView adapter shares that same list, so the code edits it and then calls a notify method
 * to redraw the rows. Each wrapper carries two flags: status switches a row between normal mode,
 * where a tap opens the lesson, and edit mode, where a tap toggles selection; selectStatus marks
 * the row for deletion. Deleting removes the matching entries from DownloadController's shared
 * downloadedList as well as from the local list. While the screen is resumed it is registered as a
 * DownloadController observer and redraws on each update.
 */
package cn.solneza.com.study.cache;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.database.CourseInfo;
import cn.solneza.bizlib.database.DbHelper;
import cn.solneza.bizlib.database.DownloadInfo;
import cn.solneza.com.R;
import cn.solneza.com.study.video.util.FileCacheUtils;
import cn.solneza.com.version3.cache.DownloadController;
import cn.solneza.com.version3.cache.DownloaderWrapper;
import cn.solneza.com.version3.cache.model.UserCachedDataWrapper;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.view.NormalBaseActivity;

@Deprecated
public class UserCachedActivity extends NormalBaseActivity implements DownloadController.Observer {

    private FancyButton mActionFb;
    private LinearLayout mCachingRl;

    private ImageView mBtnBack;
    private TextView mHeadTitle;
    private View mStatusbar;
    private LinearLayout rootLy;
    private FancyButton mCachemoreFb;
    private TextView mCacheSize;
    private RecyclerView mRecyclerview;
    /**
     * When true the screen is in normal mode, and the next tap on the action button enters edit
     * mode. setUpEditModeUi keeps this flag in step with the mode it shows, so the true value
     * means "not editing".
     */
    private boolean editMode = true;
    /**
     * Set by the select-all toggle, or recomputed by isSomeSelectedMode after a single row is
     * tapped. The delete button acts only when this flag or isSomeSelected is true.
     */
    private boolean isAllSelected = false;
    /**
     * Filled from the launching Intent by the ARouter injection in initView. If the extra is
     * absent, the field becomes null instead of "".
     */
    @Autowired
    String className = "";
    @Autowired
    String album = "";
    @Autowired
    String classId = "";
    @Autowired
    String moocId = "";
    private FrameLayout mBottomFl;
    private TextView mCancelAction;
    private TextView mDelAction;
    private boolean isSomeSelected = false;
    /**
     * Scratch list reused by doDelAction to hold the rows picked for deletion; it is cleared at
     * the start of each run.
     */
    List<UserCachedDataWrapper> delData=new ArrayList<>();
    /**
     * The adapter receives this same list instance, so it must be changed in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    List<UserCachedDataWrapper> cachedDataWrappers = new ArrayList<>();
    /**
     * Taken from the downloading list size in onResume and only ever lowered in update.
     */
    int downloadingCount = 0;
    private List<DownloaderWrapper> downloadedInfos;
    private CommonAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        rootLy = (LinearLayout) findViewById(R.id.root_ly);
        // Must run before the injected fields are read, otherwise the title and the database query
        // use the "" defaults.
        ARouter.getInstance().inject(this);
        mStatusbar = findViewById(R.id.statusbar);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mActionFb = (FancyButton) findViewById(R.id.action_fb);
        mCachemoreFb = (FancyButton) findViewById(R.id.cachemore_fb);
        mCachingRl = (LinearLayout) findViewById(R.id.caching_rl);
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
            public void onClick(View view) {
                UserCachedActivity.this.finish();
            }
        });
        mCachingRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        mActionFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Entering edit mode shows the selection icons first and then clears any leftover
                // selection. Leaving edit mode clears the selection before the rows return to
                // normal, so no row stays marked.
                if (editMode) {
                    doEditMode(1);
                    setUpEditModeUi(1);
                    setUpSelectedMode(false);
                    isAllSelected = false;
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
                // This bottom button toggles between selecting all rows and selecting none.
                // doAllSelected swaps its label to match.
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
                // Delete does nothing unless at least one row is selected. After deleting, the
                // rows go back to normal mode and the bottom bar is hidden.
                if (isAllSelected) {
                    //all selected and to the delete action
                    doDelAction();
                    doEditMode(0);
                    setUpEditModeUi(0);
                    isAllSelected = false;
                } else if (isSomeSelected) {
                    doDelAction();
                    doEditMode(0);
                    setUpEditModeUi(0);
                    isSomeSelected=false;
                }
            }
        });
        mCachemoreFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards all four injected values so the sessions screen opens for the same
                // course.
                ARouter.getInstance().build("/cloud/ac/cache/sessions").withString("classId", classId)
                        .withString("className", className)
                        .withString("album", album)
                        .withString("moocId", moocId)
                        .navigation(UserCachedActivity.this);
            }
        });
    }

    /**
     * Works in three passes. It collects the rows whose selectStatus is 1, then removes downloaded
     * entries from DownloadController whose videoId matches ignoring case, then drops the same
     * rows from the local list before redrawing.
     */
    private void doDelAction() {


        delData.clear();

        for (int i = 0; i < cachedDataWrappers.size(); i++) {
            if(cachedDataWrappers.get(i).getSelectStatus()==1){
                delData.add(cachedDataWrappers.get(i));
            }
        }

        for (int i = 0; i < delData.size(); i++) {
            // DownloadController.downloadedList is shared static state outside this screen, so
            // these removals affect more than this list.
            for (int j = 0; j < DownloadController.downloadedList.size(); j++) {
                if(delData.get(i).getWrapper().getDownloadInfo().getVideoId().equalsIgnoreCase(DownloadController.downloadedList.get(j).getDownloadInfo().getVideoId())){
                    DownloadController.deleteDownloadedInfo(j);
                }
            }
        }

        for (int i = 0; i < delData.size(); i++) {
            for (int j = 0; j < cachedDataWrappers.size(); j++) {
                if(delData.get(i).getWrapper().getDownloadInfo().getVideoId().equalsIgnoreCase(cachedDataWrappers.get(j).getWrapper().getDownloadInfo().getVideoId())){
                    cachedDataWrappers.remove(j);
                }
            }
        }


        adapter.notifyDataSetChanged();

        // drop the course record once nothing of it is cached or still downloading
        if(cachedDataWrappers.isEmpty() && !isDownLoadingContained(classId)){

            // Uses the injected classId, so only the records of the course shown here are removed.
            List<CourseInfo> list  =DbHelper.get().downloadInfoDao().loadCourseInfos(classId);

            DbHelper.get().downloadInfoDao().deleteCourses(list);
        }
    }

    /**
     * Scans the shared downloading list in order and returns true at the first entry whose classId
     * matches ignoring case. An empty list returns false. The parameter shadows the field of the
     * same name.
     */
    private boolean isDownLoadingContained(String classId) {

        for (int i = 0; i < DownloadController.downloadingList.size(); i++) {
            if(DownloadController.downloadingList.get(i).getDownloadInfo().getClassId().equalsIgnoreCase(classId)){
                return true;
            }
        }
        return false;
    }

    private void setUpSelectedMode(boolean status) {
        // Maps true to selectStatus 1 (every row selected) and false to 0 (none selected).
        doAllSelected(status == true ? 1 : 0);
    }

    /**
     * Marks every row, redraws, and then updates the labels. For example, selecting all of 5 rows
     * makes the delete label end in "(5)". Clearing also resets isSomeSelected, but selecting does
     * not set it; callers manage isAllSelected.
     */
    private void doAllSelected(int status) {
        for (int i = 0; i < cachedDataWrappers.size(); i++) {
            cachedDataWrappers.get(i).setSelectStatus(status);
        }
        adapter.notifyDataSetChanged();
        if (status == 0) {
            isSomeSelected = false;
            mCancelAction.setText("全选");
            mDelAction.setText("删除");
        } else if (status == 1) {
            mCancelAction.setText("取消全选");
            mDelAction.setText("删除(" + cachedDataWrappers.size() + ")");
        }
    }

    /**
     * Selected rows add one to the count and unselected rows subtract one, so the count equals the
     * list size only when every row is selected. With 3 rows and 2 selected, the count is 2 - 1 =
     * 1, not 3. An empty list counts as all selected. This method sets isSomeSelected to whether
     * any row is currently selected.
     */
    private void isSomeSelectedMode() {
        int selectedCount = 0;
        isSomeSelected = false;
        for (int i = 0; i < cachedDataWrappers.size(); i++) {
            if (cachedDataWrappers.get(i).getSelectStatus() == 1) {
                isSomeSelected =true;
                selectedCount++;
            } else {
                selectedCount--;
            }
        }

        // The labels and isAllSelected are set together here so that the next tap on the
        // select-all button flips from the state the user actually sees.
        if(selectedCount==cachedDataWrappers.size()){
            mCancelAction.setText("取消全选");
            mDelAction.setText("删除(" + cachedDataWrappers.size() + ")");
            isAllSelected = true;
        }else{
            mCancelAction.setText("全选");
            mDelAction.setText("删除");
            isAllSelected = false;
        }
    }

    /**
     * Mode 1 hides the cache info, shows the bottom select/delete bar and sets editMode to false.
     * Mode 0 restores the course title and the storage info and sets editMode to true. Any other
     * value changes nothing.
     */
    private void setUpEditModeUi(int mode) {
        if (mode == 1) {
            mActionFb.setText("取消");
            mHeadTitle.setText("离线缓存");
            editMode = false;
            showBottomAction();
        } else if (mode == 0) {
            mActionFb.setText("编辑");
            mHeadTitle.setText(className);
            editMode = true;
            showTotalSize();
        }
    }

    private void showBottomAction() {
        mCachingRl.setVisibility(View.GONE);
        mCacheSize.setVisibility(View.GONE);
        mBottomFl.setVisibility(View.VISIBLE);
    }

    private void showTotalSize() {
        mCachingRl.setVisibility(View.VISIBLE);
        mCacheSize.setVisibility(View.VISIBLE);
        mBottomFl.setVisibility(View.GONE);
    }

    /**
     * Sets status on every row. convert reads it to decide what a tap does and whether the
     * selection icon shows.
     */
    private void doEditMode(int mode) {
        for (int i = 0; i < cachedDataWrappers.size(); i++) {
            cachedDataWrappers.get(i).setStatus(mode);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void subScribeUI(Bundle b) {
        mActionFb.setText("编辑");
        mHeadTitle.setText(className);
        // Fills the list before the adapter is built, so the first layout already has the rows
        // without a notify call. The adapter stays null until initRecyclerView runs, and the click
        // handlers that notify it rely on that.
        doRefresh();
        initRecyclerView();
        // Shows the size already cached and the remaining free space, both as computed by
        // FileCacheUtils.
        mCacheSize.setText("已缓存" + FileCacheUtils.getCachedSize(getApplicationContext()) + "  剩余" + FileCacheUtils.getTotalFreeSize());
    }

    private void doRefresh() {
        downloadedInfos = DownloadController.downloadedList;
        cachedDataWrappers.clear();
        // Loads only the records tied to the logged-in user's id and the injected classId.
        List<DownloadInfo> downloadInfos = DbHelper.get().downloadInfoDao().loadDownloadInfos(LoginManager.getInstance().getUserId(), classId, 400);
        for (int i = 0; i < downloadInfos.size(); i++) {
            DownloaderWrapper info = new DownloaderWrapper(downloadInfos.get(i));
            // Every row starts in normal mode and unselected, with both flags set to 0.
            UserCachedDataWrapper cached = new UserCachedDataWrapper(info, 0, 0);
            cachedDataWrappers.add(cached);
        }
    }

    private void initRecyclerView() {
        adapter = new CommonAdapter<UserCachedDataWrapper>(this, R.layout.vh_center_usercached, cachedDataWrappers) {
            @Override
            protected void convert(final ViewHolder holder, final UserCachedDataWrapper wrapper, int position) {
                final RelativeLayout contentView = (RelativeLayout) holder.getView(R.id.content);
                final ImageView statusView = (ImageView) holder.getView(R.id.status_tv);
                TextView titleView = (TextView) holder.getView(R.id.title_tv);
                TextView sizeView = (TextView) holder.getView(R.id.size_tv);
                titleView.setText(wrapper.getWrapper().getDownloadInfo().getTitle());
                // Shows the record's end value formatted by Android as a human-readable file size.
                sizeView.setText(Formatter.formatFileSize(mContext, wrapper.getWrapper().getDownloadInfo().getEnd()));
                // Listeners are set again on every bind because RecyclerView reuses holders. A
                // holder rebound to another row must not keep the previous row's tap action.
                if (wrapper.getStatus() == 0) {
                    statusView.setVisibility(View.GONE);
                    contentView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ARouter.getInstance().build("/cloud/mooc/detail")
                                    .withString("moocId",wrapper.getWrapper().getDownloadInfo().getMoocId())
                                    .withString("classId", wrapper.getWrapper().getDownloadInfo().getClassId())
                                            .withString("itemId",wrapper.getWrapper().getDownloadInfo().getItemId())
                                    .navigation(mContext);
                        }
                    });
                } else if (wrapper.getStatus() == 1) {
                    statusView.setVisibility(View.VISIBLE);
                    if (wrapper.getSelectStatus() == 1) {
                        // The selected state picks the filled icon and the unselected state picks
                        // the plain one; this branch runs on every rebind, so a toggle shows up
                        // after notifyItemChanged.
                        statusView.setImageResource(R.mipmap.ic_docache);
                    } else {
                        statusView.setImageResource(R.mipmap.ic_cache);
                    }
                    contentView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Flips only this row and redraws it at its current adapter position,
                            // which can differ from the bound position after the list changes. It
                            // then recomputes the select-all state and the labels.
                            wrapper.setSelectStatus(wrapper.getSelectStatus() == 1 ? 0 : 1);
                            adapter.notifyItemChanged(holder.getAdapterPosition());
                            isSomeSelectedMode();
                        }
                    });
                }
            }
        };
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerview.setAdapter(adapter);
    }


    @Override
    public void update() {
        // Observer callbacks are moved onto the UI thread because adapter notifications must run
        // there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();

                int downloadSize = DownloadController.downloadingList.size();
                // The count only moves down here; a download that finishes shrinks the list, while
                // a new one leaves the stored value as it was.
                if (downloadSize < downloadingCount) {
                    downloadingCount = downloadSize;
                }

            }
        });
    }

    @Override
    public void onPause() {
        // Detaching in onPause and attaching in onResume limit updates to the time the screen is
        // in the foreground.
        DownloadController.detach(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Takes the baseline count before registering, so the first update compares against the
        // list size as of resuming.
        downloadingCount = DownloadController.downloadingList.size();
        DownloadController.attach(UserCachedActivity.this);
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ab_ac_user_cached;
    }
}
