/*
 * Collects a buyer's name and email after payment and forwards to the payment result screen with
 * the same order extras. Route fields are filled by ARouter injection in initView, and initEvent
 * wires the back, submit and skip controls. Submitting validates the two inputs, signs the request
 * with an MD5 of a header and the logged-in user id, and posts it through Retrofit and RxJava. A
 * reply with status 1 and a tap on the skip link both go through doJump, and the kept subscription
 * is disposed in onDestroy.
 */
package cn.solneza.com.pay.paystatus;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solneza.bizlib.cons.ConstantSet;
import cn.solneza.bizlib.utils.Md5Utils;
import cn.solneza.com.R;
import cn.solneza.com.pojo.PaySaveUserInfo;
import cn.solneza.com.utils.CloudApi;
import cn.solneza.netimpl.RetrofitManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.view.NormalBaseActivity;

@Route(path = "/cloud/user/saveinfo")
public class PaySaveInfoActivity extends NormalBaseActivity {
    /**
     * orderInfo is passed through unchanged to the result route by doJump.
     */
    @Autowired()
    String orderInfo = "";
    /**
     * doJump always sends isSuccess as true, whatever value is injected here.
     */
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
    private EditText mNameEd;
    private EditText mEmailEd;
    private FancyButton mComitBt;
    private TextView mJumpTv;
    private LinearLayout rootLy;
    /**
     * Assigned in onSubscribe so onDestroy can cancel a save that is still in flight.
     */
    private Disposable mSaveDisposable;

    @Override
    protected void initView(Bundle bundle) {
        // Injection must run before any route field is read, because doJump forwards these values.
        ARouter.getInstance().inject(this);
        mStatusbar = findViewById(R.id.statusbar);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mActionIv = (ImageView) findViewById(R.id.action_iv);

        mNameEd = (EditText) findViewById(R.id.name_ed);
        mEmailEd = (EditText) findViewById(R.id.email_ed);
        mComitBt = (FancyButton) findViewById(R.id.comit_bt);
        mJumpTv = (TextView) findViewById(R.id.jump_tv);
        rootLy = (LinearLayout) findViewById(R.id.root_ly);
    }

    @Override
    protected View getRootView() {
        // Returns the layout looked up in initView.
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

    /**
     * Opens the result route with isSuccess fixed to true and every order extra this screen
     * received, then finishes so Back does not return to the form.
     */
    private void doJump() {
        ARouter
                .getInstance()
                .build("/cloud/pay/success")
                .withBoolean("isSuccess", true)
                .withString("orderInfo", orderInfo)
                .withString("majorId", majorId)
                .withString("orderId", orderId)
                .withString("goodsType", goodsType)
                .withString("moocId", moocId)
                .navigation(PaySaveInfoActivity.this);
        finish();
    }

    private void commitData() {
        // Both fields are checked after trimming, so input made only of spaces counts as empty and
        // no request is sent.
        if (mNameEd.getText().toString().trim().isEmpty() || mEmailEd.getText().toString().trim().isEmpty()) {
            ToastUtils.showShort("请填写信息");
            return;
        }

        String name = mNameEd.getText().toString().trim();
        String email = mEmailEd.getText().toString().trim();
        // The signature covers only the shared header, the literal "saveuser" and the user id, not
        // the name or email; for user id "42" the hashed text is MD5Header + "saveuser42".
        String md5Sign = Md5Utils.md5(ConstantSet.MD5Header
                + "saveuser"
                + LoginManager.getInstance().getUserId());

        RetrofitManager
                .getInstance()
                .createService(CloudApi.saveUserInfo.class)
                .saveUserInfo(name, email, LoginManager.getInstance().getUserId(), md5Sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PaySaveUserInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mSaveDisposable = d;
                    }

                    @Override
                    public void onNext(PaySaveUserInfo info) {
                        // Only status 1 shows the server message and moves on; any other status
                        // shows nothing and leaves the user on the form.
                        if (info.getStatus() == 1) {
                            ToastUtils.showShort(info.getMessage());
                            doJump();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only show a toast, and the form keeps its input so the user can
                        // submit again.
                        ToastUtils.showShort("提交失败，请重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void subScribeUI(Bundle bundle) {
        mHeadTitle.setText("购买成功");
    }

    @Override
    protected int getLayoutId() {
        // Uses the ac_pay_result layout, which differs from the layout of the success screen.
        return R.layout.ac_pay_result;
    }

    @Override
    protected void onDestroy() {
        // Disposing the pending save stops onNext from calling doJump after the activity is
        // destroyed.
        if (mSaveDisposable != null && !mSaveDisposable.isDisposed()) {
            mSaveDisposable.dispose();
        }
        super.onDestroy();
    }
}
