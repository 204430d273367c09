/*
 * Shows the community feed as a pull-to-refresh list of posts and hot circles, in followed mode
 * (isMy 1) or recommended mode (isMy 0) read from the arguments. doRefresh is the entry point for
 * first display, pull-to-refresh, a RefreshPostEv event and callback failures. It loads page one
 * through PostViewModel, stores the results in the list fields and rebuilds the adapter in
 * initDatas, while doLoadMore appends later pages to the same items. Followed mode shows a login
 * row when signed out, and suggested circles when the followed feed is empty. Circle changes in
 * the hot row go through a one-second timer before the circle list is reloaded.
 */
package com.solrinix.community.forum.mulity.childhot;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.event.RefreshData;

import com.solrinix.community.R;
import com.solrinix.community.action.ChangeCallBack;
import com.solrinix.community.action.LoginCallBack;
import com.solrinix.community.action.PostCallBackV2;
import com.solrinix.community.forum.mulity.CircleHot;
import com.solrinix.community.forum.mulity.CircleHotViewBinder;
import com.solrinix.community.forum.mulity.LoginView;
import com.solrinix.community.forum.mulity.LoginViewViewBinder;
import com.solrinix.community.forum.mulity.RecommendCircle;
import com.solrinix.community.forum.mulity.RecommendCircleViewBinder;
import com.solrinix.community.forum.mulity.RecommendPost;
import com.solrinix.community.forum.mulity.RecommendPostViewBinder;
import com.solrinix.community.forum.vm.PostViewModel;
import com.solrinix.community.inter.IResponseCallBack;
import com.solrinix.community.pojo.CircleBean;
import com.solrinix.community.pojo.PostBean;
import com.solrinix.community.pojo.event.RefreshPostEv;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.toptechs.libaction.action.Action;
import com.toptechs.libaction.action.SingleCall;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.bizlogin.check.LoginValid;
import org.solrinix.simpleview.view.NormalFragment;

/**
 * 描述：社区 关注和推荐Fg
 */
public class RecommendHotFg extends NormalFragment implements Action {


    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRecyclerview;
    private MultiTypeAdapter adapter;
    CircleHotViewBinder circleHotViewBinder;
    RecommendPostViewBinder recommendPostViewBinder;
    /**
     * Latest page-one response; getData assigns it just before calling onSuccess, which reads it.
     */
    PostBean mPostBean;
    PostViewModel postViewModel;


    int isMy = 0;// 1 社区我的关注 0 社区推荐
    private boolean isFirst = false;
    /**
     * Last page merged into the list; getData resets it to 1, and doLoadMore advances it only
     * after a non-empty page.
     */
    private int currentPage = 1;


    /**
     * Circles shown in the CircleHot row; initDatas and changeBarList append a 全部圈子 entry after
     * them.
     */
    List<PostBean.DataBean.BarListBean.ListBean> barListBeans = new ArrayList<>();
    /**
     * Posts across all loaded pages in display order; index 0 is shown above the CircleHot row and
     * the rest below it.
     */
    List<PostBean.DataBean.ListBeanX> beanXList = new ArrayList<>();
    /**
     * Circles suggested when the followed feed is empty, shown together as one RecommendCircle
     * row.
     */
    List<CircleBean.DataBean.ListBean> recommendCircleList = new ArrayList<>();

    /**
     * One backing list handed to every adapter this fragment creates, so clearing it and re-adding
     * rows changes what the current adapter shows.
     */
    Items items = new Items();

