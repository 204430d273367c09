/*
 * Plays the video of a picked course task and lists the task's extra blocks below it in a
 * collapsing layout. initView reads the intent extras and builds the views and controllers;
 * subScribeUI loads the course name and album, then the task package that fills the title-bar
 * picker. Each pick closes statistics for the previous task and uploads its video progress if it
 * was a section. It then loads the section, opens a web exam or shows a toast, by type.
 * previousTaskId, currentTaskType and currentPosition are shared by the picker, video observer,
 * exam dialog and onDestroy to decide which progress and statistics are sent.
 */
package cn.solneza.com.version3.newstudy;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.cons.CommenStrings;
import cn.solneza.bizlib.cons.ConstantSet;
import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.R;
import cn.solneza.com.bean.newstudy.ItemTaskInfo;
import cn.solneza.com.decoration.LinearDecoration8;
import cn.solneza.com.newstudy.MediaPlayerView;
import cn.solneza.com.newstudy.PackageViewModel;
import cn.solneza.com.newstudy.askreply.AskReplyViewModel;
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
import cn.solneza.com.version3.cache.CacheDataHelper;
import cn.solneza.netimpl.RetrofitManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;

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
import org.solrinix.simpleview.view.NormalBaseActivity;

/**
 * Reached through the router path below; it also acts as a dialog dismiss listener so that closing
 * a dialog restarts playback.
 */
@Route(path = "/cloud/ac/new/task")
public class StudyActivityV3 extends NormalBaseActivity implements DialogInterface.OnDismissListener {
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
    private ConstraintLayout bottomBar;
    private FancyButton cancelFb;
    private FancyButton commitFb;
    private EditText replyActiveEd;
    private TextView askTb;
    private TextView cacheTb;
    private AskReplyViewModel askReplyViewModel;
    private MediaPlayerView mediaPlayerView;
    private FrameLayout mLocationFl;
    private ImageView mPositionIv;


    TitleBarControllerV2 titleBarController;
    LocationController locationController;
    UploadController uploadController;
    AnalysisController analysisController;
    LinearLayoutManager manager;
    TaskController taskController;
    private PracticeListBean practiceListBean;
    PractiseController practiseController;
    PackageViewModel packageViewModel;
    MultiTypeAdapter multiTypeAdapter;
    GuideReadingViewBinder guideReadingViewBinder;
    ThinkViewBinder thinkViewBinder;

    private LinearLayout rootLy;

    /**
     * Filled from intent extras by the generated injector in initView; an absent extra leaves null
     * here, not the empty default.
     */
    @Autowired
    String className = "";
    @Autowired
    String moocId = "";
    @Autowired
    String classId = "";
    /**
     * Overwritten with the picked item's bind id after each successful load; used as the item id
     * for questions, Think entries and the picker's initial selection.
     */
    @Autowired
    String itemId = "";
    String bindId = "";
    private String currentVideoItemId = "";
    /**
     * Last playback position in milliseconds from the video observer; upLoadStatus turns it into
     * seconds, and each new pick resets it to 0.
     */
    private int currentPosition = 0;
    /**
     * Type of the last picked task; only "section" (any case) allows progress upload on a new pick
     * or on destroy, and player resume in onPostResume. Starts empty so nothing uploads before the
     * first pick.
     */
    private String currentTaskType = "";
    private String currentBindId = "";
    private String previousTaskType = "section";
    /**
     * Despite the name, holds the bind id of the task picked most recently; it is cleared when the
     * video completes or the exam closes, which stops a second progress upload for that task.
     */
    private String previousTaskId = "";

    /**
     * True once a video was handed to the player and false after it completes; the app-bar scroll
     * listener restarts playback only while it is true.
     */
    private boolean canReplay;
    /**
     * Course album from the course-info request, passed on to the cache screen.
     */
    private String album = "";
    /**
     * Subscription of the course-info request, disposed in onDestroy.
     */
    private Disposable moocDisposable;
    private BottomSheetDialog bottomSheetDialog;
    List<String> locations = new ArrayList<>();

    /**
     * Questions of the current exercise whose is_work flag is not 1, rebuilt by
     * checkPractiseStatus and handed to the practise controller.
     */
    List<ItemTaskInfo.DataBean.AdditionalBean.ExerciseBean.QsListBean> copy = new ArrayList<>();

