/*
 * Builds a two-tab community home screen: a MagicIndicator title bar above a ViewPager that pages
 * between a forum fragment and a news fragment, plus a search icon that routes to the search
 * screen. viewCreated looks up the views. subScribUI fills the parallel title and fragment lists,
 * gives the fragments to the pager adapter, and then builds the title bar. initEvent wires the
 * search click. The title bar and pager are linked both ways: swiping restyles the titles through
 * the selection callbacks, and tapping a title moves the pager.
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.solrinix.community.bigbang.BigBangFg;
import com.solrinix.community.forum.ForumFg;
import com.solrinix.community.news.NewsFg;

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

@Deprecated
@Route(path = "/com/community/home")
public class CommunityFg extends NormalFragment {


    @Override
    protected int getLayoutId() {
        return R.layout.fg_community_home;
    }

    private MagicIndicator mMagicIndicator;
    private ViewPager mViewpager;
    /**
     * Tab titles, kept index-for-index with fragments; the navigator's count and each title's text
     * come from this list, so both lists must keep the same length and order.
     */
    private List<String> mDataList = new ArrayList<>();
    private ImageView mSearchIv;
    private View mStatusbar;
    private ViewPagerAdapter adapter;

    @Override
    protected void viewCreated(View view, Bundle savedInstanceState) {
        // Only looks up views; subScribUI and initEvent dereference these fields, so they depend
        // on this lookup having already run.
        mMagicIndicator = view.findViewById(R.id.magic_indicator);
        mViewpager = view.findViewById(R.id.viewpager);
        mSearchIv = view.findViewById(R.id.search_iv);
    }

    List<Fragment> fragments = new ArrayList<>();
    ForumFg forumFg ;
    NewsFg newsFg;
    BigBangFg bigBangFg;

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        // Both lists are cleared before refilling so a repeated call rebuilds exactly two tabs
        // instead of appending duplicates.
        mDataList.clear();
        mDataList.add("论坛");
        mDataList.add("资讯");
        fragments.clear();
        forumFg = new ForumFg();
        fragments.add(forumFg);
        newsFg = new NewsFg();
        fragments.add(newsFg);
        // Pages go through the child fragment manager, so the forum and news fragments are nested
        // in this fragment rather than in its activity.
        adapter = new ViewPagerAdapter(getChildFragmentManager(),fragments);
        mViewpager.setAdapter(adapter);
        // Runs after the adapter is set because the navigator is bound to this pager and reads
        // mDataList for its count.
        initMagicIndicator();
    }

    @Override
    protected void initEvent() {
        //跳转到搜索页面
        mSearchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search screen by route path, passing the hosting activity as the
                // navigation context.
                ARouter.getInstance().build("/com/search/home").navigation(getActivity());
            }
        });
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
                // Each title is a fixed 75 by 30 dp box with 6 dp above and below. A negative
                // half-dp margin on the inner edge, the right edge of tab 0 and the left edge of
                // every other tab, pulls neighbouring tabs together so their borders meet.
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
                        // This index parameter shadows the captured one. Index 0 gets the
                        // left-hand selected background and every other index the right-hand one,
                        // so with the two tabs built here each side keeps its own shape.
                        mTagTv.setTextColor(getContext().getResources().getColor(R.color.white));
                        if(  index==0 ){
                            mTagTv.setBackground(getActivity().getResources().getDrawable(R.drawable.magic_header_community));
                        }else{
                            mTagTv.setBackground(getActivity().getResources().getDrawable(R.drawable.magic_header_community_right));
                        }
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        // Mirrors onSelected: the text takes the cr6E67CB colour and the matching
                        // left or right unselected background, again splitting only on index 0
                        // versus the rest.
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
                        // Tapping only moves the pager; the binding at the end of this method
                        // reports the page change back to the navigator, which is what fires
                        // onSelected and onDeselected.
                        mViewpager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is supplied, so the current tab shows only through each title's
                // colour and background.
                return null;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and page-selection events to the indicator so the title
        // styles follow swipes as well as taps.
        ViewPagerHelper.bind(mMagicIndicator, mViewpager);
    }
}
