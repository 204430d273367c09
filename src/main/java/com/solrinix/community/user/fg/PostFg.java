/*
 * Lists the user's own posts in pages and lets each row be liked or unliked in place. subScribUI
 * gets the activity-scoped PostViewModel, builds the adapter over listBeans and loads page 1.
 * doRefresh replaces listBeans and loadMore appends the next page, and both track currentPage. A
 * row's click handlers open the post, send a like toggle through UserActionStub and update the
 * bound post from the JSON reply. They also pass the post's id, bar id, bar title and row position
 * to the registered UserPostFgCallBack to show a dialog. delPost removes a row by position.
 */
package com.solrinix.community.user.fg;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.utils.GsonUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solrinix.community.R;
import com.solrinix.community.action.ActionCallBack;
import com.solrinix.community.action.UserActionStub;
import com.solrinix.community.customview.TagTextView;
import com.solrinix.community.inter.IResponseCallBack;
import com.solrinix.community.pojo.action.PriseResult;
import com.solrinix.community.pojo.circle.PostListBean;
import com.solrinix.community.pojo.user.UserPostConfig;
import com.solrinix.community.user.inter.UserPostFgCallBack;
import com.solrinix.community.user.vm.PostViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * 用户专属帖子
 */
public class PostFg extends UserBaseFragment {
    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRecyclerview;
    private CommonAdapter<PostListBean.DataBean.ListBean> adapter;
    /**
     * Last page fetched with a non-null list: doRefresh resets it to 1, and loadMore sets it to
     * the page it fetched.
     */
    private int currentPage = 1;
    PostViewModel postViewModel;
    /**
     * Backing list shared with the adapter by reference; changes show only after an adapter notify
     * call.
     */
    List<PostListBean.DataBean.ListBean> listBeans = new ArrayList<>();
    private ArrayList<String> tag;
    UserPostFgCallBack userPostFgCallBack;

