/*
 * Shows one post, chosen by the "id" route extra, as a multi-type list of rows: the post body, a
 * follow and like bar, the viewer's own reply when present, other replies and other posts. Loading
 * runs as a chain: doRefreshHeader fetches the post, initWebViewController shows the post row
 * alone, getReplyList fetches reply page one, and setDatas rebuilds the full list from the shared
 * fields. The post row draws through a WebView built here and handed to PostInfoViewBinder.
 * Pull-to-refresh, a RefreshData event, the Action call() and the own-reply callback all re-enter
 * that chain.
 */
package com.solrinix.community.circle.post;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.solneza.bizlib.event.RefreshData;
import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.utils.UmengShareUtils;
import cn.solneza.bizlib.view.interf.ILoadData;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.solrinix.community.R;
import com.solrinix.community.action.ActionCallBack;
import com.solrinix.community.action.FollowCallBack;
import com.solrinix.community.action.PostCallBack;
import com.solrinix.community.action.ShareCallBack;
import com.solrinix.community.circle.post.muilty.Follow;
import com.solrinix.community.circle.post.muilty.FollowViewBinder;
import com.solrinix.community.circle.post.muilty.MineReply;
import com.solrinix.community.circle.post.muilty.MineReplyViewBinder;
import com.solrinix.community.circle.post.muilty.OtherPost;
import com.solrinix.community.circle.post.muilty.OtherPostViewBinder;
import com.solrinix.community.circle.post.muilty.OtherReply;
import com.solrinix.community.circle.post.muilty.OtherReplyViewBinder;
import com.solrinix.community.circle.post.muilty.PostInfo;
import com.solrinix.community.circle.post.muilty.PostInfoViewBinder;
import com.solrinix.community.pojo.post.PostOne;
import com.solrinix.community.pojo.post.PostReply;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.toptechs.libaction.action.Action;
import com.toptechs.libaction.action.SingleCall;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import mehdi.sakout.fancybuttons.FancyButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.solrinix.bizlogin.check.LoginValid;
import org.solrinix.simpleview.view.NormalBaseActivity;

@Route(path = "/com/circle/post/one")
public class PostOneActvity extends NormalBaseActivity implements Action {

    private ImageView mBtnBack;
    private TextView mHeadTitle;
    private ImageView mActionIv;
    private View mStatusbar;
    private FancyButton mSpeekFb;
    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRecyclerview;

    /**
     * ARouter injection in initView sets this from the intent's "id" extra. It holds its empty
     * default until then and is sent as the post id in every request.
     */
    @Autowired(name = "id")
    String id_2 = "";
    PostOne postOne;
    /**
     * Post data shared by the PostInfo and Follow rows. The like and follow callbacks edit it in
     * place and then rebind a row.
     */
    PostOne.DataBean postInfo;
    PostReply postReply;
    /**
     * The viewer's own reply from the latest reply fetch, which decides whether setDatas adds a
     * MineReply row.
     */
    PostReply.DataBean.SelfArrBean selfArrBean;
    private MultiTypeAdapter adapter;
    PostOneViewModel postOneViewModel;
    PostInfoViewBinder postInfoViewBinder;
    FollowViewBinder followViewBinder;
    /**
     * Reset to 1 before each reply request. Load-more is disabled, so only page one is ever
     * requested.
     */
    private int currentPage = 1;
    boolean isExpand = false;
    MineReplyViewBinder mineReplyViewBinder;

    /**
     * Both lists are kept across fetches: a fetch that returns an empty or null list leaves the
     * previous entries in place.
     */
    List<PostReply.DataBean.OtherReplyBean> otherReplyBeans = new ArrayList<>();
    List<PostOne.DataBean.OtherPostListBean> otherPost = new ArrayList<>();

    /**
     * Backing list of the adapter. PostInfo is always added first, which is why the expand action
     * can notify position 0.
     */
    Items items = new Items();
    private LinearLayout rootLy;

