/*
 * Shows a paged, pull-to-refresh list of circles for the user id passed in the fragment arguments,
 * where each row has a follow toggle and a tap on the row opens the circle detail. viewCreated
 * reads the id, gets the view model and builds the adapter over dataBeans. subScribUI then loads
 * page 1, and the listener set in initEvent either reloads page 1 or appends the next page.
 * dataBeans is the one list that the adapter, both loaders and the follow callbacks all share, so
 * it is changed in place and the adapter is notified after each change.
 */
package com.solrinix.community.center.fg;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.ILoadData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.solrinix.community.R;
import com.solrinix.community.action.ActionCallBack;
import com.solrinix.community.action.UserActionStub;
import com.solrinix.community.pojo.CircleBean;
import com.solrinix.community.pojo.action.PriseResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;
import org.solrinix.simpleview.view.NormalFragment;

public class FollowCircleFg extends NormalFragment {


    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRecyclerview;
    /**
     * Holds the last parsed response; refresh and load-more each overwrite it just before setData
     * or setMoreData reads it.
     */
    CircleBean mCircleBean;
    private CommonAdapter adapter;
    private boolean isFirst = true;
    FollowViewModel followViewModel;
   /**
    * Holds the user id from the "userId" argument, or stays empty when that argument is absent; it
    * is sent unchanged with every page request.
    */
   String userIdb="";
    /**
     * Holds the last page that returned items; doRefresh resets it to 1 and setMoreData advances
     * it.
     */
    private int currentPage = 1;
    /**
     * The adapter gets this list by reference, so clearing or adding here changes the rows once
     * the adapter is notified.
     */
    List<CircleBean.DataBean.ListBean> dataBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.com_fg_hotcircle;
    }

    @Override
    protected void viewCreated(View rootView, @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        mSmartLayout = rootView.findViewById(R.id.smartLayout);

        mRecyclerview = rootView.findViewById(R.id.recyclerview);
        mSmartLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.getString("userId") != null) {
                userIdb = bundle.getString("userId");
            }
        }
        // doRefresh and doLoadMore both call into this instance, so it has to be set before either
        // of them runs.
        followViewModel = ViewModelProviders.of(this).get(FollowViewModel.class);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // convert runs on every bind, so the button style and both click listeners are set again
        // for whichever item a recycled row now shows; each follow branch sets text and colours,
        // so no style from an earlier item carries over.
        adapter = new CommonAdapter<CircleBean.DataBean.ListBean>(getActivity(), R.layout.com_vh_circlelist, dataBeans) {
            @Override
            protected void convert(ViewHolder holder, CircleBean.DataBean.ListBean datas, int position) {
                ImageView pic = holder.getView(R.id.album);
                TextView title = holder.getView(R.id.title_tv);
                TextView post = holder.getView(R.id.postnum_tv);
                TextView follow = holder.getView(R.id.follownum_tv);
                FancyButton follow_fb = holder.getView(R.id.follow_fb);

                ImageLoaderUtils.getmIntance().loadImage(datas.getPic_a(), pic,
                        new ImgParams.Builder().setOptiontype(0).build());
                title.setText(datas.getTitle());
                post.setText("帖子: " + datas.getNum_post());
                follow.setText("关注: " + datas.getNum_follow());
                if (datas.getIs_follow() == 1) {
                    // In the followed state the icon view is removed from the button, and the
                    // padding is set to 12dp at the sides and 4dp at top and bottom, with cr8787
                    // text and border.
                    follow_fb.removeView(follow_fb.getIconImageObject());
                    follow_fb.setPadding(SizeUtils.dp2px(12), SizeUtils.dp2px(4), SizeUtils.dp2px(12), SizeUtils.dp2px(4));
                    follow_fb.setTextColor(mContext.getResources().getColor(R.color.cr8787));
                    follow_fb.setBorderColor(mContext.getResources().getColor(R.color.cr8787));
                    follow_fb.setText("已关注");
                } else {
                    follow_fb.setIconResource(mContext.getResources().getDrawable(R.mipmap.follow));
                    follow_fb.setTextColor(mContext.getResources().getColor(R.color.cr6E67CB));
                    follow_fb.setBorderColor(mContext.getResources().getColor(R.color.cr6E67CB));
                    follow_fb.setText("关注");
                }

                // The status is captured when the row is bound, and a click sends the opposite
                // value: an is_follow of 1 sends 0, and any other value sends 1.
                int status = datas.getIs_follow();
                follow_fb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserActionStub.followAction(status == 1 ? 0 : 1, datas.getId(), new ActionCallBack() {
                            @Override
                            public void onSuccess(int status, String response) {
                                PriseResult prise = GsonUtils.getInstance().fromJson(response, PriseResult.class);
                                // In either branch the item takes the status passed to onSuccess,
                                // which hides the one captured at bind time. Its position is
                                // looked up again here because the list may have been refreshed or
                                // extended since the bind, and an item no longer in dataBeans is
                                // not redrawn.
                                if (dataBeans.size() < 1) {
                                    datas.setIs_follow(status);
                                    int index = dataBeans.indexOf(datas);
                                    if (index >= 0) {
                                        adapter.notifyItemChanged(index);
                                    }
                                } else {
                                    datas.setIs_follow(status);
                                    int index = dataBeans.indexOf(datas);
                                    if (index >= 0) {
                                        adapter.notifyItemChanged(index);
                                    }
                                }

                            }
                        });

                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the circle detail route, passing the item id as "circleId".
                        ARouter.getInstance().build("/com/circle/detail").withString("circleId", datas.getId()).navigation(getActivity());
                    }
                });
            }
        };
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mRecyclerview.setAdapter(adapter);
    }

    @Override
    protected void subScribUI(@org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        doRefresh();
    }

    private void doRefresh() {
        // A refresh always starts again from page 1, so later load-more calls count on from there.
        currentPage = 1;
        followViewModel.getCircle(userIdb, currentPage, new ILoadData() {
            @Override
            public void onInitData(String data) {
                mCircleBean = GsonUtils.getInstance().fromJson(data, CircleBean.class);
                setData();

            }
        });
    }

    private void setData() {
        // Only a non-empty list replaces dataBeans; an empty or null list leaves the current rows
        // on screen.
        if (mCircleBean.getData().getList() != null && !mCircleBean.getData().getList().isEmpty()) {
            dataBeans.clear();
            dataBeans.addAll(mCircleBean.getData().getList());
            adapter.notifyDataSetChanged();
        }

    }

    private void doLoadMore() {

        // the page counter only advances once the next page has actually returned items
        int nextPage = currentPage + 1;
        // For example, after two pages that returned items currentPage is 2, so this asks for page
        // 3; if page 3 comes back empty, the next attempt asks for page 3 again.
        followViewModel.getCircle(userIdb, nextPage, new ILoadData() {
            @Override
            public void onInitData(String data) {
                mCircleBean = GsonUtils.getInstance().fromJson(data, CircleBean.class);
                setMoreData();

            }
        });
    }

    private void setMoreData() {
        // Stops the load-more indicator as soon as a response arrives, whether or not it holds
        // items.
        mSmartLayout.finishLoadMore();
        if (mCircleBean.getData().getList() != null && !mCircleBean.getData().getList().isEmpty()) {
            currentPage++;
            dataBeans.addAll(mCircleBean.getData().getList());
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void initEvent() {
        // One listener handles both gestures. Each one tells the indicator to finish after 600 ms
        // before it starts the request, so the indicator does not wait for the network.
        mSmartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(600);
                doLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(600);
                doRefresh();
            }
        });
    }
}
