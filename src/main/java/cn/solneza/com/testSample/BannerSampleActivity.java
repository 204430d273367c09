/*
 * Shows home-page banner images as swipeable pages in a ViewPager2. initView finds the pager.
 * subScribeUI gives it a MultiTypeAdapter that draws each TestBanner with TestBannerViewBinder and
 * is backed by the shared items list, then starts the fetch. When HomeViewModel reports success,
 * the response's banner list is copied into items as TestBanner wrappers and the adapter is told
 * to redraw. subScribeUI needs mViewpager2 from initView to be set already.
 */
package cn.solneza.com.testSample;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager2.widget.ViewPager2;

import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.R;
import cn.solneza.com.version3.home.HomeViewModel;
import cn.solneza.com.version3.pojo.HomeDataV4;

import com.alibaba.android.arouter.facade.annotation.Route;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.solrinix.simpleview.view.NormalBaseActivity;

@Route(path = "/cloud/ac/test/banner")
public class BannerSampleActivity extends NormalBaseActivity {


    private ViewPager2 mViewpager2;

    /**
     * Data section of the last successful response; written only in onSuccsess and read by
     * setupData.
     */
    HomeDataV4.DataBean homeData;

    HomeViewModel homeViewModel;

    private MultiTypeAdapter adapter;
    /**
     * The adapter is given this same list instance, so setupData changes it in place; assigning a
     * new list here would not reach the adapter without another setItems call.
     */
    Items items=new Items();

    @Override
    protected void initView(Bundle mSavedInstance) {
            mViewpager2 = (ViewPager2) findViewById(R.id.viewpager2);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banner_sample;
    }

    @Override
    protected void initEvent() {


    }

    @Override
    protected void subScribeUI(Bundle mSavedInstance) {

        // ViewModelProviders.of(this) scopes the model to this activity, so the same instance is
        // returned across configuration changes.
        homeViewModel =ViewModelProviders.of(this).get(HomeViewModel.class);

        adapter = new MultiTypeAdapter();
        // Registration tells the adapter to bind every TestBanner item through
        // TestBannerViewBinder; an item class with no registered binder could not be shown.
        adapter.register(TestBanner.class, new TestBannerViewBinder());
        adapter.setItems(items);
        mViewpager2.setAdapter(adapter);
        // Each override only calls super, so page changes add no behaviour of their own.
        mViewpager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback(){
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        // The fetch starts only after the adapter is attached, so the notify in setupData reaches
        // a pager that is already showing the list.
        fetchData();
    }

    private void fetchData() {

        homeViewModel.fetchHomeDataV4(new IResponseCallBack<HomeDataV4>() {
            @Override
            public void onSuccsess(HomeDataV4 dataV4) {
                homeData = dataV4.getData();
                setupData();
            }
            @Override
            public void onFailed(String result) {

            }
        });

    }

    /**
     * Clearing first stops repeated fetches from stacking up duplicates; a banner list of 3
     * entries always leaves exactly 3 pages.
     */
    private void setupData() {
        items.clear();
        for (int i = 0; i < homeData.getBanner_list().size(); i++) {
            items.add(new TestBanner(homeData.getBanner_list().get(i)));
        }
        // Needed because items was changed in place and the adapter gets no other signal.
        adapter.notifyDataSetChanged();
    }
}
