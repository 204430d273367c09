/*
 * Renders Space marker items as the item_space layout, which adds spacing between list sections.
 * Because the item carries no data, binding changes nothing and the holder keeps no view
 * references.
 */
package cn.solneza.com.newstudy.multi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.com.R;

import me.drakeet.multitype.ItemViewBinder;

public class SpaceViewBinder extends ItemViewBinder<Space,SpaceViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View rootView=inflater.inflate(R.layout.item_space,parent,false);
        return new ViewHolder(rootView);
    }

    /**
     * There are no per-item values, so the inflated layout is shown as it is.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Space space) {

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View rootView) {
            super(rootView);
        }

    }
}
