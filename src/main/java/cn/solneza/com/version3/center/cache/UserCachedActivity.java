/*
 * Shows the current user's finished video downloads for one course and lets them be deleted in
 * bulk. The course comes from the extras injected in initView, and subScribeUI loads the matching
 * database rows into cachedDataWrappers, the same list the adapter displays. The action button
 * switches every row between browse status 0 and edit status 1. In edit mode a row tap flips that
 * row's selection flag, and the bottom bar selects all rows or deletes the selected ones. A delete
 * updates DownloadController's shared downloaded list and the displayed list, and removes the
 * course record once nothing is left; while resumed the screen observes DownloadController.
 */
package cn.solneza.com.version3.center.cache;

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
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.view.NormalBaseActivity;

/**
 * Extras passed along this route are copied into the annotated fields by the injection call in
 * initView.
 */
@Route(path = "/cloud/ac/center/usercached")
public class UserCachedActivity extends NormalBaseActivity implements DownloadController.Observer {
    /**
     * True while rows are in browse mode, so the next action-button click enters edit mode;
     * setUpEditModeUi is the only place it changes.
     */
    private boolean editMode = true;
    /**
     * Set by select-all, or by isSomeSelectedMode when every row is selected, and cleared whenever
     * edit mode ends; it decides what the bottom-left toggle does next.
     */
    private boolean isAllSelected = false;
    @Autowired
    String className = "";
    @Autowired
    String album = "";
    /**
     * classId picks which download rows are loaded and which course record may be deleted.
     */
    @Autowired
    String classId = "";
    @Autowired
    String moocId = "";
    /**
     * Set as soon as a row tap leaves some row selected, and reset only after a delete; it lets
     * delete run when not every row is selected.
     */
    private boolean isSomeSelected = false;
    private List<DownloaderWrapper> downloadedInfos;

    private CommonAdapter adapter;
    /**
     * Scratch list, refilled on each delete with the wrappers selected at that moment.
     */
    List<UserCachedDataWrapper> delData = new ArrayList<>();
    /**
     * The adapter renders this same list instance, so every change to it needs a notify call
     * before the screen shows it.
     */
    List<UserCachedDataWrapper> cachedDataWrappers = new ArrayList<UserCachedDataWrapper>();
    private TextView mHeadTitle;
    private ImageView mBtnBack;
    private TextView mCacheSize;
    private RecyclerView mRecyclerview;
    private LinearLayout mCachingRl;
    private FrameLayout mBottomFl;
    private TextView mCancelAction;
    private TextView mDelAction;
    private FancyButton mActionFb;
    private LinearLayout rootLy;
    private View mStatusbar;
    private FancyButton mCachemoreFb;
    /**
     * Size of DownloadController's downloading list when the screen was last resumed; update can
     * only lower it.
     */
    int downloadingCount = 0;


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Found before injection because getRootView returns it.
        rootLy = ((LinearLayout) findViewById(R.id.root_ly));

