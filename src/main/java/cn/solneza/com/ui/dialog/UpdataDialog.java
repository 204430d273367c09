/*
 * Dialog on dg_updata that shows the text given to the content constructor, with no and yes
 * buttons. initView binds the views. initData writes mContent into content_tv. initEvent wires the
 * no button to colseDialog and the yes button to the DoAction from setDoAction, which does not
 * close the dialog.
 */
package cn.solneza.com.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.solneza.bizlib.dialog.BaseDialog;
import cn.solneza.com.R;

public class UpdataDialog extends BaseDialog {
    private TextView contentTv;
    private TextView titleTv;
    private TextView noTv;
    private TextView yesTv;


    /**
     * Set only by the (context, content, themeResId) constructor; the one-argument constructor
     * leaves it null, and TextView shows null as empty text.
     */
    String mContent;
    DoAction doAction;

    public void setDoAction(DoAction doAction) {
        this.doAction = doAction;
    }

    public UpdataDialog(Context context) {
        super(context);
    }

    public UpdataDialog(Context context,String content, int themeResId) {
        super(context, themeResId);
        this.mContent = content;
    }






    @Override
    protected void initView() {
        titleTv = findViewById(R.id.title_tv);
        noTv = findViewById(R.id.no_tv);
        yesTv = findViewById(R.id.yes_tv);
        contentTv = findViewById(R.id.content_tv);
    }

    @Override
    protected void initData() {
        // Relies on initView having already assigned contentTv.
        contentTv.setText(mContent);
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
        return R.layout.dg_updata;
    }


    public static  interface DoAction {
        void doYes();
    }
}
