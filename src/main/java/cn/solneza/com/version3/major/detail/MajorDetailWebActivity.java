/*
 * Shows a major's detail page: a web view under a collapsing app bar, plus a native bottom bar
 * whose main button depends on login and purchase state. initView binds the views, registers with
 * EventBus and runs ARouter injection to fill mMajorId. initEvent wires the back button and the
 * icon swaps on collapse. subScribeUI creates the view model and calls getData, whose success
 * callback builds the web view first and then the native controls. A RefreshData event runs
 * getData again, and onDestroy releases the web view and unregisters from EventBus.
 */
package cn.solneza.com.version3.major.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import cn.solneza.bizlib.cons.CommenStrings;
import cn.solneza.bizlib.event.RefreshData;
import cn.solneza.bizlib.utils.UmengShareUtils;
import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.R;
import cn.solneza.com.version3.major.MajorViewModel;
import cn.solneza.com.version3.major.detail.behavior.AppBarStateChangeListener;
import cn.solneza.com.version3.pojo.major.MajorInfoBean;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.NestedScrollAgentWebView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import mehdi.sakout.fancybuttons.FancyButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.solrinix.bizlogin.LoginRouter;
import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.utils.StatusBarUtil;
import org.solrinix.simpleview.view.ImmersiveBaseActivity;

@Deprecated
public class MajorDetailWebActivity extends ImmersiveBaseActivity {


    private LinearLayout mButtomBar;
    private FancyButton mCollectFb;
    private FancyButton mJionLesson;
    private LinearLayout toolbar;
    private ImageView backIv;
    private ImageView shareIv;
    AgentWeb mAgentWeb;
    private CollapsingToolbarLayout mCollapsingLayout;
    private AppBarLayout mAppBar;
    private CoordinatorLayout mContainerFl;
    /**
     * Filled from the "mMajorId" intent extra by ARouter.inject in initView, and then sent to the
     * view model by getData.
     */
    @Autowired
    public String mMajorId = "";
    private CoordinatorLayout mRootFl;
    private MajorViewModel majorViewModel;
    /**
     * Main-button labels: BUYMOOC is for logged-in users who have not bought, CONTINUESTUDY for
     * buyers, and LOGIN for logged-out users.
     */
    private static final String BUYMOOC = "立即购买";
    private static final String CONTINUESTUDY = "继续学习";
    private static final String LOGIN = "请登录";

    @Override
    protected boolean getImmersiveStatus() {
        // Makes the status bar immersive as a side effect before reporting true.
        StatusBarUtil.immersive(this, 0, 0);
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.major_detail_web_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Paired with the unregister call in onDestroy; while registered, refreshData receives
        // RefreshData events.
        EventBus.getDefault().register(this);
        // Must run before getData, because getData reads mMajorId.
        ARouter.getInstance().inject(this);
        mRootFl = findViewById(R.id.root_fl);
        mButtomBar = findViewById(R.id.buttom_bar);
        mCollectFb = findViewById(R.id.collect_fb);
        // Kept INVISIBLE rather than GONE, so it still holds its layout space until setUpNativeUi
        // configures it and shows it.
        mCollectFb.setVisibility(View.INVISIBLE);
        mJionLesson = findViewById(R.id.jion_lesson);
        toolbar = findViewById(R.id.toolbar);
        backIv = findViewById(R.id.back_iv);
        shareIv = findViewById(R.id.share_iv);
        mContainerFl = findViewById(R.id.container_fl);
        mCollapsingLayout = findViewById(R.id.collapsingLayout);
        mAppBar = findViewById(R.id.appBar);

    }


    @Override
    protected View getRootView() {
        return toolbar;
    }

