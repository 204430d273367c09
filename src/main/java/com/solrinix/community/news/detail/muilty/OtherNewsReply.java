/*
 * Wraps the list of replies by other users as one list entry. OtherNewsReplyViewBinder reads its
 * size for the count and changes its beans in place after a like succeeds.
 */
package com.solrinix.community.news.detail.muilty;

import com.solrinix.community.pojo.news.NewsReplyBean;

import java.util.List;

public class OtherNewsReply {
    List<NewsReplyBean.DataBean.OtherNewsReplyBean> otherNewsReplyBeans;

    public OtherNewsReply(List<NewsReplyBean.DataBean.OtherNewsReplyBean> otherNewsReplyBeans) {
        this.otherNewsReplyBeans = otherNewsReplyBeans;
    }

    public List<NewsReplyBean.DataBean.OtherNewsReplyBean> getOtherNewsReplyBeans() {
        return otherNewsReplyBeans;
    }

    public void setOtherNewsReplyBeans(List<NewsReplyBean.DataBean.OtherNewsReplyBean> otherNewsReplyBeans) {
        this.otherNewsReplyBeans = otherNewsReplyBeans;
    }
}
