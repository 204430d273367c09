/*
 * Holds a tab index and a string payload, both set in the constructor and replaceable afterwards
 * through setters, with no checks on either value.
 */
package cn.solneza.com.version3.event;

public class ChangeHomeTab {
    private int tabIndex;

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public String getDatas() {
        return datas;
    }

    public void setDatas(String datas) {
        this.datas = datas;
    }

    private String datas;

    public ChangeHomeTab(int tabIndex,String datas){
        this.tabIndex = tabIndex;
        this.datas = datas;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
