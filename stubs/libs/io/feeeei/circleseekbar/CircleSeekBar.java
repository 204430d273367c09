/*
 * Stand-in for CircleSeekBar (not served by any registry reachable here): only the members this
 * app calls, written from the app's calls.
 */
package io.feeeei.circleseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A ring showing progress out of 100: a grey track, the reached part as an arc from the top going
 * clockwise, and a round pointer at the arc's end.
 */
public class CircleSeekBar extends View {

    private static final int MAX = 100;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final float ringWidth;
    private final float pointerRadius;
    private int curProcess;

    public CircleSeekBar(Context context) {
        this(context, null);
    }

    public CircleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The ring width, pointer size, colours and the maximum of 100 are fixed in this stub, and the
     * AttributeSet goes only to View; the library reads these from XML attributes.
     */
    public CircleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringWidth = dp(2);
        pointerRadius = dp(3);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(ringWidth);
        trackPaint.setColor(Color.LTGRAY);
        reachedPaint.setStyle(Paint.Style.STROKE);
        reachedPaint.setStrokeWidth(ringWidth);
        reachedPaint.setStrokeCap(Paint.Cap.ROUND);
        reachedPaint.setColor(0xFF4CAF50);
        pointerPaint.setStyle(Paint.Style.FILL);
        pointerPaint.setColor(0xFF4CAF50);
    }

    /** The progress, 0 to 100 (clamped). */
    public void setCurProcess(int curProcess) {
        this.curProcess = Math.max(0, Math.min(MAX, curProcess));
        invalidate();
    }

    public int getCurProcess() {
        return curProcess;
    }

    public void setPointerColor(int color) {
        pointerPaint.setColor(color);
        invalidate();
    }

    public void setReachedColor(int color) {
        reachedPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int fallback = (int) dp(24);
        int width = resolveSize(fallback, widthMeasureSpec);
        int height = resolveSize(fallback, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * This stub only draws and handles no touch, so the user cannot drag the pointer, unlike the
     * library's seek bar.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(w, h) / 2f - Math.max(ringWidth / 2f, pointerRadius);
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawCircle(cx, cy, radius, trackPaint);
        float sweep = 360f * curProcess / MAX;
        if (sweep > 0) {
            canvas.drawArc(arcBounds, -90f, sweep, false, reachedPaint);
        }
        double angle = Math.toRadians(sweep - 90f);
        canvas.drawCircle(cx + (float) (radius * Math.cos(angle)),
                cy + (float) (radius * Math.sin(angle)), pointerRadius, pointerPaint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
