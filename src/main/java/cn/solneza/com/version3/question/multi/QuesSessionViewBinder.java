/*
 * Draws each QuesSession as a category row and opens that category's question list when tapped.
 * Binding sets the label and picks a left icon by matching the category key against the QuesType
 * values, ignoring case. It also hides the divider for the service category. doAction passes the
 * label and key as the title and key extras that DetailQuesListActivity injects.
 */
package cn.solneza.com.version3.question.multi;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.com.R;
import cn.solneza.com.version3.pojo.center.QuesData;
import cn.solneza.com.version3.question.detail.QuesType;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;

import me.drakeet.multitype.ItemViewBinder;

public class QuesSessionViewBinder extends ItemViewBinder<QuesSession, QuesSessionViewBinder.ViewHolder> {


    @NonNull
    @Override
    protected QuesSessionViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_ques_session, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull QuesSessionViewBinder.ViewHolder holder, @NonNull QuesSession sesson) {
        holder.mContentTv.setText(sesson.categoryBean.getLabel());
        // Starts visible because a recycled holder may come from a service row that hid it.
        holder.mLine.setVisibility(View.VISIBLE);
        // Matching ignores case, so a key of COURSE or Course selects the course icon the same as
        // course.
        if (sesson.categoryBean.getKey().equalsIgnoreCase(QuesType.COURSE)){
            Drawable drawableLeft = ContextCompat.getDrawable(holder.mContentTv.getContext(), R.drawable.ic_course);
            // setCompoundDrawables draws with the drawable's own bounds, so they are first set to
            // its minimum width and height.
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            holder.mContentTv.setCompoundDrawables(drawableLeft, null, null, null);
            // Keeps a 10 dp gap between icon and label, converted to pixels for the current
            // screen.
            holder.mContentTv.setCompoundDrawablePadding(SizeUtils.dp2px(10));
        }else if (sesson.categoryBean.getKey().equalsIgnoreCase(QuesType.PLATFORM)){
            Drawable drawableLeft = ContextCompat.getDrawable(holder.mContentTv.getContext(), R.drawable.ic_platcontent);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            holder.mContentTv.setCompoundDrawables(drawableLeft, null, null, null);
            holder.mContentTv.setCompoundDrawablePadding(SizeUtils.dp2px(10));
        }else if (sesson.categoryBean.getKey().equalsIgnoreCase(QuesType.SERVICE)){
            Drawable drawableLeft = ContextCompat.getDrawable(holder.mContentTv.getContext(), R.drawable.ic_service);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            holder.mContentTv.setCompoundDrawables(drawableLeft, null, null, null);
            holder.mContentTv.setCompoundDrawablePadding(SizeUtils.dp2px(10));
            // Only the service branch hides the divider.
            holder.mLine.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doAction(sesson.categoryBean, holder.itemView.getContext());
            }
        });
    }



    /**
     * The key extra becomes the argument DetailQuesListActivity gives its view model, so it
     * decides which questions load; the label only sets that screen's header.
     */
    private void doAction(QuesData.DataBean.CategoryBean categoryBean, Context context) {

        ARouter
                .getInstance()
                .build("/cloud/v3/question/list")
                .withString("title",categoryBean.getLabel())
                .withString("key",categoryBean.getKey())
                .navigation(context);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout mItemCl;
        private TextView mContentTv;
        private ImageView mMoreIv;
        private View mLine;

        /**
         * Finds the views once per holder; the same ids exist in item_ques_session for
         * QuesContentViewBinder.
         */
        ViewHolder(View root) {
            super(root);
            mItemCl = (ConstraintLayout) root.findViewById(R.id.item_cl);
            mContentTv = (TextView) root.findViewById(R.id.content_tv);
            mMoreIv = (ImageView) root.findViewById(R.id.more_iv);
            mLine = root.findViewById(R.id.line);
        }


    }

}
