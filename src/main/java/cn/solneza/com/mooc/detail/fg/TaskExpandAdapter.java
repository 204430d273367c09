/*
 * Binds a two-level expandable task list, where package rows open or close their task rows and
 * each task row shows its progress, finished or locked state and starts its task when tapped. To
 * start a task, the row's bean is turned into JSON and read back as a type-specific bean, which is
 * posted on the default EventBus. The task row and its package row are then passed to the
 * registered ChildItemClicked listener. The last clicked package row (parentItem) and a pending
 * item id (doRecordTask) are shared by every binding. A listener must be set before any task row
 * is tapped or started on its own, and doRecordTask must be set before the matching row is bound.
 */
package cn.solneza.com.mooc.detail.fg;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import cn.solneza.bizlib.pojo.task.EVDoTaskSmallCourseBean;
import cn.solneza.bizlib.pojo.task.EventExamInfo;
import cn.solneza.bizlib.pojo.task.PDFMicor;
import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.com.R;
import cn.solneza.com.pojo.MoocDetail;
import cn.solneza.com.pojo.mooc.TaskPackageListBean;
import cn.solneza.com.pojo.task.ExamTaskBean;
import cn.solneza.com.pojo.task.MicorBean;
import cn.solneza.com.pojo.task.PdfMicor;
import cn.solneza.com.pojo.task.VideoTaskBean;
import cn.solneza.com.study.TaskLockStatusChecker;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.feeeei.circleseekbar.CircleSeekBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.solrinix.bizlogin.check.LoginManager;

/**
 * Each row's view type picks its layout: packages use the level-0 layout and tasks use the level-1
 * layout.
 */
