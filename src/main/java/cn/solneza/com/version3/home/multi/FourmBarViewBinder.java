/*
 * Binds a FourmBar item to a list row that shows the top post's image and title.
 * onCreateViewHolder inflates the row, and the ViewHolder finds its image and title views.
 * onBindViewHolder fills them and sets a tap handler that opens the post screen through ARouter,
 * passing the post id.
 */
package cn.solneza.com.version3.home.multi;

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

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;

public class FourmBarViewBinder extends ItemViewBinder<FourmBar, FourmBarViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_fourm_bar, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FourmBar fourmBar) {
        // topSnsBean is read here with no null check, so each FourmBar must carry a non-null bean.
        ImageLoaderUtils.getmIntance().
                loadImage(fourmBar.topSnsBean.getShow_img(),holder.mAlbumCover,
                        new ImgParams.Builder().setOptiontype(0).build());
        holder.mTitleTv.setText(fourmBar.topSnsBean.getTitle());
        // The listener is replaced on each bind, so a recycled row opens the post it was last
        // bound to, not an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/com/circle/post/one").withString("id",fourmBar.topSnsBean.getId()).navigation(holder.mTitleTv.getContext());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mAlbumCover;
        private TextView mTitleTv;

        ViewHolder(View itemView) {
            super(itemView);

            mAlbumCover = (ImageView) itemView.findViewById(R.id.album_cover);
            mTitleTv = (TextView) itemView.findViewById(R.id.title_tv);

        }
    }
}