    /**
     * Attaches no listener to mSmartLayout. Paging here happens only through the public doRefresh
     * and loadMore, besides the first doRefresh in subScribUI.
     */
    @Override
    protected void initEvent() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_recyclerview;
    }

    @Override
    protected void viewCreated(View view, Bundle savedInstanceState) {
        mSmartLayout = view.findViewById(R.id.smartLayout);
        mRecyclerview = view.findViewById(R.id.recyclerview);

    }

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        // Activity-scoped, so fragments of the same activity share this ViewModel.
        // initRecyclerView must run before doRefresh because the response callback notifies
        // adapter.
        postViewModel = ViewModelProviders.of(getActivity()).get(PostViewModel.class);
        initRecyclerView();
        doRefresh();
    }





    private void initRecyclerView() {
        adapter = new CommonAdapter<PostListBean.DataBean.ListBean>(getActivity(), R.layout.vh_user_post, listBeans) {
            @Override
            protected void convert(ViewHolder holders, PostListBean.DataBean.ListBean recommendPost, int i) {
                TextView lookTv = holders.getView(R.id.look_tv);
                TextView collectTv = holders.getView(R.id.collect_tv);
                ImageView actionIv = holders.getView(R.id.action_iv);
                actionIv.setVisibility(View.VISIBLE);
                View space = holders.getView(R.id.space);
                FancyButton hotkeyFb = holders.getView(R.id.hotkey_fb);
                TagTextView tagTv = holders.getView(R.id.tag_tv);
                TextView timeTv = holders.getView(R.id.time_tv);
                TextView replyTv = holders.getView(R.id.reply_tv);
                FancyButton priseFb = holders.getView(R.id.prise_fb);
                // The space view is hidden and the action icon shown on every bind, since recycled
                // rows keep their earlier visibility.
                space.setVisibility(View.GONE);
                hotkeyFb.setText(recommendPost.getBar_title());
                // Badge icons drawn before the title, in order: the hot flag first (a string
                // compared to "1"), then the host flag (an int compared to 1). A hot post by the
                // host gets both icons, an ordinary post none.
                ArrayList<Integer> list = new ArrayList<>();
                if (recommendPost.getIs_hot().equalsIgnoreCase("1")) {
                    list.add(R.mipmap.ic_wonderful);
                }
                if (recommendPost.getIs_host() == 1) {
                    list.add(R.mipmap.ic_offical);
                }
                tagTv.setTagImageStart(mActivity, list, recommendPost.getTitle(), 15, 15);
                timeTv.setText(recommendPost.getCdate());
                lookTv.setText(recommendPost.getNum_visit());
                collectTv.setText(recommendPost.getNum_follow());
                replyTv.setText(recommendPost.getNum_reply());
                priseFb.setText(recommendPost.getNum_like());
                // Both the reply count and the title open the same post detail route with the post
                // id.
                replyTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/com/circle/post/one").withString("id", recommendPost.getId()).navigation(mContext);
                    }
                });
                tagTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/com/circle/post/one").withString("id", recommendPost.getId()).navigation(mContext);
                    }
                });

                if (recommendPost.getIs_like() == 1) {
                    //赞过了
                    priseFb.setIconResource(R.mipmap.fu_praised_icon);
                } else {
                    //没赞
                    priseFb.setIconResource(R.mipmap.fu_praise_icon);
                }
                // Captured at bind time, and the click sends the opposite state: 1 (liked) sends
                // 0, and 0 sends 1. The rebind after a successful toggle reads it again from the
                // updated post.
                int status = recommendPost.getIs_like();
                //点赞事件
                priseFb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserActionStub.doPrisePost(status == 1 ? 0 : 1, recommendPost.getId(), new ActionCallBack() {
                            @Override
                            public void onSuccess(int isLike, String s) {
                                PriseResult priseResult = GsonUtils.getInstance().fromJson(s, PriseResult.class);
                                // The bound post is updated and its row is looked up when the
                                // callback runs, so it follows the post if rows changed meanwhile.
                                recommendPost.setIs_like(isLike);
                                // The like count is taken from the server's reply rather than
                                // being changed locally.
                                recommendPost.setNum_like(priseResult.getData().getNum_now());
                                // indexOf returns -1 when no entry matches, and then no row is
                                // notified.
                                int pos = listBeans.indexOf(recommendPost);
                                if (pos >= 0) {
                                    adapter.notifyItemChanged(pos);
                                }
                            }
                        });
                    }
                });
                actionIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(userPostFgCallBack!=null){
                            // The position is read at click time, so it reflects rows removed
                            // after binding; it is -1 if the holder is no longer bound.
                            userPostFgCallBack.showDialog("specialPost",new UserPostConfig(recommendPost.getId(),recommendPost.getBar_id(),recommendPost.getBar_title()),holders.getAdapterPosition());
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
        postViewModel.getPostList(currentPage, new IResponseCallBack<PostListBean>() {
            @Override
            public void onSuccsess(PostListBean s) {
                // A null list leaves the current rows in place; an empty list clears them and the
                // adapter shows nothing.
                if (s.getData().getList() != null) {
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
        // The page after currentPage, e.g. 2 right after a refresh.
        int fage = currentPage + 1;
        postViewModel.getPostList(fage, new IResponseCallBack<PostListBean>() {
            @Override
            public void onSuccsess(PostListBean s) {
                if (s.getData().getList() != null) {
                    listBeans.addAll(s.getData().getList());
                    adapter.notifyDataSetChanged();
                    // Advanced on any non-null list, even an empty one, so after an empty page 2
                    // the next call requests page 3.
                    currentPage = fage;
                }
            }

            @Override
            public void onFailed(String s) {

            }
        });
    }

    @Override
    protected void delPost(int position) {
        // Position must lie within the list, or remove throws IndexOutOfBoundsException.
        // notifyItemRemoved animates just that row out.
        listBeans.remove(position);
        adapter.notifyItemRemoved(position);
    }

    @Override
    protected void onDialogDismiss() {
        // Forwards the dialog dismissal to the host callback if one is set.
        if(userPostFgCallBack!=null){
            userPostFgCallBack.onDissmiss();
        }
    }

    public void setUserPostFgCallBack(UserPostFgCallBack userPostFgCallBack) {
        this.userPostFgCallBack = userPostFgCallBack;
    }
}
