/*
 * Shows a paged, pull-to-refresh list of the non-post entries returned by the view model's
 * getBangAct, each as a BangLive row. subScribUI gets the fragment-scoped view model and loads
 * page 1, and the listener set in initEvent calls doRefresh or doLoadMore. Their success callbacks
 * store the response in bangHomeBean and pass a tag to onSuccess. A refresh replaces listBeans and
 * rebuilds the adapter in initDatas; a load-more appends to listBeans and items and notifies the
 * adapter. listBeans keeps every entry, post ones included, while items holds only the rest, so an
 * index in one need not match the other.
 */
package com.solrinix.community.bigbang.bangdetail.fg;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.community.R;
import com.solrinix.community.bigbang.bangdetail.BigBangDetailViewModel;
import com.solrinix.community.bigbang.bangdetail.fg.muilty.BangLive;
import com.solrinix.community.bigbang.bangdetail.fg.muilty.BangLiveViewBinder;
import com.solrinix.community.inter.IResponseCallBack;
import com.solrinix.community.pojo.bigbang.bang.BangHomeBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.solrinix.simpleview.view.NormalFragment;

/**
 * 大神局 - 大神直播
 */

public class BangLiveFg extends NormalFragment {
    private MultiTypeAdapter adapter;
    //大神直播
    private RecyclerView mRecyclerview;

    BigBangDetailViewModel bigBangViewModel;

    /**
     * Last response, set by each success callback just before onSuccess reads it.
     */
    BangHomeBean bangHomeBean;
    //刷新与加载控件
    private SmartRefreshLayout mSmartLayout;

    Items items  = new Items();
    /**
     * Null until the first refresh with entries; a load-more before then adds to items without any
     * notify.
     */
    MultiTypeAdapter itemTypeAdapter;
    private BangLiveViewBinder bangLiveViewBinder;
    /**
     * Last page that returned entries; doRefresh sets it to 1 as it sends the request, and each
     * non-empty load-more page raises it by one.
     */
    private int currentPage;
    /**
     * Every entry loaded so far, post ones included, even though only non-post ones become rows.
     */
    List<BangHomeBean.DataBean.ListBean> listBeans = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.com_fg_bangdetail_home;
    }

    @Override
    protected void initView(View mRoot, Bundle saveInstance) {

    }

    @Override
    protected void viewCreated(View mRoot, Bundle saveInsatnce) {
        mSmartLayout = (SmartRefreshLayout) mRoot.findViewById(R.id.smartLayout);
        mRecyclerview = (RecyclerView) mRoot.findViewById(R.id.recyclerview);
    }

    @Override
    protected void subScribUI(Bundle mSavedInstance) {
        bigBangViewModel = ViewModelProviders.of(this).get(BigBangDetailViewModel.class);
        doRefresh();
    }
    //事件
    @Override
    protected void initEvent() {
        mSmartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Closes the indicator at once, while refresh below waits 600 ms; neither waits
                // for the request to finish.
                refreshLayout.finishLoadMore();
                doLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                refreshLayout.finishRefresh(600);
                doRefresh();
            }
        });
    }

    private void doLoadMore() {

        // Example: after a refresh currentPage is 1, so page 2 is requested; currentPage becomes 2
        // only if that page has entries.
        bigBangViewModel.getBangAct(currentPage+1, new IResponseCallBack<BangHomeBean>() {
            @Override
            public void onSuccsess(BangHomeBean data) {
                bangHomeBean = data;
                onSuccess("more");
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }
    public void doRefresh(){
        // The assignment runs before the call, so page 1 is both stored and requested, even if the
        // request then fails.
        bigBangViewModel.getBangAct(currentPage = 1, new IResponseCallBack<BangHomeBean>() {
            @Override
            public void onSuccsess(BangHomeBean data) {
                bangHomeBean = data;
                onSuccess("");
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    /**
     * substaus "more" (in any case) appends a page; any other value replaces the list. A null or
     * empty list changes nothing, so the old rows stay.
     */
    protected void onSuccess(String substaus) {
        if (substaus.equalsIgnoreCase("more")) {
            if (bangHomeBean.getData().getList()!=null
                    &&!bangHomeBean.getData().getList().isEmpty()) {
                currentPage ++ ;
                // The new page starts at originSize in listBeans, so originSize+i matches index i
                // of the response.
                int originSize = listBeans.size();
                listBeans.addAll(bangHomeBean.getData().getList());
                for (int i = 0;i<bangHomeBean.getData().getList().size();i++){
                    // An entry whose obj_type is "post" in any case stays in listBeans but gets no
                    // row; null and all other values are shown.
                    if (!"post".equalsIgnoreCase(bangHomeBean.getData().getList().get(i).getObj_type())) {
                        //直播类型就用直播类型
                        items.add(new BangLive(listBeans.get(originSize+i)));
                    }
                }

                if (itemTypeAdapter!=null)
                    itemTypeAdapter.notifyDataSetChanged();
            }
        }else {
            if (bangHomeBean.getData().getList()!=null&&
                    !bangHomeBean.getData().getList().isEmpty()) {
                listBeans.clear();
                listBeans.addAll(bangHomeBean.getData().getList());
                //添加数据
                initDatas();
            }
        }
    }

    /**
     * Each refresh builds a new adapter and binder and registers only BangLive, the one row type
     * added here; it needs mRecyclerview from viewCreated.
     */
    private void initDatas() {
        items.clear();
        for (int i = 0;i<listBeans.size();i++) {
            if (!"post".equalsIgnoreCase(listBeans.get(i).getObj_type())) {
                items.add(new BangLive(listBeans.get(i)));
            }
        }
        itemTypeAdapter = new MultiTypeAdapter();
        bangLiveViewBinder = new BangLiveViewBinder();
        itemTypeAdapter.register(BangLive.class,bangLiveViewBinder);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,false));
        itemTypeAdapter.setItems(items);
        mRecyclerview.setAdapter(itemTypeAdapter);
    }
}
