/*
 * Dialog on dg_tasknotify that shows an exam's time, question count and total score before the
 * user confirms. initView binds six text views. initData fills three of them from the
 * EventExamInfo given to the constructor, each with a unit suffix. initEvent wires the no button
 * to colseDialog and the yes button to the DoAction from setDoAction. initData reads views that
 * only initView assigns, so it depends on initView having run.
 */
package cn.solneza.com.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.solneza.bizlib.dialog.BaseDialog;
import cn.solneza.bizlib.pojo.task.EventExamInfo;
import cn.solneza.com.R;

public class NotifyDialog extends BaseDialog {
    private TextView titleTv;
    private TextView noTv;
    private TextView yesTv;
    private TextView timeTv;
    private TextView countTv;
    private TextView scoreTv;


    DoAction doAction;

    public void setDoAction(DoAction doAction) {
        this.doAction = doAction;
    }

    /**
     * Set only by the (context, examBean) constructor; the themed constructor leaves it null.
     */
    private EventExamInfo mExamBean;

    public NotifyDialog(Context context, EventExamInfo examBean) {
        super(context);
        mExamBean = examBean;

    }

    /**
     * With this constructor mExamBean stays null, so initData returns early and the layout's own
     * texts stay in place.
     */
    public NotifyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }




    @Override
    protected void initView() {
        titleTv = findViewById(R.id.title_tv);
        noTv = findViewById(R.id.no_tv);
        yesTv = findViewById(R.id.yes_tv);
        timeTv = findViewById(R.id.time_tv);
        countTv = findViewById(R.id.count_tv);
        scoreTv = findViewById(R.id.score_tv);

    }

    @Override
    protected void initData() {
        // Without exam data the three fields keep whatever the layout shows instead of failing on
        // a null bean.
        if (mExamBean == null) {
            return;
        }
        // String concatenation works for any getter type; an exam time of 30 gives the text
        // "30分钟".
        timeTv.setText(mExamBean.getExam_time() + "分钟");
        countTv.setText(mExamBean.getExam_Count() + "题");
        scoreTv.setText(mExamBean.getExam_TotalScore() + "分");
    }

    @Override
    protected void initEvent() {
        noTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colseDialog();
            }
        });
        yesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does not close the dialog; closing is left to the callback.
                doAction.doYes();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dg_tasknotify;
    }


    public static  interface DoAction {
        void doYes();
    }
}
