/*
 * Shows the signed-in user's own notes as an expandable list, where each top-level group carries
 * its notes as sub items. The first load goes through the presenter's getNote, and its result
 * arrives in this class's onSuccess and onFailed. Later full reloads (pull to refresh, network
 * reconnect, retry tap, note edit or delete events, becoming visible again) go through upDataBean
 * with their own callback. Scrolling near the end fetches the next page through loadMore. These
 * paths share the loading flag and currentPage: a full reload resets the page to 1, and a pending
 * request blocks further page fetches. CustomStatusView picks the state, and every state but
 * content hides the swipe layout.
 */
package cn.solneza.com.center.note;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.solneza.bizlib.statusview.CustomStatusView;
import cn.solneza.bizlib.statusview.StatusViewListener;
import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.BaseFragment;
import cn.solneza.bizlib.view.CommenCallBack;
import cn.solneza.com.R;
import cn.solneza.com.bean.event.UpdataNoteEvent;
import cn.solneza.com.bean.event.usercenter.DelNoteEv;
import cn.solneza.com.bean.user.UserNoteBean;
import cn.solneza.com.broadcast.NetWorkBroadCastReceiver;
import cn.solneza.com.broadcast.NetWorkListener;
import cn.solneza.com.study.TagType;
import cn.solneza.com.study.inter.IViewCallBack;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineNoteFg extends BaseFragment<UserNotePresenter> implements IViewCallBack {
    private SwipeRefreshLayout swipeLy;
    private RecyclerView recyclerview;
    /**
     * Flattened top-level entities handed to the adapter; generateData rebuilds it from classList
     * on each load.
     */
    List<MultiItemEntity> list;
    private CustomStatusView customStatusView;
    UserNoteBean noteBean;

    /**
     * Groups from the latest response; null until the first non-empty result, which upDataBean
     * checks before it reuses the adapter.
     */
    List<UserNoteBean.ListBean> classList;
    /**
     * Created only in initList, so it stays null while every load so far has been empty or failed.
     */
    ExpandableUserNoteAdapter userNoteAdapter;
    /**
     * True while a pull-to-refresh or next-page request is pending; the scroll listener starts
     * loadMore only when it is false, and both callback paths of upDataBean and loadMore set it
     * back to false.
     */
    private boolean loading = false;
    /**
     * On reconnect the whole list is reloaded; on disconnect the settings state is shown, which
     * hides the swipe layout. It is registered in initView and unregistered in onDestroy.
     */
    NetWorkBroadCastReceiver netWorkBroadCastReceiver = new NetWorkBroadCastReceiver(new NetWorkListener() {
        @Override
        public void onConnected() {
            upDataBean();
        }

        @Override
        public void onDisconnected() {
            customStatusView.showSetting();
        }
    });

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
        // Inflated without attaching to the parent, because the fragment's view is added by the
        // fragment manager.
        View inflate = inflater.inflate(R.layout.ab_fg_usernote, group, false);
        init(inflate, bundle);
        return inflate;
    }

    @Override
    protected UserNotePresenter onLoadPresenter() {
        return new UserNotePresenter();
    }

    @Override
    protected void initView(View view, Bundle bundle) {

        // Guarded because EventBus throws if the same subscriber is registered twice, for example
        // when the view is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        swipeLy = (SwipeRefreshLayout) view.findViewById(R.id.swipe_ly);
        initStatusView(view);
        IntentFilter filter = new IntentFilter();
        // This system broadcast fires on each connectivity change, which drives the listener
        // above.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        getActivity().registerReceiver(netWorkBroadCastReceiver, filter);
    }

    private void initStatusView(View view) {
        // Loading, retry, settings and empty all hide the list so the status view shows alone;
        // tapping refresh there runs a full reload.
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
                upDataBean();
            }
        });
    }

    private void hideContent() {

        swipeLy.setVisibility(View.GONE);
    }

    private void showView() {

        swipeLy.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // First load; the presenter reports this request to its view callbacks, the onSuccess and
        // onFailed methods below.
        mPresenter.getNote(TagType.MINE);
    }

    @Override
    protected void initEvent() {
        swipeLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                recyclerview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Setting the flag here keeps the scroll listener from starting a page
                        // fetch while the full reload is in flight.
                        loading = true;
                        upDataBean();
                    }
                }, 400);

            }
        });
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast relies on initList always installing a LinearLayoutManager.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemCount = linearLayoutManager.getItemCount();
                int pos = linearLayoutManager.findLastVisibleItemPosition();
                // Fetches when the last visible position is within two of the end. With 10 items,
                // position 7 gives 10 < 10 (no fetch); position 8 gives 10 < 11 (fetch).
                if (!loading && itemCount < (pos + 3)) {
                    // Set before the delayed post so scroll events during the 400 ms wait do not
                    // queue more loads.
                    loading = true;
                    recyclerview.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadMore();
                        }
                    }, 400);
                }
            }
        });
    }

    /**
     * Last page already shown; every full reload resets it to 1, so the next scroll fetch asks for
     * page 2.
     */
    private int currentPage = 1;
    private int pageSize = 10;

    private void loadMore() {
        // The new page number is stored only on success, so after a failure the next scroll asks
        // for the same page again.
        final int page = currentPage + 1;
        mPresenter.loadMore(TagType.MINE, page + "", pageSize + "", new IViewCallBack() {

            @Override
            public void onSuccess(String data) {

                currentPage = page;
                loading = false;
                // The page's groups are parsed, turned into entities and appended to the end of
                // the existing adapter data.
                noteBean = GsonUtils.getInstance().fromJson(data, UserNoteBean.class);
                classList = new ArrayList<>();
                classList.addAll(noteBean.getList());
                if (classList == null) {
                    return;
                }
                list = generateData();
                userNoteAdapter.addData(list);
            }

            @Override
            public void onFailed(String message) {
                // Clearing the flag lets a later scroll retry the page.
                loading = false;
                swipeLy.setRefreshing(false);

            }
        });
    }

    @Override
    public void onSuccess(String data) {
        noteBean = GsonUtils.getInstance().fromJson(data, UserNoteBean.class);
        // An empty first result shows the empty state and creates no adapter; a later reload
        // builds it through upDataBean.
        if (noteBean.getList().isEmpty()) {
            customStatusView.showEmpty();
            return;
        }
        customStatusView.showContent();
        classList = new ArrayList<>();
        classList.addAll(noteBean.getList());
        initList();
    }

    private void initList() {
        // Precondition: callers fill classList before calling this.
        if (classList == null) {
            return;
        }
        list = new ArrayList<>();
        list.addAll(generateData());
        // A new adapter and layout manager are created on every call; this runs only when no
        // adapter exists yet.
        userNoteAdapter = new ExpandableUserNoteAdapter(TagType.MINE, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerview.setAdapter(userNoteAdapter);
        recyclerview.setLayoutManager(linearLayoutManager);

    }

    /**
     * Attaches each group's notes to that group as sub items and returns only the groups. For
     * example, groups with 3 and 0 notes give a two-entry result, and the first entry holds 3 sub
     * items.
     */
    private ArrayList<MultiItemEntity> generateData() {
        int lv0Count = classList.size();
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        for (int i = 0; i < lv0Count; i++) {
            UserNoteBean.ListBean lv0 = classList.get(i);
            int size = lv0.getNote().size();
            for (int j = 0; j < size; j++) {
                lv0.addSubItem(lv0.getNote().get(j));
            }
            res.add(lv0);
        }
        return res;
    }

    @Override
    public void onFailed(String message) {
        // A failed first load shows retry; tapping refresh there goes through upDataBean.
        customStatusView.showRetry();
    }

    /**
     * Higher priority means EventBus hands the event to this subscriber before lower-priority ones
     * in the same thread mode. The edited note is saved, then the list is reloaded.
     */
    @Subscribe(priority = 2)
    public void upDataNote(UpdataNoteEvent updataNoteEvent) {
        mPresenter.editNote(updataNoteEvent.getNoteId(), updataNoteEvent.getContent(), new CommenCallBack() {
            @Override
            public void onSuccess(String data) {
                // A successful save triggers a reload of the full first page, so the edited text
                // shows.
                upDataBean();
                ToastUtils.showShort("提交成功");

            }

            @Override
            public void onFaliar(String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    //更新础数据
    public void upDataBean() {
        // Reloads the first page and either fills the existing adapter or builds one.
        mPresenter.updataNote(TagType.MINE, new IViewCallBack() {
            @Override
            public void onSuccess(String data) {
                loading = false;
                // Paging starts over because the adapter now holds only the first page.
                currentPage = 1;
                swipeLy.setRefreshing(false);
                noteBean = GsonUtils.getInstance().fromJson(data, UserNoteBean.class);
                // On an empty result the old adapter data is kept but hidden behind the empty
                // state.
                if (noteBean.getList().isEmpty()) {
                    customStatusView.showEmpty();
                    return;
                }
                customStatusView.showContent();
                // the list has not been built yet (first load was empty or has not returned)
                if (classList == null || userNoteAdapter == null) {
                    classList = new ArrayList<>();
                    classList.addAll(noteBean.getList());
                    initList();
                    return;
                }
                // Reusing the adapter: setNewData replaces its whole contents with the fresh
                // groups.
                classList.clear();
                classList.addAll(noteBean.getList());
                list = generateData();
                userNoteAdapter.setNewData(list);

            }

            @Override
            public void onFailed(String message) {
                // The flag and the refresh spinner are reset here too, so pull-to-refresh and
                // paging still work after a failure.
                customStatusView.showRetry();
                loading = false;
                swipeLy.setRefreshing(false);
            }
        });
    }

    //删除后刷新
    @Subscribe(priority = 1)
    public void delNote(DelNoteEv delNoteEv) {
        // Subscribed at priority 1, so it receives the event after priority-2 subscribers; any
        // note deletion reloads the list.
        upDataBean();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Each time the fragment is shown again after being hidden, the list is reloaded.
        if (!hidden) {
            upDataBean();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in initView.
        EventBus.getDefault().unregister(this);
        getActivity().unregisterReceiver(netWorkBroadCastReceiver);


    }
}
