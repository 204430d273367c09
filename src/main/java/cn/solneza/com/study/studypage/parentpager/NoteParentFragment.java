/*
 * Shows three note lists as swipeable pages under a row of tab titles. initPagerData fills two
 * index-aligned lists, one of titles and one of type keys, builds one NoteChildFg per key and
 * attaches them to the ViewPager. initViewPager then builds a CommonNavigator whose title views
 * read the same title list, and binds it to that pager. subScribUI runs the two steps in that
 * order, using the views that viewCreated looked up.
 */
package cn.solneza.com.study.studypage.parentpager;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.solneza.bizlib.adapter.ViewPagerAdapter;
import cn.solneza.com.R;
import cn.solneza.com.study.studypage.childpager.NoteChildFg;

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

public class NoteParentFragment extends NormalFragment {
    private MagicIndicator magicIndicator;

    private CommonNavigator navigator;
    private ViewPager noteVp;


    /**
     * Tab titles; position i must match position i of noteType and fragmentList.
     */
    private List<String> noteTypeList = new ArrayList<>();
    /**
     * Type keys passed to each child page; their order sets the page order.
     */
    private List<String> noteType = new ArrayList<>();

    /**
     * Pages for the adapter, one per key, built in key order.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Holds only the most recently created child after the loop.
     */
    NoteChildFg childFg;
    private ViewPagerAdapter adapter;


    @Override
    protected void viewCreated(View view, Bundle savedInstanceState) {
        magicIndicator = (MagicIndicator) view.findViewById(R.id.magic_indicator);
        noteVp = (ViewPager) view.findViewById(R.id.note_vp);

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        // Pager data comes first: the navigator's getCount reads noteTypeList, and
        // ViewPagerHelper.bind needs the pager to already have its adapter.
        initPagerData();
        initViewPager();
    }


    /**
     * Each list is cleared before refilling, so a repeated call rebuilds three entries instead of
     * appending a second set.
     */
    private void initPagerData() {
        //数据
        noteTypeList.clear();
        noteTypeList.add("自己的笔记");
        noteTypeList.add("大家的笔记");
        noteTypeList.add("收藏的笔记");

        noteType.clear();
        noteType.add("my");
        noteType.add("all");
        noteType.add("like");

        fragmentList.clear();
        // The page count comes from the keys, giving three children to match the three titles.
        int size = noteType.size();
        for (int i = 0; i < size; i++) {
            childFg = NoteChildFg.newInstance(noteType.get(i));
            fragmentList.add(childFg);
        }
        adapter = new ViewPagerAdapter(getChildFragmentManager(), fragmentList);
        noteVp.setAdapter(adapter);
        // A limit of 2 keeps up to two pages on each side of the current one, so with three pages
        // all of them stay alive while the user switches tabs.
        noteVp.setOffscreenPageLimit(2);

    }

    private void initViewPager() {

        navigator = new CommonNavigator(getContext());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Must equal the fragment count, or titles and pages fall out of step.
                return noteTypeList.size();
            }


            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                // Inflated without a parent, so the size and margins come from the layoutParams
                // passed to setContentView below.
                View va = LayoutInflater.from(context).inflate(R.layout.flowlayout_classdetail_header_ly, null);
                final TextView tv = (TextView) va.findViewById(R.id.flowtext);
                tv.setBackground(getActivity().getResources().getDrawable(R.drawable.flowlayout_classdetail_selector));
                tv.setText(noteTypeList.get(i));
                // Each title is 86 by 32 dp, with 8 dp side margins and a 16 dp top margin,
                // converted to pixels for the current screen density.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(SizeUtils.dp2px(86f), SizeUtils.dp2px(32f));
                layoutParams.setMargins(SizeUtils.dp2px(8f), SizeUtils.dp2px(16f), SizeUtils.dp2px(8f), 0);
                titleView.setContentView(va, layoutParams);
                // Selection is shown only by swapping the text color and background drawable; the
                // enter and leave callbacks leave the title unchanged while the user is mid-swipe.
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int i, int i1) {
                        tv.setTextColor(NoteParentFragment.this.getContext().getResources().getColor(R.color.major));
                        tv.setBackground(getActivity().getResources().getDrawable(R.drawable.flowlayout_classdetail_checked_bg));

                    }

                    @Override
                    public void onDeselected(int i, int i1) {
                        tv.setTextColor(NoteParentFragment.this.getContext().getResources().getColor(R.color.ab_des));
                        tv.setBackground(getActivity().getResources().getDrawable(R.drawable.flowlayout_classdetail_unchecked_bg));
                    }

                    @Override
                    public void onEnter(int i, int i1, float v, boolean b) {

                    }

                    @Override
                    public void onLeave(int i, int i1, float v, boolean b) {

                    }
                });

                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // i is the final position captured for this title, so a tap jumps the
                        // pager to the matching page.
                        noteVp.setCurrentItem(i);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returns no indicator, so the highlighted title background is the only selection
                // mark.
                return null;
            }
        });
        magicIndicator.setNavigator(navigator);
        // Forwards pager scroll and page changes to the indicator, which drives the onSelected and
        // onDeselected callbacks above.
        ViewPagerHelper.bind(magicIndicator, noteVp);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.ab_fg_oldnote;
    }
}
