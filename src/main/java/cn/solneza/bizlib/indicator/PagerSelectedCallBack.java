package cn.solneza.bizlib.indicator;

/**
 * Told each time the indicator's ViewPager settles on a new page, by swipe or tab click.
 */
public interface PagerSelectedCallBack {
    void onPageSelected(int position);
}
