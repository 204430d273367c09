/*
 * Models one question, with its class item name, text and date, for an expandable multi-type list;
 * its fixed type and level tell the list adapter how to lay the row out and nest it.
 */
package cn.solneza.com.pojo.study;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A question row (level 1) of the old "my questions" list; items are its replies.
 */
public class AskBean extends AbstractExpandableItem<ReplyBean> implements MultiItemEntity {
    private String ask_id;
    private String item_name;
    private String content;
    private String cdate;
    /**
     * This list belongs to the class itself and is not the sub-item list that the expandable base
     * keeps.
     */
    private List<ReplyBean> items;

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

    public List<ReplyBean> getItems() {
        return items;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getLevel() {
        return 1;
    }
}
