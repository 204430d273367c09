/*
 * Shows a Banner item as an MZBannerView carousel inside a multitype RecyclerView and handles taps
 * on its pages. Each bind copies the item's entries into the binder-wide dataBeans list, sets a
 * click listener that reads that list, gives page holders that load each entry's image, and starts
 * autoplay when there is more than one page. Tapping a "mooc" entry opens the course detail route;
 * any other entry with a link opens in a WebViewFgDialog shown on the given activity's fragment
 * manager.
 */
package cn.solneza.com.home.multitype;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.com.R;
import cn.solneza.com.pojo.home.HomeDataV3;
import cn.solneza.com.study.WebViewFgDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.drakeet.multitype.ItemViewBinder;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;

public class BannerViewBinder extends ItemViewBinder<Banner, BannerViewBinder.ViewHolder> {

    /**
     * Keeps the carousel view found in item_banner so a bind does not have to look it up again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private MZBannerView mBannerNormal;

        ViewHolder(View itemView) {
            super(itemView);
            mBannerNormal = (MZBannerView) itemView.findViewById(R.id.banner_normal);
        }
    }

    /**
     * Shared by every bind of this binder and refilled on each one; the click listener looks
     * entries up in it by page position.
     */
    List<HomeDataV3.DataBeanX.DataBean.ListBean> dataBeans = new ArrayList<>();
    /**
     * Its support fragment manager hosts the web dialog for link banners.
     */
    FragmentActivity fragmentActivity;

    public BannerViewBinder(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_banner, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Banner item) {
        dataBeans.clear();
        dataBeans.addAll(item.bannerList);

        holder.mBannerNormal.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // Taps are ignored when there are no entries, when the tapped entry is null, or
                // when it has no type.
                if(dataBeans.isEmpty()){
                    return;
                }
                if(dataBeans.get(position)==null){
                    return;
                }
                HomeDataV3.DataBeanX.DataBean.ListBean listBean = dataBeans.get(position);
                if(TextUtils.isEmpty(listBean.getBanner_img_app_type())){
                    return;
                }
                // Matches any letter case, for example "MOOC"; for these entries the link field is
                // passed as the course id.
                if (listBean.getBanner_img_app_type().equalsIgnoreCase("mooc")) {
                    //跳转详情
                    ARouter.getInstance().build("/cloud/mooc/detail")
                            .withString("moocId",listBean.getBanner_img_app_link())
                            .navigation(view.getContext());
                } else {
                    //跳转其他H5
                    if (TextUtils.isEmpty(listBean.getBanner_img_app_link())) {
                        // A non-course entry without a link is ignored, not opened as an empty
                        // page.
                        return;
                    }
                    WebViewFgDialog webViewFgDialog = new WebViewFgDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", listBean.getBanner_img_app_link());
                    // The dialog reads the page address from its arguments under the key "url".
                    webViewFgDialog.setArguments(bundle);
                    webViewFgDialog.show(fragmentActivity.getSupportFragmentManager(), "link");
                    // The dismiss callback is set after show and does nothing.
                    webViewFgDialog.setActionCallBack(new WebViewFgDialog.ActionCallBack() {
                        @Override
                        public void onDissmiss() {

                        }
                    });
                }
            }
        });

        // The creator makes a new page holder each time the carousel asks for one, so each page
        // keeps its own image view.
        holder.mBannerNormal.setPages(dataBeans, new MZHolderCreator<BannerPaddingViewHolder>() {
            @Override
            public BannerPaddingViewHolder createViewHolder() {
                return new BannerPaddingViewHolder();
            }
        });

        // A single banner stays still; autoplay starts only when there are two or more pages.
        if(dataBeans.size()>1){
            holder.mBannerNormal.start();
        }
    }

    /**
     * A non-static inner class, so each page holder keeps a reference to the binder.
     */
    public class BannerPaddingViewHolder implements MZViewHolder<HomeDataV3.DataBeanX.DataBean.ListBean> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item_padding, null);
            // Saved here so onBind can load into the view this holder created.
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        /**
         * Loads the entry's h5 image at half the screen width and half of 120 dp in height, so a
         * 1080 px wide screen asks for a 540 px wide image, with 3 px rounded corners.
         */
        @Override
        public void onBind(Context context, int position, HomeDataV3.DataBeanX.DataBean.ListBean data) {
            // 数据绑定
            ImageLoaderUtils.getmIntance().loadImage(data.getBanner_img_h5(),mImageView,new ImgParams.Builder().setOptiontype(5).setRoundedCornersTransformation(new RoundedCornersTransformation(3,0)).setWidth(ScreenUtils.getScreenWidth()/2).setHeight(SizeUtils.dp2px(120)/2).build());
        }
    }
}
