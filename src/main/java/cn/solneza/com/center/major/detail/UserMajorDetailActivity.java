/*
 * Shows the courses of one major, identified by the majorId extra that ARouter injects. Data comes
 * through PaidMajorViewModel.onFetchData as a JSON string, which is parsed into MajorLearnDetail.
 * The header is set to the major's name, and the course list replaces the adapter's backing list.
 * Load-more is switched off, so pull-to-refresh simply refetches the same single response. Tapping
 * a course opens its detail route with its id.
 */
package cn.solneza.com.center.major.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.ILoadData;
import cn.solneza.com.R;
import cn.solneza.com.major.paid.PaidMajorViewModel;
import cn.solneza.com.pojo.majorlearn.MajorLearnDetail;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;
import org.solrinix.simpleview.view.NormalBaseActivity;

@Route(path = "/cloud/center/detail/major")
public class UserMajorDetailActivity extends NormalBaseActivity {

    private ImageView mBtnBack;
    private TextView mHeadTitle;
    private ImageView mActionIv;
    private View mStatusbar;
    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRecyclerview;
    private CommonAdapter<MajorLearnDetail.DataBean.MajorInfoBean.MoocBean> adapter;
    PaidMajorViewModel paidMajorViewModel;
    /**
     * Filled from the intent by ARouter.inject in initView; it must be set before doRefresh sends
     * it.
     */
    @Autowired
    String majorId = "";
    private int currentPage = 1;
    MajorLearnDetail majorBean;
    private boolean isFirst = true;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before any use of majorId, or the request goes out with the "" default.
        ARouter.getInstance().inject(this);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mActionIv = (ImageView) findViewById(R.id.action_iv);
        mStatusbar = findViewById(R.id.statusbar);
        mSmartLayout = (SmartRefreshLayout) findViewById(R.id.smartLayout);
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        mSmartLayout.setRefreshHeader(new ClassicsHeader(this));
        // The whole list arrives in one response, so there is no paging; onLoadMore only ends its
        // spinner.
        mSmartLayout.setEnableLoadMore(false);
        paidMajorViewModel = ViewModelProviders.of(this).get(PaidMajorViewModel.class);
        initRecyclerView();
    }

    List<MajorLearnDetail.DataBean.MajorInfoBean.MoocBean> userMajorList = new ArrayList<>();

    private void initRecyclerView() {
        adapter = new CommonAdapter<MajorLearnDetail.DataBean.MajorInfoBean.MoocBean>(this, R.layout.vh_center_major, userMajorList) {
            @Override
            protected void convert(ViewHolder holder, final MajorLearnDetail.DataBean.MajorInfoBean.MoocBean listBean, int i) {
                ImageView albumIv = (ImageView) holder.getView(R.id.album_iv);
                TextView titleTv = (TextView) holder.getView(R.id.title_tv);
                TextView progressTv = (TextView) holder.getView(R.id.progress_tv);
                ProgressBar progressBar = (ProgressBar) holder.getView(R.id.progress);
                ImageView nextIv = (ImageView) holder.getView(R.id.next_iv);

                // Rows are recycled, so the bar is made visible again before the percent check may
                // hide it for a course that has not been started.
                progressBar.setVisibility(View.VISIBLE);

                // The corner radius here is 3 raw pixels, not converted from dp.
                ImgParams imgParams = new ImgParams.Builder()
                        .setOptiontype(0)
                        .setRoundedCornersTransformation(new RoundedCornersTransformation(3, 0))
                        .build();
                ImageLoaderUtils.getmIntance().loadImage(listBean.getMooc_album(), albumIv, imgParams);

                titleTv.setText(listBean.getMooc_name());
                // Percent 100 gets the finished label, 0 gets the not-started label with the bar
                // hidden, and any other value shows the number, e.g. 35 gives "35%".
                if(listBean.getPercent()==100){
                    progressTv.setText("已学完");
                } else if(listBean.getPercent() == 0){
                    progressTv.setText("待学习");
                    // INVISIBLE keeps the bar's space, so row height stays the same.
                    progressBar.setVisibility(View.INVISIBLE);
                }else {
                    progressTv.setText("已学习：" + listBean.getPercent() + "%");
                }

                // Still set when the bar is hidden, so it is correct when the row is rebound to
                // another course.
                progressBar.setProgress(listBean.getPercent());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance()
                                .build("/cloud/mooc/detail")
                                .withString("moocId", listBean.getMooc_id())
                                .navigation(UserMajorDetailActivity.this);
                    }
                });

            }
        };
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerview.setAdapter(adapter);
    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        doRefresh();
    }

    private void doRefresh() {
        // The callback gets the raw JSON; parsing and all UI updates happen here.
        paidMajorViewModel.onFetchData(majorId, new ILoadData() {
            @Override
            public void onInitData(String json) {
                majorBean = GsonUtils.getInstance().fromJson(json, MajorLearnDetail.class);
                mHeadTitle.setText(majorBean.getData().getMajor_info().getMajor_name());
                // A null or empty course list returns early, so rows from an earlier load stay on
                // screen after the title is updated.
                if(majorBean.getData().getMajor_info().getMooc() ==null || majorBean.getData().getMajor_info().getMooc().isEmpty()){
                    return;
                }
                // Replaces rather than appends, so repeated refreshes never duplicate courses.
                userMajorList.clear();
                userMajorList.addAll(majorBean.getData().getMajor_info().getMooc());
                adapter.notifyDataSetChanged();
            }
        });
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
                // Only ends the spinner, because load-more is disabled in initView.
                refreshlayout.finishLoadMore(600);

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Ends the refresh animation after 600 ms regardless of when the data arrives,
                // then refetches.
                refreshlayout.finishRefresh(600);
                doRefresh();

            }
        });

    }

}
