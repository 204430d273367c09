/*
 * Builds practice questions from an exercise's question list and shows them in an
 * ExamDialogFragment. initPractiseData stores the list and runs filterPListData. That method keeps
 * only questions whose is_work is 0, copies them into PracticeListBean.DataBean items, and parses
 * those into QsBean objects held as one AllQsBean in allQsBeenList. showPractise serializes that
 * list as the dialog's "info" argument; unlike AnalysisController, no user answers are built or
 * passed.
 */
package cn.solneza.com.newstudy.controller;

import android.os.Bundle;
import android.text.Html;

import androidx.fragment.app.FragmentManager;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.com.bean.newstudy.ItemTaskInfo;
import cn.solneza.com.pojo.study.ques.AllQsBean;
import cn.solneza.com.pojo.study.ques.MuiltyChoiceQsData;
import cn.solneza.com.pojo.study.ques.PracticeListBean;
import cn.solneza.com.pojo.study.ques.QsAnswer;
import cn.solneza.com.pojo.study.ques.QsBean;
import cn.solneza.com.pojo.study.ques.SingleChoiceQsData;
import cn.solneza.com.pojo.study.ques.TrueFalseQsData;
import cn.solneza.com.study.video.exam.ExamDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class PractiseController {

    List<ItemTaskInfo.DataBean.AdditionalBean.ExerciseBean.QsListBean> exerciseBean;

    /**
     * Questions kept after the is_work filter, cleared and rebuilt on each init that receives a
     * non-empty list.
     */
    List<PracticeListBean.DataBean> testList = new ArrayList<>();
    /**
     * Cleared before cockTestData adds the new batch, so index 0 always holds the latest questions
     * read by showPractise.
     */
    List<AllQsBean> allQsBeenList = new ArrayList<>();

    /**
     * Each holds only the most recently parsed question data; every QsBean keeps its own
     * reference.
     */
    SingleChoiceQsData singleChoiceQsData;
    MuiltyChoiceQsData muiltyChoiceQsData;
    TrueFalseQsData trueFalseQsData;

    /**
     * Non-null while a dialog opened here is showing, which blocks a second one; the dismiss
     * callback sets it back to null.
     */
    ExamDialogFragment examDialogFragment;

    public PractiseController() {
    }

    /**
     * A null list keeps all earlier data. An empty list clears only testList and leaves the last
     * allQsBeenList in place.
     */
    public void initPractiseData(List<ItemTaskInfo.DataBean.AdditionalBean.ExerciseBean.QsListBean> exerciseBean, String sessionId) {
        this.exerciseBean = exerciseBean;
        filterPListData(sessionId);
    }

    public void showPractise(FragmentManager fragmentManager, ExamDialogFragment.ActionCallBack callBack) {

        if (examDialogFragment != null) {
            return;
        }

        examDialogFragment = new ExamDialogFragment();
        Bundle bundle = new Bundle();
        // Throws if no init with questions has run. If every question has is_work other than 0,
        // the list is empty and "info" becomes [].
        bundle.putString("info", GsonUtils.getInstance().toJson(allQsBeenList.get(0).getQsBeanList()));
        examDialogFragment.setArguments(bundle);

        examDialogFragment.show(fragmentManager, "exam");
        // The dialog's own doNext is ignored; only dismissal is forwarded to the caller.
        examDialogFragment.setActionCallBack(new ExamDialogFragment.ActionCallBack() {
            @Override
            public void doNext() {
            }

            @Override
            public void onDissmiss() {
                examDialogFragment = null;
                if (callBack != null) {
                    callBack.onDissmiss();
                }
            }
        });

        // The caller's doNext runs right after show, not when the dialog reports progress.
        if (callBack != null) {
            callBack.doNext();
        }
    }

    private void filterPListData(String sessionID) {
        if (this.exerciseBean == null) {
            return;
        }

        if (this.exerciseBean == null || this.exerciseBean.isEmpty()) {
            this.testList.clear();
        } else {
            this.testList.clear();
            wrapperPractiseData(testList);
            allQsBeenList.clear();
            cockTestData(sessionID);
        }
    }

    private void wrapperPractiseData(List<PracticeListBean.DataBean> testList) {

        for (int i = 0; i < exerciseBean.size(); i++) {
            // Only is_work 0 questions are kept; for example, four questions with is_work values
            // 0, 1, 0, 1 give a testList of two.
            if (exerciseBean.get(i).getIs_work() == 0) {
                testList.add(rebuildData(exerciseBean.get(i)));
            }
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

    private static final String SINGLECHOICE = "Single_Choice";
    private static final String MULTIPLECHOICE = "Multiple_Choice";
    private static final String TRUEORFALSE = "True_Or_False";

    /**
     * Builds one QsBean per kept question, in testList order. qs_data and qs_answer are
     * HTML-decoded and stripped of whitespace before JSON parsing, while qs_all_content keeps its
     * spacing. The answer JSON must be a string array, and each element becomes one
     * QsAnswer.Answer.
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

        // All kept questions share one AllQsBean, so the dialog receives them as a single list.
        AllQsBean allQsBean = new AllQsBean();
        allQsBean.setQsBeanList(list);
        allQsBeenList.add(allQsBean);
    }

    /**
     * Html.fromHtml decodes tags and entities, then \s* removes every whitespace character,
     * including spaces inside JSON string values.
     */
    private String filterUnicode(String original_data) {
        Object qs_data = Html.fromHtml(original_data);
        qs_data = qs_data.toString().replaceAll("\\s*", "");
        return (String) qs_data;
    }
}
