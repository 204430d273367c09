/*
 * Shows the order-confirmation screen for one major, lets the user pick a coupon and turns the
 * choice into a created order. The route injects majorId and goodsType, and subScribeUI asks the
 * view model for the major's order data, parses it into mMajorOrderBean and fills the header,
 * footer and coupon row from it. filterCoupon, then initCard and selectCoupon, decide the default
 * coupon. updataPrice keeps isCouponChecked, couponId and the payable text in step with each
 * choice, whether it comes from that default or from CardListDialog. Pressing the join button
 * sends those fields with majorId to generateMajorOrder and, on success, opens the payment-detail
 * route with the new order id and closes this screen.
 */
package cn.solneza.com.pay.major;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.ILoadData;
import cn.solneza.com.R;
import cn.solneza.com.pay.CardListDialog;
import cn.solneza.com.pojo.major.pay.MajorOrderBean;
import cn.solneza.com.pojo.order.CreateOrderBean;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;
import org.solrinix.simpleview.view.NormalBaseActivity;

/**
 * 订单提交
 */
@Route(path = "/cloud/pay/saveorder")
public class SaveMajorOrderActivity extends NormalBaseActivity {
    /**
     * Filled from the route extras by ARouter.inject in initView; it is both the key for loading
     * the order data and an extra passed on to the payment screen.
     */
    @Autowired
    String majorId = "";
    /**
     * Not read here except to be forwarded unchanged to the payment-detail route.
     */
    @Autowired
    String goodsType = "";
    private ImageView mActionIv;
    private View mStatusbar;
    private ImageView mAlbumIv;
    private TextView mTitleTv;
    private TextView mDesTv;
    private FancyButton mLevelFb;
    /**
     * Two copies of the cover drawn behind the main one, set to 0.4 alpha once data arrives.
     */
    private ImageView mAlbumBehind2;
    private ImageView mAlbumBehind1;
    private TextView mPriceTv;
    private TextView mRealpriceTv;
    private TextView mTotalPriceTv;
    private TextView mCouponTv;
    private TextView mCourseTitle;
    private TextView mCourseDes;
    private RecyclerView mRecyclerview;
    private LinearLayout mCardLy;
    private LinearLayout mMoocLy;
    private TextView mResultprice;
    private FancyButton mJionLesson;
    SaveMajorOrderViewModel saveMajorOrderViewModel;
    private ImageView mBtnBack;
    private TextView mHeadTitle;
    /**
     * Binds rows of moocListBeans and is reached only through headerAndFooterWrapper, which draws
     * the footer after the rows.
     */
    private CommonAdapter<MajorOrderBean.DataBean.ResultsBean.MoocListBean> adapter;
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    //是否使用优惠券
    private int isCouponChecked = 0;
    //优惠券id
    private String couponId = "";
    /**
     * These footer views are looked up inside the inflated footer, not the activity layout, so
     * they stay null until initFootView runs.
     */
    private TextView mAllPriceTv;
    private TextView mDiscountTv;
    private TextView mXieyiTv;
    private LinearLayout mNeedpayLy;
    private LinearLayout mDiscountLy;
    private View mLine;

