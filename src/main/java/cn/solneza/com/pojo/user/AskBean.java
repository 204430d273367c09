/*
 * Models a question row that can expand into reply rows. It has no reply field of its own, so
 * replies reach it only through the expandable base.
 */
package cn.solneza.com.pojo.user;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A question row (level 1) of the old grouped "my questions" list.
 */
public class AskBean extends AbstractExpandableItem<ReplyBean> implements MultiItemEntity {
    private String ask_id;
    private String item_name;
    private String content;
    private String cdate;

    public String getAsk_id() {
        return ask_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public String getContent() {
        return content;
    }

    public String getCdate() {
        return cdate;
    }

    /**
     * In this package, type 1 sits between the group header's 0 and the reply's 2.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getLevel() {
        return 1;
    }
}
