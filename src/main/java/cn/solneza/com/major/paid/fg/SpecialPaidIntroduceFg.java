/*
 * Shows the introduction screen of a paid major. It parses the major's JSON detail from the
 * fragment arguments into infoBean and fills the header: cover, name, course count, sign-ups,
 * progress and certificate-button colors. It then turns each study direction into a
 * SpecialPaidMajorFgV2 page in a ViewPager, with a MagicIndicator tab strip bound to it. mDataList
 * feeds both the pages and the tabs, so tab i always matches page i. initData dereferences
 * infoBean and the view fields, so it needs viewCreated to have parsed the arguments and looked up
 * the views first.
 */
package cn.solneza.com.major.paid.fg;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.solneza.bizlib.adapter.ViewPagerAdapter;
import cn.solneza.bizlib.cons.ConstantSet;
import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.com.R;
import cn.solneza.com.pojo.majorlearn.MajorLearnDetailV2;
import cn.solneza.com.study.WebViewFgDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;
import org.solrinix.simpleview.view.NormalFragment;

public class SpecialPaidIntroduceFg extends NormalFragment {

    private AppBarLayout mAppBar;
    private ImageView mAlbumIv;//   专业封面
    private TextView mTitle;//  专业名称
    private TextView mStucount;//  公开课数量
    private TextView mCollectcountTv;//  报名人数
    private FancyButton mCertificateFb;//   领取证书
    private ProgressBar mProgress;//    专业进度进度条
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewpager;
    private LinearLayout mAttentionLy;

    MajorLearnDetailV2  infoBean;
    String  majorId = "";

    List<Fragment> fragmentList = new ArrayList<>();
    private List<MajorLearnDetailV2.DataBean.CommonDirectionMoocBean> mDataList = new ArrayList<>();
    private ViewPagerAdapter adapter;

