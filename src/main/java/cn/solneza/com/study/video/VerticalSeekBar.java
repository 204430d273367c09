/*
 * Turns the horizontal AppCompatSeekBar into a vertical bar. It swaps width and height when sizing
 * and measuring, and rotates the canvas before the parent draws. Touch Y is mapped to progress,
 * with the top edge as the maximum. Each progress change re-runs the swapped size pass so the
 * parent lays the thumb out again.
 */
package cn.solneza.com.study.video;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public class VerticalSeekBar extends AppCompatSeekBar {
    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The parent lays out its track as if the view were lying on its side, so it receives the
        // height as its width.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent measures with swapped specs, and its result is then swapped back so the view
        // occupies the tall shape.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas c) {
        // draw the horizontal bar rotated so it runs bottom to top
        c.rotate(-90);
        // After the -90 degree rotation, shifting by the height moves the drawing back inside the
        // view's bounds.
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // This forces the parent to recompute the thumb position for the new value.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled())
            return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // With max 100 and height 400, a touch at y 100 gives 100 - 100*100/400 = 75, so
                // higher touches mean larger values.
                setProgress((int)(getMax() - getMax() * event.getY() / getHeight()));
                break;

            default:
                // Other actions, such as cancel, keep the parent's handling.
                return super.onTouchEvent(event);
        }
        return true;
    }
}
