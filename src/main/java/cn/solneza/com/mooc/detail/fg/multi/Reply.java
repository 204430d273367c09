/*
 * Wraps one question entry so the multitype list can route it to its binder.
 */
package cn.solneza.com.mooc.detail.fg.multi;

import cn.solneza.com.bean.newstudy.AskReply;

public class Reply {
    AskReply.DataBean.ListBean listBeans;

    public Reply(AskReply.DataBean.ListBean reply){
        this.listBeans = reply;
    }

    public AskReply.DataBean.ListBean getListBeans() {
        return listBeans;
    }
}
