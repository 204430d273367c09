/*
 * Shows the answer analysis for the current study section as a list of questions, and hands a
 * tapped question to a host-supplied DoAnalysis. The session LiveData from the activity-scoped
 * TaskHelper drives it: each new session sets the bind id and reloads through
 * TaskContentViewModel.getAnalysis. A response with status 1 is turned by cockTestData into QsBean
 * objects, parsing question JSON, correct answers, user answers and time. transformTestData then
 * wraps each QsBean in a Question off the main thread and fills the shared items list. When a
 * question is tapped, the user's answers are mapped to option indexes before openAnalysis is
 * called.
 */
package cn.solneza.com.study.studypage.parentpager;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.com.R;
import cn.solneza.com.pojo.study.newstudy.MoocSessions;
import cn.solneza.com.pojo.study.ques.MuiltyChoiceQsData;
import cn.solneza.com.pojo.study.ques.PracticeListBean;
import cn.solneza.com.pojo.study.ques.QsAnswer;
import cn.solneza.com.pojo.study.ques.QsBean;
import cn.solneza.com.pojo.study.ques.SingleChoiceQsData;
import cn.solneza.com.pojo.study.ques.TrueFalseQsData;
import cn.solneza.com.pojo.study.ques.UserAnswer;
import cn.solneza.com.study.studypage.childpager.vm.TaskContentViewModel;
import cn.solneza.com.study.studypage.parentpager.multi.AnalysisCallBack;
import cn.solneza.com.study.studypage.parentpager.multi.EmptyAnalysis;
import cn.solneza.com.study.studypage.parentpager.multi.EmptyAnalysisViewBinder;
import cn.solneza.com.study.studypage.parentpager.multi.Question;
import cn.solneza.com.study.studypage.parentpager.multi.QuestionViewBinder;
import cn.solneza.com.study.studypage.vm.TaskHelper;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.solrinix.simpleview.view.NormalFragment;

public class AnalysisParentFg extends NormalFragment {
    private SmartRefreshLayout smartLayout;
    private RecyclerView recyclerview;
    private TaskContentViewModel taskContentViewModel;
    String classId;

