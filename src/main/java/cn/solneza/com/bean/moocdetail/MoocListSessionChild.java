package cn.solneza.com.bean.moocdetail;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A section row (level 1) of the old course outline; bind_type is video, exam or micor.
 */
public class MoocListSessionChild implements MultiItemEntity {
    private String node_caption;
    private String bind_type;

    public String getNode_caption() {
        return node_caption;
    }

    public String getBind_type() {
        return bind_type;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
