package com.solrinix.community.bigbang.muilty;

import com.solrinix.community.pojo.bigbang.BangPostBean;

import java.util.List;

/**
 * Row model for RecommendBigBangViewBinder: the recommended experts (data_b of the feed).
 */
public class RecommendBigBang {

    private final List<BangPostBean.DataBean.DataBBean.ListBeanX> bangList;

    public RecommendBigBang(List<BangPostBean.DataBean.DataBBean.ListBeanX> bangList) {
        this.bangList = bangList;
    }

    public List<BangPostBean.DataBean.DataBBean.ListBeanX> getBangList() {
        return bangList;
    }
}
