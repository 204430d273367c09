/*
 * Fragment that lists search results for one content type, which it reads from its arguments, in a
 * multi-type RecyclerView filled by a delegate looked up from SearchTypeItemPoolManager.
 * subScribUI builds the list first and then observes the activity-scoped SearchKeyVM, so every new
 * key reloads page 1. Pull-to-refresh, retry and the RefreshData event also reload page 1, while
 * load-more asks for the next page. updataSearchContent sends each request through
 * SearchKeyVM.doSearch, then passes page 1 results to checkDataValid and setUpData and later pages
 * to loadMore. The fragment owns the items list, but the delegate fills it, and it must first
 * receive it through onInitMutiType.
 */
package cn.solneza.com.version3.search.fg.content;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.event.RefreshData;
import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.R;
import cn.solneza.com.version3.pojo.SearchContentData;
import cn.solneza.com.version3.search.SearchKeyVM;
import cn.solneza.com.version3.search.fg.content.delegation.SearchTypeItemPoolManager;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.solrinix.simpleview.view.NormalFragment;

public class MultyContentFg extends  NormalFragment{
    /**
     * Argument key: NewInstance writes the type under it and viewCreated reads it back.
     */
    private static final String TYPE = "type";
    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRecyclerview;
    /**
     * Stays "" when no type argument was passed, and "" is then the key used for the delegate
     * lookup.
     */
    private String mType = "";

    private SearchKeyVM searchKeyVM;
    /**
     * Last page that loaded successfully; load-more requests this plus one and only advances it on
     * success.
     */
    private int mCurrentPage = 1;
    private String mKey = "";
    /**
     * Shared with the adapter through setItems and changed in place by the delegate, so this same
     * instance must be kept.
     */
    Items items = new Items();
    MultiTypeAdapter adapter;
    public static MultyContentFg NewInstance(String type){
        Bundle bundle = new Bundle();
        MultyContentFg fg = new MultyContentFg();
        bundle.putString(TYPE,type);
        fg.setArguments(bundle);
        return  fg;
    }

    @Override
    protected void viewCreated(View root, Bundle savedInstanceState) {
        mSmartLayout = (SmartRefreshLayout) root.findViewById(R.id.smart_layout);
        mRecyclerview = (RecyclerView) root.findViewById(R.id.recyclerview);
        if(getArguments() != null && getArguments().containsKey(TYPE)){
            mType = getArguments().getString(TYPE);
        }
        // The "all" view shows only a capped preview per section, and its delegate's
        // onLoadMoreData does nothing, so paging is switched off.
        if(mType.equalsIgnoreCase("all")){
            mSmartLayout.setEnableLoadMore(false);
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.search_content_multy_fg;
    }

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        // The adapter must have its binders and items before the observer below can deliver the
        // first search result.
        initRecyclerView();
        if(getActivity() != null) {
            // Scoped to the activity, so the key is shared with anything else in that activity
            // that holds this ViewModel.
            searchKeyVM = ViewModelProviders.of(getActivity()).get(SearchKeyVM.class);
            searchKeyVM.getSearchKey().observe(getViewLifecycleOwner(), new Observer<String>() {
                @Override
                public void onChanged(@Nullable String key) {
                    mKey = key;
                    // The assignment resets the page to 1 and passes 1 in one step, so a new key
                    // always starts from the first page.
                    updataSearchContent(mCurrentPage = 1);
                }
            });
        }
    }
    @Override
    protected void onLoadRetry() {
        showLoading();
        mCurrentPage = 1;
        updataSearchContent(mCurrentPage);
    }
    @Override
    protected void initEvent() {
        mSmartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, with mCurrentPage at 2 this asks for page 3; mCurrentPage stays 2
                // until onSuccsess stores 3, so a failed call asks for page 3 again next time.
                updataSearchContent(mCurrentPage + 1);
                // The footer is closed 200 ms after the request is sent, without waiting for the
                // response.
                refreshLayout.finishLoadMore(200);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                updataSearchContent(mCurrentPage = 1);
                refreshLayout.finishRefresh(200);
            }
        });
    }

    /**
     * page is final so the callback can tell a first load (empty check and full rebuild) from an
     * appended page.
     */
    private void updataSearchContent(final int page){
        searchKeyVM.doSearch(mType, mKey, page, new IResponseCallBack<SearchContentData>() {
            @Override
            public void onSuccsess(SearchContentData data) {
                if(page == 1) {
                    checkDataValid(data);
                    setUpData(data);
                }else{
                    mCurrentPage = page;
                    loadMore(data);
                }
            }

            @Override
            public void onFailed(String message) {
                if(page == 1) {
                    // Clears the loading state so a failed first load doesn't leave the spinner
                    // up; the toast is shown for a failure on any page.
                    showLoadSuccess();
                }
                ToastUtils.showShort(message);
            }
        });
    }

    /**
     * Shows content first, then switches to the empty view only when every list this type displays
     * is empty; for "all" all four must be empty. The type is compared ignoring case, and any type
     * other than the five named never reaches showEmpty.
     */
    private void checkDataValid(SearchContentData data){
        showLoadSuccess();
        if(mType.equalsIgnoreCase("all")){
            if(data.getData().getMajor().getList().isEmpty() &&
                    data.getData().getMooc().getList().isEmpty() &&
                    data.getData().getSns().getList().isEmpty() &&
                    data.getData().getNews().getList().isEmpty()){
                showEmpty();
            }
        }else if(mType.equalsIgnoreCase("major")) {
            if(data.getData().getMajor().getList().isEmpty()){
                showEmpty();
            }
        }else if(mType.equalsIgnoreCase("mooc")) {
            if(data.getData().getMooc().getList().isEmpty()){
                showEmpty();
            }
        }else if(mType.equalsIgnoreCase("sns")) {
            if(data.getData().getSns().getList().isEmpty()){
                showEmpty();
            }
        }else if(mType.equalsIgnoreCase("news")) {
            if(data.getData().getNews().getList().isEmpty()){
                showEmpty();
            }
        }
    }
    /**
     * If no delegate is registered for mType, getSearchItemAction throws; the exception is printed
     * and the list keeps its old rows.
     */
    private void setUpData(SearchContentData data){
        try {
            SearchTypeItemPoolManager.getInstance().
                    getSearchItemAction(mType).onInitMutiTypeView(data.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadMore(SearchContentData data){
        try {
            SearchTypeItemPoolManager.getInstance().
                    getSearchItemAction(mType).onLoadMoreData(data.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads page 1 on the main thread when a RefreshData event arrives, such as the one the post
     * delegates send from call().
     */
    @Subscribe(priority = 5,threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshData refreshData){
        mCurrentPage = 1;
        updataSearchContent(mCurrentPage);
    }
    private void initRecyclerView(){
        // A fresh adapter per call; the delegate registers its binders on it and keeps references
        // to it and to items for later updates.
        adapter = new MultiTypeAdapter();
        try {
            SearchTypeItemPoolManager.getInstance().
                    getSearchItemAction(mType).onInitMutiType(mType,items,adapter,getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }

        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Called after the delegate has registered its binders, so every row type it adds can be
        // bound.
        adapter.setItems(items);
        mRecyclerview.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
