/*
 * Renders GuideReading items in a multitype RecyclerView list. It reuses one layout for three
 * kinds of section, chosen by comparing the item type to the Multi constants. Description sections
 * show HTML text. File sections show a fixed centred notice. Exercise sections show an action
 * button that reports back through PractiseCallBack. The callback is read at click time, so it may
 * be set after binding.
 */
package cn.solneza.com.newstudy.multi;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.com.R;
import cn.solneza.com.bean.newstudy.ItemTaskInfo;

import com.blankj.utilcode.util.SizeUtils;
import com.solrinix.community.action.HtmlTextStub;

import me.drakeet.multitype.ItemViewBinder;

public class GuideReadingViewBinder extends ItemViewBinder<GuideReading,GuideReadingViewBinder.ViewHolder> {
    private PractiseCallBack practiseCallBack;
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View rootView=inflater.inflate(R.layout.item_guide_reading,parent,false);
        return new ViewHolder(rootView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final GuideReading guideReading) {
        // The type string doubles as the visible title.
        holder.mTitleTv.setText(guideReading.getType());

            // INVISIBLE keeps the button's space in the row, and only the exercise branch shows it
            // again.
            holder.mActionTv.setVisibility(View.INVISIBLE);

        // File sections get a fixed 150dp, centred description box holding a notice in place of
        // content.
        if (guideReading.getType().equalsIgnoreCase(Multi.TYPE_FILE)) {
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(150));
            holder.mDesTv.setLayoutParams(layoutParams);
            holder.mDesTv.setGravity(Gravity.CENTER);
            holder.mDesTv.setText("请至web端下载资料");
            holder.mDesTv.setVisibility(View.VISIBLE);
            holder.mActionTv.setVisibility(View.INVISIBLE);

        } else if (guideReading.getType().equalsIgnoreCase(Multi.TYPE_TEST)) {
            // The exercise branch needs a non-null exerciseBean, since checkPractiseStatus reads
            // it directly.
            holder.mDesTv.setVisibility(View.GONE);
            holder.mActionTv.setVisibility(View.VISIBLE);
            // Finished exercises open the analysis through doAnalys, and unfinished ones go to
            // doPractise. Each bind replaces the click listener, so a recycled row never keeps the
            // previous item's action.
            if (checkPractiseStatus(guideReading.getExerciseBean())){
                holder.mActionTv.setText("解析");

                holder.mActionTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(practiseCallBack!=null)
                            practiseCallBack.doAnalys(guideReading.getExerciseBean());
                    }
                });
            }else {
                holder.mActionTv.setText("去完成");

                holder.mActionTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(practiseCallBack!=null)
                            practiseCallBack.doPractise(guideReading.getExerciseBean());
                    }
                });
            }

        } else {
            // Restores the layout params and gravity captured in the ViewHolder, because a
            // recycled holder may still carry the 150dp centred settings from a file section.
            holder.mDesTv.setLayoutParams(holder.mDesParams);
            holder.mDesTv.setGravity(holder.mDesGravity);
            holder.mDesTv.setVisibility(View.VISIBLE);
            HtmlTextStub.setHtmlText(guideReading.getDes(), holder.mDesTv);
        }
    }

    public void setPractiseCallBack(PractiseCallBack practiseCallBack) {
        this.practiseCallBack = practiseCallBack;
    }

    /**
     * Counts questions whose is_work equals 1 and returns true only when all are counted. For
     * example, 3 of 4 returns false. An empty list gives 0 == 0 and so counts as finished.
     */
    private boolean checkPractiseStatus(ItemTaskInfo.DataBean.AdditionalBean.ExerciseBean bean) {
        int doNumber = 0;
        for (int i = 0; i < bean.getQs_list().size(); i++) {
            if (bean.getQs_list().get(i).getIs_work() == 1) {
                doNumber++;
            }
        }
        if (doNumber == bean.getQs_list().size()) {
            return true;
        } else {
            return false;
        }
    }

    public interface PractiseCallBack {
        void doAnalys(ItemTaskInfo.DataBean.AdditionalBean.ExerciseBean exerciseBean);

        void doPractise(final ItemTaskInfo.DataBean.AdditionalBean.ExerciseBean exerciseBean);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitleTv;
        private TextView mActionTv;
        private TextView mDesTv;
        private ViewGroup.LayoutParams mDesParams;
        private int mDesGravity;
        ViewHolder(View rootView) {
            super(rootView);
            this.mTitleTv = rootView.findViewById(R.id.title_tv);
            this.mActionTv = rootView.findViewById(R.id.action_tv);
            this.mDesTv = rootView.findViewById(R.id.des_tv);
            // Captures the inflated defaults once so that the HTML branch can undo the changes
            // made by the file branch.
            this.mDesParams = mDesTv.getLayoutParams();
            this.mDesGravity = mDesTv.getGravity();
        }

    }
}
