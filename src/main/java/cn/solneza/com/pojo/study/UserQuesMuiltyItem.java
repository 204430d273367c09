/*
 * Pairs a row type code with either an AskBean or a ReplyBean for a multi-type list. The type is
 * fixed at construction because it has no setter. The bean not given to the constructor stays null
 * until its setter is called.
 */
package cn.solneza.com.pojo.study;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class UserQuesMuiltyItem implements MultiItemEntity {
    /**
     * Intended values for itemType. The constructors do not check that the passed code matches the
     * bean supplied.
     */
    public static final int QUESTION = 1;
    public static final int REPLY = 2;
    private int itemType;
    AskBean askBean;
    ReplyBean replyBean;

    public UserQuesMuiltyItem(int itemType, AskBean askBean) {
        this.itemType = itemType;
        this.askBean = askBean;
    }
    public UserQuesMuiltyItem(int itemType, ReplyBean replyBean) {
        this.itemType = itemType;
        this.replyBean = replyBean;
    }
    public AskBean getAskBean() {
        return askBean;
    }

    public void setAskBean(AskBean askBean) {
        this.askBean = askBean;
    }

    public ReplyBean getReplyBean() {
        return replyBean;
    }

    public void setReplyBean(ReplyBean replyBean) {
        this.replyBean = replyBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
