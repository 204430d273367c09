/*
 * A FrameLayout that stacks a horizontal tab bar at the top, the caller's main content below it,
 * and a dimmed panel over that content that shows the page for the tapped tab. Callers add the
 * content view, the tab items and the panel pages, with tabs and pages paired by position, and
 * then call onCreate to attach the panel and the tab bar and to size the tabs. A tap on a tab
 * either closes the panel, if that tab is already checked, or tells the listener and shows the
 * page at the same index while closing the tab shown before. mHistoryIndex is shared between
 * showing and closing, so each can reset the last tab. onLayout places children only once items,
 * pages and the content view all exist.
 */
package com.solrinix.simplefilter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.List;

public class FilterView extends FrameLayout {
    /**
     * The tab bar row; init builds it, but it only becomes a child of this view in onCreate.
     */
    LinearLayout filterItemLayout;
    /**
     * Tabs in the order they were added; a tab's index here is also the index of its page in
     * filterContents.
     */
    List<LinearItemImpl> filterViews;
    /**
     * Pages held inside filterContent, matched to tabs by index.
     */
    List<View> filterContents;
    // 最小条目高度，默认是44dp
    private int mMinTabHeight;
    /**
     * Upper bound in px (48dp) on the tab bar height used in onLayout.
     */
    private int mMaxTabHeight;
    /**
     * The overlay panel starts with zero height and switches to MATCH_PARENT the first time a page
     * is shown.
     */
    FrameLayout filterContent;
    /**
     * ARGB colour with alpha 0x66 (about 40%), so the content shows through the panel.
     */
    private int filterContentColor = 0x66000000;
    private int filterItemHeight;
    /**
     * Index of the tab tapped last, or -1 before any tap.
     */
    private int mCurrentIndex;
    /**
     * Index of the page shown last; -2 means none yet, which showFilterContent checks, while
     * closeFilterContent treats any negative value as none.
     */
    private int mHistoryIndex;
    private View contentView;
    private ClickListener listener;

    public FilterView(@NonNull Context context) {
        super(context);
        init();
    }

    public FilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FilterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FilterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Builds the tab bar (48dp tall, 16dp side and 8dp top and bottom padding) and the panel, but
     * adds neither; onCreate attaches them.
     */
    private void init() {
        setBackgroundColor(Color.RED);
        mMinTabHeight = dp2px(44);
        mMaxTabHeight = dp2px(48);
        mCurrentIndex = -1;
        mHistoryIndex = -2;
        filterViews = new ArrayList<>();
        filterContents = new ArrayList<>();
        filterItemLayout = new LinearLayout(getContext());
        filterItemLayout.setBackgroundColor(Color.BLUE);
        filterItemLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(48));
        filterItemLayout.setPadding(dp2px(16), dp2px(8), (dp2px(16)), (dp2px(8)));
        filterItemLayout.setLayoutParams(params);
        filterContent = new FrameLayout(getContext());
        filterContent.setBackgroundColor(filterContentColor);
        // Zero height keeps the panel from taking space until showFilterContent gives it
        // MATCH_PARENT.
        filterContent.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    /**
     * Adds the content as a child at once. Call this before onCreate so the panel and tab bar,
     * which onCreate adds later, draw above it.
     */
    public FilterView addContentView(View contentView) {
        this.contentView = contentView;
        addView(contentView);
        return this;
    }

    /**
     * Ignores duplicates. The tab's position fixes which page it opens, and the shared listener
     * handles its taps.
     */
    public FilterView addFilterItem(LinearItemImpl linearItem) {
        if (filterViews.contains(linearItem)){
            return this;
        }
        filterViews.add(linearItem);
        filterItemLayout.addView(linearItem);
        linearItem.setOnClickListener(mClickListener);
        return this;
    }

    /**
     * The page stays hidden until its tab is tapped, so pages must be added in the same order as
     * their tabs.
     */
    public FilterView addFilterContent(View view) {
        if (filterContents.contains(view)){
            return this;
        }
        filterContents.add(view);
        filterContent.addView(view);
        view.setVisibility(GONE);
        return this;
    }

    /**
     * Takes a slot and an equal width in the bar but gets no click listener, so it never opens a
     * page. It still takes an index, so the tab after it maps to the page one position further on.
     */
    public FilterView addOtherFilterItem(LinearItemImpl linearItem){
        if (filterViews.contains(linearItem)){
            return this;
        }
        filterViews.add(linearItem);
        filterItemLayout.addView(linearItem);
        return this;
    }


