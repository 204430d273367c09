/*
 * Parses the major detail JSON passed under "mooc_data" and shows two things: the common open
 * courses as a vertical list with expandable descriptions, and one SpecialMajorFgv2 page per
 * direction in a ViewPager with a MagicIndicator tab strip bound to it. viewCreated parses the
 * arguments and creates the list adapter before subScribUI calls initData, which fills
 * moocBeanList and mDataList. Both the list adapter and the tab navigator read those shared lists
 * by reference, so the lists must be filled before notifyDataSetChanged runs and before
 * initMagicIndicator builds the tabs.
 */
package cn.solneza.com.major.detail.v2;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.solneza.bizlib.adapter.ViewPagerAdapter;
import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.com.R;
import cn.solneza.com.pojo.major.MajorDetailV2;
import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.blankj.utilcode.util.SizeUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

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

public class EnergyMajorListFg extends NormalFragment {
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewpager;
    private RecyclerView mCommonMoocRv;
    private TextView mCommonTv;
    private TextView mEnergyTv;
    /**
     * Starts empty and stays empty if parsing fails; each direction page receives it under
     * "majorId".
     */
    String majorId = "";
    SpecialMajorFgv2 specialMajorFg;
    /**
     * Holds one page per direction and is rebuilt on every initData; the ViewPagerAdapter is given
     * this list.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    private ViewPagerAdapter adapter;
    MajorDetailV2 infoBean;
    private CommonAdapter commonAdapter;
    /**
     * The same instance is handed to commonAdapter, so it is refilled in place with clear/addAll
     * rather than replaced, or the adapter would keep showing the old list.
     */
    private List<MajorDetailV2.DataBean.CommonMoocBean> moocBeanList = new ArrayList<>();
    /**
     * Drives both page creation and the navigator's getCount/getTitleView, so tab i and page i
     * always describe the same direction.
     */
    private List<MajorDetailV2.DataBean.DirectionsBean> mDataList = new ArrayList<>();

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_energy_major_list_ly;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void viewCreated(View rootView, Bundle savedInstanceState) {
        // A NullPointerException from missing arguments or missing nested objects is caught and
        // logged, leaving infoBean null or majorId empty.
        try {
            String remoteData = getArguments().getString("mooc_data");
            infoBean = GsonUtils.getInstance().fromJson(remoteData, MajorDetailV2.class);
            majorId = infoBean.getData().getBase_info().getUid();  //专业id

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        mMagicIndicator = rootView.findViewById(R.id.magic_indicator);
        mViewpager = rootView.findViewById(R.id.viewpager);
        mCommonTv = rootView.findViewById(R.id.common_tv);
        mCommonMoocRv = rootView.findViewById(R.id.common_mooc_rv);
        mEnergyTv = rootView.findViewById(R.id.energy_tv);
        // Runs after mCommonMoocRv is looked up, because the adapter is attached to it here.
        initCtrlRecyclerView();
    }

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        initData();

    }

