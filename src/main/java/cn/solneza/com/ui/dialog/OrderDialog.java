/*
 * Confirmation dialog on the shared dg_delnote layout whose title and yes label depend on the type
 * string given to the themed constructor. initView compares type, ignoring case, with
 * "cancleOrder" and "delOrder"; any other value keeps the layout's own texts. The no button calls
 * colseDialog. The yes button forwards to the DoAction from setDoAction and does not close the
 * dialog.
 */
package cn.solneza.com.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.solneza.bizlib.dialog.BaseDialog;
import cn.solneza.com.R;

public class OrderDialog extends BaseDialog {
    private TextView titleTv;
    private TextView noTv;
    private TextView yesTv;
    DoAction doAction;
    /**
     * With the empty default, the one-argument constructor matches neither key and keeps the
     * layout texts.
     */
    String type = "";

    public OrderDialog(Context context) {
        super(context);
    }

    public OrderDialog(Context context, int themeResId, String type) {
        super(context, themeResId);
        this.type = type;
    }

    public void setDoAction(DoAction doAction) {
        this.doAction = doAction;
    }


    @Override
    protected void initView() {
        titleTv = findViewById(R.id.title_tv);
        noTv = findViewById(R.id.no_tv);
        yesTv = findViewById(R.id.yes_tv);
        // Case is ignored, so "DELORDER" still takes the second branch.
        if (type.equalsIgnoreCase("cancleOrder")) {
            titleTv.setText("取消订单？");
            yesTv.setText("取消");
        } else if (type.equalsIgnoreCase("delOrder")) {
            titleTv.setText("删除订单？");
            yesTv.setText("删除");
        }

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
                // setDoAction must have been called before this tap.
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
