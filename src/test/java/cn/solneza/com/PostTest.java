/*
 * Drives forum post and news article screens, checks what they render (row texts and the HTML
 * handed to the WebView through loadDataWithBaseURL), then reads the changed records back through
 * api() to show that likes, collects, replies and comments were stored. Before each test the disk
 * cache is cleared and isFirstVersion3 is put back as "true" before any launch runs. After each
 * test the action held by the SingleCall singleton is set to null, so nothing kept there carries
 * into the next test. User 1003 acts in five of the six tests; the other runs as a guest.
 */
package cn.solneza.com;

import android.webkit.WebView;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.solrinix.community.circle.post.MJavascriptInterface;
import com.toptechs.libaction.action.SingleCall;
import com.umeng.socialize.ShareRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;
import org.solrinix.bizlogin.check.LoginManager;

import static cn.solneza.com.AppDriver.api;
import static cn.solneza.com.AppDriver.find;
import static cn.solneza.com.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reading a forum post, liking, collecting, sharing, replying; reading a news article and commenting on it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class PostTest {

    private final AppDriver app = new AppDriver();

    @Before
    public void guideSeen() {
        CacheDiskUtils.getInstance().clear();
        CacheDiskUtils.getInstance().put("isFirstVersion3", "true");
    }

    /**
     * This test alone overrides the class-level screen size with the taller h3000dp qualifier.
     */
    @Test
    @Config(qualifiers = "w360dp-h3000dp")
    public void postFromHomeShowsBodyAndRepliesAndStoresLikeAndCollect() throws Exception {
        LoginManager.getInstance().cacheUserId("1003");
        app.launch();
        app.click("零基础三个月学完 Java 的经验");
        assertEquals("PostOneActvity", app.top().getClass().getSimpleName());
        assertTrue(app.texts("des_tv").contains("很有帮助，收藏了！"));
        // The post body lives in a WebView found by searching the decor view, so its text is
        // checked through the data last passed to loadDataWithBaseURL and not through texts().
        ShadowWebView page = shadowOf(find(app.top().getWindow().getDecorView(), WebView.class));
        assertTrue(page.getLastLoadDataWithBaseURL().data.contains("分享我的学习计划和踩过的坑。"));

        // Clicks are matched by shown text: the like count 42 and the collect label. Afterwards
        // the screen must show 43 and the collected label, and the stored post for 1003 must carry
        // num_like 43 with is_like and is_follow both 1.
        app.click("42");
        app.click("收藏");
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("43", "已收藏")));
        String stored = api("sns/bar/getpostone", "user_id=1003&id=501");
        assertTrue(stored.contains("\"num_like\":\"43\"") && stored.contains("\"is_like\":1") && stored.contains("\"is_follow\":1"));

        app.click("分享");
        assertTrue(ShareRecord.last().getUrl().endsWith("/wechat/v2/sns/detail?id=501"));

        // a picture tapped in the page calls the page's imagelistener
        ((MJavascriptInterface) page.getJavascriptInterface("imagelistener")).openImage("http://x/p.png");
        // The interface call runs outside any tap, so settle() lets the started activity come up
        // before the top screen is checked.
        app.settle();
        assertEquals("WebPhotosActivity", app.top().getClass().getSimpleName());
    }

    @Test
    public void replyIsSentAndShownAsOwnOnTheNextRead() throws Exception {
        LoginManager.getInstance().cacheUserId("1003");
        app.route("/com/circle/post/one", "id", "502");
        app.click("我来说两句");
        // A reply of only spaces counts as empty: it gets the toast and the reply screen stays on
        // top.
        app.type("content_ed", "  ");
        app.click("发表");
        assertEquals("说两句吧~", toast());
        assertEquals("OneSpeekActvity", app.top().getClass().getSimpleName());

        app.type("content_ed", "风冷也够用");
        app.click("发表");
        // A sent reply returns to the post. Routing the post again re-reads it, and the user's own
        // reply is the only row with a del_tv control.
        assertEquals("PostOneActvity", app.top().getClass().getSimpleName());
        app.route("/com/circle/post/one", "id", "502");
        assertTrue(app.texts("des_tv").containsAll(java.util.Arrays.asList("风冷也够用", "Liquid cooling is the usual answer.")));
        assertEquals(1, app.texts("del_tv").size());

        // deleting it rebuilds the rows once, without it
        app.tap("del_tv");
        // Exact list equality fails on a duplicated row as well as on a leftover one.
        assertEquals(java.util.Arrays.asList("Liquid cooling is the usual answer."), app.texts("des_tv"));
        assertTrue(app.texts("del_tv").isEmpty());
    }

    @Test
    public void replyThreadShowsChildRepliesAndTakesANewOne() throws Exception {
        LoginManager.getInstance().cacheUserId("1003");
        app.route("/com/circle/post/one", "id", "501");
        // click(text, idName) narrows the match to the reply_tv view showing 1, which opens the
        // reply thread later queried with reply_id 8011.
        app.click("1", "reply_tv");
        assertEquals("ReplyUserActvity", app.top().getClass().getSimpleName());
        assertTrue(app.texts("des_tv").containsAll(java.util.Arrays.asList("很有帮助，收藏了！", "谢谢支持～")));

        app.type("reply_ed", "同感");
        app.tap("reply_btn");
        assertTrue(app.texts("des_tv").contains("同感"));
        // The new child reply must show in the thread and be returned by getreply for post 501 and
        // reply 8011.
        assertTrue(api("sns/bar/getreply", "user_id=1003&post_id=501&reply_id=8011").contains("同感"));
    }

    @Test
    public void guestWritingGetsTheLoginScreenAndStoresNothing() throws Exception {
        // No user is cached, so writing and liking both open the login screen, and the like count
        // read back for 501 is still 42.
        app.route("/com/circle/post/one", "id", "501");
        app.click("我来说两句");
        assertEquals("LoginRegisterActivtiy", app.top().getClass().getSimpleName());
        app.top().finish();
        app.click("42");
        assertEquals("LoginRegisterActivtiy", app.top().getClass().getSimpleName());
        assertTrue(api("sns/bar/getpostone", "user_id=1002&id=501").contains("\"num_like\":\"42\""));
    }

    @Test
    public void newsArticleShowsBodyAndTakesACommentAndACollect() throws Exception {
        LoginManager.getInstance().cacheUserId("1003");
        app.route("/com/news/detail/one", "id", "8101");
        // The article title is in head_title, its comments are in des_tv rows, and its body is in
        // the WebView's loaded data.
        assertTrue(app.texts("head_title").contains("新能源汽车销量创新高"));
        assertTrue(app.texts("des_tv").contains("数据很亮眼。"));
        assertTrue(shadowOf(find(app.top().getWindow().getDecorView(), WebView.class))
                .getLastLoadDataWithBaseURL().data.contains("电池成本持续下降"));

        app.tap("reply_btn");
        // An empty send gives the toast and sends nothing; the tap after typing sends the comment.
        // The stored article then has num_reply 3 and is_follow 1.
        assertEquals("说两句~", toast());
        app.type("reply_ed", "期待更多车型");
        app.tap("reply_btn");
        app.click("收藏");
        assertTrue(app.texts("des_tv").contains("期待更多车型"));
        assertTrue(app.texts().contains("已收藏"));
        String stored = api("sns/news/getone", "user_id=1003&id=8101");
        assertTrue(stored.contains("\"is_follow\":1") && stored.contains("\"num_reply\":\"3\""));
    }

    @Test
    public void newsCommentThreadTakesALikeAndAReply() throws Exception {
        LoginManager.getInstance().cacheUserId("1003");
        app.route("/com/news/detail/one", "id", "8101");
        app.click("1", "reply_tv");
        assertEquals("NewsChildReplyActvity", app.top().getClass().getSimpleName());
        assertTrue(app.texts("des_tv").contains("电池成本下降是关键。"));

        // Clicking the text 0 twice likes two comments, since 8111 and 8112 both then report
        // is_like 1; this depends on a liked count no longer reading 0.
        app.click("0");
        app.click("0");
        assertTrue(api("sns/news/getreplyone", "user_id=1003&id=8111").contains("\"is_like\":1"));
        assertTrue(api("sns/news/getreplyone", "user_id=1003&id=8112").contains("\"is_like\":1"));
        app.type("reply_ed", "同意");
        app.tap("reply_btn");
        assertTrue(app.texts("des_tv").contains("同意"));
        assertTrue(api("sns/news/getreply", "user_id=1003&news_id=8101&reply_id=8111").contains("同意"));
    }

    @After
    public void dropPendingAction() {
        // Runs after every test, whether it passed or failed.
        SingleCall.getInstance().addAction(null);
    }
}
