/*
 * Lists the unlocked section items of one class, lets the user pick them, and queues the chosen
 * videos for offline download. On each resume, getPackageData loads the class's packages through
 * CacheViewModel and falls back to a per-user disk copy on failure. filterData then drops
 * non-section and locked items, marks each remaining item 1 if a download record exists for its
 * video and 0 otherwise, and flattens them into packageDatasArrBeans, the list the adapter draws.
 * Row taps and the select-all button move items between 0 and 2 and keep isSelectAll and the
 * button labels in step. In select mode the cache button checks storage permission, confirms in
 * ClearCacheDialog, turns every 2 into 1 and inserts a download record per item; outside select
 * mode it opens the cache manager route.
 */
package cn.solneza.com.version3.newstudy;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.cons.ConstantSet;
import cn.solneza.bizlib.database.CourseInfo;
import cn.solneza.bizlib.database.DbHelper;
import cn.solneza.bizlib.dialog.CustomProgressDialog;
import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.R;
import cn.solneza.com.bean.newstudy.ItemTaskInfo;
import cn.solneza.com.pojo.study.TaskPackageListBean;
import cn.solneza.com.pojo.task.VideoTaskBean;
import cn.solneza.com.study.TaskLockStatusChecker;
import cn.solneza.com.study.api.APICollection;
import cn.solneza.com.study.cache.CacheViewModel;
import cn.solneza.com.study.video.util.FileCacheUtils;
import cn.solneza.com.version3.cache.CacheDataHelper;
import cn.solneza.com.version3.cache.DownloadController;
import cn.solneza.com.version3.cache.model.DownloadInfoEntityWrapper;
import cn.solneza.com.version3.center.dialog.ClearCacheDialog;
import cn.solneza.netimpl.RetrofitManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.view.NormalBaseActivity;

/**
 * Reached through the ARouter path on the annotation; it expects classId, className, album and
 * moocId as Intent extras, which the generated injector copies into the fields below.
 */
