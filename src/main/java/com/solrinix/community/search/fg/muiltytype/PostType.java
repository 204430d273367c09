/*
 * Wraps the post entries of one search result as a single item, so the multitype list renders them
 * together as one section through PostTypeViewBinder.
 */
package com.solrinix.community.search.fg.muiltytype;

import com.solrinix.community.pojo.search.SearchResult;

import java.util.List;

public class PostType {
    List<SearchResult.DataBean.PostListBean.ListBeanX> postList;

    public List<SearchResult.DataBean.PostListBean.ListBeanX> getPostList() {
        return postList;
    }

    public void setPostList(List<SearchResult.DataBean.PostListBean.ListBeanX> postList) {
        this.postList = postList;
    }

    public PostType(List<SearchResult.DataBean.PostListBean.ListBeanX> postList) {
        this.postList = postList;
    }
}
