/*
 * Wraps one major entry that MajorViewBinder shows as a card with album, price and level.
 */
package cn.solneza.com.version3.home.multi;

import cn.solneza.com.version3.pojo.HomeDataV4;

public class Major {
    public HomeDataV4.DataBean.MarJorListBean maJorListBeans;

    public Major(HomeDataV4.DataBean.MarJorListBean maJorListBeans) {
        this.maJorListBeans = maJorListBeans;
    }
}
