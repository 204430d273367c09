/*
 * Stand-in for BottomDialog (not served by any registry reachable here): only the members this
 * app calls, written from the app's calls.
 */
package me.shaohui.bottomdialog;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

/**
 * A bottom sheet built in one chain: BottomDialog.create(fragmentManager).setViewListener(..)
 * .setLayoutRes(..).setDimAmount(..).setCancelOutside(..).setTag(..).show(). The layout is
 * inflated when the sheet is shown and handed to the {@link ViewListener}.
 */
public class BottomDialog extends BaseBottomDialog {

    private static final String KEY_LAYOUT = "bottom_layout_res";
    private static final String KEY_DIM = "bottom_dim";
    private static final String KEY_CANCEL_OUTSIDE = "bottom_cancel_outside";
    private static final String KEY_TAG = "bottom_tag";

    private FragmentManager fragmentManager;
    private int layoutRes;
    private float dimAmount = 0.2f;
    private boolean cancelOutside = true;
    private String tag = "BottomDialog";
    private ViewListener viewListener;

    public static BottomDialog create(FragmentManager fragmentManager) {
        BottomDialog dialog = new BottomDialog();
        dialog.fragmentManager = fragmentManager;
        return dialog;
    }

    public BottomDialog setViewListener(ViewListener listener) {
        this.viewListener = listener;
        return this;
    }

    public BottomDialog setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public BottomDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BottomDialog setCancelOutside(boolean cancelOutside) {
        this.cancelOutside = cancelOutside;
        return this;
    }

    public BottomDialog setTag(String tag) {
        this.tag = tag;
        return this;
    }

    /** Shows the sheet (with the FragmentManager given to create) and returns it. */
    public BaseBottomDialog show() {
        show(fragmentManager, tag);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            layoutRes = savedInstanceState.getInt(KEY_LAYOUT);
            dimAmount = savedInstanceState.getFloat(KEY_DIM, dimAmount);
            cancelOutside = savedInstanceState.getBoolean(KEY_CANCEL_OUTSIDE, cancelOutside);
            tag = savedInstanceState.getString(KEY_TAG, tag);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_LAYOUT, layoutRes);
        outState.putFloat(KEY_DIM, dimAmount);
        outState.putBoolean(KEY_CANCEL_OUTSIDE, cancelOutside);
        outState.putString(KEY_TAG, tag);
    }

    @Override
    int layoutRes() {
        return layoutRes;
    }

    @Override
    void bindView(View view) {
        if (viewListener != null) {
            viewListener.bindView(view);
        }
    }

    @Override
    float dimAmount() {
        return dimAmount;
    }

    @Override
    boolean cancelOutside() {
        return cancelOutside;
    }

    /** Fills the sheet's inflated layout (finds its views, sets their listeners). */
    public interface ViewListener {
        void bindView(View v);
    }
}
