/*
 * Drives the major screens by routing to them, tapping and typing, then checks the top activity's
 * simple class name, the shown texts, the last toast, the last recorded share and the data read
 * back through api(). Before routing, each test either caches user 1002 or 1001 with cacheUserId
 * or caches no one, which gives the buyer, non-buyer and guest paths. Most tests open DETAIL or
 * LEARN keyed by mMajorId, and the review refusal uses its own route keyed by majorId.
 */
package cn.solneza.com;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.umeng.socialize.ShareRecord;

import androidx.fragment.app.FragmentActivity;

import cn.solneza.bizlib.web.SimpleWebFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.solrinix.bizlogin.check.LoginManager;

import java.util.Arrays;

import static cn.solneza.com.AppDriver.api;
import static cn.solneza.com.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Major detail, learning a bought major, its reviews and its notices (seed: 1002 bought 302). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class MajorTest {

    private static final String DETAIL = "/cloud/v4/major/detail";
    private static final String LEARN = "/cloud/v4/major/learn";

    private final AppDriver app = new AppDriver();

    @Before
    public void clean() {
        // Clears the disk cache and the share record before every test, so ShareRecord.last() can
        // only return a share made by the current test and no cached data carries over from the
        // previous one.
        CacheDiskUtils.getInstance().clear();
        ShareRecord.clear();
    }

    @Test
    public void buyerSharesTheDetailAndContinuesToTheCourses() {
        LoginManager.getInstance().cacheUserId("1002");
        app.route(DETAIL, "mMajorId", "302");
        app.tap("share_iv");
        // The shared link must end with the detail path and id=302, the same id routed in as
        // mMajorId, so a share built for another major fails here.
        assertTrue(ShareRecord.last().getUrl().endsWith("/wechat/v2/major/detail?downapp=show&id=302"));

        app.click("继续学习");
        // For the buyer, continuing from the detail lands on the learning screen, and both course
        // titles must be among its title_tv rows.
        assertEquals("MajorLearningCollapseActivity", app.top().getClass().getSimpleName());
        assertTrue(app.texts("title_tv").containsAll(Arrays.asList("新能源电池原理", "汽车电子基础")));
    }

    @Test
    public void guestMustLogInAndNonBuyerCanConsultOrBuy() {
        app.route(DETAIL, "mMajorId", "302");
        // No cacheUserId call precedes this route, so the detail is seen as a guest, and its login
        // prompt opens the login screen whose fields are filled by view id name.
        app.click("请登录");
        assertEquals("LoginRegisterActivtiy", app.top().getClass().getSimpleName());
        app.type("phone", "13800000001");
        app.type("pwd_ed", "123456");
        app.tap("login_fb");
        // the login refreshes the detail, which shows one page, not a second one over the first
        assertEquals(1, ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SimpleWebFragment).count());

        // The detail is routed again after login so the consult and buy buttons are read from a
        // fresh screen, and the consult page is finished so the buy click is made on the detail
        // underneath.
        app.route(DETAIL, "mMajorId", "302");
        app.click("咨询");
        assertEquals("WebViewActivity", app.top().getClass().getSimpleName());
        app.top().finish();
        app.click("立即购买");
        assertEquals("SaveMajorOrderActivity", app.top().getClass().getSimpleName());
        // The order screen's price line must include 999.00, the amount shown for major 302.
        assertTrue(app.texts("resultprice").contains("需付款：￥999.00"));
    }

    @Test
    public void lockedCourseStaysShutAndOpenOneOpensWithTheMajor() {
        LoginManager.getInstance().cacheUserId("1002");
        app.route(LEARN, "mMajorId", "302");
        app.click("汽车电子基础");
        // A locked course must not navigate: the toast is matched exactly and the learning screen
        // is still on top afterwards.
        assertEquals("课程暂未开放~", toast());
        assertEquals("MajorLearningCollapseActivity", app.top().getClass().getSimpleName());

        app.click("学习规则");
        assertTrue(app.texts("head_title").contains("学习规则"));
        // The rules page is finished so the next click finds the open course in the list
        // underneath.
        app.top().finish();
        app.click("新能源电池原理");
        assertEquals("DetailMoocActivity", app.top().getClass().getSimpleName());
        // The course screen gets the major through a majorId extra, the same 302 that was routed
        // in as mMajorId.
        assertEquals("302", app.top().getIntent().getStringExtra("majorId"));
        assertTrue(app.texts("title").contains("新能源电池原理"));
    }

    @Test
    public void nonBuyerGetsNoCourses() {
        LoginManager.getInstance().cacheUserId("1001");
        app.route(LEARN, "mMajorId", "302");
        assertTrue(app.texts("title").contains("新能源汽车电池技术"));
        // User 1001 did not buy, so the major title still shows but no progress rows appear.
        assertTrue(app.texts("progress_tv").isEmpty());
    }

    @Test
    public void buyerReviewIsStoredAndListed() {
        LoginManager.getInstance().cacheUserId("1002");
        app.route(LEARN, "mMajorId", "302");
        // On the learning screen collect_fb opens the review form; the review must then be the
        // first title_tv row and also be returned by getcomment, so both the screen and the stored
        // data are checked.
        app.tap("collect_fb");
        app.type("content_ed", "讲得很清楚");
        app.click("提交评价");
        assertEquals("评论成功", toast());
        assertEquals("讲得很清楚", app.texts("title_tv").get(0));
        assertTrue(api("v4/major/getcomment", "major_id=302&page=1&pagesize=10").contains("讲得很清楚"));
    }

    @Test
    public void nonBuyerReviewIsRefused() {
        LoginManager.getInstance().cacheUserId("1001");
        // Routes straight to the review form with a majorId extra, so a non-buyer can reach
        // submit; the refusal toast and the comment's absence from getcomment together show that
        // nothing was stored.
        app.route("/cloud/v4/major/prise", "majorId", "302");
        app.type("content_ed", "还没买");
        app.click("提交评价");
        assertEquals("评论失败 购买微专业后才能评价", toast());
        assertFalse(api("v4/major/getcomment", "major_id=302&page=1&pagesize=10").contains("还没买"));
    }

    @Test
    public void noticesListAndOpen() {
        LoginManager.getInstance().cacheUserId("1002");
        app.route(LEARN, "mMajorId", "302");
        // On the learning screen share_iv opens the notice list, and the titles must appear in
        // exactly this order.
        app.tap("share_iv");
        assertEquals(Arrays.asList("直播答疑安排", "开课通知"), app.texts("title_tv"));
        app.click("查看详情");
        assertTrue(app.texts("content_tv").contains("每周四晚 8 点直播答疑。"));
    }
}
