// Stand-in for MagicIndicator (not served by any registry reachable here): only the members this app calls, written from the app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A title of a CommonNavigator (implemented by a View). onSelected / onDeselected follow the
 * selected page; onEnter / onLeave report the progress while the pager is being scrolled.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
