/*
 * Renders a SimpleHeader as a heading row from item_simple_header, always with the same fixed
 * Chinese label.
 */
package cn.solneza.com.version3.question.multi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.com.R;

import me.drakeet.multitype.ItemViewBinder;

public class SimpleHeaderViewBinder extends ItemViewBinder<SimpleHeader, SimpleHeaderViewBinder.ViewHolder> {


    @NonNull
    @Override
    protected SimpleHeaderViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_simple_header, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull SimpleHeaderViewBinder.ViewHolder holder, @NonNull SimpleHeader simpleHeader) {
        // The item carries no data, so every bind writes the same heading text.
        holder.mHeadTv.setText("常见问题");
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mHeadTv;

        ViewHolder(View root) {
            super(root);
            // Only the heading text view is looked up, since binding needs nothing else.
            mHeadTv = (TextView) root.findViewById(R.id.head_tv);
        }

    }

}