    /**
     * Timer for the delayed circle change, kept so that a newer change or onDestroy can cancel it.
     */
    private Disposable mdDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.childfg_post;
    }

    @Override
    protected void viewCreated(View view, Bundle savedInstanceState) {
        mSmartLayout = view.findViewById(R.id.smartLayout);
        mRecyclerview = view.findViewById(R.id.recyclerview);

        mSmartLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mSmartLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Lets the footer trigger onLoadMore as the list nears its end, without a separate pull.
        mSmartLayout.setEnableAutoLoadMore(true);

        // Scoped to this fragment, so the same PostViewModel instance is returned for it across
        // configuration changes.
        postViewModel = ViewModelProviders.of(this).get(PostViewModel.class);

        //从Arguments获取参数
        Bundle mBundle = getArguments();
        //判断Bundle是否有值
        if (mBundle != null) {
            // A missing bundle or key leaves the recommended mode, 0.
            isMy = mBundle.getInt("isMy", 0);
        }

        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        // getData returns without requesting if postViewModel has not been set by viewCreated yet.
        doRefresh();
    }

    /**
     * Replaces the list with one LoginView row and a fresh adapter; its click runs SingleCall with
     * LoginValid and this fragment as the action, so call() can post RefreshData.
     */
    private void initLoginView() {
        items.clear();
        items.add(new LoginView());
        adapter = new MultiTypeAdapter();
        LoginViewViewBinder loginViewViewBinder = new LoginViewViewBinder(new LoginViewViewBinder.ClickAction() {
            @Override
            public void onClick() {
                // 登录
                SingleCall.getInstance()
                        .addAction(RecommendHotFg.this)
                        .addValid(new LoginValid(getActivity()))
                        .doCall();
            }
        });

        adapter.register(LoginView.class, loginViewViewBinder);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter.setItems(items);
        mRecyclerview.setAdapter(adapter);
    }

    /**
     * Runs on the main thread for each RefreshPostEv, reloading page one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doRefreshAfterPost(RefreshPostEv data) {
        doRefresh();
    }


    public void doRefresh() {
        // Followed mode needs a login; when signed out, only the login row is shown and no request
        // is made.
        if (isMy == 1) {// 如果是关注 先校验登录
            if (LoginManager.getInstance().isLogin()) {
                getData();
            } else {
                initLoginView();
            }
        } else {// 如果是推荐的就直接请求数据
            getData();
        }
    }

    // 获取数据
    private void getData() {
        if (postViewModel == null) return;
        // Reset before the request so that a later doLoadMore asks for page 2.
        currentPage = 1;
        postViewModel.getPostData(isMy, currentPage, new IResponseCallBack<PostBean>() {
            @Override
            public void onSuccsess(PostBean data) {
                mPostBean = data;
                onSuccess("");
            }

            // On failure the list and currentPage stay as they were.
            @Override
            public void onFailed(String msg) {

            }
        });
    }

    // 加载更多
    private void doLoadMore() {
        if (postViewModel == null) return;
        // Requests the next page, while currentPage moves only on success. Example: after page 1
        // this asks for page 2, and ten returned posts with oldSize 10 become rows for beanXList
        // indices 10 to 19, then currentPage is 2.
        postViewModel.loadMore(isMy, currentPage + 1, new IResponseCallBack<PostBean>() {
            @Override
            public void onSuccsess(PostBean data) {
                mSmartLayout.finishLoadMore();
                // A null or empty page returns here without advancing currentPage, so the next
                // pull asks for the same page again.
                if (data.getData().getList() == null || data.getData().getList().isEmpty())
                    return;
                mSmartLayout.finishLoadMore();
                int oldSize = beanXList.size();
                beanXList.addAll(data.getData().getList());
                // Rows are appended after the existing ones, so the CircleHot row keeps its
                // position.
                for (int i = 0; i < data.getData().getList().size(); i++) {
                    items.add(new RecommendPost(beanXList.get(oldSize + i)));
                }

                // 如果有更新了再去更新会好 就不再新数据没有了还去更新RV
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    // Advanced only when an adapter exists, which holds once initDatas or
                    // initLoginView has run.
                    currentPage += 1;
                }
            }

            @Override
            public void onFailed(String msg) {
                mSmartLayout.finishLoadMore();
            }
        });
    }


    @Override
    protected void initEvent() {
        mSmartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The footer is closed at once; doLoadMore closes it again when the response
                // arrives.
                refreshLayout.finishLoadMore();
                doLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The header closes after 600 ms whatever the outcome of the request.
                refreshLayout.finishRefresh(600);
                doRefresh();
            }
        });
    }

    protected void onSuccess(String msg) {
        // A null post list keeps the previous posts in beanXList.
        if (mPostBean.getData().getList() != null) {
            beanXList.clear();
            beanXList.addAll(mPostBean.getData().getList());
        }

        if (mPostBean.getData().getList() != null) {
            barListBeans.clear();
            barListBeans.addAll(mPostBean.getData().getBarList().getList());
        }

        // With no posts in recommended mode nothing is rebuilt, so the earlier rows stay on
        // screen.
        if (!beanXList.isEmpty()) {
            // 有数据
            initDatas();
        } else {
            // 无数据
            if (isMy == 1) {
                // 如果是我的并且 我的帖子为空
                postViewModel.changeCircle(1, "", new IResponseCallBack<CircleBean>() {
                    @Override
                    public void onSuccsess(CircleBean data) {
                        // A null circle list leaves the screen as it was; otherwise the
                        // suggestions feed a RecommendCircle row.
                        if (data.getData().getList() != null) {
                            recommendCircleList.clear();
                            recommendCircleList.addAll(data.getData().getList());
                            initDatas();
                        }
                    }

                    @Override
                    public void onFailed(String msg) {

                    }
                });
            }
        }
    }


    /**
     * 加载UI
     */
    private void initDatas() {
        // Row order: first post or, in followed mode without posts, a RecommendCircle row; then
        // the CircleHot row in recommended mode; then posts from index 1 on. Example: three posts
        // in recommended mode give post0, CircleHot, post1, post2.
        items.clear();

        if (!beanXList.isEmpty()) {
            items.add(new RecommendPost(beanXList.get(0)));
        } else {
            if (isMy == 1) {
                // recommend_circle
                items.add(new RecommendCircle(recommendCircleList));
            }
        }

        if (isMy != 1) {
            // 添加一个全部圈子
            PostBean.DataBean.BarListBean.ListBean listBeanX = new PostBean.DataBean.BarListBean.ListBean();
            listBeanX.setTitle("全部圈子");
            // The added 全部圈子 entry goes after the circles taken from the response.
            barListBeans.add(listBeanX);
            items.add(new CircleHot(barListBeans));
        }

        if (beanXList.size() > 1) {
            for (int i = 1; i < beanXList.size(); i++) {
                items.add(new RecommendPost(beanXList.get(i)));
            }
        }

        // Each call builds a new adapter with fresh binders and attaches it, replacing the one
        // from an earlier load or the login row.
        adapter = new MultiTypeAdapter();

        circleHotViewBinder = new CircleHotViewBinder(getActivity(), postViewModel);
        circleHotViewBinder.setCallBack(new PostCallBackV2() {
            @Override
            public void onSuccess(int position, int type, String msg) {
                // The CircleHot row sits at position 1 when a first post precedes it and at 0
                // otherwise, so only that row is redrawn after the follow state changes.
                if (beanXList.size() < 1) {
                    barListBeans.get(position).setIs_follow(type);
                    adapter.notifyItemChanged(0);
                } else {
                    barListBeans.get(position).setIs_follow(type);
                    adapter.notifyItemChanged(1);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                // A failed follow change reloads page one to bring the list back in line with the
                // server.
                doRefresh();
            }
        });
        circleHotViewBinder.setChangeCallBack(new ChangeCallBack() {
            @Override
            public void onChange(String arrayId) {
                // 注册计时器
                if (mdDisposable != null) {
                    // Cancels a pending change, so only the last change within the delay reaches
                    // changeBarList.
                    mdDisposable.dispose();
                }
                // Emits 0 at once and 1 a second later, then completes, so changeBarList runs
                // about one second after the latest onChange.
                mdDisposable = Flowable.intervalRange(0, 2, 0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {

                            }
                        })
                        .doOnComplete(new io.reactivex.functions.Action() {
                            @Override
                            public void run() throws Exception {
                                changeBarList(arrayId);
                                mdDisposable.dispose();
                            }
                        })
                        .subscribe();

            }
        });
        circleHotViewBinder.setLoginCallBack(new LoginCallBack() {
            @Override
            public void doLogin() {
                // 登录
                SingleCall.getInstance()
                        .addAction(RecommendHotFg.this)
                        .addValid(new LoginValid(getActivity()))
                        .doCall();
            }
        });

        adapter.register(CircleHot.class, circleHotViewBinder);

        recommendPostViewBinder = new RecommendPostViewBinder(getActivity());
        recommendPostViewBinder.setCallBack(new PostCallBackV2() {
            @Override
            public void onSuccess(int position, int type, String msg) {
                // Maps the adapter position back to a beanXList index. Followed mode has no
                // CircleHot row, so the two match; in recommended mode post 0 is at position 0 and
                // CircleHot at 1, so position 3 is index 2.
                if (isMy == 1) {
                    beanXList.get(position).setIs_like(type);
                    beanXList.get(position).setNum_like(msg);
                } else {
                    if (position == 0) {
                        beanXList.get(0).setIs_like(type);
                        beanXList.get(0).setNum_like(msg);
                    } else {
                        beanXList.get(position - 1).setIs_like(type);
                        beanXList.get(position - 1).setNum_like(msg);
                    }
                }

                // Redraws only the row whose like state changed.
                adapter.notifyItemChanged(position);

            }

            @Override
            public void onFailed(String errorMsg) {
                // A failed like reloads page one.
                doRefresh();
            }
        });
        recommendPostViewBinder.setLoginCallBack(new LoginCallBack() {
            @Override
            public void doLogin() {
                // 登录
                SingleCall.getInstance()
                        .addAction(RecommendHotFg.this)
                        .addValid(new LoginValid(getActivity()))
                        .doCall();
            }
        });
        // RecommendPost is registered only when posts exist and RecommendCircle only for an empty
        // followed feed, matching the rows built above.
        if (!beanXList.isEmpty()) {
            // 有数据
            adapter.register(RecommendPost.class, recommendPostViewBinder);
        } else {
            // 假若我的是空的话把推荐的圈子放进去
            if (isMy == 1) {
                adapter.register(RecommendCircle.class, new RecommendCircleViewBinder(getActivity()));
            }
        }

        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter.setItems(items);
        mRecyclerview.setAdapter(adapter);

    }

    // 更新圈子
    private void changeBarList(String arrId) {
        // Requests the circles for the given ids, then rebuilds the hot row from them.
        postViewModel.changeCircle(1, arrId, new IResponseCallBack<CircleBean>() {
            @Override
            public void onSuccsess(CircleBean data) {
                if (data.getData().getList() != null && !data.getData().getList().isEmpty()) {
                    barListBeans.clear();
                    // Keeps at most two circles; with five returned, the row holds two of them
                    // plus the 全部圈子 entry.
                    int size = data.getData().getList().size() > 2 ? 2 : data.getData().getList().size();

                    for (int i = 0; i < size; i++) {
                        PostBean.DataBean.BarListBean.ListBean lb = new PostBean.DataBean.BarListBean.ListBean(data.getData().getList().get(i));
                        barListBeans.add(lb);
                    }

                    PostBean.DataBean.BarListBean.ListBean listBeanX = new PostBean.DataBean.BarListBean.ListBean();
                    listBeanX.setTitle("全部圈子");
                    barListBeans.add(listBeanX);

                    // Same position rule as the follow callback: 1 when a first post precedes the
                    // CircleHot row, else 0.
                    if (beanXList.size() < 1) {
                        adapter.notifyItemChanged(0);
                    } else {
                        adapter.notifyItemChanged(1);
                    }
                }
            }

            // On failure the hot row keeps its previous circles.
            @Override
            public void onFailed(String msg) {

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending delayed circle change, so it cannot run after the fragment is gone.
        if (mdDisposable != null) {
            mdDisposable.dispose();
        }
        //注销EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Action run by SingleCall from the login prompts; it posts RefreshData on EventBus.
     */
    @Override
    public void call() {
        EventBus.getDefault().post(new RefreshData());
    }
}
