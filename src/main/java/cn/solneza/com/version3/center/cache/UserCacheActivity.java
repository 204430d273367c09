/*
 * Shows the signed-in user's offline course cache: a list of courses loaded from the local
 * database, a header row for the first active download, and storage totals. Rows are reloaded from
 * the database on every resume, and each row's count comes from matching class IDs in the
 * controller's finished-download list. An edit toggle switches every row's status between browse
 * (0) and select (1). The select status drives the bottom bar's select-all and delete actions,
 * which remove matching entries from the controller's finished list, the row list and the
 * database. While resumed, the activity is attached as a controller observer, and update()
 * repaints the download header on the UI thread.
 */
package cn.solneza.com.version3.center.cache;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.database.CourseInfo;
import cn.solneza.bizlib.database.DbHelper;
import cn.solneza.com.R;
import cn.solneza.com.study.video.util.FileCacheUtils;
import cn.solneza.com.version3.cache.CacheStatus;
import cn.solneza.com.version3.cache.DownloadController;
import cn.solneza.com.version3.cache.DownloaderWrapper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;
import org.solrinix.simpleview.view.NormalBaseActivity;

/**
 * ARouter opens this screen by this path.
 */
@Route(path = "/cloud/ac/center/usercache")
public class UserCacheActivity extends NormalBaseActivity implements DownloadController.Observer {


    private TextView statusTv;
    private TextView titleTv;
    private ProgressBar progress;
    private TextView speedTv;
    private TextView mCoverStatusTv;
    private TextView mCachedSizeTv;
    private RecyclerView mRecyclerview;
    private TextView mCacheSize;
    private LinearLayout rootLy;
    private View mStatusbar;
    private ImageView mBtnBack;
    private TextView mHeadTitle;
    private CommonAdapter adapter;
    private RelativeLayout mCachingRl;
    private FancyButton mActionFb;
    /**
     * True means the action button will enter edit mode on its next tap; setUpEditModeUi keeps
     * this flag in step with the button label.
     */
    private boolean editMode = true;
    /**
     * These flags are set by doAllSelected, isSomeSelectedMode and the delete handler; the delete
     * button acts only while one of them is true.
     */
    private boolean isAllSelected = false;
    private boolean isSomeSelected = false;
    private TextView mCancelAction;
    private TextView mDelAction;
    private FrameLayout mBottomFl;
    private LinearLayout mContentLy;
    private FrameLayout albumFl;
    private ImageView albumIv;

    @Override
    protected int getLayoutId() {
        return R.layout.user_cache;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Later methods use these views without null checks, so each id must exist in the
        // user_cache layout.
        rootLy = findViewById(R.id.root_ly);
        mStatusbar = findViewById(R.id.statusbar);
        mBtnBack = findViewById(R.id.btn_back);
        mHeadTitle = findViewById(R.id.head_title);
        mActionFb = findViewById(R.id.action_fb);
        mCachingRl = findViewById(R.id.caching_rl);
        albumFl = findViewById(R.id.album_fl);
        albumIv = findViewById(R.id.album_iv);
        statusTv = findViewById(R.id.status_tv);
        titleTv = findViewById(R.id.title_tv);
        progress = findViewById(R.id.progress);
        speedTv = findViewById(R.id.speed_tv);
        mCoverStatusTv = findViewById(R.id.cover_status_tv);
        mCachedSizeTv = findViewById(R.id.cached_size_tv);
        mRecyclerview = findViewById(R.id.recyclerview);
        mCacheSize = findViewById(R.id.cache_size);
        mRecyclerview = findViewById(R.id.recyclerview);
        mCacheSize = findViewById(R.id.cache_size);
        mBottomFl = findViewById(R.id.bottom_fl);
        mCancelAction = findViewById(R.id.cancel_action);
        mDelAction = findViewById(R.id.del_action);

        mContentLy = findViewById(R.id.content_ly);

    }

    /**
     * Both views handed to the base activity are assigned in initView.
     */
    @Override
    protected View getRootView() {
        return rootLy;
    }

    @Override
    protected View getContentView() {
        return mContentLy;
    }


