/*
 * Turns an exercise's question list and the learner's stored results into data for a read-only
 * analysis dialog. init stores both lists. It then runs filterPListData, which copies the
 * questions into PracticeListBean.DataBean items and parses those into QsBean objects. Those
 * objects are held as one AllQsBean in allQsBeenList, and cookAnswer then builds per-question
 * option indices in answers. showPractise reads allQsBeenList.get(0), so it needs an earlier init
 * that received questions, and it passes both lists to the dialog as JSON.
 */
package cn.solneza.com.newstudy.controller;

import android.os.Bundle;
import android.text.Html;

import androidx.fragment.app.FragmentManager;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.com.bean.newstudy.ItemTaskInfo;
import cn.solneza.com.newstudy.analysis.AnalysisDialogFragment;
import cn.solneza.com.pojo.study.ques.AllQsBean;
import cn.solneza.com.pojo.study.ques.MuiltyChoiceQsData;
import cn.solneza.com.pojo.study.ques.PracticeListBean;
import cn.solneza.com.pojo.study.ques.QsAnswer;
import cn.solneza.com.pojo.study.ques.QsBean;
import cn.solneza.com.pojo.study.ques.SingleChoiceQsData;
import cn.solneza.com.pojo.study.ques.TrueFalseQsData;
import cn.solneza.com.study.video.exam.ExamDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnalysisController {

    /**
     * Maps option letters A to G onto zero-based indices, so a stored answer of "C" becomes 2;
     * filled once in the constructor.
     */
    Map<String, Integer> answerMap = new HashMap<>();
    /**
     * Maps the two true/false answer labels onto 0 and 1, giving true/false results the same index
     * form as answerMap.
     */
    Map<String, Integer> truefalseAnswerMap = new HashMap<>();

    private static final String SINGLECHOICE = "Single_Choice";
    private static final String MULTIPLECHOICE = "Multiple_Choice";
    private static final String TRUEORFALSE = "True_Or_False";

    /**
     * Questions and results from the last init; cookAnswer pairs them by comparing each question
     * uid with a result's qs_id.
     */
    List<ItemTaskInfo.DataBean.AdditionalBean.ExerciseBean.QsListBean> exerciseBean;
    List<ItemTaskInfo.DataBean.AdditionalBean.ExerciseBean.ResultBeans> resultBeans;

    /**
     * Intermediate copies of the questions, cleared and rebuilt from exerciseBean whenever init
     * receives a non-empty list.
     */
    List<PracticeListBean.DataBean> testList = new ArrayList<>();
    /**
     * filterPListData clears this before cockTestData adds the new entry, so it holds one
     * AllQsBean after a non-empty init, and index 0 is always the latest batch.
     */
    List<AllQsBean> allQsBeenList = new ArrayList<>();

    /**
     * Each holds only the question data parsed most recently in cockTestData; every QsBean keeps
     * its own parsed object.
     */
    SingleChoiceQsData singleChoiceQsData;
    MuiltyChoiceQsData muiltyChoiceQsData;
    TrueFalseQsData trueFalseQsData;

    /**
     * Non-null while a dialog opened here is showing; the dismiss callback sets it back to null.
     */
    AnalysisDialogFragment analysisDialogFragment;
    /**
     * One list of option indices per question, in the same order as allQsBeenList.get(0),
     * serialized into the dialog's "answer" argument.
     */
    List<List<Integer>> answers = new ArrayList<>();

    public AnalysisController() {
        answerMap.clear();
        answerMap.put("A", 0);
        answerMap.put("B", 1);
        answerMap.put("C", 2);
        answerMap.put("D", 3);
        answerMap.put("E", 4);
        answerMap.put("F", 5);
        answerMap.put("G", 6);

        truefalseAnswerMap.clear();
        truefalseAnswerMap.put("正确", 0);
        truefalseAnswerMap.put("错误", 1);

    }

    /**
     * A null question list leaves all earlier data in place. An empty one clears only testList, so
     * allQsBeenList and answers keep their previous contents.
     */
    public void init(ItemTaskInfo.DataBean.AdditionalBean.ExerciseBean exerciseBeans, String sessionID) {
        this.exerciseBean = exerciseBeans.getQs_list();
        this.resultBeans = exerciseBeans.getResults_list();
        filterPListData(sessionID);
    }

    public void showPractise(FragmentManager fragmentManager, ExamDialogFragment.ActionCallBack callBack) {

        // Repeat calls while a dialog is open are ignored, because the field is cleared only on
        // dismiss.
        if (analysisDialogFragment != null) {
            return;
        }
        analysisDialogFragment = new AnalysisDialogFragment();
        Bundle bundle = new Bundle();
        // Throws if no init with questions has run, since allQsBeenList is then empty.
        bundle.putString("info", GsonUtils.getInstance().toJson(allQsBeenList.get(0).getQsBeanList()));

        bundle.putString("answer", GsonUtils.getInstance().toJson(answers));
        analysisDialogFragment.setArguments(bundle);

        analysisDialogFragment.show(fragmentManager, "exam");
        // The listener is attached after show; the dialog's own doNext is ignored here and only
        // dismissal is forwarded to the caller.
        analysisDialogFragment.setActionCallBack(new AnalysisDialogFragment.ActionCallBack() {
            @Override
            public void doNext() {
            }

            @Override
            public void onDissmiss() {
                analysisDialogFragment = null;
                if (callBack != null) {
                    callBack.onDissmiss();
                }
            }
        });

        // The caller's doNext fires right after the dialog is shown, not when the dialog itself
        // calls back.
        if (callBack != null) {
            callBack.doNext();
        }
    }

    private void filterPListData(String sessionID) {
        if (this.exerciseBean == null) {
            return;
        }

        if (this.exerciseBean.isEmpty()) {
            this.testList.clear();
        } else {
            this.testList.clear();
            wrapperPractiseData(testList);
            allQsBeenList.clear();
            cockTestData(sessionID);
        }

    }

    /**
     * Copies every question in source order, whatever its is_work value.
     */
    private void wrapperPractiseData(List<PracticeListBean.DataBean> testList) {

        for (int i = 0; i < exerciseBean.size(); i++) {
            testList.add(rebuildData(exerciseBean.get(i)));
        }
    }

    private PracticeListBean.DataBean rebuildData(ItemTaskInfo.DataBean.AdditionalBean.ExerciseBean.QsListBean qsListBean) {

        PracticeListBean.DataBean item = new PracticeListBean.DataBean();
        // a_time is filled from create_time, so both fields carry the same value.
        item.setA_time(qsListBean.getCreate_time());
        item.setAnalysis(qsListBean.getAnalysis());
        item.setCreate_time(qsListBean.getCreate_time());
        item.setEnv_id(qsListBean.getEnv_id());
        item.setIs_work(qsListBean.getIs_work());
        item.setQs_all_content(qsListBean.getQs_all_content());
        item.setQs_answer(qsListBean.getQs_answer());
        item.setQs_content(qsListBean.getQs_content());
        item.setQs_data(qsListBean.getQs_data());
        item.setQs_difficulty(qsListBean.getQs_difficulty());
        item.setQs_is_son(qsListBean.getQs_is_son());
        item.setQs_main_id(qsListBean.getQs_main_id());
        item.setQs_tags(qsListBean.getQs_tags());
        item.setQs_type(qsListBean.getQs_type());
        item.setQt_id(qsListBean.getQt_id());
        item.setQt_name(qsListBean.getQt_name());
        item.setUid(qsListBean.getUid());
        return item;
    }

    /**
     * qs_data and qs_answer are HTML-decoded and stripped of all whitespace before JSON parsing,
     * while qs_all_content is only HTML-decoded so its spacing stays. For example, an answer
     * string ["A", "B"] becomes ["A","B"] and yields two QsAnswer.Answer entries.
     */
    private void cockTestData(String sessionID) {

        List<QsBean> list = new ArrayList<>();
        int size = testList.size();

        for (int i = 0; i < size; i++) {
            List<QsAnswer.Answer> answerList = new ArrayList<>();
            QsBean qsBean = new QsBean();
            qsBean.setUid(testList.get(i).getUid());
            qsBean.setSession_id(sessionID);
            qsBean.setType("practise");
            QsAnswer qsAnswer = new QsAnswer();

            String qsData = testList.get(i).getQs_data();
            String qsAllContent = testList.get(i).getQs_all_content();

            String qsAnswerStr = testList.get(i).getQs_answer();

            qsData = filterUnicode(qsData);
            qsAllContent = Html.fromHtml(qsAllContent).toString();
            qsAnswerStr = filterUnicode(qsAnswerStr);

            String[] answers = GsonUtils.getInstance().fromJson(qsAnswerStr, String[].class);
            for (String answerStr : answers) {
                QsAnswer.Answer answer = new QsAnswer.Answer();
                answer.setAnswer(answerStr);
                answerList.add(answer);
            }

            qsAnswer.setQsAnswerList(answerList);
            String qsType = testList.get(i).getQs_type();

            // The type check ignores case; a type matching none of the three leaves every
            // option-data field of the QsBean unset.
            if (TRUEORFALSE.equalsIgnoreCase(qsType)) {
                trueFalseQsData = GsonUtils.getInstance().fromJson(qsData, TrueFalseQsData.class);
                qsBean.setTrueFalseQsData(trueFalseQsData);
            } else if (MULTIPLECHOICE.equalsIgnoreCase(qsType)) {
                muiltyChoiceQsData = GsonUtils.getInstance().fromJson(qsData, MuiltyChoiceQsData.class);
                qsBean.setMuiltyChoiceQsData(muiltyChoiceQsData);
            } else if (SINGLECHOICE.equalsIgnoreCase(qsType)) {
                singleChoiceQsData = GsonUtils.getInstance().fromJson(qsData, SingleChoiceQsData.class);
                qsBean.setSingleChoiceQsData(singleChoiceQsData);
            }


            qsBean.setA_time(testList.get(i).getA_time());
            qsBean.setTime_sec(5);
            qsBean.setQs_type(testList.get(i).getQs_type());
            qsBean.setQs_difficulty(testList.get(i).getQs_difficulty());
            qsBean.setQs_all_content(qsAllContent);
            qsBean.setQsAnswer(qsAnswer);

            list.add(qsBean);
        }

        // All questions share one AllQsBean, and cookAnswer runs only after it is added because
        // cookAnswer reads index 0.
        AllQsBean allQsBean = new AllQsBean();
        allQsBean.setQsBeanList(list);
        allQsBeenList.add(allQsBean);
        cookAnswer();
    }

    /**
     * Answers follow question order, with one entry per question, taken from the first result whose
     * qs_id matches the question uid, ignoring case. A question with no result adds an empty entry.
     */
    private void cookAnswer() {
        // Clearing first keeps a repeated init from appending to the previous entries.
        answers.clear();
        for (int i = 0; i < allQsBeenList.get(0).getQsBeanList().size(); i++) {
            List<Integer> answer = new ArrayList<>();
            for (int j = 0; j < resultBeans.size(); j++) {
                // Only the first matching result is used; break stops the inner search there.
                if (allQsBeenList.get(0).getQsBeanList().get(i).getUid().equalsIgnoreCase(resultBeans.get(j).getQs_id())) {
                    filterAnswer(answer, resultBeans.get(j).getQs_type(), resultBeans.get(j).getUser_answer());
                    break;
                }
            }
            answers.add(answer);
        }
    }

    /**
     * Picks the map by the result's own qs_type. Example: Multiple_Choice "A,C" gives [0, 2],
     * Single_Choice "B" gives [1], and True_Or_False uses truefalseAnswerMap. Any other type adds
     * nothing, so that question's list stays empty.
     */
    private void filterAnswer(List<Integer> answer, String type, String user_answer) {
        if (type.equalsIgnoreCase("True_Or_False")) {
            answer.add(truefalseAnswerMap.get(user_answer));
        } else if (type.equalsIgnoreCase("Single_Choice")) {
            answer.add(answerMap.get(user_answer));
        } else if (type.equalsIgnoreCase("Multiple_Choice")) {
            // The split is on a bare comma, so each piece must match an answerMap key exactly,
            // with no surrounding spaces.
            String[] split = user_answer.split(",");
            for (int k = 0; k < split.length; k++) {
                answer.add(answerMap.get(split[k]));
            }
        }
    }

    /**
     * Html.fromHtml decodes tags and entities, then the pattern \s* removes every whitespace
     * character, including any inside JSON string values.
     */
    private String filterUnicode(String original_data) {
        Object qs_data = Html.fromHtml(original_data);
        qs_data = qs_data.toString().replaceAll("\\s*", "");
        return (String) qs_data;
    }
}
