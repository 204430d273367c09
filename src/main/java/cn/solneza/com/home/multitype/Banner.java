/*
 * Item model for the multitype home list, carrying the banner entries that BannerViewBinder shows
 * as a carousel.
 */
package cn.solneza.com.home.multitype;

import cn.solneza.com.pojo.home.HomeDataV3;

import java.util.List;

public class Banner {
    List<HomeDataV3.DataBeanX.DataBean.ListBean> bannerList;

    public Banner(List<HomeDataV3.DataBeanX.DataBean.ListBean> bannerList) {
        this.bannerList = bannerList;
    }
}