    /**
     * 初始化控件
     *
     * @param savedInstanceState
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Injection must run first so majorId and goodsType hold the route values before
        // subScribeUI requests data with majorId.
        ARouter.getInstance().inject(this);
        mBtnBack = findViewById(R.id.btn_back);
        mHeadTitle = findViewById(R.id.head_title);
        mActionIv = findViewById(R.id.action_iv);
        mStatusbar = findViewById(R.id.statusbar);
        mAlbumIv = findViewById(R.id.album_iv);
        mTitleTv = findViewById(R.id.title_tv);
        mDesTv = findViewById(R.id.des_tv);
        mLevelFb = findViewById(R.id.level_fb);
        mAlbumBehind2 = findViewById(R.id.album_behind2);
        mAlbumBehind1 = findViewById(R.id.album_behind1);
        mPriceTv = findViewById(R.id.price_tv);
        mRealpriceTv = findViewById(R.id.realprice_tv);
        mTotalPriceTv = findViewById(R.id.total_price_tv);
        mCouponTv = findViewById(R.id.coupon_tv);
        mCourseTitle = findViewById(R.id.course_title);
        mCourseDes = findViewById(R.id.course_des);
        mRecyclerview = findViewById(R.id.recyclerview);
        mCardLy = findViewById(R.id.card_ly);
        mMoocLy = findViewById(R.id.mooc_ly);
        mResultprice = findViewById(R.id.resultprice);
        mJionLesson = findViewById(R.id.jion_lesson);
        saveMajorOrderViewModel = ViewModelProviders.of(this).get(SaveMajorOrderViewModel.class);
        // Needs mRecyclerview, found just above; it also inflates the footer, so the footer fields
        // exist before any data callback uses them.
        initRecyclerView();
        rootLy = findViewById(R.id.root_ly);
    }

    private LinearLayout rootLy;

    /**
     * Returns null if called before initView assigns rootLy.
     */
    @Override
    protected View getRootView() {
        return rootLy;
    }

    private void initRecyclerView() {

        // The adapter is given moocListBeans itself, so its rows come from whatever that list
        // holds.
        adapter = new CommonAdapter<MajorOrderBean.DataBean.ResultsBean.MoocListBean>(this, R.layout.vh_buy_courselist, moocListBeans) {
            @Override
            protected void convert(ViewHolder holder, MajorOrderBean.DataBean.ResultsBean.MoocListBean majorOrderBean, int i) {
                ImageView cover = holder.getView(R.id.album_iv);
                TextView title = holder.getView(R.id.title_tv);
                TextView des = holder.getView(R.id.des_tv);
                TextView homework_tv = holder.getView(R.id.homework_tv);
                TextView status_tv = holder.getView(R.id.status_tv);
                TextView price = holder.getView(R.id.price_tv);

                //根据isBuy判断课程的购买状态
                //封面
                ImageLoaderUtils.getmIntance().loadImage(majorOrderBean.getMooc_album(), cover, new ImgParams.Builder()
                        .setOptiontype(0)
                        .setPlaceHolder(R.mipmap.ic_placeholder_userheader)
                        .build());
                title.setText(majorOrderBean.getMooc_name());
                des.setText("学习时长:" + majorOrderBean.getMooc_time());
                homework_tv.setText("作业数量:" + majorOrderBean.getMooc_homework());

                // isBuy 0 hides the badge but keeps its space and shows the price; 1 shows the
                // bought badge and leaves the price text as it was; other values change neither
                // view.
                if (majorOrderBean.getIsBuy() == 0) {
                    //未购买
                    status_tv.setVisibility(View.INVISIBLE);
                    price.setText("￥" + majorOrderBean.getPrice());
                } else if (majorOrderBean.getIsBuy() == 1) {
                    //已购买
                    status_tv.setVisibility(View.VISIBLE);
                    status_tv.setText("已购买");
                }
            }
        };
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The wrapper sits between the RecyclerView and the adapter so the order footer is drawn
        // after the last course row.
        headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        headerAndFooterWrapper.addFootView(initFootView());
        mRecyclerview.setAdapter(headerAndFooterWrapper);
    }

    View view;

    private View initFootView() {
        // Inflated against the RecyclerView for its layout params but not attached; the wrapper
        // adds it as the footer.
        view = LayoutInflater.from(this).inflate(R.layout.footer_order, mRecyclerview, false);

        //需付款部分
        mLine = view.findViewById(R.id.line);
        // Same id as the header price view, but the lookup on the footer view returns the footer's
        // own price text.
        mAllPriceTv = view.findViewById(R.id.price_tv);
        mDiscountTv = view.findViewById(R.id.discount_tv);
        mXieyiTv = view.findViewById(R.id.xieyi_tv);
        mNeedpayLy = view.findViewById(R.id.needpay_ly);

        mDiscountLy = view.findViewById(R.id.discount_ly);

        return view;
    }

