/*
 * Shows one paged list of the user's courses for the type passed in the fragment arguments, with
 * each entry wrapped in a Mooc and drawn by a MultiTypeAdapter. viewCreated reads the type,
 * subScribUI attaches to the activity-scoped UserMoocViewModel, builds the list and loads page 1,
 * and initEvent wires pull-to-refresh to doRefresh and pull-up to loadMore. Both loaders share
 * items and currentPage: a refresh replaces items and resets the page, and a load-more appends and
 * advances it.
 */
package cn.solneza.com.center.mooc;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.R;
import cn.solneza.com.bean.user.mooc.UserMoocBean;
import cn.solneza.com.version3.home.multi.Mooc;
import cn.solneza.com.version3.home.multi.MoocViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.solrinix.simpleview.view.NormalFragment;

public class FollowedMoocListFg extends NormalFragment {
    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRecyclerview;

    UserMoocViewModel userMoocViewModel;

    /**
     * Stays empty until viewCreated copies the "type" argument, and is sent as-is with each list
     * request.
     */
    String type="";


    private int currentPage=1;
    MultiTypeAdapter adapter;

    Items items=new Items();
    List<UserMoocBean.DataBean.ListBean> moocList = new ArrayList<>();

    @Override
    protected void onLoadRetry() {
        // Clears the error state first, then autoRefresh fires the onRefresh listener, which calls
        // doRefresh with the current type.
        showLoadSuccess();
        mSmartLayout.autoRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ab_fg_center_mooc;
    }

    @Override
    protected void viewCreated(View view, Bundle savedInstanceState) {
        mSmartLayout = (SmartRefreshLayout) view.findViewById(R.id.smartLayout);
        mRecyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        Bundle bundle = getArguments();
        if(bundle!=null) {
            if(bundle.containsKey("type")) {
                this.type = bundle.getString("type");
            }

        }

    }

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        // Scoped to the host activity, so both tabs share one view model and one status LiveData;
        // a status posted for either tab's request reaches both observers.
        userMoocViewModel = ViewModelProviders.of(getActivity()).get(UserMoocViewModel.class);
        userMoocViewModel.getResponseStatus().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                checkInStatus(integer);

            }
        });

        initRecyclerView();
        doRefresh(type);
    }

    private void initRecyclerView() {

        adapter =new MultiTypeAdapter();
        // Mooc is the only registered class, so every element put into items must be a Mooc.
        adapter.register(Mooc.class,new MoocViewBinder());

        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        adapter.setItems(items);
        mRecyclerview.setAdapter(adapter);

    }

    public void doRefresh(String type){
        currentPage=1;
        userMoocViewModel.getMoocListV4(type, currentPage, new IResponseCallBack<UserMoocBean>() {
            @Override
            public void onSuccsess(UserMoocBean data) {

                // A missing level or an empty first page shows the empty state and leaves the
                // current items untouched.
                if (data == null || data.getData() == null || data.getData().getList() == null
                        || data.getData().getList().isEmpty()) {
                    showEmpty();
                } else {
                    int size= data.getData().getList().size();
                    currentPage=1;
                    items.clear();

                    for(int i=0;i<size;i++){
                        items.add(new Mooc(data.getData().getList().get(i)));
                    }

                    adapter.notifyDataSetChanged();

                    showLoadSuccess();

                }
            }

            @Override
            public void onFailed(String errodMsg) {

            }
        });
    }

    private void loadMore(){
        int tempPage=currentPage+1;

        userMoocViewModel.getMoocListV4(type, tempPage, new IResponseCallBack<UserMoocBean>() {
            @Override
            public void onSuccsess(UserMoocBean data) {
                if (data.getData() == null) {
                    return;
                }

                if (data.getData().getList() != null && !data.getData().getList().isEmpty()) {
                    int size= data.getData().getList().size();
                    // Moves up only on a non-empty page: from page 1, a 10-entry reply to page 2
                    // makes currentPage 2, while an empty reply keeps it at 1 so the next pull
                    // asks for page 2 again.
                    currentPage++;

                    int start=items.size();
                    for(int i=0;i<size;i++){
                        items.add(start+i,new Mooc(data.getData().getList().get(i)));
                    }
                    // With 10 rows shown and 4 new ones, rows 10 to 13 are added and only that
                    // range is announced, so existing rows keep their views.
                    adapter.notifyItemRangeInserted(start,size);

                }
            }

            @Override
            public void onFailed(String errodMsg) {

            }
        });




    }

    @Override
    protected void initEvent() {

        mSmartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {



            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The footer closes before the request starts, so it does not wait for the reply.
                refreshLayout.finishLoadMore();
                loadMore();

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                doRefresh(type);
                // Runs as soon as doRefresh returns, before the asynchronous reply arrives.
                refreshLayout.finishRefresh();
            }
        });


    }
}
