/*
 * Shows the user's comments as a paged list. subScribUI gets the activity-scoped
 * DisscussionViewModel, builds the adapter over listBeans and loads page 1 through doRefresh.
 * Pull-to-refresh calls doRefresh, which replaces listBeans with page 1, and load-more calls
 * loadMore, which appends the next page, with currentPage tracking the last page shown. Tapping a
 * row's text opens the commented post. The row's action icon passes the comment id and row
 * position to the registered UserOtherFgCallBack to show a delete dialog, and delDiscussion
 * removes a row by position.
 */
package com.solrinix.community.user.fg;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solrinix.community.R;
import com.solrinix.community.action.HtmlTextStub;
import com.solrinix.community.inter.IResponseCallBack;
import com.solrinix.community.pojo.user.DiscussionBean;
import com.solrinix.community.user.inter.UserOtherFgCallBack;
import com.solrinix.community.user.vm.DisscussionViewModel;
import com.solrinix.community.utils.SpannableBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;

/**
 * 用户评论列表
 */
public class DiscussionFg extends UserBaseFragment {

    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRecyclerview;
    DisscussionViewModel disscussionViewModel;
    private CommonAdapter<DiscussionBean.DataBean.ListBean> adapter;
    /**
     * Last page loaded with rows: reset to 1 on refresh and advanced by loadMore only when a page
     * comes back non-empty.
     */
    private int currentPage = 1;
    /**
     * Backing list handed to the adapter by reference, so every change here must be followed by a
     * notify call on adapter.
     */
    List<DiscussionBean.DataBean.ListBean> listBeans = new ArrayList<>();
    /**
     * Receives delete-dialog and dismiss requests; may be null, and every use checks for it.
     */
    UserOtherFgCallBack userOtherFgCallBack;
    @Override
    protected int getLayoutId() {
        return R.layout.fg_user_discussion;
    }

    @Override
    protected void viewCreated(View view, Bundle savedInstanceState) {
        mSmartLayout = view.findViewById(R.id.smartLayout);
        mRecyclerview = view.findViewById(R.id.recyclerview);
    }

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        // Scoped to the activity, so fragments of the same activity get one shared instance. The
        // adapter must exist before doRefresh, because its callback notifies it.
        disscussionViewModel = ViewModelProviders.of(getActivity()).get(DisscussionViewModel.class);
        initRecyclerView();
        doRefresh();
    }

    private void initRecyclerView() {
        adapter = new CommonAdapter<DiscussionBean.DataBean.ListBean>(getActivity(), R.layout.vh_user_discussion, listBeans) {
            @Override
            protected void convert(ViewHolder holder, DiscussionBean.DataBean.ListBean listBean, int position) {
                CircleImageView avatar = (CircleImageView) holder.getView(R.id.avater);
                TextView nickNameTv = (TextView) holder.getView(R.id.nick_name);
                TextView timeTv = (TextView) holder.getView(R.id.time_tv);
                ImageView actionIv = holder.getView(R.id.action_iv);
                TextView desTv = (TextView) holder.getView(R.id.des_tv);
                TextView fromTv = (TextView) holder.getView(R.id.from_tv);
                // Set on every bind because row views are recycled.
                actionIv.setVisibility(View.VISIBLE);
                ImageLoaderUtils.getmIntance().loadImage(listBean.getUser_avatar(), avatar, new ImgParams.Builder().setOptiontype(0).build());
                nickNameTv.setText(listBean.getUser_nick_name());
                timeTv.setText(listBean.getCdate());
                HtmlTextStub.setHtmlText(listBean.getContent(),desTv);
                // Two spans in the same size but different colors: a grey label, then a space and
                // the post title in the accent color.
                fromTv.setText(SpannableBuilder.create(mContext)
                        .append("评论了帖子: ", R.dimen.TimeTextSize, R.color.cr9999)
                        .append(" " + listBean.getPost_title(), R.dimen.TimeTextSize, R.color.cr6E67CB)
                        .build());
                // Tapping the comment text opens the commented post by its post id, not the
                // comment id.
                desTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/com/circle/post/one").withString("id", listBean.getPost_id()).navigation(mContext);
                    }
                });
                actionIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (userOtherFgCallBack != null) {
                            // The position is read at click time rather than taken from the bound
                            // position, so it reflects rows removed since binding. It is -1
                            // (RecyclerView.NO_POSITION) if the holder is no longer bound.
                            userOtherFgCallBack.showDialog("确定删除评论？", "barPost", listBean.getId(), holder.getAdapterPosition());
                        }
                    }
                });
            }
        };
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerview.setAdapter(adapter);
    }

    public void doRefresh() {
        currentPage = 1;
        disscussionViewModel.getDiscussList(1, new IResponseCallBack<DiscussionBean>() {
            @Override
            public void onSuccsess(DiscussionBean s) {
                // A null or empty first page leaves the current rows on screen; only a non-empty
                // result replaces them.
                if (s.getData().getList() != null && !s.getData().getList().isEmpty()) {
                    listBeans.clear();
                    listBeans.addAll(s.getData().getList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(String s) {

            }
        });
    }

    public void loadMore() {
        // Requests the page after currentPage, e.g. 3 when pages 1 and 2 are shown; currentPage is
        // not bumped until the response arrives.
        int fage = currentPage + 1;
        disscussionViewModel.getDiscussList(fage, new IResponseCallBack<DiscussionBean>() {
            @Override
            public void onSuccsess(DiscussionBean s) {
                if (s.getData().getList() != null && !s.getData().getList().isEmpty()) {
                    listBeans.addAll(s.getData().getList());
                    // Advanced only on a non-empty page, so after an empty page the next load-more
                    // asks for the same page number again.
                    currentPage++;
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String s) {

            }
        });
    }

    @Override
    protected void initEvent() {
        mSmartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
                // The load-more footer closes after 600 ms whenever the asynchronous request
                // actually finishes; refresh below works the same way.
                refreshLayout.finishLoadMore(600);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                doRefresh();
                refreshLayout.finishRefresh(600);
            }
        });
    }

    @Override
    protected void delDiscussion(int position) {
        // Position must lie in 0..size-1, or List.remove throws IndexOutOfBoundsException.
        // notifyItemRemoved keeps the adapter in step with the list without rebinding every row.
        listBeans.remove(position);
        adapter.notifyItemRemoved(position);
    }

    @Override
    protected void onDialogDismiss() {
        // Forwards the dismiss event to the host callback when one is registered.
        if (userOtherFgCallBack!=null){
            userOtherFgCallBack.onDissmiss();
        }
    }


    public void setUserOtherFgCallBack(UserOtherFgCallBack userOtherFgCallBack) {
        this.userOtherFgCallBack = userOtherFgCallBack;
    }
}
