/*
 * Renders a PostType as the posts section of the search results: a fixed header, a load-more link,
 * and a nested vertical list of posts. Each bind resets the link and builds a new CommonAdapter
 * over the item's posts. It installs that adapter and adds the divider only once per holder. Each
 * post row shows its circle name, a title with tag icons and the search keyword, the author,
 * counts and the like state. Tapping the title or the summary opens the post, and the like button
 * toggles the like through UserActionStub. Like results go to the SearchPostCallBack with both the
 * section's and the post's positions.
 */
package com.solrinix.community.search.fg.muiltytype;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.decoration.impl.LinearDecoration;
import cn.solneza.bizlib.utils.GsonUtils;

import com.solrinix.community.R;
import com.solrinix.community.action.ActionCallBack;
import com.solrinix.community.action.HtmlTextStub;
import com.solrinix.community.action.LoadMoreCallBack;
import com.solrinix.community.action.RouterAction;
import com.solrinix.community.action.SearchPostCallBack;
import com.solrinix.community.action.UserActionStub;
import com.solrinix.community.customview.TagTextView;
import com.solrinix.community.pojo.action.PriseResult;
import com.solrinix.community.pojo.search.SearchResult;
import com.zhy.adapter.recyclerview.CommonAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import me.drakeet.multitype.ItemViewBinder;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;

public class PostTypeViewBinder extends ItemViewBinder<PostType, PostTypeViewBinder.ViewHolder> {
    /**
     * Holds the adapter from the most recent bind; each bind replaces it.
     */
    private CommonAdapter<SearchResult.DataBean.PostListBean.ListBeanX> adapter;
    /**
     * Receives like results. It is read only when a request succeeds; while it is null, results
     * are dropped.
     */
    SearchPostCallBack callBack;
    LoadMoreCallBack loadMoreCallBack;
    private ArrayList<String> tag;
    /**
     * The search keyword given to the constructor, which is passed to each post title's tag text
     * view.
     */
    private String keyWord;


    public void setLoadMoreCallBack(LoadMoreCallBack loadMoreCallBack) {
        this.loadMoreCallBack = loadMoreCallBack;
    }

