/*
 * Shows a paid major's introduction from JSON passed in the fragment arguments. It has a header
 * (cover, title, course count, enrollment, progress), a certificate button, a list of common
 * courses, and one SpecialPaidMajorFgV2 page per direction behind a tab strip. viewCreated binds
 * the views and parses "mooc_data" into infoBean. subScribUI then calls initData, which fills the
 * header, builds the course list through initRv and builds the pages through initViewPager, which
 * sets up the tabs. initEvent wires the certificate button, which opens the claim screen only when
 * is_can_get_dip is 1, and the attention row, which opens a web dialog.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.feeeei.circleseekbar.CircleSeekBar;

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

public class EnergyPaidIntroduceFg extends NormalFragment {

    private AppBarLayout mAppBar;
    private ImageView mAlbumIv;
    private TextView mTitle;
    private TextView mStucount;
    private TextView mCollectcountTv;
    private FancyButton mCertificateFb;
    private ProgressBar mProgress;

    private MagicIndicator mMagicIndicator;
    private ViewPager mViewpager;

    private LinearLayout mAttentionLy;

    private TextView mCommonTv;
    private RecyclerView mCommonMoocRv;

    private TextView mEnergyTv;


    /**
     * Taken from the "majorId" argument and passed to each course detail screen opened from the
     * list.
     */
    String majorId = "";

    /**
     * Parsed once in viewCreated. initData, the adapters and the click handlers all read through
     * it without null checks, so it must be set before subScribUI runs.
     */
    MajorLearnDetailV2 infoBean;

    /**
     * Reassigned on each loop pass in initViewPager, so it ends up holding only the last page
     * fragment created.
     */
    SpecialPaidMajorFgV2 specialMajorFg;

    /**
     * One fragment per direction, in the same order as mDataList so that pages line up with tabs.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    private ViewPagerAdapter adapter;
    /**
     * Backing list for the course adapter. The adapter holds this list itself, so rows come from
     * whatever it contains.
     */
    List<MajorLearnDetailV2.DataBean.CommonMoocBean> eleCtrlBeans = new ArrayList<>();

    @Override
    protected void viewCreated(View root, Bundle savedInstanceState) {

        mAppBar = (AppBarLayout) root.findViewById(R.id.appBar);
        mAlbumIv = (ImageView) root.findViewById(R.id.album_iv);
        mTitle = (TextView) root.findViewById(R.id.title);
        mStucount = (TextView) root.findViewById(R.id.stucount);
        mCollectcountTv = (TextView) root.findViewById(R.id.collectcount_tv);
        mCertificateFb = (FancyButton) root.findViewById(R.id.certificate_fb);
        // INVISIBLE keeps the button's space in the layout. No code in this class sets it visible
        // again.
        mCertificateFb.setVisibility(View.INVISIBLE);
        mProgress = (ProgressBar) root.findViewById(R.id.progress);
        mMagicIndicator = (MagicIndicator) root.findViewById(R.id.magic_indicator);
        mViewpager = (ViewPager) root.findViewById(R.id.viewpager);
        mAttentionLy = (LinearLayout) root.findViewById(R.id.attention_ly);
        mCommonTv = (TextView) root.findViewById(R.id.common_tv);
        mCommonMoocRv = (RecyclerView) root.findViewById(R.id.common_mooc_rv);
        mEnergyTv = (TextView) root.findViewById(R.id.energy_tv);


        // If the fragment has no arguments, getArguments returns null and the NullPointerException
        // is caught, leaving infoBean null. A bundle without a "majorId" key sets majorId to null.
        try {
            Bundle bundle2 = getArguments();
            String dataStr = bundle2.getString("mooc_data");
            majorId = bundle2.getString("majorId");
            infoBean = GsonUtils.getInstance().fromJson(dataStr, MajorLearnDetailV2.class);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void subScribUI(Bundle savedInstanceState) {

        initData();
    }

    protected void initData() {
        // All header values read straight from infoBean. The path data → base_info must be present
        // in the parsed JSON.
        ImageLoaderUtils.getmIntance().loadImage(infoBean.getData().getBase_info().getMajor_detail_cover(), mAlbumIv, new ImgParams.Builder().setOptiontype(0).build());
        mTitle.setText(infoBean.getData().getBase_info().getMajor_name());
        mStucount.setText("公开课数量: " + infoBean.getData().getMooc_num());
        mCollectcountTv.setText("报名人数: " + infoBean.getData().getConfig_info().getReport_user());
        // The percent goes to the bar unchanged. With the ProgressBar default maximum of 100, a
        // value of 40 fills 40% of it.
        mProgress.setProgress(infoBean.getData().getLearn().getPercent());

        // Only the colors depend on eligibility. A value of 1 means claimable, which is the same
        // test the click handler in initEvent makes.
        if (infoBean.getData().getIs_can_get_dip() == 1) {
            mCertificateFb.setBackgroundColor(getResources().getColor(R.color.crA07DBD));
            mCertificateFb.setTextColor(getResources().getColor(R.color.crCCCC));

        } else {
            mCertificateFb.setBackgroundColor(getResources().getColor(R.color.crf2f2));
            mCertificateFb.setTextColor(getResources().getColor(R.color.cr9999));

        }

        // addAll appends without clearing, so each call to initData adds the courses again.
        // initViewPager, by contrast, clears its lists first.
        eleCtrlBeans.addAll(infoBean.getData().getCommon_mooc());
        initRv();
        initViewPager();


    }

    private CommonAdapter vsinAdapter;

    private void initRv() {
        // Each row shows a course name plus either a circular progress, a finished icon or a lock,
        // depending on is_lock and percent.
        vsinAdapter = new CommonAdapter<MajorLearnDetailV2.DataBean.CommonMoocBean>(getContext(), R.layout.vh_paidsuper_major, eleCtrlBeans) {
            @Override
            protected void convert(ViewHolder holder, final MajorLearnDetailV2.DataBean.CommonMoocBean eleCtrlBean, int position) {
                CircleSeekBar progress = holder.getView(R.id.progress);
                TextView title = holder.getView(R.id.title_tv);
                ImageView statusIv = holder.getView(R.id.status_iv);
                title.setText(eleCtrlBean.getMooc_name());

                // Hides the divider under the last row only. With 3 courses, position 2 hides it
                // and positions 0 and 1 show it.
                if (position == eleCtrlBeans.size() - 1) {
                    holder.getView(R.id.line).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.line).setVisibility(View.VISIBLE);
                }

                // Holders are reused, so each branch sets the visibility of both the status icon
                // and the progress circle. It also replaces the click listener, so a locked row
                // cannot keep an unlocked row's navigation. Values other than "0" and "1" leave
                // whatever the reused holder last showed.
                if (eleCtrlBean.getIs_lock().equalsIgnoreCase("0")) {

                    // Exactly 100 counts as finished and shows the icon. Any other value, such as
                    // 99, shows the circle at that value.
                    if (eleCtrlBean.getPercent() == 100) {
                        statusIv.setVisibility(View.VISIBLE);
                        progress.setVisibility(View.GONE);
                        statusIv.setImageResource(R.mipmap.study_finish);
                    } else {
                        statusIv.setVisibility(View.GONE);
                        progress.setVisibility(View.VISIBLE);
                        progress.setCurProcess(eleCtrlBean.getPercent());
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the course detail with this course's mooc id and the majorId
                            // from the fragment arguments.
                            ARouter.getInstance().build("/cloud/mooc/detail").withString("moocId", eleCtrlBean.getMooc_id()).withString("majorId", majorId).navigation(mContext);
                        }
                    });

                } else if (eleCtrlBean.getIs_lock().equalsIgnoreCase("1")) {
                    statusIv.setVisibility(View.VISIBLE);
                    statusIv.setImageResource(R.mipmap.ic_locked);
                    progress.setVisibility(View.GONE);
                    // An empty listener overrides any navigation listener left from an earlier
                    // binding of this reused row, so tapping a locked course does nothing.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });

                }

            }
        };
        // A vertical, non-reversed list.
        mCommonMoocRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mCommonMoocRv.setAdapter(vsinAdapter);
    }


    private List<MajorLearnDetailV2.DataBean.CommonDirectionMoocBean> mDataList = new ArrayList<>();

    private void initViewPager() {
        // Both lists are cleared before refilling, so rebuilding never duplicates tabs or pages.
        mDataList.clear();
        mDataList.addAll(infoBean.getData().getCommon_direction_mooc());
        fragmentList.clear();
        for (int i = 0, allSize = mDataList.size(); i < allSize; i++) {
            specialMajorFg = new SpecialPaidMajorFgV2();
            Bundle bundle = new Bundle();
            // Each page receives the direction's uid as "type" and the whole direction, serialized
            // to JSON, as "data".
            bundle.putString("type", mDataList.get(i).getUid());
            bundle.putString("data", GsonUtils.getInstance().toJson(mDataList.get(i)));
            specialMajorFg.setArguments(bundle);
            fragmentList.add(specialMajorFg);
        }
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        adapter = new ViewPagerAdapter(getChildFragmentManager(), fragmentList);
        mViewpager.setAdapter(adapter);

        initMagicIndicator();
    }


    private void initMagicIndicator() {
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Matches the page count because pages and tabs are both built from mDataList.
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                final CommonPagerTitleView view = new CommonPagerTitleView(context);
                // Inflated with a null parent. The tab's size comes entirely from the params set
                // below.
                View tagView = LayoutInflater.from(context).inflate(R.layout.magic_supermajor_detail, null);
                FrameLayout frameLayout = (FrameLayout) tagView.findViewById(R.id.tag_fy);
                final TextView mTagTv = (TextView) tagView.findViewById(R.id.tag_tv);

                mTagTv.setText(mDataList.get(index).getDirection_name());

                // Every tab is 110×68 dp with a 12 dp right margin and no other margins.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(SizeUtils.dp2px(110), SizeUtils.dp2px(68));
                params.setMargins(SizeUtils.dp2px(0), 0, SizeUtils.dp2px(12), 0);
                view.setContentView(tagView, params);
                // Only selection changes the tab's look, by swapping text color and background.
                // onEnter and onLeave do nothing, so there is no gradual change while swiping.
                view.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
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
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab moves the ViewPager. The bind call below keeps the tabs in
                        // step when the user swipes instead.
                        mViewpager.setCurrentItem(index);
                    }
                });

                return view;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator line, so the selected tag's styling alone
                // marks the current page.
                return null;
            }
        });
        mMagicIndicator.setNavigator(navigator);
        // Forwards the ViewPager's scroll and selection events to the indicator, which drives the
        // onSelected and onDeselected callbacks above.
        ViewPagerHelper.bind(mMagicIndicator, mViewpager);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fg_energy_paidmajor_introduce;
    }

    @Override
    protected void initEvent() {
        mCertificateFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Eligibility is checked again at click time. When is_can_get_dip is not 1, the
                // click does nothing.
                if (infoBean.getData().getIs_can_get_dip() == 1) {
                    // The majorId sent comes from base_info's uid, not from the fragment's
                    // "majorId" argument.
                    ARouter.getInstance().build("/cloud/major/fetchcertificate")
                            .withString("majorId", infoBean.getData().getBase_info().getUid())
                            .withString("majorName", infoBean.getData().getBase_info().getMajor_name())
                            .navigation(getActivity());
                }
            }
        });
        mAttentionLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewFgDialog webDialog = new WebViewFgDialog();
                Bundle message = new Bundle();
                // The page URL is ConstantSet.examAdress followed by a fixed path. The dialog is
                // shown under the tag "exam".
                message.putString("url", ConstantSet.examAdress + "/wechat/v2/major/learn_ins");
                webDialog.setArguments(message);
                webDialog.show(getChildFragmentManager(), "exam");

                // The callback is attached after show(), and its dismiss handler does nothing.
                webDialog.setActionCallBack(new WebViewFgDialog.ActionCallBack() {
                    @Override
                    public void onDissmiss() {

                    }
                });

            }
        });
    }

}
