// Stand-in for SmartRefreshLayout (not served by any registry reachable here): only the members this app calls, written from the app's calls.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayDeque;

/**
 * A ViewGroup hosting its content child (from XML or code), with a header above it and a footer
 * below it that come into view while refreshing / loading more.
 * <ul>
 * <li>Pull down when the content is at its top: refresh (onRefresh).</li>
 * <li>Pull up when the content is at its end, or (auto load more, on by default) scroll a list to
 * its end: load more (onLoadMore). Load more is off until a load-more listener is set, unless
 * setEnableLoadMore was called.</li>
 * <li>autoRefresh() / autoLoadMore() start the same from code; finishRefresh / finishLoadMore
 * (optionally after a delay in ms) end the state and hide the header / footer.</li>
 * </ul>
 * Listener callbacks are posted to the main thread, never run inside a layout or scroll pass.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    private static final float DRAG_RATE = 0.5f;
    /**
     * Fixed 250 ms here; SmartRefreshLayout's rebound duration defaults to 300 ms and can be
     * changed with setReboundDuration.
     */
    private static final long ANIMATION_MS = 250;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;

    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean loadMoreSetByApp = false;
    private boolean enableAutoLoadMore = true;

    private int state = STATE_IDLE;
    /** Current shift of content, header and footer: &gt; 0 shows the header, &lt; 0 the footer. */
    private int offset;
    private ValueAnimator animator;

    private float downX;
    private float downY;
    private float dragStartY;
    private int dragMode = DRAG_NONE;
    private View touchTarget;

    private RecyclerView observedRecycler;
    private final RecyclerView.OnScrollListener recyclerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0) {
                checkAutoLoadMore();
            }
        }
    };
    private final ViewTreeObserver.OnScrollChangedListener treeScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            checkAutoLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipChildren(true);
        setClipToPadding(true);
        // Always ClassicsHeader and ClassicsFooter here; SmartRefreshLayout takes its defaults
        // from the static default header and footer creators, falling back to BezierRadarHeader
        // and BallPulseFooter when none is set.
        header = new ClassicsHeader(context);
        addView(header.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer = new ClassicsFooter(context);
        addView(footer.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        applyOffset(0);
    }

    // ---------------------------------------------------------------- settings

    public RefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        if (newHeader == null || newHeader == header) {
            return this;
        }
        if (header != null) {
            removeView(header.getView());
        }
        header = newHeader;
        addView(newHeader.getView(), 0, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header.showRefreshState(state == STATE_REFRESHING ? RefreshHeader.STATE_LOADING : RefreshHeader.STATE_NONE);
        applyOffset(offset);
        return this;
    }

    public RefreshLayout setRefreshFooter(RefreshFooter newFooter) {
        if (newFooter == null || newFooter == footer) {
            return this;
        }
        if (footer != null) {
            removeView(footer.getView());
        }
        footer = newFooter;
        addView(newFooter.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer.showRefreshState(state == STATE_LOADING ? RefreshHeader.STATE_LOADING : RefreshHeader.STATE_NONE);
        applyOffset(offset);
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!loadMoreSetByApp && listener != null) {
            enableLoadMore = true;
        }
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        setOnLoadMoreListener(listener);
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        loadMoreSetByApp = true;
        enableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    // ---------------------------------------------------------------- start / finish

    /** Shows the header and calls onRefresh, as a pull-down would; false when already busy. */
    public boolean autoRefresh() {
        if (state != STATE_IDLE) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (state != STATE_IDLE) {
            return false;
        }
        startLoadMore();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state != STATE_REFRESHING) {
                    return;
                }
                state = STATE_IDLE;
                if (header != null) {
                    header.showRefreshState(RefreshHeader.STATE_FINISHED);
                }
                // Moves back at once here; in SmartRefreshLayout the header's onFinish returns a
                // delay in ms during which the finished state stays shown before the header is
                // hidden.
                animateTo(0);
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state != STATE_LOADING) {
                    return;
                }
                state = STATE_IDLE;
                if (footer != null) {
                    footer.showRefreshState(RefreshHeader.STATE_FINISHED);
                }
                // Moves back at once here, like finishRefresh; SmartRefreshLayout first waits for
                // the delay returned by the footer's onFinish.
                animateTo(0);
            }
        }, Math.max(0, delayed));
        return this;
    }

    private void startRefresh() {
        state = STATE_REFRESHING;
        dragMode = DRAG_NONE;
        if (header != null) {
            header.showRefreshState(RefreshHeader.STATE_LOADING);
        }
        animateTo(headerHeight());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
    }

    private void startLoadMore() {
        state = STATE_LOADING;
        dragMode = DRAG_NONE;
        if (footer != null) {
            footer.showRefreshState(RefreshHeader.STATE_LOADING);
        }
        animateTo(-footerHeight());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore(SmartRefreshLayout.this);
                }
            }
        });
    }

    private void checkAutoLoadMore() {
        if (state != STATE_IDLE || dragMode != DRAG_NONE || !enableLoadMore || !enableAutoLoadMore
                || loadMoreListener == null || !isShown()) {
            return;
        }
        View target = findScrollTarget();
        if (target != null && target.canScrollVertically(-1) && !target.canScrollVertically(1)) {
            startLoadMore();
        }
    }

    // ---------------------------------------------------------------- offset / animation

    private int headerHeight() {
        if (header == null) {
            return 0;
        }
        View v = header.getView();
        return v.getMeasuredHeight() > 0 ? v.getMeasuredHeight() : v.getMinimumHeight();
    }

    private int footerHeight() {
        if (footer == null) {
            return 0;
        }
        View v = footer.getView();
        return v.getMeasuredHeight() > 0 ? v.getMeasuredHeight() : v.getMinimumHeight();
    }

    private boolean isHeader(View child) {
        return header != null && child == header.getView();
    }

    private boolean isFooter(View child) {
        return footer != null && child == footer.getView();
    }

    private void applyOffset(int value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationY(value);
            if (isHeader(child)) {
                child.setVisibility(value > 0 ? VISIBLE : INVISIBLE);
            } else if (isFooter(child)) {
                child.setVisibility(value < 0 ? VISIBLE : INVISIBLE);
            }
        }
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    private void animateTo(final int target) {
        cancelAnimation();
        if (offset == target) {
            onOffsetSettled(target);
            return;
        }
        final ValueAnimator a = ValueAnimator.ofInt(offset, target);
        a.setDuration(ANIMATION_MS);
        a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Integer) animation.getAnimatedValue());
            }
        });
        a.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == a) {
                    animator = null;
                }
                applyOffset(target);
                onOffsetSettled(target);
            }
        });
        animator = a;
        a.start();
    }

    private void onOffsetSettled(int target) {
        if (target == 0 && state == STATE_IDLE) {
            if (header != null) {
                header.showRefreshState(RefreshHeader.STATE_NONE);
            }
            if (footer != null) {
                footer.showRefreshState(RefreshHeader.STATE_NONE);
            }
        }
    }

    // ---------------------------------------------------------------- scroll target

    private static boolean isScrollingView(View v) {
        return v instanceof RecyclerView || v instanceof AbsListView || v instanceof ScrollView
                || v instanceof NestedScrollView || v instanceof WebView;
    }

    /** The first visible scrolling view inside the content (breadth first), else the content. */
    private View findScrollTarget() {
        View content = null;
        ArrayDeque<View> queue = new ArrayDeque<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isHeader(child) && !isFooter(child) && child.getVisibility() == VISIBLE) {
                if (content == null) {
                    content = child;
                }
                queue.add(child);
            }
        }
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (isScrollingView(v)) {
                watch(v);
                return v;
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    View c = g.getChildAt(i);
                    if (c.getVisibility() == VISIBLE) {
                        queue.add(c);
                    }
                }
            }
        }
        return content;
    }

    /** The deepest scrolling view under the given screen point, else {@link #findScrollTarget()}. */
    private View findScrollTargetAt(float rawX, float rawY) {
        View found = null;
        Rect rect = new Rect();
        ArrayDeque<View> queue = new ArrayDeque<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isHeader(child) && !isFooter(child) && child.getVisibility() == VISIBLE) {
                queue.add(child);
            }
        }
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (!v.getGlobalVisibleRect(rect) || !rect.contains((int) rawX, (int) rawY)) {
                continue;
            }
            if (isScrollingView(v)) {
                found = v;
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    View c = g.getChildAt(i);
                    if (c.getVisibility() == VISIBLE) {
                        queue.add(c);
                    }
                }
            }
        }
        return found != null ? found : findScrollTarget();
    }

    private void watch(View target) {
        if (target instanceof RecyclerView && target != observedRecycler) {
            if (observedRecycler != null) {
                observedRecycler.removeOnScrollListener(recyclerScrollListener);
            }
            observedRecycler = (RecyclerView) target;
            observedRecycler.addOnScrollListener(recyclerScrollListener);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(treeScrollListener);
        findScrollTarget();
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(treeScrollListener);
        if (animator != null) {
            // Jump to where the cancelled animation was heading.
            cancelAnimation();
            applyOffset(state == STATE_REFRESHING ? headerHeight() : state == STATE_LOADING ? -footerHeight() : 0);
            onOffsetSettled(offset);
        }
        dragMode = DRAG_NONE;
        super.onDetachedFromWindow();
    }

    // ---------------------------------------------------------------- touch

    private boolean canPullDown(View target) {
        return enableRefresh && state == STATE_IDLE && (target == null || !target.canScrollVertically(-1));
    }

    private boolean canPullUp(View target) {
        return enableLoadMore && loadMoreListener != null && state == STATE_IDLE
                && (target == null || !target.canScrollVertically(1));
    }

    /** Starts a drag if the move from the down point is a vertical pull the content can't take. */
    private boolean maybeStartDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        if (dy > 0 && canPullDown(touchTarget)) {
            dragMode = DRAG_DOWN;
        } else if (dy < 0 && canPullUp(touchTarget)) {
            dragMode = DRAG_UP;
        } else {
            return false;
        }
        cancelAnimation();
        dragStartY = ev.getY() - offset / DRAG_RATE;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragMode = DRAG_NONE;
                touchTarget = findScrollTargetAt(ev.getRawX(), ev.getRawY());
                return false;
            case MotionEvent.ACTION_MOVE:
                return dragMode != DRAG_NONE || maybeStartDrag(ev);
            default:
                return dragMode != DRAG_NONE;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragMode = DRAG_NONE;
                touchTarget = findScrollTargetAt(ev.getRawX(), ev.getRawY());
                return enableRefresh || enableLoadMore;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == DRAG_NONE && !maybeStartDrag(ev)) {
                    return true;
                }
                int value = (int) ((ev.getY() - dragStartY) * DRAG_RATE);
                if (dragMode == DRAG_DOWN) {
                    // Caps the pull at half the layout height with a fixed 0.5 rate;
                    // SmartRefreshLayout caps it at 2.5 times the header height
                    // (setHeaderMaxDragRate) and damps the pull past the header.
                    value = Math.max(0, Math.min(value, getHeight() > 0 ? getHeight() / 2 : value));
                    if (header != null) {
                        header.showRefreshState(value >= headerHeight()
                                ? RefreshHeader.STATE_RELEASE_TO_START : RefreshHeader.STATE_PULLING);
                    }
                } else {
                    value = Math.min(0, Math.max(value, getHeight() > 0 ? -getHeight() / 2 : value));
                    if (footer != null) {
                        footer.showRefreshState(-value >= footerHeight()
                                ? RefreshHeader.STATE_RELEASE_TO_START : RefreshHeader.STATE_PULLING);
                    }
                }
                applyOffset(value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int mode = dragMode;
                dragMode = DRAG_NONE;
                if (mode == DRAG_DOWN && ev.getActionMasked() == MotionEvent.ACTION_UP
                        && offset >= headerHeight() && state == STATE_IDLE) {
                    startRefresh();
                } else if (mode == DRAG_UP && ev.getActionMasked() == MotionEvent.ACTION_UP
                        && -offset >= footerHeight() && state == STATE_IDLE) {
                    startLoadMore();
                } else if (mode != DRAG_NONE) {
                    animateTo(0);
                }
                return true;
            default:
                return true;
        }
    }

    // ---------------------------------------------------------------- layout

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A header / footer written in the XML replaces the default one.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && !isHeader(child)) {
                RefreshHeader h = (RefreshHeader) child;
                if (header != null) {
                    removeView(header.getView());
                }
                header = h;
            } else if (child instanceof RefreshFooter && !isFooter(child)) {
                RefreshFooter f = (RefreshFooter) child;
                if (footer != null) {
                    removeView(footer.getView());
                }
                footer = f;
            }
        }
        applyOffset(offset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (isHeader(child) || isFooter(child)) {
                measureChildWithMargins(child, widthMeasureSpec, 0, unspecified, 0);
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        maxWidth += getPaddingLeft() + getPaddingRight();
        maxHeight += getPaddingTop() + getPaddingBottom();
        maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());
        maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(maxWidth, widthMeasureSpec), resolveSize(maxHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cl = left + lp.leftMargin;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (isHeader(child)) {
                child.layout(cl, top - h, cl + w, top);
            } else if (isFooter(child)) {
                child.layout(cl, bottom, cl + w, bottom + h);
            } else {
                int ct = top + lp.topMargin;
                child.layout(cl, ct, cl + w, ct + h);
            }
        }
        // A refresh started before the first layout used the header's minimum height.
        if (state == STATE_REFRESHING && animator == null && offset != headerHeight()) {
            applyOffset(headerHeight());
        } else if (state == STATE_LOADING && animator == null && offset != -footerHeight()) {
            applyOffset(-footerHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }
}
