/*
 * Shows a major's learning page: it loads learn data for mMajorId, embeds a SimpleWebFragment with
 * the returned H5 link, and configures a native bottom bar. The top-right icon opens an attention
 * page, the side button opens comments, and the main button either asks the user to log in or
 * opens the course detail for the returned mooc id. getData runs from subScribeUI and again from
 * onLoadRetry. The back key and other keys go to the fragment first.
 */
package cn.solneza.com.version3.major.detail;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import cn.solneza.bizlib.cons.CommenStrings;
import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.bizlib.web.SimpleWebFragment;
import cn.solneza.com.R;
import cn.solneza.com.version3.major.MajorViewModel;
import cn.solneza.com.version3.pojo.major.MajorLearnData;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.bizlogin.LoginRouter;
import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.utils.StatusBarUtil;
import org.solrinix.simpleview.view.ImmersiveBaseActivity;

/**
 * 专业方向课页面
 */

@Deprecated
public class MajorLearnActivity extends ImmersiveBaseActivity {


    private FrameLayout mContainerFl;
    private ConstraintLayout mRootFl;
    private LinearLayout mButtomBar;
    private FancyButton mCollectFb;
    private FancyButton mJionLesson;
    private LinearLayout toolbar;
    private ImageView backIv;
    private ImageView shareIv;
    /**
     * Filled from the "mMajorId" intent extra by ARouter.inject in initView; it is sent to the
     * view model and to every route opened here.
     */
    @Autowired
    public String mMajorId = "";
    private MajorViewModel majorViewModel;
    private static final String CONTINUESTUDY = "继续学习";
    private static final String LOGIN = "登录";
    /**
     * Stays null until a load returns non-null data; onKeyDown checks it before forwarding keys.
     */
    SimpleWebFragment simpleWebFragment;

    @Override
    protected boolean getImmersiveStatus() {
        StatusBarUtil.immersive(this, 0, 0);
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.major_detail_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        ARouter.getInstance().inject(this);
        mContainerFl = findViewById(R.id.container_fl);
        mRootFl = findViewById(R.id.root_fl);
        mButtomBar = findViewById(R.id.buttom_bar);
        mCollectFb = findViewById(R.id.collect_fb);
        mCollectFb.setVisibility(View.INVISIBLE);
        mJionLesson = findViewById(R.id.jion_lesson);
        // Both bottom buttons stay hidden until setUpNativeUi or setUpUnLogin shows them.
        mJionLesson.setVisibility(View.INVISIBLE);
        toolbar = findViewById(R.id.toolbar);
        backIv = findViewById(R.id.back_iv);
        shareIv = findViewById(R.id.share_iv);

        // The share slot shows an attention icon instead, to match what doShare opens.
        shareIv.setImageResource(R.drawable.ic_attention);

    }

    @Override
    protected View getRootView() {
        return toolbar;
    }

    @Override
    protected void initEvent() {


        backIv.setOnClickListener(view -> finish());
        // An empty listener, so taps do nothing until setUpNativeUi replaces it once data arrives.
        shareIv.setOnClickListener(view -> {
        });

    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {

        majorViewModel = ViewModelProviders.of(this).get(MajorViewModel.class);
        majorViewModel.getResponseStatus().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                checkInStatus(integer);
            }
        });

        getData();

    }

    @Override
    protected void onLoadRetry() {
        // A retry repeats the same request for mMajorId.
        getData();
    }

    private void getData() {
        // Shows the loading view before the request; failures are ignored in onFailed.
        showLoading();
        majorViewModel.getMajorLearnData(mMajorId, new IResponseCallBack<MajorLearnData>() {
            @Override
            public void onSuccsess(MajorLearnData data) {

                setUpWebView(data);

            }

            @Override
            public void onFailed(String errorMasge) {

            }
        });

    }

    private void setUpWebView(MajorLearnData data) {

        // With null data no fragment is added, but the native controls are still set up.
        if (data.getData() != null) {
            String url = CommenStrings.HomeUrl + data.getData().getH5_link();

            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            simpleWebFragment = SimpleWebFragment.newInstance(bundle);
            // commitAllowingStateLoss lets the commit go through even if the response arrives
            // after the state has been saved. Each successful load adds another fragment, and
            // simpleWebFragment points to the newest one.
            getSupportFragmentManager().beginTransaction().add(R.id.container_fl, simpleWebFragment).commitAllowingStateLoss();
        }

        setUpNativeUi(data);

    }

    private void setUpNativeUi(MajorLearnData majorInfoBean) {

        shareIv.setVisibility(View.VISIBLE);
        shareIv.setOnClickListener(view -> {

            doShare(majorInfoBean);

        });

        mCollectFb.setIconResource(getResources().getDrawable(R.drawable.ic_prise));
        mCollectFb.setText("评论");

        mCollectFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the comments route with mMajorId as "majorId".
                ARouter.getInstance().build("/cloud/v4/major/prise").withString("majorId",mMajorId).navigation(MajorLearnActivity.this);

            }
        });

        // When logged out, the comments button stays invisible and only the login button shows.
        if (!doLoginCheck()) {
            //未登录
            setUpUnLogin();
            return;
        }

        mCollectFb.setVisibility(View.VISIBLE);

        setUpFinalUi(majorInfoBean);

    }

    /**
     * 跳转关注页面
     */
    private void doShare(MajorLearnData data) {

        // The data argument is unused; this opens the attention route with mMajorId.
        ARouter.getInstance().build("/cloud/v4/major/attention").withString("majorId",mMajorId).navigation(this);

    }

    private void setUpFinalUi(MajorLearnData majorInfoBean) {

        mJionLesson.setText(CONTINUESTUDY);
        mJionLesson.setBackgroundColor(getResources().getColor(R.color.crA07DBD));

        mJionLesson.setVisibility(View.VISIBLE);

        // With null data the button is still shown and labelled, but it has no listener.
        if (majorInfoBean.getData() == null) {
            return;
        }

        // The mooc id comes from the response; goToClass sends it together with mMajorId.
        String moocId = majorInfoBean.getData().getMooc_id();
        mJionLesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                goToClass(moocId);
            }
        });

    }

    private boolean doLoginCheck() {
        return LoginManager.getInstance().isLogin();
    }

    private void setUpUnLogin() {

        mJionLesson.setText(LOGIN);
        mJionLesson.setBackgroundColor(getResources().getColor(R.color.price));
        mJionLesson.setVisibility(View.VISIBLE);

        mJionLesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LoginRouter.doLogin();

            }
        });

    }

    /**
     * 跳转课程详情
     */
    private void goToClass(String moocId) {
        ARouter.getInstance().build("/cloud/mooc/detail").withString("majorId", mMajorId).withString("moocId", moocId).navigation(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment gets the key first; only if it does not consume the key does the activity's
        // default handling run, such as finishing on back.
        if (simpleWebFragment != null) {
            return simpleWebFragment.onFragmentKeyDown(keyCode, event)
                    || super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // Only delegates; no web cleanup is done here.
        super.onDestroy();
    }
}
