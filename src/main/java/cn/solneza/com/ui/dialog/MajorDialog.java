/*
 * Two-button dialog on the dg_major layout, with the texts the layout defines. The no button calls
 * colseDialog. The yes button forwards to the DoAction given through setDoAction and does not
 * close the dialog.
 */
package cn.solneza.com.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.solneza.bizlib.dialog.BaseDialog;
import cn.solneza.com.R;

public class MajorDialog extends BaseDialog {

    private TextView titleTv;
    private TextView noTv;
    private TextView yesTv;


    /**
     * Null until setDoAction is called; a tap on the yes button needs it to be set.
     */
    DoAction doAction;

    public void setDoAction(DoAction doAction) {
        this.doAction = doAction;
    }

    public MajorDialog(Context context) {
        super(context);
    }

    public MajorDialog(Context context, int themeResId) {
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
        return R.layout.dg_major;
    }


    public static  interface DoAction {
        void doYes();
    }
}