    TaskPackageBean taskPackageBean;

    /**
     * The one list instance the adapter shows; setContentData clears and refills it in place.
     */
    Items items = new Items();

    @Override
    protected int getLayoutId() {
        return R.layout.ab_ab_newstudy_v3;
    }

    @Override
    protected boolean getImmersiveStatus() {
        return false;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run first: it fills the Autowired fields that the rest of setup and the later
        // requests read.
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
        bottomBar = (ConstraintLayout) findViewById(R.id.bottom_bar);
        cancelFb = (FancyButton) findViewById(R.id.cancel_fb);
        commitFb = (FancyButton) findViewById(R.id.commit_fb);
        replyActiveEd = (EditText) findViewById(R.id.reply_active_ed);
        askTb = (TextView) findViewById(R.id.ask_tb);
        cacheTb = (TextView) findViewById(R.id.cache_tb);
        askReplyViewModel = ViewModelProviders.of(this).get(AskReplyViewModel.class);
        mLocationFl = (FrameLayout) findViewById(R.id.location_fl);

        // The player view is created and attached before initMediaListener registers its observer
        // on it.
        mediaPlayerView = new MediaPlayerView(this);
        mVideocontainerFl.addView(mediaPlayerView.getView());
        mediaPlayerView.setTopSpace(8);
        mediaPlayerView.setDownLoadIcon(View.GONE);
        mediaPlayerView.hideBufferView();


        // The picker callback uses packageViewModel, which is created only in subScribeUI; picks
        // can only come after the package data loaded there.
        initTitleBarController(mSessionFl);
        initRecyclerView();
        initMediaListener();
        initUploadController();
        initTaskController();
        initPractiseController();
        initAnalysisController();
        initLocationController();


        rootLy = findViewById(R.id.root_ly);
    }


    private void initAnalysisController() {
        analysisController = new AnalysisController();
    }


    private void initLocationController() {
        locationController = new LocationController(this, mLocationFl);
        // A tap in the location sheet scrolls the list to that block and then closes the sheet.
        locationController.setLocationCallBack(new LocationController.LocationCallBack() {
            @Override
            public void onClick(int position) {
                move2Postion(position);
                locationController.closeSheet();

            }
        });
    }

    private void move2Postion(int position) {
        // Offset 0 puts the chosen item at the top of the list; stack-from-end then stays set on
        // the manager for every later layout.
        manager.scrollToPositionWithOffset(position, 0);
        manager.setStackFromEnd(true);
    }


    private void initPractiseController() {
        practiseController = new PractiseController();
    }


    private void initRecyclerView() {
        // The adapter starts on the empty shared list; the item binders are registered in
        // setContentData before its first refresh.
        multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.setItems(items);
        manager = new TopLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerview.setLayoutManager(manager);
        mRecyclerview.addItemDecoration(new LinearDecoration8(this, false));
        mRecyclerview.setAdapter(multiTypeAdapter);
    }

    private void initTitleBarController(FrameLayout sessionLy) {
        titleBarController = new TitleBarControllerV2(sessionLy);
        titleBarController.setItemCallBack(new ItemChooseCallBack() {
            @Override
            public void onItemClick(String bindId, String itemName, String taskId, String taskType, String exammId) {

                // Uploads the statistics gathered so far for the user, then starts a session under
                // the old id; the start at the end of this method replaces it with the new id.
                doStatistic(false, previousTaskId);
                // Example: section "A" is open and an exam is picked, so progress for "A" is
                // uploaded at currentPosition. previousTaskId then becomes the exam id and the
                // type becomes "exam", so the next pick uploads nothing.
                if (!TextUtils.isEmpty(previousTaskId) && currentTaskType.equalsIgnoreCase("section")) {
                    // Skipped when no section task is open. The position is then reset so that a
                    // later task does not report it.
                    upLoadStatus("1");
                }
                currentPosition = 0;

                previousTaskId = bindId;
                currentTaskType = taskType;

                doStatistic(true, previousTaskId);
                // Types are compared ignoring case; any other type only updates the ids and
                // statistics above.
                if (taskType.equalsIgnoreCase("section")) {
                    getItemTaskInfo(classId, bindId);
                } else if (taskType.equalsIgnoreCase("exam")) {
                    // Unlike the section path, the exam path closes the picker before loading
                    // anything.
                    titleBarController.DialogDismiss();
                    setExamData(exammId);
                } else if (taskType.equalsIgnoreCase("work")) {
                    // Work tasks get only a toast, yet previousTaskId and currentTaskType already
                    // point to them.
                    ToastUtils.showShort("请至web端完成项目任务");
                }
            }
        });
    }

