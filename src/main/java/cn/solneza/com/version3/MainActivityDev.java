/*
 * Hosts four bottom tabs: home, micro-major, course list and personal center. Each is a fragment
 * added once to one container and switched by hiding and showing. EventBus events from other
 * screens drive tab switches, the badge count, login, logout and closing. The personal-center tab
 * is gated by a login check through SingleCall, which calls back into call() once LoginValid
 * passes. On resume while logged in, and on a login event, the download directory and cache are
 * keyed to the user id and the download service is started.
 */
package cn.solneza.com.version3;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.solneza.bizlib.cons.CommenStrings;
import cn.solneza.bizlib.router.RouterPath;
import cn.solneza.bizlib.cons.ConstantSet;
import cn.solneza.bizlib.event.ChangeAccountEv;
import cn.solneza.bizlib.event.EventBadgeInfo;
import cn.solneza.bizlib.event.EventCloseMainActivity;
import cn.solneza.bizlib.event.EventLogOut;
import cn.solneza.com.R;
import cn.solneza.com.bean.event.course.AddMoocEv;
import cn.solneza.com.bean.event.home.SelectTabEv;
import org.solrinix.bizlogin.event.LoginEv;
import cn.solneza.com.bean.event.main.JumpAction;
import cn.solneza.com.study.video.DownloadService;
import cn.solneza.com.study.video.util.ConfigUtil;
import cn.solneza.com.version3.cache.CacheDataHelper;
import cn.solneza.com.version3.cache.DownloadController;
import cn.solneza.com.version3.center.CenterFragment;
import cn.solneza.com.version3.event.ChangeHomeTab;
import cn.solneza.com.version3.event.MoreAction;
import cn.solneza.com.version3.home.HomeFg;
import cn.solneza.com.version3.major.MajorListFragment;
import cn.solneza.com.version3.mooc.MoocFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ashokvarma.bottomnavigation.TextBadgeItem;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.bokecc.sdk.mobile.util.DWSdkStorage;
import com.bokecc.sdk.mobile.util.DWStorageUtil;
import com.toptechs.libaction.action.Action;
import com.toptechs.libaction.action.SingleCall;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.solrinix.bizlogin.LoginRouter;
import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.bizlogin.check.LoginValid;
import org.solrinix.bizlogin.event.CancleLogin;
import org.solrinix.simpleview.view.NormalBaseActivity;

public class MainActivityDev extends NormalBaseActivity implements Action {

    BottomNavigationBar navigationBar;
    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction ft;
    HomeFg homeFg;
    CenterFragment centerFg;
    MoocFragment moocListFg;
    MajorListFragment majorFg;
    /**
     * This flag is static, so it is shared by every instance in the process and survives
     * recreation of the activity. Only the 2-second timer in onBackPressed resets it.
     */
    private static boolean mBackKeyPressed;

    /**
     * 根布局
     **/
    private ConstraintLayout mRootCl;

    @Override
    protected void initView(Bundle bundle) {
        setStatusBarColor(getResources().getColor(R.color.crf0f0f7));
        // Registered here and unregistered in onDestroy, so every @Subscribe method below is live
        // only while this activity exists.
        EventBus.getDefault().register(this);
        mRootCl = findViewById(R.id.root_cl);
        navigationBar = findViewById(R.id.bottom_navigation_bar);
    }

    @Override
    protected View getRootView() {
        return mRootCl;
    }

