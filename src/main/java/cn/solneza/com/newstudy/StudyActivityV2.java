/*
 * Runs a course study screen. It first fetches the course name and album by moocId, then a task
 * package that fills a title-bar task chooser, and then routes each chosen task by its type. A
 * "section" task fetches item info that feeds the video player, the location sheet, the practice
 * or analysis controllers and a multi-type content list that always ends with a blank space item.
 * An "exam" task opens a web exam, and a "work" task only shows a toast. The chooser callback, the
 * player observer and the upload and statistic helpers share previousTaskId, currentPosition and
 * canReplay, so a task's end upload must run before previousTaskId is replaced.
 */
package cn.solneza.com.newstudy;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.cons.CommenStrings;
import cn.solneza.bizlib.cons.ConstantSet;
import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.R;
import cn.solneza.com.bean.newstudy.ItemTaskInfo;
import cn.solneza.com.decoration.LinearDecoration8;
import cn.solneza.com.newstudy.controller.AnalysisController;
import cn.solneza.com.newstudy.controller.LocationController;
import cn.solneza.com.newstudy.controller.PractiseController;
import cn.solneza.com.newstudy.controller.TaskController;
import cn.solneza.com.newstudy.controller.TitleBarControllerV2;
import cn.solneza.com.newstudy.controller.UploadController;
import cn.solneza.com.newstudy.inter.ItemChooseCallBack;
import cn.solneza.com.newstudy.layoutmanager.TopLayoutManager;
import cn.solneza.com.newstudy.multi.GuideReading;
import cn.solneza.com.newstudy.multi.GuideReadingViewBinder;
import cn.solneza.com.newstudy.multi.Space;
import cn.solneza.com.newstudy.multi.SpaceViewBinder;
import cn.solneza.com.newstudy.multi.Think;
import cn.solneza.com.newstudy.multi.ThinkViewBinder;
import cn.solneza.com.pojo.mooc.MoocInfo;
import cn.solneza.com.pojo.study.ques.PracticeListBean;
import cn.solneza.com.pojo.study.taskpackage.TaskPackageBean;
import cn.solneza.com.study.WebViewCallBack;
import cn.solneza.com.study.WebViewManager;
import cn.solneza.com.study.video.exam.ExamDialogFragment;
import cn.solneza.com.study.video.model.VideoInfoWrapper;
import cn.solneza.com.utils.CloudApi;
import cn.solneza.com.utils.StatisticManager;
import cn.solneza.netimpl.RetrofitManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.utils.StatusBarUtil;
import org.solrinix.simpleview.view.NormalBaseActivity;

/**
 * 板块1:视频& 计划栏 封装视频播放器 并且监听视频状态 监听切换任务
 * 板块2: 指引位置
 * 板块3:多类型列表，最后一项为空白
 */

@Deprecated
public class StudyActivityV2 extends NormalBaseActivity implements DialogInterface.OnDismissListener {

    /**
     * Backed by the items list below; its view binders are registered inside setContentData, not
     * at creation, so nothing is bound until the first section loads.
     */
    MultiTypeAdapter multiTypeAdapter;
    /**
     * Holds the TopLayoutManager built in initRecyclerView; move2Postion scrolls through it.
     */
    LinearLayoutManager manager;
    GuideReadingViewBinder guideReadingViewBinder;
    ThinkViewBinder thinkViewBinder;

    @Autowired
    String className = "";
    @Autowired
    String moocId = "";

