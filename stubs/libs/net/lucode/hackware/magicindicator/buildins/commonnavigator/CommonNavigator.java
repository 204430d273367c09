// Stand-in for MagicIndicator (not served by any registry reachable here): only the members this app calls, written from the app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of titles from a {@link CommonNavigatorAdapter}, scrolling sideways when they don't fit
 * (or, in adjust mode, sharing the width equally), with the adapter's indicator drawn behind them.
 * The selected title gets onSelected, the others onDeselected; while the pager scrolls the two
 * titles involved get onLeave / onEnter.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private static final int SCROLL_STATE_IDLE = 0;

    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private boolean attached;

    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private FrameLayout indicatorContainer;
    private IPagerIndicator indicator;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private final List<PositionData> positions = new ArrayList<>();

    private int currentIndex;
    private int scrollState = SCROLL_STATE_IDLE;
    private float lastScrollValue = -1f;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (attached) {
                init();
            }
        }

        @Override
        public void onInvalidated() {
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter newAdapter) {
        if (adapter == newAdapter) {
            return;
        }
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        if (attached) {
            init();
        }
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    /** When true the titles share the navigator's width equally instead of scrolling. */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        if (attached) {
            init();
        }
    }

    public IPagerTitleView getPagerTitleView(int index) {
        return index >= 0 && index < titles.size() ? titles.get(index) : null;
    }

    public IPagerIndicator getPagerIndicator() {
        return indicator;
    }

    // ---------------------------------------------------------------- building

    private void init() {
        removeAllViews();
        titles.clear();
        positions.clear();
        indicator = null;

        FrameLayout content = new FrameLayout(getContext());
        indicatorContainer = new FrameLayout(getContext());
        titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(titleContainer, new LayoutParams(
                adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        if (adjustMode) {
            scrollView = null;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(getContext());
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        if (currentIndex >= count) {
            currentIndex = Math.max(0, count - 1);
        }
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            titles.add(title);
            if (title instanceof View) {
                // In adjust mode every title here gets weight 1; the library takes each weight
                // from the adapter's getTitleWeight, which gives 1 unless the adapter overrides
                // it.
                LinearLayout.LayoutParams lp = adjustMode
                        ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                titleContainer.addView((View) title, lp);
            }
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        dispatchSelection();
    }

    private void dispatchSelection() {
        int count = titles.size();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = titles.get(i);
            if (title == null) {
                continue;
            }
            if (i == currentIndex) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) {
            return;
        }
        // After layout the library, when the pager is idle, calls onPageSelected and
        // onPageScrolled for the current page again, which also restyles the titles; this stub
        // only hands the indicator its positions, redraws it at the current page and re-centres
        // the row.
        preparePositions();
        if (indicator != null) {
            indicator.onPositionDataProvide(positions);
            indicator.onPageScrolled(currentIndex, 0f, 0);
        }
        if (scrollState == SCROLL_STATE_IDLE) {
            scrollToTitle(currentIndex, 0f, false);
        }
    }

    private void preparePositions() {
        positions.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View v = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            // This stub works out a title's content bounds from the title itself: the measured
            // text of a TextView, the bounds of a single child, or else the whole title. The
            // library instead asks a measurable title view for its content edges and otherwise
            // uses the whole title.
            View contentView = v;
            if (v instanceof ViewGroup && ((ViewGroup) v).getChildCount() == 1) {
                contentView = ((ViewGroup) v).getChildAt(0);
            }
            if (contentView instanceof TextView) {
                TextView tv = (TextView) contentView;
                Paint paint = tv.getPaint();
                int textWidth = (int) paint.measureText(tv.getText().toString());
                int textHeight = (int) (paint.getFontMetrics().bottom - paint.getFontMetrics().top);
                int baseLeft = contentView == v ? data.mLeft : data.mLeft + contentView.getLeft();
                int baseTop = contentView == v ? data.mTop : data.mTop + contentView.getTop();
                int cx = baseLeft + contentView.getWidth() / 2;
                int cy = baseTop + contentView.getHeight() / 2;
                data.mContentLeft = cx - textWidth / 2;
                data.mContentRight = cx + textWidth / 2;
                data.mContentTop = cy - textHeight / 2;
                data.mContentBottom = cy + textHeight / 2;
            } else if (contentView != v) {
                data.mContentLeft = data.mLeft + contentView.getLeft();
                data.mContentTop = data.mTop + contentView.getTop();
                data.mContentRight = data.mLeft + contentView.getRight();
                data.mContentBottom = data.mTop + contentView.getBottom();
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentTop = data.mTop;
                data.mContentRight = data.mRight;
                data.mContentBottom = data.mBottom;
            }
            positions.add(data);
        }
    }

    /** Scrolls the title row so that the (interpolated) current title is centred. */
    private void scrollToTitle(int position, float offset, boolean smooth) {
        if (scrollView == null || positions.isEmpty() || position < 0 || position >= positions.size()) {
            return;
        }
        float center = positions.get(position).horizontalCenter();
        if (offset > 0f && position + 1 < positions.size()) {
            center += (positions.get(position + 1).horizontalCenter() - center) * offset;
        }
        int x = (int) (center - scrollView.getWidth() / 2f);
        if (smooth) {
            scrollView.smoothScrollTo(x, 0);
        } else {
            scrollView.scrollTo(x, 0);
        }
    }

    // ---------------------------------------------------------------- IPagerNavigator

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = titles.size();
        if (count > 0 && position >= 0 && position < count) {
            float value = position + positionOffset;
            boolean leftToRight = lastScrollValue < 0f || value >= lastScrollValue;
            lastScrollValue = value;
            IPagerTitleView leaving = titles.get(position);
            if (leaving != null) {
                leaving.onLeave(position, count, positionOffset, leftToRight);
            }
            if (position + 1 < count && titles.get(position + 1) != null) {
                titles.get(position + 1).onEnter(position + 1, count, positionOffset, leftToRight);
            }
            scrollToTitle(position, positionOffset, false);
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        dispatchSelection();
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        if (scrollState == SCROLL_STATE_IDLE) {
            if (indicator != null) {
                indicator.onPageScrolled(position, 0f, 0);
            }
            scrollToTitle(position, 0f, true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (state == SCROLL_STATE_IDLE) {
            lastScrollValue = -1f;
            // Titles scrolled past during a long jump may be left half-coloured: settle them.
            dispatchSelection();
        }
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        attached = true;
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        attached = false;
    }

    @Override
    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
