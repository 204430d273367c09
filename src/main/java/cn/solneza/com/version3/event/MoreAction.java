package cn.solneza.com.version3.event;

/**
 * EventBus event asking the main screen to switch to bottom tab tabIndex.
 */
public class MoreAction {
    private int tabIndex;

    public MoreAction(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
