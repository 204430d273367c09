/*
 * Shows a frameless full-screen dialog with the answer analysis for one question. onCreateView
 * inflates the shared exam layout and calls init. init reads the question ("ques") and the chosen
 * answers ("answer") as JSON from the arguments and sets up the header. It then repackages both
 * into a new LazyExamFragment in answer mode, placed in fg_container through the child fragment
 * manager. Dismissal notifies the ActionCallBack and passes the dialog on to the host activity or
 * parent fragment if either listens.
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

import org.solrinix.simpleview.utils.StatusBarUtil;

public class AnalysisDialogFragment extends DialogFragment {

    /**
     * Assigned in onCreateView before init runs, because init looks up every child view through
     * it.
     */
    View view;
    private FrameLayout fgContainer;
    private View allStatusbar;
    private ImageView btnBack;
    private TextView headTitle;
    private TextView action0;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    LazyExamFragment answerFg;   //答案解析fg
    ExamDialogFragment.ActionCallBack actionCallBack;

    QsBean qsBean;
    /**
     * Starts empty, so when no "answer" argument arrives the child fragment still receives an
     * empty JSON list.
     */
    List<Integer> mAnswerList = new ArrayList<>();
    private final String TESTDOING = "doing";
    private final String ANSWER = "answer";

    private void init(){
        // If the arguments are missing, containsKey throws and the catch absorbs it, leaving
        // qsBean null; the view setup below still runs either way.
        try {
            Bundle bundle = getArguments();
            if(bundle.containsKey("ques")){
                qsBean = GsonUtils.getInstance().fromJson(bundle.getString("ques"),QsBean.class);
            }
            if(bundle.containsKey(ANSWER)){
                // A TypeToken is needed because the element type of List<Integer> is erased at
                // runtime.
                mAnswerList = GsonUtils.getInstance().fromJson(bundle.getString(ANSWER),new TypeToken<List<Integer>>(){}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        allStatusbar = view.findViewById(R.id.statusbar);
        btnBack = view.findViewById(R.id.btn_back);
        headTitle = view.findViewById(R.id.head_title);
        action0 = view.findViewById(R.id.action0);
        // INVISIBLE hides the action button but keeps its space, so the header layout does not
        // shift.
        action0.setVisibility(View.INVISIBLE);
        fgContainer = view.findViewById(R.id.fg_container);

        // Pads the status bar placeholder so the header sits below the system status bar.
        StatusBarUtil.setPaddingSmart(getContext(), allStatusbar);
        headTitle.setText("习题解析");
        initData();
        initEvent();
    }

    private void initData() {
        answerFg = new LazyExamFragment();
        // Passing ANSWER puts the child fragment in analysis mode rather than question mode.
        cookFgData(answerFg,ANSWER);
        showFg(answerFg);
    }

    private void initEvent(){

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(actionCallBack!=null){
                    actionCallBack.onDissmiss();
                }
                dismiss();
            }
        });
    }

    /**
     * Any type other than "doing" (compared ignoring case) is stored as "answer"; the question and
     * the answer list are always included.
     */
    private void cookFgData(LazyExamFragment fg,String type){
        Bundle bundle = new Bundle();
        bundle.putString("ques",GsonUtils.getInstance().toJson(qsBean));
        if(type.equalsIgnoreCase(TESTDOING)){
            bundle.putString("type",TESTDOING);
        }else{
            bundle.putString("type",ANSWER);
        }
        bundle.putString(ANSWER,GsonUtils.getInstance().toJson(mAnswerList));
        fg.setArguments(bundle);
    }

    private void showFg(LazyExamFragment fg){
        fragmentManager = getChildFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // commitAllowingStateLoss lets the swap go through even after state is saved, at the cost
        // that it can be lost if the fragment is restored.
        fragmentTransaction.replace(R.id.fg_container, fg).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame plus a light Holo theme makes the dialog fill the screen like a page.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ab_video_exam_base, container, false);
        init();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The callback must be set before dismissal to receive onDissmiss.
     */
    public void setActionCallBack(ExamDialogFragment.ActionCallBack callBack){
        this.actionCallBack = callBack;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if(actionCallBack!=null){
            actionCallBack.onDissmiss();
        }
        super.onDismiss(dialog);
        // The dismissal is forwarded to the activity first; the parent fragment is only told if
        // the activity does not listen.
        if (getActivity() instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener)getActivity()).onDismiss(dialog);
        } else if (getParentFragment() instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener)getParentFragment()).onDismiss(dialog);
        }
    }


}
