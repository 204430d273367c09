/*
 * Stand-in for ViewPagerHelper (not served by any registry reachable here): only the members this
 * app calls, written from the app's calls.
 */
package com.zhengsr.viewpagerlib.indicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/** A row of dots, one per page; the current page's dot is drawn larger and brighter. */
public class ZoomIndicator extends LinearLayout {

    private static final float ZOOM = 1.5f;

    public ZoomIndicator(Context context) {
        this(context, null);
    }

    public ZoomIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** Makes one dot per page (called by the pager it follows). */
    public void setCount(int count) {
        removeAllViews();
        int size = dp(8);
        int gap = dp(6);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(Color.WHITE);
            dot.setBackground(shape);
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = gap;
            lp.rightMargin = gap;
            addView(dot, lp);
        }
    }

    /** Marks the dot of the current page (called by the pager it follows). */
    public void selectPage(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            boolean current = i == position;
            dot.setScaleX(current ? ZOOM : 1f);
            dot.setScaleY(current ? ZOOM : 1f);
            dot.setAlpha(current ? 1f : 0.5f);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
