/*
 * Binds a flat RecyclerView list of course sessions and their lessons, where each entry's view
 * type picks the row layout. Type 0 rows show a MoocListSessionBean caption with an arrow, and
 * type 1 rows show a MoocListSessionChild caption with a label for its kind. Tapping a type 0 row
 * makes the base adapter expand or collapse it, adding or removing its sub-items after it.
 */
package cn.solneza.com.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import cn.solneza.com.R;
import cn.solneza.com.bean.moocdetail.MoocListSessionBean;
import cn.solneza.com.bean.moocdetail.MoocListSessionChild;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public  class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private static final String TAG = "ExpandableItemAdapter";
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_PERSON = 2;

    public ExpandableItemAdapter(List<MultiItemEntity> data) {
        super(data);
        // Layouts are registered only for types 0 and 1.
        addItemType(TYPE_LEVEL_0, R.layout.item_expand_parent);
        addItemType(TYPE_LEVEL_1, R.layout.item_expand_child);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final MoocListSessionBean lv0 = (MoocListSessionBean) item;
                // The arrow is chosen from the bean's expanded flag each time the row is bound.
                holder.setText(R.id.iv_head, lv0.getNode_caption())
                        .setImageResource(R.id.iv, lv0.isExpanded() ? R.mipmap.arrow_up_purple : R.mipmap.arrow_down);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not bind time, because expanding or
                        // collapsing a group above shifts the rows below it.
                        int pos = holder.getAdapterPosition();
                        if (lv0.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final MoocListSessionChild lv1 = (MoocListSessionChild) item;
                holder.setText(R.id.item_name, lv1.getNode_caption());
                String bind_type= lv1.getBind_type();
                View icon = holder.getView(R.id.img_icon);
                // On the first bind of this view, its original background is saved in a
                // one-element array under a tag keyed by the same id.
                if (icon.getTag(R.id.img_icon) == null) {
                    icon.setTag(R.id.img_icon, new Object[]{icon.getBackground()});
                }
                // Restoring the saved background on every bind removes the exam background a
                // recycled view may still carry from an earlier exam row.
                icon.setBackgroundDrawable((Drawable) ((Object[]) icon.getTag(R.id.img_icon))[0]);
                // Matching ignores case; a bind_type other than video, exam or micor, null
                // included, gets the PDF label.
                if("video".equalsIgnoreCase(bind_type)){
                    holder.setText(R.id.img_icon, "视频");
                }else if("exam".equalsIgnoreCase(bind_type)){
                    holder.setBackgroundRes(R.id.img_icon,R.drawable.tv_exam_ground_bg);
                    holder.setText(R.id.img_icon, "考试");
                }else if("micor".equalsIgnoreCase(bind_type)){
                    holder.setText(R.id.img_icon, "微课");
                }else{
                    holder.setText(R.id.img_icon, "PDF");
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getAdapterPosition();
                    }
                });
                break;
            case TYPE_PERSON:

                break;

        }
    }



}
