/*
 * Shows one circle: a header with its picture, title, counts, description and follow button, above
 * a pull-to-refresh list of its posts. The circle id comes from the route through ARouter
 * injection, and CircleDetailViewModel fetches both the circle detail and pages of posts,
 * returning JSON strings that are parsed here into circleOne and postList. The list is a
 * CommonAdapter wrapped in a HeaderAndFooterWrapper, so refreshes notify the wrapper and each
 * adapter position is one more than the post's list index. Follow and like clicks call
 * UserActionStub and then reload the header or rebind the row.
 */
package com.solrinix.community.circle.detail;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.ILoadData;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.solrinix.community.R;
import com.solrinix.community.action.ActionCallBack;
import com.solrinix.community.action.HtmlTextStub;
import com.solrinix.community.action.RouterAction;
import com.solrinix.community.action.UserActionStub;
import com.solrinix.community.customview.TagTextView;
import com.solrinix.community.pojo.CircleBean;
import com.solrinix.community.pojo.action.PriseResult;
import com.solrinix.community.pojo.circle.CircleOne;
import com.solrinix.community.pojo.circle.PostListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;
import org.solrinix.simpleview.view.NormalBaseActivity;

@Route(path = "/com/circle/detail")
public class CircleDetailActvity extends NormalBaseActivity {


    private ImageView mBtnBack;
    private TextView mHeadTitle;
    private ImageView mActionIv;
    private View mStatusbar;
    private LinearLayout rootLy;
    private FancyButton mFollowFb;
    private TextView mDesTv;
    private TextView mFollownumTv;
    private TextView mPostnumTv;
    private TextView mTitleTv;
    private ImageView mAlbum;

    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRecyclerview;
    CircleDetailViewModel circleDetailViewModel;
    /**
     * Filled by ARouter.inject in initView from the "circleId" extra; every circle and post
     * request below reads it.
     */
    @Autowired
    String circleId = "";
    View header;
    HeaderAndFooterWrapper headerAndFooterWrapper;
    /**
     * Latest circle detail; it stays null until the first header load succeeds, which the
     * create-post button checks.
     */
    CircleOne circleOne;
    /**
     * Last page loaded with posts; refresh resets it to 1 and load-more only raises it when a page
     * came back non-empty.
     */
    private int currentPage = 1;
    PostListBean postListBean;
    private CommonAdapter<PostListBean.DataBean.ListBean> adapter;
    /**
     * Backing list shared by the adapter and its wrapper; replaced on refresh and appended on
     * load-more.
     */
    List<PostListBean.DataBean.ListBean> postList = new ArrayList<>();
    private ImageView mCreateForum;
    /**
     * Icon ids for the row being bound; rebuilt on each convert call.
     */
    private ArrayList<Integer> tags;

    @Override
    protected int getLayoutId() {
        return R.layout.com_ac_circle_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before any request so circleId holds the routed value instead of "".
        ARouter.getInstance().inject(this);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mActionIv = (ImageView) findViewById(R.id.action_iv);
        mStatusbar = findViewById(R.id.statusbar);
        mSmartLayout = (SmartRefreshLayout) findViewById(R.id.smartLayout);
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        mSmartLayout.setRefreshHeader(classicsHeader);
        mCreateForum = (ImageView) findViewById(R.id.createForum);
        // ViewModelProviders ties the view model to this activity, so it survives configuration
        // changes.
        circleDetailViewModel = ViewModelProviders.of(this).get(CircleDetailViewModel.class);
        // The header is inflated first because initRecyclerView adds it to the wrapper.
        initHeader();
        initRecyclerView();
        rootLy = (LinearLayout) findViewById(R.id.root_ly);
    }

    @Override
    protected View getRootView() {
        return rootLy;
    }

    private void initHeader() {
        // Inflated with no parent because the wrapper hosts it; its child views are therefore
        // looked up on header, not on the activity.
        header = LayoutInflater.from(CircleDetailActvity.this).inflate(R.layout.com_header_circledetail, null);
        mAlbum = (ImageView) header.findViewById(R.id.album);
        mTitleTv = (TextView) header.findViewById(R.id.title_tv);
        mPostnumTv = (TextView) header.findViewById(R.id.postnum_tv);
        mFollownumTv = (TextView) header.findViewById(R.id.follownum_tv);
        mDesTv = (TextView) header.findViewById(R.id.des_tv);
        mFollowFb = (FancyButton) header.findViewById(R.id.follow_fb);
    }

