/*
 * Popup window holding a text field and a submit button from input_layout, spanning the full width
 * and as tall as its content. The constructor does all of the setup. It inflates the layout, finds
 * the button and the field, and attaches the caller's click listener to the button, so all submit
 * handling lives in the caller. setCallBack stores a CallBack whose onSizeFetched takes an int
 * size.
 */
package cn.solneza.com.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import cn.solneza.com.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class InputContentPopupWindow extends PopupWindow {
    Activity context;
    View layout;
    FancyButton btn;
    EditText editText;
    View.OnClickListener listener;
    CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }


    public InputContentPopupWindow(Activity context, View.OnClickListener listener) {
        this.context = context;
        this.listener = listener;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // The parent is null because a PopupWindow has no parent view to inflate into, so the
        // root's XML layout params are dropped; the size comes from the setWidth and setHeight
        // calls below.
        layout = inflater.inflate(R.layout.input_layout, null);
        btn = layout.findViewById(R.id.commit_fb);
        editText = layout.findViewById(R.id.note_question_ed);
        // Clicks on the submit button go straight to the listener passed in; this class adds no
        // handling of its own.
        btn.setOnClickListener(listener);
        setContentView(layout);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // semi-transparent dark background
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }


    public static interface CallBack {
        public void onSizeFetched(int size);
    }


}
