/*
 * Lists the logged-in user's certificates in a two-column grid with pull-to-refresh. subScribeUI
 * attaches observers to the view model's certificate LiveData and status LiveData; each
 * certificate value replaces listBeans, which the adapter reads directly, and each status code
 * switches the load state of the page. A refresh or a retry asks the view model to fetch again,
 * and the result comes back through the same observer. Paged loading appends further pages through
 * a callback instead, but load more is turned off in initView.
 */
package cn.solneza.com.center.certificate;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.R;
import cn.solneza.com.pojo.center.UserCertificateBean;

import com.alibaba.android.arouter.facade.annotation.Route;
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

@Route(path = "/cloud/center/certificate")
public class UserCertificateActivity extends NormalBaseActivity {




    private ImageView mBtnBack;
    private ImageView mActionIv;
    private TextView mHeadTitle;
    private View mStatusbar;
    private LinearLayout rootLy;
    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRecyclerview;
    UserCertificateViewModel certificateViewModel;
    UserCertificateBean certificateBean;
    /**
     * Last page merged into the list; refresh resets it to 1, and load more advances it only after
     * a non-empty page arrives.
     */
    int currentPage = 1;
    private CommonAdapter<UserCertificateBean.DataBean> adapter;
    /**
     * Same list object the adapter was built with, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    List<UserCertificateBean.DataBean> listBeans = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        rootLy = (LinearLayout) findViewById(R.id.root_ly);
        mSmartLayout = (SmartRefreshLayout) findViewById(R.id.smartLayout);
        mSmartLayout.setRefreshHeader(new ClassicsHeader(this));
        // With load more disabled the layout does not call onLoadMore, so only refresh reaches the
        // listener set in initEvent.
        mSmartLayout.setEnableLoadMore(false);

        mRecyclerview = findViewById(R.id.recyclerview);
        mRecyclerview.setBackgroundColor(Color.WHITE);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mActionIv = (ImageView) findViewById(R.id.action_iv);
        mStatusbar = findViewById(R.id.statusbar);
        // Scoped to this activity, so the same view model and its LiveData survive a configuration
        // change.
        certificateViewModel = ViewModelProviders.of(this).get(UserCertificateViewModel.class);
        initRecyclerView();
    }

    @Override
    protected View getRootView() {
        return rootLy;
    }

    @Override
    protected View getContentView() {
        return mSmartLayout;
    }

    /**
     * Switches back to the content view, then autoRefresh fires onRefresh, which refetches through
     * doRefresh.
     */
    @Override
    protected void onCustomLoadRetry() {
        showCustomLoadSuccess();
        mSmartLayout.autoRefresh();
    }

    private void initRecyclerView() {
        adapter = new CommonAdapter<UserCertificateBean.DataBean>(this, R.layout.center_certificate_vh, listBeans) {
            @Override
            protected void convert(ViewHolder holder, UserCertificateBean.DataBean listBean, int position) {
                ImageView mAlbumCover = (ImageView) holder.getView(R.id.album_cover);
                TextView mTitleTv = (TextView) holder.getView(R.id.title_tv);

                // Cover uses option type 2 with corners rounded by a radius of 4 and no margin,
                // unlike the detail screen's plain type 0.
                ImageLoaderUtils.getmIntance().loadImage(listBean.getDiploma_img(), mAlbumCover, new ImgParams.Builder().setOptiontype(2)
                        .setRoundedCornersTransformation(new RoundedCornersTransformation(4, 0)).build());
                mTitleTv.setText(listBean.getDiploma_name());

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listBean.getMajorDetail() == null) return;
                    }
                });
            }
        };
        mRecyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerview.setAdapter(adapter);
    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        mHeadTitle.setText("我的证书");
        // The view model returns one shared LiveData, so this observer, registered once here, also
        // receives the results of later refreshes.
        certificateViewModel.fetchUserCertificater().observe(this, new Observer<UserCertificateBean>() {
            @Override
            public void onChanged(@Nullable UserCertificateBean collectBeanBaseResponse) {
                certificateBean = collectBeanBaseResponse;
                // A null response, a missing list or an empty list shows the empty state and
                // leaves any earlier items in listBeans untouched.
                if (certificateBean == null || certificateBean.getData() == null || certificateBean.getData().isEmpty()) {
                    showCustomEmpty();
                    return;
                }
                showCustomLoadSuccess();
                setData();
            }
        });

        // Status codes map to page states: 0 and -1 fail, 1 and -111 succeed, -110 shows loading,
        // 100 shows empty, and any other value is ignored. The fetches in UserCertificateViewModel
        // set -1 on failure.
        certificateViewModel.getResponseStatus().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == null) {
                    return;
                }
                if (integer == 0) {
                    showCustomLoadFailed();
                } else if (integer == -1) {
                    showCustomLoadFailed();
                } else if (integer == 1) {
                    showCustomLoadSuccess();
                } else if (integer == -111) {
                    showCustomLoadSuccess();
                } else if (integer == -110) {
                    showCustomLoading();
                } else if (integer == 100) {
                    showCustomEmpty();
                }

            }
        });
    }

    /**
     * Ignores the returned LiveData because the observer from subScribeUI already listens to it.
     */
    private void doRefresh() {
        currentPage = 1;
        certificateViewModel.fetchUserCertificater();
    }

    /**
     * Requests page currentPage + 1, e.g. page 2 after a refresh; an empty page returns early and
     * a failure does nothing, so currentPage is unchanged and the same page is asked for next
     * time.
     */
    private void doLoadMore() {
        int nextpage = currentPage + 1;
        certificateViewModel.fetchUserCertificater(nextpage, new IResponseCallBack<UserCertificateBean>() {
            @Override
            public void onSuccsess(UserCertificateBean userCollectBean) {
                if (userCollectBean.getData() == null || userCollectBean.getData().isEmpty()) {
                    return;
                }
                listBeans.addAll(userCollectBean.getData());
                adapter.notifyDataSetChanged();
                currentPage++;
            }

            @Override
            public void onFailed(String msg) {
            }
        });
    }

    /**
     * Replaces the whole list with the latest response, so a refresh drops pages appended by load
     * more.
     */
    private void setData() {
        listBeans.clear();
        listBeans.addAll(certificateBean.getData());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initEvent() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserCertificateActivity.this.finish();
            }
        });
        mSmartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Closes the load-more indicator after 400 ms whatever the request result, since
                // the fetch runs asynchronously.
                refreshLayout.finishLoadMore(400);
                doLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                doRefresh();
                // Same fixed 400 ms delay for the refresh indicator, independent of when the
                // response arrives.
                refreshLayout.finishRefresh(400);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_center_certificate;
    }
}
