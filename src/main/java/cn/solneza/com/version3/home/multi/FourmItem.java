/*
 * Wraps one hot forum post entry that FourmItemViewBinder shows as a single list row.
 */
package cn.solneza.com.version3.home.multi;

import cn.solneza.com.version3.pojo.HomeDataV4;

public class FourmItem {
    public HomeDataV4.DataBean.SnsBean.HotSnsListBean hotSnsListBean;

    public FourmItem(HomeDataV4.DataBean.SnsBean.HotSnsListBean hotSnsListBean) {
        this.hotSnsListBean = hotSnsListBean;
    }
}
