/*
 * Shows a class's questions and replies as a paged vertical list with pull-to-refresh and
 * load-more. viewCreated reads the class id from the fragment arguments, then subScribUI builds
 * the adapter and loads page 1, and initEvent wires the refresh layout either to reload or to
 * fetch the next page. listBeans keeps the raw entries across pages, while items holds the Reply
 * wrappers the adapter draws. Refresh rebuilds both lists and load-more appends to both, and
 * currentPage advances only after a non-empty page arrives.
 */
package cn.solneza.com.mooc.detail.fg;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.decoration.impl.LinearDecoration;
import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.R;
import cn.solneza.com.bean.newstudy.AskReply;
import cn.solneza.com.mooc.detail.fg.multi.Reply;
import cn.solneza.com.mooc.detail.fg.multi.ReplyViewBinder;
import cn.solneza.com.newstudy.askreply.AskReplyViewModel;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.solrinix.simpleview.view.NormalFragment;

public class AskReplyFg extends NormalFragment {

    /**
     * Stays empty when no classId argument is given, and the request is still sent with that empty
     * value.
     */
    private String classId ="";
    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRecyclerview;
    AskReply askReply;

    AskReplyViewModel askReplyViewModel;

    private MultiTypeAdapter multiTypeAdapter;

    ReplyViewBinder replyViewBinder;

    /**
     * The last page loaded successfully; doRefresh resets it to 1.
     */
    private int currentPage = 1;

    List<AskReply.DataBean.ListBean> listBeans = new ArrayList<>();
    /**
     * This same Items instance is handed to the adapter, so changing it and calling notify is
     * enough to redraw the list.
     */
    Items items = new Items();

    @Override
    protected int getLayoutId() {
        return R.layout.ab_mooc_askreply;
    }

    @Override
    protected void viewCreated(View view, Bundle savedInstanceState) {
        mSmartLayout = (SmartRefreshLayout) view.findViewById(R.id.smartLayout);
        mRecyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);

        Bundle bundle = getArguments();
        if (bundle!=null&&bundle.containsKey("classId")){
            classId = bundle.getString("classId");
        }
    }

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        askReplyViewModel = ViewModelProviders.of(this).get(AskReplyViewModel.class);
        // The adapter must exist before doRefresh, because the refresh callback calls setUpRv,
        // which notifies the adapter.
        initRecyclerView();
        doRefresh();
    }

    /**
     * 设置RecyclerView
     */
    private void initRecyclerView() {
        multiTypeAdapter = new MultiTypeAdapter();
        replyViewBinder = new ReplyViewBinder();
        multiTypeAdapter.register(Reply.class, replyViewBinder);
        multiTypeAdapter.setItems(items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false);
        mRecyclerview.setLayoutManager(layoutManager);
        mRecyclerview.addItemDecoration(new LinearDecoration(getContext(),true));
        mRecyclerview.setAdapter(multiTypeAdapter);
    }

    /**
     * 刷新
     */
    private void doRefresh() {
        currentPage = 1;
        askReplyViewModel.getReplyList(classId,"","0","all",currentPage,new IResponseCallBack<AskReply>(){
            @Override
            public void onSuccsess(AskReply askReplys) {
                askReply = askReplys;
                // Clearing and refilling listBeans makes later load-more offsets start from this
                // page's size.
                listBeans.clear();
                listBeans.addAll(askReplys.getData().getList());
                setUpRv();
            }

            @Override
            public void onFailed(String message) {

            }
        });
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Requests the page after the last loaded one without changing currentPage yet, so an
        // empty reply lets the next pull ask for the same page again. For example, after page 1
        // this asks for page 2, and currentPage becomes 2 only if rows come back.
        int classOffset = currentPage + 1;
        askReplyViewModel.getReplyList(classId,"","0","all",classOffset,new IResponseCallBack<AskReply>(){
            @Override
            public void onSuccsess(AskReply askReply) {
                if (askReply.getData().getList() == null || askReply.getData().getList().isEmpty()) {
                    return;
                }
                currentPage++;
                // startPosiosn is the size before the append, so the loop wraps exactly the new
                // entries. With 20 existing and 10 new entries, it wraps indices 20 to 29.
                int startPosiosn = listBeans.size();
                listBeans.addAll(askReply.getData().getList());
                for (int i = 0; i < askReply.getData().getList().size(); i++) {
                    items.add(new Reply(listBeans.get(startPosiosn + i)));
                }
                multiTypeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String message) {

            }
        });
    }

    private void setUpRv(){
        // Rebuilds from askReply, which holds only the page just fetched, so rows added by earlier
        // load-mores are dropped.
        items.clear();
        for (int i = 0; i < askReply.getData().getList().size(); i++) {
            items.add(new Reply(askReply.getData().getList().get(i)));
        }
        multiTypeAdapter.setItems(items);
        multiTypeAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initEvent() {
        mSmartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Closes the load-more indicator after 600 ms, whether or not the request has
                // returned by then.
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
}
