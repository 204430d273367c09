/*
 * Shows a two-tab community screen: a MagicIndicator title bar over a ViewPager that holds the
 * version3 forum and news fragments, with a search icon that routes to the search screen.
 * viewCreated finds the views. subScribUI builds matching title and fragment lists, attaches the
 * pager adapter, and then creates the title bar. initEvent sets the search click. The bar and
 * pager stay in step in both directions, so swiping restyles the titles and tapping a title
 * changes the page.
 */
package com.solrinix.community;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.solneza.bizlib.adapter.ViewPagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.solrinix.community.bigbang.BigBangFg;
import com.solrinix.community.version3.ForumFragment;
import com.solrinix.community.version3.NewsFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.solrinix.simpleview.view.NormalFragment;

public class CommunityFragment extends NormalFragment {


    @Override
    protected int getLayoutId() {
        return R.layout.community_fg;
    }

    private MagicIndicator mMagicIndicator;
    private ViewPager mViewpager;
    /**
     * Title strings whose positions must match fragments; getCount and every title's text are read
     * from here, so adding a tab means adding to both lists in the same order.
     */
    private List<String> mDataList = new ArrayList<>();
    private ImageView mSearchIv;
    private ViewPagerAdapter adapter;

    @Override
    protected void viewCreated(View view, Bundle savedInstanceState) {
        // Lookups only; the later setup methods use these fields and fail if they are still null.
        mMagicIndicator = view.findViewById(R.id.magic_indicator);
        mSearchIv = view.findViewById(R.id.search_iv);
        mViewpager = view.findViewById(R.id.viewpager);
    }

    List<Fragment> fragments = new ArrayList<>();
    ForumFragment forumFg ;
    NewsFragment newsFg;
    BigBangFg bigBangFg;

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        // Clearing first keeps the tab count at two if this method is called again, rather than
        // stacking extra titles and pages.
        mDataList.clear();
        mDataList.add("论坛");
        mDataList.add("资讯");
        fragments.clear();
        forumFg = new ForumFragment();
        fragments.add(forumFg);
        newsFg = new NewsFragment();
        fragments.add(newsFg);
        // The child fragment manager makes the pages children of this fragment, tying their
        // lifecycle to it.
        adapter = new ViewPagerAdapter(getChildFragmentManager(),fragments);
        mViewpager.setAdapter(adapter);
        // Must follow setAdapter, since the navigator is bound to this pager and sizes itself from
        // mDataList.
        initMagicIndicator();
    }

    private void initMagicIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                final CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                View customLayout = LayoutInflater.from(context).inflate(R.layout.mheader_community_home, null);
                FrameLayout tagFy = customLayout.findViewById(R.id.tag_fy);
                final TextView mTagTv = customLayout.findViewById(R.id.tag_tv);
                mTagTv.setText(mDataList.get(index));
                // Fixed 75 by 30 dp title boxes with 6 dp vertical margins. The first tab gets a
                // negative half-dp right margin and any later tab a negative half-dp left margin,
                // so adjacent boxes close up at their shared edge.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(SizeUtils.dp2px(75), SizeUtils.dp2px(30));

                if(  index==0 ){
                    lp.setMargins(0,SizeUtils.dp2px(6),SizeUtils.dp2px(-0.5f),SizeUtils.dp2px(6));
                }else{
                    lp.setMargins(SizeUtils.dp2px(-0.5f),SizeUtils.dp2px(6),0,SizeUtils.dp2px(6));
                }
                commonPagerTitleView.setContentView(customLayout,lp);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onEnter(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The callback's index shadows the outer one. Tab 0 takes the left-hand
                        // selected background and every other tab the right-hand one, matching the
                        // margin split above.
                        mTagTv.setTextColor(getContext().getResources().getColor(R.color.white));
                        if(  index==0 ){
                            mTagTv.setBackground(getActivity().getResources().getDrawable(R.drawable.magic_header_community));
                        }else{
                            mTagTv.setBackground(getActivity().getResources().getDrawable(R.drawable.magic_header_community_right));
                        }
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        // Restores the unselected look, the cr6E67CB text colour and a left or
                        // right unselected background, using the same index 0 versus the rest
                        // split as onSelected.
                        mTagTv.setTextColor(getContext().getResources().getColor(R.color.cr6E67CB));
                        if(  index==0 ){
                            mTagTv.setBackground(getActivity().getResources().getDrawable(R.drawable.magic_header_community_left_un));
                        }else{
                            mTagTv.setBackground(getActivity().getResources().getDrawable(R.drawable.magic_header_community_un));
                        }
                    }
                });

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap changes only the pager page; the binding made at the end of this
                        // method carries the change back and triggers the selected and deselected
                        // callbacks.
                        mViewpager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning no indicator leaves selection visible only through title colour and
                // background.
                return null;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Keeps the title bar in sync with swipes by passing the pager's scroll and selection
        // events to the indicator.
        ViewPagerHelper.bind(mMagicIndicator, mViewpager);
    }

    @Override
    protected void initEvent() {
        //跳转到搜索页面
        mSearchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes to the search screen by path; no context is passed here, unlike calls
                // that pass the activity.
                ARouter.getInstance().build("/cloud/search/search").navigation();
            }
        });
    }
}
