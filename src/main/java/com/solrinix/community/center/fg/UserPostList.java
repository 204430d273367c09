/*
 * Shows a paged, pull-to-refresh list of the posts belonging to the user id passed in the fragment
 * arguments. Each row has a like toggle, and a tap on the title, the text or the reply count opens
 * that post. viewCreated reads the id, sets the header and footer, gets the view model and builds
 * the adapter over listBeans. subScribUI loads page 1, and initEvent wires up refresh and
 * load-more. listBeans is shared by the adapter, both loaders and the like callbacks, and each
 * change to it is followed by an adapter notification.
 */
package com.solrinix.community.center.fg;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.ILoadData;

import com.solrinix.community.R;
import com.solrinix.community.action.ActionCallBack;
import com.solrinix.community.action.HtmlTextStub;
import com.solrinix.community.action.RouterAction;
import com.solrinix.community.action.UserActionStub;
import com.solrinix.community.customview.TagTextView;
import com.solrinix.community.pojo.action.PriseResult;
import com.solrinix.community.pojo.circle.PostListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;
import org.solrinix.simpleview.view.NormalFragment;

public class UserPostList extends NormalFragment {
    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRecyclerview;
    /**
     * Holds the user id from the "userId" argument, or stays empty without it; it is sent with
     * every getPostList call together with the empty string and 0 used as the other fixed
     * arguments.
     */
    String userIdb = "";
    PostListBean postListBean;
    private FollowViewModel followViewModel;
    private CommonAdapter adapter;
    /**
     * The adapter gets this list by reference, so the loaders and like callbacks change it in
     * place and then notify the adapter.
     */
    List<PostListBean.DataBean.ListBean> listBeans = new ArrayList<>();
    /**
     * Starts at 0, but doRefresh sets it to 1 before the first request; after that it holds the
     * last page that returned a list.
     */
    private int currentPage;

    @Override
    protected int getLayoutId() {
        return R.layout.com_fg_center_postlist;
    }

