package com.solrinix.topsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;

/**
 * CoordinatorLayout behavior for a sheet that drops down from the top. It has two states, with
 * BottomSheetBehavior's numbers: 3 shown (expanded) and 5 hidden (moved up by its own height).
 * The sheet is moved by code only; it is not dragged.
 */
public class TopSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    public static final int STATE_EXPANDED = 3;
    public static final int STATE_HIDDEN = 5;

    private static final long ANIMATION_MS = 200;

    private int state = STATE_EXPANDED;
    private WeakReference<V> viewRef;

    public TopSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
        viewRef = new WeakReference<>(child);
        child.animate().cancel();
        applyState(child, false);
        return true;
    }

    /**
     * STATE_EXPANDED (3) slides the sheet down into view, STATE_HIDDEN (5) slides it up out of
     * view. Other values are ignored. Before the first layout the state is only stored.
     */
    public void setState(int state) {
        if (state != STATE_EXPANDED && state != STATE_HIDDEN) {
            return;
        }
        this.state = state;
        V child = viewRef == null ? null : viewRef.get();
        if (child != null) {
            applyState(child, true);
        }
    }

    private void applyState(final V child, boolean animate) {
        if (state == STATE_EXPANDED) {
            child.setVisibility(View.VISIBLE);
        }
        float target = state == STATE_EXPANDED ? 0 : -child.getHeight();
        if (!animate) {
            child.setTranslationY(target);
            child.setVisibility(state == STATE_EXPANDED ? View.VISIBLE : View.INVISIBLE);
            return;
        }
        child.animate().translationY(target).setDuration(ANIMATION_MS).withEndAction(new Runnable() {
            @Override
            public void run() {
                child.setVisibility(state == STATE_EXPANDED ? View.VISIBLE : View.INVISIBLE);
            }
        }).start();
    }

    /**
     * The TopSheetBehavior of a direct CoordinatorLayout child that declares it.
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> TopSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof TopSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with TopSheetBehavior");
        }
        return (TopSheetBehavior<V>) behavior;
    }
}
