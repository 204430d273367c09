/*
 * Shows a pull-to-refresh, paged list of circles for the user id given in the fragment arguments,
 * fetching each page with FollowViewModel.getCircle and parsing the JSON into CircleBean. Refresh
 * resets to page 1 and replaces dataBeans, while load-more asks for the next page and appends it;
 * both paths share mCircleBean and the adapter's backing list. Tapping a row's follow button asks
 * the host callback for a confirmation dialog with action "unfollowBar". When doBottomAction later
 * runs that action and its request succeeds, unFollowBar removes the row and onDialogDismiss tells
 * the host. The first refresh uses the followViewModel and adapter built in viewCreated, so
 * viewCreated must run before subScribUI.
 */
package com.solrinix.community.user.fg;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.ILoadData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.solrinix.community.R;
import com.solrinix.community.center.fg.FollowViewModel;
import com.solrinix.community.pojo.CircleBean;
import com.solrinix.community.user.inter.UserOtherFgCallBack;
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

public class UserFollowCircleFg extends UserBaseFragment {
    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRecyclerview;
    private boolean isFirst = true;
    /**
     * Stays empty when the arguments carry no userId.
     */
    String userIdb = "";
    /**
     * The last page whose rows are in the list; pages start at 1.
     */
    private int currentPage = 1;
    FollowViewModel followViewModel;
    /**
     * Backing list handed to the adapter. It is changed in place, so the adapter, which holds this
     * same list, sees each change.
     */
    List<CircleBean.DataBean.ListBean> dataBeans = new ArrayList<>();
    private CommonAdapter adapter;
    /**
     * The most recent parsed response, overwritten by each refresh and each load-more before
     * setData or setMoreData reads it.
     */
    CircleBean mCircleBean;
    /**
     * Null until setUserOtherFgCallBack is called; while it is null, follow taps and dismiss
     * notices are dropped.
     */
    private UserOtherFgCallBack userOtherFgCallBack;

    @Override
    protected int getLayoutId() {
        return R.layout.com_fg_hotcircle;
    }

    @Override
    protected void viewCreated(View view, Bundle savedInstanceState) {
        mSmartLayout = view.findViewById(R.id.smartLayout);
        mRecyclerview = view.findViewById(R.id.recyclerview);

        mSmartLayout.setPadding(0, SizeUtils.dp2px(8), 0, 0);
        mSmartLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        Bundle bundle = getArguments();
        // The id is kept only when both the bundle and its userId string are present.
        if (null != bundle) {
            if (null != bundle.getString("userId")) {
                userIdb = bundle.getString("userId");
            }
        }
        followViewModel = ViewModelProviders.of(this).get(FollowViewModel.class);

        initRecyclerView();
    }


