/*
 * Lists one class's video sections and lets the user queue them for offline download, one row at a
 * time or all at once after a confirm dialog. On each resume it fetches package data through
 * CacheViewModel, falling back to a per-user disk copy keyed by classId. It then keeps only
 * unlocked section items, marks each as already recorded or not, and flattens them into the list
 * the adapter renders. A per-row cache status (0 not queued, 1 has download info, 2 selected or
 * just queued) is read and rewritten by select-all, the dialog callbacks and the row click
 * handlers. Queuing needs external-storage write permission, requested through AndPermission with
 * request code 1 for the batch path and 2 for the page and single rows.
 */
package cn.solneza.com.study.cache;

import android.Manifest.permission;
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
import cn.solneza.com.study.video.util.FileCacheUtils;
import cn.solneza.com.version3.cache.CacheDataHelper;
import cn.solneza.com.version3.cache.DownloadController;
import cn.solneza.com.version3.cache.model.DownloadInfoEntityWrapper;
import cn.solneza.com.version3.center.dialog.ClearCacheDialog;
import cn.solneza.netimpl.RetrofitManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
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
 * 缓存
 */
@Deprecated
public class DownLoadActivity extends NormalBaseActivity {

            private View mStatusbar;
            private ImageView mBtnBack;
            private TextView mHeadTitle;
            private FancyButton mActionFb;
            private RecyclerView mRecyclerview;
            private TextView mSelecte;
            private TextView mJumpCache;
            private TextView mCacheSize;
            private LinearLayout rootLy;
            /**
             * Stays null until the first checkValid call, which is why onPostResume tests it for
             * null before asking whether it is showing.
             */
            private ClearCacheDialog clearCacheDialog;

            /**
             * Set by ARouter inject in initView from intent extras of the same name. A missing
             * extra yields null and replaces the empty-string default. classId keys the package
             * request, the per-user disk cache and the course record.
             */
            @Autowired
            String classId = "";
            @Autowired
            String className = "";
            @Autowired
            String album = "";
            @Autowired
            String moocId = "";

            CacheViewModel cacheViewModel;

            /**
             * Latest parsed response, from the network or from the disk fallback.
             */
            private TaskPackageListBean packageListBean;

            /**
             * True while select-all has marked rows 2 that are not queued yet. The jump-cache
             * button reads it to choose between starting the batch and opening the cache center.
             */
            private boolean isSelectAll = false;


            /**
             * Packages from the latest response. findOudVideo prunes them in place, so each
             * package keeps only unlocked section items.
             */
            List<TaskPackageListBean.ListBean>
                    listBeans = new ArrayList<>();

            /**
             * Flat list of every kept item across all packages. The adapter holds this same
             * instance, so it is cleared and refilled, never reassigned.
             */
            List<TaskPackageListBean.ListBean.PackageDatasArrBean>
                    packageDatasArrBeans = new ArrayList<>();

            /**
             * Filled only by cachePackageData, once per matching item, so a package with two
             * matching items is added twice.
             */
            @Deprecated
            List<TaskPackageListBean.ListBean> downloadingPackage = new ArrayList<>();


            CommonAdapter adapter;

            CustomProgressDialog customProgressDialog;

            @Override
            protected void initView(Bundle savedInstanceState) {
                // Runs before anything else so that classId, className, album and moocId hold
                // their extras before any request or record uses them.
                ARouter.getInstance().inject(this);

                rootLy = findViewById(R.id.root_ly);
                mStatusbar = findViewById(R.id.statusbar);
                mBtnBack = findViewById(R.id.btn_back);
                mHeadTitle = findViewById(R.id.head_title);
                mActionFb = findViewById(R.id.action_fb);
                mRecyclerview = findViewById(R.id.recyclerview);
                mSelecte = findViewById(R.id.selecte);
                mJumpCache = findViewById(R.id.jumpCache);
                mCacheSize = findViewById(R.id.cache_size);
                customProgressDialog = new CustomProgressDialog(this);
            }

