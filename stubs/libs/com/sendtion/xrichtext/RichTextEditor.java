/*
 * Stand-in for XRichText (not served by any registry reachable here): only the members this app
 * calls, written from the app's calls.
 */
package com.sendtion.xrichtext;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling editor of text mixed with pictures: a column of EditTexts and ImageViews (pictures
 * loaded with Glide from a path or URL). It starts with one empty EditText; a picture inserted
 * where the cursor is splits that EditText in two around it.
 */
public class RichTextEditor extends ScrollView {

    private final LinearLayout column;
    private EditText lastFocused;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        lastFocused = newEditText("");
        column.addView(lastFocused, textParams());
    }

    /** The index after the last piece (for adding at the end). */
    public int getLastIndex() {
        return column.getChildCount();
    }

    /** Adds a text piece at the index (clamped to the pieces there are). */
    public void addEditTextAtIndex(int index, CharSequence text) {
        EditText editText = newEditText(text);
        column.addView(editText, clamp(index), textParams());
        lastFocused = editText;
    }

    /** Adds a picture (a file path or URL) at the index (clamped to the pieces there are). */
    public void addImageViewAtIndex(int index, String imagePath) {
        column.addView(newImageView(imagePath), clamp(index), imageParams());
    }

    /**
     * Inserts a picture where the cursor is: the text before the cursor stays, the picture comes
     * next, and the text after the cursor goes into a new EditText below it. When no text piece
     * has the focus the picture goes at the end (followed by an empty EditText to go on typing).
     */
    public void insertImage(String imagePath) {
        EditText target = lastFocused;
        int index = target == null || !target.isFocused() ? -1 : column.indexOfChild(target);
        if (index < 0) {
            column.addView(newImageView(imagePath), column.getChildCount(), imageParams());
            EditText after = newEditText("");
            column.addView(after, textParams());
            lastFocused = after;
            return;
        }
        CharSequence text = target.getText();
        int cursor = target.getSelectionStart();
        if (cursor < 0 || cursor > text.length()) {
            cursor = text.length();
        }
        CharSequence before = text.subSequence(0, cursor);
        CharSequence rest = text.subSequence(cursor, text.length());
        target.setText(before);
        column.addView(newImageView(imagePath), index + 1, imageParams());
        EditText after = newEditText(rest);
        column.addView(after, index + 2, textParams());
        after.requestFocus();
        after.setSelection(0);
        lastFocused = after;
    }

    /**
     * The pieces in order for HTML: text pieces with line breaks as "&lt;br&gt;" (empty ones left
     * out), pictures by their path.
     */
    public List<EditData> buildEditData() {
        return build(true);
    }

    /** The pieces in order as typed: text pieces unchanged (empty ones left out), pictures by path. */
    public List<EditData> buildNativeEditData() {
        return build(false);
    }

    private List<EditData> build(boolean html) {
        List<EditData> list = new ArrayList<>();
        for (int i = 0; i < column.getChildCount(); i++) {
            View child = column.getChildAt(i);
            EditData data = new EditData();
            if (child instanceof EditText) {
                String text = ((EditText) child).getText().toString();
                if (TextUtils.isEmpty(text)) {
                    continue;
                }
                data.inputStr = html ? text.replace("\r\n", "<br>").replace("\n", "<br>") : text;
            } else if (child instanceof ImageView && child.getTag() instanceof String) {
                data.imagePath = (String) child.getTag();
            } else {
                continue;
            }
            list.add(data);
        }
        return list;
    }

    private int clamp(int index) {
        return Math.max(0, Math.min(index, column.getChildCount()));
    }

    private EditText newEditText(CharSequence text) {
        final EditText editText = new EditText(getContext());
        editText.setBackground(null);
        editText.setGravity(Gravity.TOP | Gravity.START);
        int pad = dp(4);
        editText.setPadding(pad, pad, pad, pad);
        editText.setText(text);
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    lastFocused = editText;
                }
            }
        });
        return editText;
    }

    private ImageView newImageView(String imagePath) {
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setTag(imagePath);
        if (!TextUtils.isEmpty(imagePath)) {
            Glide.with(imageView).load(imagePath).into(imageView);
        }
        return imageView;
    }

    private LinearLayout.LayoutParams textParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private LinearLayout.LayoutParams imageParams() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(6);
        lp.bottomMargin = dp(6);
        return lp;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /** One piece of the content: either text ({@link #inputStr}) or a picture ({@link #imagePath}). */
    public static class EditData {
        public String inputStr;
        public String imagePath;
    }
}
