/*
 * Shows a paid major's detail screen. initView binds the views and obtains PaidMajorViewModel, and
 * subScribeUI starts one fetch by majorId. On success initDastas keeps the response in
 * majorLearnDetail and copies share fields into static CommenStrings fields. It then sets the
 * bottom button through initInfoState and builds the tabbed pager through initViewPager. The share
 * button and the bottom button do nothing until a fetch has succeeded, because both read
 * majorLearnDetail.
 */
package cn.solneza.com.major.paid;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import cn.solneza.bizlib.adapter.ViewPagerAdapter;
import cn.solneza.bizlib.cons.CommenStrings;
import cn.solneza.bizlib.indicator.IndicatorManager;
import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.utils.UmengShareUtils;
import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.R;
import cn.solneza.com.major.paid.fg.EnergyPaidIntroduceFg;
import cn.solneza.com.major.paid.fg.MajorAttentionFg;
import cn.solneza.com.major.paid.fg.MajorCommon;
import cn.solneza.com.major.paid.fg.PaidIntroduceFg;
import cn.solneza.com.major.paid.fg.SpecialPaidIntroduceFg;
import cn.solneza.com.pojo.majorlearn.MajorLearnDetailV2;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.solrinix.simpleview.view.NormalBaseActivity;

@Deprecated
@Route(path = "/cloud/major/paiddetail")
public class MajorPaidDetailActivity extends NormalBaseActivity {

    /**
     * Tab titles in pager order. The three titles match the page count only when major_type is
     * direction_merge, direction or common, because only then is an introduction page added
     * between the two fixed pages.
     */
    private static final String[] CHANNELS = new String[]{"公告", "课程安排", "学员评价"};


    /**
     * A fixed-size list view over CHANNELS, given to the indicator setup in initViewPager.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewpager;
    private View mStatusbar;
    private LinearLayout mToolbar;
    private LinearLayout mRootRl;


    private LinearLayout mButtomBar;
    private FancyButton continueFb;
    private TextView mPlaceholder;

    PaidMajorViewModel paidMajorViewModel;

    MajorLearnDetailV2 majorLearnDetail;

    private PaidIntroduceFg moocIntroduceFg;
    private ImageView mShareIv;
    private ImageView mBackIv;


    private boolean collect = false;

    /**
     * Set by the router's inject in initView; used for the fetch, the share link and
     * CommenStrings.SHAREID. If the extra is missing it becomes null.
     */
    @Autowired
    String majorId = "";
    private LinearLayout rootLy;



    @Override
    protected void initView(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        mStatusbar = findViewById(R.id.statusbar);
        mRootRl = (LinearLayout) findViewById(R.id.root_rl);
        mToolbar = (LinearLayout) findViewById(R.id.toolbar);
        mBackIv = (ImageView) findViewById(R.id.back_iv);
        mMagicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        mShareIv = (ImageView) findViewById(R.id.share_iv);
        mShareIv.setImageResource(R.mipmap.share_ic);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        mButtomBar = (LinearLayout) findViewById(R.id.buttom_bar);
        continueFb = (FancyButton) findViewById(R.id.continue_fb);
        mPlaceholder = (TextView) findViewById(R.id.placeholder);
        // The ViewModel is scoped to this activity through ViewModelProviders.of.
        paidMajorViewModel = ViewModelProviders.of(MajorPaidDetailActivity.this).get(PaidMajorViewModel.class);
        rootLy = (LinearLayout)findViewById(R.id.root_ly);
    }
    @Override
    protected View getRootView() {
        // Returns null until initView has assigned rootLy.
        return rootLy;

    }


