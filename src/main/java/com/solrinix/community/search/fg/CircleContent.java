/*
 * Shows searched circles in a paged list with pull-to-refresh and load-more. doSearch fetches page
 * 1 through the activity-scoped CircleViewModel and replaces circleList, and loadMore appends the
 * next page. The status view toggles the refresh layout between content and the empty, loading or
 * retry states. Each row binds a circle's picture, title, counts and description, and opens the
 * circle detail on tap. It also toggles follow through UserActionStub, writing the returned status
 * back into the row's bean.
 */
package com.solrinix.community.search.fg;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.statusview.CustomStatusView;
import cn.solneza.bizlib.statusview.StatusViewListener;
import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.ILoadData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.solrinix.community.R;
import com.solrinix.community.action.ActionCallBack;
import com.solrinix.community.action.HtmlTextStub;
import com.solrinix.community.action.UserActionStub;
import com.solrinix.community.pojo.CircleBean;
import com.solrinix.community.pojo.action.PriseResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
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

public class CircleContent extends NormalFragment {
    CircleBean circleBean;
    /**
     * Search term, first taken from the fragment arguments and then replaced by each doSearch
     * call; refresh and load-more reuse it.
     */
    String keyword = "";
    CircleViewModel circleViewModel;
    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRecyclerview;
    /**
     * Last page merged into circleList; doSearch resets it to 1, and loadMore advances it only
     * after a non-empty page arrives.
     */
    private int currentPage = 1;
    /**
     * Handed to the adapter by reference, so it is changed in place and followed by a notify call
     * rather than replaced.
     */
    List<CircleBean.DataBean.ListBean> circleList = new ArrayList<>();
    private CustomStatusView customStatusView;
    private CommonAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.com_search_fg_circlecontent;
    }

    @Override
    protected void viewCreated(View view, Bundle savedInstanceState) {
        mSmartLayout = (SmartRefreshLayout) view.findViewById(R.id.smartLayout);
        mRecyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        mSmartLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mSmartLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Arguments are optional; without a "keyword" entry the "" default stays.
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("keyword")) {
                keyword = arguments.getString("keyword");
            }
        }
        initStatusView(view);
        initRecyclerView();
        // Scoped to the activity, so any request to the activity's provider for CircleViewModel
        // gets this same instance. It is assigned last in viewCreated, and doSearch does nothing
        // until then.
        circleViewModel = ViewModelProviders.of(getActivity()).get(CircleViewModel.class);
    }

    private void initStatusView(View view) {
        // The refresh layout is hidden in every state except content, so the loading, retry,
        // setting and empty views show on their own.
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
                // 刷新界面，重新提交请求
                upDataBean();
            }
        });
    }

    /**
     * Reuses the stored keyword, so a retry repeats the last search from page 1.
     */
    private void upDataBean() {
        doSearch(keyword);
    }

    private void hideContent() {
        mSmartLayout.setVisibility(View.GONE);
    }

    private void showView() {
        mSmartLayout.setVisibility(View.VISIBLE);
    }

    private void initRecyclerView() {
        // The adapter reads circleList directly, so later list changes appear after a notify call.
        adapter = new CommonAdapter<CircleBean.DataBean.ListBean>(getActivity(), R.layout.com_vh_search_itemcircle, circleList) {
            @Override
            protected void convert(ViewHolder holders, CircleBean.DataBean.ListBean listBean, int i) {
                ImageView albumIv = holders.getView(R.id.album);
                TextView titleTv = holders.getView(R.id.title_tv);
                TextView postNumTv = holders.getView(R.id.postnum_tv);
                TextView followNumTv = holders.getView(R.id.follownum_tv);
                TextView desTv = holders.getView(R.id.des_tv);
                FancyButton followFb = holders.getView(R.id.follow_fb);

                ImageLoaderUtils.getmIntance().loadImage(listBean.getPic_a(), albumIv, new ImgParams.Builder().setOptiontype(0).build());
                HtmlTextStub.setHtmlText(listBean.getTitle(),titleTv);
                postNumTv.setText("帖子: " + listBean.getNum_post());
                followNumTv.setText("关注: " + listBean.getNum_follow());
                desTv.setText(listBean.getInfo());
                // Rows are recycled, so each branch sets its own text, colours and icon state. The
                // followed branch also removes the icon view and sets 12 dp horizontal and 4 dp
                // vertical padding.
                if (listBean.getIs_follow() == 1) {//已经关注
                    followFb.removeView(followFb.getIconImageObject());
                    followFb.setPadding(SizeUtils.dp2px(12), SizeUtils.dp2px(4), SizeUtils.dp2px(12), SizeUtils.dp2px(4));
                    followFb.setTextColor(mContext.getResources().getColor(R.color.cr8787));
                    followFb.setBorderColor(mContext.getResources().getColor(R.color.cr8787));
                    followFb.setText("已关注");
                } else {
                    // Sets the follow icon for circles not yet followed; the followed branch
                    // removes that icon.
                    followFb.setIconResource(mContext.getResources().getDrawable(R.mipmap.follow));
                    followFb.setTextColor(mContext.getResources().getColor(R.color.cr6E67CB));
                    followFb.setBorderColor(mContext.getResources().getColor(R.color.cr6E67CB));
                    followFb.setText("关注");
                }

                holders.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the circle detail route with this row's id as "circleId", using
                        // the adapter's context.
                        ARouter.getInstance().build("/com/circle/detail").withString("circleId", listBean.getId()).navigation(mContext);
                    }
                });
                // The follow state is captured at bind time, and a click requests the opposite: 1
                // sends 0, anything else sends 1. In onSuccess the parameter of the same name
                // shadows this value. The clicked item is updated with that returned status, and
                // redrawn at its index in the list when the response arrives, if still present.
                int status = listBean.getIs_follow();
                followFb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserActionStub.followAction(status == 1 ? 0 : 1, listBean.getId(), new ActionCallBack() {
                            @Override
                            public void onSuccess(int status, String result) {
                                PriseResult priseResult = GsonUtils.getInstance().fromJson(result, PriseResult.class);
                                if (circleList.size() < 1) {
                                    listBean.setIs_follow(status);
                                    int index = circleList.indexOf(listBean);
                                    if (index >= 0) adapter.notifyItemChanged(index);
                                } else {
                                    listBean.setIs_follow(status);
                                    int index = circleList.indexOf(listBean);
                                    if (index >= 0) adapter.notifyItemChanged(index);
                                }
                            }
                        });
                    }
                });
            }
        };
        // Vertical list, not reversed.
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerview.setAdapter(adapter);
    }

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        doSearch(keyword);
    }

    /**
     * Starts a new search at page 1 and stores the keyword for refresh and load-more. Calls made
     * before the ViewModel exists return without storing the keyword.
     */
    public void doSearch(String keyword) {
        if (circleViewModel == null) {
            return;
        }
        this.keyword = keyword;
        currentPage = 1;
        circleViewModel.doSearchCircleList(keyword, currentPage, new ILoadData() {
            @Override
            public void onInitData(String data) {
                circleBean = GsonUtils.getInstance().fromJson(data, CircleBean.class);
                // A non-empty list shows the content and replaces circleList. A non-null empty
                // list shows the empty state, while a null list leaves both the list and the
                // status view unchanged.
                if (circleBean.getData().getList() != null && !circleBean.getData().getList().isEmpty()) {
                    customStatusView.showContent();
                    circleList.clear();
                    circleList.addAll(circleBean.getData().getList());
                    adapter.notifyDataSetChanged();
                } else {
                    if (circleBean.getData().getList() != null && circleBean.getData().getList().isEmpty()) {
                        customStatusView.showEmpty();
                    }
                }
            }
        });
    }

    /**
     * Requests currentPage + 1 with the given keyword. currentPage advances only when that page
     * has items: after page 2 loads, the next call asks for 3. An empty page 3 leaves it at 2, so
     * the next call asks for 3 again.
     */
    public void loadMore(String keyword) {
        circleViewModel.doSearchCircleList(keyword, currentPage + 1, new ILoadData() {
            @Override
            public void onInitData(String data) {
                // Closes the footer before parsing, so it stops spinning whether or not the page
                // has items.
                mSmartLayout.finishLoadMore();
                circleBean = GsonUtils.getInstance().fromJson(data, CircleBean.class);
                // An empty or null page appends nothing and leaves currentPage unchanged.
                if (circleBean.getData().getList() != null && !circleBean.getData().getList().isEmpty()) {
                    circleList.addAll(circleBean.getData().getList());
                    currentPage = currentPage + 1;
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initEvent() {
        mSmartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // loadMore closes the footer when its page arrives.
                loadMore(keyword);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh(600) closes the header after a 600 ms delay, independent of when
                // the search returns; the search itself restarts from page 1.
                refreshlayout.finishRefresh(600);
                doSearch(keyword);
            }
        });
    }
}
