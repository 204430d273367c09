/*
 * Shows the detail page for one major, chosen by the majorId intent extra, with a tab strip over a
 * ViewPager and a bottom action bar. Each time the activity resumes, it asks MajorDetailViewModel
 * for the detail and stores the reply in majorDetailV2. From that reply it rebuilds the share
 * texts, the bottom button state and the whole fragment list. The button and the intro-page
 * callback then route to login, the order page or the paid class page, depending on login state
 * and is_paid. The bottom bar is detached in initView and onStop and attached again by each
 * refresh, and isBtnAdded tracks whether it is currently in the layout. Static ConstantSet and
 * CommenStrings fields pass the current major and share data to other code, and an EventBus event
 * closes the page.
 */
package cn.solneza.com.major.detail;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import cn.solneza.bizlib.adapter.ViewPagerAdapter;
import cn.solneza.bizlib.cons.CommenStrings;
import cn.solneza.bizlib.cons.ConstantSet;
import cn.solneza.bizlib.indicator.IndicatorManager;
import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.utils.UmengShareUtils;
import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.R;
import cn.solneza.com.major.detail.fg.IntroduceFg;
import cn.solneza.com.major.detail.fg.MajorLectureFg;
import cn.solneza.com.major.detail.v2.EnergyMajorListFg;
import cn.solneza.com.major.detail.v2.IntroduceFgV2;
import cn.solneza.com.major.detail.v2.MajorListFgV2;
import cn.solneza.com.major.detail.v2.SpecialMajorListFgV2;
import cn.solneza.com.pojo.major.MajorDetailV2;
import cn.solneza.com.pojo.order.FinishMajorDetailEvent;
import cn.solneza.com.router.CloudRouter;
import cn.solneza.com.ui.dialog.MajorDialog;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.solrinix.bizlogin.LoginRouter;
import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.view.NormalBaseActivity;

/**
 * todo 重构 注意  有公开课 、大方向  单独方法
 */
@Deprecated
@Route(path = "/cloud/major/detail")
public class MajorDetailActivity extends NormalBaseActivity {

    //顶部TAB
    private static final String[] CHANNELS = {"介绍", "课程", "讲师"};
    private static final String HEADER = "公开课详情";
    /***
     * 加入班级
     * */
    private static final String JOINCLASS = "加入班级";
    private static final String LOGIN = "请登录";
    private static final String CONTINUESTUDY = "继续学习";
    private static final String BUYMOOC = "购买课程";

    /**
     * Fixed tab titles for the indicator, in the order initViewPager adds the intro, course and
     * lecturer pages.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private View mStatusbar;
    private LinearLayout mRootRl;
    private TextView mPlaceholder;
    private LinearLayout mButtomBar;
    /***
     * 咨询
     */
    private FancyButton mCollectFb;
    /**
     * 登录 / 购买 / 继续学习
     */
    private FancyButton mJionLesson;
    /**
     * 分享icon
     */
    private ImageView mShareIv;
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewpager;
    /**
     * True while mButtomBar is attached to mRootRl. Every addView and removeView checks it, so the
     * bar is never added twice, which Android rejects for a view that already has a parent.
     */
    private boolean isBtnAdded;
    private boolean collect = false;

    private IntroduceFg moocIntroduceFg;


    /***
     * 公开课 课程fg
     */
    private MajorListFgV2 majorListFg;

    /***
     * 大方向 课程fg
     */
    private EnergyMajorListFg energyMajorListFg;

    /***
     * 特殊大方向
     */
    private SpecialMajorListFgV2 specialMajorListFg;

    /***
     * 大方向介绍fg
     */
    private IntroduceFgV2 introduceFgV2;

    /***
     * 讲师fg
     */
    private MajorLectureFg majorLectureFg;

    /***
     * lists
     */
    List<Fragment> lists;
    /***
     * adapter
     */
    ViewPagerAdapter adapter;

    private LinearLayout mToolbar;
    private ImageView mBackIv;

    /**
     * ARouter.inject in initView fills this from the "majorId" intent extra; it is null if that
     * extra is missing.
     */
    @Autowired
    String majorId="";

    /**
     * Null until the first successful fetch; each later successful refresh replaces it.
     */
    MajorDetailV2 majorDetailV2;

