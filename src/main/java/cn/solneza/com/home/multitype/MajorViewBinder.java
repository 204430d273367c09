/*
 * Binds a deprecated home-page section of popular majors, which shows a fixed heading with a major
 * icon above a horizontal list of every major in the Major item. onCreateViewHolder inflates the
 * section, and the ViewHolder caches its views. Each onBindViewHolder copies the item's list, sets
 * the heading, hides the more link and builds a fresh CommonAdapter. Each major card shows a
 * cover, name and course count, and a tap opens the CloudRouter major detail route with the uid.
 * Both fields are shared across rows and reflect only the latest bind.
 */
package cn.solneza.com.home.multitype;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.com.R;
import cn.solneza.com.bean.event.main.JumpAction;
import cn.solneza.com.pojo.home.HomeDataV3;
import cn.solneza.com.router.CloudRouter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;
import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;

@Deprecated
public class MajorViewBinder extends ItemViewBinder<Major, MajorViewBinder.ViewHolder> {

    CommonAdapter majorAdapter;
    List<HomeDataV3.DataBeanX.DataBean.ListBean> majorData = new ArrayList<>();

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_major, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final Major major) {
        // Each bind gets its own copy of this item's majors before the new adapter wraps it.
        majorData = new ArrayList<>(major.majorList);
        holder.mMooctitleTv.setText("热门微专业");
        // The more link is removed from the layout, so the listener attached below can fire only
        // if the view is made visible elsewhere.
        holder.moreTv.setVisibility(View.GONE);
        Drawable drawable = ContextCompat.getDrawable(holder.mMooctitleTv.getContext(), R.mipmap.ic_home_major);
        // Bounds are set first because setCompoundDrawables draws the icon at its bounds, which
        // would otherwise give it zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.mMooctitleTv.setCompoundDrawables(drawable, null, null, null);
        holder.mMooctitleTv.setCompoundDrawablePadding(SizeUtils.dp2px(10));
        holder.moreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a JumpAction on the default EventBus, and its subscribers decide what
                // happens.
                JumpAction jumpAction = new JumpAction(1);
                EventBus.getDefault().post(jumpAction);
            }
        });

        // The adapter context comes from moreTv, which belongs to the same item view as the nested
        // list. majorList must be non-null for the copy made above.
        majorAdapter = new CommonAdapter<HomeDataV3.DataBeanX.DataBean.ListBean>(holder.moreTv.getContext(), R.layout.rv_home_major_item, majorData) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final HomeDataV3.DataBeanX.DataBean.ListBean dataBean, int position) {
                TextView titleTv = (TextView)holder.getView(R.id.title_tv);
                ImageView albumIv = (ImageView)holder.getView(R.id.album_iv);
                TextView numTv = (TextView)holder.getView(R.id.num_tv);
                // Unlike the other image loads in these binders, no width or height is passed,
                // only the option type and the rounding with radius 3 px and margin 0.
                ImageLoaderUtils.getmIntance().loadImage(
                        dataBean.getMajor_cover(),
                        albumIv,
                        new ImgParams.Builder()
                                .setOptiontype(2)
                                .setRoundedCornersTransformation(new RoundedCornersTransformation(3,0))
                                .build()
                );

                titleTv.setText(dataBean.getMajor_name());
                // The course count is shown as the number followed by a fixed suffix.
                numTv.setText(dataBean.getMooc_num() + "门公开课");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap opens the major detail route with the major's uid as mMajorId,
                        // using the adapter's context.
                        ARouter.getInstance().build(CloudRouter.MajorDetail).withString("mMajorId", dataBean.getUid()).navigation(mContext);
                    }
                });
            }
        };
        // HORIZONTAL lays the majors out in one row that scrolls sideways.
        holder.mMajorRv.setLayoutManager(new LinearLayoutManager(holder.mMajorRv.getContext(), LinearLayoutManager.HORIZONTAL, false));
        holder.mMajorRv.setAdapter(majorAdapter);
    }


    /**
     * Caches the more link, the nested list, a status text and the heading, each found once when
     * the row is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView moreTv;
        private RecyclerView mMajorRv;
        private TextView mHomeStatusTv;
        private TextView mMooctitleTv;


        ViewHolder(View itemView) {
            super(itemView);
            moreTv = (TextView) itemView.findViewById(R.id.courseNow_tv);
            mMajorRv = (RecyclerView) itemView.findViewById(R.id.major_rv);
            mHomeStatusTv = (TextView) itemView.findViewById(R.id.home_status_tv);
            mMooctitleTv = (TextView) itemView.findViewById(R.id.mooctitle_tv);
        }
    }
}