    @Override
    protected void initEvent() {
        navigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // Position 3 (personal center) is not shown directly. It appears only after
                // LoginValid passes and SingleCall invokes call(). lastPos is left unchanged, so
                // CancleLogin can reselect the previous tab.
                if (position == 3) {
                    SingleCall.getInstance().addAction(MainActivityDev.this)
                            .addValid(new LoginValid(MainActivityDev.this))
                            .doCall();
                } else {
                    chooseTabNoMajor(position);
                    lastPos = position;
                }
                // Home and personal center use the crf0f0f7 status-bar colour; the other two tabs
                // use white.
                if (position == 0 || position == 3) {
                    setStatusBarColor(getResources().getColor(R.color.crf0f0f7));
                } else {
                    setStatusBarColor(Color.WHITE);
                }
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });
    }

    @Override
    protected void subScribeUI(Bundle bundle) {
        init();
        // A missing key or any value other than "true" sends the user to the guide screen.
        // Finishing leaves the guide as the only screen, and its button starts the main screen
        // again.
        if (!"true".equals(CacheDiskUtils.getInstance().getString("isFirstVersion3"))) {
            ARouter.getInstance().build(RouterPath.GuidePath).navigation(this);
            finish();
        }
    }

    private void setStatusBarColor(int color) {
        // Window.setStatusBarColor exists only from API 21, so older devices keep the theme's
        // status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setStatusBarColor(color);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_version3;
    }


    /**
     * This is the last selected tab other than index 3. Every assignment skips 3 or uses 0, so a
     * cancelled login always has a visible tab to return to.
     */
    int lastPos;
    BottomNavigationItem homeItem, courseItem, majorItem, userItem;
    TextBadgeItem badgeItem;


    private void init() {
        ConstantSet.examAdress = CommenStrings.EXAM_URL;
        initData();
        initEvent();
        initDWStorage();
    }


    /**
     * Description 初始化数据
     */
    protected void initData() {

        // The intent is implicit, so setPackage limits it to this app's own service. From Android
        // 5.0 a service cannot be started by action alone.
        Intent mServiceIntent = new Intent();
        mServiceIntent.setAction("com.text.service.NetworkStateService");
        mServiceIntent.setPackage(getPackageName());
        startService(mServiceIntent);

        // The badge starts hidden; updataBadgeView shows it when the count is non-zero.
        badgeItem = new TextBadgeItem()
                .setBackgroundColor("#cecede")
                .setTextColor("#000000")
                .hide();

        userItem = new BottomNavigationItem(R.mipmap.centeractive, R.string.TV_PERSONAL);
        homeItem = new BottomNavigationItem(R.mipmap.homeactive, R.string.TV_HOME);
        courseItem = new BottomNavigationItem(R.mipmap.courseactive, R.string.TV_COURSE);
        majorItem = new BottomNavigationItem(R.mipmap.micromajoractive, "微专业");
        homeItem.setInactiveIconResource(R.mipmap.home);
        courseItem.setInactiveIconResource(R.mipmap.course);
        userItem.setInactiveIconResource(R.mipmap.center);
        majorItem.setInactiveIconResource(R.mipmap.micromajor);
        userItem.setBadgeItem(badgeItem);

        // The addItem order fixes the tab indices: 0 home, 1 micro-major, 2 course, 3 personal
        // center. chooseTabNoMajor's switch, the checks against 0 and 3, and the selectTab calls
        // all rely on this order.
        navigationBar
                .setMode(BottomNavigationBar.MODE_FIXED)
                .setInActiveColor(R.color.cr3333)
                .setBarBackgroundColor(R.color.TabBarBGColor)
                .setActiveColor(R.color.major)
                .addItem(homeItem)
                .addItem(majorItem)
                .addItem(courseItem)
                .addItem(userItem)
                .initialise();

        initFragments();
    }

    /**
     * SingleCall runs this action once LoginValid passes, which completes the gated switch to tab
     * 3.
     */
    @Override
    public void call() {
        chooseTabNoMajor(3);
    }


    @Subscribe(priority = 1,threadMode = ThreadMode.MAIN)
    public void CancleLogin(CancleLogin even){
      // Login was abandoned, so the bar returns to the last non-center tab instead of staying on
      // personal center.
      navigationBar.selectTab(lastPos);
    }

    @Subscribe(priority = 1)
    public void switchPage(JumpAction action){
        navigationBar.selectTab(action.getIndex());
        // Index 3 is not recorded because showing that tab still depends on the login check.
        if (action.getIndex() != 3) {
            lastPos =action.getIndex();
        }
    }

    @Subscribe(priority = 1)
    public void switchPage(MoreAction action){
        navigationBar.selectTab(action.getTabIndex());
    }
    /**
     * All four fragments are added once and afterwards only hidden or shown. Switching tabs
     * therefore keeps each fragment instance and its state instead of recreating it.
     */
    private void initFragments() {
        homeFg = new HomeFg();
        moocListFg = new MoocFragment();
        majorFg = new MajorListFragment();
        centerFg = new CenterFragment();

        // commitAllowingStateLoss does not throw if this runs after the state was saved, but the
        // transaction may then be missing after a restore.
        ft = fm.beginTransaction();
        ft.add(R.id.container, homeFg)
                .add(R.id.container, majorFg)
                .add(R.id.container, moocListFg)
                .add(R.id.container, centerFg)
                .hide(moocListFg)
                .hide(majorFg)
                .hide(centerFg)
                .show(homeFg).commitAllowingStateLoss();
        lastPos = 0;
    }

    private void chooseTabNoMajor(int index) {
        // 开启一个Fragment事务
        ft = fm.beginTransaction();
        // An index outside 0–3 leaves the transaction empty, so nothing changes on screen.
        switch (index) {
            case 0:
                ft.hide(majorFg).hide(moocListFg).hide(centerFg).show(homeFg);
                break;
            case 1:
                ft.hide(homeFg).hide(centerFg).hide(moocListFg).show(majorFg);
                break;
            case 2:
                ft.hide(homeFg).hide(majorFg).hide(centerFg).show(moocListFg);
                break;
            case 3:
                ft.hide(majorFg).hide(moocListFg).hide(homeFg).show(centerFg);
                break;
        }
        ft.commitAllowingStateLoss();
    }

    private void initDWStorage() {
        // Gives the video SDK a key–value store backed by the "mystorage" SharedPreferences file,
        // opened with mode 0 (MODE_PRIVATE). get returns an empty string for a missing key, and
        // put writes asynchronously with apply.
        DWStorageUtil.setDWSdkStorage(new DWSdkStorage() {
            private SharedPreferences sp = getApplicationContext().getSharedPreferences("mystorage", 0);

            @Override
            public void put(String key, String value) {
                SharedPreferences.Editor edit = sp.edit();
                edit.putString(key, value);
                edit.apply();
            }

            @Override
            public String get(String key) {
                return sp.getString(key, "");
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Download progress is saved before teardown, the same step taken on a double-back exit.
        CacheDataHelper.saveDownloadData();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(priority = 1)
    public void onLoginSuccess(LoginEv ev) {
        // The download directory and cache are keyed by the logged-in user id, so each account
        // keeps separate downloads. The same steps run in onResume.
        ConfigUtil.DOWNLOAD_DIR = LoginManager.getInstance().getUserId();
        CacheDataHelper.init(LoginManager.getInstance().getUserId());
        DownloadController.init();
        startService(new Intent(this, DownloadService.class));
    }

    @Subscribe(priority = 1)
    public void closeMainActivity(EventCloseMainActivity activity) {
        // The activity finishes only when the event's tag is "close", in any letter case.
        if (activity.getTag().equalsIgnoreCase("close")) {
            finish();
        }
    }

    @Subscribe(priority = 2,threadMode = ThreadMode.MAIN)
    public void updataBadgeView(EventBadgeInfo info) {
        // A sum of zero hides the badge; for example, a sum of 3 shows the text "3".
        if (info.getSum() == 0) {
            badgeItem.hide();
        } else {
            badgeItem.setText(info.getSum() + "");
            badgeItem.show();
        }
        userItem.setBadgeItem(badgeItem);
    }

    /**
     * Resets to the home tab and clears the cached user, storing "out" as the user id. It then
     * relaunches this activity with NEW_TASK | CLEAR_TASK, which replaces the whole existing task
     * with a fresh instance.
     */
    @Subscribe(priority = 5,threadMode = ThreadMode.MAIN)
    public void logOut(EventLogOut ev) {
        chooseTabNoMajor(0);
        navigationBar.selectTab(0);
        lastPos = 0;
        ConstantSet.user = null;
        LoginManager.getInstance().cacheUserId("out");
        startActivity(new Intent(this, MainActivityDev.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /*变更账号*/
    @Subscribe(priority = 4,threadMode = ThreadMode.MAIN)
    public void changeAccount(ChangeAccountEv ev) {
        // Changing account is a full logout, including the relaunch into a fresh task, followed by
        // the login flow.
        logOut(new EventLogOut());
        LoginRouter.doLogin();
    }


    /**
     * 跳转到添加学习内容
     */
    @Subscribe(priority = 5)
    public void onSelectedTab(SelectTabEv ev) {
        // Switches to the course tab, then posts AddMoocEv so the course list can open its
        // add-content flow.
        navigationBar.selectTab(2);
        EventBus.getDefault().post(new AddMoocEv());
    }

    /**
     * 跳转到微专业
     */
    @Subscribe(priority = 6)
    public void onSelectMajor(ChangeHomeTab tab) {
        navigationBar.selectTab(1);
    }

    @Override
    public void onBackPressed() {
        // Double-back exit: the first press shows a toast and sets the flag for 2000 ms on a new
        // Timer thread. A second press inside that window saves download data, finishes and ends
        // the process with System.exit(0).
        if (!mBackKeyPressed) {
            Toast.makeText(MainActivityDev.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            mBackKeyPressed = true;
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    mBackKeyPressed = false;
                }
            }, 2000);//如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务
        } else {
            CacheDataHelper.saveDownloadData();
            finish();
            System.exit(0);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (LoginManager.getInstance().isLogin()) {
            ConfigUtil.DOWNLOAD_DIR = LoginManager.getInstance().getUserId();
            CacheDataHelper.init(LoginManager.getInstance().getUserId());
            DownloadController.init();
            Intent intent =  new Intent(this, DownloadService.class);
            // From Android 8.0 (O) the download service is started with startForegroundService;
            // earlier versions use startService.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
