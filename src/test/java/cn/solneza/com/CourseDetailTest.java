/*
 * Exercises the course detail screen for a guest and for two logged-in users, 1001 and 1003. Each
 * test either walks in from the 课程 tab or opens the screen through app.route with a moocId,
 * optionally adding action=prise to land on reviews. Collect counts and reviews are checked by
 * reopening the screen, so the numbers shown are reloaded from the backend. createSurfaces fires
 * surfaceCreated on every SurfaceView. Without it, the trial player would not start under
 * Robolectric.
 */
package cn.solneza.com;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.umeng.socialize.ShareRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.solrinix.bizlogin.check.LoginManager;

import java.util.ArrayList;
import java.util.Arrays;

import cn.solneza.com.mooc.detail.DetailMoocActivity;
import cn.solneza.com.version3.newstudy.StudyActivityV3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Course detail, joining a free course and course reviews; the bottom button for guests, members and others. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class CourseDetailTest {

    /**
     * A fresh driver per test, because JUnit builds a new instance of this class for every test
     * method.
     */
    private final AppDriver app = new AppDriver();

    @Before
    public void start() {
        // The cache is cleared, then isFirstVersion3 is put back. The ShareRecord reset makes
        // ShareRecord.last() in collectUncollectAndShare refer to that test's share only.
        CacheDiskUtils.getInstance().clear();
        CacheDiskUtils.getInstance().put("isFirstVersion3", "true");
        ShareRecord.clear();
    }

    @Test
    public void courseCardOpensDetailWithPriceTabsAndTrialVideoAndGuestMustLogIn() {
        app.launch();
        app.click("课程", "fixed_bottom_navigation_title");
        app.click("Python 数据分析实战");
        assertEquals(DetailMoocActivity.class, app.top().getClass());
        assertTrue(app.texts().containsAll(Arrays.asList("详情", "章节", "评价", "推荐", "读取 CSV 文件")));
        // Only the first price_tv is checked, since the screen may show more than one price view.
        assertEquals(Arrays.asList("￥149.00"), app.texts("price_tv").subList(0, 1));

        // Surfaces are created before 免费试学 is clicked, so the player's callbacks already have a
        // surface when playback begins. The duration 00:10:00 then confirms the trial video
        // loaded.
        createSurfaces(app.top().getWindow().getDecorView());
        app.click("免费试学");
        assertEquals(Arrays.asList("00:10:00"), app.texts("videoDuration"));

        app.click("请登录");
        // The login activity is compared by class name, as a string.
        assertEquals("org.solrinix.bizlogin.newlogin.LoginRegisterActivtiy", app.top().getClass().getName());
    }

    @Test
    public void collectUncollectAndShare() {
        LoginManager.getInstance().cacheUserId("1003");
        app.route("/cloud/mooc/detail", "moocId", "102");
        app.click("收藏");
        // Each toggle is followed by reopening the detail, so the count comes back from the
        // server. The collect click takes it from 410 to 411, and the second click brings it back
        // to 410.
        app.route("/cloud/mooc/detail", "moocId", "102");
        assertEquals(Arrays.asList("411人收藏"), app.texts("collectcount_tv"));
        app.click("收藏");
        app.route("/cloud/mooc/detail", "moocId", "102");
        assertEquals(Arrays.asList("410人收藏"), app.texts("collectcount_tv"));

        app.tap("share_iv");
        assertEquals("Python 数据分析实战", ShareRecord.last().getTitle());
        // The share payload carries the course title and a URL ending in this course's mooc_id.
        assertTrue(ShareRecord.last().getUrl().endsWith("mooc_id=102"));
    }

    @Test
    public void joiningAFreeCourseMakesAMemberAndOpensStudy() {
        LoginManager.getInstance().cacheUserId("1003");
        // Course 101 is free, so the bottom button offers 加入班级. Joining opens StudyActivityV3, and
        // reopening the detail then shows 继续学习 for the new member.
        app.route("/cloud/mooc/detail", "moocId", "101");
        assertEquals(Arrays.asList("免费"), app.texts("price_tv").subList(0, 1));
        app.click("加入班级");
        assertEquals(StudyActivityV3.class, app.top().getClass());

        app.route("/cloud/mooc/detail", "moocId", "101");
        assertTrue(app.texts().contains("继续学习"));
    }

    @Test
    public void nonMemberChapterTapStaysOnDetail() {
        LoginManager.getInstance().cacheUserId("1003");
        // User 1003 has not bought course 102, so the button reads 购买课程, and tapping a chapter
        // must leave DetailMoocActivity on top.
        app.route("/cloud/mooc/detail", "moocId", "102");
        assertTrue(app.texts().contains("购买课程"));
        app.click("读取 CSV 文件");
        assertEquals(DetailMoocActivity.class, app.top().getClass());
    }

    @Test
    public void memberWritesAReviewAndItShowsWithItsScore() {
        LoginManager.getInstance().cacheUserId("1001");
        // action=prise opens the detail on its reviews. The new review must be the first row, with
        // the reviewer's name followed by " | ".
        app.route("/cloud/mooc/detail", "moocId", "101", "action", "prise");
        app.type("content_ed", "很好的入门课");
        app.tap("commit_fb");
        assertEquals("很好的入门课", app.texts("title_tv").get(0));
        assertEquals("小明 | ", app.texts("name_tv").get(0));

        // The cached user id is switched to "out" before reopening. The summary then counts the
        // new review: a 4.7 overall score over 3 reviews.
        LoginManager.getInstance().cacheUserId("out");
        app.route("/cloud/mooc/detail", "moocId", "101", "action", "prise");
        assertEquals(Arrays.asList("综合评分: 4.7"), app.texts("commen_tv"));
        assertEquals(Arrays.asList("(3评价）"), app.texts("other_tv"));
    }

    @Test
    public void nonMemberCannotWriteAReview() {
        LoginManager.getInstance().cacheUserId("1003");
        // For user 1003 on course 102, the review area shows the login-and-join hint and no 提交评价
        // button.
        app.route("/cloud/mooc/detail", "moocId", "102", "action", "prise");
        assertTrue(app.texts().contains("登录并加入学习后可发表评价"));
        assertFalse(app.texts().contains("提交评价"));
    }

    /** The device creates a shown SurfaceView's surface once it is laid out; the host never does. */
    private static void createSurfaces(View v) {
        // The callback list is copied before iterating, so a callback that adds or removes
        // callbacks during surfaceCreated cannot disturb the loop.
        if (v instanceof SurfaceView) {
            SurfaceHolder holder = ((SurfaceView) v).getHolder();
            for (SurfaceHolder.Callback c : new ArrayList<>(Shadows.shadowOf((SurfaceView) v).getFakeSurfaceHolder().getCallbacks())) {
                c.surfaceCreated(holder);
            }
        }
        // The loop recurses depth-first into every child, so SurfaceViews nested at any depth are
        // reached.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            createSurfaces(((ViewGroup) v).getChildAt(i));
        }
    }
}
