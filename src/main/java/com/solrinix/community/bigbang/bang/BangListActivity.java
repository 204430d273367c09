/*
 * Shows people grouped by tag: it loads the tag list, builds one BangFg page per tag in a
 * ViewPager with an indicator of tag names, and fills a top sheet with a wrapping grid of the same
 * tags for jumping straight to a page. initView hides the sheet, then subScribeUI sets the title
 * and asks for the tags. On success, initTag builds the pages and initAspectRv builds the grid
 * adapter. The add button opens the sheet, and tapping a tag or the space area hides it again;
 * tagList gives the order of both the pages and the grid.
 */
package com.solrinix.community.bigbang.bang;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.solneza.bizlib.adapter.ViewPagerAdapter;
import cn.solneza.bizlib.indicator.IndicatorManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.solrinix.community.R;
import com.solrinix.community.bigbang.BigBangViewModel;
import com.solrinix.community.inter.IResponseCallBack;
import com.solrinix.community.pojo.bigbang.BangTagBean;
import com.solrinix.topsheet.TopSheetBehavior;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.solrinix.simpleview.view.NormalBaseActivity;

@Route(path = "/com/community/banglist")
public class BangListActivity extends NormalBaseActivity {

    private View mStatusbar;
    private ImageView mBtnBack;
    private TextView mHeadTitle;
    private ImageView mActionIv;
    private MagicIndicator mMagicIndicator;
    private FancyButton mAddFb;
    private ViewPager mViewpager;
    private View mLine;
    private LinearLayout mTopsheet;
    private View mSpace;
    private RecyclerView mAspectRv;
    BigBangViewModel bigBangViewModel;
    /**
     * Stays null until the tag request succeeds, which is why the add button checks it before use.
     */
    private CommonAdapter mAspectAdapter;
    private ViewPagerAdapter adapter;
    private TopSheetBehavior<View> topSheetBehavior;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Filled by initTag and shared by the grid adapter and the page build, so the tag at index i
     * is also pager page i.
     */
    List<BangTagBean.DataBean> tagList = new ArrayList<>();
    /**
     * Tag names in the same order as tagList, used as the indicator titles.
     */
    List<String> mDataList = new ArrayList<>();
    PopupWindow popupWindow;
    /**
     * Holds only the last fragment made in initTag's loop; the pager gets its pages from
     * fragments.
     */
    BangFg bangFg;
    BangTagBean bangTagBean;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_forum_banglist;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mStatusbar = findViewById(R.id.statusbar);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mActionIv = (ImageView) findViewById(R.id.action_iv);

        mActionIv.setVisibility(View.GONE);
        mMagicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        mAddFb = (FancyButton) findViewById(R.id.add_fb);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        mLine = findViewById(R.id.line);
        mTopsheet = findViewById(R.id.topsheet);
        mAspectRv = findViewById(R.id.aspect_rv);
        mSpace = findViewById(R.id.space);

        // Set topsheet invisible (state 5 = hidden).
        topSheetBehavior = TopSheetBehavior.from(findViewById(R.id.topsheet));
        topSheetBehavior.setState(5);

    }

    /**
     * Runs after initTag on each successful tag load and builds a new adapter over tagList.
     */
    private void initAspectRv() {

        mAspectAdapter = new CommonAdapter<BangTagBean.DataBean>(BangListActivity.this, R.layout.vh_pop_aspect, tagList) {
            @Override
            protected void convert(ViewHolder holder, BangTagBean.DataBean dataBean, int position) {
                TextView tv = (TextView) holder.getView(R.id.tag_tv);
                tv.setText(dataBean.getValue());
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the holder's position at click time, not the position captured at
                        // bind time, which may be out of date by then; the index maps directly to
                        // the pager page because both come from tagList.
                        setCutentPage(holder.getAdapterPosition());
                        // Hides the sheet after the jump.
                        topSheetBehavior.setState(5);

                    }
                });
            }
        };

        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(BangListActivity.this);
        // Wrapping lets the tags flow onto further lines when they do not fit on one.
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        mAspectRv.setLayoutManager(flexboxLayoutManager);
        mAspectRv.setAdapter(mAspectAdapter);
    }

    /**
     * Switches the pager to the page at the same index as the tapped tag.
     */
    private void setCutentPage(int position) {
        mViewpager.setCurrentItem(position);
    }

    @Override
    protected void initEvent() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mAddFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag adapter only exists once the tags have been loaded
                if (mAspectAdapter != null) {
                    mAspectAdapter.notifyDataSetChanged();
                }
                // State 3 = expanded
                topSheetBehavior.setState(3);
            }
        });

        // Tapping the area outside the tag grid hides the sheet (state 5).
        mSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topSheetBehavior.setState(5);
            }
        });

    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        mHeadTitle.setText("大咖列表");
        bigBangViewModel = ViewModelProviders.of(this).get(BigBangViewModel.class);


        getBangTag();
    }

    /**
     * Failures are ignored, so no pages and no grid are built.
     */
    private void getBangTag() {

        bigBangViewModel.getBangTag(new IResponseCallBack<BangTagBean>() {
            @Override
            public void onSuccsess(BangTagBean entity) {
                // Kept in a field because initTag reads it from there.
                bangTagBean = entity;
                initTag();
                initAspectRv();
            }

            @Override
            public void onFailed(String err) {

            }
        });

    }

    private void initTag() {

        // With null or empty data the pager gets no adapter, but initAspectRv still runs
        // afterwards over the unchanged tagList.
        if (bangTagBean.getData() != null && !bangTagBean.getData().isEmpty()) {
            tagList.clear();
            tagList.addAll(bangTagBean.getData());

            mDataList.clear();
            for (int i = 0; i < tagList.size(); i++) {
                mDataList.add(tagList.get(i).getValue());
            }

            fragments.clear();
            for (int i = 0; i < tagList.size(); i++) {
                // Each page gets its tag key under "key", the entry BangFg reads in viewCreated to
                // choose its request.
                bangFg = new BangFg();
                Bundle bundle = new Bundle();
                bundle.putInt("key",tagList.get(i).getKey());
                bangFg.setArguments(bundle);
                fragments.add(bangFg);
            }
            adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
            mViewpager.setAdapter(adapter);

            // Indicator titles come from mDataList and pages from fragments, both built from
            // tagList in the same order.
            IndicatorManager.initMagicIndicator(this, mMagicIndicator, mViewpager, mDataList);

        }

    }

}
