/*
 * Drives a popup list of note task packages. Each package row (type 0, a
 * TaskPackageListBean.ListBean) expands to show its items (type 1, PackageDatasArrBean). Tapping a
 * package title or an item name first posts an ItemTypeNoteEvent on the default EventBus with the
 * kind and id, then calls the OnExpandItemClick listener. Tapping the arrow only expands or
 * collapses the package. The beans' selected flags pick the highlight colour.
 */
package cn.solneza.com.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.solneza.com.R;
import cn.solneza.com.bean.classdetail.TaskPackageListBean;
import cn.solneza.com.bean.event.ItemTypeNoteEvent;
import cn.solneza.com.ui.inter.OnExpandItemClick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public  class PopupNoteExpandAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private static final String TAG = "PopupNoteExpandAdapter";
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_PERSON = 2;
     /**
      * Listener for title and item taps. It stays null until setExpandItemClick runs, and the
      * click handlers call it without a check, so it must be set before any tap.
      */
     OnExpandItemClick expandItemClick;

    public PopupNoteExpandAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_expand_parent);
        addItemType(TYPE_LEVEL_1, R.layout.item_expand_child);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final TaskPackageListBean.ListBean lv0 = (TaskPackageListBean.ListBean) item;
                holder.setText(R.id.iv_head, lv0.getPackage_name()) .setImageResource(R.id.iv, lv0.isExpanded() ? R.mipmap.arrow_up : R.mipmap.arrow_down);
                TextView tvName= holder.getView(R.id.iv_head);
                // Both branches set a colour because rows are recycled; dropping one would leave
                // the previous package's colour on this row.
                if(lv0.isSelected()){
                    tvName.setTextColor(Color.parseColor("#5C307D"));
                }else{
                    tvName.setTextColor(Color.parseColor("#666666"));
                }
                // 点击标题选中整个包，点击箭头展开或收起
                holder.getView(R.id.iv_head).setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                         ItemTypeNoteEvent itemTypeNoteEvent=new ItemTypeNoteEvent();
                         itemTypeNoteEvent.setItem_type("package");
                         itemTypeNoteEvent.setItem_id(lv0.getPackage_id());
                        EventBus.getDefault().post(itemTypeNoteEvent);
                        // The package id goes in the first argument and an empty string in the
                        // second; item taps use the reverse order.
                        expandItemClick.OnItemClick(lv0.getPackage_id(),"");
                    }
                });

                holder.getView(R.id.iv).setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        // The position is read when tapped, since groups expanded or collapsed
                        // above this row move it after binding.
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

                // Case is ignored: section gets the video label, micor the micro-course label, and
                // any other value, null included, the exam label.
                if("section".equalsIgnoreCase(item_type)){
                    holder.setText(R.id.img_icon, "视频");
                }else if("micor".equalsIgnoreCase(item_type)){
                    holder.setText(R.id.img_icon, "微课");
                }else{
                    holder.setText(R.id.img_icon, "考试");
                }

                holder.setText(R.id.item_name, lv1.getItem_name());

                TextView item_name= holder.getView(R.id.item_name);
                // Recycled rows need both colours set explicitly, otherwise an earlier item's
                // highlight would remain.
                if(lv1.isChildSelected()){
                    item_name.setTextColor(Color.parseColor("#5C307D"));
                }else{
                    item_name.setTextColor(Color.parseColor("#666666"));
                }
                holder.getView(R.id.item_name).setOnClickListener( new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        ItemTypeNoteEvent itemTypeNoteEvent=new ItemTypeNoteEvent();
                        itemTypeNoteEvent.setItem_type("item");
                        itemTypeNoteEvent.setItem_id(lv1.getItem_id());
                        EventBus.getDefault().post(itemTypeNoteEvent);
                        // The item id goes in the second argument and the first is an empty
                        // string, the reverse of a package tap.
                        expandItemClick.OnItemClick("",lv1.getItem_id());
                    }
                });

                break;
            case TYPE_PERSON:

                break;

        }
    }

    /**
     * Must be called before the list can be tapped, because the title and item handlers use the
     * listener directly.
     */
    public  void setExpandItemClick(OnExpandItemClick expandItemClick){
         this.expandItemClick= expandItemClick;
    }

}
