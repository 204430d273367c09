/*
 * Item model that holds a list of PostReply OtherReplyBean entries, so the multitype list can
 * treat them as one item. The list is stored by reference, not copied.
 */
package com.solrinix.community.circle.post.muilty;

import com.solrinix.community.pojo.post.PostReply;

import java.util.List;

public class OtherReply {

    List<PostReply.DataBean.OtherReplyBean> replyBeans;


    public OtherReply(List<PostReply.DataBean.OtherReplyBean> replyBeans){
        this.replyBeans = replyBeans;
    }

    public List<PostReply.DataBean.OtherReplyBean> getReplyBeans() {
        return replyBeans;
    }

    public void setReplyBeans(List<PostReply.DataBean.OtherReplyBean> replyBeans) {
        this.replyBeans = replyBeans;
    }
}
