/*
 * Binds Mooc rows for a MultiType-backed RecyclerView. onCreateViewHolder inflates item_mooc and
 * caches its views in ViewHolder, and onBindViewHolder fills them from the wrapped MoocListBean.
 * Binding loads the cover image, highlights the title and styles the price. It shows the
 * preference badge only inside its time window, and a tap opens the course detail route with the
 * bean's uid.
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

public class MoocViewBinder extends ItemViewBinder<Mooc, MoocViewBinder.ViewHolder> {

    /**
     * Looks up each child view once per inflated row, so repeated binds on a recycled row skip the
     * view search.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIcon;
        private TextView mTitle;
        private TextView mPriceTv;
        private TextView mStudentcountTv;
        private TextView mCollectcountTv;
        private FancyButton mSavedFb;

        ViewHolder(View itemView) {
            super(itemView);
            mIcon = itemView.findViewById(R.id.icon);
            mTitle = itemView.findViewById(R.id.title);
            mPriceTv = itemView.findViewById(R.id.price_tv);
            mStudentcountTv = itemView.findViewById(R.id.studentcount_tv);
            mCollectcountTv = itemView.findViewById(R.id.collectcount_tv);
            mSavedFb = itemView.findViewById(R.id.saved_fb);
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_mooc, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Mooc mooc) {
        // The cover image is requested at 90×60 dp with 3 dp rounded corners, converted to pixels
        // for the current screen.
        ImageLoaderUtils.getmIntance().loadImage(mooc.moocListBean.getMooc_album(), holder.mIcon,
                new ImgParams.Builder().setOptiontype(5)
                        .setWidth(SizeUtils.dp2px(90))
                        .setHeight(SizeUtils.dp2px(60))
                        .setRoundedCornersTransformation(new RoundedCornersTransformation(SizeUtils.dp2px(3), 0))
                        .build());
        // The title goes through HighlightKeyWrapper instead of being set as plain text, so any
        // styling it applies comes back as a SpannableString.
        SpannableString ss = HighlightKeyWrapper.doHighlight(holder.mTitle.getContext(), mooc.moocListBean.getMooc_name());
        holder.mTitle.setText(ss);
        // Both "免费" and a bare "0" are treated as free, because beans held as is from home data
        // may carry "0". Free shows the 免费 label in the title color; anything else, such as "￥12",
        // shows as given in the price color.
        if ("免费".equalsIgnoreCase(mooc.moocListBean.getShow_price()) || "0".equalsIgnoreCase(mooc.moocListBean.getShow_price())) {
            holder.mPriceTv.setTextColor(holder.mPriceTv.getContext().getResources().getColor(R.color.titletextcolor));
            holder.mPriceTv.setText("免费");
        } else {
            holder.mPriceTv.setTextColor(holder.mPriceTv.getContext().getResources().getColor(R.color.price));
            holder.mPriceTv.setText(mooc.moocListBean.getShow_price());
        }
        holder.mStudentcountTv.setText(mooc.moocListBean.getNum_visit());
        holder.mCollectcountTv.setText(mooc.moocListBean.getNum_follow());
        // An is_prefer of 0 hides the badge, and 1 shows it only while TimeValide accepts the
        // start and end timestamps. Any other value leaves visibility untouched, so a recycled row
        // keeps the state from its previous item.
        if (0 == mooc.moocListBean.getIs_prefer()) {
            holder.mSavedFb.setVisibility(View.GONE);
        } else if (1 == mooc.moocListBean.getIs_prefer()) {
            if (TimeValide.isValide(mooc.moocListBean.getPrefer_start_timestamp(), mooc.moocListBean.getPrefer_end_timestamp())) {
                holder.mSavedFb.setVisibility(View.VISIBLE);
            } else {
                holder.mSavedFb.setVisibility(View.GONE);
            }
        }


        // A new listener is set on every bind so it captures this row's item; its uid is passed as
        // "moocId" to the "/cloud/mooc/detail" route.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/cloud/mooc/detail")
                        .withString("moocId", mooc.moocListBean.getUid())
                        .navigation(holder.mTitle.getContext());
            }
        });
    }

}
