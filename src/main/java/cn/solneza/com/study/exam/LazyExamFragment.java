/*
 * Shows one exam question taken from the fragment arguments, either for answering it or for
 * reviewing an earlier answer. initView parses the question JSON, the mode string and the list of
 * option indices the user chose before, then binds the views. Each time the fragment resumes while
 * visible, onResume picks doTest or doAnswer, and that method rebuilds the TagFlowLayout adapter
 * for the question's type: true/false, multiple choice or single choice. In answering mode, taps
 * fill selectedList, and doNext turns those indices into option letters, saves them through the
 * presenter and reports back through AnswerCallBack. In review mode, options are colored against
 * the earlier choices and the correct answers.
 */
package cn.solneza.com.study.exam;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.com.R;
import cn.solneza.com.pojo.study.ques.MuiltyChoiceQsData;
import cn.solneza.com.pojo.study.ques.QsAnswer;
import cn.solneza.com.pojo.study.ques.QsBean;
import cn.solneza.com.pojo.study.ques.SingleChoiceQsData;
import cn.solneza.com.pojo.study.ques.TrueFalseQsData;
import cn.solneza.com.study.inter.IViewCallBack;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * The fragment's own IViewCallBack methods are empty; the save in doNext passes its own anonymous
 * callback instead.
 */
public class LazyExamFragment extends BaseLazyFragment<ExamPrensenter> implements IViewCallBack {
    /**
     * Parsed question, null until initView parses the "ques" argument; doTest, doAnswer and doNext
     * dereference it without a null check.
     */
    QsBean qsBean;
    /**
     * Replaced by a new adapter on every doTest or doAnswer pass, which means on every visible
     * onResume.
     */
    TagAdapter tagAdapter;
    private TagFlowLayout answerTag;
    private TextView answerTv;
    private TextView contentTv;
    private TextView timeHead;
    private FancyButton questionType;
    /**
     * onResume compares the mode case-insensitively against TESTDOING only, so any other string,
     * ANSWER included, leads to review mode.
     */
    public final String TESTDOING = "doing";//进行考试
    public final String ANSWER = "answer";//查看考试结果
    /**
     * Starts in answering mode, but initView overwrites it with the "type" argument whenever a
     * "ques" argument is present.
     */
    private String type = TESTDOING;

    private TextView rightAnswer;
    private TextView userAnswer;
    private TextView rightTv;
    private TextView answerDetail;
    private TextView answerContent;
    private RelativeLayout answerRl;

    /**
     * Zero-based positions into the current question's items that are selected in answering mode.
     * Each select listener replaces the whole content, onResume clears it before doTest, and
     * doNext both reads it and hands this same list object to AnswerCallBack.
     */
    List<Integer> selectedList = new ArrayList<>();
    /**
     * Positions the user chose earlier, parsed from the "answer" argument and read only in review
     * mode; it stays empty when no "ques" argument is given.
     */
    private List<Integer> mAnswerList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.ab_video_exam_detail;
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected ExamPrensenter onLoadPresenter() {
        return new ExamPrensenter();
    }