        // From here on, the four route fields hold the launching extras.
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
            public void onClick(View v) {
                finish();
            }
        });

        mCachingRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // From browse mode this marks every row with status 1 and shows the bottom bar; clicking
        // again returns rows to status 0. Either way all selections are cleared, so a cancelled
        // edit leaves nothing selected.
        mActionFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // Works as the select-all toggle: it selects every row when not all are selected, and
        // clears every row otherwise.
        mCancelAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAllSelected) {
                    isAllSelected = true;
                    setUpSelectedMode(true);
                } else {
                    isAllSelected = false;
                    setUpSelectedMode(false);
                }
            }
        });

        // Deletes only when something is selected, then returns to browse mode; with no selection
        // the click does nothing.
        mDelAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAllSelected) {
                    doDelAction();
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

        // Opens the session list for the same course, passing on the four values this screen was
        // opened with.
        mCachemoreFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/cloud/ac/cache/sessions")
                        .withString("classId", classId)
                        .withString("className", className)
                        .withString("album", album)
                        .withString("moocId", moocId)
                        .navigation(UserCachedActivity.this);
            }
        });


    }

    //删除选中的已缓存文件
    private void doDelAction() {
        // The first pass gathers the selected wrappers, so the later passes match by video id
        // rather than by selection state.
        delData.clear();
        for (int position = 0; position < cachedDataWrappers.size(); position++) {
            if (cachedDataWrappers.get(position).getSelectStatus() == 1) {
                delData.add(cachedDataWrappers.get(position));
            }
        }
        for (int delPosition = 0; delPosition < delData.size(); delPosition++) {
            // Removes each entry from DownloadController's shared downloaded list whose video id
            // matches a selected one, ignoring case.
            for (int downloadedPosition = 0; downloadedPosition < DownloadController.downloadedList.size(); downloadedPosition++) {
                if (delData.get(delPosition).getWrapper().getDownloadInfo().getVideoId().equalsIgnoreCase(
                        DownloadController.downloadedList.get(downloadedPosition).getDownloadInfo().getVideoId())
                        ) {
                    DownloadController.deleteDownloadedInfo(downloadedPosition);
                }
            }
        }

        // Runs the same case-insensitive match against the displayed list, so the removed rows
        // disappear once the adapter is notified.
        for (int delpostion = 0; delpostion < delData.size(); delpostion++) {
            for (int wrapposition = 0; wrapposition < cachedDataWrappers.size(); wrapposition++) {
                if (delData.get(delpostion).getWrapper().getDownloadInfo().getVideoId().equalsIgnoreCase(
                        cachedDataWrappers.get(wrapposition).getWrapper().getDownloadInfo().getVideoId())) {
                    cachedDataWrappers.remove(wrapposition);
                }
            }
        }

        adapter.notifyDataSetChanged();

        // 课程下已没有缓存且没有下载中的任务时，删除课程信息
        if(cachedDataWrappers.isEmpty()&&!isDownLoadingContained(classId)){
            // The course record is looked up by the current user id and classId, then deleted
            // through the same DAO.
            CourseInfo courseInfo = DbHelper.get().downloadInfoDao().loadCourseInfos(LoginManager.getInstance().getUserId(), classId);
            DbHelper.get().downloadInfoDao().deleteCourse(courseInfo);
        }
    }

    /**
     * Returns true at the first in-progress download whose class id matches, ignoring case; an
     * empty downloading list gives false.
     */
    private boolean isDownLoadingContained(String coures){
        for(int i=0;i<DownloadController.downloadingList.size();i++){
            if(DownloadController.downloadingList.get(i).getDownloadInfo().getClassId().equalsIgnoreCase(coures)){
                return true;
            }
        }
        return false;
    }

    //全选或取消全选
    private void setUpSelectedMode(boolean b) {
        int status = b ? 1 : 0;
        doAllSelected(status);
    }

    //全选模式
    private void doAllSelected(int status) {
        // Sets every row's selection, then relabels the bottom buttons. With 3 rows and status 1
        // the toggle reads 取消全选 (deselect all) and delete reads 删除(3).
        for (int position = 0; position < cachedDataWrappers.size(); position++) {
            cachedDataWrappers.get(position).setSelectStatus(status);
        }
        adapter.notifyDataSetChanged();
        if (status == 0) {
            mCancelAction.setText("全选");
            mDelAction.setText("删除");
        } else if (status == 1) {
            mCancelAction.setText("取消全选");
            mDelAction.setText("删除(" + cachedDataWrappers.size() + ")");
        }

    }

    //判断有没有选中
    private void isSomeSelectedMode() {
        // Adds 1 per selected row and subtracts 1 per unselected row, so temp equals the list size
        // only when every row is selected. With 3 rows and 2 selected, temp is 1+1-1 = 1, not 3.
        // An empty list gives 0 == 0 and counts as all selected.
        int temp = 0;
        for (int position = 0; position < cachedDataWrappers.size(); position++) {
            if (cachedDataWrappers.get(position).getSelectStatus() == 1) {
                isSomeSelected = true;
                temp += 1;
            } else {
                temp -= 1;
            }
        }
        if (temp == cachedDataWrappers.size()) {
            mCancelAction.setText("取消全选");
            mDelAction.setText("删除(" + cachedDataWrappers.size() + ")");
            isAllSelected = true;
        } else {
            mCancelAction.setText("全选");
            mDelAction.setText("删除");
            isAllSelected = false;
        }
    }

    private void setUpEditModeUi(int status) {
        // Status 1 shows the cancel label, the offline-cache title and the bottom bar, and sets
        // editMode false. Status 0 restores the edit label, the course title and the size line.
        // Any other value changes nothing.
        if (status == 1) {
            mActionFb.setText("取消");
            mHeadTitle.setText("离线缓存");
            editMode = false;
            showBottomAction();
        } else if (status == 0) {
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

    //编辑模式
    private void doEditMode(int status) {
        // With status 1, convert shows selection icons and a tap toggles selection; with status 0,
        // a tap opens the video instead.
        for (int position = 0; position < cachedDataWrappers.size(); position++) {
            cachedDataWrappers.get(position).setStatus(status);//编辑模式
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        mActionFb.setText("编辑");
        mHeadTitle.setText(className);
        // doRefresh has to fill cachedDataWrappers before initRecyclerView hands that list to the
        // adapter.
        doRefresh();

        initRecyclerView();

        // Shows the cached size and the remaining free space, both as reported by FileCacheUtils.
        mCacheSize.setText("已缓存" + FileCacheUtils.getCachedSize(UserCachedActivity.this.getApplicationContext()) + "  剩余" + FileCacheUtils.getTotalFreeSize());


    }


    private void doRefresh() {
        // Holds a reference to DownloadController's shared list, not a copy of it.
        downloadedInfos = DownloadController.downloadedList;
        cachedDataWrappers.clear();
        // Rows are loaded for the current user and classId. Each one is wrapped in a
        // DownloaderWrapper, then in a UserCachedDataWrapper with both extra arguments set to 0.
        List<DownloadInfo> downloadInfos = DbHelper.get().downloadInfoDao().loadDownloadInfos(LoginManager.getInstance().getUserId(),
                classId, 400);
        for (int position = 0; position < downloadInfos.size(); position++) {
            DownloaderWrapper downloadInfo = new DownloaderWrapper(downloadInfos.get(position));
            UserCachedDataWrapper dataWrapper = new UserCachedDataWrapper(downloadInfo, 0, 0);
            cachedDataWrappers.add(dataWrapper);
        }
    }

    private void initRecyclerView() {
        adapter = new CommonAdapter<UserCachedDataWrapper>(this, R.layout.vh_center_usercached, cachedDataWrappers
        ) {
            @Override
            protected void convert(final ViewHolder holder, final UserCachedDataWrapper wrapper, int position) {
                RelativeLayout mContent = (RelativeLayout) holder.getView(R.id.content);
                ImageView groupNumTv = (ImageView) holder.getView(R.id.status_tv);
                TextView titleTv = (TextView) holder.getView(R.id.title_tv);
                TextView sizeTv = (TextView) holder.getView(R.id.size_tv);
                // Each row shows the download's title, and its end value formatted as a byte size.
                titleTv.setText(wrapper.getWrapper().getDownloadInfo().getTitle());
                sizeTv.setText(Formatter.formatFileSize(mContext, wrapper.getWrapper().getDownloadInfo().getEnd()));
                // In browse mode the marker icon is hidden, and a tap opens the course detail
                // route in cached mode for that item's mooc, class and item ids, with status 1.
                if (wrapper.getStatus() == 0) {
                    groupNumTv.setVisibility(View.GONE);
                    mContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ARouter.getInstance().build("/cloud/mooc/detail").withString("fromWhere", "cached").
                                    withString("moocId", wrapper.getWrapper().getDownloadInfo().getMoocId()).
                                    withString("classId", wrapper.getWrapper().getDownloadInfo().getClassId()).
                                    withString("itemId", wrapper.getWrapper().getDownloadInfo().getItemId()).
                                    withString("className", wrapper.getWrapper().getDownloadInfo().getClassName()).withInt("status", 1)
                                    .navigation(mContext);
                        }
                    });
                } else if (wrapper.getStatus() == 1) {
                    // In edit mode the icon shows the row's selection. A tap flips the flag,
                    // redraws only this row at its current adapter position, then recomputes the
                    // select-all and delete labels.
                    groupNumTv.setVisibility(View.VISIBLE);
                    if (wrapper.getSelectStatus() == 1) {
                        groupNumTv.setImageResource(R.mipmap.ic_docache);
                    } else {
                        groupNumTv.setImageResource(R.mipmap.ic_cache);
                    }
                    mContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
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
        // Posting to the main thread means the adapter is only touched there, whichever thread
        // DownloadController calls update from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //刷新页面
                adapter.notifyDataSetChanged();
                int count = DownloadController.downloadingList.size();
                // Only lowers downloadingCount; onResume sets it back to the current size.
                if(count<downloadingCount){
                    downloadingCount = count;
                }
            }
        });
    }


    @Override
    public void onPause() {
        // Detaching here pairs with the attach in onResume, so the screen is only registered as an
        // observer while resumed.
        DownloadController.detach(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Takes the snapshot before attaching, so the first update already has a count to compare
        // against.
        downloadingCount = DownloadController.downloadingList.size();
        DownloadController.attach(this);
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ab_ac_user_cached;
    }

}