    @Override
    protected int getLayoutId() {
        return R.layout.com_ac_circle_postone;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before anything reads id_2, because this call sets it from the intent.
        ARouter.getInstance().inject(this);
        // This registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mActionIv = (ImageView) findViewById(R.id.action_iv);
        mStatusbar = findViewById(R.id.statusbar);
        mSpeekFb = (FancyButton) findViewById(R.id.speek_fb);
        mSmartLayout = (SmartRefreshLayout) findViewById(R.id.smartLayout);
        mSmartLayout.setRefreshHeader(new ClassicsHeader(this));
        mSmartLayout.setEnableLoadMore(false);//设置禁止加载更多
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        postOneViewModel = ViewModelProviders.of(this).get(PostOneViewModel.class);
        mWebContainer = (FrameLayout) findViewById(R.id.webContainer);
        rootLy = findViewById(R.id.root_ly);
    }

    @Override
    protected View getRootView() {
        return rootLy;
    }

    @Override
    protected void initEvent() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSpeekFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chains this activity as the Action behind a LoginValid check, so replying goes
                // through login validation before call() runs.
                SingleCall.getInstance().addAction(PostOneActvity.this)
                        .addValid(new LoginValid(PostOneActvity.this))
                        .doCall();
            }
        });
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh is called right away, so the header closes before the reload
                // returns.
                doRefreshHeader();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        // Order matters here. The WebView must exist before initRecyclerView hands it to
        // PostInfoViewBinder, and the adapter must exist before doRefreshHeader's results notify
        // it.
        initWebView();
        initRecyclerView();
        doRefreshHeader();
    }

    @Subscribe(priority = 5, threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshData bean) {
        doRefreshHeader();
    }


    private void initRecyclerView() {
        adapter = new MultiTypeAdapter();
        postInfoViewBinder = new PostInfoViewBinder(this, webView);
        postInfoViewBinder.setPostCallBack(new PostCallBack() {
            @Override
            public void onSuccess(int position, int isLike, String result) {
                // A like result carries the new state and the count string, which are written into
                // postInfo before the tapped row is rebound.
                postInfo.setIs_like(isLike);
                postInfo.setNum_like(result);
                adapter.notifyItemChanged(position);
            }
        });
        postInfoViewBinder.setFollowCallBack(new FollowCallBack() {
            @Override
            public void onSuccess(int position, int isFollow, String s) {
                postInfo.setIs_follow(isFollow);
                adapter.notifyItemChanged(position);
            }
        });
        postInfoViewBinder.setShareCallBack(new ShareCallBack() {
            @Override
            public void doShare(String id, String title, String imgPath, String webLinkPath) {
                PostOneActvity.this.doShare(id, title, imgPath, webLinkPath);
            }
        });
        postInfoViewBinder.setExpandAction(new PostInfoViewBinder.ExpandAction() {
            @Override
            public void onClick() {
                // Position 0 is the PostInfo row in both list layouts built further down.
                adapter.notifyItemChanged(0);
            }
        });

        followViewBinder = new FollowViewBinder(this);
        followViewBinder.setPostCallBack(new PostCallBack() {
            @Override
            public void onSuccess(int position, int isLike, String result) {
                postInfo.setIs_like(isLike);
                postInfo.setNum_like(result);
                adapter.notifyItemChanged(position);
            }
        });
        followViewBinder.setFollowCallBack(new FollowCallBack() {
            @Override
            public void onSuccess(int position, int isFollow, String s) {
                postInfo.setIs_follow(isFollow);
                adapter.notifyItemChanged(position);
            }
        });
        followViewBinder.setShareCallBack(new ShareCallBack() {
            @Override
            public void doShare(String id, String title, String imgPath, String webLinkPath) {
                PostOneActvity.this.doShare(id, title, imgPath, webLinkPath);
            }
        });
        postInfoViewBinder.setExpandAction(new PostInfoViewBinder.ExpandAction() {
            @Override
            public void onClick() {
                adapter.notifyDataSetChanged();
            }
        });
        mineReplyViewBinder = new MineReplyViewBinder();
        mineReplyViewBinder.setActionCallBack(new ActionCallBack() {
            @Override
            public void onSuccess(int position, String result) {
                // When the viewer's own reply changes, the list is reset to the post row and
                // replies are fetched again; the post itself is not reloaded.
                initWebViewController();
            }
        });
        // Each item class maps to one binder, and setDatas adds only items of these five classes.
        adapter.register(PostInfo.class, postInfoViewBinder);
        adapter.register(Follow.class, followViewBinder);
        adapter.register(MineReply.class, mineReplyViewBinder);
        adapter.register(OtherReply.class, new OtherReplyViewBinder(this));
        adapter.register(OtherPost.class, new OtherPostViewBinder());
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ((SimpleItemAnimator) mRecyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        // Later code clears and refills items and then notifies the adapter, rather than calling
        // setItems again.
        adapter.setItems(items);
        mRecyclerview.setAdapter(adapter);
    }

    WebView webView;
    WebViewController webViewController;
    private FrameLayout mWebContainer;

    private void initWebView() {
        // Created here and passed to PostInfoViewBinder; onDestroy destroys it.
        webView = new WebView(this);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(true);//页面加载完成后再加载图片
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Pages are always loaded from the network, not from the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // setMixedContentMode only exists from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            //设置混合模式
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    webSettings.setBlockNetworkImage(false);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL certificate error cancels the load instead of proceeding with it.
                handler.cancel();
            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

    }

    private void doRefreshHeader() {
        // Fetches the post by id_2. The success path parses the result, sets the title and the
        // other-post list, and then continues to the reply fetch.
        postOneViewModel.getPostOne(id_2, new ILoadData() {
            @Override
            public void onInitData(String result) {
                postOne = GsonUtils.getInstance().fromJson(result, PostOne.class);
                postInfo = postOne.getData();
                mHeadTitle.setText(postInfo.getTitle());
                if (postOne.getData().getOtherPostList() != null && !postOne.getData().getOtherPostList().isEmpty()) {
                    otherPost.clear();
                    otherPost.addAll(postOne.getData().getOtherPostList());
                }
                initWebViewController();
            }
        });
    }


    private void initWebViewController() {
        // Shows the post row alone right away, so the body appears before the replies arrive.
        items.clear();
        items.add(new PostInfo(postInfo));
        adapter.notifyDataSetChanged();
        getReplyList();
    }

    private void getReplyList() {
        currentPage = 1;
        postOneViewModel.getReply(id_2, "", currentPage, new ILoadData() {
            @Override
            public void onInitData(String result) {
                postReply = GsonUtils.getInstance().fromJson(result, PostReply.class);
                selfArrBean = postReply.getData().getSelfArr();
                if (postReply.getData().getList() != null && !postReply.getData().getList().isEmpty()) {
                    otherReplyBeans.clear();
                    otherReplyBeans.addAll(postReply.getData().getList());
                }
                setDatas();
            }
        });
    }

    private void setDatas() {
        // Rebuilds the whole list each time in a fixed order: post, follow bar, own reply if any,
        // other replies, other posts.
        items.clear();
        items.add(new PostInfo(postInfo));
        items.add(new Follow(postInfo));
        // The own-reply row is added only when the reply fetch returned a non-null bar id.
        if (selfArrBean.getBar_id() != null)
            items.add(new MineReply(selfArrBean));
        items.add(new OtherReply(otherReplyBeans));
        items.add(new OtherPost(otherPost));
        adapter.notifyDataSetChanged();
    }

    /**
     * 帖子分享
     */
    private void doShare(String id, String title, String imgPath, String webLinkPath) {
        // Each share outcome is reported with a short toast, and onStart does nothing.
        UmengShareUtils.doShare(this, id, title, imgPath, webLinkPath, new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUtils.showShort("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                t.printStackTrace();
                ToastUtils.showShort("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                ToastUtils.showShort("取消分享");
            }

            @Override
            public void onStart(SHARE_MEDIA media) {

            }
        });
    }

    @Override
    public void call() {
        doRefreshHeader();
        ARouter.getInstance().build("/com/reply/post")
                .withString("postId", id_2)
                .navigation(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (webView != null) {
            webView.destroy();
        }
    }
}