    public PostTypeViewBinder(String keyWord) {
        this.keyWord = keyWord;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_post_type, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final PostType type) {
        holder.mHeadTitle.setText("帖子");
        // For an empty list, only the notice text is shown and no listener is set. The list must
        // be non-null.
        if (type.getPostList().isEmpty()){
            holder.mMoreTv.setText("暂无相关帖子");
            holder.mMoreTv.setOnClickListener(null);
        }else {
            // Restores the captured link text and re-enables a link that an earlier click on this
            // holder disabled.
            holder.mMoreTv.setText(holder.mMoreText);
            holder.mMoreTv.setEnabled(true);
            holder.mMoreTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no callback set, the click does nothing. Otherwise the link is
                    // disabled, so only one request goes out per bind.
                    if (loadMoreCallBack!=null){
                        loadMoreCallBack.onLoadMore();
                        holder.mMoreTv.setEnabled(false);
                    }
                }
            });
        }
        // Index of the last post: 4 for five posts, and -1 for an empty list, which matches no
        // position.
        final  int size=type.getPostList().size()-1;
        adapter = new CommonAdapter<SearchResult.DataBean.PostListBean.ListBeanX>(holder.mRecyclerview.getContext(), R.layout.childfg_recommed_hot_search,type.getPostList()) {
           @Override
           protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holders, SearchResult.DataBean.PostListBean.ListBeanX recommendPost, int position) {
               View spaceView=holders.getView(R.id.space);
               FancyButton barNamefb = (FancyButton) holders.getView(R.id.hotkey_fb);
               TagTextView contentTv = (TagTextView) holders.getView(R.id.tag_tv);
               LinearLayout userLy = (LinearLayout) holders.getView(R.id.user_ly);
               CircleImageView avatarIv = (CircleImageView) holders.getView(R.id.album);
               TextView userNameTv = (TextView) holders.getView(R.id.name_tv);
               TextView styleTv = (TextView) holders.getView(R.id.des_tv);
               TextView timeTv = (TextView) holders.getView(R.id.time_tv);
               TextView writeTv = (TextView) holders.getView(R.id.reply_tv);
               FancyButton priseFb = (FancyButton) holders.getView(R.id.prise_fb);
               // The spacer is hidden on every row, so a recycled row never shows it.
               spaceView.setVisibility(View.GONE);
               if (size==position){
                   spaceView.setVisibility(View.GONE);
               }

               barNamefb.setText(recommendPost.getBar_title());

               // Tag icons are added in display order: the hot icon when is_hot equals "1"
               // ignoring case, then the official icon when is_host is 1. A post with both gets
               // two icons, and a post with neither gets an empty list. is_hot must be non-null.
               ArrayList<Integer> list = new ArrayList<>();
               if (recommendPost.getIs_hot().equalsIgnoreCase("1")) {
                   list.add(R.mipmap.ic_wonderful);
               }
               if (recommendPost.getIs_host() == 1) {
                   list.add(R.mipmap.ic_offical);
               }
               // The title is drawn after the tag icons, together with the keyword given to the
               // constructor.
               contentTv.setTagImageStartSearch(mContext,list,recommendPost.getTitle(),keyWord,15,15);

               ImageLoaderUtils.getmIntance().loadImage(recommendPost.getUser_avatar(), avatarIv, new ImgParams.Builder()
                       .setOptiontype(0).build());
               userNameTv.setText(recommendPost.getUser_nick_name());
               HtmlTextStub.setHtmlText(recommendPost.getInfo(),styleTv);
               timeTv.setText(recommendPost.getCdate());
               writeTv.setText(recommendPost.getNum_reply());
               priseFb.setText(recommendPost.getNum_like());
               // The like icon follows is_like: 1 shows the praised icon, and any other value
               // shows the plain one. Both branches set the icon, so a recycled row shows the
               // current state.
               if (recommendPost.getIs_like()==1){
                   priseFb.setIconResource(R.mipmap.fu_praised_icon);
               }else {
                   priseFb.setIconResource(R.mipmap.fu_praise_icon);
               }
               // The like state is captured at bind time, and a tap sends its opposite: 1 sends 0,
               // and any other value sends 1.
               final  int status=recommendPost.getIs_like();
               priseFb.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {

                       UserActionStub.doPrisePost(status == 1 ? 0 : 1, recommendPost.getId(), new ActionCallBack() {
                           @Override
                           public void onSuccess(int status, String data) {
                               // Here status is the callback's own argument. The report carries
                               // the section's position in the outer list, the post's position in
                               // the nested list, and num_now from the parsed PriseResult.
                               PriseResult result=GsonUtils.getInstance().fromJson(data,PriseResult.class);
                              if (callBack!=null){callBack.onSuccess(holder.getAdapterPosition(),holders.getAdapterPosition(),status, result.getData().getNum_now());}
                           }
                       });

                   }
               });
               // The summary and the title both open the same post by its id; no other view in the
               // row gets a tap handler here.
               styleTv.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       RouterAction.route2Post(mContext, recommendPost.getId());
                   }
               });
               contentTv.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       RouterAction.route2Post(mContext, recommendPost.getId());
                   }
               });

           }

       };
        // the holder may be rebound, so add the divider only once
        if (holder.mRecyclerview.getItemDecorationCount() == 0) {
            holder.mRecyclerview.addItemDecoration(new LinearDecoration(holder.mRecyclerview.getContext(),true));
        }
        // The layout manager is replaced on every bind together with the adapter.
        holder.mRecyclerview.setLayoutManager(new LinearLayoutManager(holder.mRecyclerview.getContext(), LinearLayoutManager.VERTICAL, false));
        holder.mRecyclerview.setAdapter(adapter);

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
            // Holds the original link text, which each non-empty bind restores after an empty-list
            // notice has replaced it.
            mMoreText=mMoreTv.getText();
        }
    }

    /**
     * Applies to rows already bound, because the field is read only when a like request succeeds.
     */
    public void setCallBack(SearchPostCallBack callBack) {
        this.callBack = callBack;
    }
}
