/*
 * Wraps one news list entry so that the multi-type list can route it, by its class, to the news
 * row binder.
 */
package com.solrinix.community.news.mulity;

import com.solrinix.community.pojo.search.NewsBean;

public class NewsContent {

    NewsBean.DataBean.ListBean newsBean ;

    public NewsContent(NewsBean.DataBean.ListBean newsBean) {
        this.newsBean = newsBean;
    }

    public NewsBean.DataBean.ListBean getNewsBean() {
        return newsBean;
    }

    public void setNewsBean(NewsBean.DataBean.ListBean newsBean) {
        this.newsBean = newsBean;
    }
}
