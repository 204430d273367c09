/*
 * Binds a home-page section that shows one banner image above a short vertical list of at most
 * three courses. onCreateViewHolder inflates the section layout, and the ViewHolder caches its
 * views. onBindViewHolder then reads the CarTec item's mType and majorList, loads the banner, sets
 * the heading and builds a fresh CommonAdapter for the nested list on every bind. Taps leave the
 * section by ARouter navigation to the course detail page, by a WebViewFgDialog shown through the
 * FragmentActivity given to the constructor, or by a JumpAction posted on the default EventBus.
 * The adapter, course list and banner fields are shared by every row this binder serves and are
 * overwritten on each bind.
 */
package cn.solneza.com.home.multitype;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.com.R;
import cn.solneza.com.bean.event.main.JumpAction;
import cn.solneza.com.pojo.home.HomeDataV3;
import cn.solneza.com.study.WebViewFgDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;
import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;

public class CarTecViewBinder extends ItemViewBinder<CarTec, CarTecViewBinder.ViewHolder> {


    /**
     * These fields hold state from the most recent bind only, because one binder instance serves
     * every row of its type and each bind replaces them.
     */
    CommonAdapter adapter;
    List<HomeDataV3.DataBeanX.DataBean.CarNewMoocBean> carTecData = new ArrayList<>();
    HomeDataV3.DataBeanX.DataBean.BigPhotoBean bigPhotoBean;
    /**
     * Supplies the support FragmentManager that shows the web dialog, so the constructor needs a
     * non-null activity for banner taps on non-mooc links.
     */
    FragmentActivity fragmentActivity;
    public CarTecViewBinder(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_car_tec_new, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final CarTec carTec) {
        // Only the first big-photo entry is used, so that list must hold at least one entry. The
        // click listener captures the local final copy, and the field only records the latest
        // bind.
        final HomeDataV3.DataBeanX.DataBean.BigPhotoBean bigPhotoBean = carTec.majorList.getBig_photo().get(0);
        this.bigPhotoBean = bigPhotoBean;
        // Loads the banner through the shared image loader with corner radius 3 px and margin 0,
        // at a requested size computed from the screen width and dp values.
        ImageLoaderUtils.getmIntance().loadImage(
                bigPhotoBean.getBanner_img_h5(),
                holder.mIcon,
                new ImgParams.Builder()
                        .setOptiontype(5)
                        .setRoundedCornersTransformation(new RoundedCornersTransformation(3,0))
                        .setWidth(ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32) / 2)
                        .setHeight(SizeUtils.dp2px(120) / 2)
                        .build()
        );
        holder.mIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparison ignores case, so the types MOOC and mooc both open the course
                // detail route with the app link as moocId. The type must be non-null, because
                // equalsIgnoreCase is called on it.
                if (bigPhotoBean.getBanner_img_app_type().equalsIgnoreCase("mooc")) {
                    ARouter.getInstance().build("/cloud/mooc/detail").withString("moocId", bigPhotoBean.getBanner_img_app_link()).navigation(holder.mIcon.getContext());
                } else {
                    // A non-mooc banner without a link does nothing on tap, and one with a link
                    // opens it in a web dialog.
                    if(TextUtils.isEmpty(bigPhotoBean.getBanner_img_app_link()))
                        return;
                    WebViewFgDialog dialog = new WebViewFgDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("url",bigPhotoBean.getBanner_img_app_link());
                    // The arguments are attached before show, so the dialog already holds the link
                    // under the key "url" when it is created.
                    dialog.setArguments(bundle);
                    dialog.show(
                            fragmentActivity.getSupportFragmentManager(),
                            "exam"
                    );
                    // The registered callback has an empty onDissmiss, so dismissing the dialog
                    // triggers nothing here.
                    dialog.setActionCallBack(new WebViewFgDialog.ActionCallBack() {
                        @Override
                        public void onDissmiss() {

                        }
                    });
                }
            }
        });
        // The heading follows mType, ignoring case, with one text for car and another for mooc.
        // Any other value leaves whatever text the recycled view already shows.
        if(carTec.mType.equalsIgnoreCase("car")){
            holder.mMooctitleTv.setText("汽车新技术");
        }else if(carTec.mType.equalsIgnoreCase("mooc")){
            holder.mMooctitleTv.setText("推荐公开课");
        }

        Drawable drawable = ContextCompat.getDrawable(holder.mMooctitleTv.getContext(), R.mipmap.ic_home_mooc);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without bounds the icon would be drawn at zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.mMooctitleTv.setCompoundDrawables(drawable, null, null, null);
        holder.mMooctitleTv.setCompoundDrawablePadding(SizeUtils.dp2px(10));

        holder.mCourseNowTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a JumpAction on the default EventBus, and the subscribers decide which
                // screen responds.
                JumpAction jumpAction = new JumpAction(1);
                EventBus.getDefault().post(jumpAction);
            }
        });

        // show at most three courses
        carTecData = new ArrayList<>();
        // A null or empty mooc list leaves carTecData empty, so the nested list shows no rows.
        // With 5 courses only indices 0 to 2 are copied, and with 2 courses both are copied.
        if(carTec.majorList.getMooc() != null && !carTec.majorList.getMooc().isEmpty()){
            if(carTec.majorList.getMooc().size() > 3){
                for (int i = 0; i < 3; i++) {
                    carTecData.add(carTec.majorList.getMooc().get(i));
                }
            }else{
                carTecData.addAll(carTec.majorList.getMooc());
            }
        }

        // A new adapter wraps carTecData on every bind, so a row never reuses a previous bind's
        // courses. convert fills one course row each time it runs.
        adapter = new CommonAdapter<HomeDataV3.DataBeanX.DataBean.CarNewMoocBean>(holder.mCartecRv.getContext(),R.layout.rv_home_cartec_item,carTecData) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final HomeDataV3.DataBeanX.DataBean.CarNewMoocBean dataBean, int position) {
                FrameLayout nowCv = (FrameLayout)holder.getView(R.id.cardview);
                ImageView coverIv = (ImageView)holder.getView(R.id.icon);
                TextView moocNameTv = (TextView)holder.getView(R.id.title);
                TextView gradeTv = (TextView)holder.getView(R.id.price_tv);
                TextView examNumTv = (TextView)holder.getView(R.id.studentcount_tv);
                TextView studentCountTv = (TextView)holder.getView(R.id.collectcount_tv);
                ImageLoaderUtils.getmIntance().loadImage(
                        dataBean.getMooc_album(),
                        coverIv,
                        new ImgParams.Builder()
                                .setOptiontype(5)
                                .setRoundedCornersTransformation(new RoundedCornersTransformation(3,0))
                                .setWidth(SizeUtils.dp2px(90))
                                .setHeight(SizeUtils.dp2px(60))
                                .build()
                );
                moocNameTv.setText(dataBean.getMooc_name());
                // A price string equal to the free label is drawn in the title color. Every other
                // price, including null, uses the price color, because the comparison is called on
                // the literal.
                if("免费".equalsIgnoreCase(dataBean.getShow_price())){
                    gradeTv.setTextColor(mContext.getResources().getColor(R.color.titletextcolor));
                }else{
                    gradeTv.setTextColor(mContext.getResources().getColor(R.color.price));
                }
                gradeTv.setText(dataBean.getShow_price());
                examNumTv.setText(dataBean.getNum_visit() + "人观看");
                studentCountTv.setText(dataBean.getNum_follow() + "人收藏");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both recognised types open the same course detail route with the course
                        // uid, and any other mType makes row taps do nothing. carTec is the outer
                        // bind's item, captured as final.
                        if(carTec.mType.equalsIgnoreCase("car")){
                            ARouter.getInstance().build("/cloud/mooc/detail").withString("moocId", dataBean.getUid()).navigation(mContext);
                        }else if(carTec.mType.equalsIgnoreCase("mooc")){
                            ARouter.getInstance().build("/cloud/mooc/detail").withString("moocId", dataBean.getUid()).navigation(mContext);
                        }
                    }
                });
            }
        };

        // The layout manager is replaced on every bind, just like the adapter.
        holder.mCartecRv.setLayoutManager(new LinearLayoutManager(holder.mCartecRv.getContext(),LinearLayoutManager.VERTICAL,false));
        holder.mCartecRv.setAdapter(adapter);
    }


    /**
     * Finds the section's views once, when the row is created, so that later binds reuse them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mMooctitleTv;
        private TextView mCourseNowTv;
        private RelativeLayout mItemRl;
        private FrameLayout mCardview;
        private ImageView mIcon;
        private ImageView mAlbumIv;
        private RecyclerView mCartecRv;


        ViewHolder(View itemView) {
            super(itemView);
            mMooctitleTv = (TextView) itemView.findViewById(R.id.mooctitle_tv);
            mCourseNowTv = (TextView) itemView.findViewById(R.id.courseNow_tv);
            mItemRl = (RelativeLayout) itemView.findViewById(R.id.item_rl);
            mCardview = (FrameLayout) itemView.findViewById(R.id.cardview);
            mIcon = (ImageView) itemView.findViewById(R.id.icon);
            mAlbumIv = (ImageView) itemView.findViewById(R.id.album_iv);
            mCartecRv = (RecyclerView) itemView.findViewById(R.id.cartec_rv);
        }


    }
}
