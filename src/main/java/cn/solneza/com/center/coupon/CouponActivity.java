/*
 * Shows the user's coupons as three swipeable tabs. Each tab is a CouponFg page in a ViewPager,
 * and a MagicIndicator tied to the same pager shows the titles from CHANNELS. initView looks up
 * the views, initEvent makes the back button close the screen, and subScribeUI builds the pages.
 * subScribeUI depends on the views that initView assigns. Each page gets its tab index as its
 * "status" argument, so the page order must match the order of CHANNELS.
 */
package cn.solneza.com.center.coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.solneza.bizlib.adapter.ViewPagerAdapter;
import cn.solneza.bizlib.indicator.IndicatorManager;
import cn.solneza.com.R;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.solrinix.simpleview.view.NormalBaseActivity;

@Route(path = "/cloud/center/coupon")
public class CouponActivity extends NormalBaseActivity {
    private LinearLayout rootLy;
    private View mStatusbar;
    private ImageView mBtnBack;
    private TextView mHeadTitle;
    private ImageView mActionIv;
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewpager;
    /**
     * The tab titles. Their order decides which status index each page receives: 0, 1 and 2.
     */
    private static final String[] CHANNELS = new String[]{"未使用", "已使用", "已过期"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private ViewPagerAdapter adapter;
    List<Fragment> lists;

    @Override
    protected void initView(Bundle savedInstanceState) {
        rootLy=findViewById(R.id.root_ly);
        mStatusbar =  findViewById(R.id.statusbar);
        mBtnBack =  findViewById(R.id.btn_back);
        mHeadTitle =  findViewById(R.id.head_title);
        mActionIv =  findViewById(R.id.action_iv);
        mMagicIndicator =  findViewById(R.id.magic_indicator);
        mViewpager =  findViewById(R.id.viewpager);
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
    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        mHeadTitle.setText("优惠券");
        lists=new ArrayList<>();
        // The loop count of 3 matches the length of CHANNELS. Page i gets status i, so the second
        // tab's fragment gets status 1.
        for (int i=0;i<3;i++){
            couponFg=new CouponFg();
            Bundle bundle=new Bundle();
            bundle.putInt("status",i);
            couponFg.setArguments(bundle);
            lists.add(couponFg);
        }
        // The adapter takes the fragment list in build order, so a fragment's list position is the
        // same as its tab position.
        adapter=new ViewPagerAdapter(getSupportFragmentManager(),lists);
        mViewpager.setAdapter(adapter);

        IndicatorManager.initMagicIndicatorAjust(this, mMagicIndicator, mViewpager, mDataList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ab_ac_center_coupon;
    }

    /**
     * After subScribeUI this holds only the last fragment the loop created, the one with status 2.
     */
    CouponFg couponFg;
}