public class TaskExpandAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private static final String TAG = "TaskExpandAdapter";
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_PERSON = 2;
    private ChildItemClicked childItemClicked;
    /**
     * Set only when a package row is clicked. Child events pass it on only when the child's own
     * package row is not found in the list.
     */
    TaskPackageListBean.ListBean parentItem;
    TaskPackageListBean.ListBean.PackageDatasArrBean selectedChildItem;
    /**
     * Item id of a task to start without a tap. When a row with this id (compared ignoring case)
     * is bound, its task runs once and the field is reset to "", so later rebinds do not start it
     * again. Work rows never start on their own and do not reset it.
     */
    private String doRecordTask = "";

    public String getDoRecordTask() {
        return doRecordTask;
    }

    public void setDoRecordTask(String doRecordTask) {
        this.doRecordTask = doRecordTask;
    }

    private String isClassMember;
    private Activity activity;
    MoocDetail infoBean;

    /**
     * The isClassMember and infoBean values are stored as given. Only isClassMember is read here,
     * by isMember.
     */
    public TaskExpandAdapter(List<MultiItemEntity> data, String isClassMember, Activity activity, MoocDetail infoBean) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_mooc_expand_parent);
        addItemType(TYPE_LEVEL_1, R.layout.item_mooc_expand_child);
        this.isClassMember = isClassMember;
        this.activity = activity;
        this.infoBean = infoBean;
    }

    /**
     * Called for each bound row. Listeners are set again on every bind because views are recycled
     * and must not keep a handler from another row.
     */
    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final TaskPackageListBean.ListBean parentBean = (TaskPackageListBean.ListBean) item;
                holder.setText(R.id.iv_head, parentBean.getPackage_name()).setImageResource(R.id.iv, parentBean.isExpanded() ? R.mipmap.arrow_up_purple : R.mipmap.arrow_down);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read when the row is clicked, not when it is bound,
                        // because opening or closing packages above moves this row.
                        int pos = holder.getAdapterPosition();
                        if (parentBean.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                        // Stored only after the toggle. Task clicks fall back to it when their own
                        // package row cannot be found.
                        parentItem = parentBean;
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final TaskPackageListBean.ListBean.PackageDatasArrBean childBean = (TaskPackageListBean.ListBean.PackageDatasArrBean) item;
                holder.setText(R.id.item_name, childBean.getItem_name());

                final CircleSeekBar progressView = holder.getView(R.id.progress);
                // Reset because a recycled view may still show another row's progress. Only the
                // pass status "1" branch sets a real value.
                progressView.setCurProcess(0);
                final ImageView finishIcon = holder.getView(R.id.finish_icon);
                // Pass status "0" shows the not-done icon, "1" shows the progress ring, and any
                // other value shows the finished icon. The status is compared ignoring case.
                String s = childBean.getUser_act().getPass_status();
                if (s.equalsIgnoreCase("0")) {
                    finishIcon.setVisibility(View.VISIBLE);
                    progressView.setVisibility(View.GONE);
                    finishIcon.setImageResource(R.mipmap.ab_undo);
                } else if (s.equalsIgnoreCase("1")) {
                    // A percent of 0 only greys the pointer and leaves the ring at 0. Otherwise
                    // the percent is cut to an int, so 42.7 shows as 42.
                    if (0 == childBean.getUser_act().getItem_percent()) {
                        progressView.setPointerColor(mContext.getResources().getColor(R.color.diliver));
                    } else {
                        progressView.setPointerColor(mContext.getResources().getColor(R.color.colorA07));
                        progressView.setReachedColor(mContext.getResources().getColor(R.color.colorA07));
                        progressView.setCurProcess((int) childBean.getUser_act().getItem_percent());
                    }
                    finishIcon.setVisibility(View.GONE);
                    progressView.setVisibility(View.VISIBLE);
                } else {
                    finishIcon.setVisibility(View.VISIBLE);
                    finishIcon.setImageResource(R.mipmap.study_finish);
                    progressView.setVisibility(View.GONE);
                }

                // The same task bean is sent through JSON so that its fields fill whichever task
                // bean the item type needs.
                String jsonStr = GsonUtils.getInstance().toJson(childBean);
                // The item type is compared ignoring case: "section", "exam", "micor", "work", and
                // any other value is treated as a PDF.
                if ("section".equalsIgnoreCase(childBean.getItem_type())) {
                    holder.setImageResource(R.id.img_icon, R.mipmap.video_ic);
                    final VideoTaskBean videoBean = GsonUtils.getInstance().fromJson(jsonStr, VideoTaskBean.class);
                    // Starts the pending task while binding, which also calls the listener before
                    // any tap.
                    if(doRecordTask.equalsIgnoreCase(childBean.getItem_id())){
                        performRecordVideoTask(videoBean,childBean);
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Non-members get no event and no listener call. isMember shows a
                            // toast unless the value is null.
                            if (isMember()) {
                                doVideoTask(videoBean, childBean);
                                doChildeItemClicked(parentItem, childBean);
                            }
                        }
                    });

                } else if ("exam".equalsIgnoreCase(childBean.getItem_type())) {
                    holder.setImageResource(R.id.img_icon, R.mipmap.exam_ic);
                    final ExamTaskBean examBean = GsonUtils.getInstance().fromJson(jsonStr, ExamTaskBean.class);
                    if(doRecordTask.equalsIgnoreCase(childBean.getItem_id())){
                        performRecordExamTask(examBean,childBean);
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isMember()) {
                                doExamTask(examBean, childBean);
                                doChildeItemClicked(parentItem, childBean);
                            }
                        }
                    });
                } else if ("micor".equalsIgnoreCase(childBean.getItem_type())) {
                    final MicorBean micorBean = GsonUtils.getInstance().fromJson(jsonStr, MicorBean.class);
                    holder.setImageResource(R.id.img_icon, R.mipmap.micor_ic);
                    if(doRecordTask.equalsIgnoreCase(childBean.getItem_id())){
                        performRecordMicorTask(micorBean,childBean);
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isMember()) {
                                doMicorTask(micorBean, childBean);
                                doChildeItemClicked(parentItem, childBean);
                            }
                        }
                    });

                } else if ("work".equalsIgnoreCase(childBean.getItem_type())) {
                    // Work rows only show a toast and post no event.
                    holder.setImageResource(R.id.img_icon, R.mipmap.work_ic);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isMember()) {
                                ToastUtils.showShort("作业请至PC端完成！");
                            }
                        }
                    });
                } else {
                    // Every type not matched above, including null, ends up here.
                    holder.setImageResource(R.id.img_icon, R.mipmap.pdf_ic);
                    final PdfMicor pdfMicor = GsonUtils.getInstance().fromJson(jsonStr, PdfMicor.class);
                    if(doRecordTask.equalsIgnoreCase(childBean.getItem_id())){
                        performRecordPdfTask(pdfMicor,childBean);
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isMember()) {
                                doPDFMicorTask(pdfMicor, childBean);
                                doChildeItemClicked(parentItem, childBean);
                            }
                        }
                    });
                }


                /*任务锁*/
                boolean checkStatus = TaskLockStatusChecker.checkStatus(childBean);
                // Runs after the type branches, so a locked row's tap listener replaces the task
                // listener and only shows a toast. The progress ring is hidden even when the
                // status above showed it.
                if(checkStatus == true ){
                    finishIcon.setVisibility(View.VISIBLE);
                    finishIcon.setImageResource(R.mipmap.ic_locked);
                    progressView.setVisibility(View.GONE);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtils.showShort("课程暂未开放");
                        }
                    });
                }
                //如果没登录，也任务锁
                String login_status = LoginManager.getInstance().getUserId();
                // Checked last, so an empty user id overrides both the task and the lock listeners
                // with one that does nothing. The row still shows the lock icon.
                if("".equalsIgnoreCase(login_status)){
                    finishIcon.setVisibility(View.VISIBLE);
                    finishIcon.setImageResource(R.mipmap.ic_locked);
                    progressView.setVisibility(View.GONE);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //未登录时屏蔽点击
                        }
                    });
                }

                break;
        }
    }

    /**
     * Returns true only for "1", compared ignoring case. Null returns false silently, and any
     * other value shows a toast first.
     */
    private boolean isMember(){
        if(isClassMember==null)return false;
        if(isClassMember.equalsIgnoreCase("1")){
            return true;
        }else{
            ToastUtils.showShort("请先加入学习");
            return false;
        }
    }

    //自动跳转PDF任务
    private void performRecordPdfTask(PdfMicor pdfMicor,TaskPackageListBean.ListBean.PackageDatasArrBean childBean) {
        // Same as a tap on the PDF row, but with no membership check. Clearing the field
        // afterwards stops it from firing again on the next bind.
        doPDFMicorTask(pdfMicor, childBean);
        doChildeItemClicked(parentItem, childBean);
        doRecordTask = "";
    }
    //自动跳转播放微视频任务
    private void performRecordMicorTask(MicorBean micorBean,TaskPackageListBean.ListBean.PackageDatasArrBean childBean) {
        doMicorTask(micorBean, childBean);
        doChildeItemClicked(parentItem, childBean);
        doRecordTask  = "";
    }
    //自动跳转练习任务
    private void performRecordExamTask(ExamTaskBean examBean,TaskPackageListBean.ListBean.PackageDatasArrBean childBean) {
        doExamTask(examBean, childBean);
        doChildeItemClicked(parentItem, childBean);
        doRecordTask = "";
    }

    //自动跳转播放录播任务
    private void performRecordVideoTask(VideoTaskBean videoBean,TaskPackageListBean.ListBean.PackageDatasArrBean childBean) {
        doVideoTask(videoBean, childBean);
        doChildeItemClicked(parentItem, childBean);
        doRecordTask = "";
    }

    /**
     * Copies the bean's h5link into the PDF id field of the posted event.
     */
    private void doPDFMicorTask(PdfMicor pdfMicor, TaskPackageListBean.ListBean.PackageDatasArrBean childBean) {
        PDFMicor pdfMicorBean = new PDFMicor();
        pdfMicorBean.setItem_id(pdfMicor.getItem_id());
        pdfMicorBean.setPdf_id(pdfMicor.getH5link());
        pdfMicorBean.setItem_album(pdfMicor.getItem_album());
        EventBus.getDefault().post(pdfMicorBean);
    }
    /**
     * Like the PDF case, the h5link is sent as the micor id.
     */
    private void doMicorTask(MicorBean micorBean, TaskPackageListBean.ListBean.PackageDatasArrBean childBean) {
        EVDoTaskSmallCourseBean eventBean = new EVDoTaskSmallCourseBean();
        eventBean.setItem_id(micorBean.getItem_id());
        eventBean.setMicor_id(micorBean.getH5link());
        eventBean.setItem_album(micorBean.getItem_album());
        EventBus.getDefault().post(eventBean);
    }

    /**
     * Id, vid and link come from the list bean. Time, count and score come from the nested exam
     * data in the converted bean.
     */
    private void doExamTask(ExamTaskBean examBean, TaskPackageListBean.ListBean.PackageDatasArrBean childBean) {
        EventExamInfo examInfo = new EventExamInfo();
        examInfo.setItem_id(childBean.getItem_id());
        examInfo.setExam_vid(childBean.getItem_vid());
        examInfo.setH5link(childBean.getH5link());
        // If any step of the nested chain is null, the exception is caught here. The event is
        // still posted with whatever fields were set before the null was found.
        try {
            examInfo.setExam_time(examBean.getItem_datas().getExam().getExam_time());
            examInfo.setExam_Count(examBean.getItem_datas().getExam().getNum_count());
            examInfo.setExam_TotalScore(examBean.getItem_datas().getExam().getTotal_score());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(examInfo);
    }

    /**
     * Posts the converted bean itself rather than building a separate event object.
     */
    private void doVideoTask(VideoTaskBean videoBean, TaskPackageListBean.ListBean.PackageDatasArrBean childBean) {
        EventBus.getDefault().post(videoBean);
    }

    /**
     * The listener field is used without a check, so setChildItemClicked must have been called
     * before any tap or pending task reaches here.
     */
    private void doChildeItemClicked(TaskPackageListBean.ListBean parentBean, TaskPackageListBean.ListBean.PackageDatasArrBean childBean) {
        // Looks up the package that holds this task in the current list. A negative result means
        // none was found.
        int parentPos = getParentPosition(childBean);
        childItemClicked.onChildItemClicked(parentPos >= 0 ? (TaskPackageListBean.ListBean) getItem(parentPos) : parentBean, childBean);
    }

    public interface ChildItemClicked {
        void onChildItemClicked(TaskPackageListBean.ListBean parentItem, TaskPackageListBean.ListBean.PackageDatasArrBean selectedChildItem);
    }

    public void setChildItemClicked(ChildItemClicked childItemClicked) {
        // A null argument is ignored, and any listener set earlier stays in place.
        if (childItemClicked != null) {
            this.childItemClicked = childItemClicked;
        }
    }
}
