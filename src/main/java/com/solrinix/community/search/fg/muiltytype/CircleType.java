/*
 * Wraps the circle entries of one search result as a single item, so the multitype list binds them
 * all together as one section through CircleTypeViewBinder.
 */
package com.solrinix.community.search.fg.muiltytype;

import com.solrinix.community.pojo.search.SearchResult;

import java.util.List;

public class CircleType {
    List<SearchResult.DataBean.BarListBean.ListBean> circleList;

    public List<SearchResult.DataBean.BarListBean.ListBean> getCircleList() {
        return circleList;
    }

    public void setCircleList(List<SearchResult.DataBean.BarListBean.ListBean> circleList) {
        this.circleList = circleList;
    }

    public CircleType(List<SearchResult.DataBean.BarListBean.ListBean> circleList) {
        this.circleList = circleList;
    }
}
