/*
 * Shows a paged, pull-to-refresh feed that mixes two row kinds in one RecyclerView. subScribUI
 * gets the fragment-scoped view model and starts a page-1 load, and the listener set in initEvent
 * calls doRefresh or loadMore. Their success callbacks store the response in bangHomeBean and pass
 * a tag to onSuccess. onSuccess either replaces listBeans and rebuilds the adapter through
 * initDatas, or appends a page to listBeans and items and notifies the existing adapter. listBeans
 * and items stay in the same order, one row per entry, and a like callback from a post row uses
 * the position it reports as an index into both.
 */
package com.solrinix.community.bigbang.bangdetail.fg;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.community.R;
import com.solrinix.community.action.PostCallBackV2;
import com.solrinix.community.bigbang.bangdetail.BigBangDetailViewModel;
import com.solrinix.community.bigbang.bangdetail.fg.muilty.BangLive;
import com.solrinix.community.bigbang.bangdetail.fg.muilty.BangLiveViewBinder;
import com.solrinix.community.forum.mulity.RecommendPost;
import com.solrinix.community.forum.mulity.RecommendPostViewBinder;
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
 * 大神局 home
 */
public class BangDetailHomefg extends NormalFragment {

    BigBangDetailViewModel bigBangDetailViewModel;

    /**
     * Last response; each success callback sets it just before calling onSuccess, which reads it
     * from this field rather than from an argument.
     */
    BangHomeBean bangHomeBean;
    Items items = new Items();
    /**
     * Null until the first refresh returns entries, so a load-more before then fills items without
     * notifying anything.
     */
    MultiTypeAdapter itemTypeAdapter;

    BangLiveViewBinder bangLiveViewBinder;

    RecommendPostViewBinder recommendPostViewBinder;
    //刷新与加载控件
    private SmartRefreshLayout mSmartLayout;
    //大神列表
    private RecyclerView mRecyclerview;

    /**
     * Last page that loaded with entries; set to 1 when a refresh starts, and raised only by a
     * non-empty load-more page.
     */
    private int currentPage;
    /**
     * Raw entries in display order, parallel to items, so the same index points at the same entry
     * in both.
     */
    List<BangHomeBean.DataBean.ListBean> listBeans = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.com_fg_bangdetail_home;
    }

    @Override
    protected void viewCreated(View mRoot, Bundle saveInsatnce) {
        mSmartLayout = (SmartRefreshLayout) mRoot.findViewById(R.id.smartLayout);
        mRecyclerview = (RecyclerView) mRoot.findViewById(R.id.recyclerview);

    }

    @Override
    protected void subScribUI(Bundle mSavedInstance) {
        bigBangDetailViewModel = ViewModelProviders.of(this).get(BigBangDetailViewModel.class);
        doRefresh();
    }
    //刷新
    private void doRefresh() {
        // Reset before the request is sent, so after a failed refresh the next load-more still
        // asks for page 2.
        currentPage = 1;
        bigBangDetailViewModel.getBangHome(currentPage, new IResponseCallBack<BangHomeBean>() {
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
    //加载更多
    private void loadMore() {
        // Example: after a refresh currentPage is 1, so this asks for page 2; currentPage becomes
        // 2 only in onSuccess and only if that page has entries, so an empty page makes the next
        // pull ask for page 2 again.
        int page  = currentPage+1;
        bigBangDetailViewModel.getBangHome(page, new IResponseCallBack<BangHomeBean>() {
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
    //处理事件
    @Override
    protected void initEvent() {
        mSmartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The indicator closes on a 600 ms delay set here, because the request callbacks
                // never touch the layout.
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
     * substaus "more" (in any case) appends a page; any other value replaces the list. A null or
     * empty list leaves every field as it was, so an empty refresh keeps the old rows on screen.
     */
    protected void onSuccess(String substaus) {
        if (substaus.equalsIgnoreCase("more")) {
            if (bangHomeBean.getData().getList()!=null&&
                    !bangHomeBean.getData().getList().isEmpty()) {
                currentPage ++ ;
                // The new page starts at originSize in listBeans, so originSize+i is the same
                // entry as index i of the response.
                int originSize = listBeans.size();
                listBeans.addAll(bangHomeBean.getData().getList());
                for (int i = 0;i<bangHomeBean.getData().getList().size();i++){
                    // An obj_type of "post" in any case becomes a RecommendPost row; every other
                    // value, null included, becomes a BangLive row.
                    if (!"post".equalsIgnoreCase(bangHomeBean.getData().getList().get(i).getObj_type())) {
                        items.add(new BangLive(listBeans.get(originSize+i)));
                     }else {
                        items.add(new RecommendPost(listBeans.get(originSize+i)));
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
                initDatas();
            }
        }
    }

    /**
     * Rebuilds everything on each refresh with entries: items in listBeans order, plus a new
     * adapter and new binders. It needs mRecyclerview from viewCreated.
     */
    private void initDatas() {
        items.clear();
        for (int i = 0;i<listBeans.size();i++) {
            if (!"post".equalsIgnoreCase(listBeans.get(i).getObj_type())) {
                items.add(new BangLive(listBeans.get(i)));
            }else {
                items.add(new RecommendPost(listBeans.get(i)));
            }
        }
        itemTypeAdapter = new MultiTypeAdapter();
        bangLiveViewBinder = new BangLiveViewBinder();
        itemTypeAdapter.register(BangLive.class,bangLiveViewBinder);
        recommendPostViewBinder = new RecommendPostViewBinder(getActivity());
        recommendPostViewBinder.setCallBack(new PostCallBackV2() {
            @Override
            public void onSuccess(int meedId, int ispraise, String pNum) {
                Log.d("Post","index = "+meedId);
                // meedId serves as a position in both listBeans and the adapter, which works
                // because items follows listBeans one to one here; the like flag and count are
                // stored and only that row is redrawn.
                listBeans.get(meedId).setIs_like(ispraise);
                listBeans.get(meedId).setNum_like(pNum);
                itemTypeAdapter.notifyItemChanged(meedId);
            }

            @Override
            public void onFailed(String errMsg) {

            }
        });
        itemTypeAdapter.register(RecommendPost.class,recommendPostViewBinder);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,false));
        itemTypeAdapter.setItems(items);
        mRecyclerview.setAdapter(itemTypeAdapter);
    }
}
