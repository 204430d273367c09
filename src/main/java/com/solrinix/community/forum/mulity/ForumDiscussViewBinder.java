/*
 * Binds a row holding a horizontal strip of hot topics. Each bind builds a new CommonAdapter over
 * the binder's single barList and then asks PostViewModel for the hot list. A non-empty result
 * replaces barList and notifies whichever adapter the field holds when the response arrives, so
 * binding again before the response comes back redirects the notification to the newer adapter.
 * Tapping a topic opens the hot topic screen with its id.
 */
package com.solrinix.community.forum.mulity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solrinix.community.R;
import com.solrinix.community.forum.vm.PostViewModel;
import com.solrinix.community.inter.IResponseCallBack;
import com.solrinix.community.pojo.TopicBean;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class ForumDiscussViewBinder extends ItemViewBinder<ForumDiscuss, ForumDiscussViewBinder.ViewHolder> {

    CommonAdapter adapter;
    /**
     * Shared by every adapter this binder creates. It keeps the old topics when a load fails or
     * returns nothing.
     */
    List<TopicBean.DataBean> barList = new ArrayList<>();
    FragmentActivity mContext;
    PostViewModel postViewModel;

    public ForumDiscussViewBinder(FragmentActivity context, PostViewModel postViewModel) {
        this.mContext = context;
        this.postViewModel = postViewModel;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.item_forum_discuss, viewGroup, false);
        return new ViewHolder(view);
    }


    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ForumDiscuss forumDiscuss) {
        // The adapter must exist before the request starts, because the success callback notifies
        // it.
        initRecyclerView(holder);
        postViewModel.getHotList(new IResponseCallBack<TopicBean>() {
            @Override
            public void onSuccsess(TopicBean bean) {
                // Null or empty data leaves the current topics in place.
                if (bean.getData() != null && !bean.getData().isEmpty()) {
                    barList.clear();
                    barList.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(String message) {

            }
        });

    }

    private void initRecyclerView(ViewHolder holder) {
        adapter = new CommonAdapter<TopicBean.DataBean>(mContext, R.layout.item_forum_discuss_child, barList) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder itemHolder, final TopicBean.DataBean listBean, int i) {
                ImageView tagIv = (ImageView) itemHolder.getView(R.id.tag_iv);
                TextView titleTv = (TextView) itemHolder.getView(R.id.title);
                TextView numTv = (TextView) itemHolder.getView(R.id.num);

                titleTv.setText(listBean.getTitle());
                // Shows the oppose count string as it is, with no sum and no suffix.
                numTv.setText(listBean.getNum_oppose());
                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/com/ac/hottopic")
                                .withString("id", listBean.getId())
                                .navigation(mContext);
                    }
                });
            }
        };

        holder.mDiscussRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        holder.mDiscussRv.setAdapter(adapter);

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView mDiscussRv;

        ViewHolder(View itemView) {
            super(itemView);
            mDiscussRv = (RecyclerView) itemView.findViewById(R.id.discuss_rv);
        }
    }
}
