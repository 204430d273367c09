/*
 * Binds a two-level expandable list of task packages and their items: package rows open and shut
 * their item rows, and item rows show a progress ring or status icon and route taps. convert
 * handles both row kinds, and each package bind stores that row in parentItem, which item click
 * handlers pass on as a fallback. Item taps go through doItemClick, which asks checkPermission
 * about the member flag and lock status before reporting the package and item to the
 * ChildItemClicked listener given to setChildItemClicked. The lock and login checks run last in
 * convert, so their click handlers replace the earlier ones.
 */
package cn.solneza.com.mooc.detail.fg.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.solneza.com.R;
import cn.solneza.com.pojo.study.taskpackage.TaskPackageBean;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.feeeei.circleseekbar.CircleSeekBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.solrinix.bizlogin.check.LoginManager;

public class TaskAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View type values carried by the row entities; only level 0 and level 1 get a layout in the
     * constructor and a case in convert.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_PERSON = 2;

    private static final String TAG = "TaskAdapter";

    private String selectedPackage = "";
    /**
     * Item id of the last tap that passed checkPermission while a listener was set; written only
     * in doItemClick.
     */
    private String selectedItem = "";
    /**
     * Package row bound most recently by convert and shared by every item click handler, so its
     * value at tap time follows bind order, not the group the tapped item sits in.
     */
    TaskPackageBean.DataBean.ListBean parentItem;
    /**
     * Membership flag read on every permitted-looking tap: "1" in any case counts as joined, null
     * is refused with no message, and any other value is refused with a toast.
     */
    private final String isClassMember;

    public TaskAdapter(List<MultiItemEntity> data,String isMember) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_mooc_expand_parent);
        addItemType(TYPE_LEVEL_1, R.layout.item_mooc_expand_child);
        isClassMember = isMember;

    }


    @Override

    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        // Dispatches on the row's view type, which the base adapter takes from each entity's item
        // type.
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final TaskPackageBean.DataBean.ListBean listBean = (TaskPackageBean.DataBean.ListBean) item;
                holder.setText(R.id.iv_head, listBean.getPackage_name())
                        .setImageResource(R.id.iv, listBean.isExpanded() ? R.mipmap.arrow_up_purple : R.mipmap.arrow_down);

                // The position is read when tapped rather than at bind time, because opening or
                // closing another group shifts the rows after it.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int pos = holder.getAdapterPosition();
                        // The expanded flag picks the direction; expand and collapse insert or
                        // remove this package's item rows below pos, and the next bind of the row
                        // reads the flag to draw the arrow.
                        if (listBean.isExpanded()) {
                            //由箭头向下-》箭头向上
                            collapse(pos);
                        } else {
                            //由箭头向上-》箭头向下
                            expand(pos);
                        }
                    }
                });

                // Child clicks pass this last-bound row on only when the child's own package row
                // is not found.
                parentItem = listBean;
                break;
            case TYPE_LEVEL_1:

                final TaskPackageBean.DataBean.ListBean.ItemListBean  childBean = (TaskPackageBean.DataBean.ListBean.ItemListBean) item;
                holder.setText(R.id.item_name, childBean.getItem_name())
                        ;

                CircleSeekBar seekBar = holder.getView(R.id.progress);
                // Reset to zero because rows are reused; only the in-progress case with a non-zero
                // percent sets it again.
                seekBar.setCurProcess(0);

                ImageView finishIcon = holder.getView(R.id.finish_icon);

                // Pass status picks the indicator: 1 shows the ring, with a grey pointer at 0
                // percent or colored and filled to the percent otherwise; 2 shows the finished
                // icon; any other value shows the not-started icon.
                switch (childBean.getUser_pass_status()) {
                    case 1: //正在学习
                        if (childBean.getUser_percent() == 0) {
                            seekBar.setPointerColor(mContext.getResources().getColor(R.color.diliver));
                        } else {
                            seekBar.setPointerColor(mContext.getResources().getColor(R.color.colorA07));
                            seekBar.setReachedColor(mContext.getResources().getColor(R.color.colorA07));
                            seekBar.setCurProcess(childBean.getUser_percent());

                        }
                        finishIcon.setVisibility(View.GONE);
                        seekBar.setVisibility(View.VISIBLE);

                        break;
                    case 2: //完成

                        finishIcon.setVisibility(View.VISIBLE);
                        finishIcon.setImageResource(R.mipmap.study_finish);
                        seekBar.setVisibility(View.GONE);
                        break;
                    default: //未开始学习
                        finishIcon.setVisibility(View.VISIBLE);
                        seekBar.setVisibility(View.GONE);
                        finishIcon.setImageResource(R.mipmap.ab_undo);
                        break;
                }

                // Item type, compared ignoring case, picks the icon; "section", "exam", "micor"
                // and any unmatched type open through doItemClick, while "work" only shows a
                // toast.
                if("section".equalsIgnoreCase(childBean.getItem_type())){
                    holder.setImageResource(R.id.img_icon,R.mipmap.video_ic);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            doItemClick(parentItem,childBean);
                        }
                    });
                }else if("exam".equalsIgnoreCase(childBean.getItem_type())){
                    holder.setImageResource(R.id.img_icon,R.mipmap.exam_ic);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            doItemClick(parentItem,childBean);
                        }
                    });
                }else if("micor".equalsIgnoreCase(childBean.getItem_type())){
                    holder.setImageResource(R.id.img_icon,R.mipmap.micor_ic);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            doItemClick(parentItem,childBean);
                        }
                    });
                }else if ("work".equalsIgnoreCase(childBean.getItem_type())){

                    holder.setImageResource(R.id.img_icon,R.mipmap.work_ic);
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ToastUtils.showShort("作业请至PC端完成！");
                                }
                            });
                } else{
                    holder.setImageResource(R.id.img_icon,R.mipmap.pdf_ic);

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            doItemClick(parentItem,childBean);
                        }
                    });
                }

                // Runs after the type branch, so for lock status 2 this listener replaces the one
                // set above and the lock icon overrides the status indicator.
                if(childBean.getLock_status()==2){
                    finishIcon.setVisibility(View.VISIBLE);
                    finishIcon.setImageResource(R.mipmap.ic_locked);
                    seekBar.setVisibility(View.GONE);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToastUtils.showShort("课程暂未开放");
                        }
                    });
                }

                // Checked last, so with an empty user id every item shows the lock icon and its
                // tap does nothing, whatever its lock or pass status.
                if("".equalsIgnoreCase(LoginManager.getInstance().getUserId())){
                    finishIcon.setVisibility(View.VISIBLE);
                    finishIcon.setImageResource(R.mipmap.ic_locked);
                    seekBar.setVisibility(View.GONE);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                }

                break;
        }
    }

    /**
     * Returns true only for a joined member on an item with lock status 1; a joined member on any
     * other lock status gets false with no toast. Example: flag "1" and lock status 0 give false.
     */
    private boolean checkPermission(TaskPackageBean.DataBean.ListBean.ItemListBean itemListBean) {
       if(isClassMember ==null){
           return false;
       }

       if(isClassMember.equalsIgnoreCase("1")){
            //已加入课程
           if(itemListBean.getLock_status()==1){ //非锁定状态
               return true;
           }

       } else {
           ToastUtils.showShort("请先加入学习");
           return false;
       }

        return false;
    }

    /**
     * Does nothing unless the permission check passes and a listener is set. Otherwise it records
     * the item id and reports the package row found by getParentPosition; when that search gives a
     * negative position, the listBean argument, the shared parentItem, is passed instead.
     */
    private void doItemClick(TaskPackageBean.DataBean.ListBean listBean,TaskPackageBean.DataBean.ListBean.ItemListBean itemListBean){
        if (checkPermission(itemListBean)) {
            if(childItemClicked !=null){
                selectedItem = itemListBean.getItem_id();
                int parentPos = getParentPosition(itemListBean);
                childItemClicked.onChildItemClicked(parentPos >= 0 ? (TaskPackageBean.DataBean.ListBean) getItem(parentPos) : listBean,itemListBean);
            }
        }
    }

    /**
     * Callback for permitted item taps, receiving the item's package and the item itself.
     */
    public interface ChildItemClicked{
        public void onChildItemClicked(TaskPackageBean.DataBean.ListBean packages, TaskPackageBean.DataBean.ListBean.ItemListBean item);
    }

    private ChildItemClicked childItemClicked;

    /**
     * A null argument is ignored, so once set the listener stays until another non-null one
     * replaces it.
     */
    public void setChildItemClicked(ChildItemClicked mChildItemClicked){
        if(mChildItemClicked !=null){
            childItemClicked = mChildItemClicked;
        }
    }


    public void onDestory(){
        EventBus.getDefault().unregister(this);
    }




}
