/*
 * Every public entry point builds a CommonNavigator whose adapter reads tab titles lazily and
 * hands it to the MagicIndicator. Three of them, the two ViewPager variants, the forum variant and
 * the major-list variant, wrap their data in a Titles view and go through bindPager. bindPager
 * builds each title with createTitle and the underline with createLine, then binds the strip to
 * the pager. The custom-background variant and the FragmentContainerHelper variant build their own
 * adapters instead. The only shared state is FORUM_LISTENERS; its weak keys let a pager that is no
 * longer used be collected even while it is still in the map.
 */
package cn.solneza.bizlib.indicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import cn.solneza.bizlib.R;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * Sets up the app's tab strips on a MagicIndicator. Titles are text in grey (R.color.color666)
 * that turns the major colour (R.color.major) when selected, over a short major-coloured line;
 * clicking a title selects its page. Titles are read from the caller's list whenever the strip is
 * built, so the list must be filled before the call.
 */
public class IndicatorManager {

    /**
     * Text size is in sp and the other sizes are in dp; each is converted to pixels with the
     * Context passed to that build, so it follows that context's density.
     */
    private static final float TITLE_TEXT_SP = 15f;
    /**
     * Half of this height becomes the line's corner radius in createLine, so a 2dp line gets 1dp
     * corners and fully rounded ends.
     */
    private static final double LINE_HEIGHT_DP = 2;
    private static final double LINE_WIDTH_DP = 20;
    /**
     * The custom-background title is inset by this margin on all four sides inside its cell, and
     * its fill is rounded with the 14dp radius below.
     */
    private static final double CUSTOM_BG_MARGIN_DP = 6;
    private static final double CUSTOM_BG_RADIUS_DP = 14;

    /**
     * Page listeners added by initForumMagicIndicator, so a second call replaces the first.
     */
    private static final Map<ViewPager, ViewPager.OnPageChangeListener> FORUM_LISTENERS =
            new WeakHashMap<>();

    /**
     * Scrolling strip of titles as wide as their text, bound to the pager.
     */
    public static void initMagicIndicator(Context context, MagicIndicator magicIndicator,
                                          ViewPager viewPager, List<String> titles) {
        // ListTitles wraps the caller's list without copying it, so the navigator sees the list's
        // contents whenever it asks; false keeps each title as wide as its text, so the strip
        // scrolls.
        bindPager(context, magicIndicator, viewPager, new ListTitles(titles), false);
    }

    /**
     * Titles sharing the strip's width equally, bound to the pager.
     */
    public static void initMagicIndicatorAjust(Context context, MagicIndicator magicIndicator,
                                               ViewPager viewPager, List<String> titles) {
        // true gives each of n titles 1/n of the strip's width.
        bindPager(context, magicIndicator, viewPager, new ListTitles(titles), true);
    }

