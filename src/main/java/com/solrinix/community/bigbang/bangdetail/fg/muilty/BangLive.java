/*
 * Row item that wraps one feed entry by reference, so a MultiTypeAdapter can route it to
 * BangLiveViewBinder.
 */
package com.solrinix.community.bigbang.bangdetail.fg.muilty;

import com.solrinix.community.pojo.bigbang.bang.BangHomeBean;

/**
 * 大神直播 -- 大神直播
 */

public class BangLive {
    BangHomeBean.DataBean.ListBean  listBean;
    public BangLive(BangHomeBean.DataBean.ListBean  listBean){
        this.listBean = listBean;
    }

    public BangHomeBean.DataBean.ListBean getListBean() {
        return listBean;
    }

    public void setListBean(BangHomeBean.DataBean.ListBean listBean) {
        this.listBean = listBean;
    }
}
