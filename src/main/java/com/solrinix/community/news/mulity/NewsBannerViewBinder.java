/*
 * Shows a NewsBanner row as a paging banner in a multi-type list. onBindViewHolder gives the row's
 * entries to the banner along with a creator of BannerPaddingViewHolder. Each such holder inflates
 * one page, loads its image and title, and wires a tap to either a course detail route or an
 * OpenNews event.
 */
package com.solrinix.community.news.mulity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solrinix.community.R;
import com.solrinix.community.event.OpenNews;
import com.solrinix.community.pojo.news.NewsBannerBeanV2;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;
import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;

public class NewsBannerViewBinder extends ItemViewBinder<NewsBanner, NewsBannerViewBinder.ViewHolder> {

    FragmentActivity fragmentActivity;

    public NewsBannerViewBinder(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_news_banner, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull NewsBanner newsBanner) {

        // With a null or empty list the holder is left untouched, so a recycled holder keeps the
        // pages from its earlier bind.
        if (newsBanner.getDataBeanList() == null) {
            return;
        }
        if (newsBanner.getDataBeanList().isEmpty()) {
            return;
        }

        holder.mBannerNormal.setIndicatorRes(R.drawable.banner_indicator_bg, R.drawable.banner_indicator_select_bg);
        // The creator makes a new page holder on each call, so every page keeps its own image and
        // title views.
        holder.mBannerNormal.setPages(newsBanner.getDataBeanList(), new MZHolderCreator<BannerPaddingViewHolder>() {
            @Override
            public BannerPaddingViewHolder createViewHolder() {
                return new BannerPaddingViewHolder();
            }
        });

        // Started only after the indicators and pages are set, so playback begins with the current
        // entries.
        holder.mBannerNormal.start();
    }

    /**
     * Holds one page's views; createView must run before onBind, because onBind writes to the
     * fields that createView fills.
     */
    public static class BannerPaddingViewHolder implements MZViewHolder<NewsBannerBeanV2.DataBean> {
        private ImageView mBannerImage;
        private TextView mTitleTv;


        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.com_news_banner_item, null);
            mBannerImage = (ImageView) view.findViewById(R.id.banner_image);
            mTitleTv = (TextView) view.findViewById(R.id.title_tv);
            return view;
        }

        @Override
        public void onBind(Context context, int i, NewsBannerBeanV2.DataBean data) {
            ImageLoaderUtils.getmIntance().loadImage(data.getBanner_img_h5(), mBannerImage, new ImgParams.Builder().setOptiontype(0).build());
            mTitleTv.setText(data.getBanner_title());
            // The listener is set anew on each bind and captures that bind's entry, so a reused
            // page view acts on its latest data.
            mBannerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type matching ignores case, so "MOOC" and "mooc" both open the course detail
                    // screen, with the link passed as the course id.
                    if (data.getBanner_img_app_type().equalsIgnoreCase("mooc")) {
                        ARouter.getInstance().build("/cloud/mooc/detail").withString("moocId", data.getBanner_img_app_link()).navigation(mBannerImage.getContext());
                    } else {
                        // Other types need a link; with an empty or null link the tap does
                        // nothing.
                        if (TextUtils.isEmpty(data.getBanner_img_app_link())) {
                            return;
                        }
                        // The page does not navigate by itself; whichever subscriber handles
                        // OpenNews on the default bus opens the link.
                        EventBus.getDefault().post(new OpenNews(data.getBanner_img_app_link()));

                    }

                }
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private MZBannerView mBannerNormal;

        ViewHolder(View itemView) {
            super(itemView);
            mBannerNormal = itemView.findViewById(R.id.banner_normal);
        }
    }
}
