/*
 * Binds a CourseProgress to a course card in a MultiType list. The holder looks its views up once,
 * and each bind fills them. It loads the rounded cover image, sets the name, turns the percent
 * into a label and a bar, and shows an overlay when the course is locked. It also installs a click
 * listener that either shows a toast or routes to the course detail page with the major and course
 * ids.
 */
package cn.solneza.com.version3.major.detail.multi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.com.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.drakeet.multitype.ItemViewBinder;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;

/**
 * the record about the course data item card
 */
public class CourseProgressViewBinder extends ItemViewBinder<CourseProgress, CourseProgressViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_course_progress, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final CourseProgress courseProgress) {
        // Covers get 3dp rounded corners; SizeUtils converts the dp value to pixels for the
        // current screen density.
        ImgParams params = new ImgParams.Builder()
                .setOptiontype(2)
                .setRoundedCornersTransformation(new RoundedCornersTransformation(SizeUtils.dp2px(3), 0))
                .build();
        ImageLoaderUtils.getmIntance().loadImage(courseProgress.moocListBean.getMooc_album(), holder.mAlbumIv, params);
        holder.mTitleTv.setText(courseProgress.moocListBean.getMooc_name());
        // Exactly 100 shows a completed label; any other value, e.g. 45, shows "已学习：45%". The bar
        // is given the same raw value.
        if (courseProgress.moocListBean.getPercent() == 100) {
            holder.mProgressTv.setText("已学完");
        } else {
            holder.mProgressTv.setText("已学习：" + courseProgress.moocListBean.getPercent() + "%");
        }
        holder.mProgress.setProgress(courseProgress.moocListBean.getPercent());
        // An is_lock value of "1", in any letter case, marks the course as locked. The else branch
        // hides the overlay again, which is needed because holders are recycled and may still show
        // it from a locked course.
        if (courseProgress.moocListBean.getIs_lock().equalsIgnoreCase("1")) {
            ToastUtils.showShort("课程暂未开放~");
            holder.mAlbumCover.setVisibility(View.VISIBLE);
        } else {
            holder.mAlbumCover.setVisibility(View.GONE);
        }
        // The listener reads is_lock again at click time. Only unlocked courses navigate through
        // ARouter, passing the major id and course id as string extras and using the row's context
        // to start the page.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courseProgress.moocListBean.getIs_lock().equalsIgnoreCase("1")) {
                    ToastUtils.showShort("课程暂未开放~");
                } else {
                    ARouter.getInstance().build("/cloud/mooc/detail")
                            .withString("majorId", courseProgress.mMajorId)
                            .withString("moocId", courseProgress.moocListBean.getMooc_id())
                            .navigation(holder.mTitleTv.getContext());
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mAlbumIv;
        private ImageView mAlbumCover;
        private TextView mTitleTv;
        private ProgressBar mProgress;
        private TextView mProgressTv;
        private ImageView mNextIv;

        ViewHolder(View root) {
            super(root);
            mAlbumIv = root.findViewById(R.id.album_iv);
            mAlbumCover = root.findViewById(R.id.album_cover);
            mTitleTv = root.findViewById(R.id.title_tv);
            mProgress = root.findViewById(R.id.progress);
            mProgressTv = root.findViewById(R.id.progress_tv);
            mNextIv = root.findViewById(R.id.next_iv);

        }
    }
}
