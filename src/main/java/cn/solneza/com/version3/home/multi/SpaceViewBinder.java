/*
 * Renders each Space item by inflating item_space_new; the layout alone sets the gap, since there
 * is nothing to bind.
 */
package cn.solneza.com.version3.home.multi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.com.R;

import me.drakeet.multitype.ItemViewBinder;

public class SpaceViewBinder extends ItemViewBinder<Space, SpaceViewBinder.ViewHolder> {
    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_space_new, parent, false);
        return new ViewHolder(root);
    }

    /**
     * Left empty because Space carries no data, so a reused spacer row needs no reset.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Space item) {

    }
}
