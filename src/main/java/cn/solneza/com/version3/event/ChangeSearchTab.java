/*
 * Immutable holder of one tab index, set only by the constructor.
 */
package cn.solneza.com.version3.event;

public class ChangeSearchTab {
    private int tabIndex;

    public ChangeSearchTab(int tabIndex){
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
