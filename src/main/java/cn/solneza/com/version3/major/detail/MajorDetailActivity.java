/*
 * Shows a major's detail page: an ARouter route opens it with a major id, and the activity loads
 * the major's info through MajorViewModel. It then hosts the returned H5 page in a web fragment
 * and fills the native controls around it. Scrolling in the web fragment drives the back and share
 * icon colours, the status-bar mode and which view carries the status-bar padding. The bottom
 * button's label, colour and target depend on login first and purchase state second, and a
 * RefreshData event on EventBus reloads everything. Key presses go to the web fragment before the
 * activity.
 */
package cn.solneza.com.version3.major.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import cn.solneza.bizlib.cons.CommenStrings;
import cn.solneza.bizlib.event.RefreshData;
import cn.solneza.bizlib.utils.UmengShareUtils;
import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.bizlib.web.SimpleWebFragment;
import cn.solneza.com.R;
import cn.solneza.com.version3.major.MajorViewModel;
import cn.solneza.com.version3.pojo.major.MajorInfoBean;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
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

@Route(path = "/cloud/v4/major/detail")
public class MajorDetailActivity extends ImmersiveBaseActivity {


    /**
     * Labels for the bottom button's three states: bought, not bought, and logged out.
     */
    private static final String CONTINUESTUDY = "继续学习";
    private static final String BUYMOOC = "立即购买";
    private static final String LOGIN = "请登录";
    /**
     * True while the status-bar padding sits on the root layout instead of the toolbar; it makes
     * doAnimator run only when the state flips, not on every scroll event.
     */
    private boolean isHovering = false;

    SimpleWebFragment simpleWebFragment;
    private MajorViewModel majorViewModel;

    private FrameLayout mContainerFl;
    private ConstraintLayout mRootFl;
    private LinearLayout mButtomBar;
    private FancyButton mCollectFb;
    private FancyButton mJionLesson;
    private LinearLayout toolbar;
    private ImageView backIv;
    private ImageView shareIv;


    /**
     * Filled from the intent extra of the same name by ARouter's inject in initView; getData sends
     * it as is, so it must be injected first.
     */
    @Autowired
    public String mMajorId = "";

    @Override
    protected boolean getImmersiveStatus() {
        StatusBarUtil.immersive(this, 0x00000000, 0.0f);
        return true;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.major_detail_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registration pairs with the unregister in onDestroy, and the activity stays subscribed
        // for RefreshData until then.
        EventBus.getDefault().register(this);
        ARouter.getInstance().inject(this);
        mContainerFl = findViewById(R.id.container_fl);
        mRootFl = findViewById(R.id.root_fl);
        mButtomBar = findViewById(R.id.buttom_bar);
        mCollectFb = findViewById(R.id.collect_fb);
        // The consult button stays hidden until setUpNativeUi shows it after a successful load.
        mCollectFb.setVisibility(View.INVISIBLE);
        mJionLesson = findViewById(R.id.jion_lesson);
        toolbar = findViewById(R.id.toolbar);
        backIv = findViewById(R.id.back_iv);
        shareIv = findViewById(R.id.share_iv);
    }

    @Override
    protected View getRootView() {
        return toolbar;
    }

