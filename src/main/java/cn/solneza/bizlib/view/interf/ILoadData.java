/*
 * View contract whose implementers initialise their data for a given page_id.
 */
package cn.solneza.bizlib.view.interf;

public interface ILoadData extends IRootView {
    /**
     * 数据初始化
     * @param page_id
     */
    void onInitData(String page_id);
}
