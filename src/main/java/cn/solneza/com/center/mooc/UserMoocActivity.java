/*
 * Hosts two tabs in a ViewPager: a MoocListFg for type "buy" and a FollowedMoocListFg for type
 * "follow", each given its type through a "type" argument. subScribeUI fills typeList and then
 * builds the pager and its indicator, and the back button finishes the screen.
 */
package cn.solneza.com.center.mooc;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.solneza.bizlib.adapter.ViewPagerAdapter;
import cn.solneza.bizlib.indicator.IndicatorManager;
import cn.solneza.com.R;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.solrinix.simpleview.view.NormalBaseActivity;

@Route(path = "/cloud/center/usermooc")
public class UserMoocActivity extends NormalBaseActivity {
    private View mStatusbar;
    private LinearLayout rootLy;
    private FancyButton mBackFb;
    private MagicIndicator mMagicIndicator;
    private ImageView mSearchIv;
    private ViewPager mViewpager;
    ViewPagerAdapter adapter;

    /**
     * Tab titles in page order: index 0 labels the MoocListFg page and index 1 the
     * FollowedMoocListFg page, so this array and lists must stay in the same order.
     */
    private static final String[] CHANNELS = new String[]{"我的公开课","我的收藏"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    List<Fragment> lists = new ArrayList<>();

    List<String> typeList = new ArrayList<>();
    MoocListFg moocBuyListFg;
    MoocListFg moocListFg;
    FollowedMoocListFg followedMoocListFg;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_center_usermooc;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
      rootLy=(LinearLayout)  findViewById(R.id.root_ly);
        mBackFb = (FancyButton) findViewById(R.id.back_fb);
        mMagicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        mSearchIv = (ImageView) findViewById(R.id.search_iv);
        // INVISIBLE rather than GONE, so the icon still holds its space in the toolbar.
        mSearchIv.setVisibility(View.INVISIBLE);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        mStatusbar = findViewById(R.id.statusbar);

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
        typeList.clear();
        typeList.add("buy");
        // Must run before initViewPager, which reads index 0 and 1 of this list and would throw on
        // an empty one.
        typeList.add("follow");

        initViewPager();
    }

    private void initViewPager() {

        // Clears earlier fragments so a repeated call does not add duplicate pages.
        lists.clear();

        Bundle bundlebug=new Bundle();
        bundlebug.putString("type",typeList.get(0));
        moocListFg =new MoocListFg();
        moocListFg.setArguments(bundlebug);

        lists.add(moocListFg);


        Bundle bundleCollect=new Bundle();
        bundleCollect.putString("type",typeList.get(1));
        followedMoocListFg=new FollowedMoocListFg();
        followedMoocListFg.setArguments(bundleCollect);

        lists.add(followedMoocListFg);

        adapter = new ViewPagerAdapter(getSupportFragmentManager(), lists);
        mViewpager.setAdapter(adapter);
        // With only two pages, a limit of 1 keeps both pages created, so switching tabs does not
        // rebuild either one or reload its list.
        mViewpager.setOffscreenPageLimit(1);
        IndicatorManager.initMagicIndicatorAjust(this, mMagicIndicator, mViewpager, mDataList);
    }


}
