package cn.solneza.com.newstudy.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The type Top layout manager.
 */
public class TopLayoutManager extends LinearLayoutManager {

    /**
     * Instantiates a new Top layout manager.
     *
     * @param context the context
     */
    public TopLayoutManager(Context context) {
        super(context);
    }

    /**
     * Instantiates a new Top layout manager.
     *
     * @param context       the context
     * @param orientation   the orientation
     * @param reverseLayout the reverse layout
     */
    public TopLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Instantiates a new Top layout manager.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     * @param defStyleRes  the def style res
     */
    public TopLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller on every call, so each smooth scroll ends with the target item at the
        // start edge rather than the nearest visible edge.
        TopSmoothScroller scroller = new TopSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    private static class TopSmoothScroller extends LinearSmoothScroller {

        /**
         * Instantiates a new Top smooth scroller.
         *
         * @param context the context
         */
        TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Ignores the snap preference and box end and always aligns the view's start with the
            // parent's start. For example, viewStart 300 and boxStart 0 give -300, which moves the
            // item to the top.
            return boxStart - viewStart;
        }
    }
}
