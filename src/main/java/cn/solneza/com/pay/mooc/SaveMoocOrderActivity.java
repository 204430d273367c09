/*
 * Order confirmation screen for a course. It loads order data by classId, shows the cover, name
 * and price, preselects a coupon, and on the join button creates the order and opens the payment
 * detail page. Data flows from the view model's JSON into moocOrderBean. filterCoupon then prunes
 * locked coupons, and initCard preselects one and builds the coupon dialog. updataPrice holds the
 * shared coupon state (isCouponChecked, couponId) that doGenerate sends when the order is created.
 * doGenerate does nothing until the order data has loaded.
 */
package cn.solneza.com.pay.mooc;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.ILoadData;
import cn.solneza.com.R;
import cn.solneza.com.pojo.mooc.MoocOrderBean;
import cn.solneza.com.pojo.order.CreateOrderBean;
import cn.solneza.com.pojo.order.FinishMajorDetailEvent;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import mehdi.sakout.fancybuttons.FancyButton;

import org.greenrobot.eventbus.EventBus;
import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;
import org.solrinix.simpleview.view.NormalBaseActivity;

@Route(path = "/cloud/pay/save/moocorder")
public class SaveMoocOrderActivity extends NormalBaseActivity {
    private LinearLayout rootLy;
    private ImageView mBtnBack;
    private TextView mHeadTitle;
    private ImageView mActionIv;
    private View mStatusbar;
    private ImageView mAlbumIv;
    private TextView mTitleTv;
    private TextView mDesTv;
    private TextView mRealpriceTv;
    private TextView mTotalPriceTv;
    private TextView mCouponTv;
    private TextView mXieyiTv;
    private LinearLayout mButtomBar;
    private TextView mResultprice;
    private FancyButton mJionLesson;
    private TextView mPriceTv;
    private LinearLayout mCardLy;
    @Autowired
    String classId="";
    @Autowired
    String moocId="";
    @Autowired
    String goodsType="";
    private LinearLayout mDiscountLy;
    private TextView mDiscountTv;
    private LinearLayout mNeedpayLy;

    /**
     * Is 1 when a coupon is applied and 0 otherwise; it is sent to generateMoocOrder together with
     * couponId.
     */
    private int isCouponChecked=0;
    private String couponId="";
    /**
     * Updated only when a coupon applies; the no-coupon path displays the order money directly.
     */
    private Double mResultPrice=0.00;

