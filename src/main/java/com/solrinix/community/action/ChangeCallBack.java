package com.solrinix.community.action;

/**
 * The changed marker arrives as a String, not an index.
 */
public interface ChangeCallBack {

    /**
     * 改变回调函数
     * @param selectedIndex 变化的标记
     */
    void onChange(String selectedIndex);

}
