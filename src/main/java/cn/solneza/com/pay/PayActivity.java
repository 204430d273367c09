/*
 * Pays for one order. It loads the order, shows the amount due, and when the user confirms, it
 * either calls the free-pay endpoint for a "0.00" amount or fetches Alipay arguments. For a paid
 * order it runs PayTask on a background thread and posts the result back to the main thread
 * through mHandler. Both paths end in onPaySucceed or onPayFailed, which open a result route
 * carrying the order as JSON and then finish this activity. The order lives in orderInfoBean,
 * which is set in the subScribeUI callback; the submit button is wired only after that, and
 * ARouter injection in initView must run before subScribeUI reads the order id.
 */
package cn.solneza.com.pay;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.ILoadData;
import cn.solneza.com.R;
import cn.solneza.com.bean.pay.PayResult;
import cn.solneza.com.dialog.CustomProgressDialog;
import cn.solneza.com.pojo.order.OrderInfoBean;
import cn.solneza.com.pojo.order.PayInfo;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.simpleview.view.NormalBaseActivity;

@Route(path = "/cloud/pay/paydetail")
public class PayActivity extends NormalBaseActivity {
    /**
     * These fields are filled from Intent extras by ARouter.inject in initView, which replaces the
     * "" defaults (with null if an extra is missing).
     */
    @Autowired
    String goodsType = "";
    @Autowired
    String orderId = "";

    @Autowired
    String majorId = "";

    @Autowired
    String moocId = "";

