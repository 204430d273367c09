// Stand-in for MagicIndicator (not served by any registry reachable here): only the members this app calls, written from the app's calls.
package net.lucode.hackware.magicindicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives MagicIndicators when the pages are plain fragments switched by the app (no ViewPager):
 * the app calls handlePageSelected(index) when it shows page index.
 */
public class FragmentContainerHelper {

    private static final int SCROLL_STATE_IDLE = 0;

    private final List<MagicIndicator> magicIndicators = new ArrayList<>();
    private int lastSelectedIndex = -1;

    public FragmentContainerHelper() {
    }

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        attachMagicIndicator(magicIndicator);
    }

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        if (magicIndicator != null && !magicIndicators.contains(magicIndicator)) {
            magicIndicators.add(magicIndicator);
            if (lastSelectedIndex >= 0) {
                dispatch(magicIndicator, lastSelectedIndex);
            }
        }
    }

    public void handlePageSelected(int selectedIndex) {
        handlePageSelected(selectedIndex, true);
    }

    /** Selects the page at once; smooth is accepted for the call form only. */
    public void handlePageSelected(int selectedIndex, boolean smooth) {
        if (lastSelectedIndex == selectedIndex) {
            return;
        }
        lastSelectedIndex = selectedIndex;
        for (MagicIndicator magicIndicator : magicIndicators) {
            dispatch(magicIndicator, selectedIndex);
        }
    }

    private static void dispatch(MagicIndicator magicIndicator, int index) {
        magicIndicator.onPageSelected(index);
        magicIndicator.onPageScrolled(index, 0f, 0);
        magicIndicator.onPageScrollStateChanged(SCROLL_STATE_IDLE);
    }
}
