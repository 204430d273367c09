/*
 * Builds a scrolling user-center screen from JSON that CenterViewModel loads. Each onResume counts
 * the current user's finished downloads from the local database and then reloads. Pull-to-refresh
 * and login events also reload. Each load parses the JSON into centerBean, and setUI rebuilds the
 * shared items list: a header, a grid of main entries, then secondary groups split by Space rows.
 * The "cache" entry shows the stored count. doRefresh relies on centerViewModel, which subScribUI
 * assigns, so it must run first.
 */
package cn.solneza.com.version3.center;

import android.database.sqlite.SQLiteFullException;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.database.DbHelper;
import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.ILoadData;
import cn.solneza.com.R;
import cn.solneza.com.center.CenterViewModel;
import cn.solneza.com.pojo.center.CenterBean;
import cn.solneza.com.version3.center.multi.CenterHeader;
import cn.solneza.com.version3.center.multi.CenterHeaderViewBinder;
import cn.solneza.com.version3.center.multi.CenterRect;
import cn.solneza.com.version3.center.multi.CenterRectViewBinder;
import cn.solneza.com.version3.center.multi.CenterSession;
import cn.solneza.com.version3.center.multi.CenterSessionViewBinder;
import cn.solneza.com.version3.home.multi.Space;
import cn.solneza.com.version3.home.multi.SpaceViewBinder;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.bizlogin.event.LoginEv;
import org.solrinix.simpleview.view.NormalFragment;

public class CenterFragment extends NormalFragment {


    CenterViewModel centerViewModel;

    CenterBean centerBean;

    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRecyclerview;

    MultiTypeAdapter adapter;
    /**
     * The adapter is handed this same list in initRecyclerView, so setUI changes the list in place
     * and then notifies the adapter.
     */
    Items items = new Items();

    /**
     * Filled in onResume before each reload. setUI copies it into the "cache" entry, so a reload
     * from pull-to-refresh or login shows the value from the last resume.
     */
    private int cachedCount = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.center_fg_new;
    }

    @Override
    protected void viewCreated(View view, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy. The fragment stays subscribed for login events
        // until then.
        EventBus.getDefault().register(this);

        mSmartLayout = view.findViewById(R.id.smart_layout);
        mRecyclerview = view.findViewById(R.id.recyclerview);

        mSmartLayout.setEnableLoadMore(false);

    }


    @Override
    protected void subScribUI(Bundle bundle) {
        centerViewModel = ViewModelProviders.of(this).get(CenterViewModel.class);
        initRecyclerView();

    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            // 400: 已完成下载的状态
            List<?> downloadInfoList = DbHelper.get().downloadInfoDao().loadDownloadInfos(LoginManager.getInstance().getUserId(), 400);
            // Only the row count is used; the loaded rows themselves are discarded.
            cachedCount = downloadInfoList.size();
        } catch (SQLiteFullException e) {
            e.printStackTrace();
            ToastUtils.showShort("\u6570\u636e\u8bbf\u95ee\u51fa\u9519:\u78c1\u76d8\u5df2\u6ee1\uff01\u8bf7\u6e05\u7406\u50a8\u5b58~");
            // On a full disk the count falls back to 0 and the reload below still runs.
            cachedCount = 0;
        }
        doRefresh();
    }

    private void initRecyclerView() {
        adapter = new MultiTypeAdapter();
        adapter.register(CenterHeader.class, new CenterHeaderViewBinder());
        adapter.register(CenterRect.class, new CenterRectViewBinder());
        adapter.register(Space.class, new SpaceViewBinder());
        adapter.register(CenterSession.class, new CenterSessionViewBinder());

        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // The adapter is bound to the list while it is still empty. Rows appear only after setUI
        // fills it.
        adapter.setItems(items);
        mRecyclerview.setAdapter(adapter);

    }

    @Override
    protected void initEvent() {
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Ends the refresh indicator after a 200 ms delay, whether or not the data has
                // arrived by then.
                refreshLayout.finishRefresh(200);
                doRefresh();
            }


        });
    }


    private void doRefresh() {
        centerViewModel.getData(new ILoadData() {
            @Override
            public void onInitData(String s) {
                // Replaces centerBean on every load. If parsing yields null, setUI throws on its
                // first line.
                centerBean = GsonUtils.getInstance().fromJson(s, CenterBean.class);
                setUI();
            }
        });
    }

    private void setUI() {
        // With no data, the early return leaves the previous rows on screen untouched.
        if (centerBean.getData() == null) {
            return;
        }
        // Clearing first keeps repeated reloads from appending duplicate rows.
        items.clear();
        if (centerBean.getData().getUser_info() != null) {
            items.add(new CenterHeader(centerBean.getData().getUser_info()));
        }

        if (centerBean.getData().getMain() != null && !centerBean.getData().getMain().isEmpty()) {
            // 移除 sns 入口（不检查第一项）
            for (int i = centerBean.getData().getMain().size() - 1; i > 0; i--) {
                // The loop walks backwards, so a removal only shifts entries already checked. For
                // example, [a, sns, sns] loses index 2 and then index 1, leaving [a]. Removal
                // changes centerBean's own list. An entry with a null name throws.
                if (centerBean.getData().getMain().get(i).getName().equalsIgnoreCase("sns")) {
                    centerBean.getData().getMain().remove(i);
                }
            }
            items.add(new CenterRect(centerBean.getData().getMain()));
        }

        items.add(new Space());

        // A null secondary list counts as zero groups, but one Space row was still added just
        // above.
        int size = centerBean.getData().getSecondary() == null ? 0 : centerBean.getData().getSecondary().size();
        for (int i = 0; i < size; i++) {
            int sz = centerBean.getData().getSecondary().get(i).size();

            for (int j = 0; j < sz; j++) {
                CenterBean.DataBean.SecondaryBean secondaryBean = centerBean.getData().getSecondary().get(i).get(j);
                if (secondaryBean.getName().equalsIgnoreCase("cache")) {
                    // Matches any name "cache" regardless of case, and shows the count as a
                    // string.
                    secondaryBean.setNum("" + cachedCount);
                }
                //                选项卡最后一个
                if (j == sz - 1) {
                    // Flags only the last entry of each inner group. For groups [[x, y], [z]], y
                    // and z get the flag. An empty inner group adds no entries, only a Space.
                    secondaryBean.setLast(true);
                }
                items.add(new CenterSession(secondaryBean));

            }
            // A Space follows every group, so [[x, y], [z]] yields x, y, Space, z, Space.
            items.add(new Space());
        }

        // Full redraw, because the list was cleared and rebuilt rather than changed item by item.
        adapter.notifyDataSetChanged();
    }


    /**
     * Priority 1 puts this handler ahead of default-priority subscribers on the same thread mode.
     * A login reloads the whole screen, not just the header.
     */
    @Subscribe(priority = 1)
    public void onLoginSuccess(LoginEv ev) {
        //刷新用户信息头
        doRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
