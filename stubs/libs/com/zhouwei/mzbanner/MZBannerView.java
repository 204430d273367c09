/*
 * Stand-in for MZBannerView (not served by any registry reachable here): only the members this
 * app calls, written from the app's calls.
 */
package com.zhouwei.mzbanner;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner that pages through its items with a ViewPager (endlessly when there are two or more),
 * one view per page made by the app's holder creator, with a row of indicator dots at the bottom.
 * {@link #start()} turns pages automatically, {@link #pause()} stops that; a touch holds it.
 */
public class MZBannerView<T> extends FrameLayout {

    private static final int LOOP_FACTOR = 500;
    private static final long DELAY_MS = 3000;

    private final ViewPager viewPager;
    private final LinearLayout indicatorContainer;
    private final List<ImageView> indicators = new ArrayList<>();
    private List<T> data = new ArrayList<>();
    private MZHolderCreator holderCreator;
    private BannerPageClickListener pageClickListener;
    private int unselectedRes;
    private int selectedRes;
    private boolean started;
    private boolean scheduled;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            scheduled = false;
            if (!started || data.size() < 2) {
                return;
            }
            int next = viewPager.getCurrentItem() + 1;
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter == null || next >= adapter.getCount()) {
                next = startItem();
            }
            viewPager.setCurrentItem(next, true);
            schedule();
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The AttributeSet is only passed on to FrameLayout. The library's own XML attributes, such as
     * looping and the MZ page mode, have no effect in this stub, while the library reads them.
     */
    public MZBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        // The pager fills the banner with no padding or page transformer, so each page takes the
        // full width. The library's MZ mode instead shows the neighbouring pages, scaled down, at
        // the sides.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorContainer = new LinearLayout(context);
        indicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        indicatorContainer.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(indicatorContainer, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators();
            }
        });
    }

    /** Drawables for the indicator dots: the one for the other pages, then the current page's. */
    public void setIndicatorRes(int unselectedRes, int selectedRes) {
        this.unselectedRes = unselectedRes;
        this.selectedRes = selectedRes;
        buildIndicators();
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        this.pageClickListener = listener;
    }

    /** Shows the items, one page each, made by holders from the creator. */
    public void setPages(List<T> pages, MZHolderCreator creator) {
        this.data = pages == null ? new ArrayList<T>() : pages;
        this.holderCreator = creator;
        viewPager.setAdapter(new BannerAdapter());
        viewPager.setCurrentItem(startItem(), false);
        buildIndicators();
    }

    /** Turns to the next page every few seconds (only with two or more pages). */
    public void start() {
        started = true;
        schedule();
    }

    /** Stops turning pages. */
    public void pause() {
        started = false;
        removeCallbacks(turnPage);
        scheduled = false;
    }

    private void schedule() {
        if (started && !scheduled && data.size() > 1) {
            scheduled = true;
            postDelayed(turnPage, DELAY_MS);
        }
    }

    private void hold() {
        removeCallbacks(turnPage);
        scheduled = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            hold();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        hold();
        super.onDetachedFromWindow();
    }

    private int startItem() {
        int size = data.size();
        if (size < 2) {
            return 0;
        }
        return size * (LOOP_FACTOR / 2);
    }

    private int realPosition(int position) {
        int size = data.size();
        return size == 0 ? 0 : position % size;
    }

    private void buildIndicators() {
        indicatorContainer.removeAllViews();
        indicators.clear();
        int size = data.size();
        if (size < 2) {
            return;
        }
        int gap = dp(4);
        for (int i = 0; i < size; i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = gap;
            lp.rightMargin = gap;
            indicatorContainer.addView(dot, lp);
            indicators.add(dot);
        }
        updateIndicators();
    }

    private void updateIndicators() {
        if (indicators.isEmpty()) {
            return;
        }
        int current = realPosition(viewPager.getCurrentItem());
        for (int i = 0; i < indicators.size(); i++) {
            boolean selected = i == current;
            indicators.get(i).setImageDrawable(selected
                    ? drawable(selectedRes, Color.WHITE)
                    : drawable(unselectedRes, 0x80FFFFFF));
        }
    }

    private Drawable drawable(int res, int fallbackColor) {
        if (res != 0) {
            try {
                Drawable d = ContextCompat.getDrawable(getContext(), res);
                if (d != null) {
                    return d;
                }
            } catch (Resources.NotFoundException ignored) {
                // falls back to a plain dot
            }
        }
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(fallbackColor);
        dot.setSize(dp(6), dp(6));
        return dot;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /** Taps on a banner page. */
    public interface BannerPageClickListener {
        /** The page's view and its item's index in the list given to setPages. */
        void onPageClick(View view, int position);
    }

    private final class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            int size = data.size();
            return size < 2 ? size : size * LOOP_FACTOR;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int real = realPosition(position);
            MZViewHolder<T> holder = (MZViewHolder<T>) holderCreator.createViewHolder();
            final View view = holder.createView(container.getContext());
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            holder.onBind(container.getContext(), real, data.get(real));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pageClickListener != null) {
                        pageClickListener.onPageClick(v, real);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