    @Autowired
    String classId = "";
    /**
     * Starts as the item passed in by the route and is handed to the title bar; a successful
     * section load replaces it with the loaded taskId, and the ask button, the practice reload and
     * onDismiss all reuse it.
     */
    @Autowired
    String itemId = "";
    String bindId = "";
    UploadController uploadController; //上传学习记录
    TaskController taskController;
    PractiseController practiseController; //练习
    AnalysisController analysisController; //解析
    LocationController locationController; //指引位置
    PackageViewModel packageViewModel;
    TitleBarControllerV2 titleBarController;
    //video
    private MediaPlayerView mediaPlayerView;
    private String currentVideoItemId = "";
    /**
     * Playback position in milliseconds, as reported by onUpdata; upLoadStatus divides it by 1000
     * to get seconds.
     */
    private int currentPosition = 0;//当前播放状态
    private String currentTaskType = ""; //当前播放的任务类型
    private String currentBindId = ""; //当前播放的bindId
    private String previousTaskType = "section"; //即将结束任务的类型
    /**
     * Task whose study time is being tracked; it is cleared to "" after video completion or an
     * exam dismiss, which makes the next task switch skip the "1" end upload.
     */
    private String previousTaskId = ""; //上一个结束学习的任务id
    /**
     * Set true once video data is handed to the player and false on completion; the app bar offset
     * listener only restarts playback while it is true.
     */
    private boolean canReplay; // 视频停止后滑动到播放区域恢复播放
    private String album = "";
    private PracticeListBean practiceListBean;
    List<String> locations = new ArrayList<>();
    /**
     * Rebuilt by checkPractiseStatus to hold only the questions whose is_work is not 1, and passed
     * to the practice controller.
     */
    List<ItemTaskInfo.DataBean.AdditionalBean.ExerciseBean.QsListBean> copy = new ArrayList<>();
    /**
     * Single backing list for the adapter; setContentData clears and refills it on every section
     * load.
     */
    Items items = new Items();
    //检查是否已经显示考试弹窗
    //考试界面
    private boolean isDialogShow = false;
    private View mStatusbar;
    private RelativeLayout mToolbar;
    private ImageView mBtnBack;
    private TextView mHeadTitle;
    private ImageView mActionIv;
    private FrameLayout mSessionFl;
    private FancyButton mPreviousFb;
    private TextView mCurrentTv;
    private FancyButton mNextFb;
    private AppBarLayout mAppBar;
    private RelativeLayout mVideoBarRl;
    private FrameLayout mVideocontainerFl;
    private TextView mPracticeTv;
    private FrameLayout mBottomCover;
    private RelativeLayout mSharedBar;
    private FancyButton mReplyFb;
    private FancyButton mContinueFb;
    private RecyclerView mRecyclerview;
    private ImageView mPositionIv;
    private FancyButton mAskFb;
    private FrameLayout mLocationFl;
    private LinearLayout rootLy;
    TaskPackageBean taskPackageBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before anything reads className, moocId, classId or itemId, because injection
        // is what overwrites their defaults.
        ARouter.getInstance().inject(this);
        mStatusbar = findViewById(R.id.statusbar);
        mToolbar = (RelativeLayout) findViewById(R.id.base_toolbar);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mActionIv = (ImageView) findViewById(R.id.action_iv);
        mSessionFl = (FrameLayout) findViewById(R.id.session_fl);
        mPreviousFb = (FancyButton) findViewById(R.id.previous_fb);
        mCurrentTv = (TextView) findViewById(R.id.current_tv);
        mNextFb = (FancyButton) findViewById(R.id.next_fb);
        mAppBar = (AppBarLayout) findViewById(R.id.appBar);
        mVideoBarRl = (RelativeLayout) findViewById(R.id.videoBar_rl);
        mVideocontainerFl = (FrameLayout) findViewById(R.id.videocontainer_fl);
        mPracticeTv = (TextView) findViewById(R.id.practice_tv);
        mBottomCover = (FrameLayout) findViewById(R.id.bottom_cover);
        mSharedBar = (RelativeLayout) findViewById(R.id.shared_bar);
        mReplyFb = (FancyButton) findViewById(R.id.reply_fb);
        mContinueFb = (FancyButton) findViewById(R.id.continue_fb);
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        mPositionIv = (ImageView) findViewById(R.id.position_iv);
        mAskFb = (FancyButton) findViewById(R.id.ask_fb);
        mLocationFl = (FrameLayout) findViewById(R.id.location_fl);
        // The player view is created and attached to its container before initMediaListener sets
        // its observer, which needs the player to exist.
        mediaPlayerView = new MediaPlayerView(this);
        mVideocontainerFl.addView(mediaPlayerView.getView());
        mediaPlayerView.setTopSpace(8);
        mediaPlayerView.setDownLoadIcon(View.GONE);
        mediaPlayerView.hideBufferView();
        // The controllers are created here, but the chooser callback depends on packageViewModel,
        // which only exists after subScribeUI runs.
        initTitleBarController(mSessionFl);
        initRecyclerView();
        initMediaListener();
        initUploadController();
        initTaskController();
        initPractiseController();
        initAnalysisController();
        initLocationController();
        rootLy = (LinearLayout) findViewById(R.id.root_ly);
        // Adds status-bar padding to the root; the landscape branch of onConfigurationChanged
        // removes it again and the portrait branch restores it.
        StatusBarUtil.setPaddingSmart(this, rootLy);
    }

    private void initAnalysisController() {
        analysisController = new AnalysisController();
    }

    private void initLocationController() {
        locationController = new LocationController(this, mLocationFl);
        // Tapping an entry in the location sheet scrolls the content list to that entry's position
        // and then closes the sheet.
        locationController.setLocationCallBack(new LocationController.LocationCallBack() {
            @Override
            public void onClick(int position) {
                StudyActivityV2.this.move2Postion(position);
                StudyActivityV2.this.locationController.closeSheet();
            }
        });
    }

    private void move2Postion(int postion) {
        // An offset of 0 aligns the chosen item with the top of the list; stack-from-end is
        // switched on afterwards.
        manager.scrollToPositionWithOffset(postion, 0);
        manager.setStackFromEnd(true);
    }

    private void initPractiseController() {
        practiseController = new PractiseController();
    }

    private void initRecyclerView() {
        multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.setItems(items);
        // Vertical and not reversed.
        manager = new TopLayoutManager(this, OrientationHelper.VERTICAL, false);
        mRecyclerview.setLayoutManager(manager);
        mRecyclerview.addItemDecoration(new LinearDecoration8(this, false));
        mRecyclerview.setAdapter(multiTypeAdapter);
    }

    private void initTitleBarController(FrameLayout mSessionFl) {
        titleBarController = new TitleBarControllerV2(mSessionFl);
        titleBarController.setItemCallBack(new ItemChooseCallBack() {

            // Order matters: first the stay time of the task being left is uploaded and its timer
            // restarted, then a "1" end status is sent for it (only if one is set), and only then
            // does previousTaskId become the new task. Example: switching from A to B uploads A's
            // time, sends "1" for A at the current position, then starts timing B.
            @Override
            public void onItemClick(String taskId, String extrud, String packageId, String taskType, String exams) {
                doStatistic(false, previousTaskId);// 将前任务的任务停留时间传递到服务器
                if (!TextUtils.isEmpty(previousTaskId)) {
                    upLoadStatus("1");//结束学习
                }
                previousTaskId = taskId;
                doStatistic(true, previousTaskId);// 开始统计当前任务的停留时间
                // taskType must be non-null here, and the match ignores case; any other type only
                // gets the statistics handling above.
                if (taskType.equalsIgnoreCase("section")) {
                    getItemTaskInfo(classId, taskId);
                } else if (taskType.equalsIgnoreCase("exam")) {
                    // The chooser dialog is closed before the exam web view opens; for sections it
                    // is closed only after a successful load.
                    titleBarController.DialogDismiss();
                    setExamData(exams);
                } else if (taskType.equalsIgnoreCase("work")) {
                    ToastUtils.showShort("请至web端完成项目任务");
                }
            }
        });
    }

    private void getItemTaskInfo(String classId, String taskId) {
        //获取视频播放信息
        packageViewModel.getItemTaskInfo(classId, taskId, new IResponseCallBack<ItemTaskInfo>() {
            @Override
            public void onSuccsess(ItemTaskInfo itemTaskInfo) {
                itemId = taskId;
                bindId = bindId;
                // getAdditional() is dereferenced right away, so the response must contain it; the
                // video and practice steps each run only when their own parts are present.
                setLocationData(itemTaskInfo.getData().getAdditional());
                if (itemTaskInfo.getData().getSection() != null) {
                    setVideoData(itemTaskInfo.getData().getInfo(), itemTaskInfo.getData().getSection());
                }
                if (itemTaskInfo.getData().getAdditional().getExercise() != null
                        && itemTaskInfo.getData().getAdditional().getExercise().getQs_list() != null) {
                    setPractiseData(itemTaskInfo.getData().getAdditional().getExercise(), taskId);
                }
                // The content list is rebuilt after practice routing, so copy and the controllers
                // are already up to date when the binders run.
                setContentData(itemTaskInfo.getData().getAdditional());
                titleBarController.DialogDismiss();
            }

            @Override
            public void onFailed(String msg) {
            }
        });
    }

    private void setLocationData(ItemTaskInfo.DataBean.AdditionalBean additionalBean) {
        //根据空缺内容的数量决定是否显示定位按钮
        int falseCount = 0;
        falseCount = TextUtils.isEmpty(additionalBean.getDesc()) ? (falseCount + 1) : falseCount;
        falseCount = TextUtils.isEmpty(additionalBean.getRead()) ? (falseCount + 1) : falseCount;
        falseCount = additionalBean.getThink() == null ? (falseCount + 1) : falseCount;
        falseCount = (additionalBean.getExercise() == null || additionalBean.getExercise().getQs_list() == null || additionalBean.getExercise().getQs_list().isEmpty()) ? (falseCount + 1) : falseCount;
        falseCount = (additionalBean.getDownload_file() == null || additionalBean.getDownload_file().isEmpty()) ? (falseCount + 1) : falseCount;
        if (falseCount >= 4) {
            mPositionIv.setVisibility(View.INVISIBLE);
        } else {
            mPositionIv.setVisibility(View.VISIBLE);
        }
        // The location controller receives the full additional data whether or not the button is
        // shown.
        locationController.init(additionalBean);
    }

    private void setPractiseData(ItemTaskInfo.DataBean.AdditionalBean.ExerciseBean exercise, String currentItemId) {

        // When every question has is_work == 1, including an empty list where 0 equals 0, the
        // analysis view is prepared; otherwise practice gets only the unfinished questions held in
        // copy.
        if (exercise != null && exercise.getQs_list() != null) {
            if (checkPractiseStatus(exercise)) {
                analysisController.init(exercise, currentItemId);
            } else {
                practiseController.initPractiseData(copy, currentItemId);
            }
        }
    }

    private boolean checkPractiseStatus(ItemTaskInfo.DataBean.AdditionalBean.ExerciseBean exercise) {
        // Refills copy from the full list as a side effect, so callers must invoke this before
        // reading copy.
        copy.clear();
        copy.addAll(exercise.getQs_list());
        int count = 0;
        // Walks backwards so that removing index i does not shift the indices not yet visited.
        // Example: flags [0,1,0] remove index 1, count ends at 1 of 3, and the result is false.
        for (int i = exercise.getQs_list().size() - 1; i >= 0; i--) {
            if (exercise.getQs_list().get(i).getIs_work() == 1) {
                count = count + 1;
                copy.remove(i);
            }
        }
        return count == exercise.getQs_list().size() ? true : false;
    }

    private void setContentData(ItemTaskInfo.DataBean.AdditionalBean additionalrecord) {
        // desc and read are only checked for null here, while setLocationData treats an empty
        // string as missing, so an empty description still adds a section but counts as absent for
        // the location button.
        items.clear();
        if (additionalrecord.getDesc() != null) {
            GuideReading desc = new GuideReading(additionalrecord.getDesc(), "章节导读");
            items.add(desc);
        }
        if (additionalrecord.getRead() != null) {
            GuideReading expRead = new GuideReading(additionalrecord.getRead(), "拓展阅读");
            items.add(expRead);
        }
        if (additionalrecord.getThink() != null) {
            Think think = new Think(additionalrecord.getThink(), "思考题", itemId);
            items.add(think);
        }
        // The exercise section needs a non-empty question list, whereas download_file only needs
        // to be non-null.
        if (additionalrecord.getExercise() != null && additionalrecord.getExercise().getQs_list() != null && !additionalrecord.getExercise().getQs_list().isEmpty()) {
            GuideReading exr = new GuideReading(additionalrecord.getExercise(), "练习");
            items.add(exr);
        }
        if (additionalrecord.getDownload_file() != null) {
            GuideReading dw = new GuideReading(additionalrecord.getDownload_file(), "资料");
            items.add(dw);
        }
        // The blank Space item is appended last on every build, even when no content section was
        // added.
        Space e = new Space();
        items.add(e);
        // A new binder and callback are created and registered on every rebuild, replacing the
        // previous registration for the same class.
        guideReadingViewBinder = new GuideReadingViewBinder();
        guideReadingViewBinder.setPractiseCallBack(new GuideReadingViewBinder.PractiseCallBack() {
            @Override
            public void doPractise(ItemTaskInfo.DataBean.AdditionalBean.ExerciseBean exerciseBean) {
                practiseController.showPractise(getSupportFragmentManager(), new ExamDialogFragment.ActionCallBack() {
                    @Override
                    public void onDissmiss() {
                        // Reloads the same item after the practice dialog closes, so freshly
                        // answered questions can switch the exercise over to analysis.
                        getItemTaskInfo(classId, itemId);
                    }

                    @Override
                    public void doNext() {
                    }
                });
            }

            @Override
            public void doAnalys(ItemTaskInfo.DataBean.AdditionalBean.ExerciseBean exerciseBean) {
                analysisController.showPractise(getSupportFragmentManager(), new ExamDialogFragment.ActionCallBack() {
                    @Override
                    public void doNext() {
                    }

                    @Override
                    public void onDissmiss() {
                    }
                });
            }

        });
        multiTypeAdapter.register(GuideReading.class, guideReadingViewBinder);

        thinkViewBinder = new ThinkViewBinder();
        multiTypeAdapter.register(Think.class, thinkViewBinder);
        multiTypeAdapter.register(Space.class, new SpaceViewBinder());
        // The same items instance is set again, and a full notify refreshes every row because the
        // list was cleared and refilled in place.
        multiTypeAdapter.setItems(items);
        multiTypeAdapter.notifyDataSetChanged();
    }

    private void setVideoData(ItemTaskInfo.DataBean.InfoBean info, ItemTaskInfo.DataBean.SectionBean sectionBean) {
        // When the Wi-Fi-only rule blocks playback, the method toasts, opens the settings route
        // and returns without touching the player or canReplay.
        if (!isNetWorkValid()) {
            ToastUtils.showShort("请关闭wifi下播放视频选项~播放视频注意流量消耗~");
            ARouter.getInstance().build("/cloud/ac/center/setting").navigation(this);
            return;
        }
        VideoInfoWrapper wrapperInfo = new VideoInfoWrapper();
        wrapperInfo.setVideoType("CC");
        wrapperInfo.setEncryptType(sectionBean.getVideo().getVideo_config());
        wrapperInfo.setVideoId(sectionBean.getVideo().getVideo_value());
        wrapperInfo.setTitle(info.getItem_name());
        // Falls back to "" when there is no user or the user has no env id.
        wrapperInfo.setEvn_id(ConstantSet.user == null ? "" : (ConstantSet.user.getEnv_id() == null ? "" : ConstantSet.user.getEnv_id()));
        mediaPlayerView.setVideoData(wrapperInfo);

        canReplay = true;
    }

    //检测网络状态
    private boolean isNetWorkValid() {
        return CacheDiskUtils.getInstance().getString("wifi") == null
                || !CacheDiskUtils.getInstance().getString("wifi").equalsIgnoreCase("1")
                || NetworkUtils.isWifiAvailable();
    }

    private void setExamData(String exams) {
        // The exam id string is appended directly to the base exam URL.
        String examUrl = CommenStrings.EXAM_URL + exams;
        if (mediaPlayerView != null) {
            // Playback is paused even when an exam view is already open and no new one is
            // launched.
            mediaPlayerView.doPause();
        }
        if (!isDialogShow) {
            WebViewManager.doExam(this, examUrl, new WebViewCallBack() {
                @Override
                public void onDissmiss() {
                    // On close, the flag is reset, the exam's stay time is uploaded, and
                    // previousTaskId is cleared so the next task switch sends no "1" status for
                    // the exam.
                    isDialogShow = false;
                    doStatistic(false, previousTaskId);
                    previousTaskId = "";
                }
            });
            // Set after launching, so the guard only stops later calls, not this one.
            isDialogShow = true;
        }
    }

    private void initTaskController() {
        taskController = new TaskController();
    }

    private void initUploadController() {
        uploadController = new UploadController();
    }

    private void initMediaListener() {
        mediaPlayerView.setVideoObserver(new MediaPlayerView.VideoObserver() {
            @Override
            public void onUpdata(int pos) {
                // pos is in milliseconds, and ItemTimePos stores whole seconds as a string (65400
                // becomes "65"); the ask route reads it as questionDuration.
                currentPosition = pos;
                ConstantSet.ItemTimePos = currentPosition / 1000 + "";
            }

            @Override
            public void onCompletion(boolean paintLeftVideo) {
                // On completion a "2" status is uploaded and stay time is reported; clearing
                // previousTaskId and canReplay stops the next task switch from sending "1" and
                // stops the app bar from restarting the video.
                upLoadStatus("2");
                doStatistic(false, previousTaskId);
                previousTaskId = "";
                canReplay = false;
            }

            @Override
            public void onSeek() {
                // Any seek hides the bottom cover; showBottomCover is its counterpart.
                hideBottomCover();
            }

            @Override
            public void download() {
                ARouter.getInstance().build("/cloud/ac/cache/sessions")
                        .withString("classId", classId)
                        .withString("className", className)
                        .withString("album", album)
                        .withString("moocId", moocId).navigation(StudyActivityV2.this);
            }
        });
    }

    @Override
    protected void initEvent() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAskFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/cloud/ac/study/ask")
                        .withString("itemId", itemId)
                        .withString("classId", classId)
                        .withString("questionDuration", ConstantSet.ItemTimePos)
                        .navigation(StudyActivityV2.this);
            }
        });
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset is negative as the app bar collapses. Beyond 200 px up the video
                // pauses, and strictly between 0 and -200 it resumes only if canReplay is set.
                // Exactly 0 or -200 changes nothing.
                if (i < -200) {
                    mediaPlayerView.doPause();
                } else if (i < 0 && i > -200) {
                    if (canReplay) {
                        mediaPlayerView.doStart();
                    }
                }
            }
        });
        mPositionIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationController.openSheet();
            }
        });
    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        // Shows the injected className at first; the name later fetched by getMoocInfo is stored
        // but not written to this title here.
        mHeadTitle.setText("" + className);
        // The view model must exist before any chooser click, because getItemTaskInfo and
        // getPackageInfo call through it.
        packageViewModel = ViewModelProviders.of(this).get(PackageViewModel.class);
        getMoocInfo();
    }

    private void getMoocInfo() {
        CloudApi.getMoocNameAlbum iBookParcAll = RetrofitManager.getInstance()
                .createService(CloudApi.getMoocNameAlbum.class);
        // The request runs on the IO scheduler and results are delivered on the main thread. Only
        // status 1 goes on to load the package; any other status shows the server message, and
        // errors are only printed.
        iBookParcAll.getMoocNameAlbum(this.moocId)
                .subscribeOn(Schedulers.io())               //在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MoocInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(MoocInfo response) {
                        if (1 == (response.getStatus())) {
                            className = response.getData().getMooc_name();
                            album = response.getData().getMooc_album();
                            getPackageInfo();
                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void getPackageInfo() {
        // Uses the global ConstantSet.MajorId together with classId; failures are ignored, which
        // leaves the title bar empty.
        packageViewModel.getPackageInfoV2(classId, ConstantSet.MajorId, new IResponseCallBack<TaskPackageBean>() {
            @Override
            public void onSuccsess(TaskPackageBean taskPackageBean) {
                StudyActivityV2.this.taskPackageBean = taskPackageBean;
                setUpTitleBarV2(taskPackageBean);
            }

            @Override
            public void onFailed(String msg) {
            }
        });
    }

    private void setUpTitleBarV2(TaskPackageBean taskPackageBean) {
        // Passes the current itemId along with the package so the title bar has both.
        titleBarController.initData(taskPackageBean, itemId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ab_ab_newstudy;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait restores a 200 dp player, the list and toolbar, the system bars and the root
        // padding. Landscape hides the bars and padding first, then the views, and then lets the
        // player fill the container. The player is notified last in both cases.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(200));
            mVideocontainerFl.setLayoutParams(layoutParams);
            setViewVisibility(true);
            mediaPlayerView.setTopSpace(8);
            BarUtils.setNavBarVisibility(this, true);
            BarUtils.setStatusBarVisibility(this, true);
            StatusBarUtil.setPaddingSmart(this, rootLy);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            BarUtils.setNavBarVisibility(this, false);
            BarUtils.setStatusBarVisibility(this, false);
            StatusBarUtil.reducePaddingSmart(this, rootLy);
            setViewVisibility(false);
            RelativeLayout.LayoutParams landLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mVideocontainerFl.setLayoutParams(landLayoutParams);
        }
        mediaPlayerView.onConfigurationChanged(newConfig);
    }

    /**
     * Beyond toggling the portrait-only views, this switches the video bar's scroll flags. SCROLL
     * lets the app bar collapse, which drives the pause and resume listener, while ENTER_ALWAYS
     * alone leaves the bar fixed in landscape.
     */
    private void setViewVisibility(Boolean isVisibility) {
        if (isVisibility) {
            mToolbar.setVisibility(View.VISIBLE);
            mSessionFl.setVisibility(View.VISIBLE);
            mRecyclerview.setVisibility(View.VISIBLE);
            mStatusbar.setVisibility(View.VISIBLE);
            mAskFb.setVisibility(View.VISIBLE);
            AppBarLayout.LayoutParams params = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
            mVideoBarRl.setLayoutParams(params);
        } else {
            mToolbar.setVisibility(View.GONE);
            mSessionFl.setVisibility(View.GONE);
            mRecyclerview.setVisibility(View.GONE);
            mStatusbar.setVisibility(View.GONE);
            mAskFb.setVisibility(View.GONE);
            AppBarLayout.LayoutParams params = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
            mVideoBarRl.setLayoutParams(params);
        }
    }

    private void hideBottomCover() {
        mBottomCover.setVisibility(View.GONE);
    }

    private void showBottomCover() {
        mBottomCover.setVisibility(View.VISIBLE);
    }

    /**
     * A "2" (completed) status rounds seconds up by adding 1, while other statuses truncate.
     * Example: 59800 ms sends "60" for "2" and "59" for "1". A NullPointerException during upload
     * is only logged, so callers continue.
     */
    private void upLoadStatus(String present) {
        try {
            if ("2".equalsIgnoreCase(present)) {
                uploadController.uploadStatus(previousTaskId, (currentPosition / 1000 + 1) + "", present);
            } else {
                uploadController.uploadStatus(previousTaskId, currentPosition / 1000 + "", present);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starting only opens a timer for itemId; ending first uploads the collected data for the
     * logged-in user and then opens a timer for the same itemId again, even when that id is "".
     */
    private void doStatistic(boolean isBegin, String itemId) {
        if (isBegin) {
            StatisticManager.getInstance().onStart(itemId);
        } else {
            StatisticManager.getInstance().onUpLoad(LoginManager.getInstance().getUserId());
            StatisticManager.getInstance().onStart(itemId);
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back rotates to portrait instead of leaving, so a second back press is
        // needed to exit.
        if (!ScreenUtils.isPortrait()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Any dialog this activity listens to reloads the current item on dismissal, refreshing
        // the video, practice and content list.
        getItemTaskInfo(classId, itemId);
    }

    @Override
    protected void onDestroy() {
        // The player is released before the base teardown, and a final "1" status is then sent for
        // whatever previousTaskId holds at the last known position.
        if (mediaPlayerView != null) {
            mediaPlayerView.onDestroy();
        }
        super.onDestroy();
        upLoadStatus("1");
    }
}