    private void initCtrlRecyclerView() {
        // Maps an adapter position to its last expand state, so a recycled row shows the state of
        // the row it now binds. It is created once per adapter and shared by every row.
        final SparseArray<Integer> mPositionsAndStates = new SparseArray<>();
        // A one-element array so the anonymous classes can write the width; it stays 0 until a row
        // has been laid out.
        final int[] etvWidth = new int[1];
        commonAdapter = new CommonAdapter<MajorDetailV2.DataBean.CommonMoocBean>(getContext(), R.layout.vh_super_major, moocBeanList) {

            @Override
            protected void convert(ViewHolder holder, MajorDetailV2.DataBean.CommonMoocBean commonMoocBean, int position) {
                TextView mTitleTv = holder.getView(R.id.title_tv);
                final ExpandableTextView mEtv = holder.getView(R.id.etv);
                // Numbers rows from 1 with a leading zero below 10, e.g. position 0 gives "01
                // name" and position 9 gives "10 name".
                int index = holder.getAdapterPosition() + 1;
                if (index < 10)
                    mTitleTv.setText("0" + (index) + " " + (commonMoocBean.getMooc_name()));
                else
                    mTitleTv.setText((index) + " " + (commonMoocBean.getMooc_name()));
                CharSequence mTitle = commonMoocBean.getMooc_desc();
                // The width is known only after layout, so it is read in a posted runnable; rows
                // bound before that pass a width of 0 to updateForRecyclerView.
                if (etvWidth[0] == 0) {
                    mEtv.post(new Runnable() {
                        @Override
                        public void run() {
                            etvWidth[0] = mEtv.getWidth();
                        }
                    });

                }
                // A state is recorded only when the view's tag is an Integer; the tag holds the
                // position of the row being bound.
                mEtv.setTag(position);
                // The listener is set again on every bind but reads the tag when it fires, so a
                // recycled view records its state under the position it currently shows.
                mEtv.setExpandListener(new ExpandableTextView.OnExpandListener() {
                    @Override
                    public void onExpand(ExpandableTextView btv) {
                        Object object = btv.getTag();
                        if (object != null && object instanceof Integer) {
                            mPositionsAndStates.put((Integer) object, btv.getExpandState());

                        }
                    }

                    @Override
                    public void onShrink(ExpandableTextView btv) {
                        Object object = btv.getTag();
                        if (object != null && object instanceof Integer) {
                            mPositionsAndStates.put((Integer) object, btv.getExpandState());

                        }
                    }
                });

                // A row never expanded or shrunk has no entry, and state 0 is passed instead.
                Integer positon = mPositionsAndStates.get(position);

                mEtv.updateForRecyclerView(mTitle.toString(), etvWidth[0], positon != null ? positon : 0);
            }
        };
        mCommonMoocRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mCommonMoocRv.setAdapter(commonAdapter);


    }

    /**
     * Requires getCommon_direction_mooc() to have at least as many entries as getDirections(),
     * aligned by index. For example, with 3 directions it builds 3 pages, and page 1 gets the uid
     * of direction 1 as "type" and the JSON of common_direction_mooc[1] as "data".
     */
    protected void initData() {
        moocBeanList.clear();
        moocBeanList.addAll(infoBean.getData().getCommon_mooc());
        // Must follow the refill so the list redraws from the new contents of moocBeanList.
        commonAdapter.notifyDataSetChanged();


        mDataList.clear();
        mDataList.addAll(infoBean.getData().getDirections());
        // Clearing first keeps repeated calls from appending duplicate pages.
        fragmentList.clear();
        int s = mDataList.size();
        for (int i = 0; i < s; i++) { //每个tab都有一个fragment
            // The field ends up referring to the last page created.
            specialMajorFg = new SpecialMajorFgv2();
            Bundle bundle = new Bundle();
            bundle.putInt("count", infoBean.getData().getCommon_mooc().size());
            bundle.putString("type", mDataList.get(i).getUid()); //每个tab都有一个id
            bundle.putString("data", GsonUtils.getInstance().toJson(infoBean.getData().getCommon_direction_mooc().get(i)));
            bundle.putString("majorId", majorId);
            specialMajorFg.setArguments(bundle);
            fragmentList.add(specialMajorFg);
        }

        // Uses the child fragment manager, so the pages are nested inside this fragment's
        // lifecycle.
        adapter = new ViewPagerAdapter(getChildFragmentManager(), fragmentList);
        mViewpager.setAdapter(adapter);
        // Runs after the pager has its adapter, because the tabs are built from mDataList and
        // bound to the pager.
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
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Inflated without a parent, so its size comes from frameParams below: 110×68 dp
                // with a 12 dp right margin.
                View view = LayoutInflater.from(context).inflate(R.layout.magic_supermajor_detail, null);
                FrameLayout mTagFy = view.findViewById(R.id.tag_fy);
                final TextView mTagTv = view.findViewById(R.id.tag_tv);

                mTagTv.setText(mDataList.get(index).getDirection_name());

                FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(SizeUtils.dp2px(110), SizeUtils.dp2px(68));

                frameParams.setMargins(SizeUtils.dp2px(0), 0, SizeUtils.dp2px(12), 0);


                commonPagerTitleView.setContentView(view, frameParams);

                // Selection only swaps the text color and background. onLeave and onEnter are
                // empty, so there is no gradual transition while swiping.
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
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
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A tap switches the page; the binding below keeps the strip in step when
                        // the user swipes instead.
                        mViewpager.setCurrentItem(index);
                    }
                });


                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn, so the selected tab is shown only through its title
                // styling.
                return null;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // 将ViewPager与指示器绑定
        ViewPagerHelper.bind(mMagicIndicator, mViewpager);
    }


}
