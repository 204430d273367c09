/*
 * Renders a NewsType as the news section of the search results: a fixed header, a load-more link,
 * and a nested vertical list of articles. Each bind resets the link for the empty or non-empty
 * case, then builds a new CommonAdapter over the item's list. It installs that adapter and adds
 * the divider only once per holder. Article rows show an image, a title and a date, and open the
 * news screen through RouterAction on tap. Load-more clicks go to the LoadMoreCallBack set on the
 * binder.
 */
package com.solrinix.community.search.fg.muiltytype;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.decoration.impl.LinearDecoration;

import com.solrinix.community.R;
import com.solrinix.community.action.HtmlTextStub;
import com.solrinix.community.action.LoadMoreCallBack;
import com.solrinix.community.action.RouterAction;
import com.solrinix.community.pojo.search.SearchResult;
import com.zhy.adapter.recyclerview.CommonAdapter;

import me.drakeet.multitype.ItemViewBinder;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;

public class NewsTypeViewBinder extends ItemViewBinder<NewsType, NewsTypeViewBinder.ViewHolder> {
    /**
     * Holds the adapter from the most recent bind; each bind replaces it.
     */
    private CommonAdapter atapter;
    /**
     * Read when the link is clicked. With none set, the click does nothing and the link stays
     * enabled.
     */
    private LoadMoreCallBack loadMoreCallBack;
    private String keyWord;

    public void setLoadMoreCallBack(LoadMoreCallBack loadMoreCallBack) {
        this.loadMoreCallBack = loadMoreCallBack;
    }

    public NewsTypeViewBinder(String keyWord) {
        this.keyWord = keyWord;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_news_type, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull NewsType type) {
        holder.mHeadTitle.setText("资讯");
        // For an empty list, the notice text replaces the link and the listener is cleared. The
        // list must be non-null.
        if (type.getNewsList().isEmpty()){
            holder.mMoreTv.setText("暂无相关资讯");
            holder.mMoreTv.setOnClickListener(null);
        }else {
            // Restores the captured link text and re-enables a link that a previous click on this
            // holder disabled.
            holder.mMoreTv.setText(holder.mMoreText);
            holder.mMoreTv.setEnabled(true);
            holder.mMoreTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loadMoreCallBack!=null){
                        loadMoreCallBack.onLoadMore();
                        // Disabled after one request, so further taps on this holder send no more
                        // loads until the next bind.
                        holder.mMoreTv.setEnabled(false);
                    }
                }
            });
        }

      // Reads the newsList field directly, which is the same list the getter returns.
      atapter= new CommonAdapter<SearchResult.DataBean.NewsListBean.ListBeanXX>(holder.mRecyclerview.getContext(),R.layout.com_vh_search_itemnews,type.newsList) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, SearchResult.DataBean.NewsListBean.ListBeanXX model, int position) {
                ImageView albumIv = (ImageView) holder.getView(R.id.album);
                TextView titleTv = (TextView) holder.getView(R.id.title_tv);
                TextView timeTv = (TextView) holder.getView(R.id.time);
                ImageLoaderUtils.getmIntance().loadImage(model.getShow_img(), albumIv, new ImgParams.Builder().setOptiontype(0).build());
                HtmlTextStub.setHtmlText(model.getTitle(), titleTv);
                timeTv.setText(model.getCdate());
                // Tapping anywhere on the row opens the article by its id.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterAction.route2News(mContext, model.getId());
                    }
                });
            }
        };
      // the holder may be rebound, so add the divider only once
      if (holder.mRecyclerview.getItemDecorationCount() == 0) {
          holder.mRecyclerview.addItemDecoration(new LinearDecoration(holder.mRecyclerview.getContext(),true));
      }
        // The layout manager is replaced on every bind along with the adapter.
        holder.mRecyclerview.setLayoutManager(new LinearLayoutManager(holder.mRecyclerview.getContext(), LinearLayoutManager.VERTICAL, false));
        holder.mRecyclerview.setAdapter(atapter);

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mHeadTitle;
        private ImageView mNextIv;
        private RecyclerView mRecyclerview;
        private TextView mMoreTv;
        private CharSequence mMoreText;

        ViewHolder(View root) {
            super(root);
            mHeadTitle=root.findViewById(R.id.head_title);
            mNextIv=root.findViewById(R.id.next_iv);
            mRecyclerview=root.findViewById(R.id.recyclerview);
            mMoreTv=root.findViewById(R.id.more_tv);
            // Holds the original link text from the layout, which each non-empty bind restores.
            mMoreText=mMoreTv.getText();
        }
    }


}
