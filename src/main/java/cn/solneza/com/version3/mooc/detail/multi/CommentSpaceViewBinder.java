/*
 * Renders each CommentSpace item as a row inflated from item_comment_space. The row has no fields
 * to look up, so the ViewHolder only wraps the inflated view.
 */
package cn.solneza.com.version3.mooc.detail.multi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.com.R;

import me.drakeet.multitype.ItemViewBinder;

public class CommentSpaceViewBinder extends ItemViewBinder<CommentSpace, CommentSpaceViewBinder.ViewHolder> {
    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);

        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_comment_space, parent, false);
        return new ViewHolder(view);
    }

    /**
     * There is no per-item data, so binding leaves the inflated row as it is.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CommentSpace item) {

    }
}
