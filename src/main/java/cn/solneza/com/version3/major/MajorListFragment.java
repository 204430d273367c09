/*
 * Shows a major catalogue page: loads the category and level tags, fills a filter tab with the
 * categories, and builds a tabbed pager of MajorChildFragment pages for the selected category. The
 * tags arrive through majorViewModel.getMajorTag and reach initTag, which hands the category list
 * to MajorTagHelper. Whenever the category changes, through the helper's callback or an EventBus
 * event, getContentData asks for that category's content and initViewPager rebuilds the pager. The
 * category list is one shared object: the helper keeps a reference to it and reads it, while
 * initTag empties and refills it.
 */
package cn.solneza.com.version3.major;

import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import cn.solneza.bizlib.adapter.ViewPagerAdapter;
import cn.solneza.bizlib.indicator.IndicatorManager;
import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.R;
import cn.solneza.com.version3.event.ChangeHomeTab;
import cn.solneza.com.version3.event.MoreAction;
import cn.solneza.com.version3.pojo.major.MajorDirectionWrapper;
import cn.solneza.com.version3.pojo.major.MajorListContent;
import cn.solneza.com.version3.pojo.major.MajorTag;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;
import com.solrinix.simplefilter.PopFilterTab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.solrinix.simpleview.view.NormalFragment;

public class MajorListFragment extends NormalFragment {

    private PopFilterTab mPopFilterTab;
    private MagicIndicator mMagicIndicator;
    private FrameLayout mSearchBar;
    private TextView mTitleTv;
    private ImageButton mSearchBt;
    private FrameLayout mViewpagerContainer;
    /**
     * Scoped to this fragment through ViewModelProviders, so it lives across configuration changes
     * while the fragment does.
     */
    private MajorViewModel majorViewModel;
    // 保存学科门类的字段
    private SparseArray majorLevel = new SparseArray();
    // directionKey 对应的字段
    private Map<String, String> majorDirectionMap = new HashMap<>();
    // 过滤后的 directionKey 对应的字段
    private List<MajorDirectionWrapper> majorDirectionWrapperList = new ArrayList<>();
    /**
     * Created in subScribUI; it stays null until then, which the event handlers check for.
     */
    private MajorTagHelper majorTagHelper;
    private ViewPagerAdapter adapter;
    List<Fragment> fragments;
    /**
     * Rebuilt on every initViewPager: maps each visible tab position to its column flag, which is
     * always 1.
     */
    SparseIntArray aliveTabs;
    /**
     * Rebuilt on every initViewPager: maps each visible tab position to its index in the content's
     * column list, e.g. columns [1,0,1] give {0→0, 1→2}.
     */
    SparseIntArray levelTabIndex;
    @Override
    protected int getLayoutId() {
        return R.layout.majorlist_fragment;
    }

    @Override
    protected void viewCreated(View view, Bundle savedInstanceState) {
        mSearchBar = (FrameLayout) view.findViewById(R.id.search_bar);
        mTitleTv = (TextView) view.findViewById(R.id.title_tv);
        mSearchBt = (ImageButton) view.findViewById(R.id.search_bt);
        mPopFilterTab = (PopFilterTab) view.findViewById(R.id.popFilterTab);
        mMagicIndicator = (MagicIndicator) view.findViewById(R.id.magic_indicator);
        mViewpagerContainer = (FrameLayout) view.findViewById(R.id.viewpager_container);
        // Registered on the first view creation only. The matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        // The callback must be set before initFilter and getMajorTag, because setUpData later
        // dispatches the first category once, and only a callback that is already set receives it.
        // That dispatch is what loads the first content.
        majorViewModel = ViewModelProviders.of(this).get(MajorViewModel.class);
        majorTagHelper = new MajorTagHelper(getActivity());
        majorTagHelper.setDispatchEvent(new MajorTagHelper.DispatchEvent() {
            @Override
            public void changeCatogery(String catogery) {
                // 更新数据
                getContentData(catogery);
            }
        });
        majorTagHelper.initFilter(mPopFilterTab);
        getMajorTag();
    }

