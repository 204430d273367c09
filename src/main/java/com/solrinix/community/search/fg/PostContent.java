/*
 * Shows a paged list of post search results for one keyword, with the same loading flow as the
 * news list: doSearch reloads page 1 into listBeans, loadMore appends currentPage + 1, and the
 * status view hides the refresh layout unless content is shown. Each row shows badges, the title
 * highlighted by the keyword, author details, the reply and like counts, and a praise button. The
 * praise button sends a toggle request and updates its row when the reply arrives. onDestroyView
 * empties the list so a new view starts without old rows.
 */
package com.solrinix.community.search.fg;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.decoration.impl.LinearDecoration;
import cn.solneza.bizlib.statusview.CustomStatusView;
import cn.solneza.bizlib.statusview.StatusViewListener;
import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.ILoadData;

import com.alibaba.android.arouter.launcher.ARouter;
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

public class PostContent extends NormalFragment {

    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRecyclerview;

    private ArrayList<String> tag;
    private CommonAdapter adapter;
    PostViewModel postViewModel;
    String keyword="";

    PostListBean postListBean;

    /**
     * Highest page already shown; it is raised only after loadMore gets a non-empty page.
     */
    private int currentPage = 1;

    private CustomStatusView customStatusView;

    /**
     * Shared with the adapter by reference, so it is changed in place and then followed by a
     * notify call.
     */
    List<PostListBean.DataBean.ListBean> listBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.com_search_fg_postcontent;
    }

    @Override
    protected void viewCreated(View rootView, Bundle savedInstanceState) {
        mSmartLayout = rootView.findViewById(R.id.smartLayout);
        mRecyclerview = rootView.findViewById(R.id.recyclerview);

        mSmartLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mSmartLayout.setRefreshFooter(new ClassicsFooter(getActivity()));

        // Without arguments or a "keyword" entry, the keyword stays empty.
        Bundle bundle = getArguments();
        if (bundle != null){
            if (bundle.containsKey("keyword")){
                keyword = bundle.getString("keyword");
            }
        }

        postViewModel = ViewModelProviders.of(this).get(PostViewModel.class);

        initStatusView(rootView);
        initRecyclerView();
    }

    private void initStatusView(View rootView) {
        // Every state except content hides the refresh layout; the retry click runs doSearch again
        // with the stored keyword.
        customStatusView = new CustomStatusView(rootView,new StatusViewListener() {
            @Override
            public void showLoading() {
                hideContent();
            }

            @Override
            public void showRetry() {
                hideContent();
            }

            @Override
            public void showSetting() {
                hideContent();
            }

            @Override
            public void showContent() {
                showView();
            }

            @Override
            public void showEmpty() {
                hideContent();
            }

            @Override
            public void onRefreshClick() {
                upDataBean();
            }
        });
    }

    private void upDataBean() {
        doSearch(keyword);
    }

    private void hideContent() {
        mSmartLayout.setVisibility(View.GONE);
    }

    private void showView(){
        mSmartLayout.setVisibility(View.VISIBLE);
    }

    private void initRecyclerView() {
        // The row layout includes a spacer, which is hidden on each bind.
        adapter = new CommonAdapter<PostListBean.DataBean.ListBean>(getActivity(), R.layout.childfg_recommed_hot,listBeans) {

            @Override
            protected void convert(ViewHolder holders, PostListBean.DataBean.ListBean recommendPost, int position) {
                View space = holders.getView(R.id.space);
                FancyButton hotkeyFb = holders.getView(R.id.hotkey_fb);
                TagTextView tag = holders.getView(R.id.tag_tv);
                LinearLayout userInfo = holders.getView(R.id.user_ly);
                CircleImageView userIcon = holders.getView(R.id.album);
                TextView userName = holders.getView(R.id.name_tv);
                TextView desc = holders.getView(R.id.des_tv);
                TextView shortCircleTitleTv = holders.getView(R.id.time_tv);
                TextView commentTv = holders.getView(R.id.reply_tv);
                FancyButton praiseFb = holders.getView(R.id.prise_fb);

                space.setVisibility(View.GONE);
                hotkeyFb.setText(recommendPost.getBar_title());

                // The badge list is rebuilt on every bind. is_hot equal to "1", ignoring case,
                // adds the wonderful icon first, then is_host equal to 1 adds the official icon,
                // so a post with both gets them in that order.
                ArrayList<Integer> urlList = new ArrayList<>();
                if (recommendPost.getIs_hot().equalsIgnoreCase("1")){
                    urlList.add(R.mipmap.ic_wonderful);
                }
                if (recommendPost.getIs_host() == 1){
                    urlList.add(R.mipmap.ic_offical);
                }
                // The current keyword is passed together with the title, so rows bound after a new
                // search use the new keyword.
                tag.setTagImageStartSearch(mContext,urlList,recommendPost.getTitle(),keyword,15,15);

                ImageLoaderUtils.getmIntance().loadImage(recommendPost.getUser_avatar(),userIcon,new ImgParams.Builder().setOptiontype(0).build());
                userName.setText(recommendPost.getUser_nick_name());
                HtmlTextStub.setHtmlText(recommendPost.getInfo(),desc);
                shortCircleTitleTv.setText(recommendPost.getCdate());
                commentTv.setText(recommendPost.getNum_reply());
                praiseFb.setText(recommendPost.getNum_like());

                // Tapping the reply count opens the "/com/circle/post/one" route with the post id
                // as the "id" extra, while the description and title use RouterAction.
                commentTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/com/circle/post/one").withString("id",recommendPost.getId()).navigation(mContext);
                    }
                });

                // The icon follows is_like at bind time: 1 shows the praised icon, and any other
                // value shows the plain one.
                if (recommendPost.getIs_like() == 1){
                    praiseFb.setIconResource(R.mipmap.fu_praised_icon);
                }else {
                    praiseFb.setIconResource(R.mipmap.fu_praise_icon);
                }
                // Captured at bind time; a tap sends the opposite, so 1 sends 0 and any other
                // value sends 1. The callback's own status parameter shadows this one, and it is
                // that reported value that is stored on the item.
                final int status = recommendPost.getIs_like();
                praiseFb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserActionStub.doPrisePost((status == 1)? 0: 1, recommendPost.getId(), new ActionCallBack() {
                            @Override
                            public void onSuccess(int status, String msg) {
                                // The reply body is parsed here, and its num_now becomes the
                                // item's like count.
                                PriseResult priseResult = GsonUtils.getInstance().fromJson(msg, PriseResult.class);
                                // The item bound at tap time is updated, and its row is looked up
                                // when the reply arrives, so it follows the row if the list has shifted.
                                recommendPost.setIs_like(status);
                                recommendPost.setNum_like(priseResult.getData().getNum_now());
                                int index = listBeans.indexOf(recommendPost);
                                // indexOf compares with equals. When the item is no longer in the
                                // list, for example after a refresh or after onDestroyView cleared
                                // it, the result is -1 and no row is redrawn.
                                if (index >= 0){
                                    adapter.notifyItemChanged(index);
                                }
                            }
                        });
                    }
                });

                desc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterAction.route2Post(mContext,recommendPost.getId());
                    }
                });

                tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterAction.route2Post(mContext,recommendPost.getId());
                    }
                });
            }
        };
        mRecyclerview.addItemDecoration(new LinearDecoration(getActivity(),true));
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));
        mRecyclerview.setAdapter(adapter);
    }

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        // The first search runs only after viewCreated has built the view model and adapter.
        doSearch(keyword);
    }

    public void doSearch(String keyword){
        // Before viewCreated the call is dropped and the keyword is not stored.
        if (postViewModel == null){
            return;
        }
        this.keyword = keyword;
        // Starting at 1 makes the next loadMore ask for page 2.
        currentPage = 1;
        postViewModel.doSearchPostList(keyword, currentPage, new ILoadData() {
            @Override
            public void onInitData(String status) {
                postListBean = GsonUtils.getInstance().fromJson(status,PostListBean.class);
                // Non-empty replaces the rows and shows content; an empty list shows the empty
                // state and keeps the old rows; a null list changes nothing.
                if (postListBean.getData().getList()!= null && !postListBean.getData().getList().isEmpty()){
                    customStatusView.showContent();
                    listBeans.clear();
                    listBeans.addAll(postListBean.getData().getList());
                    adapter.notifyDataSetChanged();
                }else if (postListBean.getData().getList()!= null && postListBean.getData().getList().isEmpty()){
                    customStatusView.showEmpty();
                }
            }
        });
    }

    public void loadMore(String keyword){
        // With currentPage 2 this asks for page 3, and currentPage becomes 3 only if that page has
        // items.
        int nextPage = currentPage + 1;
        postViewModel.doSearchPostList(keyword, nextPage, new ILoadData() {
            @Override
            public void onInitData(String status) {
                // Stops the footer before parsing, so it also stops when the page is empty.
                mSmartLayout.finishLoadMore();
                postListBean = GsonUtils.getInstance().fromJson(status,PostListBean.class);
                if (postListBean.getData().getList() != null && !postListBean.getData().getList().isEmpty()) {
                    currentPage++;
                    listBeans.addAll(postListBean.getData().getList());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initEvent() {
        mSmartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.autoLoadMore();
                    loadMore(keyword);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The header closes after 600 ms regardless of the request, and the list reloads
                // from page 1.
                refreshLayout.finishRefresh(600);
                doSearch(keyword);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // listBeans is a field of the fragment, not of the view, so it is cleared here. The
        // adapter is notified only if initRecyclerView ran.
        listBeans.clear();
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
    }
}
