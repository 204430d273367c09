/*
 * Shows recommended majors and courses for a course id as a sectioned list. Each non-empty section
 * is a spacer, a header keyed by the section name, then its rows. The view model loads the data
 * and setUpData rebuilds the shared Items list, framed by the inherited loading, empty, failed and
 * success states. The fragment also listens on the default EventBus from viewCreated until
 * onDestroy, and closes its activity when a MoreAction event is posted.
 */
package cn.solneza.com.version3.mooc.detail;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.R;
import cn.solneza.com.version3.event.MoreAction;
import cn.solneza.com.version3.home.multi.Major;
import cn.solneza.com.version3.home.multi.MajorViewBinder;
import cn.solneza.com.version3.home.multi.Mooc;
import cn.solneza.com.version3.home.multi.MoocViewBinder;
import cn.solneza.com.version3.home.multi.SessionHeader;
import cn.solneza.com.version3.home.multi.SessionHeaderViewBinder;
import cn.solneza.com.version3.home.multi.Space;
import cn.solneza.com.version3.home.multi.SpaceViewBinder;
import cn.solneza.com.version3.pojo.HomeDataV4;
import cn.solneza.com.version3.pojo.mooc.RecommendData;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.solrinix.simpleview.view.NormalFragment;

public class RecommendMajorFg extends NormalFragment {

    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRecyclerview;

    private RecommendMajorViewModel recommendMajorViewModel;

    private MultiTypeAdapter adapter;
    private Items items = new Items();

    private String moocId;

    /**
     * The course id travels in the arguments under "mooc_id", the key that viewCreated reads back.
     */
    public static RecommendMajorFg newInstance(String moocId) {
        Bundle bundle = new Bundle();
        bundle.putString("mooc_id", moocId);

        RecommendMajorFg fg = new RecommendMajorFg();
        fg.setArguments(bundle);

        return fg;
    }

    @Override
    protected void viewCreated(View v, Bundle savedInstanceState) {

        mSmartLayout = v.findViewById(R.id.smartLayout);
        mRecyclerview = v.findViewById(R.id.recyclerview);

        if (getArguments() != null) {
            moocId = getArguments().getString("mooc_id", "");
        }

        // The check prevents a second register call, which EventBus rejects with an exception, if
        // the view is created again for the same fragment instance.
        if(!EventBus.getDefault().isRegistered(this))EventBus.getDefault().register(this);
    }

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        recommendMajorViewModel = ViewModelProviders.of(this).get(RecommendMajorViewModel.class);

        initRecyclerView();

        getRecommendList();
    }

    private void initRecyclerView() {
        adapter = new MultiTypeAdapter();
        adapter.register(Space.class, new SpaceViewBinder());
        adapter.register(SessionHeader.class, new SessionHeaderViewBinder());
        adapter.register(Major.class, new MajorViewBinder());
        adapter.register(Mooc.class, new MoocViewBinder());

        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The adapter keeps this same list object, so setUpData only mutates items and then
        // notifies.
        adapter.setItems(items);
        mRecyclerview.setAdapter(adapter);
    }


    /**
     * Shows the loading state first. A failure switches to the failed state, and onLoadRetry calls
     * this method again from there.
     */
    private void getRecommendList() {

        showLoading();

        recommendMajorViewModel.getRecommendList(moocId, new IResponseCallBack<RecommendData>() {
            @Override
            public void onSuccsess(RecommendData recommendData) {
                setUpData(recommendData);
            }

            @Override
            public void onFailed(String errorMessage) {
                showLoadFailed();
            }
        });
    }

    /**
     * The empty state is shown when data is missing or both lists are null or empty; items is not
     * cleared in that case, so any old rows stay in the adapter behind it. Otherwise, for example,
     * two majors and no courses give four rows: a Space, the major_list header, and two Major
     * rows.
     */
    private void setUpData(RecommendData data) {

        if(data.getData() == null){
            showEmpty();
            return;
        }

        final boolean majorDataValid = isMajorDataValid(data.getData());
        final boolean moocDataValid = isMoocDataValid(data.getData());
        if(!majorDataValid && !moocDataValid){
            showEmpty();
            return;
        }
        items.clear();
        List<HomeDataV4.DataBean.MarJorListBean> major_list;
        // Majors come before courses. A section whose list is null or empty adds nothing, not even
        // its spacer and header.
        if ((major_list = data.getData().getMajor_list()) != null && !data.getData().getMajor_list().isEmpty()) {
            items.add(new Space());
            items.add(new SessionHeader("major_list"));
            for (int i = 0; i < data.getData().getMajor_list().size(); i++) {
                items.add(new Major(data.getData().getMajor_list().get(i)));
            }
        }
        if(data.getData().getMooc_list() != null && !data.getData().getMooc_list().isEmpty()){
            items.add(new Space());
            items.add(new SessionHeader("mooc_list"));
            for(int i = 0;i <data.getData().getMooc_list().size();i++){
                items.add(new Mooc(data.getData().getMooc_list().get(i)));
            }
        }

        showLoadSuccess();

        adapter.notifyDataSetChanged();
    }

    private boolean isMoocDataValid(RecommendData.DataBean data){
        return data.getMooc_list() != null && !data.getMooc_list().isEmpty();
    }

    private boolean isMajorDataValid(RecommendData.DataBean data){
        return data.getMajor_list() != null && !data.getMajor_list().isEmpty();
    }

    /**
     * Priority 10 delivers the event to this subscriber before lower-priority subscribers in the
     * same thread mode. Any MoreAction closes the host activity, as long as the fragment is still
     * attached.
     */
    @Subscribe(priority = 10)
    public void switchPage(MoreAction clicked){
        if(getActivity() !=(null))getActivity().finish();
    }

    @Override
    protected void onLoadRetry() {
        getRecommendList();
    }

    @Override
    protected void initEvent() {
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The indicator closes after 400 ms, and the reload goes through the loading state
                // again.
                refreshLayout.finishRefresh(400);
                getRecommendList();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistering here pairs with the register in viewCreated, so the bus drops its
        // reference to this fragment.
        if(EventBus.getDefault().isRegistered(this))EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recommend_major_fg;
    }
}
