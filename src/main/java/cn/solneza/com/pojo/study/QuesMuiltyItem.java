/*
 * Wraps either a question or a reply as one list row. getItemType reports which kind the row is,
 * and only the bean passed to the constructor is set; the other stays null.
 */
package cn.solneza.com.pojo.study;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class QuesMuiltyItem implements MultiItemEntity {
    /**
     * Row type codes that getItemType is expected to return. The constructors store whatever code
     * is passed and do not check it against the bean supplied.
     */
    public static final int QUESTION = 1;
    public static final int REPLY = 2;
    private int itemType;
    QuestionMuiltyBean.ListBean askBean;
    QuestionMuiltyBean.ListBean.ReplyListBean replyBean;

    public QuesMuiltyItem(int itemType, QuestionMuiltyBean.ListBean askBean) {
        this.itemType = itemType;
        this.askBean = askBean;
    }

    public QuesMuiltyItem(int itemType, QuestionMuiltyBean.ListBean.ReplyListBean replyBean) {
        this.itemType = itemType;
        this.replyBean = replyBean;
    }

    /**
     * Changing the type does not swap the held bean. A row built with the question constructor and
     * then switched to REPLY still has a null replyBean unless setReplyBean is also called.
     */
    public void setItemType(int itemType){
        this.itemType=itemType;
    }

    public QuestionMuiltyBean.ListBean getAskBean() {
        return askBean;
    }

    public void setAskBean(QuestionMuiltyBean.ListBean askBean) {
        this.askBean = askBean;
    }

    public QuestionMuiltyBean.ListBean.ReplyListBean getReplyBean() {
        return replyBean;
    }

    public void setReplyBean(QuestionMuiltyBean.ListBean.ReplyListBean replyBean) {
        this.replyBean = replyBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public static int getQUESTION() {
        return QUESTION;
    }

    public static int getREPLY() {
        return REPLY;
    }
}