    @Override
    protected void initEvent() {
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mShareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing is skipped silently unless the fetch has produced a base_info with a
                // detail cover, because that cover is passed to doShare.
                if( majorLearnDetail != null && majorLearnDetail.getData() != null && majorLearnDetail.getData().getBase_info()!=null && majorLearnDetail.getData().getBase_info().getMajor_detail_cover()!=null){
                    // The share text is mPlaceholder's trimmed text, and the link is SHAREMOOC_URL
                    // with majorId appended: majorId "42" gives SHAREMOOC_URL + "42".
                    UmengShareUtils.doShare(MajorPaidDetailActivity.this,majorLearnDetail.getData().getBase_info().getMajor_name(),
                            mPlaceholder.getText().toString().trim(),majorLearnDetail.getData().getBase_info().getMajor_detail_cover(), CommenStrings.SHAREMOOC_URL+majorId,new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {

                                }

                                @Override
                                public void onResult(SHARE_MEDIA platform) {
                                    ToastUtils.showShort("分享成功");
                                }

                                @Override
                                public void onError(SHARE_MEDIA platform, Throwable t) {
                                    t.printStackTrace();
                                    ToastUtils.showShort("分享失败");
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA platform) {
                                    ToastUtils.showShort("取消分享");
                                }

                            });
                }



            }
        });
    }




    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        // Runs a single fetch, and nothing here retries it after onFailed.
        doRefresh();
    }
    @Override
    protected void onPostResume() {
        super.onPostResume();

    }

    private void doRefresh() {
        // On failure the message is shown as a toast. majorLearnDetail stays null, so the share
        // button does nothing.
        paidMajorViewModel.onFetchData(majorId, new IResponseCallBack<MajorLearnDetailV2>() {
            @Override
            public void onSuccsess(MajorLearnDetailV2 bean) {
                // Must be stored before initDastas, which reads majorLearnDetail throughout.
                majorLearnDetail = bean;
                initDastas();
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    private void initDastas() {

        // These static fields are overwritten on every successful load, so they hold the most
        // recently loaded major. This step assumes getData() and getBase_info() are non-null.
        CommenStrings.SHARECONTENT = majorLearnDetail.getData().getBase_info().getMajor_desc_detail();
        CommenStrings.SHAREALBUM = majorLearnDetail.getData().getBase_info().getMajor_cover();
        CommenStrings.SHARENAME = majorLearnDetail.getData().getBase_info().getMajor_name();
        CommenStrings.SHAREID = majorId;

        // Sets the button state first, then the pager; initInfoState also assumes getLearn() is
        // non-null.
        initInfoState();
        initViewPager();

    }

    MajorAttentionFg majorAttentionFg;
    SpecialPaidIntroduceFg specialPaidIntroduceFg;
    EnergyPaidIntroduceFg energyPaidIntroduceFg;
    MajorCommon majorCommon;

    ViewPagerAdapter adapter;
    List<Fragment> lists = new ArrayList<>();

    private void initViewPager() {
        // Clearing first means a repeated successful fetch rebuilds the page list instead of
        // appending duplicates to it.
        lists.clear();
        // One Bundle is shared by every fragment. mooc_data carries the whole response as JSON,
        // and majorId carries base_info's uid rather than the route's majorId.
        Bundle bundle = new Bundle();
        bundle.putString("mooc_data", GsonUtils.getInstance().toJson(majorLearnDetail));
        bundle.putString("majorId", majorLearnDetail.getData().getBase_info().getUid());
        majorAttentionFg = new MajorAttentionFg();
        majorAttentionFg.setArguments(bundle);
        lists.add(majorAttentionFg);
        // At most one introduction page is added, matched case-insensitively on major_type, which
        // must be non-null here.
        if (majorLearnDetail.getData().getMajor_type().equalsIgnoreCase("direction_merge")) {
            specialPaidIntroduceFg = new SpecialPaidIntroduceFg();
            specialPaidIntroduceFg.setArguments(bundle);
            lists.add(specialPaidIntroduceFg);
        } else if (majorLearnDetail.getData().getMajor_type().equalsIgnoreCase("direction")) {
            energyPaidIntroduceFg = new EnergyPaidIntroduceFg();
            energyPaidIntroduceFg.setArguments(bundle);
            lists.add(energyPaidIntroduceFg);
        } else if (majorLearnDetail.getData().getMajor_type().equalsIgnoreCase("common")) {
            moocIntroduceFg = new PaidIntroduceFg();
            moocIntroduceFg.setArguments(bundle);
            lists.add(moocIntroduceFg);
        }
        majorCommon = new MajorCommon();
        // Writes the same uid again into the shared Bundle, which the fragments created earlier
        // already hold.
        bundle.putString("majorId", majorLearnDetail.getData().getBase_info().getUid());
        majorCommon.setArguments(bundle);
        lists.add(majorCommon);
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), lists);
        mViewpager.setAdapter(adapter);
        // Keeps one page on each side of the current page, so with the middle of three pages
        // selected, all three stay loaded.
        mViewpager.setOffscreenPageLimit(1);
        // Opens on index 1, which is the introduction page when one was added. With only two
        // fragments, index 1 is the MajorCommon page.
        mViewpager.setCurrentItem(1);
        // Binds the indicator after the adapter is set, using the fixed mDataList titles.
        IndicatorManager.initMagicIndicatorAjust(this, mMagicIndicator, mViewpager, mDataList);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    private void initInfoState() {
        // For majors other than common, a missing next course leads to either the start-date label
        // or the finished label. When a next course exists, the button can offer to continue it.
        if (!majorLearnDetail.getData().getMajor_type().equalsIgnoreCase("common")) {

            if (majorLearnDetail.getData().getLearn().getNext_learn_mooc() == null) {

                // Any percent other than 100 shows the report start time cut to its first ten
                // characters. A yyyy-MM-dd HH:mm:ss value keeps its yyyy-MM-dd part, and a string
                // shorter than ten characters throws StringIndexOutOfBoundsException.
                if (majorLearnDetail.getData().getLearn().getPercent() != 100) {
                    continueFb.setText("开班日期 " + majorLearnDetail.getData().getBase_info().getReport_start_time().substring(0, 10));
                } else if (majorLearnDetail.getData().getLearn().getPercent() == 100) {
                    continueFb.setText("已学完");
                }
            } else {

                // With a next course, 100 means finished, and 0 with no class_id means not opened
                // yet. Any other case, such as percent 40, shows the course's mooc_name and links
                // to it.
                if (majorLearnDetail.getData().getLearn().getPercent() == 100) {
                    continueFb.setText("已学完");
                } else if (majorLearnDetail.getData().getLearn().getPercent() == 0 && majorLearnDetail.getData().getLearn().getNext_learn_mooc().getClass_id() == null) {
                    continueFb.setText("暂未开班");
                } else {
                    continueFb.setText("继续学习 "+majorLearnDetail.getData().getLearn().getNext_learn_mooc().getMooc_name());
                    continueFb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads majorLearnDetail at click time, so it routes to
                            // /cloud/mooc/detail with the moocId of the latest loaded next course.
                            ARouter.getInstance().build("/cloud/mooc/detail").withString("moocId",majorLearnDetail.getData().getLearn().getNext_learn_mooc().getMooc_id()).navigation(MajorPaidDetailActivity.this);
                        }
                    });
                }

            }


        } else {
            // For common majors getNext_learn_mooc() is dereferenced without a null check whenever
            // percent is neither 100 nor 0, so it must be present in that case.
            if (majorLearnDetail.getData().getLearn().getPercent() == 100) {
                continueFb.setText("已学完");
            } else if (majorLearnDetail.getData().getLearn().getPercent() == 0 && (majorLearnDetail.getData().getLearn().getNext_learn_mooc() == null || majorLearnDetail.getData().getLearn().getNext_learn_mooc().getClass_id() == null)) {
                continueFb.setText("暂未开班");
            } else {
                continueFb.setText("继续学习 "+majorLearnDetail.getData().getLearn().getNext_learn_mooc().getMooc_name());
                continueFb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/cloud/mooc/detail").withString("moocId",majorLearnDetail.getData().getLearn().getNext_learn_mooc().getMooc_id()).navigation(MajorPaidDetailActivity.this);
                    }
                });
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_paidmajor_detail;
    }
}
