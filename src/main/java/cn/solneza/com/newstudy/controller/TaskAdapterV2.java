/*
 * Binds a two-level expandable task list: level-0 rows show a package name and toggle expansion of
 * their children, and level-1 rows show an item name, a type icon and a grey highlight. Item
 * clicks go through doItemClick, which records the selected item id, finds the item's parent row
 * in the adapter and hands both to the registered ChildItemClicked listener. Rows of type "work"
 * only show a toast and never reach the listener.
 */
package cn.solneza.com.newstudy.controller;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.com.R;
import cn.solneza.com.pojo.study.taskpackage.TaskPackageBean;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TaskAdapterV2 extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

  private static final String TAG = "TaskAdapterV2";
  public static final int TYPE_LEVEL_0 = 0;
  public static final int TYPE_LEVEL_1 = 1;
  public static final int TYPE_PERSON = 2;

  private String selectedPackage = "";
  /**
   * Id of the item last handed to the listener; during binding it is compared case-insensitively
   * with each child's id to decide the highlight.
   */
  private String selectedItem = "";
  private ChildItemClicked childItemClicked;
  /**
   * Last level-0 bean bound by convert; it changes with every parent row bound, so when a child is
   * clicked it need not be that child's parent.
   */
  TaskPackageBean.DataBean.ListBean parentItem;

  public TaskAdapterV2(List<MultiItemEntity> data) {
    super(data);
    // Only levels 0 and 1 get layouts here; TYPE_PERSON has none registered.
    addItemType(TYPE_LEVEL_0, R.layout.item_expand_parent_studyv2);
    addItemType(TYPE_LEVEL_1, R.layout.item_expand_child_studyv2);
  }

  @Override
  protected void convert(BaseViewHolder holder, MultiItemEntity item) {
    switch (holder.getItemViewType()) {
      case TYPE_LEVEL_0:
        final TaskPackageBean.DataBean.ListBean parentBean
            = (TaskPackageBean.DataBean.ListBean) item;
        TextView stateTv = (TextView) holder.getView(R.id.iv_head);
        stateTv.setText("" + parentBean.getPackage_name());
        parentItem = parentBean;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The position is read when the click happens, not at bind time, so it stays correct
            // after expand and collapse insert or remove rows above.
            int pos = holder.getAdapterPosition();
            if (parentBean.isExpanded()) {
              collapse(pos);
            } else {
              expand(pos);
            }
          }
        });
        break;
      case TYPE_LEVEL_1:
        final TaskPackageBean.DataBean.ListBean.ItemListBean childBean
            = (TaskPackageBean.DataBean.ListBean.ItemListBean) item;
        holder.setText(R.id.item_name, childBean.getItem_name());

        RelativeLayout ly = (RelativeLayout) holder.getView(R.id.ly);
        ImageView typeImg = (ImageView) holder.getView(R.id.img_iv);
        TextView itemNameTv = holder.getView(R.id.item_name);

        // Reset to white first because views are recycled; without it a grey background from a
        // previously bound item would stay on the reused row.
        ly.setBackgroundColor(Color.WHITE);
        // 改颜色
        if (childBean.isChildSelected()) {
          ly.setBackgroundColor(ly.getContext().getResources().getColor(R.color.crf2f2));
        }
        // Either the bean's own flag or a match with selectedItem turns the row grey; a new
        // selectedItem only shows once the row is bound again, since doItemClick does not refresh
        // any rows.
        if (selectedItem.equalsIgnoreCase(childBean.getItem_id())) {
          ly.setBackgroundColor(ly.getContext().getResources().getColor(R.color.crf2f2));
        }

        // Types are matched case-insensitively; any type other than the four named ones falls
        // through to the document icon and the normal click path.
        if ("section".equalsIgnoreCase(childBean.getItem_type())) {
          // 课程/任务
          holder.setImageResource(R.id.img_iv, R.mipmap.video_ic);
          holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              doItemClick(parentItem, childBean);
            }
          });
        } else if ("exam".equalsIgnoreCase(childBean.getItem_type())) {
          // 测试
          holder.setImageResource(R.id.img_iv, R.mipmap.exam_ic);
          holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              doItemClick(parentItem, childBean);
            }
          });

        } else if ("micor".equalsIgnoreCase(childBean.getItem_type())) {
          // 微测
          holder.setImageResource(R.id.img_iv, R.mipmap.micor_ic);
          holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              doItemClick(parentItem, childBean);
            }
          });
        } else if ("work".equalsIgnoreCase(childBean.getItem_type())) {
          // 作业
          // 单独处理
          holder.setImageResource(R.id.img_iv, R.mipmap.work_ic);
          // Work items never reach doItemClick, so they neither change selectedItem nor call the
          // listener.
          holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              ToastUtils.showShort("作业请至PC端完成！");
            }
          });

        } else {
          //资料
          holder.setImageResource(R.id.img_iv, R.mipmap.pdf_ic);
          holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              doItemClick(parentItem, childBean);
            }
          });
        }

        String itemJson = GsonUtils.getInstance().toJson(childBean);

        break;
      case TYPE_PERSON:

        break;
    }
  }

  /**
   * Does nothing when no listener is set, not even recording the selection. The parent passed on
   * is the adapter row found by getParentPosition; the given bean is used only when that lookup
   * returns a negative position.
   */
  private void doItemClick(TaskPackageBean.DataBean.ListBean bean,
      TaskPackageBean.DataBean.ListBean.ItemListBean itemListBean) {

    if (childItemClicked != null) {
      selectedItem = itemListBean.getItem_id();
      int parentPos = getParentPosition(itemListBean);
      childItemClicked.onChildItemClicked(parentPos >= 0 ? (TaskPackageBean.DataBean.ListBean) getItem(parentPos) : bean, itemListBean);
    }
  }

  public interface ChildItemClicked {

    public void onChildItemClicked(
        TaskPackageBean.DataBean.ListBean bean,
        TaskPackageBean.DataBean.ListBean.ItemListBean listBean
    );
  }

  /**
   * A null argument is ignored, so a listener once set cannot be cleared through this method.
   */
  public void setChildItemClicked(ChildItemClicked clicked) {
    if (clicked != null) {
      childItemClicked = clicked;
    }
  }

  public void onDestory() {
    // Unregisters this adapter from the default EventBus instance.
    EventBus.getDefault().unregister(this);
  }
}
