/*
 * Binds QuesContent items to rows built from item_ques_session, the same layout
 * QuesSessionViewBinder uses. Each row shows the question title and shows its divider unless the
 * item is last. On tap it opens the question detail route with the title and answer text.
 */
package cn.solneza.com.version3.question.multi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.com.R;

import com.alibaba.android.arouter.launcher.ARouter;

import me.drakeet.multitype.ItemViewBinder;

public class QuesContentViewBinder extends ItemViewBinder<QuesContent, QuesContentViewBinder.ViewHolder> {


    @NonNull
    @Override
    protected QuesContentViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_ques_session, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull QuesContentViewBinder.ViewHolder holder, @NonNull QuesContent quesContent) {
        holder.mContentTv.setText(quesContent.commonListBean.getTitle());
        // Reset to visible first, since a recycled holder may still carry the hidden state from a
        // last row.
        holder.mLine.setVisibility(View.VISIBLE);
        if (quesContent.isLast){
            holder.mLine.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keys titile and content match the fields QuesDetailActivity injects, so
                // renaming either side breaks the detail screen's text.
                ARouter
                        .getInstance()
                        .build("/cloud/user/qfa/detail")
                        .withString("titile",quesContent.commonListBean.getTitle())
                        .withString("content",quesContent.commonListBean.getContent())
                        .navigation(holder.mContentTv.getContext());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout mItemCl;
        private TextView mContentTv;
        private ImageView mMoreIv;
        private View mLine;

        /**
         * Looks up the child views once per holder so that binding does no view searches.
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
