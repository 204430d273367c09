/*
 * Item model that wraps a single PostReply SelfArrBean entry, so the multitype list dispatches it
 * to MineReplyViewBinder.
 */
package com.solrinix.community.circle.post.muilty;

import com.solrinix.community.pojo.post.PostReply;

public class MineReply {

    private PostReply.DataBean.SelfArrBean arrBean;

    public MineReply(PostReply.DataBean.SelfArrBean arrBean){
        this.arrBean = arrBean;
    }

    public PostReply.DataBean.SelfArrBean getArrBean() {
        return arrBean;
    }

    public void setArrBean(PostReply.DataBean.SelfArrBean arrBean) {
        this.arrBean = arrBean;
    }
}
