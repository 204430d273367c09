/*
 * Builds a mixed feed of banner, activities, recommended posts and a recommended block in one
 * RecyclerView through MultiTypeAdapter. A refresh chains three requests: banner, then activities,
 * then the first page of posts, each started from the previous one's success callback. Only after
 * the last one succeeds does initDatas copy the responses into their lists, and
 * initMuiltyRecyclerView then rebuilds items and a new adapter. Load-more fetches the next page of
 * posts and appends them to both bangPostList and items. The post binder's like callback maps an
 * adapter row back to its index in bangPostList and writes the new like state there.
 */
package com.solrinix.community.bigbang;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.community.R;
import com.solrinix.community.action.PostCallBackV2;
import com.solrinix.community.bigbang.muilty.BangActivitys;
import com.solrinix.community.bigbang.muilty.BangActivitysViewBinder;
import com.solrinix.community.bigbang.muilty.BangBannerViewBinder;
import com.solrinix.community.bigbang.muilty.RecommendBigBang;
import com.solrinix.community.bigbang.muilty.RecommendBigBangViewBinder;
import com.solrinix.community.forum.mulity.RecommendPost;
import com.solrinix.community.forum.mulity.RecommendPostViewBinder;
import com.solrinix.community.inter.IResponseCallBack;
import com.solrinix.community.pojo.bigbang.BangActivityBean;
import com.solrinix.community.pojo.bigbang.BangBanner;
import com.solrinix.community.pojo.bigbang.BangPostBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.solrinix.simpleview.view.NormalFragment;

public class BigBangFg extends NormalFragment {


    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRecyclerview;


    private MultiTypeAdapter adapter;
    private int currentPage;

    /*数据相关*/
    BigBangViewModel bigBangViewModel;
    BangBanner bangBanner;
    BangActivityBean bangActivityBean;

    /**
     * bangPostBean is the latest first-page response read by initDatas; moreBangPostBean only
     * keeps the latest non-empty load-more response.
     */
    BangPostBean bangPostBean;
    BangPostBean moreBangPostBean;


    List<BangBanner.DataBean> bannerList = new ArrayList<>();
    List<BangActivityBean.DataBean.ListBean> activityList = new ArrayList<>();
    /**
     * recommendBangList holds the data_b block shown as one row, and bangPostList holds the data_a
     * posts, each shown as its own row.
     */
    List<BangPostBean.DataBean.DataBBean.ListBeanX> recommendBangList = new ArrayList<>();
    List<BangPostBean.DataBean.DataABean.ListBean> bangPostList = new ArrayList<>();
    /*数据相关*/

    Items items;
    boolean isLoadMore = false;

    /*视图相关*/
    BangBannerViewBinder bannerViewBinder;
    BangActivitysViewBinder activitysViewBinder;
    RecommendPostViewBinder postViewBinder;
    RecommendBigBangViewBinder bigBangViewBinder;
    /*视图相关*/

    public BigBangFg() {
        items = new Items();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fg_bigbang;
    }

