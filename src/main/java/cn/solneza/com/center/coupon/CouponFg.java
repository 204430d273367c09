/*
 * Shows one page of coupons in a list that can be refreshed and extended by loading more. The
 * page's "status" argument is sent as the query value and also decides how rows look.
 * CouponViewModel does the fetches. doRefresh replaces the contents of dataBeans, and loadMore
 * appends the next page to it. The adapter reads that same list, wrapped in a
 * HeaderAndFooterWrapper that adds a rules footer after the first non-empty load. Error codes come
 * back through the view model's response status LiveData and go to checkInStatus.
 */
package cn.solneza.com.center.coupon;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.cons.CommenStrings;
import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.R;
import cn.solneza.com.bean.user.coupon.CouponBean;
import cn.solneza.com.study.WebViewCallBack;
import cn.solneza.com.study.WebViewManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import org.solrinix.simpleview.view.NormalFragment;

public class CouponFg extends NormalFragment {
    CouponViewModel couponViewModel;
    private RecyclerView mRecyclerview;
    private SmartRefreshLayout mSmartLayout;
    CouponBean couponBean;
    /**
     * Wrapped by footerWrapper. Calls to notify changes go to the wrapper, because the wrapper is
     * what the RecyclerView holds.
     */
    private CommonAdapter<CouponBean.DataBean.ListBean> adapter;
    private HeaderAndFooterWrapper footerWrapper;
    private TextView mRuleTv;
    View footer;
    /**
     * 当前页
     */
    private int currentPage = 1;
    /**
     * Stays -1 when the argument is missing. It is never reassigned after viewCreated.
     */
    private int status = -1;
    /**
     * The same list object is handed to the adapter. It must be changed in place, with clear and
     * addAll, and never replaced.
     */
    List<CouponBean.DataBean.ListBean> dataBeans = new ArrayList<>();

    @Override
    protected void onLoadRetry() {
        // Switches back to the content view first, then starts a refresh through the layout's
        // refresh listener.
        showLoadSuccess();
        mSmartLayout.autoRefresh();
    }

