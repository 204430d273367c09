/*
 * Wraps either an AskBean or a ReplyBean as one row of a multi-type list, with QUESTION and REPLY
 * as the two item types. Each constructor fills only one bean and leaves the other null, so
 * readers should use the getter that matches getItemType. The setters can later fill the other
 * bean too; nothing clears one bean when the other is set.
 */
package cn.solneza.com.pojo.user;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 我的问答多布局专用Item
 */
public class UserQuesMuiltyItem implements MultiItemEntity
{
    public static final int QUESTION = 1;
    public static final int REPLY = 2;
    private int itemType;

    AskBean askBean;
    ReplyBean replyBean;

    /**
     * The type is taken as given and not checked against the bean, so passing REPLY here yields a
     * reply row whose getReplyBean returns null.
     */
    public UserQuesMuiltyItem(int itemType, AskBean askBean)
    {
        this.itemType = itemType;
        this.askBean = askBean;
    }

    public UserQuesMuiltyItem(int itemType, ReplyBean replyBean)
    {
        this.itemType = itemType;
        this.replyBean = replyBean;
    }

    public AskBean getAskBean()
    {
        return askBean;
    }

    public void setAskBean(AskBean askBean)
    {
        this.askBean = askBean;
    }

    public ReplyBean getReplyBean()
    {
        return replyBean;
    }

    public void setReplyBean(ReplyBean replyBean)
    {
        this.replyBean = replyBean;
    }

    @Override
    public int getItemType()
    {
        // Returns the value passed to the constructor; there is no setter, so a row keeps its type
        // for its whole life.
        return itemType;
    }
}
