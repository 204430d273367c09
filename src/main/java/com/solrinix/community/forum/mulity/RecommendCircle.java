/*
 * Item wrapper that carries the list of recommended circles for one list row. The binder reads the
 * list and writes follow state back into its elements.
 */
package com.solrinix.community.forum.mulity;

import com.solrinix.community.pojo.CircleBean;

import java.util.List;

public class RecommendCircle {

    List<CircleBean.DataBean.ListBean> circleList;

    public RecommendCircle(List<CircleBean.DataBean.ListBean> list) {
        this.circleList = list;
    }

    public List<CircleBean.DataBean.ListBean> getCircleList() {
        return circleList;
    }

    public void setCircleList(List<CircleBean.DataBean.ListBean> circleList) {
        this.circleList = circleList;
    }
}
