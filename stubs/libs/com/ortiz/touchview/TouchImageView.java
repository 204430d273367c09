/*
 * Stand-in for TouchImageView (not served by any registry reachable here): only the members this
 * app calls, written from the app's calls.
 */
package com.ortiz.touchview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView whose picture can be pinched larger (up to 4 times) and dragged; a double tap puts
 * it back as it was laid out.
 */
public class TouchImageView extends ImageView {

    /**
     * Fixed at 4 here; TouchImageView's maximum zoom defaults to 3 and can be changed with
     * setMaxZoom.
     */
    private static final float MAX_ZOOM = 4f;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private final Matrix matrix = new Matrix();
    private ScaleType layoutScaleType;
    private float zoom = 1f;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                        return true;
                    }
                });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (zoom > 1f) {
                    // Pans without bounds here; TouchImageView keeps the image edges inside the
                    // view and also flings.
                    matrix.postTranslate(-dx, -dy);
                    setImageMatrix(matrix);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Always resets here; TouchImageView's double tap zooms in when at minimum zoom
                // and zooms out otherwise.
                resetZoom();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        if (zoom > 1f && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float target = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
        factor = target / zoom;
        if (factor == 1f) {
            return;
        }
        if (layoutScaleType == null) {
            // First zoom: continue from the matrix the layout's scale type gave.
            layoutScaleType = getScaleType();
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        zoom = target;
        matrix.postScale(factor, factor, focusX, focusY);
        setImageMatrix(matrix);
        if (zoom == 1f) {
            resetZoom();
        }
    }

    private void resetZoom() {
        zoom = 1f;
        if (layoutScaleType != null) {
            setScaleType(layoutScaleType);
            layoutScaleType = null;
        }
        matrix.reset();
    }
}
