/*
 * Draws a static loading row for each Loading item in the list.
 */
package cn.solneza.com.study.studypage.childpager.multi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.com.R;

import me.drakeet.multitype.ItemViewBinder;

public class LoadingViewBinder extends ItemViewBinder<Loading, LoadingViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_loading, parent, false);
        return new ViewHolder(root);
    }

    /**
     * Nothing to bind: the row shows no item data, so recycled holders need no reset.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Loading item) {
    }
    /**
     * Keeps no view references, since nothing is updated after inflation.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
