/*
 * Binds a Major item to a card showing the album image three times, the highlighted name, the
 * price, the level, a people count and an optional offer badge. onBindViewHolder loads the same
 * album into a front image and two extra images set to 0.4 alpha, all with 3dp rounded corners.
 * The badge shows only when the entry is marked preferred and TimeValide accepts its start and end
 * timestamps. A tap opens the major detail screen through ARouter, passing the major's uid.
 */
package cn.solneza.com.version3.home.multi;

import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.utils.HighlightKeyWrapper;
import cn.solneza.com.R;
import cn.solneza.com.version3.home.TimeValide;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.drakeet.multitype.ItemViewBinder;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;

public class MajorViewBinder extends ItemViewBinder<Major, MajorViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_major_new, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Major major) {
        // Alpha is set on each bind, and at 0.4 the two extra copies are 40% opaque.
        holder.mAlbumBehind1.setAlpha(0.4f);
        holder.mAlbumBehind2.setAlpha(0.4f);

        // SizeUtils.dp2px(3) turns 3dp into pixels for the corner radius, and the 0 is the
        // transformation's margin. The same options are rebuilt for each of the three loads.
        ImageLoaderUtils.getmIntance().loadImage(major.maJorListBeans.getMajor_album(),holder.mAlbumIv,
                new ImgParams.Builder().setOptiontype(2)
                        .setRoundedCornersTransformation(new RoundedCornersTransformation(SizeUtils.dp2px(3),0))
                        .build());

        ImageLoaderUtils.getmIntance().loadImage(major.maJorListBeans.getMajor_album(),holder.mAlbumBehind1,
                new ImgParams.Builder().setOptiontype(2)
                        .setRoundedCornersTransformation(new RoundedCornersTransformation(SizeUtils.dp2px(3),0))
                        .build());
        ImageLoaderUtils.getmIntance().loadImage(major.maJorListBeans.getMajor_album(),holder.mAlbumBehind2,
                new ImgParams.Builder().setOptiontype(2)
                        .setRoundedCornersTransformation(new RoundedCornersTransformation(SizeUtils.dp2px(3),0))
                        .build());

        // HighlightKeyWrapper builds a styled SpannableString from the major name, using the title
        // view's context.
        SpannableString spannableString = HighlightKeyWrapper.doHighlight(holder.mMajorTitle.getContext(),major.maJorListBeans.getMajor_name());
        holder.mMajorTitle.setText(spannableString);
        // The price gets a fullwidth yuan sign in front, so a price of 299 shows as ￥299.
        holder.mPriceTv.setText("￥"+major.maJorListBeans.getPrice());
        holder.mLevelFb.setText(major.maJorListBeans.getLevel());
        // An is_prefer value other than 0 or 1 touches neither branch, so a recycled row keeps the
        // badge visibility from its last bind.
        if (major.maJorListBeans.getIs_prefer()==0){
            holder.mSavedFb.setVisibility(View.GONE);
        } else if (major.maJorListBeans.getIs_prefer()==1){
           // With is_prefer 1, the badge shows only while TimeValide.isValide returns true for the
           // two timestamps, and it is hidden otherwise.
           boolean isVlida = TimeValide.isValide(major.maJorListBeans.getPrefer_start_timestamp(),major.maJorListBeans.getPrefer_end_timestamp());
            if (isVlida){
                holder.mSavedFb.setVisibility(View.VISIBLE);
            } else {
                holder.mSavedFb.setVisibility(View.GONE);
            }
        }
        holder.mLevelFb.setText(major.maJorListBeans.getLevel());
        holder.mPersonNunTv.setText(major.maJorListBeans.getPeople_number());

        // The uid goes out as mMajorId, the same route and extra name that a major banner tap
        // uses.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 ARouter.getInstance().build("/cloud/v4/major/detail").withString("mMajorId",major.maJorListBeans.getUid()).navigation(holder.mAlbumIv.getContext());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mAlbumIv;
        private TextView mMajorTitle;
        private TextView mPriceTv;
        private FancyButton mSavedFb;
        private FancyButton mLevelFb;
        private TextView mPersonNunTv;
        private ImageView mAlbumBehind2;
        private ImageView mAlbumBehind1;

        ViewHolder(View itemView) {
            super(itemView);

            mAlbumIv = (ImageView) itemView.findViewById(R.id.album_iv);
            mMajorTitle = (TextView) itemView.findViewById(R.id.major_title);
            mPriceTv = (TextView) itemView.findViewById(R.id.price_tv);
            mSavedFb = (FancyButton) itemView.findViewById(R.id.saved_fb);
            mLevelFb = (FancyButton) itemView.findViewById(R.id.level_fb);
            mPersonNunTv = (TextView) itemView.findViewById(R.id.personNun_tv);
            mAlbumBehind2 = (ImageView) itemView.findViewById(R.id.album_behind2);
            mAlbumBehind1 = (ImageView) itemView.findViewById(R.id.album_behind1);

        }
    }
}
