/*
 * Two-button confirmation dialog on the dg_delnote layout, which it relabels in initView with
 * fixed title and button texts. The no button calls colseDialog. The yes button only forwards to
 * the DoAction given through setDoAction and does not close the dialog, so closing is up to that
 * callback. setDoAction has to be called before the yes button is tapped.
 */
package cn.solneza.com.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.solneza.bizlib.dialog.BaseDialog;
import cn.solneza.com.R;

public class ClearChacheDialog extends BaseDialog {
    private TextView titleTv;
    private TextView noTv;
    private TextView yesTv;
    /**
     * Caller's handler for the yes button; stays null until setDoAction is called.
     */
    DoAction doAction;

    public void setDoAction(DoAction doAction) {
        this.doAction = doAction;
    }

    public ClearChacheDialog(Context context) {
        super(context);
    }

    public ClearChacheDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void initView() {
        titleTv = findViewById(R.id.title_tv);
        noTv = findViewById(R.id.no_tv);
        yesTv = findViewById(R.id.yes_tv);
        // The texts are set here because the same layout is shared with DelNoteDialog and
        // OrderDialog.
        titleTv.setText("清除缓存");
        yesTv.setText("确认清除");
        noTv.setText("取消");
    }

    @Override
    protected void initData() {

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
                doAction.doYes();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dg_delnote;
    }


    public static interface DoAction {
        void doYes();
    }

}
