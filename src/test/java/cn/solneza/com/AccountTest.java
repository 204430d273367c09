/*
 * Exercises the account flows on the running app through AppDriver. Before each test the disk
 * cache is cleared, the "isFirstVersion3" flag is put back, the app is launched and the 个人 tab is
 * opened. Logins fill the phone and password form. Registration and password reset read the SMS
 * code the server last issued for the phone through code(). Results are checked against
 * LoginManager's state and the texts on screen.
 */
package cn.solneza.com;

import com.blankj.utilcode.util.CacheDiskUtils;

import cn.solneza.bizlib.cons.ConstantSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import org.solrinix.bizlogin.check.LoginManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Logging in, registering, resetting the password and the user centre, from the 个人 tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class AccountTest {

    private final AppDriver app = new AppDriver();

    @Before
    public void openLogin() {
        // Clearing first keeps values cached by an earlier test out of this one; the flag is then
        // set again, so every launch sees it.
        CacheDiskUtils.getInstance().clear();
        CacheDiskUtils.getInstance().put("isFirstVersion3", "true");
        app.launch();
        // The id name restricts the click to the bottom navigation's title view, not some other
        // view with the same text.
        app.click("个人", "fixed_bottom_navigation_title");
    }

    @Test
    public void wrongPasswordIsRefusedAndTheRightOneLogsIn() {
        // A wrong password shows the error text and leaves nobody logged in.
        logIn("13800000001", "654321");
        assertTrue(app.texts().contains("账号或密码错误"));
        assertFalse(LoginManager.getInstance().isLogin());

        logIn("13800000001", "123456");
        assertEquals("1001", LoginManager.getInstance().getUserId());
        assertTrue(app.texts("nick_name").contains("小明"));
    }

    @Test
    public void userCentreShowsTheUsersHeaderAndEntries() {
        logIn("13800000001", "123456");
        assertTrue(app.texts("real_name").contains("账号：13800000001"));
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("我的课程", "我的微专业", "我的笔记", "我的问答")));
    }

    @Test
    public void registerNeedsTheSmsCodeThenLogsIn() {
        // The agreement link opens a screen whose "url" extra is the server's register agreement
        // page; finishing it makes top() return the registration form, because top() skips
        // finishing screens.
        app.click("还没账号？去注册");
        app.tap("attention_tv");
        assertEquals(HostCloudApplication.server.baseUrl() + "/wechat/agreement/register", app.top().getIntent().getStringExtra("url"));
        app.top().finish();

        app.type("phone", "13900000009");
        app.tap("sendcode_fb");
        // Types a code sure to be wrong: "111111" if the issued code is "000000", else "000000".
        app.type("code_ed", "000000".equals(code("13900000009")) ? "111111" : "000000");
        app.type("pwd_set_ed", "abc123");
        app.tap("regist_fb");
        assertFalse(LoginManager.getInstance().isLogin());

        app.type("code_ed", code("13900000009"));
        app.tap("regist_fb");
        assertTrue(LoginManager.getInstance().isLogin());
        assertEquals(LoginManager.getInstance().getUserId(), ConstantSet.user.getUser_id());
    }

    @Test
    public void resetPasswordChangesIt() {
        app.click("忘记密码？");
        app.type("phone", "13800000002");
        app.tap("sendcode_fb");
        app.type("code_ed", code("13800000002"));
        app.type("pwd_set_ed", "newpass1");
        app.tap("regist_fb");
        // the app logs in once with the new password
        assertEquals("1002", LoginManager.getInstance().getUserId());
    }

    /**
     * tap() settles the app, so callers can assert right after this returns.
     */
    private void logIn(String account, String password) {
        app.type("phone", account);
        app.type("pwd_ed", password);
        app.tap("login_fb");
    }

    /**
     * Call only after sendcode_fb was tapped for this phone.
     */
    private static String code(String phone) {
        return HostCloudApplication.server.lastSmsCode(phone);
    }
}