    private void initRecyclerView() {
        adapter = new CommonAdapter<PostListBean.DataBean.ListBean>(this, R.layout.childfg_recommed_hot, postList) {
            List<String> tag;

            @Override
            protected void convert(ViewHolder holder, PostListBean.DataBean.ListBean recommendPost, int position) {
                FancyButton hotkey_fb = holder.getView(R.id.hotkey_fb);
                TagTextView tag_tv = holder.getView(R.id.tag_tv);
                LinearLayout user_ly = holder.getView(R.id.user_ly);
                CircleImageView album = holder.getView(R.id.album);
                TextView name_tv = holder.getView(R.id.name_tv);
                TextView des_tv = holder.getView(R.id.des_tv);
                TextView time_tv = holder.getView(R.id.time_tv);
                TextView reply_tv = holder.getView(R.id.reply_tv);
                FancyButton prise_fb = holder.getView(R.id.prise_fb);
                hotkey_fb.setText(recommendPost.getBar_title());
                // A post flagged hot ("1") gets the wonderful icon and one with is_host 1 the
                // official icon, so a post with both shows two icons in that order and a post with
                // neither shows none.
                tags = new ArrayList<>();
                if (recommendPost.getIs_hot().equalsIgnoreCase("1")) {
                    tags.add(R.mipmap.ic_wonderful);
                }
                if (recommendPost.getIs_host() == 1) {
                    tags.add(R.mipmap.ic_offical);
                }
                tag_tv.setTagImageStart(mContext, tags, recommendPost.getTitle(), 15, 15);
                ImageLoaderUtils.getmIntance().loadImage(recommendPost.getUser_avatar(), album, new ImgParams.Builder().setOptiontype(0).build());
                name_tv.setText(recommendPost.getUser_nick_name());
                HtmlTextStub.setHtmlText(recommendPost.getInfo(), des_tv);
                time_tv.setText(recommendPost.getCdate());
                reply_tv.setText(recommendPost.getNum_reply());
                prise_fb.setText(recommendPost.getNum_like());
                // The like icon follows the post's current is_like, so rebinding the row after a
                // like switches it.
                if (recommendPost.getIs_like() == 1) {
                    prise_fb.setIconResource(R.mipmap.fu_praised_icon);
                } else {
                    prise_fb.setIconResource(R.mipmap.fu_praise_icon);
                }
                // Captured at bind time: a click sends 0 when this is 1 and 1 otherwise, and the
                // row has to be rebound for the next click to send the new value.
                int status = recommendPost.getIs_like();
                prise_fb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d("CircleDetail", "pos = " + holder.getAdapterPosition());
                        UserActionStub.doPrisePost(status == 1 ? 0 : 1, recommendPost.getId(), new ActionCallBack() {
                            @Override
                            public void onSuccess(int status, String result) {
                                PriseResult priseResult = GsonUtils.getInstance().fromJson(result, PriseResult.class);
                                // adapter positions include the header view, list indices do not
                                recommendPost.setIs_like(status);
                                recommendPost.setNum_like(priseResult.getData().getNum_now());
                                // The index is looked up when the callback arrives rather than
                                // taken from the bind position, since the list may have been
                                // refreshed or extended meanwhile; -1 means the post is gone and
                                // nothing is notified.
                                int index = postList.indexOf(recommendPost);
                                if (index >= 0) {
                                    // Example: the post at list index 0 sits at wrapper position
                                    // 1, just below the header.
                                    headerAndFooterWrapper.notifyItemChanged(index + 1);
                                }
                            }
                        });

                    }
                });
                // The reply count, title and description all open the post by its id; the avatar
                // opens the author's user page.
                reply_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterAction.route2Post(CircleDetailActvity.this, recommendPost.getId());
                    }
                });
                tag_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterAction.route2Post(CircleDetailActvity.this, recommendPost.getId());
                    }
                });
                des_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterAction.route2Post(CircleDetailActvity.this, recommendPost.getId());
                    }
                });
                album.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterAction.route2Ucenter(CircleDetailActvity.this, recommendPost.getUser_id());
                    }
                });
            }

        };

        // The RecyclerView gets the wrapper, not adapter, so the list code below sends its change
        // notifications to headerAndFooterWrapper.
        headerAndFooterWrapper = new HeaderAndFooterWrapper<>(adapter);
        headerAndFooterWrapper.addHeaderView(header);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(CircleDetailActvity.this, RecyclerView.VERTICAL, false));
        mRecyclerview.setAdapter(headerAndFooterWrapper);
    }


    @Override
    protected void initEvent() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCreateForum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the header data has loaded there is no circle to describe, so the click is
                // ignored.
                if (circleOne == null) {
                    return;
                }
                // Copies the circle detail field by field into a CircleBean list item, which is
                // passed as JSON in the "barId" extra of the new-post route.
                CircleBean.DataBean.ListBean listBean = new CircleBean.DataBean.ListBean();
                listBean.setId(circleOne.getData().getId());
                listBean.setInfo(circleOne.getData().getInfo());
                listBean.setIs_follow(circleOne.getData().getIs_follow());
                listBean.setNum_follow(circleOne.getData().getNum_follow());
                listBean.setNum_post(circleOne.getData().getNum_post());
                listBean.setPic_a(circleOne.getData().getPic_a());
                listBean.setPic_b(circleOne.getData().getPic_b());
                listBean.setSortid(circleOne.getData().getSortid());
                listBean.setTitle(circleOne.getData().getTitle());
                ARouter.getInstance().build("/com/community/newpost").withString("barId", GsonUtils.getInstance().toJson(listBean)).navigation(CircleDetailActvity.this);
            }
        });
        mSmartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // finishLoadMore(600) and finishRefresh(600) end the spinner after a fixed 600 ms,
                // not when the data arrives.
                refreshLayout.finishLoadMore(600);
                doLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(600);
                // A pull-to-refresh reloads both the first page of posts and the header counts.
                doRefreshContent();
                doRefreshHeader();
            }
        });
    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        // Initial load; both requests are asynchronous and either may finish first, since each
        // updates only its own views.
        doRefreshHeader();
        doRefreshContent();
    }

    private void doRefreshHeader() {
        // On success circleOne is replaced and the header redrawn; on failure or a status other
        // than 1 the view model never calls back, so the old header stays.
        circleDetailViewModel.getCircle(circleId, new ILoadData() {
            @Override
            public void onInitData(String data) {
                circleOne = GsonUtils.getInstance().fromJson(data, CircleOne.class);
                setHeaderData(circleOne);
            }
        });
    }

    private void doRefreshContent() {
        // Resetting here means a later load-more asks for page 2 again.
        currentPage = 1;
        circleDetailViewModel.getPostList(circleId, 0, currentPage, new ILoadData() {
            @Override
            public void onInitData(String data) {
                postListBean = GsonUtils.getInstance().fromJson(data, PostListBean.class);
                setListData(postListBean);
            }
        });
    }

    private void doLoadMore() {
        // the page counter only advances once the next page actually returned items
        int nextPage = currentPage + 1;
        // Example: after a refresh currentPage is 1 and this asks for page 2; if page 2 has posts
        // they are appended and currentPage becomes 2, if it is empty currentPage stays 1 so the
        // next pull asks for page 2 again.
        circleDetailViewModel.getPostList(circleId, 0, nextPage, new ILoadData() {
            @Override
            public void onInitData(String data) {
                mSmartLayout.finishLoadMore();
                postListBean = GsonUtils.getInstance().fromJson(data, PostListBean.class);
                // A missing or empty list leaves postList and the page counter untouched.
                if (postListBean.getData().getList() == null || postListBean.getData().getList().isEmpty()) {

                } else {
                    currentPage = currentPage + 1;
                    postList.addAll(postListBean.getData().getList());
                    headerAndFooterWrapper.notifyDataSetChanged();
                }
            }
        });
    }

    private void setListData(PostListBean postListBean) {
        // An empty first page keeps the posts already shown instead of clearing them.
        if (postListBean.getData().getList() == null || postListBean.getData().getList().isEmpty()) {

        } else {
            postList.clear();
            postList.addAll(postListBean.getData().getList());
            headerAndFooterWrapper.notifyDataSetChanged();
        }
    }

    private void setHeaderData(CircleOne circleOne) {
        mHeadTitle.setText(circleOne.getData().getTitle());
        ImageLoaderUtils.getmIntance().loadImage(circleOne.getData().getPic_a(), mAlbum, new ImgParams.Builder().setOptiontype(0).build());
        mTitleTv.setText(circleOne.getData().getTitle());
        mPostnumTv.setText("帖子：" + circleOne.getData().getNum_post());
        mFollownumTv.setText("关注：" + circleOne.getData().getNum_follow());
        mDesTv.setText(circleOne.getData().getInfo());

        // is_follow 1 draws the followed style with cre9e9 text and border and the icon view
        // removed; any other value draws the follow style with the follow icon on the left,
        // cr6E67CB colours and a smaller left padding.
        if (circleOne.getData().getIs_follow() == 1) {
            mFollowFb.setText("已关注");
            mFollowFb.setPadding(SizeUtils.dp2px(12), SizeUtils.dp2px(6), SizeUtils.dp2px(12), SizeUtils.dp2px(6));
            mFollowFb.setTextColor(getResources().getColor(R.color.cre9e9));
            mFollowFb.setBorderColor(getResources().getColor(R.color.cre9e9));
            mFollowFb.removeView(mFollowFb.getIconImageObject());
        } else {
            mFollowFb.setText("关注");
            mFollowFb.setPadding(SizeUtils.dp2px(2), SizeUtils.dp2px(6), SizeUtils.dp2px(12), SizeUtils.dp2px(6));
            mFollowFb.setIconResource(getResources().getDrawable(R.mipmap.follow));
            mFollowFb.setIconPosition(FancyButton.POSITION_LEFT);
            mFollowFb.setTextColor(getResources().getColor(R.color.cr6E67CB));
            mFollowFb.setBorderColor(getResources().getColor(R.color.cr6E67CB));
        }
        // Captured when the header is drawn; a click sends 0 when this was 1 and 1 otherwise, and
        // doRefreshHeader then reloads the circle, which rebinds this listener with the new
        // status.
        int status = circleOne.getData().getIs_follow();
        mFollowFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag = status == 1 ? 0 : 1;
                UserActionStub.followAction(tag, circleOne.getData().getId(), new ActionCallBack() {
                    @Override
                    public void onSuccess(int status, String result) {
                        PriseResult priseResult = GsonUtils.getInstance().fromJson(result, PriseResult.class);
                        // The header is refetched rather than patched locally, so the follow count
                        // and the button both come from the server's new state.
                        doRefreshHeader();
                    }
                });
            }
        });
    }


}
