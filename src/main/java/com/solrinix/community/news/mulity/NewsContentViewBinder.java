/*
 * Binds one news search result row. It loads the entry's cover image and shows its title with
 * highlighting and its date. Tapping the row opens the news detail route with the entry's id.
 */
package com.solrinix.community.news.mulity;

import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.utils.HighlightKeyWrapper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solrinix.community.R;

import me.drakeet.multitype.ItemViewBinder;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;

public class NewsContentViewBinder extends ItemViewBinder<NewsContent, NewsContentViewBinder.ViewHolder> {


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.com_vh_search_itemnews, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull NewsContent newsContent) {
        ImageLoaderUtils.getmIntance().loadImage(newsContent.getNewsBean().getShow_img(), holder.mAlbum, new ImgParams.Builder().setOptiontype(0).build());
        // HighlightKeyWrapper decides which part of the title is marked; this binder passes it
        // only the context and the raw title.
        SpannableString spannableText = HighlightKeyWrapper.doHighlight(holder.mTitleTv.getContext(), newsContent.getNewsBean().getTitle());
        holder.mTitleTv.setText(spannableText);
        holder.mTime.setText(newsContent.getNewsBean().getCdate());
        // Forced visible on every bind, so the spacer shows in every row whatever the recycled
        // view's earlier state.
        holder.mSpace.setVisibility(View.VISIBLE);
        // Replaced on each bind; the listener reads the id from the bound entry when clicked, so
        // taps follow the latest data.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/com/news/detail/one").withString("id", newsContent.getNewsBean().getId()).navigation(holder.mAlbum.getContext());
            }
        });
    }

    /**
     * Looks up the row's four child views once, at creation, so that binds skip repeated lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mAlbum;
        private TextView mTitleTv;
        private TextView mTime;
        private View mSpace;

        ViewHolder(View itemView) {
            super(itemView);
            mAlbum = itemView.findViewById(R.id.album);
            mTitleTv = itemView.findViewById(R.id.title_tv);
            mTime = itemView.findViewById(R.id.time);
            mSpace = itemView.findViewById(R.id.space);
        }
    }
}
