/*
 * Wraps one reply written by the current user, a NewsReplyBean SelfArrBean, as a list entry that
 * MineReplyViewBinder binds by type.
 */
package com.solrinix.community.news.detail.muilty;

import com.solrinix.community.pojo.news.NewsReplyBean;

public class MineReply {
    NewsReplyBean.DataBean.SelfArrBean arrBean;

    public MineReply(NewsReplyBean.DataBean.SelfArrBean arrBean) {
        this.arrBean = arrBean;
    }

    public NewsReplyBean.DataBean.SelfArrBean getArrBean() {
        return arrBean;
    }

    public void setArrBean(NewsReplyBean.DataBean.SelfArrBean arrBean) {
        this.arrBean = arrBean;
    }
}
