/*
 * Renders a two-level expandable study task list: group rows (ListBean) show a package name and
 * toggle their children on tap, while child rows (PackageDatasArrBean) show status, progress and a
 * type icon. For most child types the child is copied into a type-specific TaskBase through a Gson
 * JSON round-trip, and a tap hands the group, the raw child and that copy to the ChildItemClicked
 * listener. The group is found through the base adapter's parent lookup at tap time. A lock check
 * runs last and overrides both the status display and the tap handler of locked items.
 */
package cn.solneza.com.study;

import android.view.View;
import android.widget.ImageView;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.com.R;
import cn.solneza.com.pojo.study.TaskPackageListBean;
import cn.solneza.com.pojo.task.ExamTaskBean;
import cn.solneza.com.pojo.task.MicorBean;
import cn.solneza.com.pojo.task.PdfMicor;
import cn.solneza.com.pojo.task.TaskBase;
import cn.solneza.com.pojo.task.VideoTaskBean;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.feeeei.circleseekbar.CircleSeekBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TaskAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private  static final String TAG = "TaskAdapter";

    TaskPackageListBean.ListBean parentItem;

    /**
     * convert switches on the literals 0 and 1, so these two must keep those values; the
     * constructor binds each one to its layout.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_PERSON = 2;

    private ChildItemClicked childItemClicked;

    /**
     * data is one flat list mixing group and child entities; the base adapter's expand and
     * collapse add or remove a group's children within it.
     */
    public TaskAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_expand_parent_new);
        addItemType(TYPE_LEVEL_1, R.layout.item_expand_child_new);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final MultiItemEntity entity) {
        switch (holder.getItemViewType()) {
            case 0:
                final TaskPackageListBean.ListBean lv0 = (TaskPackageListBean.ListBean) entity;
                holder.setText(R.id.iv_head, lv0.getPackage_name())
                        .setImageResource(R.id.iv, lv0.isExpanded() ? R.mipmap.arrow_up_purple : R.mipmap.arrow_down);
                holder.getView(R.id.view).setBackgroundColor(mContext.getResources().getColor(R.color.colorA07));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at tap time rather than captured at bind time,
                        // because expanding or collapsing other groups shifts the rows.
                        int pos = holder.getAdapterPosition();
                        if (lv0.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                        // The most recently tapped group is kept in parentItem. It stays null
                        // until a group header has been tapped.
                        parentItem = lv0;
                    }
                });
                break;
            case 1:
                final TaskPackageListBean.ListBean.PackageDatasArrBean lv1 = (TaskPackageListBean.ListBean.PackageDatasArrBean) entity;
                holder.setText(R.id.item_name, lv1.getItem_name());
                lv1.isChildSelected();

                ImageView statusIV = holder.getView(R.id.status_iv);
                CircleSeekBar progressBar = holder.getView(R.id.progress);
                // Rows are recycled, so progress is reset to 0 here before the status branches;
                // otherwise an earlier row's value could remain visible.
                progressBar.setCurProcess(0);

                // Status "0" shows the not-started icon, "1" shows the progress ring, and any
                // other value shows the finished icon.
                String status = lv1.getUser_act().getAct_status();
                if (status.equalsIgnoreCase("0")) { //未开始
                    statusIV.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    statusIV.setImageResource(R.mipmap.ab_undo);
                } else if (status.equalsIgnoreCase("1")) { //进行中
                    statusIV.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    // At 0 percent only the pointer is recolored and the ring stays at 0;
                    // otherwise the percentage is cast to int, e.g. 45.7 shows as 45.
                    if (0 == lv1.getUser_act().getItem_percent()) {
                        progressBar.setPointerColor(mContext.getResources().getColor(R.color.diliver));
                    } else {
                        progressBar.setPointerColor(mContext.getResources().getColor(R.color.colorA07));
                        progressBar.setReachedColor(mContext.getResources().getColor(R.color.colorA07));
                        progressBar.setCurProcess((int) lv1.getUser_act().getItem_percent());
                    }
                } else { //已结束
                    statusIV.setVisibility(View.VISIBLE);
                    statusIV.setImageResource(R.mipmap.study_finish);
                    progressBar.setVisibility(View.GONE);
                }

                // The child is serialized on each bind and parsed into the bean for its type, so
                // fields whose JSON names match carry over; each click handler then sets the task
                // type on that copy, not on lv1.
                final String json = GsonUtils.getInstance().toJson(lv1);
                if ("section".equalsIgnoreCase(lv1.getItem_type())) {
                    holder.setImageResource(R.id.img_iv, R.mipmap.video_ic);
                    final VideoTaskBean videoTaskBean = GsonUtils.getInstance().fromJson(json, VideoTaskBean.class);
                    // bind_id and the last-task flag are copied across explicitly; lastTask is
                    // only ever set to true here, never reset to false.
                    videoTaskBean.setBind_id(lv1.getBind_id());
                    if (lv1.isLastTask()){
                        videoTaskBean.setLastTask(true);
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            videoTaskBean.setTaskType("section");
                            doItemClick(videoTaskBean, findParent(lv1), lv1);
                        }
                    });
                } else if ("exam".equalsIgnoreCase(lv1.getItem_type())) {
                    holder.setImageResource(R.id.img_iv, R.mipmap.exam_ic);
                    final ExamTaskBean examBean = GsonUtils.getInstance().fromJson(json, ExamTaskBean.class);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            examBean.setTaskType("exam");
                            doItemClick(examBean, findParent(lv1), lv1);
                        }
                    });

                    // Exam rows hide both status views, overriding what the status branch above
                    // set; micor and PDF rows do the same.
                    statusIV.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                } else if ("micor".equalsIgnoreCase(lv1.getItem_type())) {
                    final MicorBean micorBean = GsonUtils.getInstance().fromJson(json, MicorBean.class);
                    holder.setImageResource(R.id.img_iv, R.mipmap.micor_ic);

                    statusIV.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            micorBean.setTaskType("micor");
                            doItemClick(micorBean, findParent(lv1), lv1);
                        }
                    });
                } else if ("work".equalsIgnoreCase(lv1.getItem_type())) {
                    holder.setImageResource(R.id.img_iv, R.mipmap.work_ic);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToastUtils.showShort("作业请至PC端完成！");
                        }
                    });

                } else {
                    holder.setImageResource(R.id.img_iv, R.mipmap.pdf_ic);
                    final PdfMicor pdfMicor = GsonUtils.getInstance().fromJson(json, PdfMicor.class);
                    statusIV.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            pdfMicor.setTaskType("pdfmicor");
                            doItemClick(pdfMicor, findParent(lv1), lv1);
                        }
                    });

                }

                //课时锁定浮层
                if (TaskLockStatusChecker.checkStatus(lv1)) {
                    statusIV.setVisibility(View.VISIBLE);
                    statusIV.setImageResource(R.mipmap.ic_locked);
                    progressBar.setVisibility(View.GONE);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToastUtils.showShort("课程暂未开放");
                        }
                    });
                }
                break;
        }
    }

    /**
     * Looks up the child's group through the base adapter; a negative position is treated as no
     * group and yields null, which doItemClick passes on unchanged.
     */
    private TaskPackageListBean.ListBean findParent(TaskPackageListBean.ListBean.PackageDatasArrBean child) {
        int position = getParentPosition(child);
        return position < 0 ? null : (TaskPackageListBean.ListBean) getItem(position);
    }

    /**
     * Without a registered listener a tap does nothing.
     */
    private void doItemClick(TaskBase taskBase, TaskPackageListBean.ListBean parentTask, TaskPackageListBean.ListBean.PackageDatasArrBean task) {
        if (childItemClicked != null) {
            childItemClicked.onChildItemClicked(parentTask, task, taskBase);
        }
    }

    /**
     * Null is ignored, so passing null cannot clear a listener set earlier.
     */
    public void setChildItemClicked(ChildItemClicked childItemClicked) {
        if (childItemClicked != null) {
            this.childItemClicked = childItemClicked;
        }
    }

    public void onDestory() {
        //解除订阅
        EventBus.getDefault().unregister(TaskAdapter.this);
    }

    /**
     * Receives the group (null when it was not found), the child as listed, and its type-specific
     * copy.
     */
    public interface ChildItemClicked {
        void onChildItemClicked(TaskPackageListBean.ListBean parentTask, TaskPackageListBean.ListBean.PackageDatasArrBean task, TaskBase taskBase);
    }
}