    /**
     * Only the number of entries matters, because each row shows the same fixed label: no rows for
     * a free order, one row otherwise.
     */
    List<String> payFuc = new ArrayList<>();
    /**
     * The what value that tags Alipay results posted to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private RecyclerView mRecyclerview;
    private FancyButton mComitBt;
    private View mStatusbar;
    private ImageView mBtnBack;
    private TextView mHeadTitle;
    private ImageView mActionIv;
    private TextView mTitleTv;
    private TextView mPriceTv;
    private LinearLayout mPayTyLy;
    private PayViewModel payViewModel;
    OrderInfoBean orderInfoBean;
    private CustomProgressDialog progressDialog;
    private LinearLayout rootLy;
    private CommonAdapter<String> adapter;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by payV2 on the payment thread.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        onPaySucceed();
                    } else {
                        onPayFailed();
                        Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.ac_pay;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This must run first so orderId, goodsType, majorId and moocId hold their extras before
        // subScribeUI reads them.
        ARouter.getInstance().inject(this);
        mStatusbar = findViewById(R.id.statusbar);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mActionIv = (ImageView) findViewById(R.id.action_iv);
        mTitleTv = (TextView) findViewById(R.id.title_tv);
        mPriceTv = (TextView) findViewById(R.id.price_tv);
        mPayTyLy = (LinearLayout) findViewById(R.id.payTy_ly);
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        mComitBt = (FancyButton) findViewById(R.id.comit_bt);
        payViewModel = ViewModelProviders.of(this).get(PayViewModel.class);
        initRecyclerView();
        rootLy = findViewById(R.id.root_ly);

    }

    @Override
    protected View getRootView() {
        return rootLy;
    }

    /**
     * 初始化recycle
     */
    private void initRecyclerView() {
        adapter = new CommonAdapter<String>(this, R.layout.vh_pay_arguments, payFuc) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                LinearLayout itemLy = (LinearLayout) holder.getView(R.id.item_ly);
                CheckBox checkbox = (CheckBox) holder.getView(R.id.checkbox);
                TextView payTypeTv = (TextView) holder.getView(R.id.payType_tv);
                // Every row is shown checked and disabled with the same label, so the user cannot
                // change the payment method.
                checkbox.setChecked(true);
                checkbox.setEnabled(false);
                payTypeTv.setText("支付宝");
            }
        };
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerview.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void doPay() {
        // orderInfoBean is non-null here, because doPay is only reachable from the button listener
        // that is set after the order has loaded.
        createPayArgument(orderInfoBean);
    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        mHeadTitle.setText("支付");
        progressDialog = new CustomProgressDialog(this);
        // The order arrives as a JSON string in onInitData; no failure callback is handled here.
        payViewModel.getOrderInfo(orderId, goodsType, new ILoadData() {
            @Override
            public void onInitData(String s) {

                orderInfoBean = GsonUtils.getInstance().fromJson(s, OrderInfoBean.class);
                setUI();
                // A free order is detected by comparing the amount string to "0.00", so an amount
                // written any other way, such as "0", takes the paid branch.
                if (orderInfoBean.getData().getOrderInfo().getMoney_pay().equalsIgnoreCase("0.00")) {
                    mPayTyLy.setVisibility(View.GONE);
                    payFuc.clear();
                    adapter.notifyDataSetChanged();
                } else {

                    mPayTyLy.setVisibility(View.VISIBLE);
                    // One placeholder entry makes the adapter draw the single payment row.
                    payFuc.add("");
                    adapter.notifyDataSetChanged();
                }
                // The submit listener is attached only once the order has loaded, so a tap before
                // then does nothing.
                mComitBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (progressDialog != null) {
                            // The dialog is dismissed inside the createPayArgument callbacks when
                            // the server replies.
                            progressDialog.show();
                        }
                        doPay();
                    }
                });
            }
        });
    }

    private void createPayArgument(OrderInfoBean orderInfoBean) {
        // This is the same "0.00" test as in subScribeUI, so the payment branch matches what the
        // screen showed.
        if (orderInfoBean.getData().getOrderInfo().getMoney_pay().equalsIgnoreCase("0.00")) {
            payViewModel.doFreePay(orderId, new ILoadData() {
                @Override
                public void onInitData(String s) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // A reply to the free-pay call is treated as success whatever its content.
                    onPaySucceed();
                }
            });
        } else {

            payViewModel.generatePayArguments(orderId, new ILoadData() {
                @Override
                public void onInitData(String s) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // payInfo.getData() is the order string passed straight to payV2.
                    PayInfo payInfo = GsonUtils.getInstance().fromJson(s, PayInfo.class);
                    // payV2 blocks while the Alipay flow runs, so it is called on a new thread,
                    // and its result is handed back through mHandler because views may only be
                    // touched on the main thread.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(PayActivity.this);
                            Map<String, String> result = alipay.payV2(payInfo.getData(), true);

                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };

                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            });
        }
    }

    private void onPayFailed() {
        // Failure still opens the result route, with isSuccess false and the order JSON, and
        // finish removes the pay screen from the back stack.
        ARouter.getInstance().build("/cloud/pay/success")
                .withBoolean("isSuccess", false)
                .withString("orderId", orderId)
                .withString("goodsType", goodsType)
                .withString("moocId", moocId)
                .withString("orderInfo", GsonUtils.getInstance().toJson(orderInfoBean))
                .navigation(PayActivity.this);
        finish();
    }

    private void onPaySucceed() {
        // Major purchases go to the saveinfo route after success; every other goods type goes to
        // the shared result route, which also receives moocId.
        if (goodsType.equals("major")) {
            ARouter.getInstance().build("/cloud/user/saveinfo")
                    .withBoolean("isSuccess", true)
                    .withString("majorId", majorId)
                    .withString("orderId", orderId)
                    .withString("goodsType", goodsType)
                    .withString("orderInfo", GsonUtils.getInstance().toJson(orderInfoBean))
                    .navigation(PayActivity.this);
            finish();
        } else {
            ARouter.getInstance().build("/cloud/pay/success")
                    .withBoolean("isSuccess", true)
                    .withString("majorId", majorId)
                    .withString("orderId", orderId)
                    .withString("goodsType", goodsType)
                    .withString("moocId", moocId)
                    .withString("orderInfo", GsonUtils.getInstance().toJson(orderInfoBean))
                    .navigation(PayActivity.this);
            finish();
        }

    }

    private void setUI() {
        // setUI runs in onInitData before the free/paid branch, so the amount shows even for a
        // free order.
        mTitleTv.setText("订单提交成功，请在24小时内完成支付！");
        mPriceTv.setText("需付款：￥" + orderInfoBean.getData().getOrderInfo().getMoney_pay());
    }
}
