package com.solrinix.community.bigbang.muilty;

import java.util.List;

/**
 * Row model for BangBannerViewBinder: the banner blocks of the experts feed.
 */
public class BangBanner {

    private final List<com.solrinix.community.pojo.bigbang.BangBanner.DataBean> dataBeanList;

    public BangBanner(List<com.solrinix.community.pojo.bigbang.BangBanner.DataBean> dataBeanList) {
        this.dataBeanList = dataBeanList;
    }

    public List<com.solrinix.community.pojo.bigbang.BangBanner.DataBean> getDataBeanList() {
        return dataBeanList;
    }
}
