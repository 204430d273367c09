/*
 * Drives a popup list of question task packages. Each package row (type 0, a
 * TaskPackageListBean.ListBean) can expand to its items (type 1, PackageDatasArrBean). A tap on a
 * package title or an item name posts an ItemTypeQuestionEvent on the default EventBus with the
 * kind and id, then calls the OnExpandItemClick listener. A tap on the arrow only expands or
 * collapses the package. The beans' selected flags decide each row's highlight colour.
 */
package cn.solneza.com.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.solneza.com.R;
import cn.solneza.com.bean.classdetail.TaskPackageListBean;
import cn.solneza.com.bean.event.ItemTypeQuestionEvent;
import cn.solneza.com.ui.inter.OnExpandItemClick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public  class PopupQuestionExpandAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private static final String TAG = "PopupQuestionExpandAdapter";
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_PERSON = 2;
    /**
     * Set by setExpandItemClick and called from every title and item tap without a null check, so
     * it has to be assigned before the list is tapped.
     */
    OnExpandItemClick expandItemClick;



    public PopupQuestionExpandAdapter(List<MultiItemEntity> data) {
        super(data);

        addItemType(TYPE_LEVEL_0, R.layout.item_expand_parent);
        addItemType(TYPE_LEVEL_1, R.layout.item_expand_child);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final TaskPackageListBean.ListBean lv0 = (TaskPackageListBean.ListBean) item;
                holder.setText(R.id.iv_head, lv0.getPackage_name()).setImageResource(R.id.iv, lv0.isExpanded() ? R.mipmap.arrow_up : R.mipmap.arrow_down);

                TextView tv_head= holder.getView(R.id.iv_head);
                // Both colours are set explicitly because a recycled row could otherwise keep the
                // highlight of the package it showed before.
                if(lv0.isSelected()){
                    tv_head.setTextColor(Color.parseColor("#5C307D"));
                }else{
                    tv_head.setTextColor(Color.parseColor("#666666"));
                }

                // 点击标题选中整个包，点击箭头展开或收起
                holder.getView(R.id.iv_head).setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        ItemTypeQuestionEvent itemTypeNoteEvent=new ItemTypeQuestionEvent();
                        itemTypeNoteEvent.setItem_type("package");
                        itemTypeNoteEvent.setItem_id(lv0.getPackage_id());
                        // The event is posted before the listener runs, so EventBus subscribers on
                        // the posting thread see the selection first.
                        EventBus.getDefault().post(itemTypeNoteEvent);
                        // The package id is passed first with an empty string second; item taps
                        // swap the two.
                        expandItemClick.OnItemClick(lv0.getPackage_id(),"");
                    }
                });

                holder.getView(R.id.iv).setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {

                        // Taken at click time because expanding or collapsing earlier groups
                        // changes this row's position after it was bound.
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
                final TaskPackageListBean.ListBean.PackageDatasArrBean lv1 = (TaskPackageListBean.ListBean.PackageDatasArrBean) item;
                String item_type= lv1.getItem_type();
                // Letter case is ignored: section shows the video label, micor the micro-course
                // label, and anything else, null included, the exam label.
                if("section".equalsIgnoreCase(item_type)){
                    holder.setText(R.id.img_icon, "视频");
                }else if("micor".equalsIgnoreCase(item_type)){
                    holder.setText(R.id.img_icon, "微课");
                }else{
                    holder.setText(R.id.img_icon, "考试");
                }
                holder.setText(R.id.item_name, lv1.getItem_name());
                TextView item_name= holder.getView(R.id.item_name);
                // Recycled rows need each branch to set a colour, or an earlier item's highlight
                // would carry over.
                if(lv1.isChildSelected()){
                    item_name.setTextColor(Color.parseColor("#5C307D"));
                }else{
                    item_name.setTextColor(Color.parseColor("#666666"));
                }
                holder.getView(R.id.item_name).setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        ItemTypeQuestionEvent itemTypeNoteEvent=new ItemTypeQuestionEvent();
                        itemTypeNoteEvent.setItem_type("item");
                        itemTypeNoteEvent.setItem_id(lv1.getItem_id());
                        EventBus.getDefault().post(itemTypeNoteEvent);
                        // The item id is passed second with an empty string first, the opposite of
                        // a package tap.
                        expandItemClick.OnItemClick("",lv1.getItem_id());
                    }
                });

                break;
            case TYPE_PERSON:

                break;

        }
    }

    public  void setExpandItemClick(OnExpandItemClick expandItemClick){
        this.expandItemClick= expandItemClick;
    }

}
