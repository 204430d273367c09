/*
 * Hosts the order center reached at the /cloud/center/order route. It has two tabs, each an
 * OrderFragment given its order type in a "type" argument, inside a ViewPager linked to a
 * MagicIndicator titled from CHANNELS. Tab position, title and type are matched only by list
 * order, so index 0 is type 0 and index 1 is type 1. The back icon closes the activity.
 */
package cn.solneza.com.center.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.solneza.bizlib.adapter.ViewPagerAdapter;
import cn.solneza.bizlib.indicator.IndicatorManager;
import cn.solneza.com.R;
import cn.solneza.com.version3.center.order.OrderFragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.solrinix.simpleview.view.NormalBaseActivity;

@Route(path = "/cloud/center/order")
public class UserOrderActivity extends NormalBaseActivity {
    /**
     * Tab titles in page order; their count must match the number of fragments built in
     * initViewPager.
     */
    private static final String[] CHANNELS = new String[]{"公开课订单", "微专业订单"};

    private LinearLayout rootLy;
    private LinearLayout mToolbar;
    private ImageView mBackIv;
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewpager;
    private View mStatusbar;
    ViewPagerAdapter adapter;
    OrderFragment orderFg;
    int currentPage = 0;
    private List<String> mDataList = Arrays.asList(CHANNELS);
    List<Fragment> lists = new ArrayList<>();


    @Override
    protected void initView(Bundle savedInstanceState) {
        rootLy = (LinearLayout) findViewById(R.id.root_ly);
        mToolbar = (LinearLayout) findViewById(R.id.toolbar);
        mBackIv = (ImageView) findViewById(R.id.back_iv);
        mMagicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        mStatusbar = findViewById(R.id.statusbar);
    }

    @Override
    protected View getRootView() {
        return rootLy;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_center_major;
    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        initViewPager();
    }

    private void initViewPager() {
        // Cleared first so a repeated call does not add a second set of fragments.
        lists.clear();
        List<Integer> types = new ArrayList<>();
        types.add(0);
        types.add(1);
        for (int i = 0; i < types.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", types.get(i));
            orderFg = new OrderFragment();
            orderFg.setArguments(bundle);
            lists.add(orderFg);
        }
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), lists);
        mViewpager.setAdapter(adapter);
        // With a limit of 1 and only two pages, both fragments stay alive when the user switches
        // tabs.
        mViewpager.setOffscreenPageLimit(1);
        IndicatorManager.initMagicIndicatorAjust(this, mMagicIndicator, mViewpager, mDataList);
    }

    @Override
    protected void initEvent() {
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