    private void getItemTaskInfo(String classId, String bindId) {

        // Asynchronous: the picker is closed only on success, and a failure leaves the screen on
        // the previous content while previousTaskId already names the new task.
        packageViewModel.getItemTaskInfo(classId, bindId, new IResponseCallBack<ItemTaskInfo>() {

            @Override
            public void onSuccsess(ItemTaskInfo result) {
                // bindId here is the parameter, so itemId becomes the picked item's id for later
                // questions and Think entries.
                itemId = bindId;
                StudyActivityV3.this.bindId = StudyActivityV3.this.bindId;
                // result.getData() and its additional block are dereferenced without checks, so
                // the response must carry both. The video loads only when a section block exists,
                // and practice data only when the question list exists.
                setLocationData(result.getData().getAdditional());
                if (result.getData().getSection() != null) {
                    setVideoData(result.getData().getInfo(), result.getData().getSection());
                }
                if (result.getData().getAdditional().getExercise() != null && result.getData().getAdditional().getExercise().getQs_list() != null) {
                    setPractiseData(result.getData().getAdditional().getExercise(), bindId);
                }
                setContentData(result.getData().getAdditional());
                titleBarController.DialogDismiss();
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    /**
     * 统计空缺的内容块，至少四块为空时隐藏定位按钮
     *
     * @param additional
     */
    private void setLocationData(ItemTaskInfo.DataBean.AdditionalBean additional) {
        // Counts missing blocks out of five. Example: desc and read empty, think null, files
        // present and three questions give count 3, so the button stays visible. Four or five
        // missing hide it with INVISIBLE, which keeps its space. The sheet is filled either way.
        int count = 0;

        // An empty string counts as missing here, while setContentData adds desc and read whenever
        // they are non-null, so an empty description still gets a list entry.
        if (TextUtils.isEmpty(additional.getDesc())) {
            count++;
        }

        if (TextUtils.isEmpty(additional.getRead())) {
            count++;
        }

        if (additional.getThink() == null) {
            count++;
        }
        if (additional.getExercise() == null || additional.getExercise().getQs_list() == null || additional.getExercise().getQs_list().isEmpty()) {
            count++;
        }
        if (additional.getDownload_file() == null || additional.getDownload_file().isEmpty()) {
            count++;
        }
        if (count >= 4) {
            mPositionIv.setVisibility(View.INVISIBLE);
        } else {
            mPositionIv.setVisibility(View.VISIBLE);
        }
        locationController.init(additional);
    }

    /**
     * 练习
     *
     * @param exercise
     * @param bindId
     */
    private void setPractiseData(ItemTaskInfo.DataBean.AdditionalBean.ExerciseBean exercise, String bindId) {
        if (exercise == null || exercise.getQs_list() == null) return;
        // If every question has is_work 1, the analysis controller gets the full exercise;
        // otherwise only the questions still open in copy are practised. Example: three questions,
        // two with is_work 1, so copy keeps one and status is false.
        boolean status = checkPractiseStatus(exercise);
        if (status) {
            analysisController.init(exercise, bindId);
        } else {
            practiseController.initPractiseData(copy, bindId);
        }

    }

    /**
     * 检测所有的work 以便决定练习和解析
     *
     * @param exercise
     * @return
     */
    private boolean checkPractiseStatus(ItemTaskInfo.DataBean.AdditionalBean.ExerciseBean exercise) {
        // index counts questions with is_work 1; copy starts as a full copy of the list and loses
        // those entries.
        int index = 0;
        copy.clear();
        copy.addAll(exercise.getQs_list());

        // Walking from the end means each remove(i) on copy hits the same question as in the
        // source list, because only later indices have shifted.
        for (int i = exercise.getQs_list().size() - 1; i >= 0; i--) {


            if (exercise.getQs_list().get(i).getIs_work() == 1) {
                index++;
                copy.remove(i);
            }


        }


        // An empty question list gives 0 == 0, so it is treated as fully done and goes to
        // analysis.
        return index == exercise.getQs_list().size();
    }


    private void setContentData(ItemTaskInfo.DataBean.AdditionalBean additional) {

        // The list is rebuilt in a fixed order: guide text, reading, think question, exercise
        // (only with at least one question), files, then a trailing Space.
        items.clear();

        if (additional.getDesc() != null) {
            items.add(new GuideReading(additional.getDesc(), "章节导读"));
        }
        if (additional.getRead() != null) {
            items.add(new GuideReading(additional.getRead(), "拓展阅读"));
        }
        if (additional.getThink() != null) {
            items.add(new Think(additional.getThink(), "思考题", itemId));
        }

        if (additional.getExercise() != null && additional.getExercise().getQs_list() != null && !additional.getExercise().getQs_list().isEmpty()) {
            items.add(new GuideReading(additional.getExercise(), "练习"));
        }
        if (additional.getDownload_file() != null) {
            items.add(new GuideReading(additional.getDownload_file(), "资料"));
        }
        items.add(new Space());

        // New binders and callbacks are made on every load. Both callbacks pause the video while a
        // practice or analysis dialog advances and restart it when the dialog closes. The
        // controllers show what setPractiseData gave them.
        guideReadingViewBinder = new GuideReadingViewBinder();
        guideReadingViewBinder.setPractiseCallBack(new GuideReadingViewBinder.PractiseCallBack() {
            @Override
            public void doPractise(ItemTaskInfo.DataBean.AdditionalBean.ExerciseBean exercise) {

                practiseController.showPractise(getSupportFragmentManager(), new ExamDialogFragment.ActionCallBack() {
                    @Override
                    public void doNext() {
                        if (mediaPlayerView != null)
                            mediaPlayerView.doPause();
                    }

                    @Override
                    public void onDissmiss() {
                        if (mediaPlayerView != null)
                            mediaPlayerView.doStart();
                    }
                });

            }

            @Override
            public void doAnalys(ItemTaskInfo.DataBean.AdditionalBean.ExerciseBean exercise) {

                analysisController.showPractise(getSupportFragmentManager(), new ExamDialogFragment.ActionCallBack() {
                    @Override
                    public void doNext() {
                        if (mediaPlayerView != null)
                            mediaPlayerView.doPause();
                    }

                    @Override
                    public void onDissmiss() {
                        if (mediaPlayerView != null)
                            mediaPlayerView.doStart();
                    }
                });
            }
        });

        multiTypeAdapter.register(GuideReading.class, guideReadingViewBinder);
        thinkViewBinder = new ThinkViewBinder();

        multiTypeAdapter.register(Think.class, thinkViewBinder);

        multiTypeAdapter.register(Space.class, new SpaceViewBinder());

        // The same list instance is set again and fully refreshed, because items was changed in
        // place.
        multiTypeAdapter.setItems(items);
        multiTypeAdapter.notifyDataSetChanged();

    }

    private void setVideoData(ItemTaskInfo.DataBean.InfoBean info, ItemTaskInfo.DataBean.SectionBean section) {

        // Plays if the network rule allows it or the video is already cached. Otherwise a toast is
        // shown, the settings screen opens and canReplay keeps its old value. A missing user or
        // env id sends an empty env id.
        if (isNetWorkValid() || isCachedVideo(section.getVideo().getVideo_value())) {
            VideoInfoWrapper infoWrapper = new VideoInfoWrapper();
            infoWrapper.setVideoType("CC");
            infoWrapper.setEncryptType(section.getVideo().getVideo_config());
            infoWrapper.setVideoId(section.getVideo().getVideo_value());
            infoWrapper.setTitle(info.getItem_name());
            infoWrapper.setEvn_id(ConstantSet.user != null && ConstantSet.user.getEnv_id() != null ? ConstantSet.user.getEnv_id() : "");

            mediaPlayerView.setVideoData(infoWrapper);
            canReplay = true;
        } else {
            ToastUtils.showShort("请关闭wifi下播放视频选项~播放视频注意流量消耗~");
            ARouter.getInstance().build("/cloud/ac/center/setting").navigation(this);
        }


    }

    private boolean isCachedVideo(String videoValue) {
        return CacheDataHelper.isCached(videoValue);
    }

    /**
     * Reads the "wifi" entry from the disk cache. "1" (any case) means wifi-only playback, so the
     * result is whether wifi is available. A missing entry, any other value or an exception allows
     * playback. Example: "1" on mobile data gives false.
     */
    private boolean isNetWorkValid() {
        try {
            if (CacheDiskUtils.getInstance().getString("wifi") != null) {
                boolean open = CacheDiskUtils.getInstance().getString("wifi").equalsIgnoreCase("1");
                if (open) {
                    return NetworkUtils.isWifiAvailable();
                } else {
                    return true;
                }
            } else {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }

    }

    /**
     * Pauses the video and opens the exam page unless isDialogShow says one is already open.
     * Closing it clears the flag, closes statistics and empties previousTaskId, so a later pick or
     * onDestroy does not upload section progress.
     */
    private void setExamData(String examId) {
        String usl = CommenStrings.EXAM_URL + examId;

        if (mediaPlayerView != null)
            mediaPlayerView.doPause();
        if (!isDialogShow) {
            WebViewManager.doExam(this, usl, new WebViewCallBack() {
                @Override
                public void onDissmiss() {
                    isDialogShow = false;
                    doStatistic(false, previousTaskId);
                    previousTaskId = "";
                }
            });
            isDialogShow = true;
        }
    }

    private void initTaskController() {
        taskController = new TaskController();
    }

    private void initUploadController() {
        uploadController = new UploadController();
    }

    /**
     * Positions arrive in milliseconds. ItemTimePos keeps whole seconds as a shared string, e.g.
     * 65432 ms gives "65", later sent as the question time.
     */
    private void initMediaListener() {
        mediaPlayerView.setVideoObserver(new MediaPlayerView.VideoObserver() {
            @Override
            public void onUpdata(int position) {
                currentPosition = position;
                ConstantSet.ItemTimePos = position / 1000 + "";

            }

            @Override
            public void onCompletion(boolean status) {
                // On completion progress is sent as state "2", and previousTaskId is cleared so a
                // later pick or onDestroy does not upload state "1" for the same task.
                upLoadStatus("2");
                doStatistic(false, previousTaskId);
                previousTaskId = "";

                canReplay = false;
            }

            @Override
            public void onSeek() {
                hideBottomCover();
            }

            @Override
            public void download() {
                // Opens the cache screen with the same extras as the cache button.
                ARouter.getInstance().build("/cloud/ac/cache/sessions").withString("classId", classId).withString("className", className).withString("album", album).withString("moocId", moocId).navigation(StudyActivityV3.this);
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
        askTb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ARouter.getInstance().build("/cloud/ac/study/ask").withString("itemId", itemId).withString("classId", classId).withString("questionDuration", ConstantSet.ItemTimePos).navigation(StudyActivityV3.this);
            }
        });

        // verticalOffset is 0 when fully expanded and goes negative in pixels as the bar scrolls
        // away. Below -200 playback pauses; strictly between -200 and 0 it restarts if canReplay.
        // Exactly 0 or -200 changes nothing.
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset < -200) {
                    mediaPlayerView.doPause();

                } else if (verticalOffset < 0 && verticalOffset > -200) {
                    if (canReplay)
                        mediaPlayerView.doStart();
                }
            }
        });

        mPositionIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                locationController.openSheet();
            }
        });

        commitFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCommitAsk();
            }
        });

        cancelFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(replyActiveEd);
                showHideAskBar(false);
            }
        });

        // Only gaining focus opens ask mode; cancel or a successful commit closes it.
        replyActiveEd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showHideAskBar(true);
                }
            }
        });

        cacheTb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ARouter.getInstance().build("/cloud/ac/cache/sessions").withString("classId", classId).withString("className", className).withString("album", album).withString("moocId", moocId).navigation(StudyActivityV3.this);
            }
        });

    }

    /**
     * Switches the bottom bar between ask mode (cancel and commit buttons, active background) and
     * normal mode (ask and cache buttons). Normal mode clears the text and focus; -1 is the color
     * int for opaque white.
     */
    private void showHideAskBar(Boolean show) {
        if (show) {
            cancelFb.setVisibility(View.VISIBLE);
            commitFb.setVisibility(View.VISIBLE);
            askTb.setVisibility(View.GONE);
            cacheTb.setVisibility(View.GONE);
            bottomBar.setBackgroundColor(getResources().getColor(R.color.crf0f0f7));
            replyActiveEd.setBackground(getResources().getDrawable(R.drawable.quickask_active_bg));
        } else {

            cancelFb.setVisibility(View.GONE);
            commitFb.setVisibility(View.GONE);
            askTb.setVisibility(View.VISIBLE);
            cacheTb.setVisibility(View.VISIBLE);
            replyActiveEd.clearFocus();
            bottomBar.setBackgroundColor(-1);
            replyActiveEd.setBackground(getResources().getDrawable(R.drawable.quickask_bg));
            replyActiveEd.setText("");
            replyActiveEd.setHint("简要描述你的问题");
            replyActiveEd.clearFocus();
        }

    }

    private void doCommitAsk() {
        // An empty itemId means no item has loaded yet, so asking is refused with a toast. Blank
        // or space-only text returns silently.
        if ("".equalsIgnoreCase(itemId)) {
            ToastUtils.showShort("请开始一个任务");
            return;
        }
        if (replyActiveEd.getText().toString().trim().isEmpty()) return;
        // Sends the trimmed text and the current time string. On failure nothing changes, so the
        // bar stays in ask mode with the text kept.
        askReplyViewModel.commitQuestion(classId, itemId, replyActiveEd.getText().toString().trim(), ConstantSet.ItemTimePos, new IResponseCallBack<String>() {
            @Override
            public void onSuccsess(String result) {
                KeyboardUtils.hideSoftInput(replyActiveEd);
                showHideAskBar(false);
            }

            @Override
            public void onFailed(String msg) {

            }
        });

    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        // The header shows the intent's className; the name fetched later does not update it.
        mHeadTitle.setText(className + "");
        // Created here because getPackageInfo and getItemTaskInfo both call it.
        packageViewModel = ViewModelProviders.of(this).get(PackageViewModel.class);
        getMoocInfo();
    }

    private void getMoocInfo() {
        // Runs on the io scheduler and delivers on the main thread. The package load follows in
        // every case (status 1, other status with its message toasted, or error), so the picker is
        // filled even without a course name.
        RetrofitManager.getInstance().createService(CloudApi.getMoocNameAlbum.class).getMoocNameAlbum(moocId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MoocInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                moocDisposable = d;
            }

            @Override
            public void onNext(MoocInfo moocInfo) {
                if (1 == moocInfo.getStatus()) {
                    // The fetched name and album only reach the cache-screen routes.
                    className = moocInfo.getData().getMooc_name();
                    album = moocInfo.getData().getMooc_album();
                } else {
                    ToastUtils.showShort(moocInfo.getMessage());
                }
                getPackageInfo();

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                getPackageInfo();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    private void getPackageInfo() {

        // Failure is ignored; on success the package and the intent's itemId go to the title bar.
        packageViewModel.getPackageInfoV2(classId, ConstantSet.MajorId, new IResponseCallBack<TaskPackageBean>() {
            @Override
            public void onSuccsess(TaskPackageBean result) {
                taskPackageBean = result;
                setUpTitleBarV2(taskPackageBean);
            }

            @Override
            public void onFailed(String msg) {

            }
        });

    }

    private void setUpTitleBarV2(TaskPackageBean taskPackageBean) {

        titleBarController.initData(taskPackageBean, itemId);

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait: full width (-1) and 200 dp high, with the chrome and both system bars shown.
        // Landscape: both bars and the chrome are hidden and the container fills the screen. The
        // player is notified in both cases.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, SizeUtils.dp2px(200));
            mVideocontainerFl.setLayoutParams(params);
            setViewVisibility(true);
            mediaPlayerView.setTopSpace(8);
            BarUtils.setNavBarVisibility(this, true);

            BarUtils.setStatusBarVisibility(this, true);

        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            BarUtils.setNavBarVisibility(this, false);
            BarUtils.setStatusBarVisibility(this, false);
            setViewVisibility(false);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
            mVideocontainerFl.setLayoutParams(params);
        }
        mediaPlayerView.onConfigurationChanged(newConfig);
    }

    /**
     * In portrait the video bar gets the scroll flag, so it scrolls away with the list and drives
     * the offset listener. In landscape it gets only enter-always, without scroll, so it stays in
     * place.
     */
    private void setViewVisibility(Boolean show) {
        if (show) {
            mToolbar.setVisibility(View.VISIBLE);
            mSessionFl.setVisibility(View.VISIBLE);
            mRecyclerview.setVisibility(View.VISIBLE);
            mStatusbar.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            AppBarLayout.LayoutParams params = new AppBarLayout.LayoutParams(-1, -1);
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
            mVideoBarRl.setLayoutParams(params);
        } else {
            mToolbar.setVisibility(View.GONE);
            mSessionFl.setVisibility(View.GONE);
            mRecyclerview.setVisibility(View.GONE);
            mStatusbar.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            AppBarLayout.LayoutParams params = new AppBarLayout.LayoutParams(-1, -1);
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
            mVideoBarRl.setLayoutParams(params);
        }
    }


    /**
     * Set while an exam page is open, so repeated picks cannot open a second one.
     */
    private boolean isDialogShow = false;

    private void hideBottomCover() {
        mBottomCover.setVisibility(View.GONE);
    }

    private void showBottomCover() {
        mBottomCover.setVisibility(View.VISIBLE);
    }


    /**
     * State "2" (completed) adds one second after truncating; other states only truncate. Example:
     * 59800 ms sends "59" for "1" and "60" for "2". A NullPointerException from the upload is
     * printed and dropped.
     */
    private void upLoadStatus(String state) {
        // 上传当前任务的视频播放进度（秒）
        try {


            if ("2".equalsIgnoreCase(state)) {
                uploadController.uploadStatus(previousTaskId, (currentPosition / 1000 + 1) + "", state);
            } else {
                uploadController.uploadStatus(previousTaskId, (currentPosition / 1000) + "", state);
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * true only starts a session for sessionId. false first uploads the collected statistics under
     * the logged-in user id, then starts a session for sessionId.
     */
    private void doStatistic(boolean state, String sessionId) {

        if (state) {
            StatisticManager.getInstance().onStart(sessionId);
        } else {
            StatisticManager.getInstance().onUpLoad(LoginManager.getInstance().getUserId());
            StatisticManager.getInstance().onStart(sessionId);

        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back only returns to portrait; it leaves the screen only from portrait.
        if (!ScreenUtils.isPortrait()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }

    }


    /**
     * Any dialog that reports here restarts the video when closed.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (mediaPlayerView != null)
            mediaPlayerView.doStart();
    }


    @Override
    protected void onPostResume() {
        StatisticManager.getInstance().onResume();
        // Only a section task resumes the player; statistics resume for every type.
        if (currentTaskType.equalsIgnoreCase("section")) {
            if (mediaPlayerView != null)
                mediaPlayerView.onResume();
        }
        super.onPostResume();
    }

    @Override
    protected void onPause() {
        // The player is paused before the base class pauses.
        if (mediaPlayerView != null)
            mediaPlayerView.onPause();
        super.onPause();
        StatisticManager.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mediaPlayerView != null)
            mediaPlayerView.onStop();
    }

    @Override
    protected void onDestroy() {
        // Disposing the course-info request stops its callbacks from running after destroy.
        if (moocDisposable != null)
            moocDisposable.dispose();
        if (mediaPlayerView != null)
            mediaPlayerView.onDestroy();

        super.onDestroy();
        // Runs after the player is destroyed and uses the last stored currentPosition, so an open
        // section still reports its progress as state "1".
        if (!previousTaskId.isEmpty() && currentTaskType.equalsIgnoreCase("section")) {
            upLoadStatus("1");
        }
        StatisticManager.getInstance().onDestory();
    }
}
