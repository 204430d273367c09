/*
 * Binds the home-page lecturer section, which shows a fixed heading with a teacher icon above a
 * vertical list of every lecturer in the Lecturer item. onCreateViewHolder inflates the section,
 * and the ViewHolder caches its views. onBindViewHolder sets the heading, hides the courseNow
 * view, copies the item's list and builds a fresh CommonAdapter for the nested RecyclerView. Each
 * lecturer row shows a logo, name, title and description, and a tap opens the lecturer page
 * through ARouter. The adapter and list fields are shared by all rows and hold only the latest
 * bind.
 */
package cn.solneza.com.home.multitype;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.com.R;
import cn.solneza.com.pojo.home.HomeDataV3;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.drakeet.multitype.ItemViewBinder;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;

public class LecturerViewBinder extends ItemViewBinder<Lecturer, LecturerViewBinder.ViewHolder> {

    CommonAdapter adapter;
    List<HomeDataV3.DataBeanX.DataBean.ListBean> lectureData = new ArrayList<>();

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_lecturer, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final Lecturer lecturer) {
        holder.mMooctitleTv.setText("推荐名师");
        Drawable drawable = ContextCompat.getDrawable(holder.mMooctitleTv.getContext(), R.mipmap.ic_home_teacher);
        // Bounds must be set before setCompoundDrawables, which draws the icon at its bounds;
        // without them the icon would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.mMooctitleTv.setCompoundDrawables(drawable, null, null, null);
        holder.mMooctitleTv.setCompoundDrawablePadding(SizeUtils.dp2px(10));
        // This section has no more link, so the courseNow view is removed from the layout.
        holder.mCourseNowTv.setVisibility(View.GONE);
        // Each bind gets its own copy of this item's lecturers, wrapped by a fresh adapter below.
        lectureData = new ArrayList<>(lecturer.lectureList);

        // The adapter wraps the copy, so later changes to the item's list do not reach rows
        // already bound. lectureList must be non-null, because copying it into an ArrayList throws
        // on null.
        adapter = new CommonAdapter<HomeDataV3.DataBeanX.DataBean.ListBean>(holder.mLecturerRv.getContext(), R.layout.rv_home_lecture_item, lectureData) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final HomeDataV3.DataBeanX.DataBean.ListBean dataBean, int position) {
                FrameLayout itemRl = (FrameLayout)holder.getView(R.id.item_rl);
                ImageView coverIv = (ImageView)holder.getView(R.id.icon);
                TextView leturerNameTv = (TextView)holder.getView(R.id.title);
                TextView fromtv = (TextView)holder.getView(R.id.from_tv);
                TextView contentTv = (TextView)holder.getView(R.id.content_tv);
                // Only the left corners of the 90 dp square logo are rounded, with radius 15 px.
                ImageLoaderUtils.getmIntance().loadImage(
                        dataBean.getLecturer_logo(),
                        coverIv,
                        new ImgParams.Builder()
                                .setOptiontype(5)
                                .setRoundedCornersTransformation(new RoundedCornersTransformation(15,0, RoundedCornersTransformation.CornerType.LEFT))
                                .setWidth(SizeUtils.dp2px(90))
                                .setHeight(SizeUtils.dp2px(90))
                                .build()
                );
                leturerNameTv.setText(dataBean.getLecturer_name());
                fromtv.setText(dataBean.getLecturer_title());
                contentTv.setText(dataBean.getLecturer_desc());
                // A tap opens the lecturer page with the lecturer's uid as lecturer_id. mContext
                // is the adapter's context, taken from the nested RecyclerView.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/cloud/home/lecture").withString("lecturer_id",dataBean.getUid()).navigation(mContext);
                    }
                });
            }
        };

        // The list is vertical and not reversed, and both the layout manager and the adapter are
        // replaced on every bind.
        holder.mLecturerRv.setLayoutManager(new LinearLayoutManager(holder.mLecturerRv.getContext(),LinearLayoutManager.VERTICAL,false));
        holder.mLecturerRv.setAdapter(adapter);
    }


    /**
     * Caches the heading, the more link and the nested list, each found once when the row is
     * created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mMooctitleTv;
        private TextView mCourseNowTv;
        private RecyclerView mLecturerRv;


        ViewHolder(View itemView) {
            super(itemView);
            mMooctitleTv = (TextView) itemView.findViewById(R.id.mooctitle_tv);
            mCourseNowTv = (TextView) itemView.findViewById(R.id.courseNow_tv);
            mLecturerRv = (RecyclerView) itemView.findViewById(R.id.lecturer_rv);
        }
    }
}
