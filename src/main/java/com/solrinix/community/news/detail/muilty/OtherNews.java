/*
 * Wraps a list of related news items as one list entry so that OtherNewsViewBinder can render all
 * of them together in one nested list.
 */
package com.solrinix.community.news.detail.muilty;

import com.solrinix.community.pojo.search.NewsBean;

import java.util.List;

public class OtherNews {
    List<NewsBean.DataBean.ListBean> mNewsList;

    public OtherNews(List<NewsBean.DataBean.ListBean> mNewsList) {
        this.mNewsList = mNewsList;
    }

    public List<NewsBean.DataBean.ListBean> getmNewsList() {
        return mNewsList;
    }

    public void setmNewsList(List<NewsBean.DataBean.ListBean> mNewsList) {
        this.mNewsList = mNewsList;
    }
}
