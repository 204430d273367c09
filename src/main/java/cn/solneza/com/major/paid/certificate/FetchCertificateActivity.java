/*
 * Screen at route "/cloud/major/fetchcertificate" where the user claims the certificate for a
 * finished major. initView injects majorId and majorName from the intent and binds the views.
 * initEvent wires the back and submit buttons, and subScribeUI fills the title and a
 * congratulation line built around majorName. Submitting with a non-blank name sends the user id
 * and majorId to the certificate endpoint. The server's message is toasted, and the screen closes
 * only on status 1. onDestroy cancels a request that is still pending.
 */
package cn.solneza.com.major.paid.certificate;

import android.os.Bundle;
import android.text.Spannable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.solneza.bizlib.pojo.RootDataBean;
import cn.solneza.com.R;
import cn.solneza.com.utils.CloudApi;
import cn.solneza.com.utils.SpannableBuilder;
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

@Route(path = "/cloud/major/fetchcertificate")
public class FetchCertificateActivity extends NormalBaseActivity {

    private View mStatusbar;
    private ImageView mBtnBack;
    private TextView mHeadTitle;
    private ImageView mActionIv;
    private TextView mContentTv;
    private EditText mNameEd;
    private FancyButton mComitBt;
    private Disposable mFetchDisposable;
    /**
     * Set by the injector from the "majorId" extra and sent with the certificate request. The ""
     * default is overwritten even when the extra is missing.
     */
    @Autowired
    String majorId="";
    @Autowired
    String majorName="";

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Injection comes first so that majorId and majorName hold the intent values before any
        // other method in this activity reads them.
        ARouter.getInstance().inject(this);
        mStatusbar = findViewById(R.id.statusbar);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mActionIv = (ImageView) findViewById(R.id.action_iv);
        mContentTv = (TextView) findViewById(R.id.content_tv);
        mNameEd = (EditText) findViewById(R.id.name_ed);
        mComitBt = (FancyButton) findViewById(R.id.comit_bt);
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
                // Trimming makes a whitespace-only entry such as "   " count as empty. It gets the
                // same toast, and no request is sent.
                if (mNameEd.getText().toString().trim().isEmpty()){
                    ToastUtils.showShort("请填写您的真实姓名！");
                }else {
                   fetchCertificate();
                }
            }
        });

    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        mHeadTitle.setText("领取证书");
        // The styled text set below replaces this plain version. Both put majorName between
        // quotes.
        mContentTv.setText("恭喜您！完成\"" + majorName + "\"微专业学习，并通过了考核。");
        // Builds three 16sp segments: the two fixed phrases in black and the major name in its own
        // color between them.
        Spannable spanna = SpannableBuilder.create(this)
                .append("恭喜您！完成\"", R.dimen.sp16, R.color.black)
                .append(majorName, R.dimen.sp16, R.color.cr6C6C)
                .append("\"微专业学习，并通过了考核。", R.dimen.sp16, R.color.black)
                .build();
        mContentTv.setText(spanna);



    }

    private void fetchCertificate() {
        // The request runs on the io scheduler and results arrive on the main thread, so toasting
        // and finish() run on the UI thread.
        RetrofitManager.getInstance().createService(CloudApi.fetchCer.class)
                .fetchCer(LoginManager.getInstance().getUserId(), majorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RootDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can cancel a request that is still in flight when the
                        // screen closes.
                        mFetchDisposable = d;

                    }

                    @Override
                    public void onNext(RootDataBean rootDataBean) {
                        // Any exception while handling the reply is printed instead of crashing
                        // the screen.
                        try {
                            // The server's message is shown for every reply, success or not.
                            ToastUtils.showShort(rootDataBean.message);
                            // Only status 1 closes the screen. Any other status leaves it open so
                            // the user can retry.
                            if (1==rootDataBean.status){
                                finish();
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure is logged and a toast is shown. The screen stays
                        // open.
                        e.printStackTrace();
                        ToastUtils.showShort("网络异常，证书领取失败，请稍后重试！");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Only a subscription that exists and is still active is disposed. Before any submit, the
        // field is null.
        if (mFetchDisposable != null && !mFetchDisposable.isDisposed()) {
            mFetchDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_paidmajor_fetchcer;
    }

}