    /**
     * The indexOfChild checks attach the panel and the bar only once, so a repeat call just splits
     * the width again. For example, a 1080px screen at density 3 with 4 tabs gives (1080 - 96) / 4
     * = 246px per tab, where 96px is the bar's 16dp side padding on each side.
     */
    public void onCreate() {
        if (-1 == indexOfChild(filterContent)) {
            addView(filterContent);
            // Starts with the panel hidden, which also plays the out animation.
            closeFilterContent();
           // A tap on the dimmed panel area closes it.
           filterContent.setOnClickListener(new OnClickListener() {
               @Override
               public void onClick(View view) {
                   closeFilterContent();
               }
           });
        }
        int childListSize = filterViews.size();
        int mTabWidth = (getScreenWidth() - dp2px(32))/childListSize;
        // All tabs share this one LayoutParams instance.
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(mTabWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < childListSize; i++) {
            filterViews.get(i).setGravity(Gravity.CENTER);
            filterViews.get(i).setLayoutParams(itemParams);
        }
        // Added after the panel, so the tab bar draws above it.
        if (-1 == indexOfChild(filterItemLayout)) addView(filterItemLayout);
        filterItemLayout.requestLayout();
        requestLayout();
    }

    /**
     * Skips laying out any child until tabs, pages and content view are all present. The tab bar
     * takes the top strip, and the content and panel share the rest, with the panel on top.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (filterViews.isEmpty()){
            return;
        }

        if (filterContents.isEmpty()){
            return;
        }

        if (contentView == null){
            return;
        }


        Log.d("FilterView", "onLayout start");
        Log.d("FilterView", "Size->    left = " + l + "   top = " + t + "   right = " + r + "   bottom = " + getScreenHeigh());
        int top = 0;
        // A measured height above 48dp is capped, e.g. 160px at density 3 gives min(160, 144) =
        // 144; a measured height of 0 stays 0.
        int itemHeight = filterItemLayout.getMeasuredHeight() == 0 ? Math.min(filterItemLayout.getMeasuredHeight(), mMinTabHeight) : Math.min(filterItemLayout.getMeasuredHeight(), mMaxTabHeight);
        layoutContent(filterItemLayout, 0, top, r - l, itemHeight);
        layoutContent(contentView, 0, itemHeight, r - l, b - t);
        // The panel covers the same area as the content, so the dimming never covers the tab bar.
        layoutContent(filterContent, 0, itemHeight, r - l, b - t);

    }


    /**
     * Coordinates are relative to this view.
     */
    private void layoutContent(@NonNull View view, int l, int t, int r, int b) {
        view.layout(l, t, r, b);
    }

    private void layoutFilterItem(View child, int childCount, int i, int l, int t, int r, int b) {
        int width = getMeasuredWidth() / childCount;
        int tabHeight = child.getMeasuredHeight() == 0 ? Math.min(getMeasuredHeight(), mMinTabHeight) : Math.min(getMeasuredHeight(), mMaxTabHeight);
        int left = i * width + l;
        int right = width + left;
        int bottom = tabHeight + t;
        filterItemHeight = tabHeight;
        child.layout(left, t, right, bottom);
    }


    /**
     * The first show makes the panel visible at full size with the in animation. Each show then
     * resets the previous tab and hides its page before checking the new tab and showing its page.
     */
    private void showFilterContent(int index) {
        if (filterContent.getVisibility() != VISIBLE) {
            filterContent.setVisibility(VISIBLE);
            filterContent.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Animation rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_in);
            filterContent.setAnimation(rotateAnimation);
        }
        if (mHistoryIndex != -2) {
            filterViews.get(mHistoryIndex).doClose();
            // The page is looked up both in the list and as a child of the panel; these are the
            // same view as long as pages enter the panel only through addFilterContent.
            filterContents.get(mHistoryIndex).setVisibility(View.GONE);
            filterContent.getChildAt(mHistoryIndex).setVisibility(GONE);
        }
        filterViews.get(index).doShow();
        filterContents.get(index).setVisibility(View.VISIBLE);
        filterContent.getChildAt(index).setVisibility(VISIBLE);
        // Remembered so the next show or close can reset this tab.
        mHistoryIndex = index;

    }

    /**
     * Hides the panel with the out animation and unchecks the last shown tab. mHistoryIndex is
     * left as is, and the panel keeps MATCH_PARENT after its first show; visibility alone hides
     * it.
     */
    public void closeFilterContent() {
        filterContent.setVisibility(GONE);
        Animation rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_out);
        filterContent.setAnimation(rotateAnimation);
        if (filterViews.isEmpty()) return;
        if (mHistoryIndex < 0){
            return;
        }
        filterViews.get(mHistoryIndex).doClose();
    }

    /**
     * Rounds to the nearest pixel, e.g. 44dp at density 2.75 gives 121.0 + 0.5, which truncates to
     * 121.
     */
    public int dp2px(float dp) {
        final float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }


    /**
     * This is the display width, not this view's width, so tab widths assume the view spans the
     * screen.
     */
    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }


    public int getScreenHeigh() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * A tap on a checked tab closes it and the panel without telling the listener. Otherwise the
     * listener is told the index before the page is shown.
     */
    private OnClickListener mClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            mCurrentIndex = filterViews.indexOf(v);
            if (filterViews.get(mCurrentIndex).isChecked()) {
                filterViews.get(mCurrentIndex).doClose();
                closeFilterContent();
                return;
            }
            if (listener != null){
                listener.onClick(mCurrentIndex);
            }

            showFilterContent(mCurrentIndex);
        }
    };

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the index of the tapped tab, the same index used for its page.
     */
    public interface ClickListener {
        void onClick(int position);
    }
}