            @Override
            protected int getLayoutId() {
                return R.layout.ab_ac_study_cache;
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


                mJumpCache.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With a pending select-all, this button starts the batch. Otherwise it
                        // just opens the cache center.
                        if (isSelectAll) {

                            // Without write permission the batch waits for request code 1.
                            // getStoryageYes then takes the same steps as this branch.
                            if (AndPermission.hasPermission(DownLoadActivity.this,
                                    permission.WRITE_EXTERNAL_STORAGE)) {
                                //开始下载
                                mSelecte.setEnabled(false);
                                // The flag is cleared and select-all disabled before the confirm
                                // dialog opens. doNo re-enables the button if the user declines.
                                isSelectAll = false;
                                doListDownload();

                            } else {

                                /**
                                 * 允许缓存
                                 */
                                AndPermission.with(DownLoadActivity.this)
                                        .requestCode(1)
                                        .permission(
                                                permission.WRITE_EXTERNAL_STORAGE
                                        )
                                        .send();
                            }


                        } else {
                            // Reached when nothing is selected, so the button acts as a link to
                            // the cache center.
                            ARouter.getInstance().build("/cloud/ac/center/usercache")
                                    .navigation(DownLoadActivity.this);
                        }
                    }
                });

                mSelecte.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Toggles between marking every status-0 row as 2 and turning 2 back to 0,
                        // leaving status-1 rows alone. The label that deSelectAll sets is
                        // overwritten right after it returns.
                        if (!isSelectAll) {
                            isSelectAll = true;
                            doSelectAll();

                            mSelecte.setText("取消全选");
                        } else {
                            isSelectAll = false;
                            deSelectAll();
                            mSelecte.setText("全选");
                            mJumpCache.setText("查看离线缓存");
                        }
                        // A full refresh is used because any number of rows may have changed
                        // status.
                        adapter.notifyDataSetChanged();
                    }
                });

            }

            /**
             * Only status 2 returns to 0, so rows that already have download info stay at 1.
             * Example: statuses [1, 2, 2] become [1, 0, 0].
             */
            private void deSelectAll() {

                for (int a = 0; a < packageDatasArrBeans.size(); a++) {
                    if (packageDatasArrBeans.get(a).getCacheStatus() == 2) {
                        packageDatasArrBeans.get(a).setCacheStatus(0);
                    }
                }
                mJumpCache.setText("下载缓存");
            }

            /**
             * Example: statuses [0, 1, 0, 0] become [2, 1, 2, 2], and the button reads 下载缓存(3).
             * The row already at 1 is not counted.
             */
            private void doSelectAll() {
                int count = 0;
                for (int a = 0; a < packageDatasArrBeans.size(); a++) {
                    if (packageDatasArrBeans.get(a).getCacheStatus() == 0) {
                        packageDatasArrBeans.get(a).setCacheStatus(2);
                        count = count + 1;
                    }
                }

                mJumpCache.setText("下载缓存(" + count + ")");

            }

            /**
             * 下载列表指定的视频
             */
            private void doListDownload() {

                // Counts selected section rows only to show in the dialog. Nothing is queued
                // unless the user confirms in checkValid.
                int aa = 0;
                for (int a = 0; a < packageDatasArrBeans.size(); a++) {
                    if ("section".equalsIgnoreCase(packageDatasArrBeans.get(a).getItem_type()) &&
                            packageDatasArrBeans.get(a).getCacheStatus() == 2) {
                        aa = aa + 1;
                    }
                }

                /**
                 * 校验合法性
                 */
                checkValid(aa);




            }

    /**
     * 检查校验
     * @param totalSave
     */
    private void checkValid(int totalSave) {
        // A new dialog is built on each call with totalSave as its text. It replaces the field
        // that onPostResume checks, so no reload happens while it is up.
        clearCacheDialog = new ClearCacheDialog(this,
                R.style.CustomDialogStyle,
                "" + totalSave);
        clearCacheDialog.setDoAction(new ClearCacheDialog.DoAction() {
            // Confirming queues every selected section, turning status 2 into 1, before opening
            // the cache center. isSelectAll was already cleared by the caller, and the select
            // button stays disabled.
            @Override
            public void doYes() {

                //将所有的
                //加入缓存列表
                //数据库存缓存记录
                doDownloadListMooc();
                clearCacheDialog.colseDialog();

                ARouter.getInstance().build(
                            "/cloud/ac/center/usercache"
                    )
                            .navigation(DownLoadActivity.this)
                    ;
            }

            // Declining undoes the batch: it re-enables the select button that was disabled before
            // the dialog and turns every status-2 row back to 0.
            @Override
            public void doNo() {
                mSelecte.setEnabled(true);
                isSelectAll = false;
                deSelectAll();
                adapter.notifyDataSetChanged();
                mSelecte.setText("全选");
                mJumpCache.setText("查看离线缓存");
            }
        });
        clearCacheDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        clearCacheDialog.setCanceledOnTouchOutside(false);
        clearCacheDialog.show();
    }

    /**
     * 逐个下载
     */
    private void doDownloadListMooc() {
        // Each selected section is set to 1 first. It is then re-read as a VideoTaskBean through a
        // JSON round trip in GsonUtils, because that is the type whose video value, config and
        // name go into the record. If a record already exists, downloadCurrentVideo only shows a
        // toast, and the row keeps status 1.
        for (int a = 0; a < packageDatasArrBeans.size(); a = a + 1) {
            if ("section".equalsIgnoreCase(packageDatasArrBeans.get(a).getItem_type()) &&
                    packageDatasArrBeans.get(a).getCacheStatus() == 2) {
                packageDatasArrBeans.get(a).setCacheStatus(1);
                String packageDataItem = GsonUtils.getInstance().toJson(packageDatasArrBeans.get(a));
                VideoTaskBean videoTaskBean = GsonUtils.getInstance().fromJson(packageDataItem, VideoTaskBean.class);
                downloadCurrentVideo(packageDatasArrBeans.get(a), videoTaskBean);
            }
        }

        // One refresh after the loop rather than one per queued row.
        adapter.notifyDataSetChanged();
    }

    @Override
            protected void subScribeUI(Bundle savedInstanceState) {
                mHeadTitle.setText("选择缓存章节");
                mActionFb.setText("高清");
                // The adapter is built here because getPackageData's callbacks call
                // adapter.notifyDataSetChanged. The request itself is started from onPostResume.
                cacheViewModel = ViewModelProviders.of(this).get(CacheViewModel.class);
                initRecyclerView();

                // On denial this asks under request code 2. Its granted handler does nothing, and
                // the free-space label is set again on every onPostResume.
                if (AndPermission.hasPermission(DownLoadActivity.this,
                        permission.WRITE_EXTERNAL_STORAGE)) {
                    mCacheSize.setText("剩余" + FileCacheUtils
                            .getTotalFreeSize());
                } else {

                    /**
                     * 允许缓存
                     */
                    AndPermission.with(DownLoadActivity.this)
                            .requestCode(2)
                            .permission(
                                    permission.WRITE_EXTERNAL_STORAGE
                            )
                            .send();
                }


            }

            @Override
            protected void onPostResume() {
                super.onPostResume();

                // Runs on every resume, so statuses reflect downloads queued elsewhere, e.g. after
                // returning from the cache center. Skipped while the confirm dialog is open, since
                // a reload would drop the selection it is about to queue.
                if (clearCacheDialog == null || !clearCacheDialog.isShowing()) {
                    getPackageData();
                }
                mCacheSize.setText("剩余" + FileCacheUtils
                        .getTotalFreeSize());
            }

            /**
             * Holds the result of the last lookup in saveUserClassEntity. When no record existed
             * it stays null, because the new record goes into a local variable of the same name.
             */
            CourseInfo userClassEntity;


            private void getPackageData() {
                // Shown before the request and closed in both callbacks, including when the
                // response has no packages.
                customProgressDialog.show();
                cacheViewModel.getPackageData(classId, ConstantSet.MajorId,new
                        IResponseCallBack<String>() {
                    @Override
                    public void onSuccsess(String data) {
                        // The raw JSON is stored per user under classId before parsing. This lets
                        // onFailed rebuild the page from the last good response.
                        CacheDiskUtils.getInstance(LoginManager.getInstance().getUserId())
                                .put(
                                classId,
                                data);
                        packageListBean = GsonUtils.getInstance().fromJson(
                                data,
                                TaskPackageListBean.class
                        );

                        // A null or empty list leaves the rows already on screen unchanged.
                        if (packageListBean.getList() != null &&
                                !packageListBean.getList().isEmpty()) {
                            listBeans.clear();
                            listBeans.addAll(packageListBean.getList());
                            filterData();
                            adapter.notifyDataSetChanged();

                        }
                        customProgressDialog.colseDialog();
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        customProgressDialog.colseDialog();
                        // Falls back to the copy that onSuccsess stored. With no stored copy
                        // (null), the list is left as it is.
                        String content = CacheDiskUtils.getInstance(LoginManager.getInstance().getUserId())
                                .getString(classId)
                                ;
                        if (content != null) {
                            packageListBean = GsonUtils.getInstance().fromJson(
                                    content,
                                    TaskPackageListBean.class
                            );

                            if (packageListBean.getList() != null &&
                                    !packageListBean.getList().isEmpty()) {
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
             * Prunes the packages in place, then sets each kept item to 1 if CacheDataHelper
             * already has a record for its video value and to 0 otherwise. This also wipes any 2
             * left over from a selection or a single-row click.
             */
            private void filterData() {
                findOudVideo();
                for (int a = 0; a < listBeans.size(); a++) {

                    for (int b = 0; b < listBeans.get(a).getPackage_datasArr().size(); b++) {

                        // The item is re-read as a VideoTaskBean through a JSON round trip to
                        // reach the video value that CacheDataHelper is keyed by.
                        String packageDataItem = GsonUtils.getInstance().toJson(listBeans.get(a).getPackage_datasArr().get(b));
                        VideoTaskBean videoTaskBean = GsonUtils.getInstance().fromJson(packageDataItem, VideoTaskBean.class);
                        if (CacheDataHelper.hasDownloadInfo(videoTaskBean.getItem_datas().getVideo().getVideo_value())) {
                            listBeans.get(a).getPackage_datasArr().get(b)
                                    .setCacheStatus(1);
                        } else {
                                    listBeans.get(a).getPackage_datasArr().get(b)
                                            .setCacheStatus(0);
                        }

                    }

                }

                // Refilled in package order. Using clear and addAll keeps the adapter bound to the
                // same list.
                packageDatasArrBeans.clear();
                for (int a = 0; a < listBeans.size(); a++) {
                    packageDatasArrBeans.addAll(listBeans.get(a).getPackage_datasArr());
                }

                int p = 0;
                for (int a = 0; a < packageDatasArrBeans.size(); a++) {
                    if (packageDatasArrBeans.get(a).getCacheStatus() == 1) {
                        p = p + 1;
                    }
                }

                // Statuses were just rebuilt as 0 or 1, so nothing is selected any more.
                if (isSelectAll) {
                    isSelectAll = false;
                    mSelecte.setText("全选");
                    mJumpCache.setText("查看离线缓存");
                }

            }

    /**
     * 查找视频
     */
    private void findOudVideo() {
        // Two passes over each package. The first drops items whose type is not section, and the
        // second drops items whose user lock status is not 1. Both walk backward so that removing
        // index b does not shift items not yet visited. Example: types [section, quiz, section]
        // become [section, section].
        for (int a = 0; a < listBeans.size(); a++) {
            for (int b = listBeans.get(a).getPackage_datasArr().size() -1; b >=0 ; b--) {

                String status = listBeans.get(a)
                        .getPackage_datasArr().get(b).getItem_type();
                if (!status.equalsIgnoreCase("section")) {
                    listBeans.get(a).getPackage_datasArr().remove(b);
                }
            }
        }

        // Runs after the type pass, so only section items are tested for lock status.
        for (int a = 0; a < listBeans.size(); a++) {
            for (int b = listBeans.get(a).getPackage_datasArr().size() -1; b >=0 ; b--) {
                if (listBeans.get(a).getPackage_datasArr().get(b).getUser_act()
                        .getItem_user_lock_status() != 1) {
                listBeans.get(a).getPackage_datasArr().remove(b);
                }
            }
        }
    }

    private void initRecyclerView() {
                // Bound to packageDatasArrBeans, so any change to that list shows after a notify
                // call.
                adapter = new CommonAdapter<TaskPackageListBean.ListBean.PackageDatasArrBean>(this, R.layout
                        .vh_cache_session,
                        packageDatasArrBeans) {
                    protected void convert(ViewHolder holder, TaskPackageListBean.ListBean.PackageDatasArrBean
                            item,
                                           int position) {
                        ImageView checkbox;
                        ImageView type;
                        TextView titleTv;
                        checkbox = holder.getView(R.id.checkbox);
                        type = holder.getView(R.id.type);
                        titleTv = holder.getView(R.id.title_tv);
                        String packageDataItem = GsonUtils.getInstance().toJson(item);

                        // Only section rows are filled in. After findOudVideo every row is a
                        // section.
                        if ("section".equalsIgnoreCase(item.getItem_type())) {
                            VideoTaskBean bean = GsonUtils.getInstance().fromJson(packageDataItem, VideoTaskBean.class);
                            titleTv.setText(bean.getItem_name());
                            // A row that TaskLockStatusChecker reports as locked only shows a
                            // toast when clicked. This is checked separately from the lock filter
                            // in findOudVideo.
                            if (TaskLockStatusChecker.checkStatus(item)) {
                                checkbox.setImageResource(R.mipmap.ic_cache_locked);

                                // Every branch installs its own listener, including empty ones for
                                // statuses 1 and 2. This way a recycled holder never keeps the
                                // listener of a row it showed before.
                                holder.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ToastUtils.showShort("课程暂未开放,无法缓存");
                                    }
                                });
                            } else {
                                if (item.getCacheStatus() == 0) {
                                    checkbox.setImageResource(R.mipmap.ic_cache);

                                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            // A single row is queued at once, with no confirm
                                            // dialog, then set to 2, and only this position is
                                            // redrawn. The position is the one captured when the
                                            // row was bound.
                                            if (AndPermission.hasPermission(DownLoadActivity.this,
                                                    permission.WRITE_EXTERNAL_STORAGE)) {

                                                //可以使用
                                                downloadCurrentVideo(item, bean);
                                                item.setCacheStatus(2);
                                                adapter.notifyItemChanged(position);


                                            } else {
                                                // Request code 2's granted handler is empty, so the
                                                // user has to tap the row again after granting
                                                // permission.
                                                AndPermission.with(DownLoadActivity.this)
                                                        .requestCode(2)
                                                        .permission(
                                                                permission.WRITE_EXTERNAL_STORAGE
                                                        )
                                                        .send();
                                            }


                                        }
                                    });

                                } else if (item.getCacheStatus() == 1) {
                                    // A row that is already recorded shows the cached icon and
                                    // does nothing when tapped.
                                    checkbox.setImageResource(R.mipmap.ic_cached);
                                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    });
                                } else if (item.getCacheStatus() == 2) {
                                    // Status 2 here can mean either a select-all pick or a row
                                    // just queued by tapping. In both cases taps are ignored until
                                    // the next filterData.
                                    checkbox.setImageResource(R.mipmap.ic_docache);
                                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    });
                                }

                            }
                        }

                    }
                };
                mRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                mRecyclerview.setAdapter(adapter);
            }

    /**
     * 下载当前视频
     * @param item
     * @param bean
     */
    private void downloadCurrentVideo(TaskPackageListBean.ListBean.PackageDatasArrBean item, VideoTaskBean bean) {

        //将缓存数据加入数据库

        if (CacheDataHelper.hasDownloadInfo(bean.getItem_datas().getVideo().getVideo_value())) {
            // A record already held for this video value stops the method here. No task info,
            // download record or course record is written, so this method never inserts a second
            // record for the same video.
            ToastUtils.showShort("文件已存在");
            return;
        }

        // Starts an asynchronous request whose result is cached later. The insert below does not
        // wait for it.
        saveItemTaskData(bean.getItem_id());
        SimpleDateFormat dataformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The record carries the user id, item id, moocId, classId, className, video value and
        // item name, then fixed numbers, the video config and the queue time formatted as
        // year-month-day hour:minute:second.
        DownloadController.insertDownloadInfo(new DownloadInfoEntityWrapper(
                LoginManager.getInstance().getUserId(),
                bean.getItem_id(), moocId,
                classId,
                className,
                bean.getItem_datas().getVideo().getVideo_value(),
                bean.getItem_name(), 100, 20,
                0,
                0,
                bean.getItem_datas().getVideo().getVideo_config(),
                dataformat.format(new Date())
        ));

        ToastUtils.showShort("文件已加入下载队列");
        // Runs after each queued video. saveUserClassEntity inserts a course only when this user
        // has none for classId, so queuing many videos leaves one course record.
        saveUserClassEntity();
    }

    /**
     * 缓存条目任务信息
     * @param itemId
     */
    private void saveItemTaskData(String itemId) {
        // The reply is stored per user under the item id, as JSON, only when its status is 1.
        // Errors and other statuses store nothing.
        RetrofitManager.getInstance().createService(APICollection
                .getItemTaskInfo.class)
                .getItemTaskInfo(itemId, classId,
                        LoginManager.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ItemTaskInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ItemTaskInfo s) {
                        if (1 == s.status) {
                            CacheDiskUtils.getInstance(LoginManager.getInstance().getUserId())
                                    .put(
                                    itemId,
                                    GsonUtils.getInstance().toJson(s)
                            );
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

    /**
     * 持久课程信息
     */
    private void saveUserClassEntity() {

        // Looks up the course by user id and classId. A new record is inserted only if none is
        // found, which prevents duplicate course rows when several videos are queued.
        userClassEntity = DbHelper.get().downloadInfoDao().loadCourseInfos(LoginManager.getInstance().getUserId(), classId);
        if (userClassEntity == null) {
            CourseInfo userClassEntity = new CourseInfo();
            userClassEntity.setUserId(LoginManager.getInstance().getUserId());
            userClassEntity.setClassName(className);
            userClassEntity.setClassId(classId);
            userClassEntity.setAlbum(album);
            userClassEntity.setMoocId(moocId);
            DbHelper.get().downloadInfoDao().insertCourse(userClassEntity);
        }
    }

    /**
     * 记录
     * 缓存包属性
     */
    @Deprecated
    private List<TaskPackageListBean.ListBean> cachePackageData(VideoTaskBean
                                                                              packageDataItem) {
        // Sets every item whose video value matches, ignoring case, to 1 and appends its package
        // to downloadingPackage for each match. It then writes that list as a JSON array under
        // classId, the same per-user key that getPackageData uses for the raw response.
        for (int a = 0; a < listBeans.size(); a++) {
                    for (int b = 0; b < listBeans.get(a).getPackage_datasArr().size(); b++) {
                        String packageDataItem00 = GsonUtils.getInstance().toJson
                                (listBeans.get(a).getPackage_datasArr().get(b))
                                ;
                        VideoTaskBean videoTaskBean = GsonUtils.getInstance()
                                .fromJson(packageDataItem00, VideoTaskBean.class);

                        if (videoTaskBean.getItem_datas().getVideo().getVideo_value()
                                .equalsIgnoreCase(packageDataItem.getItem_datas().getVideo().getVideo_value())) {
                            listBeans.get(a).getPackage_datasArr().get(b).setCacheStatus(1);

                            downloadingPackage.add(listBeans.get(a));
                        }
                    }
        }

        CacheDiskUtils.getInstance(LoginManager.getInstance().getUserId())
                .put(
                classId,
                GsonUtils.getInstance().toJson(downloadingPackage)
        );

        return downloadingPackage;

    }


            @Override
            public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
                            grantResults) {
                // Hands the result to AndPermission, which calls the @PermissionYes or
                // @PermissionNo method with the matching request code.
                AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
            }

    /**
     * Granted after a batch request. It starts the count and confirm dialog, then disables
     * select-all and clears the flag, as the jump-cache button does when permission is already
     * held.
     */
    @PermissionYes(1)
    protected void getStoryageYes(List<String> grantedPermissions) {
        doListDownload();
        mSelecte.setEnabled(false);
        isSelectAll = false;
    }

    /**
     * Nothing happens on a grant under code 2. The page and single-row actions wait for the next
     * resume or a new tap.
     */
    @PermissionYes(2)
    protected void getStoryageYesSignal(List<String> grantedPermissions) {

    }

    /**
     * Only when the denial is permanent does it show AndPermission's settings dialog for code 1.
     * Cancelling that dialog closes the activity, and a plain denial does nothing.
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
     * Same handling as for code 1, for denials from the page-open and single-row requests.
     * Cancelling the settings dialog also closes the activity.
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

}
