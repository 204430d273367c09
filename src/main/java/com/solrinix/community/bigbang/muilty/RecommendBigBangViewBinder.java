/*
 * Binds a RecommendBigBang row to a header with a "more" link and a nested horizontal RecyclerView
 * of experts. onBindViewHolder wires the link, then gives the inner list a fresh
 * LinearLayoutManager and a CommonAdapter over the row's list. The adapter's convert fills one
 * expert cell per position. Both taps route through ARouter with the clicked view's context.
 */
package com.solrinix.community.bigbang.muilty;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solrinix.community.R;
import com.solrinix.community.pojo.bigbang.BangPostBean;
import com.zhy.adapter.recyclerview.CommonAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import me.drakeet.multitype.ItemViewBinder;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;

/**
 * Horizontal strip of recommended experts (avatar, name, title). "更多" opens the expert list by
 * field; an expert opens the expert page.
 */
public class RecommendBigBangViewBinder extends ItemViewBinder<RecommendBigBang, RecommendBigBangViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the outer RecyclerView attaches the row itself.
        View root = inflater.inflate(R.layout.item_recommend_bigbang, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RecommendBigBang recommendBigBang) {
        // The listener is set again on every bind, and each new one replaces the old one on the
        // reused view, so listeners never pile up.
        holder.mMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/com/community/banglist").navigation(v.getContext());
            }
        });
        // Each bind installs a new layout manager and adapter, so a recycled row shows only the
        // current row's experts, starting from the first.
        holder.mRecyclerview.setLayoutManager(new LinearLayoutManager(holder.mRecyclerview.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter inflates vh_recommend_bigbang for each expert and calls convert with the
        // expert at that position.
        holder.mRecyclerview.setAdapter(new CommonAdapter<BangPostBean.DataBean.DataBBean.ListBeanX>(holder.mRecyclerview.getContext(), R.layout.vh_recommend_bigbang, recommendBigBang.getBangList()) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder itemHolder, BangPostBean.DataBean.DataBBean.ListBeanX bang, int position) {
                // These ids must match the views in vh_recommend_bigbang, or the setters below get
                // null views.
                CircleImageView avatar = itemHolder.getView(R.id.avater);
                TextView nameTv = itemHolder.getView(R.id.name_tv);
                TextView desTv = itemHolder.getView(R.id.des_tv);
                ImageLoaderUtils.getmIntance().loadImage(bang.getAvatar(), avatar, new ImgParams.Builder().setOptiontype(0).build());
                nameTv.setText(bang.getName());
                desTv.setText(bang.getRs_title());
                // The route is built with no extras and is opened with the cell's context.
                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/com/community/bangdetail").navigation(v.getContext());
                    }
                });
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mMoreTv;
        private RecyclerView mRecyclerview;

        ViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up once per holder and reused on every bind.
            mMoreTv = itemView.findViewById(R.id.more_tv);
            mRecyclerview = itemView.findViewById(R.id.recyclerview);
        }
    }
}
