/*
 * Shows one exam question in a fragment, either as a question to answer or as a review of an
 * earlier answer, and submits the chosen options. initView parses the question, the mode and the
 * stored answer positions from the arguments and finds the views. On each resume while the visible
 * hint is set, onResume builds the option list with doTest in doing mode or doAnswer otherwise.
 * Both paths branch on the question's type string into parallel builders that install a TagAdapter
 * on answerTag. In doing mode the select listeners keep selectedList in step with the tapped
 * options, and doNext turns that list into a comma-joined option string, saves it through the
 * presenter and hands the sorted positions to the caller's callback.
 */
package cn.solneza.com.study.video.exam;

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
import cn.solneza.com.study.exam.BaseLazyFragment;
import cn.solneza.com.study.inter.IViewCallBack;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Hosts one question page; the presenter from onLoadPresenter is reached through mPresenter in
 * doNext, and the fragment's own IViewCallBack methods are empty.
 */
public class LazyExamFragment extends BaseLazyFragment<ExamPrensenter> implements IViewCallBack {
    /**
     * Question parsed from the "ques" argument; it supplies the type, time header, content,
     * options, correct answers and the ids sent on save. Stays null if that argument is missing.
     */
    QsBean qsBean;
    /**
     * Adapter for answerTag, replaced by every builder call so it always matches the last
     * rendering.
     */
    com.zhy.view.flowlayout.TagAdapter tagAdapter;
    private TextView answerContent;
    private TextView userAnswer;
    private TextView rightAnswer;
    private TextView answerDetail;
    private TextView contentTv;
    private TextView answerTv;
    private TextView rightTv;
    private FancyButton questionType;
    private TextView timeHead;
    private RelativeLayout answerRl;
    /**
     * Mode strings for type; onResume compares only against TESTDOING, so any other value leads to
     * the review view.
     */
    public final String TESTDOING = "doing";
    public final String ANSWER = "answer";
    /**
     * Mode taken from the "type" argument; keeps the doing default when the "ques" argument is
     * absent.
     */
    private String type = TESTDOING;
    private TagFlowLayout answerTag;
    /**
     * Positions of the options currently selected in doing mode; the select listeners overwrite
     * it, the click handlers colour from it, and doNext reads it and sorts it in place before
     * passing it on.
     */
    List<Integer> selectedList = new ArrayList<>();
    /**
     * Option positions of an earlier answer, parsed from the "answer" argument; the review
     * builders mark these as the user's picks and turn them into the user-answer text. Empty when
     * no "ques" argument was given.
     */
    private List<Integer> mAnswerList = new ArrayList<>();

