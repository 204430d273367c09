/*
 * Shows a news feed in one vertical list, with a banner block at the top followed by news items,
 * plus pull-to-refresh and load-more. A refresh resets to page 1 and observes the banner data from
 * NewsViewModel. When that data arrives, the first page of news is fetched and initDatas rebuilds
 * items and a new MultiTypeAdapter. Load-more works only once that adapter exists, and it appends
 * the next page to the same items list. An OpenNews event shows the news URL in a WebViewFgDialog,
 * one dialog at a time.
 */
package com.solrinix.community.version3;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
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

public class NewsFragment extends NormalFragment {

    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRecyclerview;

    private MultiTypeAdapter adapter;


    NewsViewModel newsViewModel;

    NewsBannerBeanV2 newsBanner;
    NewsBean newsBean;
    /**
     * The last page shown, counted from 1; doRefresh resets it, and loadMore advances it only
     * after a page has been appended.
     */
    private int currentPage = 1;
    /**
     * Non-null while a dialog is showing; its dismiss callback sets it back to null.
     */
    WebViewFgDialog webViewFgDialog;
    List<NewsBannerBeanV2.DataBean> barListBeans= new ArrayList<>();
    List<NewsBean.DataBean.ListBean> contentBeans = new ArrayList<>();

    /**
     * What the adapter displays: the banner entry at index 0 and then one NewsContent per element
     * of contentBeans, in the same order.
     */
    Items items = new Items();

    @Override
    protected int getLayoutId() {
        return R.layout.fg_chome_news;
    }

    @Override
    protected void viewCreated(View view, Bundle savedInstanceState) {
        mSmartLayout = (SmartRefreshLayout) view.findViewById(R.id.smartLayout);
        // The classic header and footer supply the pull-down and pull-up indicators.
        mSmartLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mSmartLayout.setRefreshFooter(new ClassicsFooter(getActivity()));

        mRecyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);


        newsViewModel = ViewModelProviders.of(this).get(NewsViewModel.class);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        doRefresh();
    }


    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void OpenNews(OpenNews news) {
        // Events that arrive while a dialog is already open are dropped, so only one web dialog
        // shows at a time.
        if (webViewFgDialog == null) {
            webViewFgDialog = new WebViewFgDialog();

            Bundle bundle = new Bundle();
            bundle.putString("url", news.getUrl());
            webViewFgDialog.setArguments(bundle);

            webViewFgDialog.show(getActivity().getSupportFragmentManager(), "link");

            // The callback is attached after show; clearing the field on dismiss lets the next
            // OpenNews event open a new dialog.
            webViewFgDialog.setActionCallBack(new WebViewFgDialog.ActionCallBack() {
                @Override
                public void onDissmiss() {
                    webViewFgDialog = null;
                }
            });
        }
    }


    private void doRefresh() {
        currentPage = 1;
        // Each value the LiveData emits stores the banner and then starts the news request for
        // currentPage, which is 1 at this point.
        newsViewModel.getPostData(currentPage).observe(this, new Observer<NewsBannerBeanV2>() {

            @Override
            public void onChanged(@Nullable NewsBannerBeanV2 newsBannerBean) {
                newsBanner = newsBannerBean;
                onSuccess("banner");
            }
        });
    }

    private void loadMore() {
        if (adapter == null) {
            return;
        }
        // The requested page is captured so the response can be checked against currentPage when
        // it arrives; with currentPage 2, for example, this asks for page 3.
        int pageCurrent = currentPage + 1;
        newsViewModel.getNewLsit(pageCurrent, new ILoadData() {
            @Override
            public void onInitData(String msg) {
                newsBean = GsonUtils.getInstance().fromJson(msg,
                        NewsBean.class);
                // A response for a page that is no longer the next one is ignored.
                if (pageCurrent == currentPage + 1 &&
                        newsBean.getData().getList() != null &&
                        !newsBean.getData().getList().isEmpty()) {

                    // New elements are wrapped starting from the old size; for example, 10
                    // existing entries plus 5 new ones wraps indices 10 to 14 and leaves the
                    // banner and the earlier items untouched.
                    int contentIndex = contentBeans.size();

                    contentBeans.addAll(newsBean.getData().getList());

                    for (int i = 0; i < newsBean.getData().getList().size(); i++) {
                        NewsContent newsContent = new NewsContent(contentBeans.get(
                                contentIndex + i));

                        items.add(newsContent);
                    }

                    // adapter is only created in initDatas, so paging waits until a refresh has
                    // created it.
                    adapter.notifyDataSetChanged();
                    // An empty page fails the check above and leaves currentPage unchanged, so the
                    // next pull asks for the same page again.
                    currentPage++;
                }
            }
        });
    }


    @Override
    protected void initEvent() {
        mSmartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The indicator is closed after 600 ms whatever the request's outcome; refresh
                // below does the same.
                refreshLayout.finishLoadMore(600);
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(600);
                doRefresh();
            }
        });
    }

    /**
     * Only the "banner" category is handled; any other value does nothing.
     */
    protected void onSuccess(String category) {
        switch (category) {
            case "banner":
                // Without banner data the news list is not requested, and the screen keeps its
                // current items.
                if (newsBanner.getData() != null) {
                    barListBeans.clear();
                    barListBeans.addAll(newsBanner.getData());
                    newsViewModel.getNewLsit(currentPage, new ILoadData() {
                        @Override
                        public void onInitData(String msg) {
                            newsBean = GsonUtils.getInstance().fromJson(msg,
                                    NewsBean.class);
                            // The first page replaces contentBeans entirely, and initDatas
                            // rebuilds items from it together with the newly stored banner list.
                            if (newsBean.getData().getList() != null) {
                                contentBeans.clear();
                                contentBeans.addAll(newsBean.getData().getList());
                                initDatas();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
                break;

        }
    }


    private void initDatas() {

        // items is cleared rather than replaced because loadMore appends to this same object.
        items.clear();

        items.add(new NewsBanner(barListBeans));
        for (int i = 0; i < contentBeans.size(); i++) {
            NewsContent newsContent = new NewsContent(contentBeans.get(i));
            items.add(newsContent);
        }

        // A new adapter is built on each refresh, and both item classes are registered before
        // items is attached so that each entry maps to its binder.
        adapter = new MultiTypeAdapter();
        adapter.register(NewsBanner.class, new NewsBannerViewBinder(getActivity()));
        adapter.register(NewsContent.class, new NewsContentViewBinder());
        mRecyclerview.setLayoutManager(new
                LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        adapter.setItems(items);
        mRecyclerview.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the guarded register call in viewCreated.
        EventBus.getDefault().unregister(this);
    }
}
