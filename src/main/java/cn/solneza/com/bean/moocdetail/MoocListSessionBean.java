/*
 * One chapter row for an expandable two-level outline. It returns item type 0 and level 0, so the
 * adapter treats it as an expandable parent.
 */
package cn.solneza.com.bean.moocdetail;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A chapter row (level 0) of the old course outline; items are its sections.
 */
public class MoocListSessionBean extends AbstractExpandableItem<MoocListSessionChild> implements MultiItemEntity {
    private String node_caption;
    /**
     * This list is separate from the sub-items held by AbstractExpandableItem, and nothing here
     * copies one into the other.
     */
    private List<MoocListSessionChild> items;

    public String getNode_caption() {
        return node_caption;
    }

    public List<MoocListSessionChild> getItems() {
        return items;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