    @Override
    protected void viewCreated(View rootView, @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        mSmartLayout = rootView.findViewById(R.id.smartLayout);

        mRecyclerview = rootView.findViewById(R.id.recyclerview);
        mSmartLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mSmartLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.getString("userId") != null) {
                userIdb = bundle.getString("userId");
            }
        }
        followViewModel = ViewModelProviders.of(this).get(FollowViewModel.class);
        initReyclerView();
    }

    private void initReyclerView() {
        // convert binds every field and listener again on each bind, so a recycled row never keeps
        // the icon, counts or click target of the item it showed before.
        adapter = new CommonAdapter<PostListBean.DataBean.ListBean>(getActivity(), R.layout.com_vh_center_postlist, listBeans) {
            public ArrayList<String> tag;

            @Override
            protected void convert(ViewHolder holder, PostListBean.DataBean.ListBean recommendPost, int position) {
                FancyButton select = holder.getView(R.id.hotkey_fb);
                TagTextView tag_tv = holder.getView(R.id.tag_tv);
                LinearLayout user_ly = holder.getView(R.id.user_ly);
                CircleImageView album = holder.getView(R.id.album);
                TextView name_tv = holder.getView(R.id.name_tv);
                TextView des_tv = holder.getView(R.id.des_tv);
                TextView time_tv = holder.getView(R.id.time_tv);

                FancyButton view_fb = holder.getView(R.id.view_fb);
                FancyButton collect_fb = holder.getView(R.id.collect_fb);
                TextView reply_tv = holder.getView(R.id.reply_tv);
                FancyButton prise_fb = holder.getView(R.id.prise_fb);
                select.setText(recommendPost.getBar_title());
                ArrayList<Integer> tagIcons = new ArrayList<>();
                // is_hot is compared as a string, ignoring case, against "1", while is_host is an
                // int flag. Each one adds an icon, so a post with both gets two icons in this
                // order.
                if (recommendPost.getIs_hot().equalsIgnoreCase("1")) {
                    tagIcons.add(R.mipmap.ic_wonderful);
                }
                if (recommendPost.getIs_host() == 1) {
                    tagIcons.add(R.mipmap.ic_offical);
                }
                // The icons go at the start of the title; when tagIcons is empty, only the title
                // is shown.
                tag_tv.setTagImageStart(mActivity, tagIcons, recommendPost.getTitle(), 15, 15);
                ImageLoaderUtils.getmIntance().loadImage(recommendPost.getUser_avatar(), album,
                        new ImgParams.Builder().setOptiontype(0).build());
                name_tv.setText(recommendPost.getUser_nick_name());
                // The post info is rendered as HTML rather than as plain text.
                HtmlTextStub.setHtmlText(recommendPost.getInfo(), des_tv);
                time_tv.setText(recommendPost.getCdate());
                reply_tv.setText(recommendPost.getNum_reply());
                prise_fb.setText(recommendPost.getNum_like());
                // The icon follows is_like: 1 shows the praised icon, and any other value shows
                // the plain one.
                if (recommendPost.getIs_like() == 1) {
                    prise_fb.setIconResource(R.mipmap.fu_praised_icon);
                } else {
                    prise_fb.setIconResource(R.mipmap.fu_praise_icon);
                }
                // The like state is captured at bind time, and a click sends its opposite: an
                // is_like of 1 sends 0, and any other value sends 1.
                int status = recommendPost.getIs_like();
                prise_fb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UserActionStub.doPrisePost(status == 1 ? 0 : 1, recommendPost.getId(), new ActionCallBack() {
                            @Override
                            public void onSuccess(int status, String response) {
                                PriseResult prise = GsonUtils.getInstance().fromJson(response, PriseResult.class);
                                // Both the like flag and the count come from the response: the
                                // count is the server's num_now, not a local plus or minus one.
                                // The item bound to this click is updated, and its position is
                                // looked up when the response arrives.
                                recommendPost.setIs_like(status);
                                recommendPost.setNum_like(prise.getData().getNum_now());
                                int index = listBeans.indexOf(recommendPost);
                                if (index >= 0) {
                                    adapter.notifyItemChanged(index);
                                }
                            }
                        });

                    }
                });
                // The text, the reply count and the title all route to the same post by id; the
                // avatar and name get no listener here.
                des_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RouterAction.route2Post(mContext, recommendPost.getId());
                    }
                });
                reply_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RouterAction.route2Post(mContext, recommendPost.getId());
                    }
                });
                tag_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RouterAction.route2Post(mContext, recommendPost.getId());
                    }
                });
            }
        };
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mRecyclerview.setAdapter(adapter);
    }

    @Override
    protected void subScribUI(@org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        doRefresh();

    }

    private void doRefresh() {
        // The page counter is reset before the request, so a refresh always fetches page 1 however
        // far load-more had gone.
        currentPage = 1;
        followViewModel.getPostList(userIdb, "", 0, currentPage, new ILoadData() {
            @Override
            public void onInitData(String data) {
                postListBean = GsonUtils.getInstance().fromJson(data, PostListBean.class);
                // A non-null list replaces listBeans even when it is empty, so a refresh that
                // returns no posts clears the rows; a null list leaves them in place.
                if (postListBean.getData().getList() != null) {
                    listBeans.clear();
                    listBeans.addAll(postListBean.getData().getList());
                    adapter.notifyDataSetChanged();
                }

            }
        });
    }

    private void doLoadMore() {
        // the page counter only advances once the next page has actually returned a list
        int nextPage = currentPage + 1;
        followViewModel.getPostList(userIdb, "", 0, nextPage, new ILoadData() {
            @Override
            public void onInitData(String data) {
                // Stops the load-more indicator as soon as the response arrives, before it is
                // parsed; onLoadMore has already told it to finish after 600 ms.
                mSmartLayout.finishLoadMore();
                postListBean = GsonUtils.getInstance().fromJson(data, PostListBean.class);
                // Any non-null list advances the counter, even an empty one. For example, with
                // currentPage at 2, a page 3 that returns [] sets it to 3, so the next load asks
                // for page 4.
                if (postListBean.getData().getList() != null) {
                    currentPage++;
                    listBeans.addAll(postListBean.getData().getList());
                    adapter.notifyDataSetChanged();
                }

            }
        });
    }

    @Override
    protected void initEvent() {
        // One listener serves both gestures. Each one tells the indicator to finish after 600 ms
        // and then starts the request, so the indicator's timing does not depend on the network.
        mSmartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(600);
                doLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(600);
                doRefresh();
            }
        });
    }
}
