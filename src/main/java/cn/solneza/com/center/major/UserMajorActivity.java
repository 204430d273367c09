/*
 * Shows the signed-in user's enrolled majors as a paged list with pull-to-refresh and load-more.
 * The activity observes two LiveData streams from UserMajorViewModel. The first-page stream
 * replaces the whole list or shows the empty view. The load-more stream appends pages. Both write
 * into userMajorList, which is the adapter's backing list, so every change ends with
 * notifyDataSetChanged. A refresh resets currentPage to 1. currentPage goes up only when a
 * load-more page arrives with items, so the next page number is always derived from it. Tapping a
 * row records the major id in ConstantSet.MajorId, and onDestroy clears it.
 */
package cn.solneza.com.center.major;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.cons.ConstantSet;
import cn.solneza.com.R;
import cn.solneza.com.pojo.center.UserMajorBean;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;
import org.solrinix.simpleview.view.NormalBaseActivity;

@Route(path = "/cloud/center/major")
public class UserMajorActivity extends NormalBaseActivity {

    private ImageView mBtnBack;
    private TextView mHeadTitle;
    private ImageView mActionIv;
    private View mStatusbar;
    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRecyclerview;
    /**
     * Binds rows from userMajorList; the list is mutated in place and the adapter is notified,
     * never replaced.
     */
    private CommonAdapter<UserMajorBean.DataBean.ListBean> adapter;
    UserMajorViewModel majorViewModel;
    /**
     * Highest page already shown; load-more asks for currentPage + 1.
     */
    private int currentPage = 1;
    UserMajorBean majorBean;
    UserMajorBean moreMajorBean;
    /**
     * True until the first load-more, which is when the single observer on the load-more LiveData
     * is attached.
     */
    private boolean isFirst = true;
    private LinearLayout rootLy;


    @Override
    protected View getContentView() {
        // Hands the refresh layout to the base class as the content view.
        return mSmartLayout;
    }

    @Override
    protected void onCustomLoadRetry() {
        // Shows the content view again, then triggers a refresh through onRefresh, which refetches
        // page 1.
        showCustomLoadSuccess();
        mSmartLayout.autoRefresh();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rootLy = (LinearLayout) findViewById(R.id.root_ly);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mActionIv = (ImageView) findViewById(R.id.action_iv);
        mStatusbar = findViewById(R.id.statusbar);
        mSmartLayout = (SmartRefreshLayout) findViewById(R.id.smartLayout);
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        majorViewModel = ViewModelProviders.of(this).get(UserMajorViewModel.class);
        initRecyclerView();
    }

    @Override
    protected View getRootView() {
        return rootLy;
    }

    /**
     * Shared by the adapter and both observers: the first-page observer clears and refills it, the
     * load-more observer appends to it.
     */
    List<UserMajorBean.DataBean.ListBean> userMajorList = new ArrayList<>();

