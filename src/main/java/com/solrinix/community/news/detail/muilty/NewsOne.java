/*
 * Wraps the NewsOneBean DataBean of a single news article as one list entry that NewsOneViewBinder
 * binds.
 */
package com.solrinix.community.news.detail.muilty;

import com.solrinix.community.pojo.news.NewsOneBean;

public class NewsOne {
    NewsOneBean.DataBean dataBean;

    public NewsOne(NewsOneBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public NewsOneBean.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(NewsOneBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }
}
