/*
 * Renders Think items using the same row layout as guide sections, showing the type as the title
 * and an always-visible answer button. A click routes through ARouter to the answer screen and
 * passes the item's id.
 */
package cn.solneza.com.newstudy.multi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.com.R;

import com.alibaba.android.arouter.launcher.ARouter;

import me.drakeet.multitype.ItemViewBinder;

public class ThinkViewBinder extends ItemViewBinder<Think,ThinkViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Reuses the guide layout, but only the title and action views are looked up.
        View rootView=inflater.inflate(R.layout.item_guide_reading,parent,false);
        return new ViewHolder(rootView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final Think think) {
        holder.mTitleTv.setText(think.getType());
        // Unlike GuideReadingViewBinder, this binder always shows the button, so a recycled row
        // never stays hidden.
        holder.mActionTv.setVisibility(View.VISIBLE);
        holder.mActionTv.setText("去回答");
        holder.mActionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes itemId as a string extra, and uses the button's context so navigation
                // starts from the hosting screen.
                ARouter.getInstance().build("/cloud/ac/study/think").withString("itemId",think.getItemId()).navigation(holder.mActionTv.getContext());
            }
        });
    }

     static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitleTv;
        private TextView mActionTv;
        ViewHolder(View rootView) {
            super(rootView);
            this.mTitleTv = rootView.findViewById(R.id.title_tv);
            this.mActionTv = rootView.findViewById(R.id.action_tv);
        }

    }
}
