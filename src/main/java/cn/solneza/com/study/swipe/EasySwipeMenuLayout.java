/*
 * Swipes by scrolling the whole view group sideways rather than moving children. onMeasure sizes
 * the content to the row and each menu to the row's inner height. onLayout parks the menus past
 * the right edge and sums their widths into menuWidth. The touch handlers then keep getScrollX()
 * between 0 (closed) and menuWidth (open). A drag is recognised in startDragIfNeeded, called from
 * both onInterceptTouchEvent and onTouchEvent. Animated moves go through the shared OverScroller,
 * which computeScroll steps frame by frame. menuWidth holds 0 until the first layout pass, so no
 * drag can start before it.
 */
package cn.solneza.com.study.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

/**
 * A list row whose first child is the content and whose further children are menu views (for
 * example a delete button) laid out, in order, to the right of it. When left swiping is allowed,
 * dragging the row left reveals the menu; released past half the menu width it stays open,
 * otherwise it closes. A tap on the content of an open row closes it. setCanLeftSwipe closes the
 * row, so a recycled row always starts closed.
 */
public class EasySwipeMenuLayout extends ViewGroup {

    /**
     * Length of the open and close animations, in milliseconds, handed to startScroll.
     */
    private static final int ANIMATION_MS = 200;

    /**
     * Minimum horizontal travel in px before a move counts as a drag; read from the system
     * configuration so it scales with screen density.
     */
    private final int touchSlop;
    private final OverScroller scroller;

