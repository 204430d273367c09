/*
 * Wraps the news entries of one search result as a single item, so the multitype list renders them
 * together as one section through NewsTypeViewBinder.
 */
package com.solrinix.community.search.fg.muiltytype;

import com.solrinix.community.pojo.search.SearchResult;

import java.util.List;

public class NewsType {
    List<SearchResult.DataBean.NewsListBean.ListBeanXX> newsList;

    public List<SearchResult.DataBean.NewsListBean.ListBeanXX> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<SearchResult.DataBean.NewsListBean.ListBeanXX> newsList) {
        this.newsList = newsList;
    }

    public NewsType(List<SearchResult.DataBean.NewsListBean.ListBeanXX> newsList) {
        this.newsList = newsList;
    }
}
