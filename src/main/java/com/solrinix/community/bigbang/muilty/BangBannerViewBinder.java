/*
 * Binds one BangBanner row of a multitype list to an MZBannerView carousel. onCreateViewHolder
 * inflates the row, and ViewHolder finds the banner in it. onBindViewHolder hands the row's block
 * list to the banner, which gets a BannerPageHolder from the creator and calls its onBind with
 * each block. A page tap comes back through the click listener to openBlock, which routes by block
 * type.
 */
package com.solrinix.community.bigbang.muilty;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solrinix.community.R;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;
import org.solrinix.x5webview.X5WebActivity;

/**
 * Banner carousel of the experts feed. It reuses the news banner layouts. A tap follows the
 * block type as the home banner does: "mooc" opens the course, "major" the major, anything else
 * opens block_val in the web page when it is not empty.
 */
public class BangBannerViewBinder extends ItemViewBinder<BangBanner, BangBannerViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row to the list itself.
        View root = inflater.inflate(R.layout.item_news_banner, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull BangBanner bangBanner) {
        final List<com.solrinix.community.pojo.bigbang.BangBanner.DataBean> pages = bangBanner.getDataBeanList();
        // A null or empty list returns before anything is set: no indicator, listener, pages or
        // start. The holder keeps whatever it already showed.
        if (pages == null || pages.isEmpty()) {
            return;
        }
        holder.mBannerNormal.setIndicatorRes(R.drawable.banner_indicator_bg, R.drawable.banner_indicator_select_bg);
        holder.mBannerNormal.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {
                // The library reports the page index. An index outside the list, or a null block
                // at that index, makes the tap do nothing rather than call get or openBlock.
                if (i < 0 || i >= pages.size() || pages.get(i) == null) {
                    return;
                }
                // The tapped page view's context is the one openBlock uses for ARouter navigation
                // and for startActivity.
                openBlock(view.getContext(), pages.get(i));
            }
        });
        // The banner calls this creator whenever it needs a page holder. BannerPageHolder keeps
        // its views in instance fields, so each call returns a new instance.
        holder.mBannerNormal.setPages(pages, new MZHolderCreator<BannerPageHolder>() {
            @Override
            public BannerPageHolder createViewHolder() {
                return new BannerPageHolder();
            }
        });
        // A single page stays still, and two or more pages start the carousel turning. For
        // example, 3 blocks call start and 1 block does not.
        if (pages.size() > 1) {
            holder.mBannerNormal.start();
        }
    }

    /**
     * The value check runs first, so an empty block_val does nothing for every type. The type
     * match ignores case, so "MOOC" also opens the course. A null type matches neither string and
     * falls to the web branch.
     */
    private static void openBlock(Context context, com.solrinix.community.pojo.bigbang.BangBanner.DataBean block) {
        String type = block.getBlock_type();
        String value = block.getBlock_val();
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if ("mooc".equalsIgnoreCase(type)) {
            ARouter.getInstance().build("/cloud/mooc/detail").withString("moocId", value).navigation(context);
        } else if ("major".equalsIgnoreCase(type)) {
            ARouter.getInstance().build("/cloud/v4/major/detail").withString("mMajorId", value).navigation(context);
        } else {
            // Each type other than the two above ends here, with block_val passed as the "url"
            // extra.
            Intent intent = new Intent(context, X5WebActivity.class);
            intent.putExtra("url", value);
            context.startActivity(intent);
        }
    }

    /**
     * One banner page: the block image and title.
     */
    public static class BannerPageHolder implements MZViewHolder<com.solrinix.community.pojo.bigbang.BangBanner.DataBean> {
        private ImageView mBannerImage;
        private TextView mTitleTv;

        @Override
        public View createView(Context context) {
            // The view is inflated with no parent, and the banner adds it to its own pager.
            View view = LayoutInflater.from(context).inflate(R.layout.com_news_banner_item, null);
            mBannerImage = view.findViewById(R.id.banner_image);
            mTitleTv = view.findViewById(R.id.title_tv);
            return view;
        }

        @Override
        public void onBind(Context context, int i, com.solrinix.community.pojo.bigbang.BangBanner.DataBean data) {
            // onBind uses the fields that createView sets, so createView must run first for this
            // holder.
            ImageLoaderUtils.getmIntance().loadImage(data.getBlock_img(), mBannerImage, new ImgParams.Builder().setOptiontype(0).build());
            mTitleTv.setText(data.getBlock_title());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private MZBannerView mBannerNormal;

        ViewHolder(View itemView) {
            super(itemView);
            // The id banner_normal has to be in item_news_banner, because every bind calls methods
            // on this field.
            mBannerNormal = itemView.findViewById(R.id.banner_normal);
        }
    }
}
