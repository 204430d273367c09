/*
 * Holds the list of banner entries that BannerViewBinder shows together in one carousel row.
 */
package cn.solneza.com.version3.home.multi;

import cn.solneza.com.version3.pojo.HomeDataV4;

import java.util.List;

public class Banner {
   public List<HomeDataV4.DataBean.BannerListBean> listBeans;

    public Banner(List<HomeDataV4.DataBean.BannerListBean> listBeans) {
        this.listBeans = listBeans;
    }
}
