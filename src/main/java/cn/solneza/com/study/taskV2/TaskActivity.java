/*
 * Hosts one course's task page: a video player on top and a task list fragment below, where
 * picking a task plays its video or opens an exam, micro-course or PDF page in a web view. While a
 * video plays, each progress report is turned into whole seconds and checked against the sorted
 * question times fetched for that video; at a matching second it calls changePlayStatus and shows
 * the question dialog. previousTaskId and previousTaskType carry the open task across task
 * switches, completion and destroy, so its viewing time and watch status are uploaded before the
 * next task replaces it. Orientation changes resize the player and show or hide the list.
 */
package cn.solneza.com.study.taskV2;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.solneza.bizlib.cons.CommenStrings;
import cn.solneza.bizlib.cons.ConstantSet;
import cn.solneza.bizlib.pojo.RootDataBean;
import cn.solneza.bizlib.pojo.task.EVDoTaskSmallCourseBean;
import cn.solneza.bizlib.pojo.task.EventExamInfo;
import cn.solneza.bizlib.pojo.task.PDFMicor;
import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.utils.Md5Utils;
import cn.solneza.com.R;
import cn.solneza.com.newstudy.MediaPlayerView;
import cn.solneza.com.pojo.study.TaskPackageListBean;
import cn.solneza.com.pojo.study.ques.AllQsBean;
import cn.solneza.com.pojo.study.ques.MuiltyChoiceQsData;
import cn.solneza.com.pojo.study.ques.PracticeListBean;
import cn.solneza.com.pojo.study.ques.QsAnswer;
import cn.solneza.com.pojo.study.ques.QsBean;
import cn.solneza.com.pojo.study.ques.SingleChoiceQsData;
import cn.solneza.com.pojo.study.ques.TrueFalseQsData;
import cn.solneza.com.pojo.task.ExamTaskBean;
import cn.solneza.com.pojo.task.MicorBean;
import cn.solneza.com.pojo.task.PdfMicor;
import cn.solneza.com.pojo.task.TaskBase;
import cn.solneza.com.pojo.task.VideoTaskBean;
import cn.solneza.com.study.PracticeTime;
import cn.solneza.com.study.WebViewCallBack;
import cn.solneza.com.study.WebViewManager;
import cn.solneza.com.study.api.APICollection;
import cn.solneza.com.study.studypage.TaskCallBack;
import cn.solneza.com.study.studypage.TaskIndicateFragment;
import cn.solneza.com.study.video.exam.AnalysisDialogFragment;
import cn.solneza.com.study.video.exam.ExamDialogFragment;
import cn.solneza.com.study.video.model.VideoInfoWrapper;
import cn.solneza.com.ui.normal.fg.AWebView;
import cn.solneza.com.utils.StatisticManager;
import cn.solneza.netimpl.RetrofitManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.view.NormalBaseActivity;

@Route(path = "/cloud/ac/speed/task")
public class TaskActivity extends NormalBaseActivity implements DialogInterface.OnDismissListener {

    private LinearLayout rootLy;
    private FrameLayout activityLy;
    private FrameLayout videocontainerFl;
    private FrameLayout containerFl;
    private FrameLayout bottomCover;
    private FancyButton replyFb;
    private FancyButton continueFb;
    private FrameLayout topcontainerFl;
    private TextView practiceTv;

    private FragmentTransaction fragmentTransaction;
    private FragmentManager manager;

    private MediaPlayerView mediaPlayView;

    @Autowired
    String moocId = "";
    @Autowired
    String classId = "";
    @Autowired
    String itemId = "";
    /**
     * Item id of the task last picked in the list; doReplay, doNextTask and completion act on it,
     * and the shown code never clears it.
     */
    private String currentVideoItemId = "";
    /**
     * Last position reported by the player, kept unscaled; every use divides it by 1000 to get
     * whole seconds.
     */
    private int currentPosition = 0;
    /**
     * Second passed to the last handleTestV2 call, so a repeated report of it is recognised.
     */
    private int lastHandledSecond = -1;
    /**
     * Item type of the task last picked; onPostResume and onDestroy only touch the player or
     * upload status when it is section.
     */
    private String currentTaskType = "";
    private String currentBindId = "";
    /**
     * Type of the task whose statistics are still open, starting as section; a switch uploads
     * watch status 1 only when it is section.
     */
    private String previousTaskType = "section";
    /**
     * Id of the task whose viewing is still being counted, empty meaning none; completion and a
     * closed web page clear it, and doReplay restores it.
     */
    private String previousTaskId = "";
    private final String ANSWER = "answer";
    private final String TESTDOING = "doing";

