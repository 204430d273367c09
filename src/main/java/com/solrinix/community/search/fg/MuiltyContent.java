/*
 * Shows the combined search result as three adapter rows, one each for circles, posts and news.
 * doSearch asks MuiltyViewModel for type "all" and copies each returned section into its own list.
 * initDatas then rebuilds the MultiTypeAdapter with one binder per row. Each binder's load-more
 * action asks the host, through pageChangeCallBack, to switch to the matching tab. Follow and like
 * results are written back into the section lists. Pull-to-refresh repeats the search, and
 * load-more is disabled.
 */
package com.solrinix.community.search.fg;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.ILoadData;

import com.solrinix.community.R;
import com.solrinix.community.action.LoadMoreCallBack;
import com.solrinix.community.action.PostCallBack;
import com.solrinix.community.action.SearchPostCallBack;
import com.solrinix.community.action.ViewPageChangeCallBack;
import com.solrinix.community.pojo.search.SearchResult;
import com.solrinix.community.search.fg.muiltytype.CircleType;
import com.solrinix.community.search.fg.muiltytype.CircleTypeViewBinder;
import com.solrinix.community.search.fg.muiltytype.NewsType;
import com.solrinix.community.search.fg.muiltytype.NewsTypeViewBinder;
import com.solrinix.community.search.fg.muiltytype.PostType;
import com.solrinix.community.search.fg.muiltytype.PostTypeViewBinder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.solrinix.simpleview.view.NormalFragment;

public class MuiltyContent extends NormalFragment {
    String keyword = "";
    MuiltyViewModel muiltyViewModel;
    SearchResult searchResult;
    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRecyclerview;
    private MultiTypeAdapter adapter;
    /**
     * The three section lists are filled in place; each row type is built from one of them.
     */
    List<SearchResult.DataBean.BarListBean.ListBean> barListBeans = new ArrayList<>();
    List<SearchResult.DataBean.PostListBean.ListBeanX> postListBeans = new ArrayList<>();
    List<SearchResult.DataBean.NewsListBean.ListBeanXX> newsListBeans = new ArrayList<>();
    CircleTypeViewBinder circleTypeViewBinder;
    PostTypeViewBinder postTypeViewBinder;
    NewsTypeViewBinder newsTypeViewBinder;
    /**
     * Set by the host activity; without it the load-more actions do nothing.
     */
    ViewPageChangeCallBack pageChangeCallBack;

    @Override
    protected int getLayoutId() {
        return R.layout.com_search_fg_muiltycontent;
    }

    @Override
    protected void viewCreated(View view, Bundle savedInstanceState) {
        mSmartLayout = (SmartRefreshLayout) view.findViewById(R.id.smartLayout);
        mRecyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        mSmartLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        // Only pull-to-refresh is offered here; more results come from switching tabs.
        mSmartLayout.setEnableLoadMore(false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("keyword")) {
                keyword = arguments.getString("keyword");
            }
        }
        // Scoped to this fragment, unlike the activity-scoped ViewModel in CircleContent. It is
        // set at the end of viewCreated, and doSearch does nothing before that.
        muiltyViewModel = ViewModelProviders.of(this).get(MuiltyViewModel.class);

    }

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        doSearch(keyword);
    }

    public void doSearch(String keyword) {
        if (muiltyViewModel == null) {
            return;
        }
        this.keyword = keyword;
        muiltyViewModel.doSearch("all", keyword, new ILoadData() {
            @Override
            public void onInitData(String data) {
                searchResult = GsonUtils.getInstance().fromJson(data, SearchResult.class);
                // The circle section is refreshed when its bar list object is present, while posts
                // and news are refreshed when their inner list is present. A section that fails
                // its check keeps its previous entries.
                if (searchResult.getData().getBarList() != null) {
                    barListBeans.clear();
                    barListBeans.addAll(searchResult.getData().getBarList().getList());
                }
                if (searchResult.getData().getPostList().getList() != null) {
                    postListBeans.clear();
                    postListBeans.addAll(searchResult.getData().getPostList().getList());

                }
                if (searchResult.getData().getNewsList().getList() != null) {
                    newsListBeans.clear();
                    newsListBeans.addAll(searchResult.getData().getNewsList().getList());
                }
                // Rebuilds the adapter on every response, even if no section changed.
                initDatas();
            }
        });
    }

    private void initDatas() {
        // The rows are fixed at three in this order, so the circle row is adapter position 0.
        Items items = new Items();
        items.add(new CircleType(barListBeans));
        items.add(new PostType(postListBeans));
        items.add(new NewsType(newsListBeans));
        // A new adapter and new binders are made on every search, and each binder gets the keyword
        // current at that time.
        adapter = new MultiTypeAdapter();
        circleTypeViewBinder = new CircleTypeViewBinder(keyword);
        circleTypeViewBinder.setLoadMoreCallBack(new LoadMoreCallBack() {
            @Override
            public void onLoadMore() {
                if (pageChangeCallBack != null) {
                    // Page indexes 1, 2 and 3 match the order in which the host activity adds the
                    // circle, post and news tabs.
                    pageChangeCallBack.onPageChange(1);
                }
            }
        });
        circleTypeViewBinder.setCallBack(new PostCallBack() {
            @Override
            public void onSuccess(int pos, int status, String result) {
                if (barListBeans.size() < 1) {
                    // pos indexes barListBeans; all circles share row 0, so the whole circle row
                    // is redrawn.
                    barListBeans.get(pos).setIs_follow(status);
                    adapter.notifyItemChanged(0);
                } else {
                    barListBeans.get(pos).setIs_follow(status);
                    adapter.notifyItemChanged(0);
                }
            }
        });
        postTypeViewBinder = new PostTypeViewBinder(keyword);
        postTypeViewBinder.setLoadMoreCallBack(new LoadMoreCallBack() {
            @Override
            public void onLoadMore() {
                if (pageChangeCallBack != null) {
                    pageChangeCallBack.onPageChange(2);
                }
            }
        });
        postTypeViewBinder.setCallBack(new SearchPostCallBack() {
            @Override
            public void onSuccess(int pos, int actualPos, int status, String result) {

                // actualPos indexes postListBeans, while pos is the adapter row to redraw; the
                // result string becomes the like count.
                postListBeans.get(actualPos).setIs_like(status);
                postListBeans.get(actualPos).setNum_like(result);
                adapter.notifyItemChanged(pos);

            }
        });
        newsTypeViewBinder = new NewsTypeViewBinder(keyword);
        newsTypeViewBinder.setLoadMoreCallBack(new LoadMoreCallBack() {
            @Override
            public void onLoadMore() {
                if (pageChangeCallBack != null) {
                    pageChangeCallBack.onPageChange(3);
                }
            }
        });
        adapter.register(CircleType.class, circleTypeViewBinder);
        adapter.register(PostType.class, postTypeViewBinder);
        adapter.register(NewsType.class, newsTypeViewBinder);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Items are set before the adapter is attached, so the first layout already has all three
        // rows.
        adapter.setItems(items);
        mRecyclerview.setAdapter(adapter);
    }

    public void setPageChangeCallBack(ViewPageChangeCallBack callBack) {
        pageChangeCallBack = callBack;
    }

    @Override
    protected void initEvent() {
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The header closes after 600 ms; the search runs with the stored keyword and
                // rebuilds the adapter when its data returns.
                refreshlayout.finishRefresh(600);
                doSearch(keyword);
            }
        });
    }
}
