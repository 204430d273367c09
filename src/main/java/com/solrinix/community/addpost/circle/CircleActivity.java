/*
 * Shows a paged list of circles where the user picks one, then returns the chosen circle to the
 * caller as JSON. initView binds the views, gets the view model and builds the adapter over
 * dataBeans. subScribeUI sets the header texts and starts the first refresh, and initEvent wires
 * up back, confirm and pull-to-refresh or load-more. While rows are bound, the adapter copies the
 * highlighted row into currentBean, and a row click moves currentPos and redraws the list.
 * commitPost returns currentBean as the "barId" extra with RESULT_OK, or shows a toast while
 * currentBean is still null.
 */
package com.solrinix.community.addpost.circle;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.utils.GsonUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.solrinix.community.R;
import com.solrinix.community.inter.IResponseCallBack;
import com.solrinix.community.pojo.CircleBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.solrinix.simpleview.view.NormalBaseActivity;

/**
 * 修改发帖板块
 */
@Route(path = "/com/community/circle")
public class CircleActivity extends NormalBaseActivity {
    private View mStatusbar;
    private ImageView mBtnBack;
    private TextView mHeadTitle;
    private TextView mActionIv;
    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRecyclerview;


    /**
     * Assigned in initView before initRecyclerView and before any refresh, since doRefresh and
     * doLoadMore call it without a null check.
     */
    CircleViewModel circleViewModel;
    CircleBean mCircleBean;
    private CommonAdapter<CircleBean.DataBean.ListBean> adapter;

    /**
     * Number of the last page merged into dataBeans: set back to 1 by a refresh and raised by one
     * only when a load-more returns rows.
     */
    private int currentPage = 1;
    /**
     * Row 0 starts out highlighted. currentBean follows the highlighted row and stays null until
     * that row has been bound or a refresh has loaded data.
     */
    private int currentPos = 0;
    private CircleBean.DataBean.ListBean currentBean;

    /**
     * The same list object is handed to the adapter and is only cleared and refilled in place,
     * never reassigned, so notifyDataSetChanged picks up the new rows.
     */
    List<CircleBean.DataBean.ListBean> dataBeans = new ArrayList<>();
    private LinearLayout mRootLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.com_ac_circle;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        mStatusbar = findViewById(R.id.statusbar);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mActionIv = (TextView) findViewById(R.id.action_tv);
        mActionIv.setVisibility(View.VISIBLE);
        mSmartLayout = (SmartRefreshLayout) findViewById(R.id.smartLayout);
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);

        circleViewModel = ViewModelProviders.of(this).get(CircleViewModel.class);
        initRecyclerView();

        mRootLayout = findViewById(R.id.root_layout);
    }

    @Override
    protected View getRootView() {
        return mRootLayout;
    }

    private void initRecyclerView() {
        // Highlight and selection are decided while binding: the row whose position equals
        // currentPos gets the grey background, and its bean becomes currentBean as a side effect.
        adapter = new CommonAdapter<CircleBean.DataBean.ListBean>(this,R.layout.com_vh_topic,dataBeans) {
            @Override
            protected void convert(ViewHolder holder, CircleBean.DataBean.ListBean o, int position) {
                LinearLayout itemLy = holder.getView(R.id.item_ly);
                TextView textView = holder.getView(R.id.topic_tv);
                textView.setText(o.getTitle());
                if (currentPos == position){
                    itemLy.setBackgroundColor(Color.parseColor("#f5f5f5"));
                    currentBean = o;
                }else {
                    itemLy.setBackgroundColor(Color.WHITE);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position captured at bind time becomes the new selection, and
                        // rebinding every visible row clears the old grey background and points
                        // currentBean at the clicked row's bean.
                        currentPos = position;
                        notifyDataSetChanged();
                    }
                });
            }
        };
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        mRecyclerview.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mActionIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitPost();
            }
        });

        mSmartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The load-more indicator is closed here right away, and doLoadMore's success
                // callback closes it again.
                doLoadMore();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The indicator is closed after 600 ms whatever the request returns, so a slow or
                // failed refresh does not leave it spinning.
                refreshLayout.finishRefresh(600);
                doRefresh();
            }
        });

    }

    /**
     * 点击完成,返回板块实体数据对象
     */
    private void commitPost() {
        if (currentBean != null){
            Intent intent = new Intent();
            // The "barId" extra carries the whole selected bean serialized to JSON, not just an
            // id.
            intent.putExtra("barId", GsonUtils.getInstance().toJson(currentBean));
            setResult(RESULT_OK,intent);
            finish();
        }else {
            ToastUtils.showShort("请选择圈子");
        }
    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        mHeadTitle.setText("写帖子");
        mActionIv.setText("确定");
        doRefresh();
    }

    private void doRefresh(){
        // A refresh always restarts at page 1. currentPos is kept while the new data still has that
        // index, so the same index stays highlighted; otherwise row 0 is highlighted.
        currentPage = 1;
        circleViewModel.getTopic(currentPage, new IResponseCallBack<CircleBean>() {
            @Override
            public void onSuccsess(CircleBean circleBean) {
                // A null or empty page leaves the current rows and highlight as they are, and a
                // failed request is ignored.
                if (circleBean.getData().getList() != null && !circleBean.getData().getList().isEmpty()){
                    dataBeans.clear();
                    dataBeans.addAll(circleBean.getData().getList());
                    if (currentPos >= dataBeans.size()){
                        currentPos = 0;
                    }
                    currentBean = dataBeans.get(currentPos);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    private void doLoadMore(){
        // The next page is computed without advancing currentPage, so an empty or failed page is
        // asked for again on the next pull. For example, with currentPage 1 page 2 is requested;
        // if it returns 10 rows currentPage becomes 2, and if it returns none it stays 1.
        int page = currentPage + 1;
        circleViewModel.getTopic(page, new IResponseCallBack<CircleBean>() {
            @Override
            public void onSuccsess(CircleBean circleBean) {
                mSmartLayout.finishLoadMore();
                if (circleBean.getData().getList() != null && !circleBean.getData().getList().isEmpty()){
                    currentPage++;
                    dataBeans.addAll(circleBean.getData().getList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }
}