    @Override
    protected ExamPrensenter onLoadPresenter() {
        return new ExamPrensenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ab_video_exam_detail;
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Parsing failures, including a missing argument bundle, are caught and only printed, so
        // the fields keep their defaults and the view lookups below still run.
        try {
            Bundle bundle = getArguments();
            // The mode and stored answer are read only together with the question, so without
            // "ques" the page stays in doing mode with an empty mAnswerList.
            if (bundle.containsKey("ques")) {
                qsBean = GsonUtils.getInstance().fromJson(bundle.getString("ques"), QsBean.class);
                type = bundle.getString("type");
                // The TypeToken keeps the List<Integer> element type for Gson at runtime, so the
                // JSON array becomes integer positions.
                mAnswerList = GsonUtils.getInstance().fromJson(bundle.getString("answer"), new TypeToken<List<Integer>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        timeHead = view.findViewById(R.id.time_head);
        questionType = view.findViewById(R.id.question_type);
        // The type label is tinted green once here; the builders only change its text.
        questionType.setBorderColor(getActivity().getResources().getColor(R.color.ab_green));
        questionType.setTextColor(getActivity().getResources().getColor(R.color.ab_green));
        contentTv = view.findViewById(R.id.content_tv);
        answerTag = view.findViewById(R.id.answer_tag);
        answerTv = view.findViewById(R.id.answer_tv);
        userAnswer = view.findViewById(R.id.user_answer);
        rightTv = view.findViewById(R.id.right_tv);
        rightAnswer = view.findViewById(R.id.right_answer);
        answerDetail = view.findViewById(R.id.answer_detail);
        answerContent = view.findViewById(R.id.answer_content);
        answerRl = view.findViewById(R.id.answer_rl);


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * 做题
     */
    private void doTest() {

        // INVISIBLE rather than GONE keeps the answer block's space in the layout while hiding it.
        answerRl.setVisibility(View.INVISIBLE);
        // Enabled here and disabled in doAnswer, because the same answerTag serves both modes.
        answerTag.setEnabled(true);
        timeHead.setText(qsBean.getA_time());
        // Comparisons ignore case; a type matching none of the three leaves the label, content and
        // options as they were.
        String qs_type = qsBean.getQs_type();
        if (qs_type.equalsIgnoreCase("True_Or_False")) {
            questionType.setText("判断");
            // The leading spaces indent the first line of the question text; the same prefix is
            // used in all six content branches.
            contentTv.setText("          " + qsBean.getTrueFalseQsData().getContent());
            initTrueFalsePracticeAnswer(qsBean.getTrueFalseQsData().getItems());
        } else if (qs_type.equalsIgnoreCase("Multiple_Choice")) {
            questionType.setText("多选");
            contentTv.setText("          " + qsBean.getMuiltyChoiceQsData().getContent());
            initMuiltyPracticeAnswer(qsBean.getMuiltyChoiceQsData().getItems());
        } else if (qs_type.equalsIgnoreCase("Single_Choice")) {
            questionType.setText("单选");
            contentTv.setText("          " + qsBean.getSingleChoiceQsData().getContent());
            initSinglePracticeAnswer(qsBean.getSingleChoiceQsData().getItems());
        }


    }


    /**
     * Builds the true/false options for answering: one row per item, a single selection at most,
     * and colour feedback on each tap.
     */
    private void initTrueFalsePracticeAnswer(List<TrueFalseQsData.ItemsBean> items) {
        tagAdapter = new com.zhy.view.flowlayout.TagAdapter<TrueFalseQsData.ItemsBean>(
                items) {


            @Override
            public View getView(FlowLayout parent, int position, TrueFalseQsData.ItemsBean itemsBean) {
                // Each option is inflated from the shared row layout without a parent; the text
                // view gets full width and an 8 dp bottom margin so rows stack with a gap. Row
                // text is the option label, two spaces, then the content.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.ab_practice_single, null);
                TextView answerText = view.findViewById(R.id.answer_tv);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, SizeUtils.dp2px(8));
                answerText.setLayoutParams(layoutParams);
                answerText.setBackground(getResources().getDrawable(R.drawable.ab_flowlayout_practice_selector));
                answerText.setText(itemsBean.getOption() + "  " + itemsBean.getContent());

                return view;
            }
        };
        // One selection at a time, so selectedList holds at most one position here.
        answerTag.setMaxSelectCount(1);
        answerTag.setAdapter(tagAdapter);
        // The listener replaces selectedList with the whole set each time, so it mirrors the
        // layout's current selection rather than a history of taps.
        answerTag.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                selectedList.clear();
                selectedList.addAll(selectPosSet);
            }
        });

        // The colouring reads selectedList, so it depends on the select callback having already
        // updated it for this tap.
        answerTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // After a tap every option is marked non-clickable. The selected one turns green and
                // the rest are muted.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    if (!selectedList.contains(i)) {
                        parent.getChildAt(i).setClickable(false);
                        TextView answerTv = parent.getChildAt(i).findViewById(R.id.answer_tv);
                        answerTv.setTextColor(getResources().getColor(R.color.ab_des));
                    } else {
                        parent.getChildAt(i).setClickable(false);
                        TextView answerTv = parent.getChildAt(i).findViewById(R.id.answer_tv);
                        answerTv.setTextColor(getResources().getColor(R.color.ab_green));
                    }
                }
                return false;
            }
        });
    }

    /**
     * Multiple-choice version of the answering builder; setMaxSelectCount is not called here, so
     * whatever limit answerTag already carries applies.
     */
    private void initMuiltyPracticeAnswer(List<MuiltyChoiceQsData.ItemsBean> items) {
        tagAdapter = new com.zhy.view.flowlayout.TagAdapter<MuiltyChoiceQsData.ItemsBean>(
                items) {


            @Override
            public View getView(FlowLayout parent, int position, MuiltyChoiceQsData.ItemsBean itemsBean) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.ab_practice_single, null);
                TextView answerText = view.findViewById(R.id.answer_tv);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, SizeUtils.dp2px(8));
                answerText.setLayoutParams(layoutParams);
                answerText.setBackground(getResources().getDrawable(R.drawable.ab_flowlayout_practice_selector));
                answerText.setText(itemsBean.getOption() + "  " + itemsBean.getContent());
                return view;
            }
        };
        answerTag.setAdapter(tagAdapter);
        answerTag.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                selectedList.clear();
                selectedList.addAll(selectPosSet);
                // Logs the selection as a JSON array such as [0,2].
                Log.d("LazyExam", GsonUtils.getInstance().toJson(selectedList));
            }
        });

        answerTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Log.d("LazyExam", "onTagClick = " + position);
                // Two passes: first mute and disable every row, then recolour the rows in
                // selectedList green. The end state matches the single-pass if/else of the other
                // builders; with rows A to D and selectedList [0,2], A and C are green while B and
                // D are muted.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    parent.getChildAt(i).setClickable(false);
                    TextView answerTv = parent.getChildAt(i).findViewById(R.id.answer_tv);
                    answerTv.setTextColor(getResources().getColor(R.color.ab_des));

                }
                for (int i = 0; i < selectedList.size(); i++) {
                    int selectPos = selectedList.get(i);
                    parent.getChildAt(selectPos).setClickable(false);
                    TextView answerTv = parent.getChildAt(selectPos).findViewById(R.id.answer_tv);
                    answerTv.setTextColor(getResources().getColor(R.color.ab_green));

                }
                return false;
            }
        });
    }

    /**
     * Single-choice answering builder; it behaves like the true/false one apart from the item
     * type.
     */
    private void initSinglePracticeAnswer(List<SingleChoiceQsData.ItemsBean> items) {
        tagAdapter = new com.zhy.view.flowlayout.TagAdapter<SingleChoiceQsData.ItemsBean>(
                items) {


            @Override
            public View getView(FlowLayout parent, int position, SingleChoiceQsData.ItemsBean itemsBean) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.ab_practice_single, null);
                TextView answerText = view.findViewById(R.id.answer_tv);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, SizeUtils.dp2px(8));
                answerText.setLayoutParams(layoutParams);
                answerText.setBackground(getResources().getDrawable(R.drawable.ab_flowlayout_practice_selector));
                answerText.setText(itemsBean.getOption() + "  " + itemsBean.getContent());
                return view;
            }
        };
        answerTag.setMaxSelectCount(1);
        answerTag.setAdapter(tagAdapter);
        answerTag.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                selectedList.clear();
                selectedList.addAll(selectPosSet);
            }
        });

        answerTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // This matches the true/false handling: after a tap the selected option turns green,
                // the rest are muted, and all are marked non-clickable.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    if (!selectedList.contains(i)) {
                        parent.getChildAt(i).setClickable(false);
                        TextView answerTv = parent.getChildAt(i).findViewById(R.id.answer_tv);
                        answerTv.setTextColor(getResources().getColor(R.color.ab_des));
                    } else {
                        parent.getChildAt(i).setClickable(false);
                        TextView answerTv = parent.getChildAt(i).findViewById(R.id.answer_tv);
                        answerTv.setTextColor(getResources().getColor(R.color.ab_green));
                    }

                }
                return false;
            }
        });

    }


    /**
     * 显示答案的界面
     */
    private void doAnswer() {
        // Shows the answer block and disables answerTag so the marked options cannot be changed.
        answerRl.setVisibility(View.VISIBLE);
        answerTag.setEnabled(false);
        timeHead.setText(qsBean.getA_time());
        String qs_type = qsBean.getQs_type();

        if (qs_type.equalsIgnoreCase("True_Or_False")) {
            questionType.setText("判断");
            contentTv.setText("          " + qsBean.getTrueFalseQsData().getContent());
            Log.d("LazyExam", "answerList=" + GsonUtils.getInstance().toJson(qsBean.getQsAnswer().getQsAnswerList()));
            // Each review builder gets the item list and the correct-answer list; the user's
            // stored picks come from the mAnswerList field.
            dealTrueFalsePractice(qsBean.getTrueFalseQsData().getItems(), qsBean.getQsAnswer().getQsAnswerList());
        } else if (qs_type.equalsIgnoreCase("Multiple_Choice")) {
            questionType.setText("多选");
            contentTv.setText("          " + qsBean.getMuiltyChoiceQsData().getContent());
            dealMuiltyPracticeAnswer(qsBean.getMuiltyChoiceQsData().getItems(), qsBean.getQsAnswer().getQsAnswerList());
        } else if (qs_type.equalsIgnoreCase("Single_Choice")) {
            questionType.setText("单选");
            contentTv.setText("          " + qsBean.getSingleChoiceQsData().getContent());
            dealSinglePracticeAnswer(qsBean.getSingleChoiceQsData().getItems(), qsBean.getQsAnswer().getQsAnswerList());
        }
    }

    /**
     * Renders single-choice options for review, then fills the answer texts. A row turns red if
     * its position is in mAnswerList, then green if its option label equals any correct answer
     * ignoring case. The green check runs second, so a correct pick ends up green. With options A
     * to D, mAnswerList [1] and correct answer "C", B is red, C is green, and A and D keep the
     * default selector.
     */
    private void dealSinglePracticeAnswer(List<SingleChoiceQsData.ItemsBean> items, List<QsAnswer.Answer> answerList) {
        tagAdapter = new com.zhy.view.flowlayout.TagAdapter<SingleChoiceQsData.ItemsBean>(
                items) {


            @Override
            public View getView(FlowLayout parent, int position, SingleChoiceQsData.ItemsBean itemsBean) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.ab_practice_single, null);
                TextView answerText = view.findViewById(R.id.answer_tv);
                answerText.setBackground(getResources().getDrawable(R.drawable.ab_flowlayout_practice_selector));
                answerText.setText(itemsBean.getOption() + "  " + itemsBean.getContent());

                for (int i = 0; i < mAnswerList.size(); i++) {
                    // == between an int and an Integer from the list unboxes the Integer, so
                    // positions are compared by value.
                    if (position == mAnswerList.get(i)) {
                        answerText.setTextColor(getResources().getColor(R.color.ab_wrong));
                        answerText.setBackground(getResources().getDrawable(R.drawable.ab_flowlayout_practice_wrong_bg));
                    }
                }

                for (int i = 0; i < answerList.size(); i++) {
                    if (itemsBean.getOption().equalsIgnoreCase(answerList.get(i).getAnswer())) {
                        answerText.setTextColor(getResources().getColor(R.color.ab_green));
                        answerText.setBackground(getResources().getDrawable(R.drawable.ab_flowlayout_practice_checked_bg));
                    }
                }

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, SizeUtils.dp2px(8));
                answerText.setLayoutParams(layoutParams);
                // The 16 dp padding is set after the background so a drawable's own padding does
                // not replace it; only review rows get this padding.
                answerText.setPadding(SizeUtils.dp2px(16),SizeUtils.dp2px(16),SizeUtils.dp2px(16),SizeUtils.dp2px(16));
                return view;

            }
        };
        answerTag.setAdapter(tagAdapter);
        // setAdapter already lays out the rows; notifyDataChanged asks the layout to rebuild them
        // once more from the same adapter.
        tagAdapter.notifyDataChanged();
        setSingleAnswerText(items, answerList);
    }

    /**
     * Writes the user's answer and the correct answer as plain concatenations with no separator.
     * Positions in mAnswerList index into items, so with options A to D and mAnswerList [0,2] the
     * user text is "AC"; a position outside items throws IndexOutOfBoundsException. The user text
     * is set red even when it matches the correct text, and either text is empty when its list is
     * empty.
     */
    private void setSingleAnswerText(List<SingleChoiceQsData.ItemsBean> items, List<QsAnswer.Answer> answerList) {
        String userAnswerString = "";
        String rightAnswerString = "";
        for (int i = 0; i < mAnswerList.size(); i++) {
            userAnswerString += items.get(mAnswerList.get(i)).getOption();
        }
        userAnswer.setText(userAnswerString);
        userAnswer.setTextColor(getResources().getColor(R.color.ab_wrong));

        for (int i = 0; i < answerList.size(); i++) {
            rightAnswerString += answerList.get(i).getAnswer();
        }
        rightAnswer.setText(rightAnswerString);
        rightAnswer.setTextColor(getResources().getColor(R.color.ab_green));
    }

    /**
     * Multiple-choice review builder with the same marking rules as the single-choice one: red for
     * each stored pick, then green for every option label found among the correct answers. With
     * correct answers "A" and "C" and picks [0,1], A is green, B red and C green.
     */
    private void dealMuiltyPracticeAnswer(List<MuiltyChoiceQsData.ItemsBean> items, List<QsAnswer.Answer> answerList) {
        tagAdapter = new com.zhy.view.flowlayout.TagAdapter<MuiltyChoiceQsData.ItemsBean>(
                items) {


            @Override
            public View getView(FlowLayout parent, int position, MuiltyChoiceQsData.ItemsBean itemsBean) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.ab_practice_single, null);
                TextView answerText = view.findViewById(R.id.answer_tv);
                answerText.setBackground(getResources().getDrawable(R.drawable.ab_flowlayout_practice_selector));
                answerText.setText(itemsBean.getOption() + "  " + itemsBean.getContent());

                for (int i = 0; i < mAnswerList.size(); i++) {
                    if (position == mAnswerList.get(i)) {
                        answerText.setTextColor(getResources().getColor(R.color.ab_wrong));
                        answerText.setBackground(getResources().getDrawable(R.drawable.ab_flowlayout_practice_wrong_bg));
                    }
                }

                for (int i = 0; i < answerList.size(); i++) {
                    if (itemsBean.getOption().equalsIgnoreCase(answerList.get(i).getAnswer())) {
                        answerText.setTextColor(getResources().getColor(R.color.ab_green));
                        answerText.setBackground(getResources().getDrawable(R.drawable.ab_flowlayout_practice_checked_bg));
                    }
                }

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, SizeUtils.dp2px(8));
                answerText.setLayoutParams(layoutParams);
                answerText.setPadding(SizeUtils.dp2px(16),SizeUtils.dp2px(16),SizeUtils.dp2px(16),SizeUtils.dp2px(16));
                return view;
            }
        };
        answerTag.setAdapter(tagAdapter);
        tagAdapter.notifyDataChanged();
        setMuitlyAnswerText(items, answerList);
    }

    /**
     * Same text building as the single-choice version; correct answers held as separate entries
     * "A" and "C" become "AC".
     */
    private void setMuitlyAnswerText(List<MuiltyChoiceQsData.ItemsBean> items, List<QsAnswer.Answer> answerList) {
        String userAnswerString = "";
        String rightAnswerString = "";
        for (int i = 0; i < mAnswerList.size(); i++) {
            userAnswerString += items.get(mAnswerList.get(i)).getOption();
        }
        userAnswer.setText(userAnswerString);
        userAnswer.setTextColor(getResources().getColor(R.color.ab_wrong));

        for (int i = 0; i < answerList.size(); i++) {
            rightAnswerString += answerList.get(i).getAnswer();
        }
        rightAnswer.setText(rightAnswerString);
        rightAnswer.setTextColor(getResources().getColor(R.color.ab_green));

    }


    /**
     * True/false review builder. It starts rows from a different selector drawable than the other
     * review builders and compares only the first correct answer, so answerList needs at least one
     * entry or get(0) throws. No notifyDataChanged follows setAdapter here.
     */
    private void dealTrueFalsePractice(List<TrueFalseQsData.ItemsBean> items, List<QsAnswer.Answer> answerList) {

        tagAdapter = new com.zhy.view.flowlayout.TagAdapter<TrueFalseQsData.ItemsBean>(
                items) {
            @Override
            public View getView(FlowLayout parent, int position, TrueFalseQsData.ItemsBean itemsBean) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.ab_practice_single, null);
                TextView answerText = view.findViewById(R.id.answer_tv);
                answerText.setBackground(getResources().getDrawable(R.drawable.flowlayout_answer_selector));
                answerText.setText(itemsBean.getOption() + "  " + itemsBean.getContent());
                for (int i = 0; i < mAnswerList.size(); i++) {
                    // Integer.equals with the boxed position compares by value, the same result as
                    // == in the other builders.
                    if (mAnswerList.get(i).equals(position)) {
                        answerText.setBackground(getResources().getDrawable(R.drawable.ab_flowlayout_practice_wrong_bg));
                        answerText.setTextColor(getResources().getColor(R.color.ab_wrong));
                    }
                }

                // Fetched inside getView, so it runs once per row; the green mark comes after the
                // red one, so a correct pick shows as correct.
                QsAnswer.Answer answer = answerList.get(0);
                if (itemsBean.getOption().equalsIgnoreCase(answer.getAnswer())) {
                    answerText.setBackground(getResources().getDrawable(R.drawable.ab_flowlayout_practice_checked_bg));
                    answerText.setTextColor(getResources().getColor(R.color.ab_green));
                }

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, SizeUtils.dp2px(8));
                answerText.setLayoutParams(layoutParams);
                answerText.setPadding(SizeUtils.dp2px(16),SizeUtils.dp2px(16),SizeUtils.dp2px(16),SizeUtils.dp2px(16));
                return view;
            }
        };
        answerTag.setAdapter(tagAdapter);
        setTrueFalseAnswerText(items, answerList);
    }

    /**
     * Same concatenation as the other two text builders; with one stored pick and one correct
     * answer, each text is a single option label.
     */
    private void setTrueFalseAnswerText(List<TrueFalseQsData.ItemsBean> items, List<QsAnswer.Answer> answerList) {
        String userAnswerString = "";
        String rightAnswerString = "";

        for (int i = 0; i < mAnswerList.size(); i++) {
            userAnswerString += items.get(mAnswerList.get(i)).getOption();
        }
        userAnswer.setText(userAnswerString);
        userAnswer.setTextColor(getResources().getColor(R.color.ab_wrong));

        for (int i = 0; i < answerList.size(); i++) {
            rightAnswerString += answerList.get(i).getAnswer();
        }
        rightAnswer.setText(rightAnswerString);
        rightAnswer.setTextColor(getResources().getColor(R.color.ab_green));

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The page is built only when its visible hint is set. Each resume rebuilds the adapter
        // and replaces the click and select listeners, and in doing mode clears selectedList.
        if (getUserVisibleHint()) {
            mIsVisible = true;
            // The mode compare ignores case; every value other than the doing string opens the
            // review view.
            if (type.equalsIgnoreCase(TESTDOING)) {
                // Clearing before the rebuild keeps doNext from submitting positions chosen before
                // the fresh adapter replaced the rows.
                selectedList.clear();
                doTest();
            } else {
                doAnswer();
            }
        } else {
            mIsVisible = false;
            // onInvisible has no body in this class.
            onInvisible();
        }

    }

    @Override
    public void onSuccess(String result) {

    }

    @Override
    public void onFailed(String error) {

    }

    /**
     * Submits the current selection, and does nothing when the callback is null. The options at
     * the positions in selectedList are joined with commas in list order, and multiple-choice
     * answers are then sorted. An empty result shows a toast and stops; otherwise the string is
     * saved through the presenter. On success selectedList itself, sorted ascending, is passed to
     * the callback; failures are ignored.
     */
    public void doNext(AnswerCallBack answerCallBack) {
        if (answerCallBack != null) {
            // This local type is the question's own type and hides the mode field of the same
            // name; "practise" routes to savePractise, any other value to saveAnswer.
            String type = qsBean.getType();
            String uid = qsBean.getUid();
            String answer = "";
            String session_id = qsBean.getSession_id();
            String qs_type = qsBean.getQs_type();
            if (qs_type.equalsIgnoreCase("True_Or_False")) {
                for (int i = 0; i < selectedList.size(); ++i) {
                    int selectValue = selectedList.get(i);
                    // The last element gets no trailing comma: selectedList [2,0] over options A
                    // to D yields "C,A".
                    if (i == selectedList.size() - 1) {
                        answer += qsBean.getTrueFalseQsData().getItems().get(selectValue).getOption();
                    } else {
                        answer += qsBean.getTrueFalseQsData().getItems().get(selectValue).getOption() + ",";
                    }
                }
            } else if (qs_type.equalsIgnoreCase("Multiple_Choice")) {
                for (int i = 0; i < selectedList.size(); ++i) {
                    int selectValue = selectedList.get(i);
                    if (i == selectedList.size() - 1) {
                        answer += qsBean.getMuiltyChoiceQsData().getItems().get(selectValue).getOption();
                    } else {
                        answer += qsBean.getMuiltyChoiceQsData().getItems().get(selectValue).getOption() + ",";
                    }
                }

                // Sorting after joining makes the saved string independent of tap order, so "C,A"
                // becomes "A,C".
                answer = sortAnswer(answer);
            } else if (qs_type.equalsIgnoreCase("Single_Choice")) {
                for (int i = 0; i < selectedList.size(); ++i) {
                    int selectValue = selectedList.get(i);
                    if (i == selectedList.size() - 1) {
                        answer += qsBean.getSingleChoiceQsData().getItems().get(selectValue).getOption();
                    } else {
                        answer += qsBean.getSingleChoiceQsData().getItems().get(selectValue).getOption() + ",";
                    }
                }
            }

            // With no selection the string stays empty, so a toast asks the user to choose and
            // nothing is saved or reported.
            if (answer.isEmpty()) {
                ToastUtils.showShort("请选择答案");
                return;
            }

            if (type.equalsIgnoreCase("practise")) {
                mPresenter.savePractise(uid, session_id, answer, new IViewCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        // Sorted in place before the handoff, so a selection made as [2,0] reaches
                        // the callback as [0,2].
                        Collections.sort(selectedList);
                        answerCallBack.getAnswerList(selectedList);
                    }

                    @Override
                    public void onFailed(String error) {

                    }
                });
            } else {
                mPresenter.saveAnswer(uid, session_id, answer, new IViewCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        Collections.sort(selectedList);
                        answerCallBack.getAnswerList(selectedList);
                    }

                    @Override
                    public void onFailed(String error) {

                    }
                });
            }
        }

    }

    /**
     * Splits on commas, sorts the parts by String natural order and rejoins them with commas.
     * Arrays.asList gives a fixed-size list backed by the array, which Collections.sort can still
     * reorder in place. The order is lexicographic, so "B,A" becomes "A,B" but "10,9" stays
     * "10,9".
     */
    private String sortAnswer(String answer) {
        String[] ss = answer.split(",");
        List<String> answerList = Arrays.asList(ss);
        Collections.sort(answerList);
        String sortAnswer = "";
        for (int i = 0; i < answerList.size(); i++) {
            if (i == answerList.size() - 1) {
                sortAnswer += answerList.get(i);
            } else {
                sortAnswer += answerList.get(i) + ",";
            }
        }
        return sortAnswer;
    }

    /**
     * Receives the sorted positions of the submitted options once the save succeeds; it is not
     * called on a failed save or an empty selection.
     */
    public interface AnswerCallBack {
        public void getAnswerList(List<Integer> list);
    }

}
