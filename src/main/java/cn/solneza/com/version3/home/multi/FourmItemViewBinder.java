/*
 * Binds a FourmItem to a list row for one hot forum post. The row shows an optional image, the
 * title, and the bar title on a button. onBindViewHolder fills the views that the ViewHolder
 * found, and a tap opens the post screen through ARouter, passing the post id.
 */
package cn.solneza.com.version3.home.multi;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.com.R;

import com.alibaba.android.arouter.launcher.ARouter;

import me.drakeet.multitype.ItemViewBinder;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;

public class FourmItemViewBinder extends ItemViewBinder<FourmItem, FourmItemViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_fourm_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FourmItem fourmItem) {

        // Both branches set the visibility. Rows are recycled, so without the VISIBLE branch a row
        // once hidden for a post with no image would stay hidden for a later post that has one.
        if (!TextUtils.isEmpty(fourmItem.hotSnsListBean.getShow_img())){
            holder.mAlbum.setVisibility(View.VISIBLE);
            ImageLoaderUtils.getmIntance().
                    loadImage(fourmItem.hotSnsListBean.getShow_img(),holder.mAlbum,
                            new ImgParams.Builder().setOptiontype(0).build());
        } else {
            holder.mAlbum.setVisibility(View.GONE);
        }
        holder.mTitleTv.setText(fourmItem.hotSnsListBean.getTitle());
        holder.mHotkeyFb.setText(fourmItem.hotSnsListBean.getBar_title());
        // The handler holds this fourmItem and is reset on each bind, so the id it sends always
        // matches the post now shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/com/circle/post/one").withString("id",fourmItem.hotSnsListBean.getId()).navigation(holder.mAlbum.getContext());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mAlbum;
        private TextView mTitleTv;
        private FancyButton mHotkeyFb;

        ViewHolder(View itemView) {
            super(itemView);

            mAlbum = (ImageView) itemView.findViewById(R.id.album);
            mTitleTv = (TextView) itemView.findViewById(R.id.title_tv);
            mHotkeyFb = (FancyButton) itemView.findViewById(R.id.hotkey_fb);

        }
    }
}
