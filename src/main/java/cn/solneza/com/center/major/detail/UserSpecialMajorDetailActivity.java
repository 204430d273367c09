/*
 * Shows the detail screen for one major. Once the views are bound, the view model is asked for
 * data keyed by majorId, and the JSON it returns is parsed into a MajorLearnDetail. The major's
 * name becomes the header title. When the engineer course list is non-empty, three fixed tabs are
 * built, each backed by a UserSpecialPaidMajorFg that receives its tab tag and the whole detail
 * re-serialized as JSON. A MagicIndicator tab strip is then bound to the ViewPager, so swiping and
 * tapping stay in step. The fetch relies on initView having run first, because its callback writes
 * to views and uses the view model set up there.
 */
package cn.solneza.com.center.major.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import cn.solneza.bizlib.adapter.ViewPagerAdapter;
import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.ILoadData;
import cn.solneza.com.R;
import cn.solneza.com.center.major.detail.fg.UserSpecialPaidMajorFg;
import cn.solneza.com.major.paid.PaidMajorViewModel;
import cn.solneza.com.pojo.major.indicator.MajorDetailType;
import cn.solneza.com.pojo.majorlearn.MajorLearnDetail;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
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

import org.solrinix.simpleview.view.NormalBaseActivity;

@Route(path = "/cloud/center/detail/specialmajor")
public class UserSpecialMajorDetailActivity  extends NormalBaseActivity {

    private ImageView mBtnBack,mActionIv;
    private TextView mHeadTitle;
    private View mStatusbar;

    private MagicIndicator mMagicIndicator;
    private ViewPager mViewpager;
    private ViewPagerAdapter adapter;

    PaidMajorViewModel paidMajorViewModel;
    /**
     * Pages for the ViewPager. They are rebuilt together with mDataList, so index i of both lists
     * refers to the same tab.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Tab descriptors. The navigator adapter reads its count and titles from this list, so it must
     * be filled before initMagicIndicator runs.
     */
    private List<MajorDetailType> mDataList = new ArrayList<>();
    UserSpecialPaidMajorFg specialMajorFg;

    /**
     * Assigned by the generated injector from the "majorId" intent extra during initView. This
     * value keys the fetch in doRefresh.
     */
    @Autowired
    String majorId = "";
    /**
     * Parsed response. It is set only in the fetch callback and read by initViewPager, which
     * serializes it again for each page.
     */
    private MajorLearnDetail majorBean;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_center_special_usermajor;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Injection has to come first so that majorId holds the intent extra before doRefresh
        // sends it.
        ARouter.getInstance().inject(this);
        mBtnBack = findViewById(R.id.btn_back);
        mHeadTitle = findViewById(R.id.head_title);
        mActionIv = findViewById(R.id.action_iv);
        mStatusbar = findViewById(R.id.statusbar);

        mMagicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        mViewpager = findViewById(R.id.viewpager);
        // Scoped to this activity, so the same view model instance is returned across
        // configuration changes.
        paidMajorViewModel = ViewModelProviders.of(this).get(PaidMajorViewModel.class);
    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        doRefresh();
    }

    /**
     * Fetches this major's detail. The callback receives the raw JSON string, not a parsed object,
     * and parses it itself.
     */
    private void doRefresh() {
        paidMajorViewModel.onFetchData(majorId, new ILoadData() {
            @Override
            public void onInitData(String result) {
                majorBean = GsonUtils.getInstance().fromJson(result, MajorLearnDetail.class);
                // Assumes data and major_info are present in the response. A missing level throws
                // here, before any tab is built.
                mHeadTitle.setText(majorBean.getData().getMajor_info().getMajor_name()); //标题设置

                // Tabs are built only when the engineer course list has at least one entry; with a
                // null or empty list, only the title is shown. The pages read positions 0, 1 and 2
                // of this list, one per tab.
                if (majorBean.getData().getMajor_info().getEngineer_major_mooc() != null && !majorBean.getData().getMajor_info().getEngineer_major_mooc().isEmpty()) {
                    initViewPager();
                }
            }
        });
    }


    /**
     * Both lists are cleared and refilled, so a repeated fetch rebuilds the tabs instead of
     * appending to them. The three tags must match the strings that UserSpecialPaidMajorFg
     * compares its type against.
     */
    private void initViewPager() {
        mDataList.clear();
        MajorDetailType majorDetailTypeEleCtrl = new MajorDetailType("电子控制方向","ele_ctrl");
        mDataList.add(majorDetailTypeEleCtrl);
        MajorDetailType majorDetailTypeEleSee = new MajorDetailType("电子视觉方向","ele_see");
        mDataList.add(majorDetailTypeEleSee);
        MajorDetailType majorDetailTypeEleAware = new MajorDetailType("环境感知算法方向","ele_aware");
        mDataList.add(majorDetailTypeEleAware);

        fragmentList.clear();
        // Each page gets its own Bundle holding its tab tag and the full detail as JSON. Each
        // fragment parses that JSON back, so every page works on its own copy. With three tabs
        // this loop runs three times.
        for (int i = 0; i < mDataList.size(); i++) {
            specialMajorFg = new UserSpecialPaidMajorFg();
            Bundle bundle = new Bundle();
            bundle.putString("type",mDataList.get(i).getTag());
            bundle.putString("data", GsonUtils.getInstance().toJson(majorBean));
            specialMajorFg.setArguments(bundle);
            fragmentList.add(specialMajorFg);
        }
        // The adapter is replaced on every rebuild and uses the activity's fragment manager.
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewpager.setAdapter(adapter);
        initMagicIndicator();
    }

    /**
     * Builds a tab strip whose count and titles come from mDataList, then attaches it to the
     * ViewPager.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                //设置标签布局
                View customLayout = LayoutInflater.from(context).inflate(R.layout.magic_supermajor_detail,null);
                FrameLayout mTagFy = (FrameLayout) customLayout.findViewById(R.id.tag_fy);
                final TextView mTagTv = (TextView) customLayout.findViewById(R.id.tag_tv);
                mTagTv.setText(mDataList.get(index).getTitle());
                //设置tag对应的view的大小
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(SizeUtils.dp2px(110), SizeUtils.dp2px(68));
                layoutParams.setMargins(SizeUtils.dp2px(6),0,SizeUtils.dp2px(6),0);
                commonPagerTitleView.setContentView(customLayout,layoutParams);

                // Selection and deselection only swap the tag's text color and background. The
                // scroll-progress callbacks are left empty, so the style changes at once instead
                // of blending during a swipe.
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        mTagTv.setTextColor(getResources().getColor(R.color.major));
                        mTagTv.setBackground(getResources().getDrawable(R.drawable.super_major_selectedtag_bg));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        mTagTv.setTextColor(getResources().getColor(R.color.color666));
                        mTagTv.setBackground(getResources().getDrawable(R.drawable.super_major_tag_bg));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                // Tapping a tab moves the pager to the index that was passed to getTitleView and
                // captured by this listener.
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewpager.setCurrentItem(index);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is supplied, so the selected tab is shown only by the tag styling.
                return null;
            }
        });

        mMagicIndicator.setNavigator(commonNavigator);

        // Forwards the pager's scroll and page-selection events to the strip, which in turn calls
        // onSelected and onDeselected on the title views.
        ViewPagerHelper.bind(mMagicIndicator, mViewpager);
    }

    @Override
    protected void initEvent() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button closes the activity.
                finish();
            }
        });
    }
}
