/*
 * Renders a two-level course outline. Section rows expand or collapse to show their child nodes,
 * and child rows show a caption with an icon chosen by the node's bind type. Each entity's item
 * type selects its layout through addItemType, and convert casts the entity to the bean for that
 * type. The list must therefore pair type 0 with MoocListSessionBean and type 1 with
 * MoocListSessionChild, or the cast throws.
 */
package cn.solneza.com.mooc.detail.fg;

import android.view.View;

import cn.solneza.com.R;
import cn.solneza.com.bean.moocdetail.MoocListSessionBean;
import cn.solneza.com.bean.moocdetail.MoocListSessionChild;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 可展开列表适配器
 */

public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private static final String TAG = "ExpandableItemAdapter";
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_PERSON = 2;

    public ExpandableItemAdapter(List<MultiItemEntity> data) {
        super(data);
        // Only types 0 and 1 are given layouts here.
        addItemType(TYPE_LEVEL_0, R.layout.item_mooc_expand_parent);
        addItemType(TYPE_LEVEL_1, R.layout.item_mooc_expand_child);
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final MoocListSessionBean session = (MoocListSessionBean) item;
                // The arrow icon follows the section's expanded flag at the time the row is bound.
                holder.setText(R.id.iv_head, session.getNode_caption())
                        .setImageResource(R.id.iv, session.isExpanded() ? R.mipmap.arrow_up_purple : R.mipmap.arrow_down);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not captured in convert, because
                        // expanding or collapsing other sections shifts rows after binding.
                        int pos = holder.getAdapterPosition();
                        if (session.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final MoocListSessionChild node = (MoocListSessionChild) item;
                holder.setText(R.id.item_name, node.getNode_caption());
                // Matching ignores case, and any other bind type, including null, falls back to
                // the pdf icon.
                if ("video".equalsIgnoreCase(node.getBind_type())){
                    holder.setBackgroundRes(R.id.img_icon, R.mipmap.video_ic);
                }else if("exam".equalsIgnoreCase(node.getBind_type())){
                    holder.setBackgroundRes(R.id.img_icon, R.mipmap.exam_ic);
                }else if("micor".equalsIgnoreCase(node.getBind_type())){
                    holder.setBackgroundRes(R.id.img_icon, R.mipmap.micor_ic);
                }else{
                    holder.setBackgroundRes(R.id.img_icon, R.mipmap.pdf_ic);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getAdapterPosition();
                    }
                });
                break;
        }
    }
}
