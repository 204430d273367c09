// Stand-in for MagicIndicator (not served by any registry reachable here): only the members this app calls, written from the app's calls.
package net.lucode.hackware.magicindicator.abs;

/**
 * What a {@link net.lucode.hackware.magicindicator.MagicIndicator} shows; it receives the pager's
 * page events.
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called when the navigator is put into a MagicIndicator. */
    void onAttachToMagicIndicator();

    /** Called when the navigator is taken out of a MagicIndicator. */
    void onDetachFromMagicIndicator();

    /** Rebuilds the navigator from its adapter. */
    void notifyDataSetChanged();
}
