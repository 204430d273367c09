/*
 * An activity that shows one news item, looked up by id: the article, the user's own reply if
 * there is one, other users' replies and recommended news, with a reply box below. Each refresh
 * runs as a chain. doRefeshData loads the article, getReplyList then loads reply page 1,
 * getNewsList then loads the recommendations, and setDatas rebuilds the whole list with a new
 * adapter; each step starts only after the previous response is parsed. The chain runs on every
 * onPostResume, after a reply is sent or fails, and when the own-reply binder reports an action.
 * Sending a reply goes through a login check that receives this activity as its Action, and call()
 * posts the reply.
 */
package com.solrinix.community.news.detail;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.utils.UmengShareUtils;
import cn.solneza.bizlib.view.interf.ILoadData;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.solrinix.community.R;
import com.solrinix.community.action.ActionCallBack;
import com.solrinix.community.action.PostCallBack;
import com.solrinix.community.action.ShareCallBack;
import com.solrinix.community.inter.IResponseCallBack;
import com.solrinix.community.news.detail.muilty.MineReply;
import com.solrinix.community.news.detail.muilty.MineReplyViewBinder;
import com.solrinix.community.news.detail.muilty.NewsOne;
import com.solrinix.community.news.detail.muilty.NewsOneViewBinder;
import com.solrinix.community.news.detail.muilty.OtherNews;
import com.solrinix.community.news.detail.muilty.OtherNewsReply;
import com.solrinix.community.news.detail.muilty.OtherNewsReplyViewBinder;
import com.solrinix.community.news.detail.muilty.OtherNewsViewBinder;
import com.solrinix.community.pojo.news.NewsOneBean;
import com.solrinix.community.pojo.news.NewsReplyBean;
import com.solrinix.community.pojo.news.reply.ReplyNews;
import com.solrinix.community.pojo.search.NewsBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.toptechs.libaction.action.Action;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.solrinix.bizlogin.check.CheckValid;
import org.solrinix.simpleview.view.NormalBaseActivity;

@Route(path = "/com/news/detail/one")
public class NewsOneActvity extends NormalBaseActivity implements Action {
    private ImageView mBtnBack;
    private TextView mHeadTitle;
    private ImageView mActionIv;
    private View mStatusbar;
    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRecyclerview;
    private EditText mReplyEd;
    private ImageView mReplyBtn;
    private LinearLayout rootLy;

    private MultiTypeAdapter adapter;
    /**
     * Filled from the "id" extra by the generated injector during initView; every request in this
     * class passes it.
     */
    @Autowired(name = "id")
    String id_2 = "";

    WebView webView;
    NewsOneViewModel newsOneViewModel;
    NewsOneBean newsOneBean;
    NewsBean newsBean;

    /**
     * Replies are always requested at page 1; getReplyList resets this field before each request.
     */
    private int currentPage=1;
    NewsOneViewBinder newsOneViewBinder;
    OtherNewsReplyViewBinder otherNewsReplyViewBinder;
    MineReplyViewBinder mineReplyViewBinder;
    NewsReplyBean newsReplyBean;
    NewsOneBean.DataBean newsInfo;
    NewsReplyBean.DataBean.SelfArrBean selfArrBean;

