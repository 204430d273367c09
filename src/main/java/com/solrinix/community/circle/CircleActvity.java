/*
 * Shows the circle home screen: a back button and two swipeable tabs, each a HotCircleFg, labelled
 * by a MagicIndicator. initView binds the views, initEvent makes the back button finish the
 * activity, and subScribeUI builds the tab titles and fragments and hands both to the pager and
 * the indicator. Titles in mDataList and fragments share positions, so index 0 is the hot tab and
 * index 1 is the full list.
 */
package com.solrinix.community.circle;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.solneza.bizlib.adapter.ViewPagerAdapter;
import cn.solneza.bizlib.indicator.IndicatorManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solrinix.community.R;
import com.solrinix.community.circle.fg.HotCircleFg;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.solrinix.simpleview.view.NormalBaseActivity;

@Route(path = "/com/ac/circle/home")
public class CircleActvity extends NormalBaseActivity {

    private View mStatusbar;
    private FancyButton mBackFb;
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewpager;
    private LinearLayout rootLy;

    /**
     * Tab titles, kept in the same order as fragments so the indicator label at index i names the
     * page the adapter shows at i.
     */
    private List<String> mDataList = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();


    private ViewPagerAdapter adapter;

    HotCircleFg hotCircleFg;
    HotCircleFg allCircleFg;
    @Override
    protected int getLayoutId() {
        return R.layout.com_ac_circlehome;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mStatusbar = findViewById(R.id.statusbar);
        mBackFb = (FancyButton) findViewById(R.id.back_fb);
        mMagicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        rootLy = (LinearLayout) findViewById(R.id.root_ly);
    }

    @Override
    protected View getRootView() {
        return rootLy;
    }

    @Override
    protected void initEvent() {
        mBackFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        // Both lists are cleared first so a repeated call rebuilds two tabs instead of growing to
        // four.
        mDataList.clear();
        mDataList.add("热门");
        mDataList.add("全部");

        fragments.clear();

        Bundle args = new Bundle();
        // The isHot argument is the only difference between the two tabs: 1 here and 0 for the
        // second fragment.
        args.putInt("isHot",1);
        hotCircleFg = new HotCircleFg();
        hotCircleFg.setArguments(args);
        fragments.add(hotCircleFg);

        // A fresh Bundle is needed because setArguments keeps the bundle it is given, so writing 0
        // into the first one would change the hot tab's argument too.
        args = new Bundle();
        args.putInt("isHot",0);
        allCircleFg = new HotCircleFg();
        allCircleFg.setArguments(args);
        fragments.add(allCircleFg);
        adapter = new ViewPagerAdapter(getSupportFragmentManager(),fragments);
        mViewpager.setAdapter(adapter);
        IndicatorManager.initMagicIndicatorAjust(this, mMagicIndicator,mViewpager, mDataList);
    }
}