    /**
     * Equal-width titles without a line: the selected one is white on a rounded major-coloured
     * background.
     */
    public static void initMagicIndicatorCustomBg(final Context context, MagicIndicator magicIndicator,
                                                  final ViewPager viewPager, final List<String> titles) {
        CommonNavigator navigator = new CommonNavigator(context);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title list gives zero tabs rather than an exception.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context ctx, final int index) {
                CommonPagerTitleView titleView = new CommonPagerTitleView(ctx);
                // Kept final so the selection listener below can restyle this TextView directly.
                final TextView textView = new TextView(ctx);
                textView.setText(titles.get(index));
                textView.setGravity(Gravity.CENTER);
                // A single line stops a long title from wrapping inside its fixed equal-width
                // cell.
                textView.setSingleLine(true);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TITLE_TEXT_SP);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                int margin = UIUtil.dip2px(ctx, CUSTOM_BG_MARGIN_DP);
                lp.setMargins(margin, margin, margin, margin);
                titleView.setContentView(textView, lp);
                // Style changes happen only on select and deselect; onLeave and onEnter are left
                // empty, so the switch is immediate rather than blended while the pager scrolls.
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int i, int totalCount) {
                        // A new GradientDrawable is made on each selection, so no two titles share
                        // one background object.
                        GradientDrawable bg = new GradientDrawable();
                        bg.setColor(majorColor(context));
                        bg.setCornerRadius(UIUtil.dip2px(context, CUSTOM_BG_RADIUS_DP));
                        textView.setBackground(bg);
                        textView.setTextColor(Color.WHITE);
                    }

                    @Override
                    public void onDeselected(int i, int totalCount) {
                        // Deselecting removes the fill and restores the grey text, giving the
                        // reverse of onSelected.
                        textView.setBackground(null);
                        textView.setTextColor(normalColor(context));
                    }

                    @Override
                    public void onLeave(int i, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int i, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click only moves the pager; the restyling follows from the pager's
                        // change reaching the strip through the binding made below.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context ctx) {
                // With no indicator there is no line under the titles; the rounded background
                // marks the selection instead.
                return null;
            }
        });
        magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Equal-width titles whose pages may need a check before they open: listener hears every page
     * the pager settles on, by swipe or click, and may send the pager back. Calling this again
     * for the same pager replaces the earlier listener.
     */
    public static void initForumMagicIndicator(Context context, MagicIndicator magicIndicator,
                                               ViewPager viewPager,
                                               final PagerSelectedCallBack listener,
                                               List<String> titles) {
        // The strip is rebuilt on every call; the steps below deal only with the extra page
        // callback.
        bindPager(context, magicIndicator, viewPager, new ListTitles(titles), true);
        // Removes this pager's listener from an earlier call, from both the map and the pager, so
        // repeated calls never stack callbacks and leave at most one listener.
        ViewPager.OnPageChangeListener old = FORUM_LISTENERS.remove(viewPager);
        if (old != null) {
            viewPager.removeOnPageChangeListener(old);
        }
        // The old listener has already been removed by this point, so passing null simply clears
        // the callback.
        if (listener == null) {
            return;
        }
        // SimpleOnPageChangeListener lets only onPageSelected be overridden; it fires both for
        // swipes and for setCurrentItem calls made by title clicks.
        ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }
        };
        viewPager.addOnPageChangeListener(pageListener);
        // Stored so the next call for this pager can find and remove it.
        FORUM_LISTENERS.put(viewPager, pageListener);
    }

    /**
     * Equal-width tabs of the major list, one per shown level: tab i is titled
     * majorLevel.get(levelTabIndex.get(i)). levelTabIndex was built from column (only levels
     * flagged 1 there are tabs), so column itself is not read again.
     */
    public static void initMajorListIndicator(Context context, MagicIndicator magicIndicator,
                                              ViewPager viewPager, final SparseArray majorLevel,
                                              List<Integer> column,
                                              final SparseIntArray levelTabIndex) {
        // Tab position i maps to levelTabIndex.valueAt(i), and that value is the key looked up in
        // majorLevel. Because SparseIntArray keeps its keys in ascending order, the tabs follow
        // the ascending keys of levelTabIndex.
        Titles titles = new Titles() {
            @Override
            public int count() {
                // A null levelTabIndex gives zero tabs.
                return levelTabIndex == null ? 0 : levelTabIndex.size();
            }

            @Override
            public String get(int index) {
                // For example, if levelTabIndex holds the values 3 and 5, tab 1 shows
                // majorLevel.get(5). A null majorLevel or a missing level yields null here.
                Object level = majorLevel == null ? null : majorLevel.get(levelTabIndex.valueAt(index));
                // A null level becomes an empty title rather than the text "null"; any other
                // stored object is shown through String.valueOf.
                return level == null ? "" : String.valueOf(level);
            }
        };
        bindPager(context, magicIndicator, viewPager, titles, true);
    }

    /**
     * Equal-width titles for pages the caller switches itself (no ViewPager): the helper keeps
     * the strip on the selected title, and clicking another title selects it and calls
     * listener.pageSelect(index). The first title starts selected.
     */
    public static void initMagicIndicator(Context context, MagicIndicator magicIndicator,
                                          final FragmentContainerHelper helper,
                                          final List<String> titles,
                                          final IFragmentPagerSelect listener) {
        // A one-element array acts as a mutable holder the anonymous click listeners can update.
        // It starts at 0 to match the handlePageSelected(0) call at the end.
        final int[] selected = {0};
        CommonNavigator navigator = new CommonNavigator(context);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context ctx, final int index) {
                return createTitle(ctx, titles.get(index), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking the already-selected title does nothing: neither the helper nor
                        // the listener is called again.
                        if (index == selected[0]) {
                            return;
                        }
                        selected[0] = index;
                        // The helper is told before the listener, so the strip already shows the
                        // new title when the caller switches content.
                        helper.handlePageSelected(index);
                        // listener is optional; without it the strip still moves.
                        if (listener != null) {
                            listener.pageSelect(index);
                        }
                    }
                });
            }

            @Override
            public IPagerIndicator getIndicator(Context ctx) {
                return createLine(ctx);
            }
        });
        magicIndicator.setNavigator(navigator);
        // Attaching comes before the first handlePageSelected so that the selection reaches this
        // indicator.
        helper.attachMagicIndicator(magicIndicator);
        // This selects title 0 but does not call listener.pageSelect, so the caller must show the
        // first page itself.
        helper.handlePageSelected(0);
    }

    /**
     * equalWidth maps straight to adjust mode. count and get are called only when the navigator
     * builds its titles, not here.
     */
    private static void bindPager(Context context, MagicIndicator magicIndicator,
                                  final ViewPager viewPager, final Titles titles, boolean equalWidth) {
        CommonNavigator navigator = new CommonNavigator(context);
        navigator.setAdjustMode(equalWidth);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.count();
            }

            @Override
            public IPagerTitleView getTitleView(Context ctx, final int index) {
                return createTitle(ctx, titles.get(index), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click moves the pager, and the binding made below moves the strip
                        // after it.
                        viewPager.setCurrentItem(index);
                    }
                });
            }

            @Override
            public IPagerIndicator getIndicator(Context ctx) {
                return createLine(ctx);
            }
        });
        magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Title views look the same in every variant that uses this method; only the click action
     * differs, and the caller supplies it.
     */
    private static IPagerTitleView createTitle(Context context, String title, View.OnClickListener onClick) {
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TITLE_TEXT_SP);
        titleView.setNormalColor(normalColor(context));
        titleView.setSelectedColor(majorColor(context));
        titleView.setOnClickListener(onClick);
        return titleView;
    }

    /**
     * A short rounded line centred under the selected title.
     */
    private static IPagerIndicator createLine(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY keeps the line at the fixed 20dp width whatever the title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, LINE_HEIGHT_DP));
        indicator.setLineWidth(UIUtil.dip2px(context, LINE_WIDTH_DP));
        indicator.setRoundRadius(UIUtil.dip2px(context, LINE_HEIGHT_DP / 2));
        indicator.setColors(majorColor(context));
        return indicator;
    }

    /**
     * Colours are resolved from resources through the given context on each call rather than
     * cached.
     */
    private static int majorColor(Context context) {
        return ContextCompat.getColor(context, R.color.major);
    }

    private static int normalColor(Context context) {
        return ContextCompat.getColor(context, R.color.color666);
    }

    /**
     * Tab titles by position.
     */
    private interface Titles {
        int count();

        String get(int index);
    }

    /**
     * A null list reports zero titles, so the adapter never calls get on it.
     */
    private static class ListTitles implements Titles {
        private final List<String> list;

        ListTitles(List<String> list) {
            this.list = list;
        }

        @Override
        public int count() {
            return list == null ? 0 : list.size();
        }

        @Override
        public String get(int index) {
            return list.get(index);
        }
    }
}
