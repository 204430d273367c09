/*
 * Hosts a MajorAttentionFg under the fixed title 班级公告 for the major id that ARouter passes in on
 * the route /cloud/v4/major/attention. initView injects the id and binds the views. subScribeUI
 * then hands the id to the fragment through its arguments and attaches the fragment to
 * container_fl.
 */
package cn.solneza.com.version3.major.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solneza.com.R;
import cn.solneza.com.major.paid.fg.MajorAttentionFg;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import org.solrinix.simpleview.view.NormalBaseActivity;

@Route(path = "/cloud/v4/major/attention")
public class MajorAttentionActivity extends NormalBaseActivity {

    private ImageView mBtnBack;
    private TextView mHeadTitle;
    private LinearLayout mRootLy;
    private FrameLayout mContainerFl;

    MajorAttentionFg  majorAttentionFg;

    @Autowired
    String majorId="";

    @Override
    protected int getLayoutId() {
        return R.layout.cloud_paid_major_attention;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Injection has to come before subScribeUI reads majorId; without it, the empty default is
        // passed on to the fragment.
        ARouter.getInstance().inject(this);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mRootLy = (LinearLayout) findViewById(R.id.root_ly);
        mContainerFl = (FrameLayout) findViewById(R.id.container_fl);
    }

    @Override
    protected View getRootView() {
        // mRootLy is assigned in initView, so this returns null if it is called before initView.
        return mRootLy;
    }

    @Override
    protected void initEvent() {
        mBtnBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        mHeadTitle.setText("班级公告");
        Bundle  bundle =new Bundle();
        // The fragment receives the id under the key majorId.
        bundle.putString("majorId",majorId);
        majorAttentionFg = new MajorAttentionFg();
        majorAttentionFg.setArguments(bundle);

        // commitNowAllowingStateLoss adds the fragment synchronously and does not throw if the
        // activity state has already been saved.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container_fl,majorAttentionFg)
                .commitNowAllowingStateLoss();

    }

}
