/*
 * Renders an EmptyAnalysis item in a multitype RecyclerView list as a fixed layout. Creating a
 * holder inflates item_empty_analysis, and binding does nothing because the marker has no fields
 * to show.
 */
package cn.solneza.com.study.studypage.parentpager.multi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.com.R;

import me.drakeet.multitype.ItemViewBinder;

public class EmptyAnalysisViewBinder extends ItemViewBinder<EmptyAnalysis, EmptyAnalysisViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // Passing false for attachToRoot leaves attaching the row to RecyclerView, while the
        // parent still supplies layout params.
        View emptyView = layoutInflater.inflate(R.layout.item_empty_analysis, viewGroup, false);
        return new EmptyAnalysisViewBinder.ViewHolder(emptyView);
    }

    /**
     * Nothing to update, because EmptyAnalysis has no fields and the static layout is reused as it
     * is.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull EmptyAnalysis emptyAnalysis) {
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View itemView) {
            super(itemView);

        }
    }
}
