/*
 * Shows a paged list of news search results for one keyword inside a pull-to-refresh layout.
 * viewCreated reads the keyword from the arguments, gets the NewsViewModel and builds the status
 * view and the list; subScribUI then runs the first search. doSearch starts again at page 1 and
 * replaces the list, while loadMore asks for currentPage + 1 and appends to it, so both share
 * listBeans, currentPage and keyword. The status view hides the refresh layout in every state
 * except content.
 */
package com.solrinix.community.search.fg;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.decoration.impl.LinearDecoration;
import cn.solneza.bizlib.statusview.CustomStatusView;
import cn.solneza.bizlib.statusview.StatusViewListener;
import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.ILoadData;

import com.solrinix.community.R;
import com.solrinix.community.action.HtmlTextStub;
import com.solrinix.community.action.RouterAction;
import com.solrinix.community.pojo.search.NewsBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;
import org.solrinix.simpleview.view.NormalFragment;

public class NewsContent extends NormalFragment {

    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRecyclerview;

    NewsViewModel newsViewModel;
    private CustomStatusView customStatusView;
    /**
     * Starts empty; it is replaced by the "keyword" argument and by each doSearch call, and
     * refresh, retry and load-more all reuse it.
     */
    String keyword="";
    NewsBean newsBean;

    private CommonAdapter adapter;

    /**
     * Highest page already shown. loadMore only raises it after a non-empty page arrives, so a
     * page that comes back empty is asked for again on the next load-more.
     */
    private int currentPage = 1;

    /**
     * The adapter is given this same list, so it is changed in place and then followed by a notify
     * call rather than replaced.
     */
    List<NewsBean.DataBean.ListBean> listBeans = new ArrayList<>();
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

        // Arguments may be missing; the keyword keeps its default unless the bundle holds a
        // "keyword" entry.
        Bundle bundle = getArguments();
        if (bundle != null){
            if (bundle.containsKey("keyword")){
                keyword = bundle.getString("keyword");
            }
        }

        // The view model is scoped to this fragment, so it must exist before doSearch, which does
        // nothing while it is null.
        newsViewModel = ViewModelProviders.of(this).get(NewsViewModel.class);

        initStatusView(rootView);
        initRecyclerView();
    }

    private void initStatusView(View rootView) {
        // Loading, retry, setting and empty all hide the refresh layout; only content shows it,
        // and the retry click searches again with the stored keyword.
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
        // Each row loads the image with option type 0, renders the title as HTML and shows the
        // date; a tap opens the news item through RouterAction with the item's id.
        adapter = new CommonAdapter<NewsBean.DataBean.ListBean>(getActivity(), R.layout.com_vh_search_itemnews,listBeans) {

            @Override
            protected void convert(ViewHolder holder, NewsBean.DataBean.ListBean listBean, int position) {
                ImageView imageView = holder.getView(R.id.album);
                TextView title = holder.getView(R.id.title_tv);
                TextView time = holder.getView(R.id.time);

                ImageLoaderUtils.getmIntance().loadImage(listBean.getShow_img(),imageView,new ImgParams.Builder().setOptiontype(0).build());
                HtmlTextStub.setHtmlText(listBean.getTitle(),title);
                time.setText(listBean.getCdate());

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterAction.route2News(mContext,listBean.getId());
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
         // The first search runs here, after viewCreated has set up the view model, status view
         // and adapter it relies on.
         doSearch(keyword);
    }

    public void doSearch(String keyword){
        // When called before viewCreated, the call is dropped and the keyword is not stored
        // either.
        if (newsViewModel == null){
            return;
        }
        this.keyword = keyword;
        // Resetting to 1 makes the next loadMore ask for page 2.
        currentPage = 1;
        newsViewModel.doSearchNewsList(keyword, currentPage, new ILoadData() {
            @Override
            public void onInitData(String status) {
                newsBean = GsonUtils.getInstance().fromJson(status,NewsBean.class);
                // A non-empty list replaces the rows and shows content. An empty list shows the
                // empty state and leaves the old rows hidden behind it. A null list changes
                // nothing. For example, a refresh that returns 0 items switches to the empty
                // state.
                if (newsBean.getData().getList()!= null && !newsBean.getData().getList().isEmpty()){
                    customStatusView.showContent();
                    listBeans.clear();
                    listBeans.addAll(newsBean.getData().getList());
                    adapter.notifyDataSetChanged();
                }else if (newsBean.getData().getList()!= null && newsBean.getData().getList().isEmpty()){
                    customStatusView.showEmpty();
                }
            }
        });
    }

    public void loadMore(String keyword){
        // currentPage is not changed yet: with currentPage 3 this asks for page 4, and currentPage
        // becomes 4 only if that page has items.
        int nextPage = currentPage + 1;
        newsViewModel.doSearchNewsList(keyword, nextPage, new ILoadData() {
            @Override
            public void onInitData(String status) {
                // Called before parsing so the footer stops even when the page is empty.
                mSmartLayout.finishLoadMore();
                newsBean = GsonUtils.getInstance().fromJson(status,NewsBean.class);
                if (newsBean.getData().getList() != null && !newsBean.getData().getList().isEmpty()) {
                    listBeans.addAll(newsBean.getData().getList());
                    currentPage++;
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
                loadMore(keyword);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The header is closed after a 600 ms delay whatever the request's result, and the
                // search then starts again from page 1.
                refreshLayout.finishRefresh(600);
                doSearch(keyword);
            }
        });
    }
}
