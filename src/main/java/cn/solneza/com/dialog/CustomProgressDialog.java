/*
 * A dialog that shows the dialog_progress_material_ly layout and swallows key presses, so the user
 * cannot back out of it. colseDialog simply dismisses it.
 */
package cn.solneza.com.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import cn.solneza.com.R;

public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context) {
        super(context);
    }

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public void colseDialog() {
        dismiss();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress_material_ly);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for any key-down event, not only back, keeps the base Dialog from
        // handling it, so the back key cannot cancel the dialog.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {   //屏蔽返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
