/*
 * A tab item: a LinearLayout with one TextView whose text colour and right-hand icon show whether
 * it is checked. doShow switches to the selected colour and the up icon and marks the item
 * checked, and doClose does the reverse. FilterView reads isChecked to decide whether a tap opens
 * or closes. setDrawableIcon replaces both icons and draws the normal one at once.
 */
package com.solrinix.simplefilter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public class LinearItemImpl extends LinearLayout implements IFilterItem {
    private TextView textView;
    /**
     * Icon shown while the item is closed.
     */
    private Drawable filter_down;
    /**
     * Icon shown while the item is open.
     */
    private Drawable filter_up;
    private IconDirection iconDirection = IconDirection.DOWN;
    /**
     * Changed by doShow and doClose; FilterView reads it to toggle the item.
     */
    private boolean isChecked = false;
    @ColorInt
    private int selectedColor = 0xFFA07DBD;
    @ColorInt
    private int unselectedColor = 0xFF999999;
    /**
     * In dp; setIcon converts it to pixels.
     */
    private float mDrawablePadding = 8;

    public LinearItemImpl(Context context) {
        super(context);
        init();
    }

    public LinearItemImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LinearItemImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Text starts in the unselected colour. The icons are loaded but not drawn until
     * setDrawableIcon, doShow or doClose runs.
     */
    private void init() {
        textView = new TextView(getContext());
        textView.setTextColor(unselectedColor);
        textView.setGravity(Gravity.CENTER);
        filter_down = getResources().getDrawable(R.mipmap.filter_down);
        filter_up = getResources().getDrawable(R.mipmap.filter_up);
        addView(textView);
    }

    @Override
    public void setShape(Drawable shapeSelect, Drawable shapeNormal) {

    }

    public void setCurrentText(@NonNull String s) {
        textView.setText(s);
    }

    @Override
    public void setTextSize(float fontSize) {
        textView.setTextSize(fontSize);
    }

    /**
     * Only the normal colour is applied now, even if the item is open; the selected colour shows
     * at the next doShow.
     */
    @Override
    public void setTextColor(@ColorInt int normalColor, @ColorInt int selectColor) {
        selectedColor = selectColor;
        unselectedColor = normalColor;
        textView.setTextColor(unselectedColor);
    }


    @Override
    public void setDrawableIcon(Drawable normal, Drawable select, float mDrawablePadding) {
        this.filter_down = normal;
        this.filter_up = select;
        this.mDrawablePadding = mDrawablePadding;
        wrapDrawable(filter_down, IconDirection.RIGHT);
    }

    @Override
    public void doShow() {
        textView.setTextColor(selectedColor);
        wrapDrawable(filter_up, IconDirection.RIGHT);
        setChecked(true);
    }

    @Override
    public void doClose() {
        textView.setTextColor(unselectedColor);
        wrapDrawable(filter_down, IconDirection.RIGHT);
        setChecked(false);
    }

    /**
     * Only LEFT and RIGHT place the icon; UP or DOWN leave the text's icons as they were.
     */
    public void wrapDrawable(Drawable drawable, IconDirection iconDirection) {
        setIcon(drawable, iconDirection);
    }


    private void transforIcon(Drawable drawable, IconDirection iconDirection) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (iconDirection == IconDirection.DOWN) {
            canvas.rotate(0, drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2);
        } else if (iconDirection == IconDirection.UP) {
            canvas.rotate(90, drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2);
        }
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    /**
     * setCompoundDrawables needs bounds already set, which is why setBounds runs first. It
     * replaces all four sides, so an icon on the other side is removed. Padding of 8dp at density
     * 3 becomes 24px.
     */
    private void setIcon(Drawable drawable, IconDirection gravity) {
        // Defines the bounds of the drawable.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (gravity == IconDirection.LEFT) {
            textView.setCompoundDrawables(drawable, null, null, null);
        } else if (gravity == IconDirection.RIGHT) {
            textView.setCompoundDrawables(null, null, drawable, null);

        }
        // set drawablePadding.
        textView.setCompoundDrawablePadding(dp2px(mDrawablePadding));
        invalidate();
    }


    /**
     * Rounds to the nearest pixel, the same as FilterView.dp2px.
     */
    public int dp2px(float dp) {
        final float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
