package com.solrinix.community.utils;

import android.app.Activity;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * Reports the soft keyboard opening and closing in an activity. It delegates to utilcode's
 * KeyboardUtils.registerSoftInputChangedListener and turns its height changes into show (height
 * above 0 after 0) and hide (0 after above 0) calls.
 */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private SoftKeyBoardListener() {
    }

    /**
     * The listener lives as long as the activity's window.
     */
    public static void setListener(Activity activity, final OnSoftKeyBoardChangeListener listener) {
        KeyboardUtils.registerSoftInputChangedListener(activity, new KeyboardUtils.OnSoftInputChangedListener() {
            private boolean shown;

            @Override
            public void onSoftInputChanged(int height) {
                if (height > 0 && !shown) {
                    shown = true;
                    listener.keyBoardShow(height);
                } else if (height <= 0 && shown) {
                    shown = false;
                    listener.keyBoardHide(height);
                }
            }
        });
    }
}