    /**
     * True while a page opened by showTaskDialog or showTaskDialogAgent is up, so another tap
     * opens nothing until that page's callback resets it.
     */
    private boolean isDialogShow = false;

    private boolean isFirstUpLoad = true;

    TaskIndicateFragment indicateFragment;

    private PracticeListBean practiceListBean;
    PracticeTime practiceTime;

    /**
     * Distinct question times in seconds, ascending, built by distinctTime; entry i matches
     * allQsBeenList entry i.
     */
    List<Integer> timeList = new ArrayList<>();
    /**
     * Reminder seconds, each five before a question time above 6, handed to practiceTime.
     */
    List<Integer> notifyTimeList = new ArrayList<>();

    /**
     * Raw questions of the current video from the last successful fetch.
     */
    List<PracticeListBean.DataBean> testList;
    /**
     * One group per timeList entry, holding every question due at that second.
     */
    List<AllQsBean> allQsBeenList = new ArrayList<>();

    /**
     * Hold the last question data parsed by cockTestData; each QsBean also receives the object
     * parsed for it.
     */
    MuiltyChoiceQsData muiltyChoiceQsData;
    SingleChoiceQsData singleChoiceQsData;
    TrueFalseQsData trueFalseQsData;

    /**
     * Answer Dialog
     */
    ExamDialogFragment examDialogFragment;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before initNewContentFg, which copies moocId, classId and itemId into the list
        // fragment's arguments.
        ARouter.getInstance().inject(this);
        rootLy = findViewById(R.id.root_ly);
        activityLy = findViewById(R.id.activity_ly);
        videocontainerFl = findViewById(R.id.videocontainer_fl);
        containerFl = findViewById(R.id.container_fl);
        bottomCover = findViewById(R.id.bottom_cover);

        replyFb = findViewById(R.id.reply_fb);
        continueFb = findViewById(R.id.continue_fb);

        topcontainerFl = findViewById(R.id.topcontainer_fl);
        practiceTv = findViewById(R.id.practice_tv);

        // The player's view fills videocontainerFl; its observer is set right after so progress
        // and completion reach this activity.
        mediaPlayView = new MediaPlayerView(this);
        videocontainerFl.addView(mediaPlayView.getView());

