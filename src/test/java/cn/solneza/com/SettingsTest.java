/*
 * Drives the app from a logged-in user centre into its settings screen, then checks logging out,
 * switching account, the wifi-only switch, cache clearing and the about, messages, password and
 * upgrade entries. Every test starts from openUserCentreLoggedIn, which empties the disk cache,
 * marks the guide as seen, launches, logs user 1001 in and opens the 个人 tab. Tests then click by
 * visible text through the shared AppDriver. They check the top activity, the login state, cached
 * keys or the latest toast.
 */
package cn.solneza.com;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.blankj.utilcode.util.CacheDiskUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.bizlogin.event.LoginEv;

import java.io.File;
import java.io.FileOutputStream;

import cn.solneza.bizlib.cons.CommenStrings;
import cn.solneza.com.version3.MainActivityDev;

import static cn.solneza.com.AppDriver.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Logging out, switching account and the settings, from the user centre's 设置 entry. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class SettingsTest {

    /**
     * Compared by class name rather than a class literal; both logout's later tab tap and switch
     * account end on this screen.
     */
    private static final String LOGIN = "org.solrinix.bizlogin.newlogin.LoginRegisterActivtiy";

    private final AppDriver app = new AppDriver();

    @Before
    public void openUserCentreLoggedIn() {
        // Clearing first keeps keys such as "wifi" from one test out of the next; the
        // "isFirstVersion3" flag, which StartTest shows the guide stores, lets launch go past the
        // guide.
        CacheDiskUtils.getInstance().clear();
        CacheDiskUtils.getInstance().put("isFirstVersion3", "true");
        app.launch();
        // The id is cached before LoginEv is posted, so whatever handles the event already finds
        // user 1001 logged in.
        LoginManager.getInstance().cacheUserId("1001");
        EventBus.getDefault().post(new LoginEv());
        // The second argument restricts the match to the bottom navigation's title among the views
        // showing 个人.
        app.click("个人", "fixed_bottom_navigation_title");
    }

    @Test
    public void logoutReturnsToTheMainScreenLoggedOut() {
        app.click("设置");
        app.click("退出登录");
        assertTrue(app.top() instanceof MainActivityDev);
        assertFalse(LoginManager.getInstance().isLogin());
        // Once logged out, the same tab opens login instead of the user centre.
        app.click("个人", "fixed_bottom_navigation_title");
        assertEquals(LOGIN, app.top().getClass().getName());
    }

    @Test
    public void switchAccountOnlyOpensLogin() {
        app.click("设置");
        app.click("切换账号");
        assertEquals(LOGIN, app.top().getClass().getName());
        // The cached id 1001 is left as it was: switching only shows the login screen.
        assertEquals("1001", LoginManager.getInstance().getUserId());
    }

    @Test
    public void wifiSwitchIsStoredAndClearCacheEmptiesTheImageCache() throws Exception {
        // A 2048-byte file in this directory makes the settings screen report 2.00KB (2048 / 1024
        // = 2).
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "img.0"))) {
            out.write(new byte[2048]);
        }
        app.click("设置");
        // With the cache emptied in setup, opening settings stores the switch's off value "0".
        assertEquals("0", CacheDiskUtils.getInstance().getString("wifi"));
        // The switch is driven by a down/up touch pair through touch() rather than a click call.
        touch(app.top().findViewById(R.id.switch_button));
        assertEquals("1", CacheDiskUtils.getInstance().getString("wifi"));

        assertEquals("2.00KB", app.texts("cache_text").get(0));
        app.click("清除缓存");
        app.click("确认清除");
        assertEquals("0.00KB", app.texts("cache_text").get(0));
        // Clearing empties the directory itself, not only the shown size.
        assertEquals(0, cache.list().length);
    }

    @Test
    public void entriesOpenAboutMessagesPasswordAndCheckForUpgrade() {
        app.click("设置");
        app.click("关于我们");
        // The about page's WebView is found in the decor view, and its shadow gives the last URL
        // it loaded.
        WebView web = find(app.top().getWindow().getDecorView(), WebView.class);
        assertEquals(CommenStrings.ABOUT_URL, Shadows.shadowOf(web).getLastLoadedUrl());
        // Each sub-screen is finished so that the next click lands on the settings screen again.
        app.top().finish();
        app.click("消息通知");
        assertTrue(app.texts("title_tv").contains("系统通知"));
        app.top().finish();
        app.click("修改密码");
        assertEquals("org.solrinix.bizlogin.newlogin.ResetPwdActivity", app.top().getClass().getName());
        app.top().finish();
        app.click("检查新版本");
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Sends one down and one up event with the same timestamp at the view's centre, then settles
     * so the handlers' work runs; for a 200×60 view both land at (100, 30).
     */
    private void touch(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        app.settle();
    }
}
