/*
 * Splits the major's direction courses into one tabbed page per direction. viewCreated parses the
 * "mooc_data" JSON into infoBean and finds the indicator and pager. subScribUI calls initData,
 * which creates one SpecialMajorFgv2 per direction, hands it that direction re-serialized as JSON
 * together with the direction uid as "type" and the major uid, and installs the pages in a
 * ViewPagerAdapter on the child fragment manager. initMagicIndicator then builds one tab per entry
 * of mDataList and binds the indicator to the pager. mDataList and fragmentList are filled in the
 * same loop, so tab i and page i refer to the same direction.
 */
package cn.solneza.com.major.detail.v2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.solneza.bizlib.adapter.ViewPagerAdapter;
import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.com.R;
import cn.solneza.com.pojo.major.MajorDetailV2;

import com.blankj.utilcode.util.SizeUtils;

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

public class SpecialMajorListFgV2 extends NormalFragment {
    /**
     * Parsed payload; stays null if getArguments returns null, because the exception is caught
     * before the assignment.
     */
    MajorDetailV2 infoBean;

    private ViewPagerAdapter adapter;
    private ViewPager mViewpager;
    private MagicIndicator mMagicIndicator;
    /**
     * Holds only the last page created in initData; every page is kept in fragmentList.
     */
    SpecialMajorFgv2 specialMajorFg;
    List<Fragment> fragmentList = new ArrayList<>();
    private List<MajorDetailV2.DataBean.CommonDirectionMoocBean> mDataList = new ArrayList<>();

    @Override
    protected void viewCreated(View view, Bundle savedInstanceState) {
        try {
            Bundle mBundle = getArguments();
            String data = mBundle.getString("mooc_data");
            infoBean = GsonUtils.getInstance().fromJson(data, MajorDetailV2.class);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        mMagicIndicator = view.findViewById(R.id.magic_indicator);
        mViewpager = view.findViewById(R.id.viewpager);
    }

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        initData();
    }


    protected void initData() {
        // Both lists are cleared first so a repeat call to initData rebuilds the tabs and pages
        // rather than appending to them.
        mDataList.clear();
        mDataList.addAll(infoBean.getData().getCommon_direction_mooc());
        fragmentList.clear();
        int size = mDataList.size();
        for (int i = 0; i < size; i++) {
            specialMajorFg = new SpecialMajorFgv2();
            final Bundle mBundle = new Bundle();
            mBundle.putString("type", mDataList.get(i).getUid());
            // Each page receives its direction as a JSON string, which SpecialMajorFgv2 parses
            // back from the "data" key. No "count" key is set here, so numbering on every page
            // starts at "01".
            mBundle.putString("data", GsonUtils.getInstance().toJson(infoBean.getData().getCommon_direction_mooc().get(i)));
            mBundle.putString("majorId", infoBean.getData().getBase_info().getUid());
            specialMajorFg.setArguments(mBundle);
            fragmentList.add(specialMajorFg);
        }
        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        adapter = new ViewPagerAdapter(getChildFragmentManager(), fragmentList);
        mViewpager.setAdapter(adapter);
        initMagicIndicator();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count equals the number of directions, which matches the number of pages
                // created in initData.
                return mDataList.size();
            }
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView simplePagerTitleView = new CommonPagerTitleView(context);
                // Inflated with a null parent, so the tag's size comes from the layout params set
                // below: 110 by 68 dp with 6 dp margins on each side.
                View mTagView = LayoutInflater.from(context).inflate(R.layout.magic_supermajor_detail, null);
                FrameLayout mTagFy = mTagView.findViewById(R.id.tag_fy);
                final TextView mTagTv = mTagView.findViewById(R.id.tag_tv);
                mTagTv.setText(mDataList.get(index).getDirection_name());
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(SizeUtils.dp2px(110), SizeUtils.dp2px(68));
                layoutParams.setMargins(SizeUtils.dp2px(6), 0, SizeUtils.dp2px(6), 0);
                simplePagerTitleView.setContentView(mTagView, layoutParams);
                // Selection swaps the title between the major color with the selected background
                // and grey with the plain background; the enter and leave callbacks for swipe
                // progress do nothing.
                simplePagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        mTagTv.setTextColor(getContext().getResources().getColor(R.color.major));
                        mTagTv.setBackground(getActivity().getResources().getDrawable(R.drawable.super_major_selectedtag_bg));

                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        mTagTv.setTextColor(getContext().getResources().getColor(R.color.color666));
                        mTagTv.setBackground(getActivity().getResources().getDrawable(R.drawable.super_major_tag_bg));

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }
                });
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab moves the pager; the binding made in initMagicIndicator
                        // reports the change back so the tab's selected style follows.
                        mViewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator shape is drawn; the selected tab is shown only by its title
                // styling.
                return null;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Forwards pager scroll and page-change events to the indicator, which drives the
        // onSelected and onDeselected callbacks above.
        ViewPagerHelper.bind(mMagicIndicator, mViewpager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_specialmajor_list_ly;
    }

    @Override
    protected void initEvent() {


    }
}