    @Override
    protected void viewCreated(View rootView, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle!=null&&bundle.containsKey("status")) {
            status = bundle.getInt("status",-1);
        }
        mSmartLayout = rootView.findViewById(R.id.smartLayout);
        mRecyclerview = rootView.findViewById(R.id.recyclerview);
        couponViewModel = ViewModelProviders.of(this).get(CouponViewModel.class);
        // The observer is tied to this fragment's lifecycle. The view model posts 0 when the
        // server status is not 1, and -1 on errors.
        couponViewModel.getResponseStatus().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                checkInStatus(integer);
            }
        });
    }

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        initRecyclerView();
        doRefresh(status);
    }

    public void doRefresh(int cardId) {
        // Going back to page 1 means a later loadMore asks for page 2.
        currentPage = 1;
        couponViewModel.getCoupon(cardId, currentPage, new IResponseCallBack<CouponBean>() {
            @Override
            public void onSuccsess(CouponBean bean) {
                // On an empty first page the empty state is shown and dataBeans keeps its old
                // rows.
                if (bean.getData().getList() == null || bean.getData().getList().isEmpty()) {
                    showEmpty();
                } else {
                    showLoadSuccess();
                    couponBean = bean;
                    dataBeans.clear();
                    dataBeans.addAll(couponBean.getData().getList());
                    // The footer is created and attached once, on the first non-empty result.
                    // Later refreshes reuse it.
                    if (footer == null) {
                        initFooter();
                        footerWrapper.addFootView(footer);
                    }
                    footerWrapper.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    private void loadMore() {
        // Asks for currentPage + 1 but only increments after a non-empty page arrives. After page
        // 1, a request for page 2 that comes back empty leaves currentPage at 1, so the next
        // loadMore asks for page 2 again.
        couponViewModel.getCoupon(status, currentPage + 1, new IResponseCallBack<CouponBean>() {
            @Override
            public void onSuccsess(CouponBean bean) {
                if (bean.getData().getList()!=null&&!bean.getData().getList().isEmpty()){
                    couponBean=bean;
                    dataBeans.addAll(couponBean.getData().getList());
                    footerWrapper.notifyDataSetChanged();
                    currentPage++;
                }
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    private void initRecyclerView() {
        adapter = new CommonAdapter<CouponBean.DataBean.ListBean>(getActivity(), R.layout.ab_rv_center_coupon, dataBeans) {
            @Override
            protected void convert(ViewHolder holder, CouponBean.DataBean.ListBean item, int position) {
                ImageView statusMask=holder.getView(R.id.status_mask);
                ImageView iconMask=holder.getView(R.id.icon_mask);
                TextView titleTv=holder.getView(R.id.title_tv);
                TextView desTv=holder.getView(R.id.des_tv);
                TextView timeTv=holder.getView(R.id.time_tv);
                // The title starts from the quota text. A quota of "20" with category "0" becomes
                // "20" followed by the course-coupon suffix.
                StringBuilder titleSb=new StringBuilder(item.getC_quota());
                StringBuilder desSb=new StringBuilder(item.getObj_name());
                // Category codes "0" to "4" choose the icon, the title suffix and the description.
                // Codes "0" and "1" wrap the item's object name in quote marks, while "2" to "4"
                // use a fixed description. Any other code sets none of the three.
                if (item.getC_cate().equalsIgnoreCase("0")) {
                    iconMask.setImageResource(R.mipmap.course_ic);
                    titleTv.setText(titleSb.append("元课程优惠券"));
                    desTv.setText(desSb.insert(0,"《").append("》"));
                } else
                if (item.getC_cate().equalsIgnoreCase("1")) {
                    iconMask.setImageResource(R.mipmap.major_ic);
                    titleTv.setText(titleSb.append("元微专业优惠券"));
                    desTv.setText(desSb.insert(0,"\"").append("\""));
                } else if (item.getC_cate().equalsIgnoreCase("2")) {
                    iconMask.setImageResource(R.mipmap.common_ic);
                    titleTv.setText(titleSb.append("元优惠券"));
                    desTv.setText("课程通用优惠券");
                } else if (item.getC_cate().equalsIgnoreCase("3")) {
                    iconMask.setImageResource(R.mipmap.common_ic);
                    titleTv.setText(titleSb.append("元优惠券"));
                    desTv.setText("微专业通用优惠券");
                } else if (item.getC_cate().equalsIgnoreCase("4")) {
                    iconMask.setImageResource(R.mipmap.common_ic);
                    titleTv.setText(titleSb.append("元优惠券"));
                    desTv.setText("平台通用优惠券");
                }
                // Builds the prefix text, then the start time, a dash and the end time.
                timeTv.setText(new StringBuilder(item.getStart_time()).insert(0,"有效期:").append("-").append(item.getEnd_time()));

                // Only the status-0 page makes rows clickable. Statuses 1 and 2 put a tag image
                // over the row instead, and since status is fixed per fragment, every row on that
                // page gets the same tag.
                if (status==0){
                    // Holders are reused, so any listener left from an earlier item is removed
                    // before a new one is set.
                    holder.itemView.setOnClickListener(null);
                    if (item.getC_cate().equalsIgnoreCase("0")) {
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Category "0" opens the course detail using mooc_id. Category
                                // "1", below, opens the major detail using c_obj_id.
                                ARouter.getInstance()
                                        .build("/cloud/mooc/detail")
                                        .withString("moocId",item.getMooc_id())
                                        .navigation(getActivity());
                            }
                        });
                    } else
                    if (item.getC_cate().equalsIgnoreCase("1")) {
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ARouter.getInstance()
                                        .build("/cloud/v4/major/detail")
                                        .withString("mMajorId",item.getC_obj_id())
                                        .navigation(getActivity());
                            }
                        });
                    } else if (item.getC_cate().equalsIgnoreCase("2")) {

                    } else if (item.getC_cate().equalsIgnoreCase("3")) {

                    } else if (item.getC_cate().equalsIgnoreCase("4")) {

                    }
                }else if (status==1){
                    statusMask.setVisibility(View.VISIBLE);
                    statusMask.setImageResource(R.mipmap.tag_coupon_used);
                }else if (status==2){
                    statusMask.setVisibility(View.VISIBLE);
                    statusMask.setImageResource(R.mipmap.tag_coupon_timepass);
                }
            }
        };
        // Vertical, non-reversed list.
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The wrapper is what lets initFooter's view be added after the adapter's rows.
        footerWrapper = new HeaderAndFooterWrapper(adapter);
        mRecyclerview.setAdapter(footerWrapper);
    }

    private void initFooter() {
        // Inflated without a parent, so the layout params are set by hand on the next lines.
        footer = LayoutInflater.from(getActivity()).inflate(R.layout.vh_coupon_footer, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        footer.setLayoutParams(layoutParams);
        mRuleTv = footer.findViewById(R.id.rule_tv);
        mRuleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWebView();
            }
        });
    }

    private void showWebView() {
        String url = CommenStrings.HomeUrl + "/wechat/v2/ucenter/coupons_roles";
        // isDialogShow blocks a second rules page until onDissmiss clears it. The flag is set
        // right after doExam returns.
        if (!isDialogShow) {
            WebViewManager.doExam(getActivity(), url, "使用规则", new WebViewCallBack() {
                @Override
                public void onDissmiss() {
                    isDialogShow = false;
                }
            });
            isDialogShow = true;
        }
    }

    private boolean isDialogShow = false;

    @Override
    protected void initEvent() {
        mSmartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The loading indicator stops after 600 ms however the request turns out. The
                // refresh below does the same.
                refreshLayout.finishLoadMore(600);
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(600);
                // Reloads using this page's own status, the same value loadMore uses.
                doRefresh(status);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ab_fg_center_coupon;
    }

}
