/*
 * Two-button confirmation dialog on the dg_delnote layout, with the title and button texts the
 * layout itself defines, since initView sets no text. The no button calls colseDialog. The yes
 * button forwards to the DoAction given through setDoAction without closing the dialog.
 * ClearChacheDialog and OrderDialog use the same layout but relabel it.
 */
package cn.solneza.com.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.solneza.bizlib.dialog.BaseDialog;
import cn.solneza.com.R;

public class DelNoteDialog extends BaseDialog {

    private TextView titleTv;
    private TextView noTv;
    private TextView yesTv;


    /**
     * Null until setDoAction is called; the yes handler needs it to be set.
     */
    DoAction doAction;

    public void setDoAction(DoAction doAction) {
        this.doAction = doAction;
    }

    public DelNoteDialog(Context context) {
        super(context);
    }

    public DelNoteDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void initView() {
        titleTv = findViewById(R.id.title_tv);
        noTv = findViewById(R.id.no_tv);
        yesTv = findViewById(R.id.yes_tv);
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


    public static  interface DoAction {
        void doYes();
    }
}
