/*
 * Shows the current user's collected notes (`TagType.LIKE`) as an expandable list, using
 * `UserNotePresenter` for network calls and `CustomStatusView` for the loading, empty, retry and
 * no-network states. `initData` makes the first request. Every later full reload goes through
 * `upDataBean`: on resume, on unhide, on pull-to-refresh, on reconnect, on a retry click, after an
 * edit and after `DelLike`. `upDataBean` resets paging and replaces the adapter's data. Scrolling
 * near the end fetches the next page and appends it. The shared `loading` flag keeps these paths
 * from starting overlapping page loads. `EventBus` and a connectivity receiver are registered in
 * `initView` and released in `onDestroy`.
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
import cn.solneza.com.bean.event.usercenter.DelLike;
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

public class MineCollectedNoteFg extends BaseFragment<UserNotePresenter> implements IViewCallBack {
    private RecyclerView recyclerview;
    private SwipeRefreshLayout swipeLy;
    /**
     * `classList` holds the group beans of the last response, and `list` is the flat list handed
     * to the adapter.
     */
    List<UserNoteBean.ListBean> classList;

    private CustomStatusView customStatusView;

    List<MultiItemEntity> list;


    UserNoteBean noteBean;

    ExpandableUserNoteAdapter userNoteAdapter;

    /**
     * Set to true before a refresh or page load starts and back to false in their callbacks; while
     * true, the scroll listener requests no further page.
     */
    private boolean loading = false;

    /**
     * When the connection returns, the list reloads; when it drops, the status view shows its
     * settings state, which hides the list.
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
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ab_fg_usernote, container, false);
        init(view, savedInstanceState);
        return view;
    }

    @Override
    protected UserNotePresenter onLoadPresenter() {
        return new UserNotePresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // `EventBus` throws if an object registers twice, so this guard matters when the view is
        // created again for the same fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        swipeLy = (SwipeRefreshLayout) view.findViewById(R.id.swipe_ly);
        initStatusView(view);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Registered on the activity, so `onDestroy` must unregister it from the same activity.
        getActivity().registerReceiver(netWorkBroadCastReceiver, filter);
    }

    private void initStatusView(View view) {
        // Every state except content hides the refresh layout; the status view's refresh button
        // starts a full reload.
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
        mPresenter.getNote(TagType.LIKE);
    }

    @Override
    protected void initEvent() {
        swipeLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload starts after a 400 ms delay, and `loading` is set first so the scroll
                // listener does not also page during the refresh.
                recyclerview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loading = true;
                        upDataBean();
                    }
                },400);
            }
        });
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Despite its name, this is the total item count of the adapter. With 20 items, a
                // last visible position of 17 gives 17 + 3 = 20, which is not above 20, so nothing
                // loads; position 18 gives 21 and the next page is requested.
                int visibleItemCount = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // load the next page once the last visible item is close to the end
                if (!loading && (lastVisibleItem + 3) > visibleItemCount) {
                    // Set before posting, so repeated scroll events during the 400 ms delay do not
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
    private int currentPage = 1;
    private int pageSize = 10;
    private void loadMore() {
        // `currentPage` advances only on success, so a failed page is requested again on the next
        // scroll.
        final int page = currentPage + 1;
        mPresenter.loadMore(TagType.LIKE, page + "", pageSize + "", new IViewCallBack() {
            @Override
            public void onSuccess(String result) {
                currentPage = page;
                loading = false;

                noteBean = GsonUtils.getInstance().fromJson(result, UserNoteBean.class);
                classList = new ArrayList<>();
                classList.addAll(noteBean.getList());
                if (classList == null) {
                    return;
                }
                list = generateData();
                // Appends only group rows, each holding its notes as sub-items; a group that also
                // appeared on an earlier page shows up as a second group.
                userNoteAdapter.addData(list);
            }

            @Override
            public void onFailed(String error) {
                loading = false;
                swipeLy.setRefreshing(false);
            }
        });
    }

    @Override
    public void onSuccess(String result) {
        noteBean = GsonUtils.getInstance().fromJson(result, UserNoteBean.class);
        // An empty first result creates no adapter; `upDataBean` builds it later once data
        // arrives.
        if (noteBean.getList().isEmpty()) {
            customStatusView.showEmpty();
        }else {
            customStatusView.showContent();
            classList = new ArrayList<>();
            classList.addAll(noteBean.getList());
            initList();
        }
    }

    private void initList() {
        if (classList == null) {
            return;
        }
        list = generateData();

        // A new adapter is built on each call; the `LIKE` tag makes its note rows read-only, with
        // the un-collect icon.
        userNoteAdapter = new ExpandableUserNoteAdapter(TagType.LIKE,  list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setAdapter(userNoteAdapter);
        recyclerview.setLayoutManager(layoutManager);
    }

    /**
     * Flattens the groups into a list that holds only the group beans, each carrying its notes as
     * sub-items, so notes appear only when a group is expanded. For example, groups with 3 and 1
     * notes give 2 entries holding 3 and 1 sub-items. Every caller first fills `classList` from a
     * freshly parsed response, so the sub-item lists do not build up across reloads.
     */
    private ArrayList<MultiItemEntity> generateData() {
        int lv0Count = classList.size();
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        for (int i = 0; i < lv0Count; i++) {
            UserNoteBean.ListBean listBean = classList.get(i);
            int lv1Count = listBean.getNote().size();
            for (int j = 0; j < lv1Count; j++) {
                UserNoteBean.ListBean.NoteBean subItem = listBean.getNote().get(j);
                listBean.addSubItem(subItem);
            }
            res.add(listBean);
        }
        return res;
    }

    @Override
    public void onFailed(String error) {
        customStatusView.showRetry();
    }

    /**
     * In `EventBus`, a higher priority is delivered first, so this handler runs before priority-1
     * subscribers of the same event.
     */
    @Subscribe(priority = 2)
    public void upDataNote(UpdataNoteEvent editnote) {
        mPresenter.editNote(editnote.getNoteId(), editnote.getContent(), new CommenCallBack() {
            @Override
            public void onSuccess(String result) {
                // A successful edit reloads the whole first page instead of patching the single
                // row.
                upDataBean();
                ToastUtils.showShort("提交成功");
            }

            @Override
            public void onFaliar(String result) {
                ToastUtils.showShort(result);
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * A full reload of page 1: it clears `loading`, resets `currentPage` to 1 and stops the
     * refresh spinner, then either rebuilds the list or replaces its data.
     */
    public void upDataBean() {
        mPresenter.updataNote(TagType.LIKE, new IViewCallBack() {
            @Override
            public void onSuccess(String result) {
                loading = false;
                currentPage = 1;
                swipeLy.setRefreshing(false);
                noteBean = GsonUtils.getInstance().fromJson(result, UserNoteBean.class);

                if (noteBean.getList().isEmpty()) {
                    customStatusView.showEmpty();
                }else {
                    customStatusView.showContent();
                    // the list has not been built yet, e.g. the first load came back empty
                    if (classList == null || userNoteAdapter == null) {
                        classList = new ArrayList<>();
                        classList.addAll(noteBean.getList());
                        initList();
                        return;
                    }
                    // The existing list and adapter are reused; `setNewData` swaps the whole data
                    // set, dropping any pages appended earlier.
                    classList.clear();
                    classList.addAll(noteBean.getList());
                    list =  generateData();
                    userNoteAdapter.setNewData(list);
                }
            }

            @Override
            public void onFailed(String error) {
                customStatusView.showRetry();
                loading = false;
                swipeLy.setRefreshing(false);
            }
        });
    }
    /**
     * `DelLike` is posted by the adapter after the server confirms an un-collect, and reloading
     * removes that note from the list.
     */
    @Subscribe(priority = 1)
    public void delNote(DelLike delNote) {
        upDataBean();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, in addition to the request made by `initData`.
        upDataBean();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible again, not when it is hidden.
        if(!hidden){
           upDataBean();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases both registrations made in `initView`.
        EventBus.getDefault().unregister(this);
        getActivity().unregisterReceiver(netWorkBroadCastReceiver);
    }
}
