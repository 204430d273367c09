/*
 * Drives an invite-reward screen: it loads invite data through ShareViewModel, shows how many
 * friends were invited, lists reward tiers with a claim button, and shares an invite link through
 * the Umeng share helper. Every load goes through doRefresh, whose success callback stores the
 * response in shareInfo, updates mShareCount, then refills the prize list shared with the adapter
 * and marks prizes already received. The adapter reads mShareCount while binding, so the count
 * must be updated before the list is redrawn. Pull-to-refresh and a successful claim both call
 * doRefresh again, and doShare does nothing until a load has succeeded.
 */
package cn.solneza.com.selfshare;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.utils.UmengShareUtils;
import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.R;
import cn.solneza.com.bean.share.ShareInfo;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.simpleview.view.NormalBaseActivity;

/**
 * Registered with ARouter under this path, so other screens open it by path; the rule and friends
 * screens are reached the same way from initEvent.
 */
@Route(path = "/cloud/ac/share")
public class ShareActivity extends NormalBaseActivity {

    private LinearLayout rootLy;
    private View mStatusbar;
    private ImageView mBtnBack;
    private TextView mHeadTitle;
    private ImageView mActionIv;
    private ImageView mBanner;
    private LinearLayout mShareLy;
    private FancyButton mShareBt;
    private TextView mMunTv;
    private ImageView mGirlIv;
    private RecyclerView mCouponRv;
    private TextView mRuleTv;
    private SmartRefreshLayout mSmartLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_share;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rootLy = (LinearLayout) findViewById(R.id.root_ly);
        mStatusbar = findViewById(R.id.statusbar);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mActionIv = (ImageView) findViewById(R.id.action_iv);
        mBanner = (ImageView) findViewById(R.id.banner);
        mShareLy = (LinearLayout) findViewById(R.id.share_ly);
        mShareBt = (FancyButton) findViewById(R.id.share_bt);
        mMunTv = (TextView) findViewById(R.id.mun_tv);
        mGirlIv = (ImageView) findViewById(R.id.girl_iv);
        mCouponRv = (RecyclerView) findViewById(R.id.coupon_rv);
        mRuleTv = (TextView) findViewById(R.id.rule_tv);
        mSmartLayout = (SmartRefreshLayout) findViewById(R.id.smartLayout);
        // Only pull-down refresh is used; each refresh replaces the whole prize list, so load-more
        // paging is turned off.
        mSmartLayout.setEnableLoadMore(false);
    }

    @Override
    protected View getRootView() {
        return rootLy;
    }

    /**
     * Created in initRecyclerView over listBeans; setUpView changes that list in place and then
     * calls notifyDataSetChanged, so the adapter must exist before the first load completes.
     */
    CommonAdapter adapter;

    private void initRecyclerView() {
        // Binds one reward tier per row: its title, the required invite count, a tier image, and a
        // claim button that only appears once enough friends were invited.
        adapter = new CommonAdapter<ShareInfo.DataBean.PrizeBean>(this, R.layout.ab_share_gift, listBeans) {
            @Override
            protected void convert(ViewHolder holder, ShareInfo.DataBean.PrizeBean prizeBean, int position) {

                ImageView imageView = holder.getView(R.id.coupon_iv);
                TextView title = holder.getView(R.id.title_tv);
                TextView des = holder.getView(R.id.des_tv);
                FancyButton btnView = holder.getView(R.id.share_bt);

                title.setText(prizeBean.getPrize_title());
                des.setText("邀请满" + prizeBean.getInvite_num() + "人即可领取");

                // The tier image is picked by exact match on getLines(); any value other than 20,
                // 50, 100 or 200 sets no image, so the view keeps whatever it already showed.
                if (prizeBean.getLines() == 20) {
                    imageView.setImageResource(R.mipmap.ab_share20);
                } else if (prizeBean.getLines() == 50) {
                    imageView.setImageResource(R.mipmap.ab_share50);
                } else if (prizeBean.getLines() == 100) {
                    imageView.setImageResource(R.mipmap.ab_share100);
                } else if (prizeBean.getLines() == 200) {
                    imageView.setImageResource(R.mipmap.ab_share200);
                }

                // Compares the invite count from the last load with the tier threshold; e.g. with
                // 3 friends invited, a tier needing 5 hides the button and a tier needing 3 shows
                // it.
                if (mShareCount >= prizeBean.getInvite_num()) {
                    btnView.setVisibility(View.VISIBLE);
                } else {
                    btnView.setVisibility(View.GONE);
                }

                // Claimed prizes get the grey "已领取" style and no click listener.
                if (prizeBean.isGet()) {
                    btnView.setBorderColor(mContext.getResources().getColor(R.color.cr9999));
                    btnView.setTextColor(mContext.getResources().getColor(R.color.cr9999));
                    btnView.setText("已领取");
                    btnView.setOnClickListener(null);
                } else {
                    // The unclaimed style sets a background drawable while the claimed style only
                    // sets border and text colors; a new listener captures this row's prizeBean on
                    // every bind.
                    btnView.setBackgroundResource(R.drawable.bg_button_blue);
                    btnView.setTextColor(mContext.getResources().getColor(R.color.white));
                    btnView.setText(mContext.getString(R.string.share_fetch));
                    btnView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getCoupon(prizeBean.getPrize());
                        }
                    });
                }
            }
        };
        mCouponRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mCouponRv.setAdapter(adapter);
    }

    /**
     * Asks the ViewModel to claim the given prize key, passed here as url; on success it shows a
     * toast and reloads everything so the count, list and button states come from fresh data. A
     * failure is ignored with no message.
     */
    private void getCoupon(String url) {
        shareViewModel.getCoupon(url, new IResponseCallBack<ShareInfo>() {
            @Override
            public void onSuccsess(ShareInfo shareInfo) {
                ToastUtils.showShort("领取成功~");
                doRefresh();
            }

            @Override
            public void onFailed(String err) {

            }
        });
    }

    @Override
    protected void initEvent() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRuleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/cloud/ac/share/rule")
                        .navigation(ShareActivity.this);
            }
        });

        mMunTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/cloud/ac/share/friends")
                        .navigation(ShareActivity.this);
            }
        });

        mShareBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doShare();
            }
        });

        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh(600) only schedules the spinner to close after 600 ms; it does not
                // wait for the request started by doRefresh, which runs on its own.
                refreshlayout.finishRefresh(600);
                doRefresh();
            }
        });
    }

    private final String shareTitle = "Hi，亲，您的好友邀请您一起来汽车学堂学习汽车新技术。快来~";
    private final String shareContent = "汽车培训，无人驾驶培训，新能源汽车培训，价格更优惠";

    /**
     * Each guard returns silently: shareInfo is null before the first successful load, and without
     * an invite URL there is nothing to share. Title, description and image come from the
     * response's share block.
     */
    private void doShare() {

        if (shareInfo == null) {
            return;
        }

        if (shareInfo.getData() == null) {
            return;
        }

        if (TextUtils.isEmpty(shareInfo.getData().getInvite_url())) {
            return;
        }

        UmengShareUtils.doShareMore(this,
                shareInfo.getData().getShare().getTitle(),
                shareInfo.getData().getShare().getDesc(),
                shareInfo.getData().getShare().getImg(),
                shareInfo.getData().getInvite_url());

    }

    /**
     * Obtained in subScribeUI; doRefresh and getCoupon both call it, so neither may run earlier.
     */
    ShareViewModel shareViewModel;

    /**
     * Last successful response, null until doRefresh first succeeds; doShare and doFilterData read
     * it.
     */
    ShareInfo shareInfo;

    /**
     * The same list instance the adapter was built with; it is cleared and refilled, never
     * reassigned, so the adapter keeps seeing its contents.
     */
    List<ShareInfo.DataBean.PrizeBean> listBeans = new ArrayList<>();

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        mHeadTitle.setText("邀请有礼");
        // Order matters: the ViewModel must exist before doRefresh, and initRecyclerView must
        // create the adapter before any load can reach notifyDataSetChanged.
        shareViewModel = ViewModelProviders.of(this).get(ShareViewModel.class);
        initRecyclerView();
        doRefresh();
    }

    private void doRefresh() {
        shareViewModel.getData(new IResponseCallBack<ShareInfo>() {
            @Override
            public void onSuccsess(ShareInfo shareInfo) {
                // Stored before the two setup calls because doFilterData reads this field rather
                // than the parameter.
                ShareActivity.this.shareInfo = shareInfo;
                // setUpShareInfo runs first so mShareCount is current when setUpView triggers
                // rebinding of the claim buttons.
                setUpShareInfo(shareInfo);
                setUpView(shareInfo);
            }

            @Override
            public void onFailed(String err) {

            }
        });
    }


    /**
     * Starts at 0, so no claim buttons show before the first load; it is only updated when the
     * response includes an invite list, otherwise the previous count stays.
     */
    private int mShareCount = 0;

    private void setUpShareInfo(ShareInfo shareInfo) {
        if (shareInfo.getData().getInvite_user_list() == null) {
            return;
        }

        // An empty list gives 0 and the no-friends text; e.g. a list of 4 entries gives the
        // invited text with 4 in it.
        mShareCount = shareInfo.getData().getInvite_user_list().size();
        if (mShareCount == 0) {
            mMunTv.setText("暂无邀请好友");
        } else {
            mMunTv.setText("已邀请好友" + shareInfo.getData().getInvite_user_list().size() + "人");
        }

    }

    private void setUpView(ShareInfo shareInfo) {
        // With no prizes the method returns before clearing, so the list from an earlier load
        // stays on screen.
        if (shareInfo.getData().getPrize() == null || shareInfo.getData().getPrize().isEmpty()) {
            return;
        }

        listBeans.clear();
        listBeans.addAll(shareInfo.getData().getPrize());
        doFilterData();
        adapter.notifyDataSetChanged();

    }

    /**
     * Marks each listed prize whose key matches, ignoring case, any entry of receive_prize; e.g.
     * prize keys A and B with receive_prize ["a"] mark only A as claimed. Flags are only set here,
     * never cleared, and the nested loop costs prizes times received comparisons.
     */
    private void doFilterData() {
        if (shareInfo.getData().getReceive_prize() == null || shareInfo.getData().getReceive_prize().isEmpty()) {
            return;
        }
        for (int i = 0; i < listBeans.size(); i++) {
            for (int k = 0; k < shareInfo.getData().getReceive_prize().size(); k++) {
                if (listBeans.get(i).getPrize().equalsIgnoreCase(shareInfo.getData().getReceive_prize().get(k))) {
                    listBeans.get(i).setGet(true);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Umeng share SDK so it can complete share flows started from
        // doShare, which return through this callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