    MajorDetailViewModel majorDetailViewModel;
    private MajorDialog majorDialog;

    @Override
    protected void initView(Bundle savedInstanceState) {
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Must run before majorId is copied into ConstantSet below, otherwise the static would
        // receive the empty default.
        ARouter.getInstance().inject(this);
        this.lists = new ArrayList();
        this.mStatusbar = this.findViewById(R.id.statusbar);
        this.mRootRl = (LinearLayout)this.findViewById(R.id.root_rl);
        this.mToolbar = (LinearLayout)this.findViewById(R.id.toolbar);
        this.mBackIv = (ImageView)this.findViewById(R.id.back_iv);
        this.mMagicIndicator = (MagicIndicator)this.findViewById(R.id.magic_indicator);
        this.mShareIv = (ImageView)this.findViewById(R.id.share_iv);
        this.mShareIv.setImageResource(R.mipmap.share_ic);
        this.mViewpager = (ViewPager)this.findViewById(R.id.viewpager);
        this.mButtomBar = (LinearLayout)this.findViewById(R.id.buttom_bar);
        this.mCollectFb = (FancyButton)this.findViewById(R.id.collect_fb);
        this.mCollectFb.setIconResource(this.getResources().getDrawable(R.mipmap.zixun_ic));
        this.mCollectFb.setText("咨询");
        this.mJionLesson = (FancyButton)this.findViewById(R.id.jion_lesson);
        this.mPlaceholder = (TextView)this.findViewById(R.id.placeholder);
        // The provider is scoped to this activity, so the same view model instance is returned
        // across configuration changes.
        this.majorDetailViewModel = ViewModelProviders.of(this).get(MajorDetailViewModel.class);
        // The bar starts detached so that no action button shows before the first fetch decides
        // its label; initInfoState attaches it.
        this.mRootRl.removeView(this.mButtomBar);
        this.isBtnAdded = false;
        // Registered here and unregistered in onDestroy; this pairs with the finishActivity
        // subscriber.
        EventBus.getDefault().register(this);
        // Publishes the current major id for other code; onDestroy resets it to "".
        ConstantSet.MajorId=this.majorId;
    }

