/*
 * Item model that carries the whole list of related posts from a PostOne DataBean, so the
 * multitype list shows them as a single row. The list is kept by reference, so later changes to it
 * appear on the next bind.
 */
package com.solrinix.community.circle.post.muilty;

import com.solrinix.community.pojo.post.PostOne;

import java.util.List;

public class OtherPost {

    List<PostOne.DataBean.OtherPostListBean> otherPostListBeans;

    public OtherPost(List<PostOne.DataBean.OtherPostListBean> otherPostListBeans){
        this.otherPostListBeans = otherPostListBeans;
    }

    public List<PostOne.DataBean.OtherPostListBean> getOtherPostListBeans() {
        return otherPostListBeans;
    }

    public void setOtherPostListBeans(List<PostOne.DataBean.OtherPostListBean> otherPostListBeans) {
        this.otherPostListBeans = otherPostListBeans;
    }
}
