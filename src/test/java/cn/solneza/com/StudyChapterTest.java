/*
 * Runs the chapter-mode study screen against the test server through the app's own route, and
 * checks results both on screen and by calling the server's API directly. Each test resets the
 * cache, the guide flag and ConstantSet.ItemTimePos. study() then logs a user in and routes to a
 * task. awaitPlayback waits for the player to write a position into ItemTimePos, and tests advance
 * the main looper by minutes or seconds to move playback on. After each test, close() dismisses
 * open dialog fragments and takes the screen through pause, stop and destroy. StudyTaskListTest
 * uses the same close() and awaitPlayback.
 */
package cn.solneza.com;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.blankj.utilcode.util.CacheDiskUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;
import org.solrinix.bizlogin.check.LoginManager;

import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.Scanner;

import cn.solneza.bizlib.cons.ConstantSet;
import cn.solneza.com.center.SettingActivity;
import cn.solneza.com.newstudy.think.ThinkActivity;
import cn.solneza.com.version3.askreply.AskReplyActivity;

import static cn.solneza.com.AppDriver.api;
import static cn.solneza.com.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chapter-mode study (StudyActivityV3), the web exam, chapter practice and analysis,
 * think questions and the quick-ask bar; user 1001 is partway through the free course 101.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class StudyChapterTest {

    private final AppDriver app = new AppDriver();
    /**
     * The routed study screen, kept for leave(); it stays null in a test that never reaches
     * study().
     */
    private Activity screen;

    @Before
    public void clean() {
        CacheDiskUtils.getInstance().clear();
        CacheDiskUtils.getInstance().put("isFirstVersion3", "true");
        // awaitPlayback reads an empty ItemTimePos as "no report yet", so a value left from an
        // earlier test would end its wait at once.
        ConstantSet.ItemTimePos = "";
    }

    /** Closes the study screen, so that its player stops (its clock ticks on another thread). */
    @After
    public void leave() {
        if (screen != null) {
            close(screen);
        }
    }

    /** Logs the user in and opens the study screen of a class at a task, as course detail does. */
    private void study(String userId, String moocId, String classId, String itemId) {
        // Caching the id before launch means the app starts as this user without a login event.
        LoginManager.getInstance().cacheUserId(userId);
        app.launch();
        // The route extras go in as key/value pairs, and route returns the activity it opened.
        screen = app.route("/cloud/ac/new/task", "moocId", moocId, "classId", classId, "className", "班级", "itemId", itemId);
    }

    /**
     * Static so that StudyTaskListTest can close its own study screen the same way.
     */
    static void close(Activity screen) {
        // an open quiz dialog first, as a user closes it before leaving
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof androidx.fragment.app.DialogFragment) {
                ((androidx.fragment.app.DialogFragment) f).dismissAllowingStateLoss();
            }
        }
        // Idling the main looper lets the dismissals finish before the lifecycle calls below.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // The lifecycle is driven straight through Instrumentation in pause, stop, destroy order,
        // the order an activity goes through when it finishes.
        Instrumentation i = InstrumentationRegistry.getInstrumentation();
        i.callActivityOnPause(screen);
        i.callActivityOnStop(screen);
        i.callActivityOnDestroy(screen);
    }

    /** Waits for the player's first position report: it plays once the task has loaded. */
    static void awaitPlayback(AppDriver app) {
        // Settles at most ten times and stops as soon as ItemTimePos is set; if no report comes,
        // it returns anyway and the test's own assertions fail instead of the loop hanging.
        for (int i = 0; i < 10 && ConstantSet.ItemTimePos.isEmpty(); i++) {
            app.settle();
        }
    }

    @Test
    public void finishingTheVideoReportsItAndUnlocksTheNextTask() throws Exception {
        study("1001", "101", "1101", "1010102");
        assertEquals(Arrays.asList("第一个 Hello World"), app.texts("current_tv"));
        assertTrue(app.texts("des_tv").contains("编写、编译并运行第一个 Java 程序。"));
        // Before the video is finished, the next task 1010201 is refused by the server with the
        // same message a locked task shows.
        assertTrue(api("v3/chapter/getitemdetail", "item_id=1010201&class_id=1101&user_id=1001").contains("请先完成前面的任务"));

        awaitPlayback(app);
        // the stand-in player plays on the clock: run it past the video's end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        // Settling lets the work posted during those minutes, such as the completion report, run.
        app.settle();

        String tasks = api("v3/class/gettask", "class_id=1101&user_id=1001");
        // The pattern needs user_pass_status 2 in the same JSON object as item_id 1010102: [^}]*
        // cannot pass the object's closing brace, and (?s) lets . match newlines.
        assertTrue(tasks.matches("(?s).*\"item_id\":\"1010102\"[^}]*\"user_pass_status\":2.*"));
        // After the report the next task's detail comes back with status 1 instead of the lock
        // message.
        assertTrue(api("v3/chapter/getitemdetail", "item_id=1010201&class_id=1101&user_id=1001").contains("\"status\":1"));
    }

    @Test
    public void aLockedTaskStaysLocked() {
        // 1002 joined course 101 but has not finished its first video
        study("1002", "101", "1101", "1010102");
        assertEquals("请先完成前面的任务", toast());
        // The task's 章节导读 content is never shown, so the refusal stops loading as well as
        // toasting.
        assertFalse(app.texts("title_tv").contains("章节导读"));
    }

    @Test
    public void aNonMemberGetsNoTaskContent() {
        // 1003 never joined course 101
        study("1003", "101", "1101", "1010101");
        assertEquals("请先加入学习", toast());
        assertFalse(app.texts("title_tv").contains("章节导读"));
    }

    @Test
    public void wifiOnlyRefusesPlayingOnMobileDataAndOpensSettings() {
        // "1" is the value the settings switch stores when turned on; with wifi disabled the
        // screen opens SettingActivity instead of playing.
        CacheDiskUtils.getInstance().put("wifi", "1");
        ((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        study("1001", "101", "1101", "1010102");
        assertEquals(SettingActivity.class, app.top().getClass());
    }

    @Test
    public void anExamTaskOpensTheExamPageWhoseFinishLinkClosesIt() throws Exception {
        // 1002 finished the video before the exam of course 102
        study("1002", "102", "1201", "1020102");
        // The exam opens in a DialogFragment tagged "exam", whose container's first child is the
        // WebView.
        DialogFragment exam = (DialogFragment) ((FragmentActivity) app.top()).getSupportFragmentManager().findFragmentByTag("exam");
        WebView page = (WebView) ((ViewGroup) exam.getView().findViewById(R.id.container)).getChildAt(0);
        String url = HostCloudApplication.server.baseUrl() + "/wechat/v2/exam/index?exam_id=9101";
        assertEquals(url, shadowOf(page).getLastLoadedUrl());

        // The page is fetched straight from the test server; the \A delimiter makes Scanner return
        // the whole stream as one token.
        String html = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        // Pulls out the href of the element whose id is finish, the link the page offers for
        // finishing.
        String finish = html.replaceAll("(?s).*id=\"finish\" href=\"([^\"]+)\".*", "$1");
        assertTrue(finish.contains("action=close"));
        // the user taps the page's finish link
        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, finish));
        // The hit test result is set first so the client sees a tapped link, then
        // shouldOverrideUrlLoading is called the way WebView would call it.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, finish);
        app.settle();
        // The "action=close" link removes the exam dialog.
        assertNull(((FragmentActivity) app.top()).getSupportFragmentManager().findFragmentByTag("exam"));
    }

    @Test
    public void practiceIsGradedByTheServerAndThenOffersItsAnalysis() throws Exception {
        study("1001", "101", "1101", "1010101");
        app.click("去完成");
        // The leading spaces are part of the rendered question text and must match exactly.
        assertTrue(app.texts("content_tv").contains("          JDK的全称是什么？"));
        app.click("A  JavaDevelopmentKit");
        app.click("提交");
        assertEquals(Arrays.asList("A"), app.texts("right_answer"));
        app.click("继续");
        app.click("A  IntelliJIDEA");
        app.click("B  Eclipse");
        app.click("提交");
        // A two-option answer shows as AB on screen, while the server stores it as A,B.
        assertEquals(Arrays.asList("AB"), app.texts("user_answer"));
        app.click("继续");
        app.click("B  错误");
        app.click("提交");
        app.click("继续");
        String detail = api("v3/chapter/getitemdetail", "item_id=1010101&class_id=1101&user_id=1001");
        // Each question's stored answer and grade are read back: 6001 and 6002 right, and 6003
        // answered B is stored with is_right 0.
        assertTrue(detail.contains("{\"qs_id\":\"6001\",\"user_answer\":\"A\",\"is_right\":\"1\""));
        assertTrue(detail.contains("{\"qs_id\":\"6002\",\"user_answer\":\"A,B\",\"is_right\":\"1\""));
        assertTrue(detail.contains("{\"qs_id\":\"6003\",\"user_answer\":\"B\",\"is_right\":\"0\""));

        // back to the task: the practice now offers its analysis
        app.tap("current_tv");
        // The task is chosen again from the catalogue and the screen steps back one section to
        // reach the practice.
        app.click("第一个 Hello World");
        app.click("上一节");
        app.click("解析");
        assertTrue(app.texts("head_title").contains("答案解析"));
        // The analysis shows the answer the user gave to the first question.
        assertEquals(Arrays.asList("A"), app.texts("user_answer"));
        app.tap("btn_back");
    }

    @Test
    public void aThinkAnswerIsStoredThenOthersAnswersShowAndCanBeLiked() throws Exception {
        study("1001", "101", "1101", "1010101");
        app.click("去回答");
        assertEquals(ThinkActivity.class, app.top().getClass());
        app.click("提交");
        // An empty answer is refused with a toast and nothing is sent.
        assertEquals("请填写答案~", toast());

        app.type("content_ed", "想做安卓开发。");
        app.click("提交");
        assertEquals(Arrays.asList("想做安卓开发。"), app.texts("answer_tv"));
        // Once the user's own answer is stored, the other learners' answers appear.
        assertTrue(app.texts("answer_content").containsAll(Arrays.asList("想转行做后端开发。", "为团队培训准备教材。")));
        assertTrue(api("v3/chapter/getthink", "item_id=1010101&user_id=1001").contains("\"think_reply\":\"想做安卓开发。\""));

        // like the answer not liked yet: the row shows the new count and the server keeps it
        app.click("(0)");
        // Exactly two texts read (1) once the like is counted.
        assertEquals(2, java.util.Collections.frequency(app.texts(), "(1)"));
        // The same brace-bounded pattern ties good_num 1 and is_like 1 to the liked answer's own
        // object.
        assertTrue(api("v3/chapter/getthinkreplylist", "item_id=1010101&think_id=8801&user_id=1001&page=1&pagesize=10")
                .matches("(?s).*为团队培训准备教材。[^}]*\"good_num\":\"1\",\"is_like\":1.*"));
    }

    @Test
    public void theQuickAskBarSendsTheQuestionWithTheVideoSecond() throws Exception {
        study("1001", "101", "1101", "1010101");
        awaitPlayback(app);
        // About 42 seconds of playback before asking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(42));
        app.settle();
        // Focus goes to the field before typing, as a user's tap into it would.
        app.top().findViewById(R.id.reply_active_ed).requestFocus();
        app.type("reply_active_ed", "JDK 和 JRE 有什么区别？");
        // The position is read before sending: it is at least 42 after the looper ran 42 seconds,
        // and the server must store exactly this value as video_duration.
        String second = ConstantSet.ItemTimePos;
        app.tap("commit_fb");
        assertTrue(Integer.parseInt(second) >= 42);
        String mine = api("v3/chapter/getqslist", "item_id=1010101&class_id=1101&user_id=1001&is_my=1&item_type=item&page=1&pagesize=10");
        assertTrue(mine.contains("\"content\":\"JDK 和 JRE 有什么区别？\",\"cdate\":\""));
        assertTrue(mine.contains("\"video_duration\":\"" + second + "\""));

        // 提问 opens AskReplyActivity, whose list already holds the question just sent.
        app.click("提问");
        assertEquals(AskReplyActivity.class, app.top().getClass());
        assertTrue(app.texts().contains("JDK 和 JRE 有什么区别？"));
    }
}
