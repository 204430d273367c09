/*
 * Opens the community screens by route and checks their rows, topic votes, circle follows, expert
 * pages and forum search, reading stored counts through api() where a tap should persist. Before
 * each test the default disk cache and the separate forumsearch cache are both cleared, so each
 * test starts without earlier cached data. top() gives the simple class name of the screen on top.
 */
package cn.solneza.com;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.blankj.utilcode.util.CacheDiskUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.solrinix.bizlogin.check.LoginManager;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The community screens, opened by their routes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class RoutedForumScreensTest {

    private final AppDriver app = new AppDriver();

    @Before
    public void clean() {
        CacheDiskUtils.getInstance().clear();
        CacheDiskUtils.getInstance("forumsearch").clear();
    }

    private String top() {
        return app.top().getClass().getSimpleName();
    }

    @Test
    public void communityHomeShowsForumAndNewsAndOpensATopic() {
        app.route("/com/community/home");
        assertTrue(app.texts("tag_tv").containsAll(Arrays.asList("论坛", "资讯")));
        assertTrue(app.texts("des_tv").contains("CAN/LIN 资料合集。"));
        assertTrue(app.texts("title_tv").contains("网络安全宣传周活动开启"));
        app.click("新能源车会全面取代燃油车吗？");
        assertEquals("HotTopicActvity", top());
    }

    @Test
    public void likeAfterOpeningAPostLikesIt() {
        LoginManager.getInstance().cacheUserId("1003");
        app.route("/com/community/home");
        app.click("CAN/LIN 资料合集。");
        assertEquals("PostOneActvity", top());
        // The post is finished and settle() run before the like count 9 is clicked, so the like is
        // made from the home row; post 504 then reads 10 likes.
        app.top().finish();
        app.settle();
        app.click("9");
        assertTrue(AppDriver.api("sns/bar/getpostone", "user_id=1003&id=504").contains("\"num_like\":\"10\""));
    }

    @Test
    public void hotTopicCountsOneVotePerUser() {
        LoginManager.getInstance().cacheUserId("1001");
        app.route("/com/ac/hottopic", "id", "8021");
        assertEquals(Arrays.asList("充电设施完善后会的。"), app.texts("des_tv"));
        // User 1001's vote for raises the count from 1 to 2. A vote against on the reloaded topic
        // is not counted, so the counts stay 2 and 0: one vote per user.
        app.click("赞成 (1)");
        assertTrue(app.texts().contains("赞成 (2)"));

        app.route("/com/ac/hottopic", "id", "8021");
        app.click("反对 (0)");
        assertTrue(app.texts().containsAll(Arrays.asList("赞成 (2)", "反对 (0)")));

        // The discussion reply is sent with action_tv and returns to the topic, and it must appear
        // once the topic is routed again.
        app.click("参与讨论");
        app.type("content_ed", "支持，续航够用。");
        app.tap("action_tv");
        assertEquals("HotTopicActvity", top());
        app.route("/com/ac/hottopic", "id", "8021");
        assertTrue(app.texts("des_tv").contains("支持，续航够用。"));

        // a topic with no replies still shows its header
        app.route("/com/ac/hottopic", "id", "8022");
        assertTrue(app.texts().containsAll(Arrays.asList("自学编程还是报班学习？", "反对 (1)")));
    }

    @Test
    public void guestVoteGetsTheLoginScreen() {
        app.route("/com/ac/hottopic", "id", "8021");
        // A guest's vote opens the login screen instead of being counted.
        app.click("赞成 (1)");
        assertEquals("LoginRegisterActivtiy", top());
    }

    @Test
    public void circleSquareFollowsACircle() {
        LoginManager.getInstance().cacheUserId("1002");
        app.route("/com/ac/circle/home");
        app.click("关注");
        // Routing again reloads the square, and the follownum_tv at index 4 is the row expected to
        // read one follower.
        app.route("/com/ac/circle/home");
        assertEquals("关注: 1", app.texts("follownum_tv").get(4));
    }

    @Test
    public void expertsListAndTheLoggedInExpertsPage() {
        app.route("/com/community/banglist");
        assertTrue(app.texts("name_tv").containsAll(Arrays.asList("Lily Chen", "张小明")));

        // Logs in through the login route with the second phone number, so the expert detail shows
        // that logged-in user's page and live session.
        app.route("/bizlogin/ac/newlogin");
        app.type("phone", "13800000002");
        app.type("pwd_ed", "123456");
        app.tap("login_fb");
        app.route("/com/community/bangdetail");
        assertTrue(app.texts("nick_name").contains("Lily Chen"));
        assertTrue(app.texts("title_tv").contains("电池安全直播"));
    }

    @Test
    public void forumSearchShowsResultsAndKeepsTheKeyword() {
        app.route("/com/search/home");
        // A blank keyword leaves the search home on top, while a real one opens the results
        // screen, whose first post row and news titles are checked.
        search("  ");
        assertEquals("ForumSearchActivity", top());

        search("Java");
        assertEquals("ForumSearchContentActivity", top());
        assertTrue(app.texts("tag_tv").get(0).contains("零基础三个月学完 Java 的经验"));
        assertTrue(app.texts("title_tv").contains("Java 新版本发布"));

        app.route("/com/search/home");
        // Reopening the search home lists only the real keyword, so the blank search was not kept.
        assertEquals(Arrays.asList("Java"), app.texts("textcontent"));
    }

    private void search(String keyword) {
        // Types into search_ed, fires the IME search action on it as the keyboard's search key
        // would, and settles so the next screen or the results are in place.
        app.type("search_ed", keyword);
        ((EditText) app.top().findViewById(R.id.search_ed)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.settle();
    }
}
