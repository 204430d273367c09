/*
 * Loads the user's question groups through the presenter and shows them as an expandable list,
 * opening the groups whose is_open flag is 1. doRefresh runs from initData, from the status view's
 * retry click and when the connectivity receiver reports a connection. On success, an empty list
 * shows the empty state; otherwise the content is shown and initList rebuilds the adapter.
 * handleOpen turns the open flags into adapter positions before the list is built, and expandItem
 * opens those positions once the adapter is attached. initView registers the fragment with
 * EventBus and registers a connectivity receiver with the activity, and onDestroy releases both.
 */
package cn.solneza.com.center.ques;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.statusview.CustomStatusView;
import cn.solneza.bizlib.statusview.StatusViewListener;
import cn.solneza.bizlib.view.BaseFragment;
import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.R;
import cn.solneza.com.bean.event.usercenter.DelQuesEv;
import cn.solneza.com.broadcast.NetWorkBroadCastReceiver;
import cn.solneza.com.broadcast.NetWorkListener;
import cn.solneza.com.pojo.user.UserQuesBeanV3;
import cn.solneza.com.study.inter.IViewCallBack;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserQuestionFgV3 extends BaseFragment<UserQuestionPresenter> implements IViewCallBack {


    /**
     * Holds the list. It is visible only in the content state, and every other status-view state
     * hides it.
     */
    private SmartRefreshLayout mSmartLayout;
    private RecyclerView recyclerview;

    private CustomStatusView customStatusView;

    ExpandUserQuesAdapterV3 expandUserQuesAdapter;
    /**
     * The flat list handed to the adapter. It holds only groups, and their questions are inserted
     * when a group is expanded.
     */
    List<MultiItemEntity> list = new ArrayList<>();
    private boolean loading = false;

    /**
     * Connectivity changes: a connection re-fetches the list, and a disconnect switches the status
     * view to its settings state.
     */
    NetWorkBroadCastReceiver netWorkBroadCastReceiver = new NetWorkBroadCastReceiver(new NetWorkListener() {
        @Override
        public void onConnected() {
            doRefresh();
        }

        @Override
        public void onDisconnected() {
            customStatusView.showSetting();
        }
    });


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ab_fg_center_ques, container, false);
        init(view, savedInstanceState);
        return view;
    }


    @Override
    protected UserQuestionPresenter onLoadPresenter() {
        return new UserQuestionPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Paired with unregister in onDestroy. Registering the same object twice would throw, so a
        // recreated view skips it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        mSmartLayout = (SmartRefreshLayout) view.findViewById(R.id.smartLayout);
        // Load-more is off because the presenter asks for page 1 with size 9999 in a single
        // request.
        mSmartLayout.setEnableLoadMore(false);
        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);

        initStatusView(view);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered with the host activity, so onDestroy must unregister it from the same
        // activity.
        getActivity().registerReceiver(netWorkBroadCastReceiver, filter);

    }

    private void initStatusView(View view) {
        // Every state except content hides the refresh layout. The status view itself draws the
        // loading, retry, settings and empty screens.
        customStatusView = new CustomStatusView(view, new StatusViewListener() {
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
                // The retry button runs the same fetch as the first load.
                doRefresh();

            }


        });
    }

    private void hideContent() {
        mSmartLayout.setVisibility(View.GONE);
    }

    private void showView() {
        mSmartLayout.setVisibility(View.VISIBLE);

    }


    @Override
    protected void initData() {
        doRefresh();
    }

    UserQuesBeanV3 userQuesBeanV3;
    List<UserQuesBeanV3.DataBean.ListBean> listBeen = new ArrayList<>();


    private void doRefresh() {
        mPresenter.getUserQuesV3(new IResponseCallBack<UserQuesBeanV3>() {
            @Override
            public void onSuccsess(UserQuesBeanV3 bean) {
                userQuesBeanV3 = bean;
                // listBeen is replaced by the server's list on each successful fetch, and
                // handleOpen and generateData read it afterwards.
                listBeen = userQuesBeanV3.getData().getList();
                if (listBeen.isEmpty()) {
                    // On an empty result, the existing adapter is left untouched and only hidden
                    // behind the empty state.
                    customStatusView.showEmpty();
                } else {
                    customStatusView.showContent();
                    // A fresh adapter is built on every non-empty result, so state such as which
                    // groups were expanded is recomputed from the server's is_open flags.
                    initList();
                }
            }

            @Override
            public void onFailed(String error) {

            }
        });
    }


    @Override
    protected void initEvent() {

        mSmartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes the pull-to-refresh header after a 600 ms delay; no fetch is started
                // here.
                refreshlayout.finishRefresh(600);
                loading = true;
            }
        });
    }

    @Override
    public void onFailed(String error) {
        // The view-callback failure path switches to the retry state, whose button calls doRefresh
        // again.
        customStatusView.showRetry();
    }


    @Override
    public void onSuccess(String data) {

    }


    private void initList() {
        if (listBeen == null) {
            return;
        }
        // generateData also runs handleOpen, so realOpenFlagList matches the list the adapter is
        // built from.
        list = generateData();

        expandUserQuesAdapter = new ExpandUserQuesAdapterV3(getActivity(), list);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setAdapter(expandUserQuesAdapter);
        recyclerview.setLayoutManager(manager);


        // Runs after the adapter is attached, because expand changes the adapter's data at the
        // given positions.
        expandItem();

    }

    /**
     * The positions are expanded in ascending order. Each expand inserts children after its group
     * and pushes later groups down, and handleOpen has already counted that shift in each later
     * position.
     */
    private void expandItem() {
        int size = realOpenFlagList.size();
        for (int i = 0; i < size; i++) {
            expandUserQuesAdapter.expand(realOpenFlagList.get(i));

        }
    }


    /**
     * Indexes in listBeen of the groups whose is_open is 1, rebuilt on each handleOpen.
     */
    List<Integer> needOpenFlagList = new ArrayList<>();


    /**
     * Adapter positions to expand, each one matching the entry at the same index in
     * needOpenFlagList.
     */
    List<Integer> realOpenFlagList = new ArrayList<>();

    // Converts the indexes of groups marked open into adapter positions, counting the
    // children of earlier open groups that will already be expanded.
    private void handleOpen() {
        // Both lists are cleared first so a repeat refresh does not keep positions from the
        // previous data.
        needOpenFlagList.clear();
        int size = listBeen.size();
        for (int i = 0; i < size; i++) {
            if (listBeen.get(i).getIs_open() == 1) {
                needOpenFlagList.add(i);
            }
        }

        realOpenFlagList.clear();

        int openCount = needOpenFlagList.size();

        for (int i = 0; i < openCount; i++) {
            // The first open group has only closed groups before it, so its index is already its
            // position.
            if (i == 0) {
                realOpenFlagList.add(needOpenFlagList.get(0));
            } else {
                int index = needOpenFlagList.get(i);
                int allCount = 0;
                // Counts the rows above group index: an open earlier group adds its question count
                // plus one, and a closed one adds one. For example, with A open with 2 questions,
                // B closed and C open with 3 questions, needOpenFlagList is [0, 2]; A stays at 0,
                // and C gets 3 + 1 = 4, which is where C sits once A is expanded.
                for (int j = 0; j < index; j++) {

                    if (listBeen.get(j).getIs_open() == 1) {
                        allCount += listBeen.get(j).getAsk().size() + 1;
                    } else {
                        allCount += 1;
                    }
                }


                realOpenFlagList.add(allCount);
            }
        }

    }

    private ArrayList<MultiItemEntity> generateData() {
        handleOpen();
        int count = listBeen.size();
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            UserQuesBeanV3.DataBean.ListBean level0 = listBeen.get(i);

            int itemCount = level0.getAsk().size();
            for (int s = 0; s < itemCount; s++) {

                UserQuesBeanV3.DataBean.ListBean.AskBean askBean = level0.getAsk().get(s);
                // Questions are attached to their group rather than added to res, so the adapter
                // starts with one row per group.
                level0.addSubItem(askBean);

            }


            res.add(level0);
        }


        return res;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the EventBus registration made in initView.
        EventBus.getDefault().unregister(this);
        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // this depends on initView having run.
        getActivity().unregisterReceiver(netWorkBroadCastReceiver);

    }


    @Subscribe(priority = 1)
    public void DelQuesEv(DelQuesEv ev) {

    }
}
