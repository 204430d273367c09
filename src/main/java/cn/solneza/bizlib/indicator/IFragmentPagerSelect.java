package cn.solneza.bizlib.indicator;

/**
 * Told which tab the user picked on an indicator that drives fragments without a ViewPager.
 */
public interface IFragmentPagerSelect {
    void pageSelect(int position);
}