@Route(path = "/cloud/ac/cache/sessions")
public class DownLoadActivity extends NormalBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.ab_ac_study_cache;
    }

    private LinearLayout rootLy;
    private View mStatusbar;
    private ImageView mBtnBack;
    private TextView mHeadTitle;
    private FancyButton mActionFb;
    private RecyclerView mRecyclerview;
    private TextView mSelecte;
    private TextView mJumpCache;
    private TextView mCacheSize;

    /**
     * classId keys the package request, the per-user disk cache and the CourseInfo lookup, while
     * className, album and moocId are only copied into the saved download and course records.
     */
    @Autowired
    String classId = "";
    @Autowired
    String className = "";
    @Autowired
    String album = "";
    @Autowired
    String moocId = "";

    //是否是全选状态
    private boolean isSelectAll = false;
    CommonAdapter adapter;
    CacheViewModel cacheViewModel;
    private TaskPackageListBean packageListBean;
    /**
     * Packages from the latest response, kept so filterData can prune and re-mark their items
     * before flattening them.
     */
    List<TaskPackageListBean.ListBean> listBeans = new ArrayList<>();
    /**
     * Flat list of the rows shown, the same object handed to the adapter; each item's cache status
     * is 0 for not recorded, 1 for having a download record and 2 for picked for download.
     */
    List<TaskPackageListBean.ListBean.PackageDatasArrBean> packageDatasArrBeans = new ArrayList<>();
    /**
     * Only filled by cachePackageData.
     */
    @Deprecated
    List<TaskPackageListBean.ListBean> downloadingPackage = new ArrayList<>();
    CourseInfo userClassEntity;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Runs first so the routed fields hold the Intent extras before anything later in this
        // class reads classId.
        ARouter.getInstance().inject(this);
        rootLy = (LinearLayout) findViewById(R.id.root_ly);
        mStatusbar = findViewById(R.id.statusbar);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mActionFb = (FancyButton) findViewById(R.id.action_fb);
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        mSelecte = (TextView) findViewById(R.id.selecte);
        mJumpCache = (TextView) findViewById(R.id.jumpCache);
        mCacheSize = (TextView) findViewById(R.id.cache_size);
        // Created here because getPackageData shows it on every resume.
        customProgressDialog = new CustomProgressDialog(this);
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
                DownLoadActivity.this.finish();
            }
        });
        mJumpCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //缓存所有选中的节点视频
                if (isSelectAll) {
                    // Without write permission the request goes out with code 1, and
                    // getStoryageYes continues the download once it is granted.
                    if (AndPermission.hasPermission(DownLoadActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // The select button is disabled and the flag cleared before the confirm
                        // dialog opens; doResumeMode re-enables the button after either dialog
                        // answer.
                        mSelecte.setEnabled(false);
                        isSelectAll = false;
                        doListDownload();
                    } else {
                        AndPermission.with(DownLoadActivity.this)
                                .requestCode(1)
                                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .send();
                    }
                } else {
                    //进入缓存管理界面
                    ARouter.getInstance().build("/cloud/ac/center/usercache")
                            .navigation(DownLoadActivity.this);
                }
            }
        });

        mSelecte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //全选
                if (!isSelectAll) {
                    //支持多选模式
                    isSelectAll = true;
                    // doSelectAll only flips rows in state 0, so rows with a download record stay
                    // at 1.
                    doSelectAll();
                    mSelecte.setText("取消选择");
                } else {
                    //单选模式
                    isSelectAll = false;
                    deSelectAll();
                    mSelecte.setText("全选");
                    // Overrides the label deSelectAll just set, because the button now opens the
                    // cache manager instead of downloading.
                    mJumpCache.setText("查看缓存");

                }
                // Redraws every row so icons and click handlers match the new states.
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * 用户手动点击条目进入多选模式
     */
    private void intoSelectMode() {
        // Only the flag and label change here; the row handler that calls this sets the tapped row
        // to 2 right afterwards.
        isSelectAll = true;
        mSelecte.setText("取消选择");
    }

    /**
     * 数据重置
     */
    private void deSelectAll() {
        // Only picked rows (2) are reset; rows at 1 are left alone, so calling this after
        // doDownloadListMooc does not undo queued items.
        for (int i = 0; i < packageDatasArrBeans.size(); i++) {
            if (packageDatasArrBeans.get(i).getCacheStatus() == 2) {
                packageDatasArrBeans.get(i).setCacheStatus(0);
            }
        }
        mJumpCache.setText("下载缓存");
    }

    /**
     * Example: states [0, 1, 0, 2] become [2, 1, 2, 2] and the label shows (2), since only the two
     * rows changed here are counted, not the row that was already 2.
     */
    private void doSelectAll() {
        int count = 0;
        //勾选所有未下载的条目
        for (int i = 0; i < packageDatasArrBeans.size(); i++) {
            if (packageDatasArrBeans.get(i).getCacheStatus() == 0) {
                packageDatasArrBeans.get(i).setCacheStatus(2);
                count++;
            }
        }
        mJumpCache.setText("下载缓存" + "(" + count + ")");
    }

    /**
     * Recounts picked rows after a single tap; when the last pick is removed the count is 0 and
     * doResumeMode leaves select mode entirely, resetting the flag and labels without another
     * button press.
     */
    private void refreshSelectedSize() {
        int count = 0;
        for (int i = 0; i < packageDatasArrBeans.size(); i++) {
            if (packageDatasArrBeans.get(i).getCacheStatus() == 2) {
                count++;
            }
        }
        if (count == 0) {
            doResumeMode();
        } else {
            mJumpCache.setText("下载缓存" + "(" + count + ")");
        }
    }

    private void doListDownload() {
        //缓存列表视频
        int count = 0;
        for (int i = 0; i < packageDatasArrBeans.size(); i++) {
            // Uses the same two checks as doDownloadListMooc, so the number shown in the dialog
            // equals the rows that will be queued; onPostResume skips reloading while the dialog
            // is showing, which keeps the list unchanged in between.
            if ("section".equalsIgnoreCase(packageDatasArrBeans.get(i).getItem_type())) {//过滤头部标题
                if (packageDatasArrBeans.get(i).getCacheStatus() == 2) {
                    count++;
                }
            }
        }
        checkValid(count);


    }

    private ClearCacheDialog clearCacheDialog;
    CustomProgressDialog customProgressDialog;

    private void checkValid(int count) {

        // A new dialog is built per call and kept in the field so onPostResume can tell whether it
        // is showing; the count reaches it as text.
        clearCacheDialog = new ClearCacheDialog(this, R.style.CustomDialogStyle, count + "");
        clearCacheDialog.setDoAction(new ClearCacheDialog.DoAction() {
            @Override
            public void doYes() {
                // doDownloadListMooc must run before doResumeMode: it turns picked rows from 2 to
                // 1 and inserts their records, whereas deSelectAll inside doResumeMode would
                // otherwise reset them to 0 and nothing would be queued.
                doDownloadListMooc();
                clearCacheDialog.colseDialog();
                //进入缓存管理界面
                ARouter.getInstance().build("/cloud/ac/center/usercache")
                        .navigation(DownLoadActivity.this);
                doResumeMode();
            }

            @Override
            public void doNo() {
                // Declining resets all picks and re-enables the select button that was disabled
                // before the dialog opened.
                doResumeMode();
            }
        });
        clearCacheDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        // Outside touches are ignored, so a stray tap cannot close the dialog without going
        // through doYes or doNo.
        clearCacheDialog.setCanceledOnTouchOutside(false);
        clearCacheDialog.show();
    }

    private void doResumeMode() {
        // Restores the idle state shared by every exit from a download attempt: button enabled,
        // flag cleared, picks reset, all rows redrawn and both labels back to their defaults.
        mSelecte.setEnabled(true);
        isSelectAll = false;
        deSelectAll();
        adapter.notifyDataSetChanged();
        mSelecte.setText("全选");
        mJumpCache.setText("查看缓存");
    }

    /**
     * 添加到缓存列表
     */
    private void doDownloadListMooc() {
        for (int i = 0; i < packageDatasArrBeans.size(); i++) {
            if ("section".equalsIgnoreCase(packageDatasArrBeans.get(i).getItem_type())) {//过滤头部标题
                if (packageDatasArrBeans.get(i).getCacheStatus() == 2) {
                    // Status becomes 1 before downloadCurrentVideo runs, so the row shows as
                    // cached even when that method finds an existing record and returns early.
                    packageDatasArrBeans.get(i).setCacheStatus(1);
                    // Round-trips the item through JSON into VideoTaskBean, whose getters give the
                    // item id, name, video value and config that downloadCurrentVideo needs.
                    String json = GsonUtils.getInstance().toJson(packageDatasArrBeans.get(i));
                    VideoTaskBean videoTaskBean = GsonUtils.getInstance().fromJson(json, VideoTaskBean.class);
                    downloadCurrentVideo(packageDatasArrBeans.get(i), videoTaskBean);
                }
            }
        }
        // One full redraw after the loop rather than one per item.
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        mHeadTitle.setText("选择缓存章节");
        mActionFb.setText("高清");
        // ViewModelProviders.of(this) returns the activity-scoped instance; it must exist before
        // onPostResume calls getPackageData.
        cacheViewModel = ViewModelProviders.of(this).get(CacheViewModel.class);
        // The adapter is created before any data arrives and is bound to the still-empty
        // packageDatasArrBeans.
        initRecyclerView();
        // Without permission, request code 2 is sent; its grant handler is empty, and onPostResume
        // sets the free-space text on each resume regardless.
        if (AndPermission.hasPermission(DownLoadActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            mCacheSize.setText("剩余" + FileCacheUtils.getTotalFreeSize());
        } else {
            //没有权限
            AndPermission.with(DownLoadActivity.this)
                    .requestCode(2)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .send();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs on every resume unless the download confirm dialog is open, so returning from the
        // cache manager reloads the list and recomputes each row's status from the download records.
        if (clearCacheDialog == null || !clearCacheDialog.isShowing()) {
            getPackageData();
        }
        mCacheSize.setText("剩余" + FileCacheUtils.getTotalFreeSize());
    }

    private void getPackageData() {
        // Shown before the request and closed in both callbacks, whether the rows come from the
        // network or from the disk copy.
        customProgressDialog.show();
        cacheViewModel.getPackageData(classId, ConstantSet.MajorId, new IResponseCallBack<String>() {
            @Override
            public void onSuccsess(String s) {
                // The raw response is saved under classId in a disk cache scoped to the user id,
                // which onFailed reads back when the network call fails.
                CacheDiskUtils.getInstance(LoginManager.getInstance().getUserId()).put(classId, s);
                packageListBean = GsonUtils.getInstance().fromJson(s, TaskPackageListBean.class);
                // An empty or missing list leaves listBeans and the shown rows as they were
                // instead of clearing the screen.
                if (packageListBean.getList() != null && !packageListBean.getList().isEmpty()) {
                    listBeans.clear();
                    listBeans.addAll(packageListBean.getList());
                    filterData();
                    adapter.notifyDataSetChanged();
                }
                customProgressDialog.colseDialog();
            }

            @Override
            public void onFailed(String s) {
                customProgressDialog.colseDialog();
                // Offline path: the last successful response for this class is parsed the same
                // way; with no saved copy the list stays unchanged.
                String s2 = CacheDiskUtils.getInstance(LoginManager.getInstance().getUserId()).getString(classId);
                if (s2 != null) {
                    packageListBean = GsonUtils.getInstance().fromJson(s2, TaskPackageListBean.class);
                    if (packageListBean.getList() != null && !packageListBean.getList().isEmpty()) {
                        listBeans.clear();
                        listBeans.addAll(packageListBean.getList());
                        filterData();
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 过滤数据
     */
    private void filterData() {
        // Pruning runs first so status marking and flattening only see unlocked section items.
        findOudVideo();
        //设置缓存状态
        for (int i = 0; i < listBeans.size(); i++) {
            for (int j = 0; j < listBeans.get(i).getPackage_datasArr().size(); j++) {
                // Each item is converted to VideoTaskBean to read its video value; a download
                // record for that value makes the row 1, otherwise 0, which also drops any earlier
                // 2 picks.
                String json = GsonUtils.getInstance().toJson(listBeans.get(i).getPackage_datasArr().get(j));
                VideoTaskBean videoTaskBean = GsonUtils.getInstance().fromJson(json, VideoTaskBean.class);
                if (CacheDataHelper.hasDownloadInfo(videoTaskBean.getItem_datas().getVideo().getVideo_value())) {
                    listBeans.get(i).getPackage_datasArr().get(j).setCacheStatus(1);
                } else {
                    listBeans.get(i).getPackage_datasArr().get(j).setCacheStatus(0);
                }
            }
        }


        //内容加入列表
        packageDatasArrBeans.clear();
        // Refilled in place after the clear because the adapter holds this same list object.
        for (int i = 0; i < listBeans.size(); i++) {
            packageDatasArrBeans.addAll(listBeans.get(i).getPackage_datasArr());
        }
        //统计已缓存的条目数,据此决定全选状态
        int cacheSize = 0;
        for (int i = 0; i < packageDatasArrBeans.size(); i++) {
            if (packageDatasArrBeans.get(i).getCacheStatus() == 1) {
                cacheSize++;
            }
        }

        // When every row is already recorded, or the list is empty so 0 equals 0, select mode is
        // switched off; otherwise isSelectAll keeps its value.
        if (cacheSize == packageDatasArrBeans.size()) {
            isSelectAll = false;
        }
    }

    private void findOudVideo() {
        //过滤掉不是section的内容
        // 从最后一个元素开始遍历
        for (int i = 0; i < listBeans.size(); i++) {
            // Walks each package backwards so removing index j never shifts an element that has
            // not been checked yet.
            for (int j = listBeans.get(i).getPackage_datasArr().size() - 1; j >= 0; j--) {
                if (!listBeans.get(i).getPackage_datasArr().get(j).getItem_type().equalsIgnoreCase("section")) {
                    listBeans.get(i).getPackage_datasArr().remove(j);
                }
            }
        }

        //过滤是否开课的章节内容
        for (int i = 0; i < listBeans.size(); i++) {
            for (int j = listBeans.get(i).getPackage_datasArr().size() - 1; j >= 0; j--) {
                // Second pass keeps only items whose user lock status is exactly 1; any other
                // value removes the item.
                if (listBeans.get(i).getPackage_datasArr().get(j).getUser_act().getItem_user_lock_status() != 1) {
                    listBeans.get(i).getPackage_datasArr().remove(j);
                }
            }
        }
    }

    private void initRecyclerView() {
        // The icon and the click handler are chosen together from the row's status, so changing
        // the status and calling notifyItemChanged swaps both.
        adapter = new CommonAdapter<TaskPackageListBean.ListBean.PackageDatasArrBean>(this, R.layout.vh_cache_session, packageDatasArrBeans) {
            @Override
            protected void convert(ViewHolder holder, final TaskPackageListBean.ListBean.PackageDatasArrBean packageDatasArrBean, int position) {
                ImageView imageView = holder.getView(R.id.checkbox);
                ImageView type = holder.getView(R.id.type);
                TextView title = holder.getView(R.id.title_tv);
                String json = GsonUtils.getInstance().toJson(packageDatasArrBean);
                if ("section".equalsIgnoreCase(packageDatasArrBean.getItem_type())) {
                    VideoTaskBean videoTaskBean = GsonUtils.getInstance().fromJson(json, VideoTaskBean.class);
                    title.setText(videoTaskBean.getItem_name());
                    // The lock check takes precedence over the cache status: a locked row only
                    // shows a toast when tapped, whatever its status.
                    boolean locked = TaskLockStatusChecker.checkStatus(packageDatasArrBean);
                    if (locked) {
                        imageView.setImageResource(R.mipmap.ic_cache_locked);
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToastUtils.showShort("课程暂未开放,无法缓存");
                            }
                        });
                    } else {
                        //根据缓存状态显示图标
                        if (packageDatasArrBean.getCacheStatus() == 0) {
                            imageView.setImageResource(R.mipmap.ic_cache);
                            //可下载
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Tapping a free row also starts select mode if it was off.
                                    if (!isSelectAll) {
                                        intoSelectMode();
                                    }
                                    // Toggles between 0 and 2; from the bound state 0 this yields
                                    // 2, and the rebind attaches the status-2 handler below.
                                    packageDatasArrBean.setCacheStatus(packageDatasArrBean.getCacheStatus() == 2 ? 0 : 2);
                                    adapter.notifyItemChanged(position);
                                    refreshSelectedSize();
                                }
                            });
                        } else if (packageDatasArrBean.getCacheStatus() == 1) {
                            imageView.setImageResource(R.mipmap.ic_cached);
                            // Rows at 1 get an empty listener so a recycled view does not keep the
                            // handler of the row it showed before.
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                        } else if (packageDatasArrBean.getCacheStatus() == 2) {
                            imageView.setImageResource(R.mipmap.ic_docache);
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Unpicking sets 0 directly; if this was the last pick,
                                    // refreshSelectedSize calls doResumeMode.
                                    packageDatasArrBean.setCacheStatus(0);
                                    adapter.notifyItemChanged(position);
                                    refreshSelectedSize();
                                }
                            });
                        }
                    }
                }
            }
        };
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerview.setAdapter(adapter);
    }

    //下载单个视频
    private void downloadCurrentVideo(TaskPackageListBean.ListBean.PackageDatasArrBean packageDatasArrBean, VideoTaskBean videoTaskBean) {
        //判断是否该存在
        if (CacheDataHelper.hasDownloadInfo(videoTaskBean.getItem_datas().getVideo().getVideo_value())) {
            // Checked by video value, the same key filterData uses, so a video that already has a
            // record is not inserted twice.
            ToastUtils.showShort("文件已存在");
            return;
        }
        // Starts an asynchronous request whose result is stored separately; the record insert
        // below does not wait for it.
        saveItemTaskData(videoTaskBean.getItem_id());
        // Timestamp for the record, formatted in the device's default time zone when the record is
        // inserted.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //缓存数据到缓存列表
        DownloadController.insertDownloadInfo(new DownloadInfoEntityWrapper(
                LoginManager.getInstance().getUserId(),
                videoTaskBean.getItem_id(),
                moocId,
                classId,
                className,
                videoTaskBean.getItem_datas().getVideo().getVideo_value(),
                videoTaskBean.getItem_name(),//章节下面的item名字
                100,
                20,
                0L,
                0L,
                videoTaskBean.getItem_datas().getVideo().getVideo_config(),
                simpleDateFormat.format(new Date())
        ));
        ToastUtils.showShort("文件已加入下载队列");
        // Records the class itself once per user alongside its queued videos.
        saveUserClassEntity();
    }

    /**
     * Fetches the item's task info on an IO thread and handles it on the main thread; only a
     * response with status 1 is stored, as JSON under the item id in the user's disk cache, and
     * onError does nothing, so a failed fetch leaves no entry.
     */
    private void saveItemTaskData(String itemId) {
        RetrofitManager.getInstance().createService(APICollection.getItemTaskInfo.class)
                .getItemTaskInfo(itemId, classId, LoginManager.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ItemTaskInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ItemTaskInfo itemTaskInfo) {
                        if (1 == itemTaskInfo.status) {
                            CacheDiskUtils.getInstance(LoginManager.getInstance().getUserId()).put(itemId, GsonUtils.getInstance().toJson(itemTaskInfo));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void saveUserClassEntity() {
        // Looks up by user id and classId; a CourseInfo is inserted only when none exists, so
        // further downloads from the same class add no second row.
        userClassEntity = DbHelper.get().downloadInfoDao().loadCourseInfos(LoginManager.getInstance().getUserId(), classId);
        if (userClassEntity == null) {
            CourseInfo courseInfo = new CourseInfo();
            courseInfo.setUserId(LoginManager.getInstance().getUserId());
            courseInfo.setClassName(className);
            courseInfo.setClassId(classId);
            courseInfo.setAlbum(album);
            courseInfo.setMoocId(moocId);
            DbHelper.get().downloadInfoDao().insertCourse(courseInfo);
        }
    }

    /**
     * 当前缓存过的包
     */
    @Deprecated
    private List<TaskPackageListBean.ListBean> cachePackageData(VideoTaskBean videoTaskBean) {
        // Marks every item whose video value matches case-insensitively as 1 and appends its whole
        // package to downloadingPackage once per matching item, then writes that list as JSON
        // under classId in the user's disk cache, the key getPackageData also uses for full
        // responses.
        for (int i = 0; i < listBeans.size(); i++) {
            for (int j = 0; j < listBeans.get(i).getPackage_datasArr().size(); j++) {
                String json = GsonUtils.getInstance().toJson(listBeans.get(i).getPackage_datasArr().get(j));
                if (GsonUtils.getInstance().fromJson(json, VideoTaskBean.class)
                        .getItem_datas().getVideo().getVideo_value().equalsIgnoreCase(videoTaskBean.getItem_datas().getVideo().getVideo_value())) {
                    //更新状态
                    listBeans.get(i).getPackage_datasArr().get(j).setCacheStatus(1);
                    downloadingPackage.add(listBeans.get(i));
                }
            }
        }
        CacheDiskUtils.getInstance(LoginManager.getInstance().getUserId()).put(classId, GsonUtils.getInstance().toJson(downloadingPackage));
        return downloadingPackage;
    }


    /**
     * Grant callback for request code 1, reached through onRequestPermissionsResult; it continues
     * the download the cache button started.
     */
    @PermissionYes(1)
    protected void getStoryageYes(List<String> grantedPermissions) {
        doListDownload();
        mSelecte.setEnabled(false);
        isSelectAll = false;
    }

    /**
     * The settings dialog appears only when the user chose never to be asked again, and its cancel
     * button closes this screen; a plain denial leaves the screen as it is.
     */
    @PermissionNo(1)
    private void getStoryageNo(List<String> deniedPermissions) {
        // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 1)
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
     * The grant for the request sent from subScribeUI needs no further step here.
     */
    @PermissionYes(2)
    protected void getStoryageYesSignal(List<String> grantedPermissions) {
    }

    /**
     * Same denial handling as code 1, for the request sent from subScribeUI.
     */
    @PermissionNo(2)
    private void getStoryageNoSignal(List<String> deniedPermissions) {
        // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // AndPermission matches requestCode to the annotated methods above, so codes 1 and 2 must
        // stay in step with the codes passed to requestCode when sending.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