    @Override
    protected void initEvent() {
        mSearchBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/cloud/search/search").navigation(getContext());
            }
        });
    }

    /**
     * 获取tag数据
     */
    private void getMajorTag() {
        // Failures are ignored, so the filter and pager stay empty until data arrives.
        majorViewModel.getMajorTag(new IResponseCallBack<MajorTag>() {
            @Override
            public void onSuccsess(MajorTag obj) {
                initTag(obj);
            }

            @Override
            public void onFailed(String err) {

            }
        });
    }

    private void initTag(MajorTag majorTag) {
        // Turns the category object into JSON and back to get a Map<String, String> of direction
        // key to display name.
        String str = GsonUtils.getInstance().toJson(majorTag.getData().getMajor_cate());
        majorDirectionMap = GsonUtils.getInstance().fromJson(str, new TypeToken<Map<String, String>>() {
        }.getType());
        majorLevel.clear();
        // Levels are stored by their list position, so level i of the response is found under key
        // i.
        for (int index = 0, length = majorTag.getData().getMajor_level().size(); index < length; index++){
            majorLevel.put(index,  majorTag.getData().getMajor_level().get(index));
        }
        // Clears and refills the same list object instead of replacing it, because MajorTagHelper
        // holds a reference to this list. The map's iteration order decides which category comes
        // first and is the default.
        majorDirectionWrapperList.clear();
        for (Map.Entry entry : majorDirectionMap.entrySet()) {
            MajorDirectionWrapper majorDirectionWrapper = new MajorDirectionWrapper((String)entry.getKey(), (String) entry.getValue());
            majorDirectionWrapperList.add(majorDirectionWrapper);
        }
        majorTagHelper.setUpData(majorDirectionWrapperList);
    }

    /**
     * A higher priority delivers ChangeHomeTab here before lower-priority subscribers of that
     * event. The event's data is a direction key.
     */
    @Subscribe(priority = 5)
    public void onSelectMajor(ChangeHomeTab event) {
        // Events can arrive before subScribUI has created the helper or before tag data loaded.
        if (majorTagHelper == null || majorDirectionWrapperList.isEmpty()) return;
        // Only the tab text follows the key. The popup highlight stays at the helper's current
        // position, and content is requested for the key even when no category matches it.
        majorTagHelper.setFilterTabContent(event.getDatas());
        getContentData(event.getDatas());
    }

    /**
     * Resets the category filter to the first entry, which dispatches a reload of that category's
     * content through the helper callback.
     */
    @Subscribe(priority = 1)
    public void switchPage(MoreAction event) {
        if (majorTagHelper == null) return;
        majorTagHelper.setOriginalData();

    }

    /**
     * 根据不同学科获取课程
     *
     * @param key
     */
    private void getContentData(String key) {
        // 开始请求数据
        majorViewModel.getMajorContent(key, 0, 1, new IResponseCallBack<MajorListContent>() {
            @Override
            public void onSuccsess(MajorListContent obj) {
                // 初始化adapter
                initViewPager(key, obj);
            }

            @Override
            public void onFailed(String err) {

            }
        });
    }

    /**
     * Rebuilds the pager from scratch for one direction key: one child page for each column whose
     * flag is 1.
     */
    private void initViewPager(String key, MajorListContent majorListContent) {
        // 清除掉mViewpageContainer中的 view
        mViewpagerContainer.removeAllViews();
        ViewPager viewPager = null;
        // Without a context, such as after detach, no pager is made. The child fragments are still
        // built, but they are never shown.
        if (getContext() != null) {
            viewPager = new ViewPager(getContext());
            // The pager is created in code and has no id of its own. The child fragment manager
            // puts pages into a container by its view id, so it needs one.
            viewPager.setId(viewPager.hashCode());
            mViewpagerContainer.addView(viewPager);
        }
        fragments = new ArrayList<>(); // fragment for tab
        int aliveLength = 0;
        int length = majorListContent.getData().getColumn().size();
        aliveTabs = new SparseIntArray();
        levelTabIndex = new SparseIntArray();
        for (int index = 0; index < length; index++) {
            // Only a flag of exactly 1 makes a visible tab. For columns [1,0,1], aliveLength ends
            // at 2, and the visible tabs 0 and 1 point to columns 0 and 2.
            if (majorListContent.getData().getColumn().get(index) == 1) {
                aliveTabs.append(aliveLength++, majorListContent.getData().getColumn().get(index)); // 那些tab类目是活着的！
                levelTabIndex.append(aliveLength - 1, index); //tab index 的索引。
            }
        }
        for (int index = 0; index < aliveLength; index++) {
            Bundle bundle = new Bundle();
            bundle.putString("direction", key);
            // Keys are added in order from 0, so keyAt(index) equals index. Each page gets the
            // original column index as its "level", e.g. 2 for the second visible tab above.
            bundle.putInt("level", levelTabIndex.get(levelTabIndex.keyAt(index)));
            MajorChildFragment majorChildFragment = new MajorChildFragment();
            majorChildFragment.setArguments(bundle);
            fragments.add(majorChildFragment);
        }
        MajorViewPagerAdapter adapter = viewPager != null ? new MajorViewPagerAdapter(getChildFragmentManager(), fragments) : null;
        // 初始化viewpager分类
        if (viewPager != null) {
            viewPager.setAdapter(adapter);
            // Keeps one page on each side of the current page alive.
            viewPager.setOffscreenPageLimit(1);
            // The indicator gets the level names, the raw column flags and the visible-to-column
            // mapping, so it can label each visible tab.
            IndicatorManager.initMajorListIndicator(getContext(), mMagicIndicator, viewPager, majorLevel, majorListContent.getData().getColumn(), levelTabIndex);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in viewCreated. After this the fragment gets no more events.
        EventBus.getDefault().unregister(this);
    }

}
