/*
 * Lists circles in a pull-to-refresh, paged RecyclerView, where each row has a follow toggle and
 * opens circle detail when tapped. Setup reads the isHot argument and gets CircleViewModel.
 * subScribUI then loads page one through a LiveData that gets one observer, while load-more pages
 * come back through a callback and are appended. The dataBeans list backs the adapter, and each
 * change to it is followed by an adapter notify. Pull-to-refresh and the Action call() entry both
 * restart from page one.
 */
package com.solrinix.community.circle.fg;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.utils.GsonUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.solrinix.community.R;
import com.solrinix.community.action.ActionCallBack;
import com.solrinix.community.action.UserActionStub;
import com.solrinix.community.inter.IResponseCallBack;
import com.solrinix.community.pojo.CircleBean;
import com.solrinix.community.pojo.action.PriseResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.toptechs.libaction.action.Action;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;
import org.solrinix.simpleview.view.NormalFragment;

public class HotCircleFg extends NormalFragment implements Action {
    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRecyclerview;

    /**
     * Sent with every getCircle request; stays 1 unless the fragment arguments carry an isHot int.
     */
    int isHot = 1;
    /**
     * True until the first doRefresh, which is the only call that attaches the LiveData observer.
     */
    private boolean isFirst = true;
    /**
     * Last page loaded; doRefresh resets it to 1 and only a non-empty load-more page advances it.
     */
    private int currentPage = 1;
    CircleViewModel circleViewModel;
    CircleBean mCircleBean;
    private CommonAdapter adapter;
    /**
     * Mutated in place by refresh and load-more, and each change is followed by a notify on the
     * adapter built over it.
     */
    List<CircleBean.DataBean.ListBean> dataBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.com_fg_hotcircle;
    }

    @Override
    protected void viewCreated(View v, @Nullable Bundle savedInstanceState) {
        mSmartLayout =  v.findViewById(R.id.smartLayout);
        mRecyclerview = v.findViewById(R.id.recyclerview);
        mSmartLayout.setRefreshHeader(new ClassicsHeader(getActivity()));

        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("isHot"))
            isHot = bundle.getInt("isHot");

        // ViewModelProviders.of(this) scopes the view model to this fragment, so it survives
        // configuration changes along with it.
        circleViewModel = ViewModelProviders.of(this).get(CircleViewModel.class);
        initRecyclerView();
    }


    private void initRecyclerView() {
        adapter = new CommonAdapter<CircleBean.DataBean.ListBean>(getActivity(), R.layout.com_vh_circlelist, dataBeans) {
            @Override
            protected void convert(ViewHolder holder, final CircleBean.DataBean.ListBean dataBean, int position) {
                ImageView albumIv = holder.getView(R.id.album);
                TextView titleTv = holder.getView(R.id.title_tv);
                TextView postNumTv = holder.getView(R.id.postnum_tv);
                TextView followNumTv = holder.getView(R.id.follownum_tv);
                FancyButton followFb = holder.getView(R.id.follow_fb);
                ImageLoaderUtils.getmIntance().loadImage(dataBean.getPic_a(), albumIv, new ImgParams.Builder().setOptiontype(0).build());
                titleTv.setText(dataBean.getTitle());
                postNumTv.setText("帖子: " + dataBean.getNum_post());
                followNumTv.setText("关注: " + dataBean.getNum_follow());
                // Rows are recycled, so both branches set text, colors and icon state. The
                // followed branch removes the icon view and adds 12 by 6 dp padding, and the other
                // branch sets the follow icon back.
                if (dataBean.getIs_follow() == 1) {
                    followFb.removeView(followFb.getIconImageObject());
                    followFb.setPadding(SizeUtils.dp2px(12), SizeUtils.dp2px(6), SizeUtils.dp2px(12), SizeUtils.dp2px(6));
                    followFb.setTextColor(mContext.getResources().getColor(R.color.cre9e9));
                    followFb.setBorderColor(mContext.getResources().getColor(R.color.cre9e9));
                    followFb.setText("已关注");
                } else {
                    followFb.setIconResource(mContext.getResources().getDrawable(R.mipmap.follow));
                    followFb.setTextColor(mContext.getResources().getColor(R.color.cr6E67CB));
                    followFb.setBorderColor(mContext.getResources().getColor(R.color.cr6E67CB));
                    followFb.setText("关注");
                }
                // Captured at bind time. After a successful toggle the row is rebound through
                // notifyItemChanged, so the next click reads the new value.
                final int status = dataBean.getIs_follow();
                followFb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the opposite of the shown state: 1 (followed) sends 0, anything
                        // else sends 1. Nothing changes on screen until onSuccess.
                        UserActionStub.followAction(status == 1 ? 0 : 1, dataBean.getId(), new ActionCallBack() {
                            @Override
                            public void onSuccess(int isFollow, String s) {
                                PriseResult priseResult = GsonUtils.getInstance().fromJson(s, PriseResult.class);
                                // The bound item is updated directly and its position is looked up
                                // when the response arrives, so it follows rows that have shifted since.
                                dataBean.setIs_follow(isFollow);
                                int pos = dataBeans.indexOf(dataBean);
                                if (pos >= 0) {
                                    adapter.notifyItemChanged(pos);
                                }
                            }
                        });
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens circle detail by route path, passing this row's id as circleId.
                        ARouter.getInstance().build("/com/circle/detail")
                                .withString("circleId", dataBean.getId())
                                .navigation(getActivity());
                    }
                });
            }
        };
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerview.setAdapter(adapter);
    }

    @Override
    protected void subScribUI(@Nullable Bundle savedInstanceState) {
        doRefresh();
    }

    private void doRefresh() {
        // Refresh always restarts paging at page one, so the next load-more asks for page 2.
        currentPage = 1;
        if (isFirst) {
            isFirst = false;
            // Only the LiveData returned by this first call is observed. Each result is stored in
            // mCircleBean and applied through onSuccess("refresh").
            circleViewModel.getCircle(isHot, currentPage).observe(this, new Observer<CircleBean>() {
                @Override
                public void onChanged(@Nullable CircleBean circleBean) {
                    mCircleBean = circleBean;
                    onSuccess("refresh");
                }
            });
        } else {
            // The returned value is not observed here, so this call relies on the observer
            // attached on the first call to show anything.
            circleViewModel.getCircle(isHot, currentPage);
        }
    }

    private void doLoadMore() {
        // Requests the page after the last loaded one without advancing currentPage yet, so a
        // failed or empty page is asked for again next time. For example, after a refresh
        // currentPage is 1, this asks for 2, and only a non-empty page 2 moves currentPage to 2.
        int nextPage = currentPage + 1;
        circleViewModel.getCircle(isHot, nextPage, new IResponseCallBack<CircleBean>() {
            @Override
            public void onSuccsess(CircleBean circleBean) {
                // The indicator is closed here as well as by the delayed finish in onLoadMore.
                mSmartLayout.finishLoadMore();
                if (circleBean.getData().getList() != null && !circleBean.getData().getList().isEmpty()) {
                    currentPage++;
                    dataBeans.addAll(circleBean.getData().getList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(String s) {
                mSmartLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void initEvent() {
        mSmartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Schedules the indicator to close after 600 ms whether or not the request has
                // returned.
                refreshLayout.finishLoadMore(600);
                doLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The header closes after 600 ms regardless of when the page-one result arrives.
                refreshLayout.finishRefresh(600);
                doRefresh();
            }
        });
    }

    protected void onSuccess(String posttag) {
        switch (posttag) {
            case "refresh":
                // An empty or null page-one list leaves the current rows in place instead of
                // clearing them.
                if (mCircleBean.getData().getList() != null && !mCircleBean.getData().getList().isEmpty()) {
                    dataBeans.clear();
                    dataBeans.addAll(mCircleBean.getData().getList());
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void call() {
        doRefresh();
    }
}
