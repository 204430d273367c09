/*
 * Renders a CircleType as one section of the search results: a header with the circle count, a
 * load-more link, and a nested vertical list of circles. onCreateViewHolder inflates the section
 * and caches its views. Each onBindViewHolder rewrites the header and link, then builds a new
 * CommonAdapter over the item's list and installs it. Each circle row shows its follow state,
 * opens the circle detail route on tap, and toggles follow through UserActionStub. Follow results
 * and load-more clicks leave through the PostCallBack and LoadMoreCallBack set on the binder.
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

import cn.solneza.bizlib.utils.GsonUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.solrinix.community.R;
import com.solrinix.community.action.ActionCallBack;
import com.solrinix.community.action.HtmlTextStub;
import com.solrinix.community.action.LoadMoreCallBack;
import com.solrinix.community.action.PostCallBack;
import com.solrinix.community.action.UserActionStub;
import com.solrinix.community.pojo.action.PriseResult;
import com.solrinix.community.pojo.search.SearchResult;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;

public class CircleTypeViewBinder extends ItemViewBinder<CircleType, CircleTypeViewBinder.ViewHolder> {
    /**
     * Holds the nested adapter built by the most recent bind; each bind replaces it.
     */
    private CommonAdapter adapter;
    /**
     * Receives follow results. It is read only when a request succeeds, so it may be set after
     * binding; while it is null, results are dropped.
     */
    PostCallBack callBack;
    LoadMoreCallBack loadMoreCallBack;
    List<SearchResult.DataBean.BarListBean.ListBean> circleList=new ArrayList<>();
    private String keyWord; //搜索关键字
    public CircleTypeViewBinder(String keyWord){
        this.keyWord=keyWord;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_circle_type, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final CircleType type) {
        // The header shows the count in brackets, so three circles give 圈子(3). The list must be
        // non-null, because size() is called on it before anything else.
        holder.mHeadTitle.setText("圈子"+"("+type.getCircleList().size()+")");
        // An empty list only gets the notice text. Any earlier click listener is removed in that case.
        if (type.getCircleList().isEmpty()){
            holder.mMoreTv.setText("暂无相关圈子");
            holder.mMoreTv.setOnClickListener(null);
        }else {
            // Restores the link text captured when the holder was created, since an earlier bind
            // with an empty list may have replaced it. Re-enabling undoes a previous click on this
            // holder.
            holder.mMoreTv.setText(holder.mMoreText);
            holder.mMoreTv.setEnabled(true);
            holder.mMoreTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no callback set, the click does nothing and the link stays enabled.
                    // Otherwise the link is disabled after one request, so further taps send
                    // nothing until the next bind.
                    if (loadMoreCallBack!=null){
                        loadMoreCallBack.onLoadMore();
                        holder.mMoreTv.setEnabled(false);
                    }
                }
            });
        }

     // A new adapter is built on every bind over the bound item's own list. Inside convert, holder
     // is the nested row's holder and shadows the section holder.
     adapter= new CommonAdapter<SearchResult.DataBean.BarListBean.ListBean>(holder.mRecyclerview.getContext(),R.layout.com_vh_search_itemcircle,type.getCircleList()) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, SearchResult.DataBean.BarListBean.ListBean item, int position) {
                ImageView albumIv = (ImageView) holder.getView(R.id.album);
                TextView titleTv = (TextView) holder.getView(R.id.title_tv);
                TextView postnumTv = (TextView) holder.getView(R.id.postnum_tv);
                TextView follownumTv = (TextView) holder.getView(R.id.follownum_tv);
                TextView desTv = (TextView) holder.getView(R.id.des_tv);
                FancyButton followfb = (FancyButton) holder.getView(R.id.follow_fb);

                ImageLoaderUtils.getmIntance().loadImage(item.getPic_a(), albumIv, new ImgParams.Builder()
                        .setOptiontype(0).build());
                HtmlTextStub.setHtmlText(item.getTitle(),titleTv);
                postnumTv.setText("帖子: " + item.getNum_post());
                follownumTv.setText("关注: " + item.getNum_follow());
                desTv.setText(item.getInfo());
                // is_follow 1 means followed: the icon view is removed and 12dp by 4dp padding is
                // applied. Any other value shows the icon and the follow text. Both branches set
                // text, text color and border, so a recycled row does not keep the other state's
                // colors or text.
                if (item.getIs_follow() == 1) {
                    followfb.removeView(followfb.getIconImageObject());
                    followfb.setPadding(SizeUtils.dp2px(12), SizeUtils.dp2px(4), SizeUtils.dp2px(12), SizeUtils.dp2px(4));
                    followfb.setTextColor(mContext.getResources().getColor(R.color.cr8787));
                    followfb.setBorderColor(mContext.getResources().getColor(R.color.cr8787));
                    followfb.setText("已关注");
                } else {
                    followfb.setIconResource(mContext.getResources().getDrawable(R.mipmap.follow));
                    followfb.setTextColor(mContext.getResources().getColor(R.color.cr6E67CB));
                    followfb.setBorderColor(mContext.getResources().getColor(R.color.cr6E67CB));
                    followfb.setText("关注");

                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the circle detail route, passing this circle's id under circleId.
                        ARouter.getInstance().build("/com/circle/detail")
                                .withString("circleId",item.getId()).navigation(mContext);

                    }
                });
                // The follow state is captured at bind time, and a tap sends its opposite: 1 sends
                // 0, and any other value sends 1.
                final  int status=item.getIs_follow();
                followfb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserActionStub.followAction(status == 1 ? 0 : 1, item.getId(), new ActionCallBack() {
                            @Override
                            public void onSuccess(int status, String data) {
                                // Here status is the callback's own argument, not the captured
                                // bind-time value. The reply is parsed as PriseResult, and its
                                // num_now is reported with the row's position in the nested list.
                                PriseResult result= GsonUtils.getInstance().fromJson(data,PriseResult.class);
                                if (callBack!=null){
                                    callBack.onSuccess(holder.getAdapterPosition(),status,result.getData().getNum_now());
                                }
                            }
                        });
                    }
                });

            }


        };
        // A fresh LinearLayoutManager and the new adapter replace whatever the recycled holder
        // had.
        holder.mRecyclerview.setLayoutManager(new LinearLayoutManager(holder.mRecyclerview.getContext(), LinearLayoutManager.VERTICAL, false));
        holder.mRecyclerview.setAdapter(adapter);

    }

    /**
     * The field is read at click time, so a callback set after binding still applies to rows
     * already shown.
     */
    public void setLoadMoreCallBack(LoadMoreCallBack loadMoreCallBack) {
        this.loadMoreCallBack = loadMoreCallBack;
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
            // Keeps the layout's original link text, so a bind can restore it after the empty-list
            // notice has replaced it.
            mMoreText=mMoreTv.getText();
        }
    }

    public void setCallBack(PostCallBack callBack) {
        this.callBack = callBack;
    }
}