    private boolean canLeftSwipe = true;
    /**
     * Sum of left margin, measured width and right margin of every non-GONE menu child, rebuilt on
     * each layout; it is the largest scrollX allowed. Two menus of 80 px and 60 px without margins
     * give 140.
     */
    private int menuWidth;
    /**
     * Point of the ACTION_DOWN in view coordinates; the slop and direction test in
     * startDragIfNeeded measures from here.
     */
    private float downX;
    private float downY;
    /**
     * X of the last processed move; each drag step scrolls by the difference from it.
     */
    private float lastX;
    /**
     * True once the current gesture is recognised as a horizontal drag; cleared on every down, up
     * and cancel.
     */
    private boolean dragging;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new OverScroller(context);
    }

    /**
     * true lets the user drag the row left to show the menu; false keeps it closed. Either way an
     * open menu is closed at once.
     */
    public void setCanLeftSwipe(boolean canLeftSwipe) {
        this.canLeftSwipe = canLeftSwipe;
        // Aborting first stops computeScroll from carrying a running animation on after the reset
        // to 0.
        scroller.abortAnimation();
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no children the ViewGroup default sizing applies and there is nothing to lay out.
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        // The content is measured against the parent's spec, so a MATCH_PARENT content fills the
        // row; menus lie outside the visible width and are not part of this size.
        measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
        MarginLayoutParams contentLp = (MarginLayoutParams) content.getLayoutParams();
        // Only an UNSPECIFIED width wraps the content plus margins and padding; EXACTLY and
        // AT_MOST both take the spec size.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? content.getMeasuredWidth() + contentLp.leftMargin + contentLp.rightMargin + getPaddingLeft() + getPaddingRight()
                : MeasureSpec.getSize(widthMeasureSpec);
        // Height follows the content unless it is forced exactly: content 56 px with margins 4 and
        // 4 and no padding gives 64.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : content.getMeasuredHeight() + contentLp.topMargin + contentLp.bottomMargin + getPaddingTop() + getPaddingBottom();
        // Clamped at 0 so large padding cannot produce a negative spec size.
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            // GONE menus are neither measured nor laid out and add nothing to menuWidth.
            if (menu.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) menu.getLayoutParams();
            // A fixed layout width is used as is; MATCH_PARENT and WRAP_CONTENT, both negative,
            // let the menu take its natural width. Every menu is stretched to the inner height
            // minus its own vertical margins.
            int widthSpec = lp.width >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int heightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, innerHeight - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY);
            menu.measure(widthSpec, heightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        View content = getChildAt(0);
        MarginLayoutParams contentLp = (MarginLayoutParams) content.getLayoutParams();
        // The content sits at the padded top-left corner with no scroll offset of its own;
        // scrollTo on the group moves it and the menus together.
        int left = getPaddingLeft() + contentLp.leftMargin;
        int top = getPaddingTop() + contentLp.topMargin;
        content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        // The first menu starts at the right edge of the padded area, off screen while scrollX is
        // 0; each further menu follows the previous one, margins included.
        int x = getWidth() - getPaddingRight();
        // Reset because menus that turned GONE or changed width move the open position.
        menuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) menu.getLayoutParams();
            int menuLeft = x + lp.leftMargin;
            int menuTop = getPaddingTop() + lp.topMargin;
            menu.layout(menuLeft, menuTop, menuLeft + menu.getMeasuredWidth(), menuTop + menu.getMeasuredHeight());
            int used = lp.leftMargin + menu.getMeasuredWidth() + lp.rightMargin;
            x += used;
            menuWidth += used;
        }
        // Pulls an open row back when the menus shrank: open at 140 with menuWidth now 80, it
        // scrolls to 80, so no empty space shows past the last menu.
        if (getScrollX() > menuWidth) {
            scrollTo(menuWidth, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down is recorded here because a child may consume it, and then onTouchEvent
                // never sees it. A running animation is stopped so the finger takes over from the
                // current position.
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                // A touch on the visible part of the content of an open row is taken here, so
                // releasing it closes the row instead of clicking the content.
                return getScrollX() > 0 && ev.getX() < getWidth() - getScrollX();
            // Once a horizontal drag starts, the group takes the rest of the gesture, and the
            // child receives ACTION_CANCEL.
            case MotionEvent.ACTION_MOVE:
                if (startDragIfNeeded(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Same reset as on interception, for gestures that reach this method directly
                // because no child took the down.
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // A closed row that cannot swipe leaves the touch to its parents.
                return canLeftSwipe || getScrollX() > 0 || super.onTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                // Without interception the drag is not recognised yet, so the test runs again on
                // each move until it succeeds.
                if (!dragging) {
                    startDragIfNeeded(ev);
                }
                if (dragging) {
                    // Moving left lowers x and raises scrollX, which opens the menu; the result is
                    // clamped to the range 0 to menuWidth. Trace: scrollX 50, lastX 300, x 280
                    // gives a target of 70.
                    int target = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth, target)), 0);
                    lastX = ev.getX();
                }
                // Returning true even before a drag starts keeps this gesture coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Snaps open only when past half the menu. With menuWidth 140, scrollX 71
                    // opens and 70 closes.
                    smoothScrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0);
                } else if (getScrollX() > 0) {
                    smoothScrollTo(0);
                }
                dragging = false;
                // Undoes the interception block set when the drag started, so the parent list can
                // scroll on the next gesture.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean startDragIfNeeded(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // An open row can still be dragged shut even when left swiping is off.
        boolean canDrag = canLeftSwipe || getScrollX() > 0;
        // The horizontal distance must exceed the slop and the vertical one, so vertical list
        // scrolls pass through. With no visible menus menuWidth is 0 and nothing drags.
        if (canDrag && menuWidth > 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            dragging = true;
            // Resetting lastX makes the first scroll step start here, not at the down point, so
            // the row does not jump by the slop distance.
            lastX = ev.getX();
            if (getParent() != null) {
                // Stops the parent list from taking the gesture for vertical scrolling while the
                // row drags.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        // Returns the flag rather than this call's test, so a drag started earlier in the gesture
        // also yields true.
        return dragging;
    }

    private void smoothScrollTo(int x) {
        // Animates the remaining distance from the current scroll position; computeScroll applies
        // each frame.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, ANIMATION_MS);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset turns false once the scroll finishes or is aborted, which ends the
        // frame loop.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A detached row is reset to closed and stopped.
        scroller.abortAnimation();
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }

    /**
     * onMeasure and onLayout cast every child's params to MarginLayoutParams, so inflated, default
     * and converted params are all built as that type.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Returning false makes addView convert foreign params through
        // generateLayoutParams(LayoutParams).
        return p instanceof MarginLayoutParams;
    }
}
