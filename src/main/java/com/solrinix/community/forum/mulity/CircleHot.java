/*
 * Holds the circle entries for one hot-circles row. The constructor keeps the passed list itself
 * in place of the default one, so a null argument stays null, which CircleHotViewBinder checks
 * for.
 */
package com.solrinix.community.forum.mulity;

import com.solrinix.community.pojo.PostBean;

import java.util.ArrayList;
import java.util.List;

public class CircleHot {

    List<PostBean.DataBean.BarListBean.ListBean> barListBeans = new ArrayList<>();

    public CircleHot(List<PostBean.DataBean.BarListBean.ListBean> barListBeans) {
        this.barListBeans = barListBeans;
    }

    public List<PostBean.DataBean.BarListBean.ListBean> getBarListBeans() {
        return barListBeans;
    }

    public void setBarListBeans(List<PostBean.DataBean.BarListBean.ListBean> barListBeans) {
        this.barListBeans = barListBeans;
    }
}
