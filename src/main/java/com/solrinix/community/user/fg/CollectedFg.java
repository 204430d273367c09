/*
 * Shows collected posts and collected news in two collapsible lists, each a RecyclerView inside an
 * ExpandableLayout. subScribUI gets the activity-scoped PostViewModel, builds both adapters over
 * field lists, then loads page 1 of each; a successful load replaces that list and expands its
 * section. The row action icons remove nothing themselves. Instead they ask the host, through
 * userOtherFgCallBack, to show a confirmation sheet typed "unfollowPost" or "unfollowNews".
 * Removal happens later in unFollowPost or unFollowNews, given the row position. A like toggles in
 * place, and the row is redrawn from the reply.
 */
package com.solrinix.community.user.fg;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.decoration.impl.LinearDecoration;
import cn.solneza.bizlib.utils.GsonUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solrinix.community.R;
import com.solrinix.community.action.ActionCallBack;
import com.solrinix.community.action.HtmlTextStub;
import com.solrinix.community.action.UserActionStub;
import com.solrinix.community.customview.TagTextView;
import com.solrinix.community.inter.IResponseCallBack;
import com.solrinix.community.pojo.action.PriseResult;
import com.solrinix.community.pojo.circle.PostListBean;
import com.solrinix.community.pojo.search.NewsBean;
import com.solrinix.community.user.inter.UserOtherFgCallBack;
import com.solrinix.community.user.vm.PostViewModel;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;

