/*
 * Binds a CourseHeader to a two-line card in a MultiType list. onCreateViewHolder inflates
 * item_course_header and caches its two text views in the holder. Each onBindViewHolder call then
 * copies mLabelA into the title view and mLabelB into the content view.
 */
package cn.solneza.com.version3.major.detail.multi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.com.R;

import me.drakeet.multitype.ItemViewBinder;

public class CourseHeaderViewBinder extends ItemViewBinder<CourseHeader, CourseHeaderViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing false leaves attaching the row to the RecyclerView, which adds the row itself.
        View root = inflater.inflate(R.layout.item_course_header, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CourseHeader item) {
        holder.mTitleTv.setText(item.mLabelA);
        holder.mContentTv.setText(item.mLabelB);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTitleTv;
        private TextView mContentTv;

        ViewHolder(View root) {
            super(root);
            mTitleTv = root.findViewById(R.id.title_tv);
            mContentTv = root.findViewById(R.id.content_tv);

        }
    }
}
