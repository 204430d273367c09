/*
 * A fragment that shows a news feed in a pull-to-refresh list: one banner row followed by content
 * entries. A refresh resets to page 1 and fetches the banner through the view model. When the
 * banner arrives, onSuccess fetches the first content page, and initDatas rebuilds the list and
 * adapter from scratch. Load-more fetches the next page and appends it to the shared lists
 * barListBeans, contentBeans and items; it does nothing until a refresh has built the adapter. The
 * fragment also receives OpenNews events from EventBus and shows a web view dialog for the event's
 * URL.
 */
package com.solrinix.community.news;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.ILoadData;

import com.solrinix.community.R;
import com.solrinix.community.dialog.WebViewFgDialog;
import com.solrinix.community.event.OpenNews;
import com.solrinix.community.news.mulity.NewsBanner;
import com.solrinix.community.news.mulity.NewsBannerViewBinder;
import com.solrinix.community.news.mulity.NewsContent;
import com.solrinix.community.news.mulity.NewsContentViewBinder;
import com.solrinix.community.news.vm.NewsViewModel;
import com.solrinix.community.pojo.news.NewsBannerBeanV2;
import com.solrinix.community.pojo.search.NewsBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.solrinix.simpleview.view.NormalFragment;

@Deprecated
public class NewsFg extends NormalFragment {

    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRecyclerview;
    NewsViewModel newsViewModel;
    NewsBannerBeanV2 newsBanner;
    // 内容
    NewsBean newsBean;

    private MultiTypeAdapter adapter;

    /**
     * Number of the last content page added to the list; doRefresh resets it to 1, and loadMore
     * raises it only after it appends a non-empty, current page.
     */
    private int currentPage = 1;

    List<NewsBannerBeanV2.DataBean> barListBeans = new ArrayList<>();
    List<NewsBean.DataBean.ListBean> contentBeans = new ArrayList<>();

    /**
     * Holds one NewsBanner at index 0 followed by one NewsContent for each entry of contentBeans,
     * in the same order; the adapter shows this list directly.
     */
    Items items = new Items();

    @Override
    protected int getLayoutId() {
        return R.layout.fg_chome_news;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void viewCreated(View mView, Bundle savedInstanceState) {
        mSmartLayout = mView.findViewById(R.id.smartLayout);
        mSmartLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mSmartLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        mRecyclerview = mView.findViewById(R.id.recyclerview);

        newsViewModel = ViewModelProviders.of(this).get(NewsViewModel.class);
        // The isRegistered check stops a repeated call from registering the same subscriber twice,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        // The first load uses the same path as a pull-to-refresh.
        doRefresh();
    }

    WebViewFgDialog webViewFgDialog;

    /**
     * Priority 1 delivers the event here before subscribers with the default priority 0. At most
     * one dialog is open at a time: an event that arrives while the dialog is showing is dropped,
     * and onDissmiss clears the field so the next event can open a new dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void OpenNews(OpenNews openNews) {
        if (webViewFgDialog == null) {
            webViewFgDialog = new WebViewFgDialog();
            Bundle mBundle = new Bundle();
            mBundle.putString("url", openNews.getUrl());
            webViewFgDialog.setArguments(mBundle);
            webViewFgDialog.show(getActivity().getSupportFragmentManager(), "link");
            webViewFgDialog.setActionCallBack(new WebViewFgDialog.ActionCallBack() {
                @Override
                public void onDissmiss() {
                    webViewFgDialog = null;
                }
            });
        }
    }

    // 下载刷新
    private void doRefresh() {
        // The content request is not made here: it starts only when the banner result reaches
        // onSuccess("banner").
        currentPage = 1;
        // 获取banner
        newsViewModel.getPostData(currentPage).observe(this, new Observer<NewsBannerBeanV2>() {
            @Override
            public void onChanged(@Nullable NewsBannerBeanV2 newsBannerBeanV2) {
                newsBanner = newsBannerBeanV2;
                onSuccess("banner");
            }
        });
    }

    private void loadMore() {
        if (adapter == null) {
            return;
        }
        // index is captured before the request so the callback can tell whether currentPage moved
        // meanwhile. For example, with currentPage 2 this requests page 3; if a refresh resets
        // currentPage to 1 before the response arrives, 3 != 2 and the response is dropped.
        int index = currentPage + 1;
        newsViewModel.getNewLsit(index, new ILoadData() {
            @Override
            public void onInitData(String s) {
                newsBean = GsonUtils.getInstance().fromJson(s, NewsBean.class);
                // A response for a page that is no longer the next one is ignored.
                if (index == currentPage + 1 &&
                        null != newsBean.getData().getList() && !newsBean.getData().getList().isEmpty()) {
                    // Position in contentBeans where the new entries start; with 10 entries
                    // already present and 5 new ones, items receives contentBeans[10] to
                    // contentBeans[14].
                    int locationIndex = contentBeans.size();
                    contentBeans.addAll(newsBean.getData().getList());

                    for (int i = 0; i < newsBean.getData().getList().size(); i++) {
                        items.add(new NewsContent(contentBeans.get(locationIndex + i)));
                    }

                    // adapter is created in initDatas, and loadMore returns early until a refresh
                    // has built the list.
                    adapter.notifyDataSetChanged();
                    // The page advances only here, so an empty or stale response leaves the next
                    // load-more asking for the same page.
                    currentPage += 1;
                }
            }
        });
    }

    @Override
    protected void initEvent() {
        mSmartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The argument is a delay in milliseconds, so the loading indicator closes after
                // 600 ms whether or not the request has finished.
                refreshLayout.finishLoadMore(600);
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(600);
                doRefresh();
            }
        });
    }

    /**
     * Dispatches on a tag string, and only "banner" is handled. When the banner data is non-null,
     * the banner list is replaced and content page currentPage is requested; a non-null list then
     * replaces contentBeans and rebuilds the view. Null banner data leaves the list unchanged and
     * fetches no content.
     */
    protected void onSuccess(String s) {
        switch (s) {
            case "banner":
                if (newsBanner.getData() != null) {
                    barListBeans.clear();
                    barListBeans.addAll(newsBanner.getData());
                    // 获取内容信息
                    newsViewModel.getNewLsit(currentPage, new ILoadData() {
                        @Override
                        public void onInitData(String s) {
                            newsBean = GsonUtils.getInstance().fromJson(s, NewsBean.class);
                            if (null != newsBean.getData().getList()) {
                                contentBeans.clear();
                                contentBeans.addAll(newsBean.getData().getList());
                                initDatas();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
                break;
            default:

                break;
        }
    }

    /**
     * Each call creates a new adapter and layout manager and replaces the previous ones; loadMore
     * depends on adapter being non-null after the first call.
     */
    private void initDatas() {
        // 界面铺开
        items.clear();
        items.add(new NewsBanner(barListBeans));
        for (int i = 0; i < contentBeans.size(); i++) {
            items.add(new NewsContent(contentBeans.get(i)));
        }
        adapter = new MultiTypeAdapter();
        adapter.register(NewsBanner.class, new NewsBannerViewBinder(getActivity()));
        adapter.register(NewsContent.class, new NewsContentViewBinder());
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter.setItems(items);
        mRecyclerview.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in viewCreated, so the destroyed fragment stops receiving
        // OpenNews events.
        EventBus.getDefault().unregister(this);
    }
}
