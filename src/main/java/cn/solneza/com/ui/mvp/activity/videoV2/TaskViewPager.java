/*
 * A ViewPager whose swipe paging depends on one flag. While the flag is false, both touch handlers
 * return false before ViewPager's own handling runs, so the pages change only through code. While
 * it is true, each event passes to the normal ViewPager logic.
 */
package cn.solneza.com.ui.mvp.activity.videoV2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class TaskViewPager extends ViewPager {

    private boolean isCanScroll=false;//默认不可以

    public TaskViewPager(Context context) {
        super(context);
    }

    public TaskViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onTouchEvent(ev);
    }




}