    SaveMoocOrderViewModel moocOrderViewModel;
    MoocOrderBean moocOrderBean;
    private CreateOrderBean createOrderBean;
    MoocCardListDialog cardDialog;
    /**
     * Holds the same bean objects as moocOrderBean's coupon list. The dialog copies these
     * references, so statuses changed in the dialog are the statuses of these beans.
     */
    List<MoocOrderBean.DataBean.MyCouponListBean> mCouponList=new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Fills the @Autowired fields from Intent extras; this has to happen before classId,
        // moocId or goodsType is read.
        ARouter.getInstance().inject(this);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mActionIv = (ImageView) findViewById(R.id.action_iv);
        mStatusbar = findViewById(R.id.statusbar);
        mAlbumIv = (ImageView) findViewById(R.id.album_iv);
        mTitleTv = (TextView) findViewById(R.id.title_tv);
        mDesTv = (TextView) findViewById(R.id.des_tv);
        mRealpriceTv = (TextView) findViewById(R.id.realprice_tv);
        mTotalPriceTv = (TextView) findViewById(R.id.total_price_tv);
        mCardLy = (LinearLayout) findViewById(R.id.card_ly);
        mCouponTv = (TextView) findViewById(R.id.coupon_tv);
        mXieyiTv = (TextView) findViewById(R.id.xieyi_tv);
        mButtomBar = (LinearLayout) findViewById(R.id.buttom_bar);
        mResultprice = (TextView) findViewById(R.id.resultprice);
        mJionLesson = (FancyButton) findViewById(R.id.jion_lesson);
        moocOrderViewModel= ViewModelProviders.of(this).get(SaveMoocOrderViewModel.class);
        rootLy=findViewById(R.id.root_ly);
    }

    @Override
    protected View getRootView() {
        return rootLy;
    }


    @Override
    protected void initEvent() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mJionLesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGenerate();
            }
        });
        mXieyiTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/cloud/pay/agreement").navigation(SaveMoocOrderActivity.this);
            }
        });

    }

    private void doGenerate() {
        // Guards against a tap on join before the order data has arrived.
        if(moocOrderBean==null){
            return;
        }
        if(moocOrderBean.getData()==null ){
            return;
        }
        moocOrderViewModel.generateMoocOrder(classId,isCouponChecked,couponId,new ILoadData(){

            @Override
            public void onInitData(String json) {
                createOrderBean=GsonUtils.getInstance().fromJson(json,CreateOrderBean.class);

                // The event is posted and the payment page opened before finish(), so this screen
                // is removed once the order exists. Back from the payment page then does not
                // return here.
                EventBus.getDefault().post(new FinishMajorDetailEvent());
                ARouter.getInstance().build("/cloud/pay/paydetail")
                        .withString("majorId",classId)
                        .withString("orderId",createOrderBean.getData())
                        .withString("moocId",moocId)
                        .withString("goodsType",goodsType)
                        .navigation(SaveMoocOrderActivity.this);
                finish();
            }
        });
    }



    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        mHeadTitle.setText("提交订单");
        //拉取专业数据
        moocOrderViewModel.getMajorList(classId, new ILoadData() {
            @Override
            public void onInitData(String json) {
                // data and orderInfo are dereferenced below without null checks, so the response
                // must contain both.
                moocOrderBean= GsonUtils.getInstance().fromJson(json,MoocOrderBean.class);
                ImageLoaderUtils.getmIntance().loadImage(moocOrderBean.getData().getOrderInfo().getCourse_album(), mAlbumIv
                        ,new ImgParams.Builder()
                                .setOptiontype(2).setRoundedCornersTransformation(new RoundedCornersTransformation(SizeUtils.dp2px(3),0))
                                .build());
                mTitleTv.setText(moocOrderBean.getData().getOrderInfo().getCourse_name());
                mResultprice.setText("需付款：￥"+moocOrderBean.getData().getMoney());
                mTotalPriceTv.setText("￥"+moocOrderBean.getData().getMoney());
                // filterCoupon must run before initCard, because initCard decides on the pruned
                // list whether any coupon is available.
                filterCoupon();
                initCard();

            }
        });
    }

    /**
     * Marks the coupon whose id equals lockCoupon (case-insensitive, first match only) as in use.
     * Walking backwards, it then drops every locked coupon (is_lock "1") that is not in use and
     * pre-checks the one that is. Example: [A locked, id matches; B locked; C unlocked] becomes [A
     * with status 1, C].
     */
    private void filterCoupon() {
        // The size is captured before removals; the loop runs downward, so removing index a never
        // shifts an index still to be visited.
        int pos=moocOrderBean.getData().getMyCouponList().size();
        // With a null or empty lockCoupon nothing is marked in use, so the second loop removes
        // every locked coupon.
        if(moocOrderBean.getData().getLockCoupon()==null){
        }else if(TextUtils.isEmpty(moocOrderBean.getData().getLockCoupon())){
        }else if(moocOrderBean.getData().getLockCoupon()!=null && !TextUtils.isEmpty(moocOrderBean.getData().getLockCoupon())){
            String cid=moocOrderBean.getData().getLockCoupon();
            for(int a=0;a<moocOrderBean.getData().getMyCouponList().size();a++){
                if(cid.equalsIgnoreCase(moocOrderBean.getData().getMyCouponList().get(a).getCoupon_id())){
                    moocOrderBean.getData().getMyCouponList().get(a).setInUse(true);
                    break;
                }
            }
        }
        for(int a=pos-1;a>=0;a--){
            if(moocOrderBean.getData().getMyCouponList().get(a).getIs_lock().equalsIgnoreCase("1")){
                if(!moocOrderBean.getData().getMyCouponList().get(a).isInUse()){
                    moocOrderBean.getData().getMyCouponList().remove(a);
                }else{
                    moocOrderBean.getData().getMyCouponList().get(a).setStatus(1);
                }
            }
        }
    }

    /**
     * Both branches show the coupon row. An empty list only shows "无可用" in grey and gets no click
     * listener, so the dialog cannot be opened.
     */
    private void initCard() {
        if(moocOrderBean.getData().getMyCouponList().isEmpty()){
            mCardLy.setVisibility(View.VISIBLE);
            mCouponTv.setText("无可用");
            mCouponTv.setTextColor(getResources().getColor(R.color.crCCCC));
        }else{
            mCardLy.setVisibility(View.VISIBLE);
            selectCoupon(moocOrderBean);
            initCardDialog();
            mCardLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popDialog();
                }
            });
        }
    }

    /**
     * Copies the pruned list and applies any locked coupon that is in use, counting how many were
     * applied. If none was applied, the first coupon is checked and priced. Example: [C, D], both
     * unlocked, leaves C with status 1 and the price reduced by C's quota.
     */
    private void selectCoupon(MoocOrderBean moocOrderBean) {
        mCouponList.clear();
        mCouponList.addAll(moocOrderBean.getData().getMyCouponList());
        int count=0;
        // filterCoupon marks at most one coupon in use, so at most one updataPrice call happens
        // here.
        for(int a=mCouponList.size()-1;a>=0;a--){
            if(mCouponList.get(a).getIs_lock().equalsIgnoreCase("1")){
                if(mCouponList.get(a).isInUse()){
                    updataPrice(mCouponList.get(a));
                    count++;
                }
            }
        }
        //选择第一个
        if(count==0){
            if(mCouponList.isEmpty()){
            }else{
                mCouponList.get(0).setStatus(1);
                updataPrice(mCouponList.get(0));
            }
        }

    }

    /**
     * The callback applies the chosen bean when its status is 1. A deselection passes a newly
     * constructed bean instead, which takes updataPrice's no-coupon branch if its coupon id is
     * null.
     */
    private void initCardDialog() {
        cardDialog=new MoocCardListDialog(SaveMoocOrderActivity.this,mCouponList);
        cardDialog.setCallBack(new MoocCardListDialog.CallBack() {
            @Override
            public void onCardChoosed(final MoocOrderBean.DataBean.MyCouponListBean bean) {
                if(bean.getStatus()==1){
                    //代金券
                    if(bean.getCoupon_id()==null){
                        updataPrice(bean);
                    }else{
                        updataPrice(bean);
                    }
                }else{
                    MoocOrderBean.DataBean.MyCouponListBean myCouponListBean=new MoocOrderBean.DataBean.MyCouponListBean();
                    updataPrice(myCouponListBean);
                }
            }
        });
    }

    /**
     * A null coupon id resets the coupon state and shows the full money with "无可用" in grey.
     * Otherwise it stores the id, subtracts the quota and floors the result at 0. Example: money
     * 99.0 and quota "30" display "需付款：￥69.0"; quota "120" displays "需付款：￥0.0". The total price
     * text is not touched.
     */
    private void updataPrice(MoocOrderBean.DataBean.MyCouponListBean bean) {
        if(bean.getCoupon_id()==null){
            isCouponChecked=0;
            couponId="";
            mResultprice.setText("需付款：￥"+moocOrderBean.getData().getMoney());
            mCouponTv.setText("无可用");
            mCouponTv.setTextColor(getResources().getColor(R.color.crCCCC));
        }else{
            isCouponChecked=1;
            couponId=bean.getCoupon_id();
            Double totalPrice=moocOrderBean.getData().getMoney();
            // c_quota must be numeric text; parseDouble throws NumberFormatException otherwise,
            // and a null value also throws.
            Double couponPrice=Double.parseDouble(bean.getC_quota());
            if(couponPrice>=totalPrice){
                mResultPrice=0.0;
            }else{
                mResultPrice=totalPrice-couponPrice;
            }
            mCouponTv.setText(bean.getCoupons_name());
            mCouponTv.setTextColor(getResources().getColor(R.color.crfc6c6c));
            mResultprice.setText("需付款：￥"+mResultPrice);
        }
    }

    /**
     * The same dialog instance is reused, so its list and selection persist between openings;
     * tapping outside dismisses it.
     */
    private void popDialog(){
        cardDialog.getWindow().setGravity(Gravity.BOTTOM);
        cardDialog.setCanceledOnTouchOutside(true);
        cardDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_saveorder_mooc;
    }
}