    @Override
    protected void initEvent() {
        backIv.setOnClickListener(view -> finish());
    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        majorViewModel = ViewModelProviders.of(this).get(MajorViewModel.class);
        // Every status value the view model posts is handed to checkInStatus while this activity
        // is at least started.
        majorViewModel.getResponseStatus().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                checkInStatus(integer);
            }
        });
        getData();
    }

    /**
     * Runs on the main thread and, among RefreshData subscribers in the same thread mode, ahead of
     * lower priorities; each event repeats the full load and replaces the web fragment.
     */
    @Subscribe(priority = 5, threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshData refreshData) {
        getData();
    }

    private void getData() {
        // Failures are ignored, so a failed load leaves the previous page in place, or an empty
        // container on the first load, with no message.
        majorViewModel.getMajorInfo(mMajorId, new IResponseCallBack<MajorInfoBean>() {
            @Override
            public void onSuccsess(MajorInfoBean majorInfoBean) {
                setUpWebView(majorInfoBean);
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    /**
     * Each call creates a new web fragment and puts it in container_fl. Successive refreshes replace
     * the old instance rather than adding another one.
     */
    private void setUpWebView(MajorInfoBean majorInfoBean) {
        // The detail URL is relative and is joined to CommenStrings.HomeUrl; the same prefix is
        // used for the share link.
        String url = CommenStrings.HomeUrl + majorInfoBean.getData().getDetail_h5_url();
        Bundle mbundle = new Bundle();
        mbundle.putString("url", url);
        simpleWebFragment = SimpleWebFragment.newInstance(mbundle);
        simpleWebFragment.setOnScrollChangeListener(new SimpleWebFragment.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(float alpha) {

                // Only alphas up to 240 act. At exactly 0 the page is at the top, so the icons
                // switch to the white set over the white-mode status bar; other values in range
                // just reapply the status-bar mode.
                if (alpha <= 240) {
                    /**
                     * 已经到顶了
                     */
                    if (alpha == 0) {
                        StatusBarUtil.darkMode(MajorDetailActivity.this, Color.WHITE, 0);
                        backIv.setImageResource(R.drawable.ic_back_white);
                        shareIv.setImageResource(R.drawable.ic_share_white);
                    } else {
                        StatusBarUtil.darkMode(MajorDetailActivity.this, Color.WHITE, 0f);
                    }
                }

            }


            @Override
            public void onScrollChanged(int calculateContentHeight, int webViewDisplayHeight, int scrollY,
                                        int verticalScrollRange, float webViewContentHeight,
                                        float webViewDisplayHeightSp, int density) {
                // When the displayed height exceeds the vertical scroll range, the dark icon set
                // is shown and the density argument is compared with 258dp in pixels. A difference
                // over 2 starts hovering, and in the other branch a difference under 2 ends it, so
                // a difference of exactly 2 changes nothing. For example, on a 3x screen 258dp is
                // 774px, so 800 gives 26 and starts hovering.
                if (webViewDisplayHeight > verticalScrollRange) {
                    backIv.setImageResource(R.mipmap.btn_back);
                    shareIv.setImageResource(R.mipmap.share_ic);
                    if ((density - SizeUtils.dp2px(258)) > 2) {
                        if (!isHovering) {
                            isHovering = true;
                            doAnimator(isHovering);
                        }
                    }
                } else {
                    if (((density - SizeUtils.dp2px(258)) < 2)) {
                        if (isHovering) {
                            isHovering = false;
                            doAnimator(isHovering);
                        }
                    }

                }
            }

            @Override
            public void onPageEnd(int webViewContentHeight, int webViewDisplayHeight, int webViewContentHeightSp,
                                  int webViewDisplayHeightSp, float webViewScale, float webViewDisplayDensity) {

            }

            @Override
            public void onPageTop(int clamp, int top, int oldTop, int bottom, float alpha, float statusHeight) {
            }
        });
        // The allowing-state-loss commit avoids an IllegalStateException when the network callback
        // lands after onSaveInstanceState. The trade-off is that the replace may be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.container_fl, simpleWebFragment).commitAllowingStateLoss();
        setUpNativeUi(majorInfoBean);
    }

    private void doAnimator(boolean isHovering) {
        if (isHovering) {
            // Moves the status-bar padding onto the root layout and removes it from the toolbar;
            // the else branch undoes this, so the two calls must stay paired to avoid doubled or
            // missing padding.
            StatusBarUtil.setPaddingSmart(this, mRootFl);
            StatusBarUtil.reducePaddingSmart(this, toolbar);
        } else {
            StatusBarUtil.reducePaddingSmart(this, mRootFl);
            StatusBarUtil.setPaddingSmart(this, toolbar);
        }
    }

    private void setUpToolBarStatus(float alpha) {
        toolbar.setBackgroundColor(changeAlpha(Color.WHITE, Math.abs(alpha)));
    }

    /**
     * Keeps the colour's RGB and scales only its alpha channel by fraction, truncating: white with
     * fraction 0.5 gives alpha 127 (255 × 0.5 = 127.5).
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    private void setUpNativeUi(MajorInfoBean majorInfoBean) {
        // The share and consult clicks are wired only once data arrives, so before the first
        // successful load they do nothing.
        shareIv.setVisibility(View.VISIBLE);
        shareIv.setOnClickListener(view -> {
            doShare(majorInfoBean);
        });
        mCollectFb.setIconResource(getResources().getDrawable(R.mipmap.zixun_ic));
        mCollectFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/cloud/ac/webview").navigation(MajorDetailActivity.this);
            }
        });
        mCollectFb.setVisibility(View.VISIBLE);
        // Login is checked before purchase, so a logged-out user sees the login button even for a
        // bought major; doValidCheck treats only is_buy equal to 1 as bought.
        if (!doLoginCheck()) {
            setUpUnLogin();
            return;
        }
        if (!doValidCheck(majorInfoBean)) {
            setUpUnBuy(majorInfoBean);
        } else {
            setUpFinalUi(majorInfoBean);
        }
    }

    private void doShare(MajorInfoBean majorInfoBean) {
        // Sharing needs the bean, its data and a cover image, and without any of them the click
        // does nothing. A null share description becomes an empty string; otherwise its text is
        // trimmed.
        if (null == majorInfoBean || null == majorInfoBean.getData() || null == majorInfoBean.getData().getMajor_cover()) {
            return;
        }
        UmengShareUtils.doShare(this, majorInfoBean.getData().getMajor_name(),
                null == majorInfoBean.getData().getShare_desc() ? "" : majorInfoBean.getData().getShare_desc().toString().trim(),
                majorInfoBean.getData().getMajor_cover(), CommenStrings.HomeUrl + majorInfoBean.getData().getShare_url(), new UMShareListener() {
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
                        ToastUtils.showShort("分享失败");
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
        if (null == majorInfoBean.getData()) {
            return;
        }
        mJionLesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The learn page gets mMajorId from the intent, while setUpUnBuy pays with the
                // major_id from the response.
                goToClass(mMajorId);
            }
        });
    }

    private void setUpUnBuy(MajorInfoBean majorInfoBean) {
        mJionLesson.setText(BUYMOOC);
        mJionLesson.setBackgroundColor(getResources().getColor(R.color.price));
        if (null == majorInfoBean.getData()) {
            return;
        }
        String majorId = majorInfoBean.getData().getMajor_id();
        mJionLesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // goPay ignores an empty id, so a response without major_id leaves the buy button
                // inert.
                goPay(majorId);
            }
        });
    }


    private boolean doValidCheck(MajorInfoBean majorInfoBean) {
        return majorInfoBean.getData().getIs_buy() == 1;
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

    private void goPay(String majorId) {
        if (TextUtils.isEmpty(majorId)) {
            return;
        }
        // Orders are created with goods type "major" and the id under the key "majorId".
        ARouter.getInstance().build("/cloud/pay/saveorder").withString("majorId", majorId).withString("goodsType", "major").navigation(this);
    }

    private void goToClass(String majorId) {
        // The learn route receives the id under the same "mMajorId" key this activity reads.
        ARouter.getInstance().build("/cloud/v4/major/learn").withString("mMajorId", majorId).navigation(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The web fragment gets the key first. Only when it reports the key unhandled, or before
        // any fragment exists, does the activity's default handling run; a handled key returns
        // true and is consumed.
        if (null != simpleWebFragment) {
            boolean isHandle = simpleWebFragment.onFragmentKeyDown(keyCode, event);
            if (isHandle) {
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here ends the EventBus subscription started in initView, so no refresh
        // reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