    protected void initEvent() {
        this.mBackIv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MajorDetailActivity.this.finish();
            }
        });
        this.mCollectFb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ARouter.getInstance().build("/cloud/ac/webview").navigation(MajorDetailActivity.this);
            }
        });
        this.mShareIv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Each link of the chain is checked, so tapping share before the first fetch, or
                // with base info missing, does nothing.
                if (majorDetailV2 != null && majorDetailV2.getData() != null && majorDetailV2.getData().getBase_info() != null) {
                    UmengShareUtils.doShare(MajorDetailActivity.this,
                            majorDetailV2.getData().getBase_info().getMajor_name(),
                            majorDetailV2.getData().getBase_info().getMajor_desc_detail(),
                            majorDetailV2.getData().getBase_info().getMajor_cover(),
                            CommenStrings.SHAREMAJOR_URL+majorId,
                            new UMShareListener() {
                                public void onStart(SHARE_MEDIA share_media) {
                                }

                                public void onResult(SHARE_MEDIA share_media) {
                                    ToastUtils.showShort("分享成功");
                                }

                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    throwable.printStackTrace();
                                    ToastUtils.showShort("分享失败");
                                }

                                public void onCancel(SHARE_MEDIA share_media) {
                                    ToastUtils.showShort("取消分享");
                                }
                            });
                }
            }
        });
        // A user who is not logged in goes to login. A logged-in user with is_paid 1 opens the
        // paid class page, and any other is_paid value, e.g. 0, opens the order page.
        this.mJionLesson.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!LoginManager.getInstance().isLogin()) {
                    LoginRouter.doLogin();
                } else{
                    if (MajorDetailActivity.this.majorDetailV2.getData().getBase_info().getIs_paid()==1) {
                     MajorDetailActivity.this.goToClass();
                    } else {
                        MajorDetailActivity.this.goPay();
                    }
                }
            }
        });
    }

    private void joinLessonAction() {
        if (!LoginManager.getInstance().isLogin()) {
            LoginRouter.doLogin();
        } else if(majorDetailV2.getData().getBase_info().getIs_paid()==1){
            goToClass();
        } else {
            goPay();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        this.doRefresh();
    }

    private void doRefresh() {
        this.majorDetailViewModel.onFetchDataV2(majorId,new IResponseCallBack<MajorDetailV2>() {
            public void onSuccsess(MajorDetailV2 majorDetailV2) {
                MajorDetailActivity.this.majorDetailV2 = majorDetailV2;
                MajorDetailActivity.this.initDastas();
            }

            // Failures are ignored: the previous data, pages and button stay as they were, and
            // after a failed first fetch the bottom bar stays detached.
            public void onFailed(String failedmsg) {
            }
        });
    }

    private void initDastas() {
        // Share texts go into static CommenStrings fields so that code outside this activity can
        // read them.
        CommenStrings.SHARECONTENT=majorDetailV2.getData().getBase_info().getMajor_desc_detail();
        CommenStrings.SHAREALBUM=majorDetailV2.getData().getBase_info().getMajor_cover();
        CommenStrings.SHARENAME=majorDetailV2.getData().getBase_info().getMajor_name();
        CommenStrings.SHAREID=majorId;
        // Sets the button state first, then the pages; both read the majorDetailV2 assigned just
        // before this call.
        this.initInfoState();
        this.initViewPager();
    }

    private void initViewPager() {
        // Each refresh throws away the old fragment list, builds new instances and installs a new
        // adapter.
        this.lists.clear();
        Bundle bundle = new Bundle();
        // Every page gets this same bundle: the whole detail as JSON under "mooc_data", plus
        // majorId.
        bundle.putString("mooc_data", GsonUtils.getInstance().toJson(this.majorDetailV2));
        bundle.putString("majorId", this.majorId);
        // For the intro page, type "direction" gets IntroduceFgV2 with a click callback; every
        // other type gets the plain IntroduceFg.
        if (this.majorDetailV2.getData().getMajor_type().equalsIgnoreCase("direction")) {
            // 介绍
                this.introduceFgV2 = new IntroduceFgV2();
                this.introduceFgV2.setArguments(bundle);
                this.lists.add(this.introduceFgV2);
                this.introduceFgV2.setActivityCallBack(new IntroduceFgV2.ActivityCallBack() {
                    @Override
                    public void onClick(String majorId) {
                        // A user with no id, or without is_paid 1, gets the purchase dialog;
                        // otherwise the clicked id opens through the MajorDetail route. For
                        // example, a logged-in user with is_paid 0 sees the dialog.
                        if("".equalsIgnoreCase(LoginManager.getInstance().getUserId())||MajorDetailActivity.this.majorDetailV2.getData().getBase_info().getIs_paid()!=1){
                            popupDialog();
                        }else if (MajorDetailActivity.this.majorDetailV2.getData().getBase_info().getIs_paid()==1){
                            goToClass(majorId);
                        }
                    }
                });

        } else {
                this.moocIntroduceFg = new IntroduceFg();
                this.moocIntroduceFg.setArguments(bundle);
                this.lists.add(this.moocIntroduceFg);
        }

        // 课程
        if (this.majorDetailV2.getData().getMajor_type().equalsIgnoreCase("direction_merge")) {
            //特殊方向
                this.specialMajorListFg = new SpecialMajorListFgV2();
                this.specialMajorListFg.setArguments(bundle);
                this.lists.add(this.specialMajorListFg);

        } else if (this.majorDetailV2.getData().getMajor_type().equalsIgnoreCase("common")) {
            //普通公开课
                this.majorListFg = new MajorListFgV2();
                this.majorListFg.setArguments(bundle);
                this.lists.add(this.majorListFg);

        } else if (this.majorDetailV2.getData().getMajor_type().equalsIgnoreCase("direction")) {
            //大方向
                this.energyMajorListFg = new EnergyMajorListFg();
                this.energyMajorListFg.setArguments(bundle);
                this.lists.add(this.energyMajorListFg);

        }

        // 讲师
            this.majorLectureFg = new MajorLectureFg();
            this.majorLectureFg.setArguments(bundle);
            this.lists.add(this.majorLectureFg);


        this.mViewpager.setAdapter(this.adapter = new ViewPagerAdapter(this.getSupportFragmentManager(), this.lists));
        // Keeps one page on each side alive; with three pages, all stay in memory while the middle
        // tab is shown.
        this.mViewpager.setOffscreenPageLimit(1);
        // Binds the three titles in mDataList to the pager's pages.
        IndicatorManager.initMagicIndicatorAjust(this, this.mMagicIndicator, this.mViewpager, this.mDataList);
    }

    private void popupDialog() {
        // Each call builds a new dialog; confirming starts the order flow and then closes the
        // dialog.
        majorDialog = new MajorDialog(this, R.style.CustomDialogStyle);
        majorDialog.setDoAction(new MajorDialog.DoAction() {
            @Override
            public void doYes() {
                goPay();
                majorDialog.colseDialog();
            }
        });
        majorDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        majorDialog.setCanceledOnTouchOutside(true);
        majorDialog.show();
    }

    protected int getLayoutId() {
        return R.layout.ac_mooc_detail;
    }

    protected void subScribeUI(Bundle savedInstanceState) {
    }

    protected void onStop() {
        super.onStop();
        // Detaching here means the next refresh in onPostResume re-attaches the bar with a freshly
        // computed label.
        if (this.isBtnAdded) {
            this.mRootRl.removeView(this.mButtomBar);
            this.isBtnAdded = false;
        }

    }

    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the shared id set in initView, so later readers no longer see this page's major.
        ConstantSet.MajorId="";
    }

    private void initInfoState() {
        // Login is judged here by an empty user id. In that case the button shows the login prompt
        // in the price colour.
        if ("".equalsIgnoreCase(LoginManager.getInstance().getUserId())) {
            // This activity only ever writes false to isClassMember, and only for users with no
            // id.
            ConstantSet.isClassMember=false;
            if (!this.isBtnAdded) {
                this.mRootRl.addView(this.mButtomBar);
                this.isBtnAdded = true;
            }

            this.mJionLesson.setText("请登录");
            this.mJionLesson.setBackgroundColor(this.getResources().getColor(R.color.price));
        } else {
            // Price is compared as the string "0", and a free course shows the continue-learning
            // label whatever is_paid holds. Otherwise is_paid 0 shows the buy label and any other
            // value continues learning; e.g. price "99" with is_paid 1 reaches paidMooc.
            if(this.majorDetailV2.getData().getBase_info().getPrice().equalsIgnoreCase("0")){
                paidMooc();
            }else if (this.majorDetailV2.getData().getBase_info().getIs_paid() == 0) {
                if (!this.isBtnAdded) {
                    this.mRootRl.addView(this.mButtomBar);
                    this.isBtnAdded = true;
                }
                this.mJionLesson.setText("购买课程");
                this.mJionLesson.setBackgroundColor(this.getResources().getColor(R.color.price));
            } else {
                paidMooc();
            }
        }
    }

    private void paidMooc() {
        // Attaches the bar if it is not already attached, then shows the continue-learning label
        // in its own colour.
        if (!this.isBtnAdded) {
            this.mRootRl.addView(this.mButtomBar);
            this.isBtnAdded = true;
        }
        this.mJionLesson.setText("继续学习");
        this.mJionLesson.setBackgroundColor(this.getResources().getColor(R.color.crA07DBD));
    }

    //0:未购买
    //1:已支付

    /**
     * 关闭页面
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void finishActivity(FinishMajorDetailEvent finishMajorDetailEvent) {
        // Priority 10 delivers the event here ahead of lower-priority subscribers, on the main
        // thread, and the page closes.
        finish();
    }

    private void goPay() {
        // Orders by base_info uid rather than the route's majorId, with goodsType "major";
        // majorDetailV2 must already be loaded.
        ARouter.getInstance().build("/cloud/pay/saveorder").withString("majorId", majorDetailV2.getData().getBase_info().getUid()).withString("goodsType","major").navigation(this);
    }

    private void goToClass(){
        // Opens the paid class page for the base_info uid under the "majorId" key.
        ARouter.getInstance().build("/cloud/major/paiddetail").withString("majorId",majorDetailV2.getData().getBase_info().getUid()).navigation(this);
    }

    private void goToClass(String mMajorId){
        // Used by the intro-page callback; passes the clicked id to the MajorDetail route under
        // the key "mMajorId".
        ARouter.getInstance().build(CloudRouter.MajorDetail).withString("mMajorId",mMajorId).navigation(this);
    }
}
