/*
 * Results page of the search screen: a ViewPager of three MultyContentFg pages, one per search
 * type, with a MagicIndicator tab strip bound to it. Views and pages are built when the view is
 * created, and a ChangeSearchTab event posted on EventBus switches the pager to the event's index.
 * The SearchTypeItemPoolManager singleton is set up in subScribUI and torn down in onDestroy,
 * which also drops the EventBus registration made in viewCreated.
 */
package cn.solneza.com.version3.search.fg;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.solneza.bizlib.indicator.IndicatorManager;
import cn.solneza.com.R;
import cn.solneza.com.version3.event.ChangeSearchTab;
import cn.solneza.com.version3.search.fg.content.MultyContentFg;
import cn.solneza.com.version3.search.fg.content.delegation.SearchTypeItemPoolManager;

import com.solrinix.community.adapter.StatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.solrinix.simpleview.view.NormalFragment;

public class SearchContentFg extends NormalFragment {
    private static final String TYPE = "type";
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewpager;
    private List<String> searchTag = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();
    MultyContentFg multyContentFg;
    MultyContentFg postContentFg;
    MultyContentFg majorContentFg;
    MultyContentFg moocContentFg;
    private StatePagerAdapter adapter;

    @Override
    public void onDestroy() {
        super.onDestroy();
        SearchTypeItemPoolManager.getInstance().onDestory();
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        SearchTypeItemPoolManager.getInstance().initRegist();
    }

    @Override
    protected void viewCreated(View rootView, Bundle savedInstanceState) {
        // The check keeps a repeated viewCreated call on this instance from registering twice,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mMagicIndicator = (MagicIndicator) rootView.findViewById(R.id.magic_indicator);
        mViewpager = (ViewPager) rootView.findViewById(R.id.viewpager);
        initChildView();
    }

    private void initChildView() {
        // Both lists are cleared first so a repeated call rebuilds exactly three tabs instead of
        // appending three more.
        searchTag.clear();
        searchTag.add("全部");
        searchTag.add("微专业");
        searchTag.add("公开课");
        fragments.clear();
        // Labels and pages are added in the same order, so tab i shows page i: index 0 is "all", 1
        // is "major", 2 is "mooc".
        multyContentFg = MultyContentFg.NewInstance("all");
        fragments.add(multyContentFg);
        majorContentFg = MultyContentFg.NewInstance("major");
        fragments.add(majorContentFg);
        moocContentFg = MultyContentFg.NewInstance("mooc");
        fragments.add(moocContentFg);
        // The pages belong to the child fragment manager, so they are kept and removed together
        // with this fragment.
        adapter = new StatePagerAdapter(getChildFragmentManager(), fragments);
        mViewpager.setAdapter(adapter);
        IndicatorManager.initMagicIndicatorCustomBg(getContext(), mMagicIndicator, mViewpager, searchTag);
    }

    @Subscribe(priority = 5, threadMode = ThreadMode.MAIN)
    public void changeTab(ChangeSearchTab searchTabChangeEvent ) {
        try {
            // The index is passed as received; ViewPager clamps a value outside 0..2 to the
            // nearest page, and any exception is only printed.
            mViewpager.setCurrentItem(searchTabChangeEvent.getTabIndex());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_content_fg;
    }
}