    @Override
    protected void initView(View inflater, Bundle savedInstanceState) {
        // The parse is wrapped, so a missing argument Bundle or malformed JSON only prints a stack
        // trace, and any field not yet assigned keeps its default.
        try {
            Bundle bundle = getArguments();
            if (bundle.containsKey("ques")) {
                qsBean = GsonUtils.getInstance().fromJson(bundle.getString("ques"), QsBean.class);
                Log.d("Exam", bundle.getString("ques"));
                // Read only inside the "ques" branch, so the mode and the earlier answers always
                // arrive together with the question.
                type = bundle.getString("type");
                mAnswerList = GsonUtils.getInstance().fromJson(bundle.getString("answer"), new TypeToken<List<Integer>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        timeHead = inflater.findViewById(R.id.time_head);
        questionType = inflater.findViewById(R.id.question_type);
        // The type badge is green in both modes; doTest or doAnswer sets its text later.
        questionType.setBorderColor(getActivity().getResources().getColor(R.color.ab_green));
        questionType.setTextColor(getActivity().getResources().getColor(R.color.ab_green));
        contentTv = inflater.findViewById(R.id.content_tv);
        answerTag = inflater.findViewById(R.id.answer_tag);
        answerTv = inflater.findViewById(R.id.answer_tv);

        //答案解析
        userAnswer = inflater.findViewById(R.id.user_answer);
        rightTv = inflater.findViewById(R.id.right_tv);
        rightAnswer = inflater.findViewById(R.id.right_answer);
        answerDetail = inflater.findViewById(R.id.answer_detail);
        answerContent = inflater.findViewById(R.id.answer_content);
        answerRl = inflater.findViewById(R.id.answer_rl);
    }

    @Override
    protected void initData() {

    }

    /**
     * Builds the submission from selectedList: each index picks the item of the current question
     * type, and the option values are joined with commas, with no trailing comma. For example,
     * selectedList [0, 2] over options A, B, C gives "A,C". A null callback makes the whole method
     * do nothing.
     */
    public void doNext(final AnswerCallBack answerCallBack) {
        if (answerCallBack != null) {
            String token = qsBean.getUid();
            String optionStr = "";
            String session_id = qsBean.getSession_id();
            // The question type is matched ignoring case. An unknown type matches no branch, so
            // optionStr stays empty and the user gets the prompt below.
            String type = qsBean.getQs_type();
            if (type.equalsIgnoreCase("True_Or_False")) {
                for (int i = 0; i < selectedList.size(); i++) {
                    Integer integer = selectedList.get(i);
                    // The last index is appended without a separator, so the result has exactly
                    // one comma between options.
                    if (i == selectedList.size() - 1) {
                        optionStr += qsBean.getTrueFalseQsData().getItems().get(integer).getOption();
                    } else {
                        optionStr += qsBean.getTrueFalseQsData().getItems().get(integer).getOption() + ",";
                    }
                }
            } else if (type.equalsIgnoreCase("Multiple_Choice")) {
                for (int i = 0; i < selectedList.size(); i++) {
                    Integer integer = selectedList.get(i);
                    if (i == selectedList.size() - 1) {
                        optionStr += qsBean.getMuiltyChoiceQsData().getItems().get(integer).getOption();
                    } else {
                        optionStr += qsBean.getMuiltyChoiceQsData().getItems().get(integer).getOption() + ",";
                    }
                }
            } else if (type.equalsIgnoreCase("Single_Choice")) {
                for (int i = 0; i < selectedList.size(); i++) {
                    Integer integer = selectedList.get(i);
                    if (i == selectedList.size() - 1) {
                        optionStr += qsBean.getSingleChoiceQsData().getItems().get(integer).getOption();
                    } else {
                        optionStr += qsBean.getSingleChoiceQsData().getItems().get(integer).getOption() + ",";
                    }
                }
            }
            // An empty string means nothing was selected, or the type was unknown. A toast asks
            // the user to choose an answer and nothing is sent.
            if (optionStr.isEmpty()) {
                ToastUtils.showShort("请选择答案");
                return;
            }
            // The callback fires only on a successful save and receives selectedList itself. A
            // failed save produces no callback and shows the error message.
            mPresenter.saveAnswer(token, session_id, optionStr, new IViewCallBack() {
                @Override
                public void onSuccess(String data) {
                    answerCallBack.getAnswerList(selectedList);
                }

                @Override
                public void onFailed(String errorMsg) {
                    ToastUtils.showShort(errorMsg);
                }
            });
        }
    }

    @Override
    protected void initEvent() {
    }

    /**
     * Prepares answering mode. The explanation block is hidden but keeps its space (INVISIBLE, not
     * GONE), and the tag layout is re-enabled in case a review pass disabled it. Then the question
     * is rendered by type.
     */
    private void doTest() {
        answerRl.setVisibility(View.INVISIBLE);
        answerTag.setEnabled(true);
        timeHead.setText(qsBean.getA_time());
        String type = qsBean.getQs_type();
        if (type.equalsIgnoreCase("True_Or_False")) {
            questionType.setText("判断");
            // The leading spaces indent the first line of the question text; doAnswer uses the
            // same prefix.
            contentTv.setText("          " + qsBean.getTrueFalseQsData().getContent());
            initTrueFalsePracticeAnswer(qsBean.getTrueFalseQsData().getItems());
        } else if (type.equalsIgnoreCase("Multiple_Choice")) {
            questionType.setText("多选");
            contentTv.setText("          " + qsBean.getMuiltyChoiceQsData().getContent());
            initMuiltyPracticeAnswer(qsBean.getMuiltyChoiceQsData().getItems());
        } else if (type.equalsIgnoreCase("Single_Choice")) {
            questionType.setText("单选");
            contentTv.setText("          " + qsBean.getSingleChoiceQsData().getContent());
            initSinglePracticeAnswer(qsBean.getSingleChoiceQsData().getItems());
        }
    }

    /**
     * Each true/false item becomes one full-width row with an 8dp bottom margin, showing "option
     * content".
     */
    private void initTrueFalsePracticeAnswer(List<TrueFalseQsData.ItemsBean> items) {
        tagAdapter = new TagAdapter<TrueFalseQsData.ItemsBean>((items)) {
            @Override
            public View getView(FlowLayout parent, int position, TrueFalseQsData.ItemsBean o) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.ab_practice_single, null);
                TextView answerTv = view.findViewById(R.id.answer_tv);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, SizeUtils.dp2px(8));
                answerTv.setLayoutParams(params);
                answerTv.setBackground(getResources().getDrawable(R.drawable.ab_flowlayout_practice_selector));
                answerTv.setText(o.getOption() + "  " + o.getContent());
                return view;
            }
        };
        // Only one true/false option can be selected at a time.
        answerTag.setMaxSelectCount(1);
        answerTag.setAdapter(tagAdapter);
        answerTag.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // The list is cleared before the copy, so a deselection empties it too.
                selectedList.clear();
                selectedList.addAll(selectPosSet);
                Log.d("LazyExam", GsonUtils.getInstance().toJson(selectedList));
            }
        });
        answerTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // On a tap, every row is marked non-clickable, the tapped row turns green and the
                // others take the description color, so the chosen row stands out.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    if (i != position) {
                        parent.getChildAt(i).setClickable(false);
                        TextView tv = parent.getChildAt(i).findViewById(R.id.answer_tv);
                        tv.setTextColor(getResources().getColor(R.color.MainViewDescColor));
                    } else {
                        parent.getChildAt(i).setClickable(false);
                        TextView tv = parent.getChildAt(i).findViewById(R.id.answer_tv);
                        tv.setTextColor(getResources().getColor(R.color.ab_green));
                    }
                }
                return false;
            }
        });
    }

    /**
     * Uses the same row layout as the other types, but this method sets no selection limit, unlike
     * the single-choice and true/false builders, which cap it at one.
     */
    private void initMuiltyPracticeAnswer(final List<MuiltyChoiceQsData.ItemsBean> items) {
        tagAdapter = new TagAdapter<MuiltyChoiceQsData.ItemsBean>((items)) {
            @Override
            public View getView(FlowLayout parent, int position, MuiltyChoiceQsData.ItemsBean o) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.ab_practice_single, null);
                TextView answerTv = view.findViewById(R.id.answer_tv);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, SizeUtils.dp2px(8));
                answerTv.setLayoutParams(params);
                answerTv.setBackground(getResources().getDrawable(R.drawable.ab_flowlayout_practice_selector));
                answerTv.setText(o.getOption() + "  " + o.getContent());
                return view;
            }
        };
        answerTag.setAdapter(tagAdapter);
        answerTag.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                selectedList.clear();
                selectedList.addAll(selectPosSet);
                Log.d("LazyExam", GsonUtils.getInstance().toJson(selectedList));
            }
        });
        answerTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Log.d("LazyExam", "onTagClick = " + position);
                // On every tap, all rows are made clickable again and reset to the description
                // color. Then the rows listed in selectedList are painted green, so the colors
                // follow whatever selectedList holds when this listener runs.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    parent.getChildAt(i).setClickable(true);
                    TextView tv = parent.getChildAt(i).findViewById(R.id.answer_tv);
                    tv.setTextColor(getResources().getColor(R.color.MainViewDescColor));
                }
                for (int i = 0; i < selectedList.size(); i++) {
                    int index = selectedList.get(i);
                    // selectedList indices are used directly as child positions, which matches
                    // because the adapter creates one child per item, in item order.
                    parent.getChildAt(index).setClickable(true);
                    TextView tv = parent.getChildAt(index).findViewById(R.id.answer_tv);
                    tv.setTextColor(getResources().getColor(R.color.ab_green));
                }
                return false;
            }
        });
    }

    /**
     * Behaves like the true/false builder: at most one selection, and a tap marks the rows
     * non-clickable and highlights only the tapped one.
     */
    private void initSinglePracticeAnswer(final List<SingleChoiceQsData.ItemsBean> items) {
        tagAdapter = new TagAdapter<SingleChoiceQsData.ItemsBean>((items)) {
            @Override
            public View getView(FlowLayout parent, int position, SingleChoiceQsData.ItemsBean o) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.ab_practice_single, null);
                TextView answerTv = view.findViewById(R.id.answer_tv);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, SizeUtils.dp2px(8));
                answerTv.setLayoutParams(params);
                answerTv.setBackground(getResources().getDrawable(R.drawable.ab_flowlayout_practice_selector));
                answerTv.setText(o.getOption() + "  " + o.getContent());
                return view;
            }
        };
        answerTag.setMaxSelectCount(1);
        answerTag.setAdapter(tagAdapter);
        answerTag.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // The single-choice select listener mirrors the selected set but, unlike the other
                // two, logs nothing.
                selectedList.clear();
                selectedList.addAll(selectPosSet);
            }
        });
        answerTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                for (int i = 0; i < parent.getChildCount(); i++) {
                    if (i != position) {
                        parent.getChildAt(i).setClickable(false);
                        TextView tv = parent.getChildAt(i).findViewById(R.id.answer_tv);
                        tv.setTextColor(getResources().getColor(R.color.MainViewDescColor));
                    } else {
                        parent.getChildAt(i).setClickable(false);
                        TextView tv = parent.getChildAt(i).findViewById(R.id.answer_tv);
                        tv.setTextColor(getResources().getColor(R.color.ab_green));
                    }
                }
                return false;
            }
        });
    }

    /**
     * Does nothing; the result of saveAnswer goes to the anonymous callback in doNext.
     */
    @Override
    public void onSuccess(String data) {

    }

    @Override
    public void onFailed(String errorMsg) {

    }

    /**
     * Renders the question only when the user-visible hint is set, and each such pass rebuilds the
     * adapter from scratch. In answering mode selectedList is cleared first, so a selection from
     * before the resume is not kept in it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            mIsVisible = true;
            if (type.equalsIgnoreCase(TESTDOING)) {
                selectedList.clear();
                doTest();
            } else {
                doAnswer();
            }
        } else {
            // When the fragment is not visible, the flag is cleared and the onInvisible hook runs,
            // which does nothing here.
            mIsVisible = false;
            onInvisible();
        }
    }

    /**
     * Review mode: the explanation block is shown and the tag layout is disabled, so options
     * cannot be toggled. Each type branch builds a coloring adapter and fills the user-answer and
     * correct-answer texts.
     */
    private void doAnswer() {
        answerRl.setVisibility(View.VISIBLE);
        answerTag.setEnabled(false);
        timeHead.setText(qsBean.getA_time());
        String type = qsBean.getQs_type();
        if (type.equalsIgnoreCase("True_Or_False")) {
            questionType.setText("判断");
            contentTv.setText("          " + qsBean.getTrueFalseQsData().getContent());
            Log.d("LazyExam", "answerList=" + GsonUtils.getInstance().toJson(qsBean.getQsAnswer().getQsAnswerList()));
            dealTrueFalsePractice(qsBean.getTrueFalseQsData().getItems(), qsBean.getQsAnswer().getQsAnswerList());
        } else if (type.equalsIgnoreCase("Multiple_Choice")) {
            questionType.setText("多选");
            contentTv.setText("          " + qsBean.getMuiltyChoiceQsData().getContent());
            dealMuiltyPracticeAnswer(qsBean.getMuiltyChoiceQsData().getItems(), qsBean.getQsAnswer().getQsAnswerList());
        } else if (type.equalsIgnoreCase("Single_Choice")) {
            questionType.setText("单选");
            contentTv.setText("          " + qsBean.getSingleChoiceQsData().getContent());
            dealSinglePracticeAnswer(qsBean.getSingleChoiceQsData().getItems(), qsBean.getQsAnswer().getQsAnswerList());
        }
    }

    /**
     * getView colors each row in two steps. A row whose position is in mAnswerList gets the wrong
     * style (star color, wrong background). Then a row whose option matches any correct answer,
     * ignoring case, gets the checked style. The second check runs last, so a correctly chosen
     * option ends up green. Example: earlier choice [1] and correct answer "A" give row 0 green,
     * row 1 wrong and row 2 plain.
     */
    private void dealSinglePracticeAnswer(List<SingleChoiceQsData.ItemsBean> items, final List<QsAnswer.Answer> qsAnswerList) {
        tagAdapter = new TagAdapter<SingleChoiceQsData.ItemsBean>((items)) {
            @Override
            public View getView(FlowLayout parent, int position, SingleChoiceQsData.ItemsBean o) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.ab_practice_single, null);
                TextView answerTv = view.findViewById(R.id.answer_tv);
                answerTv.setBackground(getResources().getDrawable(R.drawable.ab_flowlayout_practice_selector));
                answerTv.setText(o.getOption() + "  " + o.getContent());
                for (int j = 0; j < mAnswerList.size(); j++) {
                    if (position == mAnswerList.get(j)) {
                        answerTv.setTextColor(getResources().getColor(R.color.star));
                        answerTv.setBackground(getResources().getDrawable(R.drawable.ab_flowlayout_practice_wrong_bg));
                    }
                }
                for (int m = 0; m < qsAnswerList.size(); m++) {
                    if (o.getOption().equalsIgnoreCase(qsAnswerList.get(m).getAnswer())) {
                        answerTv.setTextColor(getResources().getColor(R.color.ab_green));
                        answerTv.setBackground(getResources().getDrawable(R.drawable.ab_flowlayout_practice_checked_bg));
                    }
                }
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, SizeUtils.dp2px(8));
                answerTv.setLayoutParams(params);
                // Review rows get 16dp padding on every side, which the answering-mode rows do not
                // set here.
                answerTv.setPadding(SizeUtils.dp2px(16), SizeUtils.dp2px(16), SizeUtils.dp2px(16), SizeUtils.dp2px(16));
                return view;
            }
        };
        answerTag.setAdapter(tagAdapter);
        tagAdapter.notifyDataChanged();
        setSingleAnswerText(items, qsAnswerList);
    }

    /**
     * Joins the option letters with no separator: mAnswerList [0, 2] over A, B, C shows "AC". The
     * correct answers are joined the same way. An index in mAnswerList at or beyond the item count
     * makes items.get throw.
     */
    private void setSingleAnswerText(List<SingleChoiceQsData.ItemsBean> items, List<QsAnswer.Answer> qsAnswerList) {
        String myAnswer = "";
        for (int i = 0; i < mAnswerList.size(); i++) {
            int index = mAnswerList.get(i);
            myAnswer += items.get(index).getOption();
        }
        userAnswer.setText(myAnswer);
        // The user's answer is always shown in the star color, even when it is correct; only the
        // correct-answer text is green.
        userAnswer.setTextColor(getResources().getColor(R.color.star));

        String rightAn = "";
        for (int i = 0; i < qsAnswerList.size(); i++) {
            QsAnswer.Answer answer = qsAnswerList.get(i);
            rightAn += answer.getAnswer();
        }
        rightAnswer.setText(rightAn);
        rightAnswer.setTextColor(getResources().getColor(R.color.ab_green));
    }

    /**
     * Uses the same coloring rules as the single-choice review. Several rows can end up green, and
     * a chosen option that is not among the correct answers keeps the wrong style.
     */
    private void dealMuiltyPracticeAnswer(List<MuiltyChoiceQsData.ItemsBean> items, final List<QsAnswer.Answer> qsAnswerList) {
        tagAdapter = new TagAdapter<MuiltyChoiceQsData.ItemsBean>((items)) {
            @Override
            public View getView(FlowLayout parent, int position, MuiltyChoiceQsData.ItemsBean o) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.ab_practice_single, null);
                TextView answerTv = view.findViewById(R.id.answer_tv);
                answerTv.setBackground(getResources().getDrawable(R.drawable.ab_flowlayout_practice_selector));
                answerTv.setText(o.getOption() + "  " + o.getContent());
                for (int j = 0; j < mAnswerList.size(); j++) {
                    if (position == mAnswerList.get(j)) {
                        answerTv.setTextColor(getResources().getColor(R.color.star));
                        answerTv.setBackground(getResources().getDrawable(R.drawable.ab_flowlayout_practice_wrong_bg));
                    }
                }
                for (int m = 0; m < qsAnswerList.size(); m++) {
                    if (o.getOption().equalsIgnoreCase(qsAnswerList.get(m).getAnswer())) {
                        answerTv.setTextColor(getResources().getColor(R.color.ab_green));
                        answerTv.setBackground(getResources().getDrawable(R.drawable.ab_flowlayout_practice_checked_bg));
                    }
                }
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, SizeUtils.dp2px(8));
                answerTv.setLayoutParams(params);
                answerTv.setPadding(SizeUtils.dp2px(16), SizeUtils.dp2px(16), SizeUtils.dp2px(16), SizeUtils.dp2px(16));
                return view;
            }
        };
        answerTag.setAdapter(tagAdapter);
        tagAdapter.notifyDataChanged();
        setMuitlyAnswerText(items, qsAnswerList);
    }

    /**
     * Produces the same unseparated format; for example, correct answers "A" and "C" show as "AC".
     */
    private void setMuitlyAnswerText(List<MuiltyChoiceQsData.ItemsBean> items, List<QsAnswer.Answer> qsAnswerList) {
        String myAnswer = "";
        for (int i = 0; i < mAnswerList.size(); i++) {
            int index = mAnswerList.get(i);
            myAnswer += items.get(index).getOption();
        }
        userAnswer.setText(myAnswer);
        userAnswer.setTextColor(getResources().getColor(R.color.star));

        String rightAn = "";
        for (int i = 0; i < qsAnswerList.size(); i++) {
            QsAnswer.Answer answer = qsAnswerList.get(i);
            rightAn += answer.getAnswer();
        }
        rightAnswer.setText(rightAn);
        rightAnswer.setTextColor(getResources().getColor(R.color.ab_green));
    }

    /**
     * Uses a different base background from the other review builders and compares each row only
     * with the first correct answer. qsAnswerList must therefore hold at least one entry, because
     * get(0) throws on an empty list.
     */
    private void dealTrueFalsePractice(List<TrueFalseQsData.ItemsBean> items, final List<QsAnswer.Answer> qsAnswerList) {
        tagAdapter = new TagAdapter<TrueFalseQsData.ItemsBean>((items)) {
            @Override
            public View getView(FlowLayout parent, int position, TrueFalseQsData.ItemsBean o) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.ab_practice_single, null);
                TextView answerTv = view.findViewById(R.id.answer_tv);
                answerTv.setBackground(getResources().getDrawable(R.drawable.flowlayout_classdetail_selector));
                answerTv.setText(o.getOption() + "  " + o.getContent());
                for (int j = 0; j < mAnswerList.size(); j++) {
                    // Integer.equals with the autoboxed position compares values, which gives the
                    // same result as the unboxing == used in the other review builders.
                    if (mAnswerList.get(j).equals(position)) {
                        answerTv.setBackground(getResources().getDrawable(R.drawable.ab_flowlayout_practice_wrong_bg));
                        answerTv.setTextColor(getResources().getColor(R.color.star));
                    }
                }
                QsAnswer.Answer answer = qsAnswerList.get(0);
                if (o.getOption().equalsIgnoreCase(answer.getAnswer())) {
                    answerTv.setBackground(getResources().getDrawable(R.drawable.ab_flowlayout_practice_checked_bg));
                    answerTv.setTextColor(getResources().getColor(R.color.ab_green));
                }

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, SizeUtils.dp2px(8));
                answerTv.setLayoutParams(params);
                answerTv.setPadding(SizeUtils.dp2px(16), SizeUtils.dp2px(16), SizeUtils.dp2px(16), SizeUtils.dp2px(16));
                return view;
            }
        };
        answerTag.setAdapter(tagAdapter);
        setTrueFalseAnswerText(items, qsAnswerList);
    }

    /**
     * Joins the earlier choices and the correct answers the same way as the other two answer-text
     * methods.
     */
    private void setTrueFalseAnswerText(List<TrueFalseQsData.ItemsBean> items, List<QsAnswer.Answer> qsAnswerList) {
        String myAnswer = "";
        for (int i = 0; i < mAnswerList.size(); i++) {
            int index = mAnswerList.get(i);
            myAnswer += items.get(index).getOption();
        }
        userAnswer.setText(myAnswer);
        userAnswer.setTextColor(getResources().getColor(R.color.star));

        String rightAn = "";
        for (int i = 0; i < qsAnswerList.size(); i++) {
            QsAnswer.Answer answer = qsAnswerList.get(i);
            rightAn += answer.getAnswer();
        }
        rightAnswer.setText(rightAn);
        rightAnswer.setTextColor(getResources().getColor(R.color.ab_green));
    }

    /**
     * After a successful save this receives the fragment's selectedList object itself, not a copy.
     * The next answering-mode onResume clears that list in place, so a caller that keeps the
     * reference sees the change.
     */
    public interface AnswerCallBack {
        void getAnswerList(List<Integer> options);
    }

}
