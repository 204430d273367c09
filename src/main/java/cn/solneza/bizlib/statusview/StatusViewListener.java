/*
 * Callbacks mirroring CustomStatusView's five state switches plus its refresh button presses.
 */
package cn.solneza.bizlib.statusview;

public interface StatusViewListener {
    void onRefreshClick();
    void showRetry();
    void showLoading();

    void showSetting();
    void showEmpty();
    void showContent();

}