    SpecialPaidMajorFgV2 specialMajorFg;

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        mAppBar = (AppBarLayout) contentView.findViewById(R.id.appBar);
        mAlbumIv = (ImageView) contentView.findViewById(R.id.album_iv);
        mTitle = (TextView) contentView.findViewById(R.id.title);
        mStucount = (TextView) contentView.findViewById(R.id.stucount);
        mCollectcountTv = (TextView) contentView.findViewById(R.id.collectcount_tv);
        mCertificateFb = (FancyButton) contentView.findViewById(R.id.certificate_fb);
        // The certificate button keeps its layout space but is not shown; initData still colors it
        // and initEvent still wires its click.
        mCertificateFb.setVisibility(View.INVISIBLE);
        mProgress = (ProgressBar) contentView.findViewById(R.id.progress);
        mMagicIndicator = (MagicIndicator) contentView.findViewById(R.id.magic_indicator);
        mViewpager = (ViewPager) contentView.findViewById(R.id.viewpager);
        mAttentionLy = (LinearLayout) contentView.findViewById(R.id.attention_ly);
    }

    @Override
    protected void viewCreated(View contentView, Bundle savedInstanceState) {

        // The arguments carry the whole major detail as JSON under "mooc_data" and the id under
        // "majorId". If no arguments bundle was set, the NullPointerException is caught and
        // infoBean stays null.
        try {
            Bundle  bundle = getArguments();
            String  details = bundle.getString("mooc_data");
            majorId = bundle.getString("majorId");
            infoBean = GsonUtils.getInstance().fromJson(details, MajorLearnDetailV2.class);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        mAppBar = (AppBarLayout) contentView.findViewById(R.id.appBar);
        mAlbumIv = (ImageView) contentView.findViewById(R.id.album_iv);
        mTitle = (TextView) contentView.findViewById(R.id.title);
        mStucount = (TextView) contentView.findViewById(R.id.stucount);
        mCollectcountTv = (TextView) contentView.findViewById(R.id.collectcount_tv);
        mCertificateFb = (FancyButton) contentView.findViewById(R.id.certificate_fb);
        mCertificateFb.setVisibility(View.INVISIBLE);
        mProgress = (ProgressBar) contentView.findViewById(R.id.progress);
        mMagicIndicator = (MagicIndicator) contentView.findViewById(R.id.magic_indicator);
        mViewpager = (ViewPager) contentView.findViewById(R.id.viewpager);
        mAttentionLy = (LinearLayout) contentView.findViewById(R.id.attention_ly);
    }

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        initData();
    }

    protected void initData() {
        // Every value below is read through infoBean.getData(). A null base_info, config_info or
        // learn node throws here rather than leaving a field blank.
        ImageLoaderUtils.getmIntance().loadImage(infoBean.getData().getBase_info().getMajor_detail_cover(), mAlbumIv, new ImgParams.Builder().setOptiontype(0).build());
        mTitle.setText(infoBean.getData().getBase_info().getMajor_name());
        mStucount.setText("公开课数量: "+ infoBean.getData().getMooc_num());
        mCollectcountTv.setText("报名人数: "+ infoBean.getData().getConfig_info().getReport_user());
        // The percent goes straight into the bar, so the bar's max in the layout sets the scale.
        mProgress.setProgress(infoBean.getData().getLearn().getPercent());

        // A flag of exactly 1 gets the highlighted colors; any other value, such as 0, gets the
        // grey pair. The click handler in initEvent repeats this check.
        if (infoBean.getData().getIs_can_get_dip() == 1){
            mCertificateFb.setBackgroundColor(getResources().getColor(R.color.crA07DBD));
            mCertificateFb.setTextColor(getResources().getColor(R.color.crCCCC));
        }else {
            mCertificateFb.setBackgroundColor(getResources().getColor(R.color.crf2f2));
            mCertificateFb.setTextColor(getResources().getColor(R.color.cr9999));
        }

        initViewPager();
    }

    private void initViewPager() {

        // Both lists are cleared before refilling, so a second call rebuilds the pages and tabs
        // instead of appending duplicates. addAll throws if the direction list is null.
        mDataList.clear();
        mDataList.addAll(infoBean.getData().getCommon_direction_mooc());

        fragmentList.clear();

        // Each direction becomes one page. Its "type" is the direction uid, its "data" is the
        // direction serialized back to JSON, and majorId is passed through. For example, three
        // directions give three pages and three tabs.
        int size = mDataList.size();
        for (int j = 0; j < size; j++)
        {
            // The field is overwritten on each pass, so after the loop it refers only to the last
            // page created.
            specialMajorFg = new SpecialPaidMajorFgV2();
            Bundle  extraBundle = new Bundle();
            extraBundle.putString("type", mDataList.get(j).getUid());
            extraBundle.putString("data", GsonUtils.getInstance().toJson(mDataList.get(j)));
            extraBundle.putString("majorId", majorId);
            specialMajorFg.setArguments(extraBundle);

            fragmentList.add(specialMajorFg);
        }
        // The child fragment manager ties the pages to this fragment's lifecycle instead of the
        // activity's.
        adapter = new ViewPagerAdapter(getChildFragmentManager(), fragmentList);
        mViewpager.setAdapter(adapter);

        initMagicIndicator();
    }

    /**
     * 设置indicator
     */
    private void initMagicIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The tab count reads the same mDataList that built the pages, keeping tab and
                // page indexes aligned.
                return mDataList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator line, so selection shows only through the
                // tab's text color and background.
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // load custom layout
                View customLayout = LayoutInflater.from(context).inflate(R.layout.magic_supermajor_detail, null);
                FrameLayout tagFy = (FrameLayout) customLayout.findViewById(R.id.tag_fy);
                final TextView mTagTv = (TextView) customLayout.findViewById(R.id.tag_tv);
                mTagTv.setText(mDataList.get(index).getDirection_name());
                // Each tab is a fixed 110 by 68 dp box with 6 dp margins on both sides, taking 122
                // dp of strip width.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(SizeUtils.dp2px(110), SizeUtils.dp2px(68));
                layoutParams.setMargins(SizeUtils.dp2px(6), 0, SizeUtils.dp2px(6), 0);

                commonPagerTitleView.setContentView(customLayout, layoutParams);

                // mTagTv is captured per tab, so each listener restyles only its own label.
                // Selection swaps to the major color with the selected background, and deselection
                // restores the grey text and the plain tag background.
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
                        // A tap moves the pager to this tab's page. The binding below sends the
                        // page change back to the indicator, which then fires onSelected and
                        // onDeselected.
                        mViewpager.setCurrentItem(index);
                    }
                });

                return commonPagerTitleView;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Binding forwards the ViewPager's scroll and selection events into the indicator, so
        // swipes and taps keep both in step.
        ViewPagerHelper.bind(mMagicIndicator, mViewpager);
    }

    @Override
    protected void initEvent() {
        mCertificateFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Navigation happens only when the diploma flag is 1; for other values the tap does
               // nothing.
               if (infoBean.getData().getIs_can_get_dip() == 1){
                   // The certificate route gets base_info's uid as majorId, not the majorId
                   // argument stored in this fragment, along with the major name.
                   ARouter.getInstance().build("/cloud/major/fetchcertificate").withString("majorId", infoBean.getData().getBase_info().getUid()).withString("majorName", infoBean.getData().getBase_info().getMajor_name()).navigation(getActivity());
               }
            }
        });
        mAttentionLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewFgDialog dialog  =   new WebViewFgDialog();
                Bundle bundle   =   new Bundle();
                // The dialog URL is ConstantSet.examAdress with the learning-instructions path
                // appended. The dialog is shown under the tag "exam" in the child fragment
                // manager.
                bundle.putString("url", ConstantSet.examAdress + "/wechat/v2/major/learn_ins");
                dialog.setArguments(bundle);
                dialog.show(getChildFragmentManager(), "exam");
                dialog.setActionCallBack(new WebViewFgDialog.ActionCallBack() {
                    @Override
                    public void onDissmiss() {

                    }
                });
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_special_paidmajor_introduce;
    }
}