        initMediaListener();

    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        initNewContentFg();
    }

    @Override
    protected void initEvent() {
        replyFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doReplay();
            }
        });
        continueFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doNextTask();
            }
        });
    }

    private void doReplay() {
        mediaPlayView.changePlayStatus();
        hideBottomCover();
        // Completion cleared previousTaskId; restoring it lets the next switch, completion or
        // destroy upload this video's time and status again.
        previousTaskId = currentVideoItemId;
    }

    private void doNextTask() {
        // Before the list fragment exists this does nothing and the cover stays visible.
        if (indicateFragment != null) {
            indicateFragment.doNextTask(currentVideoItemId);
            hideBottomCover();
        }
    }

    private void initMediaListener() {
        mediaPlayView.setVideoObserver(new MediaPlayerView.VideoObserver() {
            @Override
            public void onUpdata(int currentTime) {
                currentPosition = currentTime;
                // Only the whole-second value drives question checks; for example a report of
                // 65400 becomes 65.
                int time = currentTime / 1000;
                String t = "" + time;
                handleTestV2(time);
                // Published as a decimal string of whole seconds for other code that reads
                // ConstantSet.
                ConstantSet.ItemTimePos = t;
            }

            @Override
            public void onCompletion(boolean completion) {
                // Status 2 is sent for previousTaskId, so it must go out before the id is cleared
                // two lines down.
                upLoadStatus("2");
                // Uploads viewing time and restarts counting; clearing the id afterwards keeps a
                // later switch or destroy from sending this video again.
                doStatistic(false, previousTaskId);
                previousTaskId = "";
                showBottomCover();
                indicateFragment.doRefreshMiddleData(currentVideoItemId);
            }

            @Override
            public void onSeek() {
                // Any seek hides the replay and continue cover shown at completion.
                hideBottomCover();
            }

            @Override
            public void download() {

            }
        });
    }

    private void hideBottomCover() {
        bottomCover.setVisibility(View.GONE);
    }

    private void showBottomCover() {
        bottomCover.setVisibility(View.VISIBLE);
    }

    private void initNewContentFg() {
        Bundle extras = new Bundle();
        extras.putString("mooc_id", moocId);
        extras.putString("class_id", classId);
        extras.putString("item_id", itemId);
        indicateFragment = new TaskIndicateFragment();
        indicateFragment.setArguments(extras);
        // Added under tag fg with commitAllowingStateLoss, so the commit is not refused after
        // state has been saved; both callbacks are set right after.
        getSupportFragmentManager().beginTransaction().add(R.id.container_fl, indicateFragment, "fg").show(indicateFragment).commitAllowingStateLoss();
        indicateFragment.setTaskCallBack(new TaskCallBack() {
            @Override
            public void onItemClick(TaskPackageListBean.ListBean allItem, TaskPackageListBean.ListBean.PackageDatasArrBean itemItem, TaskBase taskBase) {
                performClick(allItem, itemItem, taskBase);
            }
        });
        indicateFragment.setAnalysis(new TaskIndicateFragment.DoAnalysis() {
            @Override
            public void openAnalysis(List<Integer> answers, QsBean qsBean) {
                initAnalysisDialog(answers, qsBean);
            }
        });
    }

    private void performClick(
            TaskPackageListBean.ListBean allItem,
            TaskPackageListBean.ListBean.PackageDatasArrBean item,
            TaskBase taskBase) {
        hideBottomCover();
        currentVideoItemId = item.getItem_id();
        currentTaskType = item.getItem_type();
        currentBindId = item.getBind_id();

        // When a task is still open, its statistics are flushed and, if it was a video, watch
        // status 1 is uploaded with the position still held from that video, before the new task
        // takes over.
        if (!previousTaskId.isEmpty() && !previousTaskId.equalsIgnoreCase("")) {
            doStatistic(false, previousTaskId);
            if (previousTaskType.equalsIgnoreCase("section")) {
                upLoadStatus("1");
            }

        }
        // From here on the picked task is the open one, and doStatistic(true) starts counting its
        // time.
        previousTaskType = currentTaskType;
        previousTaskId = item.getItem_id();

        doStatistic(true, item.getItem_id());

        if (currentTaskType.equalsIgnoreCase("section")) {
            // A section whose bean is not a VideoTaskBean changes neither the player nor the
            // question schedule.
            if (taskBase instanceof VideoTaskBean) {
                VideoTaskBean temp = (VideoTaskBean) taskBase;
                VideoInfoWrapper v = new VideoInfoWrapper();
                v.setVideoType("CC");
                v.setEncryptType(temp.getItem_datas().getVideo().getVideo_config());
                v.setVideoId(temp.getItem_datas().getVideo().getVideo_value());
                v.setTitle(temp.getItem_name());
                // Falls back to an empty environment id when no user or env id is set.
                v.setEvn_id(ConstantSet.user != null && ConstantSet.user.getEnv_id() != null ? ConstantSet.user.getEnv_id() : "");
                mediaPlayView.setVideoData(v);
                // Loads this video's question schedule by bind id; until the reply arrives the
                // earlier schedule stays in practiceTime.
                fetchPractiseData(temp.getBind_id());
            }
        } else if (currentTaskType.equalsIgnoreCase("exam")) {
            // Exam, micor and pdfmicor each cast taskBase to their own bean type, so the bean must
            // match the item type or the cast throws.
            ExamTaskBean examTaskBean = (ExamTaskBean) taskBase;
            EventExamInfo info = new EventExamInfo();
            info.setItem_id(item.getItem_id());
            info.setExam_vid(item.getItem_vid());
            info.setH5link(item.getH5link());
            // Missing exam data leaves time, count and score unset, but the exam page still opens.
            try {
                info.setExam_time(examTaskBean.getItem_datas().getExam().getExam_time());
                info.setExam_Count(examTaskBean.getItem_datas().getExam().getNum_count());
                info.setExam_TotalScore(examTaskBean.getItem_datas().getExam().getTotal_score());
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            goExam(info);
        } else if (currentTaskType.equalsIgnoreCase("micor")) {
            MicorBean mic = (MicorBean) taskBase;
            EVDoTaskSmallCourseBean b = new EVDoTaskSmallCourseBean();
            b.setItem_id(mic.getItem_id());
            // The course id comes from the H5 link and is later appended to the exam base URL.
            b.setMicor_id(mic.getH5link());
            b.setItem_album(mic.getItem_album());
            showMicor(b);
        } else if (currentTaskType.equalsIgnoreCase("pdfmicor")) {
            PdfMicor pdfMicor = (PdfMicor) taskBase;
            PDFMicor pdfInfo = new PDFMicor();
            pdfInfo.setItem_id(pdfMicor.getItem_id());
            pdfInfo.setPdf_id(pdfMicor.getH5link());
            pdfInfo.setItem_album(pdfMicor.getItem_album());
            showPdfMicor(pdfInfo);
        }
    }

    /*迷你考核分析框*/
    private void initAnalysisDialog(List<Integer> answers, QsBean qsBean) {
        // Opens a question's analysis over the page; changePlayStatus is called on open and again
        // on dismiss, and dismiss pops the back-stack entry added by showFg.
        AnalysisDialogFragment examDialogFragment = new AnalysisDialogFragment();
        examDialogFragment.setActionCallBack(new ExamDialogFragment.ActionCallBack() {
            @Override
            public void onDissmiss() {
                BarUtils.setNavBarVisibility(TaskActivity.this, true);
                mediaPlayView.changePlayStatus();
                // manager is assigned in showFg, which runs before this dialog can be dismissed.
                if (manager.getBackStackEntryCount() >= 1) {
                    manager.popBackStack();
                }
            }

            @Override
            public void doNext() {

            }
        });
        cookFgData(examDialogFragment, ANSWER, qsBean, answers);
        showFg(examDialogFragment);
        mediaPlayView.changePlayStatus();
    }

    private void showFg(AnalysisDialogFragment fg) {
        // Replaces what is in activity_ly and records a back-stack entry, so Back or popBackStack
        // returns to the earlier content.
        manager = getSupportFragmentManager();
        fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.replace(R.id.activity_ly, fg)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    private void cookFgData(AnalysisDialogFragment examDialogFragment, String type, QsBean qsBean, List<Integer> answers) {
        // Question and answers travel as JSON strings under ques and answer; any type other than
        // doing is stored as answer.
        Bundle b1 = new Bundle();
        b1.putString("ques", GsonUtils.getInstance().toJson(qsBean));
        if (type.equalsIgnoreCase(TESTDOING)) {
            b1.putString("type", TESTDOING);
        } else {
            b1.putString("type", ANSWER);
        }
        b1.putString("answer", GsonUtils.getInstance().toJson(answers));
        examDialogFragment.setArguments(b1);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait gives a 200 dp player with list and bars visible; landscape makes the player
        // fill the screen and hides the list and both bars.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    SizeUtils.dp2px(200f));
            videocontainerFl.setLayoutParams(params);

            containerFl.setVisibility(View.VISIBLE);

            invokeActionBar(true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            invokeActionBar(false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            videocontainerFl.setLayoutParams(params);
            containerFl.setVisibility(View.GONE);
        }
        // The player learns of the change only after the containers have been resized.
        mediaPlayView.onConfigurationChanged(newConfig);
    }

    private void invokeActionBar(boolean isPort) {
        if (isPort) {
            BarUtils.setNavBarVisibility(this, true);
            BarUtils.setStatusBarVisibility(this, true);
        } else {
            BarUtils.setNavBarVisibility(this, false);
            BarUtils.setStatusBarVisibility(this, false);
        }
    }

    private void goExam(EventExamInfo info) {
        /**
         *  跳转考试页面   info包含考试vid
         */
        showTaskDialog(CommenStrings.EXAM_URL + info.getH5link(), "考试");
    }

    private void showMicor(EVDoTaskSmallCourseBean bean) {
        // Appends the user id as a user_id parameter after an ampersand.
        showTaskDialogAgent(CommenStrings.EXAM_URL + bean.getMicor_id() + "&user_id=" + LoginManager.getInstance().getUserId(), "微课");

    }

    private void showPdfMicor(PDFMicor bean) {
        showTaskDialogAgent(CommenStrings.EXAM_URL + bean.getPdf_id() + "&user_id=" + LoginManager.getInstance().getUserId(), "PDF");
    }

    AWebView aWebView;
    FragmentManager fm;
    FragmentTransaction ft;

    /* WebViewManager 的代理：以 Fragment 形式在当前页打开 webView */
    private void showTaskDialogAgent(String url, String s) {
        // Web pages are shown only in portrait, so landscape is switched back first.
        if (!ScreenUtils.isPortrait()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (mediaPlayView != null) {
            mediaPlayView.hideBufferView();
            mediaPlayView.changeTask();
        }
        // isDialogShow is shared with showTaskDialog, so at most one page of either kind is opened
        // until its close callback runs.
        if (!isDialogShow) {
            Bundle arg = new Bundle();
            arg.putString("url", url);
            arg.putString("title", s);
            aWebView = new AWebView();
            aWebView.setArguments(arg);
            aWebView.setCallBack(new AWebView.CallBack() {
                @Override
                public void onFinish() {
                    // Closing the page flushes its viewing time and clears previousTaskId, so a
                    // later switch does not upload it again.
                    isDialogShow = false;

                    doStatistic(false, previousTaskId);

                    previousTaskId = "";
                }
            });
            fm = getSupportFragmentManager();
            ft = fm.beginTransaction();

            // Added on top of activity_ly with a back-stack entry; the video container is left in
            // place.
            ft.add(R.id.activity_ly, aWebView).addToBackStack(null).show(aWebView).commitAllowingStateLoss();
            isDialogShow = true;
        }
    }
    /*展示考试H5*/

    private void showTaskDialog(String url, String title) {
        if (!ScreenUtils.isPortrait()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (mediaPlayView != null) {
            mediaPlayView.hideBufferView();
            mediaPlayView.changeTask();
        }
        if (!isDialogShow) {
            // WebViewManager shows the exam page; its dismiss callback does the same bookkeeping
            // as AWebView's onFinish.
            WebViewManager.doExam(this, url, new WebViewCallBack() {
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


    private void doStatistic(boolean isFirst, String item_id) {
        // isFirst only starts counting for item_id; otherwise the counted time is uploaded for the
        // current user first, then counting restarts for item_id.
        if (isFirst) {
            StatisticManager.getInstance().onStart(item_id);
        } else {
            StatisticManager.getInstance().onUpLoad(LoginManager.getInstance().getUserId());
            StatisticManager.getInstance().onStart(item_id);
        }
    }

    private void upLoadStatus(String status) {
        try {
            // Status 2 reports one second more than the position: 59800 gives 59 + 1 = 60, sent as
            // "60", while status 1 sends "59"; the addition runs before the string join because +
            // is evaluated left to right.
            if ("2".equalsIgnoreCase(status)) {
                upLoadWatchStatus(previousTaskId, currentPosition / 1000+ 1 + "", status);
            } else {
                upLoadWatchStatus(previousTaskId, currentPosition / 1000+ "", status);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /*向服务器更新阅读状态*/
    public void upLoadWatchStatus(String item_id, String time, String status) {
        // The signature is the MD5 of the header constant, the literal dotasksection, the user id
        // and item id joined; time and status are not part of it.
        String time_stamp = ConstantSet.MD5Header + "dotasksection" + LoginManager.getInstance().getUserId() + item_id;
        String sign = Md5Utils.md5(time_stamp);
        // Runs on the IO scheduler and delivers on the main thread; a status other than 1 shows
        // the server message, and network errors are dropped.
        RetrofitManager.getInstance().createService(APICollection.uploadWatchTime.class)
                .uploadWatchTime(item_id, LoginManager.getInstance().getUserId(), time, status, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RootDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(RootDataBean value) {
                        if (1 != value.status) {
                            ToastUtils.showShort(value.message);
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
     * 获取到数据，整理将要出的题目
     */
    private void fetchPractiseData(String bind_id) {
        // Without a logged-in user nothing is fetched and the earlier schedule stays.
        if (LoginManager.getInstance().getUserId() == null) {
            return;
        }
        RetrofitManager.getInstance().createService(APICollection.getPracticeList.class)
                .getPracticeList(bind_id, LoginManager.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RootDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RootDataBean value) {
                        try {
                            if (1 == value.status) {
                                // Round-trips the generic reply through JSON to read it as a
                                // PracticeListBean.
                                practiceListBean = GsonUtils.getInstance().fromJson(
                                        GsonUtils.getInstance().toJson(value),
                                        PracticeListBean.class);
                                // bind_id becomes each question's session id.
                                filterPListData(bind_id);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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


    private void filterPListData(String id) {
        // An empty list replaces testList and clears timeList, notifyTimeList, allQsBeenList and
        // practiceTime.
        if (practiceListBean.getData() == null || practiceListBean.getData().isEmpty()) {
            testList = new ArrayList<>();
            timeList.clear();
            notifyTimeList.clear();
            allQsBeenList.clear();
            practiceTime = new PracticeTime();
        } else {
            // Order matters: distinctTime fills timeList, which cockTestData then walks to build
            // allQsBeenList in the same order.
            testList = practiceListBean.getData();
            timeList.clear();
            notifyTimeList.clear();
            distinctTime(testList);
            allQsBeenList.clear();
            cockTestData(id);
        }
    }

    /*再次一一处理数据，然后获取到list*/
    private void cockTestData(String id) {
        // Builds one AllQsBean per distinct second, so allQsBeenList.get(i) holds all questions at
        // timeList.get(i); questions at 0:30 and 0:00:30 both land in the 30 group.
        for (int i = 0; i < timeList.size(); i++) {
            List<QsBean> qsBeanList = new ArrayList<>();
            int time = timeList.get(i);
            int size = testList.size();
            for (int j = 0; j < size; j++) {
                int singleTime = cookTime(testList.get(j).getA_time());
                if (time == singleTime) {
                    QsBean qsBean = new QsBean();
                    List<QsAnswer.Answer> answerList = new ArrayList<>();
                    qsBean.setUid(testList.get(j).getUid());
                    qsBean.setSession_id(id);
                    QsAnswer qsAnswer = new QsAnswer();
                    String unicodeData = testList.get(j).getQs_data();
                    String unicodeTitle = testList.get(j).getQs_all_content();
                    String unicodeAnswer = testList.get(j).getQs_answer();

                    // Tags and all whitespace are stripped before parsing, so the answer must
                    // still be a JSON string array afterwards; for example ["A","C"] gives two
                    // answers.
                    String data = filterUnicode(unicodeData);
                    String title = filterUnicode(unicodeTitle);
                    String answer = filterUnicode(unicodeAnswer);

                    String[] answers = GsonUtils.getInstance().fromJson(answer, String[].class);
                    for (String atemp : answers) {
                        QsAnswer.Answer a = new QsAnswer.Answer();
                        a.setAnswer(atemp);
                        answerList.add(a);
                    }
                    qsAnswer.setQsAnswerList(answerList);

                    String qs_type = testList.get(j).getQs_type();

                    // A question of any other type gets no choice data but is still added with its
                    // time, type, difficulty, title and answers.
                    if ("True_Or_False".equalsIgnoreCase(qs_type)) {
                        trueFalseQsData = GsonUtils.getInstance().fromJson(data, TrueFalseQsData.class);
                        qsBean.setTrueFalseQsData(trueFalseQsData);
                    } else if ("Multiple_Choice".equalsIgnoreCase(qs_type)) {
                        muiltyChoiceQsData = GsonUtils.getInstance().fromJson(data, MuiltyChoiceQsData.class);
                        qsBean.setMuiltyChoiceQsData(muiltyChoiceQsData);
                    } else if ("Single_Choice".equalsIgnoreCase(qs_type)) {
                        singleChoiceQsData = GsonUtils.getInstance().fromJson(data, SingleChoiceQsData.class);
                        qsBean.setSingleChoiceQsData(singleChoiceQsData);
                    }
                    qsBean.setA_time(testList.get(j).getA_time());
                    qsBean.setTime_sec(singleTime);
                    qsBean.setQs_type(testList.get(j).getQs_type());
                    qsBean.setQs_difficulty(testList.get(j).getQs_difficulty());
                    qsBean.setQs_all_content(title);
                    qsBean.setQsAnswer(qsAnswer);
                    qsBeanList.add(qsBean);
                }
            }
            AllQsBean allQsBean = new AllQsBean();
            allQsBean.setQsBeanList(qsBeanList);
            allQsBeenList.add(allQsBean);

        }
    }

    private void distinctTime(List<PracticeListBean.DataBean> data) {
        // Worked case: times 0:30, 0:12, 0:30, 0:05 give seconds 30, 12, 30, 5; duplicates drop to
        // 30, 12, 5, sorting gives timeList 5, 12, 30, and reminders are 7 and 25 since 5 is not
        // above 6.
        for (int i = 0; i < data.size(); i++) {
            int time = cookTime(data.get(i).getA_time());
            timeList.add(time);
        }
        List<Integer> newTemp = new ArrayList<>();
        Set<Integer> set = new HashSet<>();
        for (int i = 0; i < timeList.size(); i++) {
            if (set.add(timeList.get(i))) {
                newTemp.add(timeList.get(i));
            }
        }
        // timeList serves as scratch here, so it is cleared and refilled with the sorted distinct
        // seconds at the end.
        timeList.clear();
        Collections.sort(newTemp);
        for (int i = 0; i < newTemp.size(); i++) {
            int time = newTemp.get(i);
            if (time > 6) {
                notifyTimeList.add(time - 5);
            }
        }
        // A fresh PracticeTime replaces the previous schedule's.
        practiceTime = new PracticeTime();
        practiceTime.initSubList(notifyTimeList);
        timeList.addAll(newTemp);
    }

    /*时间处理*/
    private int cookTime(String time) {
        // Turns m:s or h:m:s into seconds, e.g. 2:05 gives 125 and 1:02:03 gives 3723; any other
        // number of parts gives 0, and a non-numeric part throws NumberFormatException.
        int sec = 0;
        /*分 秒*/
        if (time.split(":").length == 2) {
            int m = Integer.parseInt(time.split(":")[0]);
            int s = Integer.parseInt(time.split(":")[1]);
            if (m == 0) {
                sec = s;
            } else {
                sec = m * 60 + s;
            }
        }
        /*时 分 秒*/
        else if (time.split(":").length == 3) {
            int h = Integer.parseInt(time.split(":")[0]);
            int m = Integer.parseInt(time.split(":")[1]);

            int s = Integer.parseInt(time.split(":")[2]);
            if (h == 0) {
                if (m == 0) {
                    sec = s;
                } else {
                    sec = m * 60 + s;
                }
            } else {
                if (m == 0) {
                    sec = h * 60 * 60 + m * 60 + s;
                } else {
                    sec = h * 60 * 60 + m * 60 + s;
                }
            }
        }
        return sec;
    }

    /*去掉 HTML 标记和空白*/
    private String filterUnicode(String tempUnicode) {
        // For example <p>True or</p> false becomes Trueorfalse, because the pattern removes every
        // space, tab and newline left after the tags are dropped.
        CharSequence questionTitle_cs = Html.fromHtml(tempUnicode);
        String questionTitle = questionTitle_cs.toString();
        questionTitle = questionTitle.replaceAll("\\s*", "");
        return questionTitle;
    }

    private void handleTestV2(int position) {
        // Before the first schedule is built no hint or question is handled.
        if (practiceTime == null) {
            return;
        }
        // The hint text practiceTime returns for this second, if any, is shown; otherwise the hint
        // is hidden.
        PracticeTime practiceTimeo = practiceTime.getCurrentPractice(position);
        if (practiceTimeo != null) {
            practiceTv.setVisibility(View.VISIBLE);
            practiceTv.setText(practiceTimeo.getContent());
        } else {
            practiceTv.setVisibility(View.GONE);
        }
        // If this second equals the one handled just before, the match breaks out without
        // scheduling anything, so consecutive reports of one second act once.
        boolean repeated = position == lastHandledSecond;
        lastHandledSecond = position;
        int size = timeList.size();
        for (int i = 0; i < size; i++) {
            if (position != timeList.get(i)) {
                continue;
            } else {
                if (repeated) {
                    break;
                }
                // changePlayStatus runs one second later on activityLy's handler.
                activityLy.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mediaPlayView.changePlayStatus();
                    }
                }, 1000);
                // In landscape the screen is turned to portrait first and the dialog is posted 400
                // ms later; in portrait it opens at once.
                if (!ScreenUtils.isPortrait()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            activityLy.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showExamDialog(getPracticeIndex(position));
                                }
                            }, 400);
                        }
                    });
                } else {
                    showExamDialog(getPracticeIndex(position));
                }
                break;
            }
        }
    }

    private int getPracticeIndex(int position) {
        // Index of the second in timeList, or -1; comparing an Integer entry with the int position
        // unboxes it, so values are compared.
        int index = -1;
        int size = timeList.size();
        for (int i = 0; i < size; i++) {
            if (timeList.get(i) == position) {
                index = i;
                break;
            }
        }

        return index;
    }

    private void showExamDialog(int index) {
        // Nothing opens for an unknown second, an index with no question group, or while a
        // question dialog is already up.
        if (index == -1) {
            return;
        }
        if (index >= allQsBeenList.size()) {
            return;
        }
        if (examDialogFragment != null) {
            return;
        }
        examDialogFragment = new ExamDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("info", GsonUtils.getInstance().toJson(allQsBeenList.get(index).getQsBeanList()));
        examDialogFragment.setArguments(bundle);
        examDialogFragment.show(getSupportFragmentManager(), "exam");
        // doNext refetches the schedule for the current bind id, rebuilding timeList and
        // allQsBeenList; onDissmiss clears examDialogFragment so the next question time can open a
        // new one.
        examDialogFragment.setActionCallBack(new ExamDialogFragment.ActionCallBack() {
            @Override
            public void doNext() {
                fetchPractiseData(currentBindId);
            }

            @Override
            public void onDissmiss() {
                mediaPlayView.changePlayStatus();
                examDialogFragment = null;
                BarUtils.setNavBarVisibility(TaskActivity.this, true);
            }
        });
    }

    @Override
    protected void onPostResume() {
        StatisticManager.getInstance().onResume();
        // Only a video task resumes the player; while another task type is current, the player is
        // left as it is.
        if (currentTaskType.equalsIgnoreCase("section") && mediaPlayView != null) {
            mediaPlayView.onResume();
        }
        super.onPostResume();

    }

    @Override
    protected void onPause() {
        if (mediaPlayView != null) {
            mediaPlayView.onPause();
        }
        super.onPause();

        StatisticManager.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mediaPlayView != null) {
            mediaPlayView.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayView != null) {
            mediaPlayView.onDestroy();
        }
        super.onDestroy();
        // Runs after super.onDestroy: a video task still open is reported with status 1 and its
        // last position.
        if (!previousTaskId.isEmpty() && currentTaskType.equalsIgnoreCase("section")) {
            upLoadStatus("1");
        }
        StatisticManager.getInstance().onDestory();
    }

    @Override
    public void onBackPressed() {
        // In landscape, Back returns to portrait instead of leaving the page.
        if (!ScreenUtils.isPortrait()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Restores the navigation bar when a dialog reporting to this listener is dismissed.
        BarUtils.setNavBarVisibility(TaskActivity.this, true);
    }

    @Override
    protected boolean getImmersiveStatus() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ab_ac_task;
    }
}
