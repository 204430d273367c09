/*
 * Runs a practice quiz in a full-screen dialog, one question at a time. Questions come as a JSON
 * list in the "info" argument. For each question a LazyExamFragment is shown first in question
 * ("doing") mode and then in analysis ("answer") mode. Status and QuesIndex hold the state, and
 * the action0 button moves it forward. In doing mode it collects the chosen answers through doNext
 * and swaps in an analysis fragment. In answer mode it shows the next question, or dismisses after
 * the last one. cookFgData builds each child's arguments from the current question and the shared
 * mAnswerList.
 */
package cn.solneza.com.study.video.exam;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.com.R;
import cn.solneza.com.pojo.study.ques.QsBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ExamDialogFragment extends DialogFragment {

    View view;
    private FrameLayout fgContainer;
    private View allStatusbar;
    private ImageView btnBack;
    private TextView headTitle;
    private TextView action0;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    LazyExamFragment questionFg;   //做题fg
    LazyExamFragment answerFg;   //答案解析fg
    /**
     * Optional listener; when null, submissions and dismissal go unreported.
     */
    ActionCallBack actionCallBack;
    private final String TESTDOING = "doing";
    private final String ANSWER = "answer";
    /**
     * Holds only "doing" or "answer" and decides what action0 does next.
     */
    private String Status = TESTDOING;   //当前状态

    /**
     * Zero-based index into qsBeanList; cookFgData serializes the question at this index.
     */
    private int QuesIndex = 0;   //当前的问题标识
    /**
     * Stays 1 when "info" is absent or fails to parse.
     */
    private int totalCount = 1;   //题目总数

    List<QsBean> qsBeanList = new ArrayList<>();
    List<Integer> mAnswerList = new ArrayList<>();

    private void init(){
        try {
            Bundle bundle = getArguments();
            if(bundle.containsKey("info")){
                qsBeanList = GsonUtils.getInstance().fromJson(bundle.getString("info"),new TypeToken<List<QsBean>>(){}.getType());
                totalCount = qsBeanList.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        allStatusbar = view.findViewById(R.id.statusbar);
        btnBack = view.findViewById(R.id.btn_back);
        headTitle = view.findViewById(R.id.head_title);
        action0 = view.findViewById(R.id.action0);
        fgContainer = view.findViewById(R.id.fg_container);

        headTitle.setText("练习");
        // fragmentManager must be set before initData, because showFg begins its transactions from
        // it.
        fragmentManager = getChildFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        initData();
        initEvent();
    }

    private void initData() {
        QuesIndex = 0;
        questionFg = new LazyExamFragment();
        setFgClickListener(questionFg);
        cookFgData(questionFg,TESTDOING);
        showFg(questionFg);
        Status = TESTDOING;
    }

    private void initEvent(){

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        action0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Status.equalsIgnoreCase(TESTDOING)){

                    // An empty list means nothing was chosen, so the dialog stays in question mode
                    // and nothing is reported.
                    questionFg.doNext(new LazyExamFragment.AnswerCallBack() {
                        @Override
                        public void getAnswerList(List<Integer> list) {
                            if(list.isEmpty()){
                                return;
                            }
                            // The shared list is refilled in place, so cookFgData serializes the
                            // latest answers.
                            mAnswerList.clear();
                            mAnswerList.addAll(list);
                            answerFg = new LazyExamFragment();
                            setFgClickListener(answerFg);
                            cookFgData(answerFg,ANSWER);
                            showFg(answerFg);
                            Status = ANSWER;
                            setTitle(Status);
                            // The listener hears of a submission only after the analysis is on
                            // screen and the title is updated.
                            if(actionCallBack!=null){
                                actionCallBack.doNext();
                            }
                        }
                    });

                }else if(Status.equalsIgnoreCase(ANSWER)){

                    // With 3 questions, from QuesIndex 0 the next index is 1 and a new question is
                    // shown; from 2 the next index is 3, which is not below 3, so the dialog
                    // closes.
                    int index = QuesIndex+1;
                    if(index<totalCount){
                        QuesIndex = index;
                        questionFg = new LazyExamFragment();
                        setFgClickListener(questionFg);
                        // mAnswerList still holds the previous question's answers at this point,
                        // and they are serialized into the new question fragment.
                        cookFgData(questionFg,TESTDOING);
                        showFg(questionFg);
                        Status = TESTDOING;
                        setTitle(Status);
                    }else{
                        dismiss();
                    }

                }
            }
        });
    }

    private void setFgClickListener(LazyExamFragment fg){


    }

    /**
     * QuesIndex must be below qsBeanList.size() here, or get throws.
     */
    private void cookFgData(LazyExamFragment fg, String type){
        Bundle bundle = new Bundle();
        bundle.putString("ques",GsonUtils.getInstance().toJson(qsBeanList.get(QuesIndex)));
        if(type.equalsIgnoreCase(TESTDOING)){
            bundle.putString("type",TESTDOING);
        }else{
            bundle.putString("type",ANSWER);
        }
        bundle.putString("answer",GsonUtils.getInstance().toJson(mAnswerList));
        fg.setArguments(bundle);
    }

    private void showFg(LazyExamFragment fg){
        // A committed transaction cannot be reused, so each swap begins a new one.
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fg_container, fg).commitAllowingStateLoss();
    }

    /**
     * "answer" shows the analysis title and the continue label; any other value shows the practice
     * title and the submit label.
     */
    private void setTitle(String type){
        if(type.equalsIgnoreCase(ANSWER)){
            headTitle.setText("答案解析");
            action0.setText("继续");
        }else{
            headTitle.setText("练习");
            action0.setText("提交");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ab_video_exam_base, container, false);
        init();
        return view;
    }

    public void setActionCallBack(ActionCallBack callBack){
        this.actionCallBack = callBack;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Unlike the back button in AnalysisDialogFragment, this dialog reports onDissmiss only
        // from here, so every way of closing reaches the listener once.
        if(actionCallBack!=null){
            actionCallBack.onDissmiss();
        }
        if (getActivity() instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener)getActivity()).onDismiss(dialog);
        } else if (getParentFragment() instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener)getParentFragment()).onDismiss(dialog);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * doNext fires after each accepted submission, and onDissmiss fires when the dialog closes.
     */
    public interface ActionCallBack{
        void doNext();
        void onDissmiss();
    }
}