    /**
     * 初始化footer数据
     */
    private void initFooterData() {
        mAllPriceTv.setText("￥" + mMajorOrderBean.getData().getResults().getPrice_original());
        // The discount is the original price minus the current price, which arrives as a string.
        // For example original 299.0 and price "199" give 100.0, shown as "￥100.0".
        Double discountPrice = mMajorOrderBean.getData().getResults().getPrice_original() - Double.parseDouble(mMajorOrderBean.getData().getResults().getPrice());
        mDiscountTv.setText("￥" + discountPrice);
        mXieyiTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //到服务协议
                ARouter.getInstance().build("/cloud/pay/agreement").navigation(SaveMajorOrderActivity.this);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_saveorder;
    }

    @Override
    protected void initEvent() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveMajorOrderActivity.this.finish();
            }
        });
        mJionLesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGenerae();
            }
        });
    }

    /**
     * //生成订单号，确认支付
     */
    private void doGenerae() {
        // Taps before the order data has loaded do nothing, since the request needs the parsed
        // bean.
        if (mMajorOrderBean == null) {
            return;
        }
        if (mMajorOrderBean.getData() == null) {
            return;
        }
        // Sends the coupon flag and id as last set by updataPrice; with no coupon these are 0 and
        // "".
        saveMajorOrderViewModel.generateMajorOrder(majorId, isCouponChecked, couponId, new ILoadData() {
            @Override
            public void onInitData(String json) {
                // The order id is the data field of the create-order response and is passed on as
                // orderId.
                createOrderBean = GsonUtils.getInstance().fromJson(json, CreateOrderBean.class);
                //跳转支付详情并关闭当前页面
                ARouter.getInstance().build("/cloud/pay/paydetail")
                        .withString("majorId", majorId)
                        .withString("orderId", createOrderBean.getData())
                        .withString("goodsType", goodsType)
                        .navigation(SaveMajorOrderActivity.this);
                // Finishing removes this screen, so going back from payment does not return to the
                // unsubmitted order.
                SaveMajorOrderActivity.this.finish();
            }
        });
    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        mHeadTitle.setText("提交订单");
        //获取专业列表数据
        saveMajorOrderViewModel.getMajorList(majorId, new ILoadData() {
            @Override
            public void onInitData(String json) {
                //半透明
                mAlbumBehind1.setAlpha(0.4f);
                mAlbumBehind2.setAlpha(0.4f);
                // Everything below reads mMajorOrderBean, and doGenerae checks it, so the bean is
                // stored before any view is filled.
                mMajorOrderBean = GsonUtils.getInstance().fromJson(json, MajorOrderBean.class);
                //封面
                ImageLoaderUtils.getmIntance().loadImage(mMajorOrderBean.getData().getResults().getMajor_cover(), mAlbumIv, new ImgParams.Builder()
                        .setOptiontype(2)
                        .setRoundedCornersTransformation(new RoundedCornersTransformation(SizeUtils.dp2px(3), 0))
                        .build());
                //封面
                ImageLoaderUtils.getmIntance().loadImage(mMajorOrderBean.getData().getResults().getMajor_cover(), mAlbumBehind1, new ImgParams.Builder()
                        .setOptiontype(2)
                        .setRoundedCornersTransformation(new RoundedCornersTransformation(SizeUtils.dp2px(3), 0))
                        .build());
                ImageLoaderUtils.getmIntance().loadImage(mMajorOrderBean.getData().getResults().getMajor_cover(), mAlbumBehind2, new ImgParams.Builder()
                        .setOptiontype(2)
                        .setRoundedCornersTransformation(new RoundedCornersTransformation(SizeUtils.dp2px(3), 0))
                        .build());
                mTitleTv.setText(mMajorOrderBean.getData().getResults().getMajor_name());
                mLevelFb.setText(mMajorOrderBean.getData().getResults().getLevel());
                // Both price views start at the list price; only mResultprice changes later when a
                // coupon is applied.
                mRealpriceTv.setText("￥" + mMajorOrderBean.getData().getResults().getPrice());
                mTotalPriceTv.setText("￥" + mMajorOrderBean.getData().getResults().getPrice());
                // Order matters: initCourse writes the plain payable price first, filterCoupon
                // prunes locked coupons, and initCard then picks a default coupon whose price
                // overwrites that text.
                initCourse();
                filterCoupon();
                initCard();
            }
        });
    }

    CreateOrderBean createOrderBean;


    /**
     * 初始化学习课程
     */
    private void initCourse() {
        mXieyiTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //到服务协议
                ARouter.getInstance().build("/cloud/pay/agreement").navigation(SaveMajorOrderActivity.this);
            }
        });
        mResultprice.setText("需付款：￥" + mMajorOrderBean.getData().getResults().getPrice());
        // The course list, payable row and discount row are hidden here, so only the header price
        // and the bottom total show for a major.
        mMoocLy.setVisibility(View.GONE);
        mNeedpayLy.setVisibility(View.GONE);
        mDiscountLy.setVisibility(View.GONE);
        initFooterData();
    }


    /**
     * 筛选卡券，标记锁定卡券为使用中，并移除未使用的锁定卡券
     */
    private void filterCoupon() {
        // size is read before anything is removed; the removal loop below runs backwards, so each
        // removal leaves the lower indices valid.
        int size = mMajorOrderBean.getData().getMyCouponList().size();
        //将锁定的选择
        if (mMajorOrderBean.getData().getLockCoupon() != null) {
            // Only the first coupon whose id matches the locked id, ignoring case, is marked in
            // use.
            if (!TextUtils.isEmpty(mMajorOrderBean.getData().getLockCoupon())) {
                String lockCouponId = mMajorOrderBean.getData().getLockCoupon();
                for (int i = 0; i < mMajorOrderBean.getData().getMyCouponList().size(); i++) {
                    if (lockCouponId.equalsIgnoreCase(mMajorOrderBean.getData().getMyCouponList().get(i).getCoupon_id())) {
                        mMajorOrderBean.getData().getMyCouponList().get(i).setInUse(true);
                        break;
                    }
                }
            }
        }

        // Locked coupons other than the one in use are dropped, and the one in use is marked
        // selected. For example with lockCoupon "x" and coupons A (id x, locked), B (unlocked) and
        // C (locked), A gets status 1, C is removed and B stays.
        for (int i = size - 1; i >= 0; i--) {
            if (mMajorOrderBean.getData().getMyCouponList().get(i).getIs_lock().equalsIgnoreCase("1")) {
                if (!mMajorOrderBean.getData().getMyCouponList().get(i).isInUse()) {
                    mMajorOrderBean.getData().getMyCouponList().remove(i);
                } else {
                    //被选择
                    mMajorOrderBean.getData().getMyCouponList().get(i).setStatus(1);
                }
            }
        }
    }

    /**
     * 初始化卡券信息
     */

    private void initCard() {
        // Both branches show the coupon row; with no coupons it reads "无可用" in gray and gets no
        // click listener, so no dialog is built or shown for this data.
        if (mMajorOrderBean.getData().getMyCouponList().isEmpty()) {
            mCardLy.setVisibility(View.VISIBLE);
            mCouponTv.setText("无可用");
            mCouponTv.setTextColor(getResources().getColor(R.color.crCCCC));
        } else {
            mCardLy.setVisibility(View.VISIBLE);
            // Must run before initCardDialog so the dialog receives the filled mCouponList.
            selectCoupon(mMajorOrderBean);
            initCardDialog();
            mCardLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popDialog();
                }
            });
        }
    }

    private void selectCoupon(MajorOrderBean majorOrderBean) {
        // mCouponList is refilled with the same coupon objects, so status changes made through it
        // are seen in the bean's list and by the dialog.
        mCouponList.clear();
        mCouponList.addAll(majorOrderBean.getData().getMyCouponList());
        int count = 0;
        // Each locked, in-use coupon has its price applied; if several match, the one nearest the
        // front is applied last and wins.
        for (int i = mCouponList.size() - 1; i >= 0; i--) {
            if (mCouponList.get(i).getIs_lock().equalsIgnoreCase("1")&&mCouponList.get(i).isInUse()) {
                updataPrice(mCouponList.get(i));
                count++;
            }
        }
        // Without a locked coupon in use, the first coupon becomes the default selection and is
        // priced in.
        if (count==0&&!mCouponList.isEmpty()){
            mCouponList.get(0).setStatus(1);
            updataPrice(mCouponList.get(0));
        }
    }

    CardListDialog cardDialog;


    private void initCardDialog() {
        // The dialog shares mCouponList, so the list it shows is the one selectCoupon just
        // prepared.
        cardDialog = new CardListDialog(this, mCouponList);
        cardDialog.setCallBack(new CardListDialog.CallBack() {
            @Override
            public void onCardChoosed(MajorOrderBean.DataBean.MyCouponListBean cardBean) {
                // Status 1 marks a selected coupon, as filterCoupon and selectCoupon set it; both
                // inner branches apply the chosen coupon.
                if (cardBean.getStatus() == 1) {
                    if (cardBean.getCoupon_id() == null) {
                        updataPrice(cardBean);
                    } else {
                        updataPrice(cardBean);
                    }
                } else {
                    // Any other status passes a newly built bean instead of the chosen one, so
                    // that coupon's id and quota are not applied.
                    MajorOrderBean.DataBean.MyCouponListBean tempBean = new MajorOrderBean.DataBean.MyCouponListBean();
                    updataPrice(tempBean);
                }
            }
        });
    }

    /**
     * Payable amount after the coupon; only written when a coupon id is present.
     */
    private double mResultPrice;

    /**
     * 更新价格
     *
     * @param cardBean
     */
    private void updataPrice(MajorOrderBean.DataBean.MyCouponListBean cardBean) {

        // A null coupon id means no coupon: the order is sent with flag 0 and an empty id, and the
        // full price is shown.
        if (cardBean.getCoupon_id() == null) {
            //不使用
            isCouponChecked = 0;
            couponId = "";
            mResultprice.setText("需付款：￥" + mMajorOrderBean.getData().getResults().getPrice());
            mCouponTv.setText("无可用");
            mCouponTv.setTextColor(getResources().getColor(R.color.crCCCC));
        } else {
            isCouponChecked = 1;
            couponId = cardBean.getCoupon_id();
            //使用卡券,并对价格做处理
            Double price = Double.parseDouble(mMajorOrderBean.getData().getResults().getPrice());
            Double quota = Double.parseDouble(cardBean.getC_quota());
            if (quota >= price) {
                mResultPrice = 0;
            } else {
                mResultPrice = price - quota;
            }
            mCouponTv.setText(cardBean.getCoupons_name());
            mCouponTv.setTextColor(getResources().getColor(R.color.crfc6c6c));
            mResultprice.setText("需付款：￥" + mResultPrice);
        }
    }

    private void popDialog() {
        // Only reached from the coupon row listener set in initCard's non-empty branch, after
        // initCardDialog has built cardDialog.
        cardDialog.getWindow().setGravity(Gravity.BOTTOM);
        cardDialog.setCanceledOnTouchOutside(true);
        cardDialog.show();
    }

    private MajorOrderBean mMajorOrderBean;
    List<MajorOrderBean.DataBean.ResultsBean.MoocListBean> moocListBeans = new ArrayList<>();
    List<MajorOrderBean.DataBean.MyCouponListBean> mCouponList = new ArrayList<>();

    /**
     * Adds nothing beyond the base behaviour.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();

    }
}