    @Override
    protected void initEvent() {


        backIv.setOnClickListener(view -> finish());

        // Expanded header: white icons, and the status bar switches to dark mode over white.
        // Collapsed header: the mipmap icons. The collapsed branch does not change the status bar.
        mAppBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Any state other than EXPANDED or COLLAPSED leaves the icons as they are.
                if (state == State.EXPANDED) {

                    StatusBarUtil.darkMode(MajorDetailWebActivity.this, Color.WHITE, 0);
                    backIv.setImageResource(R.drawable.ic_back_white);
                    shareIv.setImageResource(R.drawable.ic_share_white);

                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    backIv.setImageResource(R.mipmap.btn_back);
                    shareIv.setImageResource(R.mipmap.share_ic);
                }

            }
        });
    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {

        majorViewModel = ViewModelProviders.of(this).get(MajorViewModel.class);
        // Passes each response status from the view model to the base class's checkInStatus.
        majorViewModel.getResponseStatus().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                checkInStatus(integer);
            }
        });

        // First load; later loads come only from refreshData.
        getData();

    }

    /**
     * Runs on the main thread with subscriber priority 5; every RefreshData post reloads the page
     * data.
     */
    @Subscribe(priority = 5, threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshData data) {
        getData();
    }

    private void getData() {

        // Failures are ignored, so the page keeps whatever it showed before.
        majorViewModel.getMajorInfo(mMajorId, new IResponseCallBack<MajorInfoBean>() {
            @Override
            public void onSuccsess(MajorInfoBean bean) {

                // Runs on every successful load, so each refresh reloads the URL and reattaches
                // the native click listeners, replacing the earlier ones.
                setUpNestScrollWebView(bean);
                setUpNativeUi(bean);
            }

            @Override
            public void onFailed(String errorMasge) {

            }
        });
    }

    private void setUpNestScrollWebView(MajorInfoBean majorInfoBean) {

        // The page URL is HomeUrl with detail_h5_url appended, for example "base/" + "major/7"
        // gives "base/major/7". This assumes getData() is non-null.
        String url = CommenStrings.HomeUrl + majorInfoBean.getData().getDetail_h5_url();

        // On a refresh the existing AgentWeb loads the new URL instead of a second web view being
        // added to the container.
        if (mAgentWeb != null) {
            mAgentWeb.getUrlLoader().loadUrl(url);
            return;
        }

        // A NestedScrollAgentWebView passes its scrolling to the CoordinatorLayout, so the
        // collapsing app bar can react to it.
        NestedScrollAgentWebView nestedScrollAgentWebView = new NestedScrollAgentWebView(this);
        CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT);
        // ScrollingViewBehavior places the web view below the AppBarLayout and keeps the two in
        // step as the header collapses.
        layoutParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mContainerFl, layoutParams)
                .useDefaultIndicator()
                .setWebView(nestedScrollAgentWebView)
                .createAgentWeb()
                .ready()
                .go(url);
    }

    private void setUpNativeUi(MajorInfoBean majorInfoBean) {
        // The share icon appears only after data has loaded, so the tap always has a bean to work
        // with.
        shareIv.setVisibility(View.VISIBLE);
        shareIv.setOnClickListener(view -> {

            doShare(majorInfoBean);

        });

        mCollectFb.setIconResource(getResources().getDrawable(R.mipmap.zixun_ic));

        mCollectFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Opens the "/cloud/ac/webview" route with no extras; the major id is not passed.
               ARouter.getInstance().build("/cloud/ac/webview").navigation(MajorDetailWebActivity.this);
            }
        });

        mCollectFb.setVisibility(View.VISIBLE);

        // Login is checked before purchase, so a logged-out user sees the login button whatever
        // is_buy says.
        if (!doLoginCheck()) {
            //未登录
            setUpUnLogin();
            return;
        }

        if (doValidCheck(majorInfoBean)) {
            setUpFinalUi(majorInfoBean);
        } else {
            //未购买
            setUpUnBuy(majorInfoBean);
        }

    }

    /**
     * 分享专业详情
     */
    private void doShare(MajorInfoBean majorInfoBean) {

        // Sharing requires the bean, its data and a cover URL; if any of them is null, the tap
        // does nothing. A null major name is still passed as the title.
        if (majorInfoBean == null) {
            return;
        }

        if (majorInfoBean.getData() == null) {
            return;
        }

        if (majorInfoBean.getData().getMajor_cover() == null) {
            return;
        }

        String title = majorInfoBean.getData().getMajor_name();
        // Turns a null share description into an empty string; otherwise it is converted to a
        // string and trimmed.
        String content = majorInfoBean.getData().getShare_desc() == null ? "" : majorInfoBean.getData().getShare_desc().toString().trim();
        String logoUrl = majorInfoBean.getData().getMajor_cover();
        // The share link is HomeUrl with share_url appended, built the same way as the page URL.
        String webUrl =  CommenStrings.HomeUrl + majorInfoBean.getData().getShare_url();

        UmengShareUtils.doShare(MajorDetailWebActivity.this, title, content, logoUrl, webUrl, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

                ToastUtils.showShort("分享成功");

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                throwable.printStackTrace();
                ToastUtils.showShort( "分享失败");

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

                ToastUtils.showShort("取消分享");

            }
        });
    }

    private void setUpFinalUi(MajorInfoBean majorInfoBean) {

        mJionLesson.setText(CONTINUESTUDY);
        mJionLesson.setBackgroundColor(getResources().getColor(R.color.crA07DBD));

        // With null data the label and colour still change, but no click listener is attached
        // here.
        if (majorInfoBean.getData() == null) {
            return;
        }

        mJionLesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Passes the injected mMajorId, not the id from the bean as setUpUnBuy does.
                goToClass(mMajorId);
            }
        });

    }

    private void setUpUnBuy(MajorInfoBean majorInfoBean) {

        mJionLesson.setText(BUYMOOC);
        mJionLesson.setBackgroundColor(getResources().getColor(R.color.price));

        if (majorInfoBean.getData() == null) {
            return;
        }

        // Copied into a final local so the listener can use it; this is the major_id from the
        // response.
        String majorId = majorInfoBean.getData().getMajor_id();

        mJionLesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                goPay(majorId);

            }
        });
    }

    /**
     * Only is_buy == 1 counts as bought; any other value is treated as not bought. getData() must
     * be non-null here.
     */
    private boolean doValidCheck(MajorInfoBean majorInfoBean) {

        if (majorInfoBean.getData().getIs_buy() == 1) {
            //已购买
            return true;
        } else {
            //未购买
            return false;
        }
    }

    private boolean doLoginCheck() {
        return LoginManager.getInstance().isLogin();
    }

    private void setUpUnLogin() {

        mJionLesson.setText(LOGIN);
        mJionLesson.setBackgroundColor(getResources().getColor(R.color.price));

        mJionLesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LoginRouter.doLogin();

            }
        });

    }

    /**
     * 支付
     */
    private void goPay(String majorId) {
        // A null or empty id makes the tap do nothing.
        if (TextUtils.isEmpty(majorId)) {
            return;
        }
        // Opens the order route with the id as "majorId" and goodsType set to "major".
        ARouter.getInstance().build("/cloud/pay/saveorder").withString("majorId", majorId).withString("goodsType", "major").navigation(this);
    }

    /**
     * 跳转专业学习页面
     */
    private void goToClass(String majorId) {
        // Sends the id under the key "mMajorId", the same key the MajorLearnActivity injector
        // reads.
        ARouter.getInstance().build("/cloud/v4/major/learn").withString("mMajorId", majorId).navigation(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only delegates, so key presses are not passed to the web view first.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // mAgentWeb exists only once a load has succeeded; its lifecycle teardown runs before the
        // activity's own teardown.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
        // Unregisters after super.onDestroy, which balances the registration in initView.
        EventBus.getDefault().unregister(this);
    }
}
