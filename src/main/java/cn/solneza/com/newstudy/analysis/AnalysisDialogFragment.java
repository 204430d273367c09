/*
 * Shows a frameless dialog that walks through a list of questions one at a time, each with its
 * recorded answer, inside a child LazyExamFragment. The arguments carry the questions and answers
 * as JSON. init parses them, binds the header views and hands off to initData, which shows index
 * 0. Each tap on the action button advances QuesIndex, copies that question's answer into
 * mAnswerList, builds a new fragment through cookFgData and swaps it in with showFg. A tap on the
 * last question dismisses the dialog instead. On dismiss, the registered ActionCallBack is told
 * first, then the host activity or parent fragment if it listens for dismissal.
 */
package cn.solneza.com.newstudy.analysis;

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
import cn.solneza.com.study.video.exam.LazyExamFragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class AnalysisDialogFragment extends DialogFragment {


    View view;
    private View allStatusbar;
    private ImageView btnBack;
    private TextView headTitle, action0;
    private FrameLayout fgContainer;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    /**
     * qsBeanList and answerLists run in parallel: the answer list at index i belongs to question
     * i. mAnswerList holds a copy of the current one for cookFgData to serialize.
     */
    List<QsBean> qsBeanList = new ArrayList<>();
    List<List<Integer>> answerLists = new ArrayList<>();
    List<Integer> mAnswerList = new ArrayList<>();

    LazyExamFragment answerFg;
    private final String ANSWER = "answer";
    private String Status = ANSWER;
    private int QuesIndex = 0;
    private int totalCount = 1;

    ActionCallBack actionCallBack;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated before init runs, because init looks up its header and container
        // views inside it.
        view = inflater.inflate(R.layout.ab_video_exam_base, container, false);


        init();
        return view;
    }


    private void init() {

        try {

            Bundle arguments = getArguments();
            // Both lists are parsed only when "info" is present. A parse exception is printed and
            // setup goes on with the lists as they stand.
            if (arguments.containsKey("info")) {
                qsBeanList = GsonUtils.getInstance().fromJson(arguments.getString("info"), new TypeToken<List<QsBean>>() {
                }.getType());
                totalCount = qsBeanList.size();

                answerLists = GsonUtils.getInstance().fromJson(arguments.getString("answer"), new TypeToken<List<List<Integer>>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        allStatusbar = view.findViewById(R.id.statusbar);
        btnBack = (ImageView) view.findViewById(R.id.btn_back);
        headTitle = (TextView) view.findViewById(R.id.head_title);
        action0 = (TextView) view.findViewById(R.id.action0);
        fgContainer = (FrameLayout) view.findViewById(R.id.fg_container);
        headTitle.setText("解析");


        // A child fragment manager keeps the question fragment inside this dialog and tied to its
        // lifecycle.
        fragmentManager = getChildFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();


        initData();
        initEvent();
    }

    private void initData() {
        QuesIndex = 0;
        answerFg = new LazyExamFragment();
        mAnswerList.clear();
        // The entries are copied, so clearing mAnswerList later leaves the stored list in
        // answerLists untouched.
        mAnswerList.addAll(answerLists.get(QuesIndex));
        cookFgData(answerFg, ANSWER);
        showFg(answerFg);
        Status = ANSWER;
        setTitle(Status);

    }

    private void initEvent() {

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        action0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: with 3 questions, taps at index 0 and 1 move to 1 and 2. A tap at index
                // 2 finds 2 + 1 >= 3 and dismisses.
                if (QuesIndex + 1 >= qsBeanList.size()) {//结束了
                    dismiss();
                } else {
                    QuesIndex = QuesIndex + 1;
                    mAnswerList.clear();
                    mAnswerList.addAll(answerLists.get(QuesIndex));
                    // A new fragment is created for each question so its arguments carry that
                    // question and are set before the fragment is committed.
                    answerFg = new LazyExamFragment();
                    cookFgData(answerFg, ANSWER);
                    showFg(answerFg);
                    Status = ANSWER;
                    setTitle(Status);
                }
            }
        });


    }

    private void cookFgData(LazyExamFragment fg, String status) {
        Bundle bundle = new Bundle();
        // Reads QuesIndex and mAnswerList, so callers must update both before calling this.
        bundle.putString("ques", GsonUtils.getInstance().toJson(qsBeanList.get(QuesIndex)));
        bundle.putString("answer", GsonUtils.getInstance().toJson(mAnswerList));
        bundle.putString("type", ANSWER);
        fg.setArguments(bundle);
    }

    private void showFg(LazyExamFragment fg) {
        // A new transaction is started for every swap because a committed transaction cannot be
        // committed again.
        fragmentTransaction = fragmentManager.beginTransaction();

        // commitAllowingStateLoss lets the swap go through even after state has been saved, at the
        // cost of losing this change if state is restored.
        fragmentTransaction.replace(R.id.fg_container, fg).commitAllowingStateLoss();
    }


    private void setTitle(String answer) {
        if (answer.equalsIgnoreCase(ANSWER)) {
            headTitle.setText("答案解析");
            action0.setText("继续");

        } else {
            headTitle.setText("练习");
            action0.setText("提交");
        }

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME removes the dialog's frame and title, and the content is drawn with the
        // Holo light theme.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
    }

    public interface ActionCallBack {
        void doNext();

        void onDissmiss();
    }

    public void setActionCallBack(ActionCallBack actionCallBack) {
        this.actionCallBack = actionCallBack;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (actionCallBack != null) {
            actionCallBack.onDissmiss();
        }

        // The activity is checked first, so the parent fragment is notified only when the activity
        // does not listen. At most one of the two hears of the dismissal.
        if (getActivity() instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) getActivity()).onDismiss(dialogInterface);
        } else if (getParentFragment() instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) getParentFragment()).onDismiss(dialogInterface);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
