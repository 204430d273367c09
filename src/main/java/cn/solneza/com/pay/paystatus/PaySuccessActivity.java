/*
 * Shows the outcome of a payment from the routed isSuccess flag and the order JSON, with a main
 * action button and a back-to-home link. initView parses orderInfo into orderInfoBean, and
 * subScribeUI reads it for the order time when the payment succeeded. On success the main button
 * opens the major learning route for goodsType "major" and otherwise calls joinClass; on failure
 * it opens the pay detail route. Every branch then finishes the activity. joinClass posts an
 * MD5-signed join request with Retrofit, and on status 1 it sets the shared
 * ConstantSet.isClassMember flag, posts PaySuccess(false) on EventBus and opens the mooc detail
 * route.
 */
package cn.solneza.com.pay.paystatus;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.solneza.bizlib.cons.ApiCollection;
import cn.solneza.bizlib.cons.ConstantSet;
import cn.solneza.bizlib.pojo.RootDataBean;
import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.utils.Md5Utils;
import cn.solneza.com.R;
import cn.solneza.com.bean.event.pay.PaySuccess;
import cn.solneza.com.pojo.order.OrderInfoBean;
import cn.solneza.netimpl.RetrofitManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;

import mehdi.sakout.fancybuttons.FancyButton;

import org.greenrobot.eventbus.EventBus;
import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.view.NormalBaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Route(path = "/cloud/pay/success")
public class PaySuccessActivity extends NormalBaseActivity {
    /**
     * Holds the order as a JSON string; initView parses it into orderInfoBean.
     */
    @Autowired()
    String orderInfo = "";
    @Autowired()
    boolean isSuccess;

    @Autowired()
    String orderId = "";
    @Autowired()
    String goodsType = "";

    @Autowired()
    String majorId = "";

    @Autowired()
    String moocId = "";

    private View mStatusbar;
    private ImageView mBtnBack;
    private TextView mHeadTitle;
    private ImageView mActionIv;
    private ImageView mIcon;
    private TextView mDesTv;
    private TextView mOrderNumTv;
    private TextView mOrdertimeTv;
    private FancyButton mComitBt;
    private TextView mJumpTv;
    /**
     * Parsed from orderInfo in initView and read only on the success branch of subScribeUI.
     */
    OrderInfoBean orderInfoBean;
    private LinearLayout rootLy;

    @Override
    protected void initView(Bundle bundle) {
        ARouter.getInstance().inject(this);
        mStatusbar = findViewById(R.id.statusbar);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mActionIv = (ImageView) findViewById(R.id.action_iv);

        mIcon = (ImageView) findViewById(R.id.icon);
        mDesTv = (TextView) findViewById(R.id.des_tv);
        mOrderNumTv = (TextView) findViewById(R.id.orderNum_tv);
        mOrdertimeTv = (TextView) findViewById(R.id.ordertime_tv);

        mComitBt = (FancyButton) findViewById(R.id.comit_bt);
        mJumpTv = (TextView) findViewById(R.id.jump_tv);

        // Parsing must come after inject so that orderInfo holds the routed value rather than its
        // initial empty string.
        orderInfoBean = GsonUtils.getInstance().fromJson(orderInfo, OrderInfoBean.class);

        rootLy = (LinearLayout) findViewById(R.id.root_ly);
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
                PaySuccessActivity.this.finish();
            }
        });
        mComitBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitData();
            }
        });
        mJumpTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doJump();
            }
        });

    }

    private void doJump() {
        // Finishing is the only step; the jump link and both branches of commitData all end here.
        finish();
    }

    private void commitData() {
        if (isSuccess) {
            // The match ignores case, so "Major" also opens the learning route; any other
            // goodsType, including an empty one, goes to joinClass with majorId.
            if (goodsType.equalsIgnoreCase("major")) {
                ARouter
                        .getInstance()
                        .build("/cloud/v4/major/learn")
                        .withString("mMajorId", majorId)
                        .navigation(PaySuccessActivity.this);
            } else {
                joinClass(majorId);
            }
            // Runs immediately after navigation starts or the request is queued, without waiting
            // for the response of joinClass.
            doJump();

        } else {
            // The failure path forwards the order extras to the pay detail route; isSuccess and
            // orderInfo are not sent.
            ARouter
                    .getInstance()
                    .build("/cloud/pay/paydetail")
                    .withString("majorId", majorId)
                    .withString("orderId", orderId)
                    .withString("goodsType", goodsType)
                    .withString("moocId", moocId)
                    .navigation(PaySuccessActivity.this);
            doJump();
        }


    }


    /**
     * 加入小班
     */
    private boolean joinClass(String classId) {
        // The sign is the MD5 of "moocjoinclass" + user id + majorId, with no ConstantSet header;
        // for user "42" and major "7" the hashed text is "moocjoinclass427". The signature and the
        // request both use the majorId field.
        String sign = Md5Utils
                .md5("moocjoinclass"
                        + LoginManager.getInstance().getUserId()
                        + majorId);
        RetrofitManager
                .getInstance()
                .createService(ApiCollection.joinClass.class)
                .joinClass(LoginManager.getInstance().getUserId(), majorId, sign)
                .enqueue(new Callback<RootDataBean>() {
                    @Override
                    public void onResponse(Call<RootDataBean> call, Response<RootDataBean> response) {
                        try {

                            // If body() is null, for example on an HTTP error, this line throws
                            // and the catch block falls back to response.message() for the toast.
                            if (response.body().status == 1) {
                                Toast.makeText(PaySuccessActivity.this, response.body().message, Toast.LENGTH_SHORT).show();
                                // Sets the shared static flag first, then notifies EventBus
                                // subscribers, then opens the mooc detail route for moocId.
                                ConstantSet.isClassMember = true;
                                EventBus.getDefault().post(new PaySuccess(false));
                                ARouter
                                        .getInstance()
                                        .build("/cloud/mooc/detail")
                                        .withString("moocId", moocId)
                                        .navigation(PaySuccessActivity.this);
                            } else {
                                ToastUtils.showShort(response.body().message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (response.body() != null) {
                                ToastUtils.showShort(response.body().message);
                            } else {
                                ToastUtils.showShort(response.message());
                            }
                        }


                    }

                    @Override
                    public void onFailure(Call<RootDataBean> call, Throwable t) {
                        // String.valueOf turns a null message into the text "null" instead of
                        // throwing.
                        ToastUtils.showShort(String.valueOf(t.getMessage()));
                    }
                });
        // The result is always false and is returned before the request completes.
        return false;
    }

    @Override
    protected void subScribeUI(Bundle bundle) {
        // On success the order fields are filled and the success icon is shown; on failure the
        // number and time rows are hidden and the button label invites a new payment.
        if (isSuccess) {
            mHeadTitle.setText("购买成功");
            mComitBt.setText("开始学习");
            mOrderNumTv.setText("订单编号：" + orderId);
            mOrdertimeTv.setText("下单时间：" + orderInfoBean.getData().getOrderInfo().getCreatetime());
            mIcon.setImageResource(R.mipmap.pay_success);
        } else {
            mHeadTitle.setText("购买失败");
            mDesTv.setText("购买失败");
            mIcon.setImageResource(R.mipmap.pay_failed);
            mOrderNumTv.setVisibility(View.GONE);
            mOrdertimeTv.setVisibility(View.GONE);
            mComitBt.setText("重新支付");
        }

        // The link label is the same for both outcomes, and its handler only finishes this screen.
        mJumpTv.setText("返回首页");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_pay_success;
    }
}