    @Override
    protected void initEvent() {


        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();

            }
        });

        // Tapping the download header opens the in-progress cache screen by its route path.
        mCachingRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ARouter.getInstance().build("/cloud/ac/center/usercaching").navigation(UserCacheActivity.this);

            }
        });

        // Returning false leaves the long press unhandled.
        mCachingRl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });

        mActionFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Entering edit mode puts every row into status 1 and clears all selections.
                // Leaving it clears the selections first, then puts every row back into status 0.
                if (editMode) {

                    doEditMode(1);
                    setUpEditModeUi(1);
                    isAllSelected = false;
                    setUpSelectedMode(isAllSelected);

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
            public void onClick(View v) {

                // Each tap flips between selecting every row and clearing every row, and the
                // labels are updated to match.
                if (!isAllSelected) {

                    isAllSelected = true;
                    setUpSelectedMode(isAllSelected);

                } else {

                    isAllSelected = false;
                    setUpSelectedMode(isAllSelected);

                }
            }
        });

        mDelAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Delete acts only when at least one row is selected. Either branch returns the
                // screen to browse mode and resets the flag that allowed the delete.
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

    }


    /**
     * Writes the same status to every row. In status 0 a tap opens the course, and in status 1 the
     * row shows a check icon and a tap toggles its selection. notifyData then redraws the list.
     */
    private void doEditMode(int value) {

        for (int i = 0; i < userEntityList.size(); i++) {

            userEntityList.get(i).setStatus(value);

        }

        notifyData();
    }

    /**
     * Value 1 switches the labels to select mode and shows the bottom bar. Value 0 restores the
     * browse labels and the storage totals. Any other value changes nothing.
     */
    private void setUpEditModeUi(int value) {

        if (value == 1) {

            mActionFb.setText("取消");
            mHeadTitle.setText("离线缓存");
            editMode = false;
            showBottomAction();

        } else if (value == 0) {

            mActionFb.setText("编辑");
            mHeadTitle.setText("我的缓存");
            editMode = true;
            showTotalSize();

        }
    }

    /**
     * The download header and storage line are hidden while the delete bar is shown, because they
     * share the screen space.
     */
    private void showBottomAction() {

        mCachingRl.setVisibility(View.GONE);
        mCacheSize.setVisibility(View.GONE);
        mBottomFl.setVisibility(View.VISIBLE);

    }

    /**
     * The download header comes back only if a download is still in progress, so it stays hidden
     * once the in-progress list is empty.
     */
    private void showTotalSize() {


        if (downloadingInfos.size() > 0) {

            mCachingRl.setVisibility(View.VISIBLE);

        }

        mCacheSize.setVisibility(View.VISIBLE);
        mBottomFl.setVisibility(View.GONE);

    }

    private void setUpSelectedMode(boolean flag) {

        if (flag) {
            doAllSelected(1);
        } else {
            doAllSelected(0);
        }

    }

    /**
     * Writes one select status to every row and sets isSomeSelected to match the value, so with an
     * empty list a value of 1 still sets the flag. For example, value 1 with three rows labels the
     * delete button "删除(3)".
     */
    private void doAllSelected(int value) {

        for (int i = 0; i < userEntityList.size(); i++) {

            userEntityList.get(i).setSelectStatus(value);

        }

        isSomeSelected = value == 1;

        notifyData();

        if (value == 0) {

            mCancelAction.setText("全选");
            mDelAction.setText("删除");


        } else if (value == 1) {

            mCancelAction.setText("取消全选");
            mDelAction.setText("删除(" + userEntityList.size() + ")");

        }

        mDelAction.setTextColor(getResources().getColor(R.color.cr6C6C));

    }

    /**
     * Collects the selected rows. For each one, it calls deleteDownloadedInfo with the index of
     * every in-progress entry that has the same class ID, then drops the matching rows. It deletes
     * the database course only when no in-progress download shares the class ID.
     */
    private void doDelCachingAction() {

        delData.clear();

        for (int i = 0; i < userEntityList.size(); i++) {

            if (userEntityList.get(i).getSelectStatus() == 1) {

                delData.add(userEntityList.get(i));

            }

        }


        for (int i = 0; i < delData.size(); i++) {

            for (int j = 0; j < DownloadController.downloadingList.size(); j++) {

                if (delData.get(i).getClassId().equalsIgnoreCase(DownloadController.downloadingList.get(j).getDownloadInfo().getClassId())) {

                    DownloadController.deleteDownloadedInfo(j);

                }

            }

        }

        for (int i = 0; i < delData.size(); i++) {

            for (int j = 0; j < userEntityList.size(); j++) {

                if (delData.get(i).getClassId().equalsIgnoreCase(userEntityList.get(j).getClassId())) {

                    userEntityList.remove(j);

                }

            }

        }

        List<CourseInfo> databaseList = DbHelper.get().downloadInfoDao().loadCourseInfos(LoginManager.getInstance().getUserId());

        for (int i = 0; i < delData.size(); i++) {

            for (int j = 0; j < databaseList.size(); j++) {

                if (delData.get(i).getClassId().equalsIgnoreCase(databaseList.get(j).getClassId())) {

                    if (!isDownLoadingContained(delData.get(i).getClassId())) {
                        DbHelper.get().downloadInfoDao().deleteCourse(databaseList.get(j));
                    }

                }

            }

        }

    }

    /**
     * Rebuilds delData from the rows whose select status is 1. Entries that share those class IDs
     * are then cleared from the controller's finished list, the row list and the database.
     */
    private void doDelAction() {

        delData.clear();

        for (int i = 0; i < userEntityList.size(); i++) {

            if (userEntityList.get(i).getSelectStatus() == 1) {

                delData.add(userEntityList.get(i));

            }

        }

        for (int i = 0; i < delData.size(); i++) {

            // Scanning from the end means that, if a deletion shortens the list, the lower indices
            // still to be visited keep their positions.
            for (int j = DownloadController.downloadedList.size() - 1; j >= 0; j--) {

                if (delData.get(i).getClassId().equalsIgnoreCase(DownloadController.downloadedList.get(j).getDownloadInfo().getClassId())) {

                    DownloadController.deleteDownloadedInfo(j);

                }

            }

        }

        for (int i = 0; i < delData.size(); i++) {

            for (int j = 0; j < userEntityList.size(); j++) {

                if (delData.get(i).getClassId().equalsIgnoreCase(userEntityList.get(j).getClassId())) {

                    userEntityList.remove(j);

                }

            }

        }

        // The course list is reloaded for the current user. A course record is deleted only when
        // no in-progress download has its class ID, so a course that is still downloading keeps
        // its row in the database.
        List<CourseInfo> databaseList = DbHelper.get().downloadInfoDao().loadCourseInfos(LoginManager.getInstance().getUserId());

        for (int i = 0; i < delData.size(); i++) {

            for (int j = 0; j < databaseList.size(); j++) {

                if (delData.get(i).getClassId().equalsIgnoreCase(databaseList.get(j).getClassId())) {

                    if (!isDownLoadingContained(delData.get(i).getClassId())) {
                        DbHelper.get().downloadInfoDao().deleteCourse(databaseList.get(j));
                    }

                }

            }

        }

        notifyData();

    }

    /**
     * Case-insensitive linear scan of the controller's in-progress list; an empty list returns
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
     * Recomputes both selection flags after a single row is tapped. index rises for each selected
     * row and falls for each unselected one, so it equals the list size only when no row is
     * unselected. With 3 of 3 selected it is 3 and matches; with 2 of 3 it is 1. An empty list
     * gives 0 == 0 and counts as all selected.
     */
    private void isSomeSelectedMode() {

        int index = 0;
        isSomeSelected = false;

        for (int i = 0; i < userEntityList.size(); i++) {

            if (userEntityList.get(i).getSelectStatus() == 1) {

                // The flag is cleared before this loop, so it is true only while some row is
                // selected.
                isSomeSelected = true;
                index++;

            } else {

                index--;
            }

        }

        if (index == userEntityList.size()) {

            mCancelAction.setText("取消全选");
            mDelAction.setText("删除(" + userEntityList.size() + ")");
            isAllSelected = true;

        } else {

            mCancelAction.setText("全选");
            mDelAction.setText("删除");
            isAllSelected = false;

        }

        mDelAction.setTextColor(getResources().getColor(R.color.cr6C6C));

    }


    @Override
    protected void subScribeUI(Bundle savedInstanceState) {


        // With storage permission, the line shows the cached size and the free space, and an empty
        // size string is shown as "0KB". Without it, a request goes out with code 2, and its
        // outcome reaches the @PermissionYes(2) and @PermissionNo(2) methods.
        if (AndPermission.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            String size = FileCacheUtils.getCachedSize(getApplicationContext());

            if (TextUtils.isEmpty(size)) {
                size = "0KB";
            }

            mCacheSize.setText("已缓存" + size + "  剩余" + FileCacheUtils.getTotalFreeSize());

        } else {

            AndPermission.with(this).requestCode(2).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).send();


        }

        // The adapter must exist before doRefresh, because doRefresh calls notifyData.
        // initCachingData hides the header when no download is in progress.
        mHeadTitle.setText("我的缓存");
        initRecyclerView();
        initCachingData();
        doRefresh();
        checkDatas();

    }

    /**
     * Refreshes the in-progress count snapshot and shows the empty state only when both the
     * finished and the in-progress lists are empty.
     */
    private void checkDatas() {

        downloadedList = DownloadController.downloadedList;
        downloadingCount = DownloadController.downloadingList.size();

        if (downloadedList.isEmpty() && downloadingCount == 0) {

            showCustomEmpty();

        }

    }

    /**
     * Scratch list of selected rows, cleared and rebuilt at the start of each delete.
     */
    List<CourseInfo> delData = new ArrayList<>();

    /**
     * Backing list handed to the adapter; every change to it is followed by notifyData.
     */
    private List<CourseInfo> userEntityList = new ArrayList<>();
    private List<DownloaderWrapper> downloadedList = new ArrayList<>();

    /**
     * Reloads the rows for the current user. Each row's count is the number of finished entries
     * whose class ID matches, ignoring case. For example, finished entries "ab1", "AB1" and "cd2"
     * give a row with class "Ab1" a count of 2.
     */
    private void doRefresh() {

        userEntityList.clear();

        userEntityList.addAll(DbHelper.get().downloadInfoDao().loadCourseInfos(LoginManager.getInstance().getUserId()));
        downloadedList = DownloadController.downloadedList;


        for (int i = 0; i < userEntityList.size(); i++) {

            String id = userEntityList.get(i).getClassId();

            int count = 0;

            for (int j = 0; j < downloadedList.size(); j++) {

                String classId = downloadedList.get(j).getDownloadInfo().getClassId();

                if (classId.equalsIgnoreCase(id)) {

                    count++;

                }

            }

            userEntityList.get(i).setCount(count);

        }

        notifyData();

    }

    /**
     * Runs each time the screen returns to the foreground, so the counts reflect downloads or
     * deletions made on other screens.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();

        doRefresh();

    }

    /**
     * Snapshot of the in-progress count, set on resume and in checkDatas; update only ever lowers
     * it.
     */
    int downloadingCount = 0;

    /**
     * Controller callback. The work is posted with runOnUiThread because Android views may only be
     * changed on the main thread.
     */
    @Override
    public void update() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                downloadingInfos = DownloadController.downloadingList;

                // Only the first in-progress entry is shown: its title, its progress as secondary
                // progress truncated to int, its album, and either its speed or the paused text,
                // depending on CacheStatus.isCaching. The header is hidden when the list is empty,
                // and this method never shows it again.
                if (downloadingInfos.size() > 0) {

                    titleTv.setText(downloadingInfos.get(0).getDownloadInfo().getTitle());

                    progress.setSecondaryProgress((int) downloadingInfos.get(0).getDownloadProgressBarValue());
                    setAlbumData(downloadingInfos.get(0).getDownloadInfo().getClassId());


                    if (CacheStatus.isCaching) {

                        mCoverStatusTv.setText("缓存中");
                        speedTv.setText(downloadingInfos.get(0).getSpeed(UserCacheActivity.this));

                    } else {

                        speedTv.setText("暂停中");
                        mCoverStatusTv.setText("暂停中");

                    }

                } else {

                    mCachingRl.setVisibility(View.GONE);

                }


                // The count can only decrease here. A larger count is picked up at the next
                // resume.
                int tempCount = DownloadController.downloadingList.size();

                if (tempCount < downloadingCount) {

                    downloadingCount = tempCount;

                }

            }
        });


    }


    /**
     * Animates the bar's "progress" property from its current value to the target over 1000 ms
     * with an ease-in-out curve.
     */
    public static void setProgressSmooth(ProgressBar progressBar, int progress) {
        ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", progress);
        animator.setDuration(1000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }


    /**
     * Loads the album of the first row whose class ID matches into the header image, with 3 dp
     * rounded corners. If the list is empty or no row matches, the image is left as it was.
     */
    private void setAlbumData(String clazzId) {

        if (userEntityList.isEmpty()) {

            return;

        }

        for (int i = 0; i < userEntityList.size(); i++) {

            if (userEntityList.get(i).getClassId().equalsIgnoreCase(clazzId)) {


                ImgParams params = new ImgParams.Builder().setOptiontype(2)
                        .setRoundedCornersTransformation(new RoundedCornersTransformation(SizeUtils.dp2px(3), 0)).build();


                ImageLoaderUtils.getmIntance().loadImage(userEntityList.get(i).getAlbum(), albumIv, params);


                return;

            }

        }

    }

    /**
     * Assigned the controller's list object itself in initCachingData and update, so it reads the
     * controller's live contents.
     */
    private List<DownloaderWrapper> downloadingInfos = new ArrayList<>();

    @Override
    public void onResume() {

        // The count is taken before attaching, so the first update compares against the current
        // size. Attaching here and detaching in onPause limits callbacks to the resumed period.
        downloadingCount = DownloadController.downloadingList.size();
        DownloadController.attach(UserCacheActivity.this);

        super.onResume();
    }

    @Override
    public void onPause() {

        DownloadController.detach(UserCacheActivity.this);

        super.onPause();
    }

    /**
     * Hides the download header at start-up when nothing is downloading; update hides it later
     * when the list empties.
     */
    private void initCachingData() {

        downloadingInfos = DownloadController.downloadingList;

        if (downloadingInfos.isEmpty()) {

            mCachingRl.setVisibility(View.GONE);

        }


    }


    /**
     * The adapter renders userEntityList directly and sets up each row's click behaviour in
     * convert.
     */
    private void initRecyclerView() {


        adapter = new CommonAdapter<CourseInfo>(this, R.layout.vh_center_usercache, userEntityList) {


            @Override
            protected void convert(final ViewHolder holder, final CourseInfo userEntity, int position) {


                final ImageView statusIv = holder.getView(R.id.status_iv);
                ImageView albumIv = holder.getView(R.id.album_iv);
                TextView titleTv = holder.getView(R.id.title_tv);
                TextView countTv = holder.getView(R.id.count_tv);


                // In status 0 a tap opens the cached-lesson screen, passing the class name, class
                // ID, MOOC ID and album as extras. In status 1 a check icon reflects the select
                // status.
                if (userEntity.getStatus() == 0) {

                    statusIv.setVisibility(View.GONE);

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ARouter.getInstance().build("/cloud/ac/center/usercached")
                                    .withString("className", userEntity.getClassName())
                                    .withString("classId", userEntity.getClassId())
                                    .withString("moocId", userEntity.getMoocId())
                                    .withString("album", userEntity.getAlbum())
                                    .navigation(UserCacheActivity.this);

                        }
                    });

                } else if (userEntity.getStatus() == 1) {

                    statusIv.setVisibility(View.VISIBLE);

                    if (userEntity.getSelectStatus() == 1) {

                        statusIv.setImageResource(R.mipmap.ic_docache);

                    } else {

                        statusIv.setImageResource(R.mipmap.ic_cache);

                    }

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Toggles this row, redraws only this row at its current adapter
                            // position, then recomputes the selection flags and labels.
                            userEntity.setSelectStatus(userEntity.getSelectStatus() == 1 ? 0 : 1);
                            adapter.notifyItemChanged(holder.getAdapterPosition());
                            isSomeSelectedMode();

                        }
                    });


                }

                titleTv.setText(userEntity.getClassName());

                // Uses the same 3 dp rounded-corner image options as the download header.
                ImgParams params = new ImgParams.Builder().setOptiontype(2)
                        .setRoundedCornersTransformation(new RoundedCornersTransformation(SizeUtils.dp2px(3), 0)).build();


                ImageLoaderUtils.getmIntance().loadImage(userEntity.getAlbum(), albumIv, params);


                countTv.setText("已缓存" + userEntity.getCount() + "节");


                // A long press passes the row to delCachedAction and returns false, so the press
                // is not marked as handled.
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {

                        delCachedAction(userEntity);

                        return false;
                    }
                });

            }
        };


        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerview.setAdapter(adapter);

    }

    private void delCachedAction(CourseInfo classEntity) {

    }


    /**
     * Redraws every row. The course-count label becomes INVISIBLE, keeping its space, when the
     * list is empty; otherwise it shows the number of courses.
     */
    private void notifyData() {

        adapter.notifyDataSetChanged();
        if (userEntityList.isEmpty()) {
            mCachedSizeTv.setVisibility(View.INVISIBLE);
        } else {
            mCachedSizeTv.setVisibility(View.VISIBLE);
        }
        mCachedSizeTv.setText("已缓存" + userEntityList.size() + "门课程");


    }

    @PermissionYes(2)
    protected void getStoryageYesSignal(List<String> grantedPermissions) {
    }

    /**
     * Only a permanent denial opens the settings dialog, and its cancel button closes the
     * activity. Any other denial does nothing here.
     */
    @PermissionNo(2)
    private void getStoryageNoSignal(List<String> deniedPermissions) {

        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 2)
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
     * Forwards the results to AndPermission, which routes them to the methods annotated with
     * request code 2.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


}