    @Override
    protected void viewCreated(View view, Bundle savedInstanceState) {
        mSmartLayout = view.findViewById(R.id.smartLayout);
        mRecyclerview = view.findViewById(R.id.recyclerview);
    }

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        bigBangViewModel = ViewModelProviders.of(this).get(BigBangViewModel.class);
        doRefresh();
    }

    @Override
    protected void initEvent() {
        mSmartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The indicator is closed before the request starts, and doLoadMore's callbacks
                // close it again.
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

    /****************数据加载相关***********************/
    
    public void doRefresh() {
        // Resets paging and starts the banner, activities, posts chain; the feed is redrawn only
        // once all three succeed.
        currentPage = 1;
        isLoadMore = false;
        getBanner();
    }

    private void getBanner() {
        // Any failure in the chain stops it silently, and the feed already on screen stays
        // unchanged.
        bigBangViewModel.getBangBanner(new IResponseCallBack<BangBanner>() {
            @Override
            public void onSuccsess(BangBanner bangBanner) {
                BigBangFg.this.bangBanner = bangBanner;
                getActivitys();
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    private void getActivitys() {
        bigBangViewModel.getActivity(new IResponseCallBack<BangActivityBean>() {
            @Override
            public void onSuccsess(BangActivityBean bangActivityBean) {
                BigBangFg.this.bangActivityBean = bangActivityBean;
                getBangList(currentPage);
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    private void getBangList(int page) {
        bigBangViewModel.getPostData(page, new IResponseCallBack<BangPostBean>() {
            @Override
            public void onSuccsess(BangPostBean bangPostBean) {
                BigBangFg.this.bangPostBean = bangPostBean;
                initDatas();
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    /**
     * Needs all three responses from the chain. Each list is replaced only when its part of the
     * response is non-null, otherwise it keeps its previous contents.
     */
    private void initDatas() {
        if (bangBanner.getData() != null) {
            bannerList.clear();
            bannerList.addAll(bangBanner.getData());
        }

        if (bangActivityBean.getData().getList() != null) {
            activityList.clear();
            activityList.addAll(bangActivityBean.getData().getList());
        }

        if (bangPostBean.getData().getData_b() != null) {
            recommendBangList.clear();
            recommendBangList.addAll(bangPostBean.getData().getData_b().getList());
        }

        if (bangPostBean.getData().getData_a() != null) {
            bangPostList.clear();
            bangPostList.addAll(bangPostBean.getData().getData_a().getList());
        }
        initMuiltyRecyclerView();
    }

    /***************初始化布局***************************************/

    private void initMuiltyRecyclerView() {
        // Row order: row 0 banner and row 1 activities (always added, even when empty), row 2 the
        // first post, row 3 the recommended block when there is one, then the remaining posts. For
        // example, 4 posts plus a block give banner, activities, post0, block, post1, post2,
        // post3, which is 7 rows.
        items.clear();
        items.add(new com.solrinix.community.bigbang.muilty.BangBanner(bannerList));
        items.add(new BangActivitys(activityList));
        if (!bangPostList.isEmpty()) {
            items.add(new RecommendPost(bangPostList.get(0)));
        }

        if (!recommendBangList.isEmpty()) {
            items.add(new RecommendBigBang(recommendBangList));
        }

        if (bangPostList.size() > 1) {
            for (int i = 1; i < bangPostList.size(); i++) {
                items.add(new RecommendPost(bangPostList.get(i)));
            }
        }

        // Each refresh creates a new adapter and binders and sets them on the RecyclerView,
        // replacing the previous adapter.
        adapter = new MultiTypeAdapter();
        bannerViewBinder = new BangBannerViewBinder();
        adapter.register(com.solrinix.community.bigbang.muilty.BangBanner.class, bannerViewBinder);
        activitysViewBinder = new BangActivitysViewBinder();
        adapter.register(BangActivitys.class, activitysViewBinder);
        postViewBinder = new RecommendPostViewBinder(getActivity());
        adapter.register(RecommendPost.class, postViewBinder);
        postViewBinder.setCallBack(new PostCallBackV2() {
            @Override
            public void onSuccess(int p, int isLike, String numLike) {
                // Row p holds post p-2, or post p-3 when it comes after the recommended block.
                // Row p of the adapter is then redrawn.
                int index = (p > 2 && !recommendBangList.isEmpty()) ? p - 3 : p - 2;
                // Example: with a block present, row 4 maps to index 1 and row 2 to index 0;
                // without a block, row 3 maps to index 1.
                bangPostList.get(index).setIs_like(isLike);
                bangPostList.get(index).setNum_like(numLike);
                adapter.notifyItemChanged(p);
            }

            @Override
            public void onFailed(String msg) {

            }
        });
        bigBangViewBinder = new RecommendBigBangViewBinder();
        adapter.register(RecommendBigBang.class, bigBangViewBinder);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter.setItems(items);
        mRecyclerview.setAdapter(adapter);
    }

    /****************加载更多相关*******************/
    private void doLoadMore() {
        // Only the next page number is computed; currentPage advances only after a non-empty page
        // has been added.
        int page = currentPage + 1;
        isLoadMore = true;
        bigBangViewModel.getPostData(page, new IResponseCallBack<BangPostBean>() {
            @Override
            public void onSuccsess(BangPostBean bangPostBean) {
                mSmartLayout.finishLoadMore();
                if (bangPostBean.getData().getData_a() != null && !bangPostBean.getData().getData_a().getList().isEmpty()) {
                    BigBangFg.this.moreBangPostBean = bangPostBean;
                    // New posts start at the old list size. For example, with 5 posts and 3 new
                    // ones, rows wrap indices 5, 6 and 7. The rows wrap the same bean objects held
                    // in bangPostList, so later like updates there reach them.
                    int preLenght = bangPostList.size();
                    bangPostList.addAll(bangPostBean.getData().getData_a().getList());
                    for (int i = 0; i < bangPostBean.getData().getData_a().getList().size(); i++) {
                        items.add(new RecommendPost(bangPostList.get(preLenght + i)));
                    }
                    // The adapter stays null until the first refresh chain completes; in that case
                    // the posts are still appended to the lists, but currentPage is not advanced.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        currentPage++;
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                // A failure only closes the indicator; lists and page stay unchanged.
                mSmartLayout.finishLoadMore();
            }
        });
    }
}
