/*
 * Shows the agreement entries fetched from the server for the logged-in user. The base activity's
 * hooks run in order: views are bound in initView, the back button is wired in initEvent, and
 * subScribeUI sets the title, builds the adapter and then starts the request. The request runs on
 * an IO thread and delivers on the main thread. A status of 1 replaces the contents of the shared
 * dataBeans list and refreshes the adapter; any other status toasts the server message. The
 * adapter holds the same list instance, so the list is always changed in place and never
 * reassigned.
 */
package cn.solneza.com.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.com.R;
import cn.solneza.com.pojo.AgreementBean;
import cn.solneza.com.utils.CloudApi;
import cn.solneza.netimpl.RetrofitManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.view.NormalBaseActivity;

/**
 * Registered with ARouter, so other screens open this activity through this path string.
 */
@Route(path = "/cloud/pay/agreement")
public class AgreementActivity extends NormalBaseActivity {
    private RecyclerView mRecyclerview;
    private View mStatusbar;
    private ImageView mBtnBack;
    private TextView mHeadTitle;
    private ImageView mActionIv;
    private LinearLayout rootLy;
    private CommonAdapter<AgreementBean.DataBean> adapter;
    /**
     * This exact list is handed to the adapter, which reads from it directly, so updates must go
     * through clear/addAll on this instance followed by notifyDataSetChanged.
     */
    List<AgreementBean.DataBean> dataBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.ab_pay_agreement;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mStatusbar = findViewById(R.id.statusbar);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mActionIv = (ImageView) findViewById(R.id.action_iv);
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        // rootLy is what getRootView returns, so it is null until initView has run.
        rootLy = findViewById(R.id.root_ly);
    }

    @Override
    protected View getRootView() {
        return rootLy;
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

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        mHeadTitle.setText("协议");
        // The adapter must exist before the request is subscribed, because onNext calls
        // adapter.notifyDataSetChanged.
        initRecyclerView();
        // The request is keyed by the current user's id; observeOn(mainThread) is what allows
        // onNext and onError to touch views and show toasts.
        RetrofitManager.getInstance().createService(CloudApi.getXieyi.class)
                .getXieyi(LoginManager.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AgreementBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AgreementBean agreementBean) {
                        // Only status 1 counts as success; any other value shows the server
                        // message and leaves the list as it was.
                        if (agreementBean.getStatus() == 1) {
                            // An empty data list is ignored, so whatever was shown before stays on
                            // screen instead of being cleared.
                            if (agreementBean != null && !agreementBean.getData().isEmpty()) {
                                // Clearing first makes a repeated response replace the rows rather
                                // than append to them.
                                dataBeans.clear();
                                dataBeans.addAll(agreementBean.getData());
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtils.showShort(agreementBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any network or parsing failure ends here with a generic toast, and the
                        // list keeps its current rows.
                        ToastUtils.showShort("加载失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 初始化recycle
     */
    private void initRecyclerView() {
        adapter = new CommonAdapter<AgreementBean.DataBean>(this,
                R.layout.vh_pay_agreements, dataBeans) {
            @Override
            protected void convert(ViewHolder holder, AgreementBean.DataBean data, int position) {
                TextView titleTv = (TextView) holder.getView(R.id.title_tv);
                TextView contentTv = (TextView) holder.getView(R.id.content_tv);
                // A null or empty title hides the title view; the else branch sets VISIBLE
                // explicitly because a recycled holder may still carry GONE from an earlier row.
                if (data.getTitle() == null || data.getTitle().isEmpty()) {
                    titleTv.setVisibility(View.GONE);
                } else {
                    titleTv.setVisibility(View.VISIBLE);
                    titleTv.setText(data.getTitle());
                }
                // Content is set on every bind, even when the title is hidden.
                contentTv.setText(data.getContent());
            }
        };
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerview.setAdapter(adapter);
    }
}
