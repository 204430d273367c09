/*
 * Shows a confirmation dialog with a title and two buttons, and passes each tap to a DoAction
 * listener. The layout comes from getLayoutId. initView finds the views, and initEvent attaches
 * the click handlers to them, so initView must run before initEvent.
 */
package cn.solneza.com.study.cache;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solneza.bizlib.dialog.BaseDialog;
import cn.solneza.com.R;

public class DelCachDialog extends BaseDialog {

    private TextView mTitleTv;
    private View mLine;
    private LinearLayout mButtonLy;
    private TextView mNoTv;
    private View mLine1;
    private TextView mYesTv;


    String mTitle;
    String mType;

    /**
     * The click handlers read this field only when a button is tapped, so it can be set at any
     * time before the first tap.
     */
    public void setDoAction(DoAction doAction) {
        this.doAction = doAction;
    }

    private DoAction doAction;

    public DelCachDialog(Context context) {
        super(context);
    }

    public DelCachDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void initView() {
        mTitleTv = (TextView) findViewById(R.id.title_tv);
        mLine = findViewById(R.id.line);
        mButtonLy = (LinearLayout) findViewById(R.id.button_ly);
        mNoTv = (TextView) findViewById(R.id.no_tv);
        mLine1 = findViewById(R.id.line1);
        mYesTv = (TextView) findViewById(R.id.yes_tv);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        // "No" calls doNo and "yes" calls doYes, and nothing else happens on a tap.
        mNoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doAction.doNo();
            }
        });
        mYesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doAction.doYes();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id that initView looks up.
        return R.layout.dg_center_delcach;
    }

    /**
     * The dialog's owner implements this to decide what each button does.
     */
    public interface DoAction {
        void doNo();

        void doYes();

    }

}
