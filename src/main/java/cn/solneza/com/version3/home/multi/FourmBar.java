/*
 * Wraps the top forum post entry that FourmBarViewBinder shows with its image and title.
 */
package cn.solneza.com.version3.home.multi;

import cn.solneza.com.version3.pojo.HomeDataV4;

public class FourmBar {

    public HomeDataV4.DataBean.SnsBean.TopSnsBean topSnsBean;

    public FourmBar(HomeDataV4.DataBean.SnsBean.TopSnsBean topSnsBean) {
        this.topSnsBean = topSnsBean;
    }
}
