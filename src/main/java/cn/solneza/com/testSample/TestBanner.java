/*
 * Wraps one banner entry from the home data so that MultiTypeAdapter can match it to
 * TestBannerViewBinder by this class.
 */
package cn.solneza.com.testSample;

import cn.solneza.com.version3.pojo.HomeDataV4;

public class TestBanner {

    HomeDataV4.DataBean.BannerListBean bean;

    public TestBanner(HomeDataV4.DataBean.BannerListBean bean){
        this.bean = bean;
    }

    public HomeDataV4.DataBean.BannerListBean getBean() {
        return bean;
    }

    public void setBean(HomeDataV4.DataBean.BannerListBean bean) {
        this.bean = bean;
    }
}
