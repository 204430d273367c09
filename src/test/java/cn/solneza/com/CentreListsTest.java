/*
 * Drives the user centre's lists through AppDriver, starting from the 个人 tab, and checks both the
 * screens and the backend's answers. centreOf caches a user id before launching, so each test
 * picks its seeded user: 1001 or 1002. UI steps such as click, tap and type are followed either by
 * reads of the screen through texts, toast and top, or by direct backend queries through api.
 * Those queries confirm that edits, deletions and settings really reached the server. The view
 * helper finds views by resource id name in whichever activity is on top.
 */
package cn.solneza.com;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.umeng.socialize.ShareRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.solrinix.bizlogin.check.LoginManager;

import java.util.Arrays;

import cn.solneza.com.center.notify.NotifySettingActivity;

import static cn.solneza.com.AppDriver.api;
import static cn.solneza.com.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The user centre's lists, from the 个人 tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class CentreListsTest {

    /**
     * Each test gets its own driver, since JUnit creates a new instance of the class for every
     * test method.
     */
    private final AppDriver app = new AppDriver();

    @Before
    public void guideSeen() {
        // Clearing the disk cache first keeps cached data from an earlier test out of this one.
        // The isFirstVersion3 entry is written after the clear, so it is present for every launch.
        CacheDiskUtils.getInstance().clear();
        CacheDiskUtils.getInstance().put("isFirstVersion3", "true");
        // Resetting ShareRecord means ShareRecord.last() can only return a share made during the
        // current test.
        ShareRecord.clear();
    }

    /**
     * The user id must be cached before launch, because the 个人 tab is opened straight afterwards
     * and its lists are fetched for that user.
     */
    private void centreOf(String userId) {
        LoginManager.getInstance().cacheUserId(userId);
        app.launch();
        app.click("个人", "fixed_bottom_navigation_title");
    }

    @Test
    public void myCoursesListJoinedAndCollectedAndOpenDetail() {
        centreOf("1001");
        app.click("我的课程");
        // Both progress labels are compared as an ordered list, so a change in row order fails
        // this check just as a wrong percentage would.
        assertEquals(Arrays.asList("进度:62.0%", "进度:0.0%"), app.texts("progress_tv"));
        assertTrue(app.texts("title").contains("新能源电池原理"));
        app.click("Java 编程入门");
        assertEquals("DetailMoocActivity", app.top().getClass().getSimpleName());
        assertTrue(app.texts("title").contains("Java 编程入门"));
    }

    @Test
    public void myMajorsOpenTheLearningPage() {
        centreOf("1002");
        app.click("我的微专业");
        app.click("新能源汽车电池技术");
        assertEquals("MajorLearningCollapseActivity", app.top().getClass().getSimpleName());
    }

    @Test
    public void ownNoteIsEditedThenDeleted() {
        centreOf("1001");
        app.click("我的笔记");
        app.click("Java 入门 常开班");
        app.tap("action1_icon");
        app.type("note_ed", "改过的笔记");
        ((TextView) view("note_ed")).onEditorAction(EditorInfo.IME_ACTION_DONE);
        app.settle();
        assertEquals("提交成功", toast());
        // The server's list of user 1001's own notes (note_type=my) must now hold the edited text,
        // not only the screen.
        assertTrue(api("ucenter/mynote", "user_id=1001&note_type=my").contains("改过的笔记"));

        app.click("Java 入门 常开班");
        app.click("删除");
        assertEquals("删除成功", toast());
        // After deletion, the note id 8701 must be gone from the same server list.
        assertFalse(api("ucenter/mynote", "user_id=1001&note_type=my").contains("8701"));
    }

    @Test
    public void collectedNoteIsUncollected() {
        centreOf("1002");
        app.click("我的笔记");
        app.click("收藏的笔记");
        app.click("Java 入门 常开班");
        app.tap("action1_icon");
        // Tapping action1_icon on a collected note uncollects it. The list then empties to its
        // 暂无数据 placeholder, and the server's like list for user 1002 loses note 8701.
        assertEquals("取消收藏", toast());
        assertTrue(app.texts().contains("暂无数据"));
        assertFalse(api("ucenter/mynote", "user_id=1002&note_type=like").contains("8701"));
    }

    @Test
    public void myQuestionShowsItsReplies() {
        centreOf("1002");
        app.click("我的问答");
        app.tap("iv");
        app.click("IDE 推荐用哪个？");
        assertTrue(app.texts("content_tv").contains("推荐 IntelliJ IDEA 社区版。"));
    }

    @Test
    public void myCertificatesAreListed() {
        centreOf("1002");
        app.click("我的证书");
        assertEquals(Arrays.asList("新能源汽车电池技术 结业证书"), app.texts("title_tv"));
    }

    @Test
    public void switchedOffNoticeTypeIsSavedAndLeavesTheList() {
        centreOf("1001");
        // The notice list is opened from notify_iv, and a seeded notice must show before the
        // settings are opened through action_iv.
        app.tap("notify_iv");
        assertTrue(app.texts("content_tv").contains("平台将于周日凌晨维护 2 小时。"));
        app.tap("action_iv");
        View sw = view("switch_button"); // the first switch: 平台公告
        // A real down/up pair is dispatched at the switch's centre, 50 ms apart, rather than
        // calling performClick. This reaches the switch through its touch handling.
        long t = SystemClock.uptimeMillis();
        sw.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, sw.getWidth() / 2f, sw.getHeight() / 2f, 0));
        sw.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, sw.getWidth() / 2f, sw.getHeight() / 2f, 0));
        app.settle();
        // Back must return to the notice list. The server list queried next is for all types (type
        // is empty) on page 1 with 10 rows: switching off 平台公告 must drop sys_notice entries while
        // order_pay entries stay.
        app.tap("btn_back");
        assertEquals("NotifyListActivity", app.top().getClass().getSimpleName());
        String list = api("v3/ucenter/notice_list", "user_id=1001&type=&page=1&pagesize=10");
        assertFalse(list.contains("sys_notice"));
        assertTrue(list.contains("order_pay"));
    }

    @Test
    public void leavingNoticeSettingsBeforeTheyLoadKeepsTheServerConfig() {
        centreOf("1001");
        // The notice type config is captured before the settings activity exists, so any write
        // caused by leaving early shows up as a difference.
        String before = api("v3/ucenter/notice_type", "user_id=1001");
        // The activity is built directly and only created, not resumed, and back is pressed at
        // once. This is what makes the departure happen before the type list has loaded.
        Activity settings = Robolectric.buildActivity(NotifySettingActivity.class).create().get();
        settings.onBackPressed(); // the list has not answered yet
        app.settle();
        assertEquals(before, api("v3/ucenter/notice_type", "user_id=1001"));
    }

    @Test
    public void faqCategoryOpensAnAnswer() {
        centreOf("1001");
        app.click("常见问题");
        app.click("账号问题");
        app.click("如何修改昵称？");
        assertEquals(Arrays.asList("A: 在个人资料页修改昵称并保存。"), app.texts("content_tv"));
    }

    @Test
    public void inviteRewardIsClaimedOnceAndTheLinkShared() {
        centreOf("1001");
        app.click("邀请好友");
        // The invite page shows 2 invited friends. Claiming a reward must show the success toast
        // and remove the 领取 button text from the screen.
        assertTrue(app.texts().contains("已邀请好友2人"));
        app.click("领取");
        assertEquals("领取成功~", toast());
        assertFalse(app.texts().contains("领取"));
        ((ViewGroup) view("coupon_rv")).getChildAt(1).findViewById(R.id.share_bt).performClick(); // p2, now 已领取
        app.settle();
        assertEquals("领取成功~", toast());
        assertTrue(api("v3/share/receive", "user_id=1001&prize_id=p2").contains("该奖励已领取"));

        app.click("立即邀请");
        // The shared link must end with the inviter's uid, here 1001.
        assertTrue(ShareRecord.last().getUrl().endsWith("/wechat/share/invite?uid=1001"));
        app.click("已邀请好友2人");
        // The invited accounts appear masked, in server order.
        assertEquals(Arrays.asList("138****0002", "138****0004"), app.texts("account_tv"));
    }

    /**
     * The id name is turned into a resource id in the app's package at run time, and the view is
     * looked up under the decor view of the activity currently on top.
     */
    private View view(String idName) {
        View root = app.top().getWindow().getDecorView();
        return root.findViewById(root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName()));
    }
}
