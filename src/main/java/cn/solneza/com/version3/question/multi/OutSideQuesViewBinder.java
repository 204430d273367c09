/*
 * Renders the OutSideQues footer row from item_out_side_ques and, on tap, opens the
 * /cloud/user/feedback route. The row carries no data, so binding only sets the click listener.
 */
package cn.solneza.com.version3.question.multi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.com.R;

import com.alibaba.android.arouter.launcher.ARouter;

import me.drakeet.multitype.ItemViewBinder;

public class OutSideQuesViewBinder extends ItemViewBinder<OutSideQues, OutSideQuesViewBinder.ViewHolder> {


    @NonNull
    @Override
    protected OutSideQuesViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_out_side_ques, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull OutSideQuesViewBinder.ViewHolder holder, @NonNull OutSideQues sesson) {

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the row's own context, so navigation starts from whichever activity hosts
                // the list.
                ARouter
                        .getInstance()
                        .build("/cloud/user/feedback")
                        .navigation(holder.itemView.getContext());
            }
        });
    }

    /**
     * Holds only the root view; the footer has no child views to look up.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View root) {
            super(root);
        }


    }

}
