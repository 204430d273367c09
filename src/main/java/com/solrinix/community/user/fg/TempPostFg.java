/*
 * Lists the user's saved post drafts, reusing the post row layout. View and follow counts are
 * hidden, the reply slot becomes an edit button and the like button becomes a delete button.
 * subScribUI gets the activity-scoped TempPostViewModel, builds the adapter over listBeans and
 * loads page 1 through doRefresh, which pull-to-refresh also calls. Edit opens the new-post route
 * with the draft's id, bar id and bar title. Delete passes the draft id and row position to the
 * registered UserOtherFgCallBack to show a confirmation dialog. delTempPost removes a row by
 * position.
 */
package com.solrinix.community.user.fg;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.solrinix.community.R;
import com.solrinix.community.customview.TagTextView;
import com.solrinix.community.inter.IResponseCallBack;
import com.solrinix.community.pojo.circle.PostListBean;
import com.solrinix.community.user.inter.UserOtherFgCallBack;
import com.solrinix.community.user.vm.TempPostViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * 暂存帖子
 */
public class TempPostFg extends UserBaseFragment {
    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRecyclerview;
    TempPostViewModel tempPostViewModel;
    private CommonAdapter<PostListBean.DataBean.ListBean> adapter;
    private int currentPage = 1;
    /**
     * Backing list shared with the adapter by reference; every change here is followed by a notify
     * call.
     */
    List<PostListBean.DataBean.ListBean> listBeans = new ArrayList<>();
    private ArrayList<String> tag;
    private UserOtherFgCallBack userOtherFgCallBack;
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
        // Activity-scoped ViewModel. initRecyclerView runs first because the load callback
        // notifies adapter.
        tempPostViewModel = ViewModelProviders.of(getActivity()).get(TempPostViewModel.class);
        initRecyclerView();
        doRefresh();
    }

    private void initRecyclerView() {
        adapter = new CommonAdapter<PostListBean.DataBean.ListBean>(getActivity(), R.layout.vh_user_post, listBeans) {
            @Override
            protected void convert(ViewHolder holders, PostListBean.DataBean.ListBean recommendPost, int i) {
                TextView lookTv = holders.getView(R.id.look_tv);
                TextView collectTv = holders.getView(R.id.collect_tv);
                // Both counters are hidden on every bind, because views of recycled rows keep
                // their earlier visibility.
                lookTv.setVisibility(View.GONE);
                collectTv.setVisibility(View.GONE);
                ImageView actionIv = holders.getView(R.id.action_iv);
                View space = holders.getView(R.id.space);
                FancyButton hotkeyFb = holders.getView(R.id.hotkey_fb);
                TagTextView tagTv = holders.getView(R.id.tag_tv);
                TextView timeTv = holders.getView(R.id.time_tv);
                TextView replyTv = holders.getView(R.id.reply_tv);
                FancyButton priseFb = holders.getView(R.id.prise_fb);
                space.setVisibility(View.GONE);
                hotkeyFb.setText(recommendPost.getBar_title());
                ArrayList<Integer> list = new ArrayList<>();
                if (recommendPost.getIs_hot().equalsIgnoreCase("1")) {
                    list.add(R.mipmap.ic_wonderful);
                }
                if (recommendPost.getIs_host() == 1) {
                    list.add(R.mipmap.ic_offical);
                }
                tagTv.setTagImageStart(mActivity, list, recommendPost.getTitle(), 15, 15);
                timeTv.setText(recommendPost.getCdate());
                // The texts are blanked so that the reply and like slots show only their icons.
                replyTv.setText("");
                priseFb.setText("");
                Drawable rightDrawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_edit);
                // setCompoundDrawables draws using the drawable's own bounds, so they are set here
                // to half the intrinsic size. For example, a 48x48 px icon is drawn at 24x24.
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth() / 2, rightDrawable.getMinimumHeight() / 2);
                // The icon is placed at the start (left), with zero padding to the text.
                replyTv.setCompoundDrawables(rightDrawable, null, null, null);
                replyTv.setCompoundDrawablePadding(SizeUtils.dp2px(0));
                priseFb.setIconResource(R.mipmap.delnote_icon);
                priseFb.setIconPosition(1);
                replyTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/com/community/newpost").
                                withString("id", recommendPost.getId()).
                                withString("barId", recommendPost.getBar_id()).
                                withString("barName", recommendPost.getBar_title()).
                                withInt("status", 2)
                                .navigation(mContext);
                    }

                });
                priseFb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (userOtherFgCallBack != null) {
                            // The adapter position is read at click time, so it stays correct
                            // after earlier rows are removed; it is -1 if the holder is unbound.
                            userOtherFgCallBack.showDialog("确定删除该帖子草稿？", "delpost", recommendPost.getId(), holders.getAdapterPosition());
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
        tempPostViewModel.getTempPost(1, new IResponseCallBack<PostListBean>() {

            @Override
            public void onSuccsess(PostListBean s) {
                // The list is cleared unconditionally, so an empty or null response leaves it
                // empty. A response with rows replaces the old ones.
                listBeans.clear();
                if (s.getData().getList() != null && !s.getData().getList().isEmpty()) {
                    listBeans.addAll(s.getData().getList());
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
                // Only closes the load-more footer after 600 ms. No further page is requested, so
                // the list holds page 1 only.
                refreshLayout.finishLoadMore(600);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                doRefresh();
                // The refresh header closes after 600 ms, whenever the request completes.
                refreshLayout.finishRefresh(600);
            }
        });
    }

    @Override
    protected void delTempPost(int position) {
        // Position must lie within the list, or remove throws IndexOutOfBoundsException. The
        // adapter is told about that one row only.
        listBeans.remove(position);
        adapter.notifyItemRemoved(position);
    }

    @Override
    protected void onDialogDismiss() {
        // Forwards the dialog dismissal to the host callback if one is set.
        if (userOtherFgCallBack != null) {
            userOtherFgCallBack.onDissmiss();
        }
    }

    public void setUserOtherFgCallBack(UserOtherFgCallBack userOtherFgCallBack) {
        this.userOtherFgCallBack = userOtherFgCallBack;
    }
}
