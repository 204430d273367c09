/*
 * Holds the banner entries that the banner binder shows together as a single row of a multi-type
 * list.
 */
package com.solrinix.community.news.mulity;

import com.solrinix.community.pojo.news.NewsBannerBeanV2;

import java.util.ArrayList;
import java.util.List;

public class NewsBanner {

    List<NewsBannerBeanV2.DataBean> dataBeanList = new ArrayList<>();

    /**
     * Replaces the default empty list; a null argument stays null, and the binder skips binding
     * for it.
     */
    public NewsBanner(List<NewsBannerBeanV2.DataBean> dataBeanList) {
        this.dataBeanList = dataBeanList;
    }

    public List<NewsBannerBeanV2.DataBean> getDataBeanList() {
        return dataBeanList;
    }

    public void setDataBeanList(List<NewsBannerBeanV2.DataBean> dataBeanList) {
        this.dataBeanList = dataBeanList;
    }
}
