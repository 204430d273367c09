package cn.solneza.bizlib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * Dialog built from a layout on first show: setContentView(getLayoutId()), then initView,
 * initData and initEvent. Doing this in onCreate, not in the constructor, lets subclass
 * constructors store their arguments before initView reads them.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected abstract int getLayoutId();

    /**
     * Finds the views.
     */
    protected abstract void initView();

    /**
     * Fills the views.
     */
    protected abstract void initData();

    /**
     * Sets the listeners.
     */
    protected abstract void initEvent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        initData();
        initEvent();
    }

    public void colseDialog() {
        dismiss();
    }
}