public class CollectedFg extends UserBaseFragment {
    private LinearLayout mPostLy;
    private TextView mPostTv;
    private LinearLayout mNewsLy;
    private TextView mNewsTv;
    private ExpandableLayout mPostExpand;
    private RecyclerView mPostRv;
    private ExpandableLayout mNewsExpand;
    private RecyclerView mNewsRv;
    private ImageView mPostExpandIv;
    private ImageView mNewsExpandIv;
    private TextView mMoreTv;
    private TextView mMorenewsTv;
    private CommonAdapter<PostListBean.DataBean.ListBean> postAdapter;
    private CommonAdapter<NewsBean.DataBean.ListBean> newsAdapter;
    /**
     * Taken from the activity's ViewModel store in subScribUI, so every fragment of the same
     * activity that asks for PostViewModel this way shares one instance.
     */
    private PostViewModel postViewModel;
    private ArrayList<String> tag;
    /**
     * Page numbers start at 1; doRefreshPost resets this to 1, and only that first page is
     * requested.
     */
    private int currentPage = 1;
    /**
     * Backing lists handed to the adapters by reference, so every change to them must be followed
     * by a notify call on the matching adapter. The 2 is only an initial capacity, not a limit.
     */
    List<PostListBean.DataBean.ListBean> listBeans = new ArrayList<>(2);
    List<NewsBean.DataBean.ListBean> newslistBeans = new ArrayList<>(2);
    /**
     * Set by the host and may be null, so each use checks it first.
     */
    UserOtherFgCallBack userOtherFgCallBack;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_user_collected;
    }

    @Override
    protected void viewCreated(View view, Bundle savedInstanceState) {
        mPostLy = (LinearLayout)view. findViewById(R.id.post_ly);
        mPostTv = (TextView)view. findViewById(R.id.post_tv);
        mNewsLy = (LinearLayout)view. findViewById(R.id.news_ly);
        mNewsTv = (TextView)view. findViewById(R.id.news_tv);
        mPostExpand = (ExpandableLayout)view. findViewById(R.id.post_expand);
        mPostRv = (RecyclerView)view. findViewById(R.id.post_rv);
        mNewsExpand = (ExpandableLayout)view. findViewById(R.id.news_expand);
        mNewsRv = (RecyclerView)view. findViewById(R.id.news_rv);
        mPostExpandIv = (ImageView)view. findViewById(R.id.post_expand_iv);
        mNewsExpandIv = (ImageView)view. findViewById(R.id.news_expand_iv);
        mMoreTv = (TextView)view. findViewById(R.id.more_tv);
        mMorenewsTv = (TextView)view. findViewById(R.id.morenews_tv);
    }

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        // Adapters are built before the refreshes start because the success callbacks call notify
        // on them; the views used here come from viewCreated.
        postViewModel = ViewModelProviders.of(getActivity()).get(PostViewModel.class);
        initRecyclerView();
        initNewsRecyclerView();
        doRefreshPost();
        doRefreshNews();
    }

    private void initRecyclerView() {
        postAdapter = new CommonAdapter<PostListBean.DataBean.ListBean>(getActivity(), R.layout.childfg_recommed_hot, listBeans) {

            @Override
            protected void convert(ViewHolder holders, final PostListBean.DataBean.ListBean recommendPost, final int position) {
                ImageView action_iv = holders.getView(R.id.action_iv);
                action_iv.setVisibility(View.VISIBLE);
                View space = holders.getView(R.id.space);
                FancyButton hotkey_fb = holders.getView(R.id.hotkey_fb);
                TagTextView tag_tv = holders.getView(R.id.tag_tv);
                LinearLayout user_ly = holders.getView(R.id.user_ly);
                CircleImageView ciface = holders.getView(R.id.album);
                TextView name_tv = holders.getView(R.id.name_tv);
                TextView des_tv = holders.getView(R.id.des_tv);
                TextView time_tv = holders.getView(R.id.time_tv);
                TextView reply_tv = holders.getView(R.id.reply_tv);
                FancyButton prise_fb = holders.getView(R.id.prise_fb);
                if (listBeans.size() - 1 == position) {
                    space.setVisibility(View.GONE);
                }
                space.setVisibility(View.GONE);
                hotkey_fb.setText(recommendPost.getBar_title());
                // Badge icons drawn before the title. is_hot is compared with the string "1"
                // ignoring case and is_host with the int 1. A post matching both gets the hot
                // badge first and then the official one; a post matching neither gets plain text.
                ArrayList<Integer> resid = new ArrayList<>();
                if (recommendPost.getIs_hot().equalsIgnoreCase(("1"))) {
                    resid.add(R.mipmap.ic_wonderful);
                }
                if (recommendPost.getIs_host() == 1) {
                    resid.add(R.mipmap.ic_offical);
                }
                tag_tv.setTagImageStart(mActivity, resid, recommendPost.getTitle(), 15, 15);
                ImageLoaderUtils.getmIntance().loadImage(recommendPost.getUser_avatar(), ciface
                        , new ImgParams.Builder().setOptiontype(0).build());
                name_tv.setText(recommendPost.getUser_nick_name());
                HtmlTextStub.setHtmlText(recommendPost.getInfo(), des_tv);
                time_tv.setText(recommendPost.getCdate());
                reply_tv.setText(recommendPost.getNum_reply());
                prise_fb.setText(recommendPost.getNum_like());
                // The reply count and the title both open the same post detail route with the
                // post's id.
                reply_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/com/circle/post/one").withString("id", recommendPost.getId()).navigation(mContext);
                    }
                });
                tag_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/com/circle/post/one").withString("id", recommendPost.getId()).navigation(mContext);
                    }
                });
                // Reflects the like flag at bind time; after a toggle, notifyItemChanged rebinds
                // the row, so this runs again with the new value.
                if (recommendPost.getIs_like() == 1) {
                    prise_fb.setIconResource(R.mipmap.fu_praised_icon);
                } else {
                    prise_fb.setIconResource(R.mipmap.fu_praise_icon);
                }
                // Captured at bind time, and the request asks for the opposite: with is_like 1 it
                // sends 0, and with any other value it sends 1.
                final int status = recommendPost.getIs_like();
                prise_fb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserActionStub.doPrisePost(status == 1 ? 0 : 1, recommendPost.getId(), new ActionCallBack() {
                            @Override
                            public void onSuccess(int status, String response) {
                                PriseResult priseResult = GsonUtils.getInstance().fromJson(response, PriseResult.class);
                                // The bound position can be stale when the reply arrives, for
                                // example after unFollowPost removed an earlier row, so the
                                // current adapter position is read instead; NO_POSITION means the
                                // row is gone and the result is dropped.
                                int pos = holders.getAdapterPosition();
                                if (pos == RecyclerView.NO_POSITION) {
                                    return;
                                }
                                // status here is the callback's own parameter, which shadows the
                                // captured flag; the like count is taken from num_now in the
                                // parsed response rather than adjusted locally.
                                listBeans.get(pos).setIs_like(status);
                                listBeans.get(pos).setNum_like(priseResult.getData().getNum_now());
                                postAdapter.notifyItemChanged(pos);
                            }
                        });
                    }
                });
                action_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (userOtherFgCallBack != null) {
                            // The position passed is the row's current adapter position. It
                            // comes back through the host's dialog and reaches unFollowPost.
                            userOtherFgCallBack.showDialog("确定取消收藏？", "unfollowPost", recommendPost.getId(), holders.getAdapterPosition());
                        }
                    }
                });
            }
        };

        mPostRv.addItemDecoration(new LinearDecoration(getActivity(), true));
        mPostRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mPostRv.setAdapter(postAdapter);
    }

    /**
     * Loads page 1 of collected posts. Only when the list is non-null does it replace the rows,
     * redraw, and open the section with the up arrow; a null list leaves the rows and the section
     * as they were.
     */
    public void doRefreshPost() {
        currentPage = 1;
        postViewModel.getCollectedPostList(currentPage, new IResponseCallBack<PostListBean>() {
            @Override
            public void onSuccsess(PostListBean data) {
                if (data.getData().getList() != null) {
                    listBeans.clear();
                    listBeans.addAll(data.getData().getList());
                    postAdapter.notifyDataSetChanged();
                    mPostExpand.expand(true);
                    mPostExpandIv.setImageResource(R.mipmap.ic_filter_up);
                }
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    private void initNewsRecyclerView() {
        newsAdapter = new CommonAdapter<NewsBean.DataBean.ListBean>(getActivity(), R.layout.com_vh_search_itemnews, newslistBeans) {
            @Override
            protected void convert(ViewHolder holder, final NewsBean.DataBean.ListBean newsBean, final int position) {
                ImageView action_iv = holder.getView(R.id.action_iv);
                action_iv.setVisibility(View.VISIBLE);
                ImageView ivNews = holder.getView(R.id.album);
                TextView tag_tv = holder.getView(R.id.title_tv);
                TextView time_tv = holder.getView(R.id.time);
                ImageLoaderUtils.getmIntance().loadImage(newsBean.getShow_img(), ivNews
                        , new ImgParams.Builder().setOptiontype(0).build());
                tag_tv.setText(newsBean.getTitle());
                time_tv.setText(newsBean.getCdate());
                // Asks the host for the confirmation sheet with the "unfollowNews" type; like the
                // post rows, it passes the current adapter position, not the bound one.
                action_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (userOtherFgCallBack != null) {
                            userOtherFgCallBack.showDialog("确定取消收藏？", "unfollowNews", newsBean.getId(), holder.getAdapterPosition());
                        }
                    }
                });
                // Any other tap on the row opens the news detail route with the news id.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/com/news/detail/one").withString("id", newsBean.getId()).navigation(mContext);

                    }
                });
            }
        };

        mNewsRv.addItemDecoration(new LinearDecoration(getActivity(), false));
        mNewsRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mNewsRv.setAdapter(newsAdapter);
    }

    /**
     * Same flow as doRefreshPost but for news; the page is always the literal 1, and currentPage
     * is not touched.
     */
    private void doRefreshNews() {
        postViewModel.getCollectedNewsList(1, new IResponseCallBack<NewsBean>() {
            @Override
            public void onSuccsess(NewsBean data) {
                if (data.getData().getList() != null) {
                    newslistBeans.clear();
                    newslistBeans.addAll(data.getData().getList());
                    newsAdapter.notifyDataSetChanged();
                    mNewsExpand.expand(true);
                    mNewsExpandIv.setImageResource(R.mipmap.ic_filter_up);
                }
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    @Override
    protected void initEvent() {
        // Each header row toggles its section and keeps the arrow in step, down when collapsed and
        // up when expanded, matching the icon the refreshes set.
        mPostLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPostExpand.isExpanded()) {
                    mPostExpand.collapse();
                    mPostExpandIv.setImageResource(R.mipmap.ic_filter_down);
                } else {
                    mPostExpand.expand();
                    mPostExpandIv.setImageResource(R.mipmap.ic_filter_up);

                }

            }
        });

        mNewsLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNewsExpand.isExpanded()) {
                    mNewsExpand.collapse();
                    mNewsExpandIv.setImageResource(R.mipmap.ic_filter_down);
                } else {
                    mNewsExpand.expand();
                    mNewsExpandIv.setImageResource(R.mipmap.ic_filter_up);
                }
            }
        });

        mMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mMorenewsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    protected void unFollowNews(int position) {
        newslistBeans.remove(position);
        newsAdapter.notifyItemRemoved(position);
    }

    @Override
    protected void unFollowPost(int position) {
        listBeans.remove(position);
        postAdapter.notifyItemRemoved(position);
    }

    @Override
    protected void onDialogDismiss() {
        if (userOtherFgCallBack != null) {
            userOtherFgCallBack.onDissmiss();
        }
    }

    /**
     * Called by the host each time it finds or creates this fragment; the plain field is not saved
     * with fragment state, so it must be set again after recreation.
     */
    public void setUserOtherFgCallBack(UserOtherFgCallBack userOtherFgCallBack) {
        this.userOtherFgCallBack = userOtherFgCallBack;
    }
}