    private void initRecyclerView() {
        adapter = new CommonAdapter<UserMajorBean.DataBean.ListBean>(this, R.layout.vh_center_major, userMajorList) {
            @Override
            protected void convert(ViewHolder holder, final UserMajorBean.DataBean.ListBean listBean, int i) {
                ImageView albumImages_2 = (ImageView) holder.getView(R.id.album_behind2);
                ImageView albumImages_1 = (ImageView) holder.getView(R.id.album_behind1);
                ImageView albumIv = (ImageView) holder.getView(R.id.album_iv);
                TextView titleTv = (TextView) holder.getView(R.id.title_tv);
                TextView progressTv = (TextView) holder.getView(R.id.progress_tv);
                ProgressBar progressBar = (ProgressBar) holder.getView(R.id.progress);
                ImageView nextIv = (ImageView) holder.getView(R.id.next_iv);

                ImgParams imgParams = new ImgParams.Builder()
                        .setOptiontype(2)
                        .setRoundedCornersTransformation(new RoundedCornersTransformation(SizeUtils.dp2px(3), 0))
                        .build();
                ImageLoaderUtils.getmIntance().loadImage(listBean.getMajor_cover(), albumIv, imgParams);

                // The two extra copies of the cover sit behind the main one at half opacity.
                albumImages_1.setAlpha(0.5f);
                albumImages_2.setAlpha(0.5f);
                ImgParams imgParams_1 = new ImgParams.Builder()
                        .setOptiontype(2)
                        .setRoundedCornersTransformation(new RoundedCornersTransformation(SizeUtils.dp2px(3), 0))
                        .build();
                ImageLoaderUtils.getmIntance().loadImage(listBean.getMajor_cover(), albumImages_1, imgParams_1);
                ImgParams imgParams_2 = new ImgParams.Builder()
                        .setOptiontype(2)
                        .setRoundedCornersTransformation(new RoundedCornersTransformation(SizeUtils.dp2px(3), 0))
                        .build();
                ImageLoaderUtils.getmIntance().loadImage(listBean.getMajor_cover(), albumImages_2, imgParams_2);
                titleTv.setText(listBean.getMajor_name());
                // The percent is converted to float, so the text below prints it with a decimal,
                // e.g. 42 becomes "42.0%".
                Float percent = Float.valueOf((float) listBean.getPercent());
                // The completed label is used only when the value is exactly 100; 99.99 still
                // takes the percentage branch.
                if (percent == 100.00f) {
                    progressTv.setText("进度:已完成");
                } else {
                    progressTv.setText("进度:" + percent + "%");
                }

                // intValue truncates, so 99.9 shows as a bar at 99.
                progressBar.setProgress(percent.intValue());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stored in a static field so other screens can read the current major;
                        // cleared in onDestroy.
                        ConstantSet.MajorId = listBean.getMajor_id();
                        ARouter.getInstance().build("/cloud/v4/major/learn").withString("mMajorId", listBean.getMajor_id()).navigation(mContext);
                    }
                });

            }
        };
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerview.setAdapter(adapter);
    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        mHeadTitle.setText("我的微专业");
        // fetchUserMajor both starts a page-1 request and returns the LiveData that every later
        // refresh posts into, so this one observer serves all refreshes.
        majorViewModel.fetchUserMajor(1).observe(this, new Observer<UserMajorBean>() {
            @Override
            public void onChanged(@Nullable UserMajorBean userMajorBean) {
                majorBean = userMajorBean;
                if (userMajorBean == null || userMajorBean.getData() == null || userMajorBean.getData().getList().isEmpty()) {
                    showCustomEmpty();
                } else {
                    userMajorList.clear();
                    userMajorList.addAll(userMajorBean.getData().getList());
                    adapter.notifyDataSetChanged();
                    showCustomLoadSuccess();
                }
            }
        });
        // Any non-success status the view model reports is passed to the base class's
        // checkInStatus.
        majorViewModel.getResponseStatus().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                checkInStatus(integer);
            }
        });
        // Starts the refresh animation and fires onRefresh, which sends a second page-1 request
        // after the one above; the observer simply replaces the list again.
        mSmartLayout.autoRefresh();
    }

    private void doRefresh(int page) {

        // The returned LiveData is ignored because the observer from subScribeUI already receives
        // the result.
        majorViewModel.fetchUserMajor(page);
    }

    private void loadMore(int page) {
        if (isFirst) {
            isFirst = false;
            // loadMoreUserMajor always returns the same LiveData held by the view model, so it is
            // observed only once.
            final LiveData<UserMajorBean> moreData = majorViewModel.loadMoreUserMajor(page);
            // Snapshot taken before the request can post; a LiveData that already holds a value,
            // e.g. a page kept by the view model from an earlier activity instance, redelivers it
            // on observe, and this identity check stops it from being appended again.
            final UserMajorBean staleBean = moreData.getValue();
            moreData.observe(this, new Observer<UserMajorBean>() {
                @Override
                public void onChanged(@Nullable UserMajorBean userMajorBean) {
                    if (userMajorBean == staleBean) {
                        return;
                    }
                    moreMajorBean = userMajorBean;
                    if (moreMajorBean != null && moreMajorBean.getData() != null && !moreMajorBean.getData().getList().isEmpty()) {
                        // The page counter advances only for a non-empty page, so an empty result
                        // makes the next load-more ask for the same page again.
                        currentPage++;
                        userMajorList.addAll(userMajorBean.getData().getList());
                        adapter.notifyDataSetChanged();
                    }

                }
            });

        } else {
            // Later calls only start the request; the observer attached on the first call receives
            // the result.
            majorViewModel.loadMoreUserMajor(page);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ac_center_usermajor;
    }

    @Override
    protected void initEvent() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSmartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Ends the load-more spinner after 400 ms whether or not the request has returned.
                refreshlayout.finishLoadMore(400);
                int nextPage = currentPage + 1;
                loadMore(nextPage);

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(400);
                // Resets paging so the next load-more asks for page 2 after the refreshed page 1.
                currentPage = 1;
                doRefresh(currentPage);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the major id stored when a row was tapped.
        ConstantSet.MajorId = "";
    }
}
