/*
 * Shows the comment page for one major: a titled screen whose container holds a CommenFragment
 * built from the majorId passed through route "/cloud/v4/major/prise". initView injects majorId
 * through ARouter before subScribeUI reads it, and the back button and the system back key both
 * just finish the activity.
 */
package cn.solneza.com.version3.major.detail;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import cn.solneza.com.R;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import org.solrinix.simpleview.view.NormalBaseActivity;

@Route(path = "/cloud/v4/major/prise")
public class MajorPriseActivity extends NormalBaseActivity {
    private FrameLayout mContainerFl;

    private TextView mHeadTitle;

    @Autowired
    public String majorId = "";
    private ImageView mBtnBack;
    private ConstraintLayout mRootCl;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before subScribeUI, which passes majorId to the fragment.
        ARouter.getInstance().inject(this);

        mRootCl = (ConstraintLayout) findViewById(R.id.root_cl);
        mContainerFl = (FrameLayout) findViewById(R.id.container_fl);
        mBtnBack = findViewById(R.id.btn_back);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
    }

    @Override
    protected View getRootView() {
        return mRootCl;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.major_prise;
    }

    @Override
    protected void initEvent() {

        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes straight away instead of using the default back handling.
        finish();
    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        mHeadTitle.setText("评论");

        Log.d("Major","majorId = " + majorId);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the earlier one, which avoids adding a second copy.
        if (savedInstanceState == null) ft.add(R.id.container_fl, CommenFragment.newInstance(majorId)).commitAllowingStateLoss();
    }
}
