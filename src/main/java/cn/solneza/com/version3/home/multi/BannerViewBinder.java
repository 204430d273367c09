/*
 * Binds a Banner item to one carousel row in a multitype RecyclerView list. onCreateViewHolder
 * inflates the row, and the ViewHolder finds its MZBannerView. onBindViewHolder then sets the
 * indicator drawables, a page click handler, the pages and autoplay, in that order. Each page is
 * drawn by a BannerPaddingViewHolder that the MZHolderCreator makes, and it loads the entry's H5
 * image. A tap routes by the entry's app type: mooc and major open in-app detail screens through
 * ARouter, and any other type opens the entry's link in X5WebActivity.
 */
package cn.solneza.com.version3.home.multi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.com.R;
import cn.solneza.com.version3.pojo.HomeDataV4;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import me.drakeet.multitype.ItemViewBinder;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;
import org.solrinix.x5webview.X5WebActivity;

public class BannerViewBinder extends ItemViewBinder<Banner, BannerViewBinder.ViewHolder> {

    FragmentActivity fragmentActivity;

    public BannerViewBinder(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_banner_new, parent, false);
        return new ViewHolder(root);
    }




    /**
     * Draws one carousel page. onBind loads into the mImageView that createView found, so a
     * holder's view must be created before it is bound.
     */
    public class BannerPaddingViewHolder implements MZViewHolder<HomeDataV4.DataBean.BannerListBean> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item_new, null);
            mImageView = view.findViewById(R.id.album_cover);
            return view;
        }

        @Override
        public void onBind(Context context, int i, HomeDataV4.DataBean.BannerListBean date) {
            // 数据绑定
            ImageLoaderUtils.getmIntance().loadImage(date.getBanner_img_h5(),mImageView,
                    new ImgParams.Builder().setOptiontype(0).build());
        }
    }
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Banner banner) {
        // A null list leaves the carousel untouched, so no indicators, listener, pages or autoplay
        // are set for this bind.
        if (banner.listBeans == null) {
            return;
        }
        holder.mBannerNormal.setIndicatorRes(R.drawable.home_banner_indicator_select_bg,R.drawable.home_banner_indicator_bg);
        holder.mBannerNormal.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {
                // The page index i from the carousel indexes listBeans directly, so an empty list
                // and null entries are turned away before any field is read.
                if (banner.listBeans.isEmpty()){
                    return;
                }
                if (banner.listBeans.get(i)==null){
                    return;
                }
                HomeDataV4.DataBean.BannerListBean bannerListBean = banner.listBeans.get(i);
                // An entry with no app type does nothing on tap, even if it has a link.
                if (TextUtils.isEmpty(bannerListBean.getBanner_img_app_type())){
                    return;
                }
                // mooc  课程详情
                if (bannerListBean.getBanner_img_app_type().equalsIgnoreCase("mooc")){
                    // Matching ignores case, so MOOC or Mooc also opens the course detail, with
                    // the link value passed as the course id.
                    ARouter.getInstance().build("/cloud/mooc/detail").withString("moocId",bannerListBean.getBanner_img_app_link()).navigation(view.getContext());
                } else if (bannerListBean.getBanner_img_app_type().equalsIgnoreCase("major")){
                    // For major, the link value is passed as the major id under the extra name
                    // mMajorId.
                    ARouter.getInstance().build("/cloud/v4/major/detail").withString("mMajorId",bannerListBean.getBanner_img_app_link()).navigation(view.getContext());
                } else {
                    // Any other type needs a non-empty link, which is then opened as a URL in the
                    // web activity.
                    if (TextUtils.isEmpty(bannerListBean.getBanner_img_app_link())){
                        return;
                    }
                    Intent intent = new Intent(holder.mBannerNormal.getContext(), X5WebActivity.class);
                    intent.putExtra("url",bannerListBean.getBanner_img_app_link());
                    holder.mBannerNormal.getContext().startActivity(intent);
                }
            }
        });
        // The creator returns a new page holder on each call, so pages don't share an image view.
        holder.mBannerNormal.setPages(banner.listBeans, new MZHolderCreator<BannerPaddingViewHolder>() {
            @Override
            public BannerViewBinder.BannerPaddingViewHolder createViewHolder() {
                return new BannerViewBinder.BannerPaddingViewHolder();
            }
        });
        // Autoplay starts only with two or more entries, so a single banner stays still.
        if (banner.listBeans.size()>1){
            holder.mBannerNormal.start();
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private MZBannerView mBannerNormal;

        ViewHolder(View itemView) {
            super(itemView);

            mBannerNormal = (MZBannerView) itemView.findViewById(R.id.banner_normal);

        }
    }
}
