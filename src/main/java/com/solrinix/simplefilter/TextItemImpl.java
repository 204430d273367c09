/*
 * Plain text filter item whose checked state shows only through its text color. doShow applies the
 * selected color and sets the flag, while doClose applies the unselected color and clears it. The
 * shape and icon hooks of IFilterItem do nothing, and setTextColor(int, int) only stores the color
 * pair.
 */
package com.solrinix.simplefilter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 选项类型2
 * 单纯的TextView，不携带下拉箭头，
 * 当然，你也可以在引用实体的时候自己setOnClickListener进行点击事件监听
 */

public class TextItemImpl extends AppCompatTextView implements IFilterItem {

    /**
     * Default ARGB colors used by doShow and doClose until setTextColor(int, int) replaces them.
     */
    private int selectedColor = 0xFFA07DBD;
    private int unselectedColor = 0xFF999999;

    public TextItemImpl(Context context) {
        super(context);
    }

    public TextItemImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextItemImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean isChecked = false;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Override
    public void setShape(Drawable selectShape, Drawable unselectShape) {
        // Does nothing; this item draws no background shape.
        return;
    }

    @Override
    public void setDrawableIcon(Drawable unseletedIcon, Drawable selectedIcon, float pading) {
        // Does nothing; this item shows no icon.
        return;
    }

    @Override
    public void setCurrentText(@NonNull String text) {
        setText(text);
    }

    @Override
    public void setTextColor(int unselectedColor, int selectedColor) {
        // Stores the pair without repainting; the new colors appear on the next doShow or doClose.
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
    }

    public void setCurrentTextColor(int specifyColor) {
        // Applies a color directly, leaving the checked flag and the stored pair unchanged.
        setTextColor(specifyColor);
    }

    @Override
    public void doShow() {
        // Calls TextView's one-argument setTextColor, not the two-argument overload above.
        setTextColor(selectedColor);
        setChecked(true);
    }

    @Override
    public void doClose() {
        setTextColor(unselectedColor);
        setChecked(false);
    }
}