    private void initRecyclerView() {
        adapter = new CommonAdapter<CircleBean.DataBean.ListBean>(getActivity(), R.layout.com_vh_circlelist, dataBeans) {
            @Override
            protected void convert(ViewHolder holder, CircleBean.DataBean.ListBean dataBean, int position) {
                ImageView album = (ImageView) holder.getView(R.id.album);
                TextView title_tv = (TextView) holder.getView(R.id.title_tv);
                TextView postnum_tv = (TextView) holder.getView(R.id.postnum_tv);
                TextView follownum_tv = (TextView) holder.getView(R.id.follownum_tv);

                FancyButton follow_fb = (FancyButton) holder.getView(R.id.follow_fb);
                ImageLoaderUtils.getmIntance().loadImage(dataBean.getPic_a(), album, new ImgParams.Builder().setOptiontype(0).build());
                title_tv.setText(dataBean.getTitle());
                postnum_tv.setText("帖子: " + dataBean.getNum_post());
                follownum_tv.setText("关注: " + dataBean.getNum_follow());
                // Holders are recycled, so the icon from an earlier binding is removed first; only
                // the not-followed branch sets one again.
                follow_fb.removeView(follow_fb.getIconImageObject());
                // Only is_follow 1 gets the followed style; any other value shows the follow
                // button.
                if (dataBean.getIs_follow() == 1) {
                    follow_fb.setPadding(SizeUtils.dp2px(12), SizeUtils.dp2px(4), SizeUtils.dp2px(12), SizeUtils.dp2px(4));
                    follow_fb.setTextColor(mContext.getResources().getColor(R.color.cre9e9));
                    follow_fb.setBorderColor(mContext.getResources().getColor(R.color.cre9e9));
                    follow_fb.setText("已关注");

                } else {
                    follow_fb.setIconResource(mContext.getResources().getDrawable(R.mipmap.follow));
                    follow_fb.setTextColor(mContext.getResources().getColor(R.color.cr6E67CB));
                    follow_fb.setBorderColor(mContext.getResources().getColor(R.color.cr6E67CB));
                    follow_fb.setText("    +  关注");
                }


                follow_fb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (userOtherFgCallBack != null) {
                            // position is the bind-time adapter position, and it later becomes the
                            // list index that unFollowBar removes.
                            userOtherFgCallBack.showDialog("确定不再关注此圈子？", "unfollowBar", dataBean.getId(), position);
                        }


                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/com/circle/detail")
                                .withString("circleId", dataBean.getId())
                                .navigation(getActivity());
                    }
                });


            }
        };
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mRecyclerview.setAdapter(adapter);

    }

    @Override
    protected void subScribUI(Bundle savedInstanceState) {


        doRefresh();
    }


    private void doRefresh() {
        // Reset before the request so the next load-more asks for page 2.
        currentPage = 1;
        followViewModel.getCircle(userIdb, currentPage, new ILoadData() {
            @Override
            public void onInitData(String result) {
                mCircleBean = GsonUtils.getInstance().fromJson(result, CircleBean.class);
                setData();
            }
        });

    }

    private void setData() {
        // A null or empty list clears the rows already shown and returns early.
        if (mCircleBean.getData().getList() == null || mCircleBean.getData().getList().isEmpty()) {
            dataBeans.clear();
            adapter.notifyDataSetChanged();
            return;
        }
        dataBeans.clear();
        dataBeans.addAll(mCircleBean.getData().getList());
        adapter.notifyDataSetChanged();
    }

    private void doLoadMore() {
        // currentPage is not changed here; setMoreData advances it only when rows come back. With
        // currentPage 3 this asks for page 4, and if page 4 is empty, the next load-more asks for
        // page 4 again.
        followViewModel.getCircle(userIdb, currentPage + 1, new ILoadData() {
            @Override
            public void onInitData(String result) {
                mCircleBean = GsonUtils.getInstance().fromJson(result, CircleBean.class);
                setMoreData();
            }
        });

    }

    private void setMoreData() {
        if (mCircleBean.getData().getList() == null || mCircleBean.getData().getList().isEmpty()) {
            // An empty page leaves the footer to close on the 600 ms timer set in onLoadMore.
            return;
        }
        mSmartLayout.finishLoadMore();
        currentPage++;
        dataBeans.addAll(mCircleBean.getData().getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initEvent() {
        mSmartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Both indicators close after 600 ms whether or not the request has finished; the
                // refresh below does the same.
                refreshLayout.finishLoadMore(600);
                doLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {


                refreshLayout.finishRefresh(600);

                doRefresh();
            }
        });
    }

    @Override
    protected void unFollowBar(int index) {
        // index must still be inside dataBeans, or remove throws. Example: with 5 rows, removing
        // index 2 leaves 4, so rows 2 and 3 (4 - 2 = 2 rows) are rebound.
        dataBeans.remove(index);
        adapter.notifyItemRemoved(index);
        // rebind the following rows so their click handlers get the shifted positions
        adapter.notifyItemRangeChanged(index, dataBeans.size() - index);
    }

    @Override
    protected void onDialogDismiss() {
        if (userOtherFgCallBack != null) {
            userOtherFgCallBack.onDissmiss();
        }
    }

    /**
     * Must be set before the user taps a follow button, or no dialog is requested.
     */
    public void setUserOtherFgCallBack(UserOtherFgCallBack userOtherFgCallBack) {
        this.userOtherFgCallBack = userOtherFgCallBack;
    }
}