    List<NewsReplyBean.DataBean.OtherNewsReplyBean> otherNewsReplyBeans = new ArrayList<>();
    List<NewsBean.DataBean.ListBean> newsList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.com_ac_news_detail_one;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Runs first so that id_2 holds the extra before any request reads it.
        ARouter.getInstance().inject(this);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mActionIv = (ImageView) findViewById(R.id.action_iv);
        mStatusbar = findViewById(R.id.statusbar);
        mSmartLayout = (SmartRefreshLayout) findViewById(R.id.smartLayout);
        mSmartLayout.setRefreshHeader(new ClassicsHeader(this));
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        newsOneViewModel = ViewModelProviders.of(this).get(NewsOneViewModel.class);
        mReplyEd = (EditText) findViewById(R.id.reply_ed);
        mReplyBtn = (ImageView) findViewById(R.id.reply_btn);
        mReplyEd.clearFocus();
        rootLy = (LinearLayout) findViewById(R.id.root_ly);
    }

    @Override
    protected View getRootView() {
        return rootLy;
    }

    /**
     * The WebView is created in code and not added to a layout here; setDatas passes it to
     * NewsOneViewBinder. setMixedContentMode exists only from API 21, hence the version check, and
     * MIXED_CONTENT_ALWAYS_ALLOW lets an HTTPS page load HTTP resources.
     */
    private void initWebView() {
        webView = new WebView(this);
        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setBlockNetworkImage(false);
        s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        if (Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.LOLLIPOP) {
            s.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    @Override
    protected void initEvent() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mReplyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or whitespace-only text shows a hint toast and skips the login check.
                if(mReplyEd.getText().toString().trim().isEmpty()){
                    ToastUtils.showShort("说两句~");
                    return;
                }

                // Passes this activity both as the context and as the Action; the reply itself is
                // sent from call().
                CheckValid.CheckLogin(NewsOneActvity.this,NewsOneActvity.this);
            }
        });
    }

    @Override
    public void call() {
        newsOneViewModel.doReply("", id_2, mReplyEd.getText().toString().trim(), new IResponseCallBack<ReplyNews>() {
            @Override
            public void onSuccsess(ReplyNews replyNews) {
                KeyboardUtils.hideSoftInput(mReplyEd);
                mReplyEd.setText("");
                doRefeshData();
            }

            @Override
            public void onFailed(String msg) {
                doRefeshData();
            }
        });
    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        KeyboardUtils.hideSoftInput(this);
        // setDatas passes this webView to NewsOneViewBinder, so it needs to exist before the first
        // refresh chain finishes.
        initWebView();
    }

    @Override
    protected void onPostResume() {
        // Refreshes on every return to the foreground, including the first time the activity is
        // shown.
        super.onPostResume();
        doRefeshData();
    }

    // 刷新数据
    private void doRefeshData(){
        // Starts the chain: the article's data sets the title and becomes newsInfo for setDatas,
        // and only then are the replies requested.
        newsOneViewModel.getNewsOne(id_2, new ILoadData() {
            @Override
            public void onInitData(String s) {
                newsOneBean = GsonUtils.getInstance().fromJson(s,NewsOneBean.class);
                newsInfo = newsOneBean.getData();
                mHeadTitle.setText(newsInfo.getTitle());
                // 将布局内容进行设置
                getReplyList();
            }
        });
    }

    private void getReplyList(){
        currentPage = 1;
        newsOneViewModel.getReply(id_2, "", currentPage, new ILoadData() {
            @Override
            public void onInitData(String s) {
                newsReplyBean = GsonUtils.getInstance().fromJson(s,NewsReplyBean.class);
                selfArrBean = newsReplyBean.getData().getSelfArr();
                // A null or empty list leaves otherNewsReplyBeans as it was; only a non-empty list
                // replaces it.
                if(null != newsReplyBean.getData().getList() && !newsReplyBean.getData().getList().isEmpty()){
                    otherNewsReplyBeans.clear();
                    otherNewsReplyBeans.addAll(newsReplyBean.getData().getList());
                }
                // Called whatever the reply list held, so setDatas always runs once the
                // recommendations arrive.
                getNewsList();
            }
        });
    }

    private void getNewsList(){
        newsOneViewModel.getRecommendNewsList(new ILoadData() {
            @Override
            public void onInitData(String s) {
                newsBean = GsonUtils.getInstance().fromJson(s,NewsBean.class);
                // A null list keeps the previous recommendations, while an empty list replaces
                // them with nothing.
                if(null != newsBean.getData().getList()){
                    newsList.clear();
                    newsList.addAll(newsBean.getData().getList());
                }
                setDatas();
            }
        });
    }

    /**
     * Builds the rows in a fixed order: the article, then the own reply, then others' replies,
     * then recommended news. The own reply is added only when selfArr is present with a non-null
     * id, so when it is absent the later rows move up by one. Each call creates a new adapter and
     * new binders.
     */
    private void setDatas(){
        // 开始界面展开
        Items items = new Items();
        items.add(new NewsOne(newsInfo));
        if(null != selfArrBean && null != selfArrBean.getId())
            items.add(new MineReply(selfArrBean));
        items.add(new OtherNewsReply(otherNewsReplyBeans));
        items.add(new OtherNews(newsList));
        adapter = new MultiTypeAdapter();
        newsOneViewBinder = new NewsOneViewBinder(this,webView);
        newsOneViewBinder.setCallBack(new PostCallBack() {
            @Override
            public void onSuccess(int index, int state, String fun) {
                // Stores the new follow state on newsInfo and redraws the row at index, the
                // position the binder reports; the article row is always at position 0.
                newsInfo.setIs_follow(state);
                adapter.notifyItemChanged(index);
            }
        });
        newsOneViewBinder.setShareCallBack(new ShareCallBack() {
            @Override
            public void doShare(String shareUr, String imgUrl, String title, String content) {
                NewsOneActvity.this.doShare(shareUr,imgUrl,title,content);
            }
        });
        mineReplyViewBinder = new MineReplyViewBinder();
        // Any action reported from the own-reply row reruns the whole refresh chain rather than
        // updating that single row.
        mineReplyViewBinder.setActionCallBack(new ActionCallBack() {
            @Override
            public void onSuccess(int position, String event) {
                doRefeshData();
            }
        });
        otherNewsReplyViewBinder = new OtherNewsReplyViewBinder(this);
        adapter.register(NewsOne.class, newsOneViewBinder);
        adapter.register(MineReply.class,mineReplyViewBinder);
        adapter.register(OtherNewsReply.class,otherNewsReplyViewBinder);
        adapter.register(OtherNews.class,new OtherNewsViewBinder());
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter.setItems(items);
        mRecyclerview.setAdapter(adapter);
    }

    /**
     * 集成分享页面
     *
     * @param shareUr
     * @param imgUrl
     * @param title
     * @param content
     */
    private void doShare(String shareUr, String imgUrl, String title, String content) {
        // Hands the share to UmengShareUtils and shows a toast for success, failure or cancel;
        // starting a share does nothing here.
        UmengShareUtils.doShare(this, shareUr, imgUrl, title, content, new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                ToastUtils.showShort("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                throwable.printStackTrace();
                ToastUtils.showShort("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtils.showShort("取消分享");
            }

            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }
        });
    }

}