    PracticeListBean practiceListBean;
    /**
     * Starts empty and is replaced by the session's bind id before the first load. It is then
     * passed to getAnalysis as the chapter id.
     */
    String currentBindId = "";
    /**
     * A single list that is cleared and refilled on every tap. openAnalysis receives this same
     * instance, so the receiver's list changes on the next tap.
     */
    List<Integer> mAnswerList = new ArrayList<>();
    private MultiTypeAdapter adapter;
    private Items items = new Items();
    EmptyAnalysisViewBinder emptyAnalysisViewBinder;
    QuestionViewBinder questionViewBinder;
    /**
     * These hold only the last question parsed for each type; the per-question data is stored on
     * each QsBean.
     */
    private TrueFalseQsData trueFalseQsData;
    private MuiltyChoiceQsData muiltyChoiceQsData;
    private SingleChoiceQsData singleChoiceQsData;
    List<QsBean> qsBeanList = new ArrayList<>();
    List<PracticeListBean.DataBean> testList;
    private TaskHelper taskHelper;
    DoAnalysis analysis;
    /**
     * Kept so that a new load or transform can cancel the previous one and onDestroy can cancel
     * both. This stops stale results from reaching items.
     */
    private Disposable analysisDisposable;
    private Disposable transformDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_oldstudy_ques;
    }


    @Override
    protected void viewCreated(View view, Bundle savedInstanceState) {
        smartLayout = view.findViewById(R.id.smartLayout);
        recyclerview = view.findViewById(R.id.recyclerview);
        // Only pull-to-refresh is used, because the whole analysis list arrives in one request.
        smartLayout.setEnableLoadMore(false);
        initPractiseRecycler();
    }

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        taskContentViewModel = ViewModelProviders.of(this).get(TaskContentViewModel.class);
        if (getActivity() != null) {
            // Scoped to the activity so that this fragment sees the same session data as the
            // activity's other fragments.
            taskHelper = ViewModelProviders.of(getActivity()).get(TaskHelper.class);
            taskHelper.getMoocSessionsMutableLiveData().observe(this, new Observer<MoocSessions>() {
                @Override
                public void onChanged(@Nullable MoocSessions moocSessions) {

                    classId = moocSessions.getClassId();
                    currentBindId = moocSessions.getBindId();
                    // Each session change reloads the list, so switching sections replaces the
                    // questions shown.
                    doRefresh();
                }
            });
        }

    }


    @SuppressLint("CheckResult")
    private void doRefresh() {
        // Cancels a request still in flight, so only the latest session's response can overwrite
        // practiceListBean.
        if (analysisDisposable != null) {
            analysisDisposable.dispose();
        }
        analysisDisposable = taskContentViewModel.getAnalysis(currentBindId).subscribe(new Consumer<PracticeListBean>() {
            @Override
            public void accept(PracticeListBean practiceListBean) throws Exception {
                // Responses with any status other than 1 are ignored and leave the current list on
                // screen. Network errors are only printed.
                if (practiceListBean.getStatus() == 1) {
                    AnalysisParentFg.this.practiceListBean = practiceListBean;
                    filterPListData();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }

    @Override
    protected void initEvent() {
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                doRefresh();
                // finishRefresh runs right after the request starts, so the refresh indicator
                // stops before the data arrives.
                refreshLayout.finishRefresh();

            }
        });

    }


    private void filterPListData() {
        // Cancels a transform still in progress, so two streams never append Questions to items at
        // the same time.
        if (transformDisposable != null) {
            transformDisposable.dispose();
        }

        // With no data, the list is reset to a single EmptyAnalysis placeholder and refreshed
        // right away.
        if (practiceListBean.getData() == null || practiceListBean.getData().isEmpty()) {
            testList = new ArrayList<>();
            qsBeanList.clear();
            items.clear();
            items.add(new EmptyAnalysis());
            adapter.notifyDataSetChanged();
            return;
        }

        testList = new ArrayList<>();
        testList.clear();
        testList = practiceListBean.getData();
        // Builds qsBeanList from testList first, because transformTestData reads it. Items is
        // cleared here, but the adapter is not notified until the transform completes.
        cockTestData();
        items.clear();
        transformTestData();
    }

    private void transformTestData() {
        if (qsBeanList.isEmpty()) {
            return;
        }
        // Iterates over a copy of qsBeanList, so a later clear by cockTestData cannot affect a
        // stream still running. Question objects are built on the computation scheduler and added
        // on the main thread.
        Observable.fromIterable(new ArrayList<QsBean>(qsBeanList)).subscribeOn(Schedulers.computation())
                .map(new Function<QsBean, Question>() {
                    @Override
                    public Question apply(QsBean qsBean) throws Exception {
                        Question question = new Question(qsBean);
                        return question;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Question>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        transformDisposable = d;
                    }

                    @Override
                    public void onNext(Question question) {
                        // Questions are appended in the order of the response. The adapter is
                        // refreshed once, in onComplete, and not for each item.
                        items.add(question);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        adapter.notifyDataSetChanged();
                    }
                });

    }


    private void initPractiseRecycler() {
        adapter = new MultiTypeAdapter();
        // The placeholder shows until the first successful load replaces it.
        items.add(new EmptyAnalysis());
        emptyAnalysisViewBinder = new EmptyAnalysisViewBinder();
        adapter.register(EmptyAnalysis.class, emptyAnalysisViewBinder);
        questionViewBinder = new QuestionViewBinder();
        questionViewBinder.setAnalysis(new AnalysisCallBack() {
            @Override
            public void onClick(String key, QsBean qsBean) {
                // The key picks which typed option list the user's answers are matched against.
                // Keys other than the three types do nothing, and openAnalysis is skipped while no
                // DoAnalysis is set.
                mAnswerList.clear();
                if (key.equalsIgnoreCase("True_Or_False")) {

                    mAnswerList.addAll(getAnswerPos(qsBean.getUserAnswer().getUserAnswerList(),
                            qsBean.getTrueFalseQsData().getItems()));
                    if (analysis != null) {
                        analysis.openAnalysis(mAnswerList, qsBean);
                    }

                } else if (key.equalsIgnoreCase("Multiple_Choice")) {

                    mAnswerList.addAll(getMuitlyAnswerPos(qsBean.getUserAnswer().getUserAnswerList(),
                            qsBean.getMuiltyChoiceQsData().getItems()));
                    if (analysis != null) {
                        analysis.openAnalysis(mAnswerList, qsBean);
                    }

                } else if (key.equalsIgnoreCase("Single_Choice")) {
                    mAnswerList.addAll(getSingleAnswerPos(qsBean.getUserAnswer().getUserAnswerList(),
                            qsBean.getSingleChoiceQsData().getItems()));
                    if (analysis != null) {
                        analysis.openAnalysis(mAnswerList, qsBean);
                    }
                }
            }
        });
        adapter.register(Question.class, questionViewBinder);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter.setItems(items);
        recyclerview.setAdapter(adapter);
    }

    /**
     * For each user answer, in order, adds the index of every option that matches it, ignoring
     * case. For example, user answers "a","C" against options A,B,C,D give [0,2]. An answer that
     * matches no option adds nothing, and repeated options add every matching index.
     */
    private List<Integer> getAnswerPos(List<UserAnswer.Answer> answer, List<TrueFalseQsData.ItemsBean> itemsBeans) {
        List<Integer> mPositions = new ArrayList<>();
        for (int index = 0; index < answer.size(); index++) {
            String arg = answer.get(index).getAnswer();
            for (int i = 0; i < itemsBeans.size(); i++) {
                String option = itemsBeans.get(i).getOption();
                if (arg.equalsIgnoreCase(option)) {
                    mPositions.add(i);
                }
            }
        }
        return mPositions;
    }

    /**
     * Same matching as getAnswerPos, but over single-choice options.
     */
    private List<Integer> getSingleAnswerPos(List<UserAnswer.Answer> answer, List<SingleChoiceQsData.ItemsBean> itemsBeans) {
        List<Integer> mPositions = new ArrayList<>();
        for (int index = 0; index < answer.size(); index++) {
            String arg = answer.get(index).getAnswer();
            for (int i = 0; i < itemsBeans.size(); i++) {
                String option = itemsBeans.get(i).getOption();
                if (arg.equalsIgnoreCase(option)) {
                    mPositions.add(i);
                }
            }
        }
        return mPositions;
    }

    /**
     * Same matching as getAnswerPos, but over multiple-choice options. Several selected answers
     * give several indexes.
     */
    private List<Integer> getMuitlyAnswerPos(List<UserAnswer.Answer> answer, List<MuiltyChoiceQsData.ItemsBean> itemsBeans) {
        List<Integer> mPositions = new ArrayList<>();
        for (int index = 0; index < answer.size(); index++) {
            String arg = answer.get(index).getAnswer();
            for (int i = 0; i < itemsBeans.size(); i++) {
                String option = itemsBeans.get(i).getOption();
                if (arg.equalsIgnoreCase(option)) {
                    mPositions.add(i);
                }
            }
        }
        return mPositions;
    }

    /**
     * Rebuilds qsBeanList from scratch with one QsBean per entry in testList, in the same order.
     * The answer lookup then reads each QsBean's typed data and user answers.
     */
    private void cockTestData() {
        qsBeanList.clear();
        for (int i = 0; i < testList.size(); i++) {
            int intTime = cookTime(testList.get(i).getA_time());
            List<QsAnswer.Answer> setAnswerList = new ArrayList<>();
            QsBean qSData = new QsBean();
            qSData.setUid(testList.get(i).getUid());
            String qs_data = testList.get(i).getQs_data();
            String qs_all_content = testList.get(i).getQs_all_content();
            String qs_answer = testList.get(i).getQs_answer();
            // Question data and correct answers lose their HTML tags and all whitespace before
            // JSON parsing. qs_all_content keeps its spacing and only loses the tags.
            qs_data = filterUnicode(qs_data);
            qs_all_content = Html.fromHtml(qs_all_content).toString();
            qs_answer = filterUnicode(qs_answer);
            // qs_answer must be a JSON array of strings. Each element becomes one QsAnswer.Answer.
            String[] strings = GsonUtils.getInstance().fromJson(qs_answer, String[].class);
            List<String> tmpStr = Arrays.asList(strings);
            for (String s : tmpStr) {
                QsAnswer.Answer a = new QsAnswer.Answer();
                a.setAnswer(s);
                setAnswerList.add(a);
            }
            QsAnswer bean = new QsAnswer();
            bean.setQsAnswerList(setAnswerList);

            List<UserAnswer.Answer> answerList = new ArrayList<>();
            String user_answer = testList.get(i).getUser_answer();
            // The user answer is split on commas, so "A,C" gives two answers. An empty string
            // still gives one empty answer, which matches no option.
            String[] split = user_answer.split(",");
            for (String s : split) {
                UserAnswer.Answer a = new UserAnswer.Answer();
                a.setAnswer(s);
                answerList.add(a);
            }
            UserAnswer answer = new UserAnswer();
            answer.setUserAnswerList(answerList);
            qSData.setUserAnswer(answer);
            String type = testList.get(i).getQs_type();
            // Only the data for the matching type is parsed and set; an unknown type leaves all
            // three typed fields of the QsBean unset.
            if ("True_Or_False".equalsIgnoreCase(type)) {
                trueFalseQsData = GsonUtils.getInstance().fromJson(qs_data, TrueFalseQsData.class);
                qSData.setTrueFalseQsData(trueFalseQsData);
            } else if ("Multiple_Choice".equalsIgnoreCase(type)) {
                muiltyChoiceQsData = GsonUtils.getInstance().fromJson(qs_data, MuiltyChoiceQsData.class);
                qSData.setMuiltyChoiceQsData(muiltyChoiceQsData);
            } else if ("Single_Choice".equalsIgnoreCase(type)) {
                singleChoiceQsData = GsonUtils.getInstance().fromJson(qs_data, SingleChoiceQsData.class);
                qSData.setSingleChoiceQsData(singleChoiceQsData);
            }
            qSData.setA_time(testList.get(i).getA_time());
            qSData.setTime_sec(intTime);
            qSData.setQs_type(testList.get(i).getQs_type());
            qSData.setQs_difficulty(testList.get(i).getQs_difficulty());
            qSData.setQs_all_content(qs_all_content);
            qSData.setQsAnswer(bean);
            qsBeanList.add(qSData);
        }
    }

    /**
     * 去除文档中的\r\n,空格等非法符号
     */
    private String filterUnicode(String qsd) {
        //使用Tag去除HTML标记
        qsd = Html.fromHtml(qsd).toString();
        //使用\\s* 正则文法 替换换行和所有空白字符
        qsd = qsd.replaceAll("\\s*", "");
        // Because all whitespace is removed, words run together. For example, "<p>A B</p>" becomes
        // "AB".
        return qsd;


    }

    /**
     * 将时间字符串换算为秒数
     */

    private int cookTime(String strTime) {
        // Accepts "mm:ss" or "hh:mm:ss". For example, "01:05" gives 65 and "1:02:03" gives 3600 +
        // 120 + 3 = 3723. The zero-hour and zero-minute branches give the same result as the
        // general sum. Parts that are not numbers throw NumberFormatException.
        int totalSec = 0;
        int hour;
        int minute;
        int second;
        String[] split = strTime.split(":");

        if (split.length == 2) {
            minute = Integer.parseInt(split[0]);
            second = Integer.parseInt(split[1]);
            if (minute == 0) {
                totalSec = second;
                return totalSec;
            }
            totalSec = second + minute * 60;
            return totalSec;
        } else if (split.length == 3) {
            hour = Integer.valueOf(split[0]);
            minute = Integer.valueOf(split[1]);
            second = Integer.valueOf(split[2]);

            if (hour == 0) {
                if (minute == 0) {
                    totalSec = second;
                    return totalSec;
                }
                totalSec = second + minute * 60;
                return totalSec;
            } else {
                if (minute != 0) {
                    totalSec = second + minute * 60 + hour * 60 * 60;
                    return totalSec;
                } else {
                    totalSec = second + hour * 60 * 60;
                    return totalSec;
                }
            }
        }
        // Any other number of colon-separated parts, such as a bare "45", gives 0.
        return totalSec;
    }

    @Override
    public void onDestroy() {
        // Both subscriptions are disposed before the fragment is destroyed, so no late callback
        // touches the adapter or items.
        if (analysisDisposable != null) {
            analysisDisposable.dispose();
        }
        if (transformDisposable != null) {
            transformDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Set by the host; until then, taps on a question compute positions but nothing opens.
     */
    public void setAnalysis(DoAnalysis analysis) {
        this.analysis = analysis;
    }

    /**
     * Receives the matched option indexes of the user's answers along with the tapped question.
     */
    public interface DoAnalysis {
        void openAnalysis(List<Integer> mPositions, QsBean qsBean);
    }

}
