/*
 * Exercises the task-list study screen for user 1002 in class 1601 of course 106, checking the
 * screen against the test server's stored state. openTheClass logs the user in, launches, routes
 * to /cloud/ac/speed/task and waits for the first playback report, and leave() closes the screen
 * with StudyChapterTest.close. in() finds a view inside nested fragments by fragment class, an
 * optional "type" argument and an id name. play() advances the main looper so that the player's
 * position moves on before notes, questions or the quiz are checked.
 */
package cn.solneza.com;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.CacheDiskUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.solrinix.bizlogin.check.LoginManager;

import java.time.Duration;
import java.util.Arrays;

import cn.solneza.bizlib.cons.ConstantSet;
import cn.solneza.com.study.studypage.childpager.NoteChildFg;
import cn.solneza.com.study.studypage.parentpager.QuesParentFg;
import cn.solneza.com.ui.normal.ReplayListActivity;
import cn.solneza.com.ui.normal.fg.AWebView;

import static cn.solneza.com.AppDriver.api;
import static cn.solneza.com.AppDriver.toast;
import static cn.solneza.com.StudyChapterTest.awaitPlayback;
import static cn.solneza.com.StudyChapterTest.close;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Task-list study (TaskActivity), its in-video quiz and analysis, its course Q&A and
 * notes; user 1002 is a member of the task-list class 1601 of course 106.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class StudyTaskListTest {

    /**
     * Shared query for the question and note lists; note_type is left last and empty so each call
     * appends "my", "like" or "all".
     */
    private static final String NOTES = "class_id=1601&item_type=item&item_id=1060101&user_id=1002&page=1&pagesize=10&note_type=";

    private final AppDriver app = new AppDriver();
    private Activity screen;

    @Before
    public void openTheClass() {
        CacheDiskUtils.getInstance().clear();
        CacheDiskUtils.getInstance().put("isFirstVersion3", "true");
        // awaitPlayback reads an empty ItemTimePos as "no report yet", so a value left from
        // another test would end its wait at once.
        ConstantSet.ItemTimePos = "";
        LoginManager.getInstance().cacheUserId("1002");
        app.launch();
        screen = app.route("/cloud/ac/speed/task", "moocId", "106", "classId", "1601");
        // Every test starts with the video already playing.
        awaitPlayback(app);
    }

    /** Closes the study screen, so that its player stops (its clock ticks on another thread). */
    @After
    public void leave() {
        if (screen != null) {
            close(screen);
        }
    }

    /** The view with this id name in the fragment of this class (and, unless null, this "type" argument). */
    private View in(Class<? extends Fragment> type, String arg, String idName) {
        Fragment f = find(((FragmentActivity) app.top()).getSupportFragmentManager(), type, arg);
        // The id is looked up by name at runtime; findViewById gives null when the fragment's view
        // no longer holds such a view, which the note deletion check relies on.
        return f.getView().findViewById(f.getResources().getIdentifier(idName, "id", f.requireContext().getPackageName()));
    }

    /**
     * Depth-first search. Each fragment is tested before its children, and a child manager is
     * searched only while its fragment is added, so the first match in manager order wins. With
     * arg null only the class counts; otherwise the fragment's "type" argument must equal arg,
     * such as "my", "like" or "all" for the note tabs.
     */
    private static Fragment find(FragmentManager fm, Class<? extends Fragment> type, String arg) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && (arg == null || arg.equals(f.getArguments().getString("type")))) {
                return f;
            }
            Fragment child = f.isAdded() ? find(f.getChildFragmentManager(), type, arg) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    private void play(Duration time) {
        // Moving the main looper's clock on advances playback; settle then runs what those ticks
        // posted.
        shadowOf(Looper.getMainLooper()).idleFor(time);
        app.settle();
    }

    @Test
    public void theVideoTaskPlaysAndFinishingItOpensTheLockedPdfTask() throws Exception {
        assertEquals(Arrays.asList("Grids and spacing"), app.texts("videoIdText"));
        app.click("Colour palette sheet");
        // The PDF task stays locked until the video is done, so tapping it only toasts.
        assertEquals("课程暂未开放", toast());

        play(Duration.ofMinutes(11));
        // Once the video has played through, no task in the package reports lock status 2.
        assertFalse(api("class/getpackage", "class_id=1601&user_id=1002").contains("\"item_user_lock_status\":2"));
        app.click("Colour palette sheet");
        // The PDF opens in an AWebView fragment whose WebView loads the viewer URL with this PDF's
        // id and the user's id.
        Fragment page = find(((FragmentActivity) app.top()).getSupportFragmentManager(), AWebView.class, null);
        assertEquals(HostCloudApplication.server.baseUrl() + "/wechat/v2/pdf/view?pdf_id=8501&user_id=1002", shadowOf(AppDriver.find(page.getView(), WebView.class)).getLastLoadedUrl());
    }

    @Test
    public void theInVideoQuizIsGradedByTheServerAndItsAnalysisShows() throws Exception {
        // close to the quiz at 00:30, then on in step with the player's ticks
        play(Duration.ofSeconds(26));
        // Settles up to eight more times until option A appears, so the test does not hang on the
        // exact tick at which the quiz shows.
        for (int i = 0; i < 8 && !app.texts().contains("A  正确"); i++) {
            app.settle();
        }
        app.click("A  正确");
        app.click("提交");
        assertEquals(Arrays.asList("A"), app.texts("right_answer"));
        app.click("继续");
        // The server graded the answer as right.
        assertTrue(api("v2/section/getuserqslist", "section_id=1060101&user_id=1002").contains("\"user_answer\":\"A\",\"is_right\":\"1\""));

        // the analysis tab follows the task chosen from the course catalogue
        app.tap("buttom_sheet_iv");
        app.click("Chapter 1 Layout");
        app.click("Grids and spacing");
        app.click("解析");
        // The leading spaces are part of the question's rendered text.
        app.click("          8dp间距体系是常见的移动端布局规范。");
        assertEquals(Arrays.asList("A"), app.texts("user_answer"));
    }

    @Test
    public void aQuestionIsAskedAtTheVideoSecondAndItsRepliesCanBeReadAndAnswered() throws Exception {
        play(Duration.ofSeconds(12));
        ((TextView) in(QuesParentFg.class, null, "content_ed")).setText("What is a baseline grid?");
        // Captured before sending: it is at least 12 after the looper ran 12 seconds, and the
        // server must store exactly this value as video_duration.
        String second = ConstantSet.ItemTimePos;
        in(QuesParentFg.class, null, "commit_fb").performClick();
        app.settle();
        assertTrue(app.texts("title_tv").contains("What is a baseline grid?"));
        assertTrue(Integer.parseInt(second) >= 12);
        String mine = api("class/getasklist", NOTES + "my");
        assertTrue(mine.contains("\"content\":\"What is a baseline grid?\",\"cdate\""));
        assertTrue(mine.contains("\"video_duration\":\"" + second + "\""));

        // The question's reply count reads 1个回答, so the server already holds one reply for it.
        app.click("1个回答");
        assertEquals(ReplayListActivity.class, app.top().getClass());
        assertTrue(app.texts("content_tv").contains("Yes, use multiples of 8 dp."));
        app.type("note_question_ed2", "Thanks, that helps.");
        app.tap("commit_fb2");
        assertTrue(app.texts("content_tv").contains("Thanks, that helps."));
    }

    @Test
    public void notesAreTakenAtTheVideoPositionEditedDeletedAndCollected() throws Exception {
        // The icon on another learner's note in the "all" tab collects it; the note then shows in
        // the "like" tab and in the server's like list.
        in(NoteChildFg.class, "all", "action1_icon").performClick();
        app.settle();
        assertTrue(api("class/getnote", NOTES + "like").contains("Spacing: 8, 16, 24, 32 dp."));
        assertEquals("Spacing: 8, 16, 24, 32 dp.", ((TextView) in(NoteChildFg.class, "like", "note_ed")).getText().toString());

        play(Duration.ofSeconds(20));
        ((TextView) in(NoteChildFg.class, "my", "content_ed")).setText("Use an 8 dp grid.");
        // The note is stored with the position at which it was sent, at least 20 seconds in.
        String second = ConstantSet.ItemTimePos;
        in(NoteChildFg.class, "my", "commit_fb").performClick();
        app.settle();
        assertTrue(Integer.parseInt(second) >= 20);
        String mine = api("class/getnote", NOTES + "my");
        assertTrue(mine.contains("\"content\":\"Use an 8 dp grid.\",\"cdate\""));
        assertTrue(mine.contains("\"note_duration\":\"" + second + "\""));

        TextView note = (TextView) in(NoteChildFg.class, "my", "note_ed");
        assertEquals("Use an 8 dp grid.", note.getText().toString());
        note.setText("Use an 8 dp spacing grid.");
        // The done action on the note's field saves the edit to the server.
        note.onEditorAction(EditorInfo.IME_ACTION_DONE);
        app.settle();
        assertTrue(api("class/getnote", NOTES + "my").contains("Use an 8 dp spacing grid."));

        in(NoteChildFg.class, "my", "delete_tv").performClick();
        app.settle();
        assertFalse(api("class/getnote", NOTES + "my").contains("8 dp spacing grid"));
        // After deletion the "my" tab no longer has a note_ed view.
        assertNull(in(NoteChildFg.class, "my", "note_ed"));
    }

    @Test
    public void anotherLearnersNoteIsNotChanged() throws Exception {
        TextView theirs = (TextView) in(NoteChildFg.class, "all", "note_ed");
        // The same done action on another learner's note leaves the server's copy as it was.
        theirs.setText("Changed by someone else.");
        theirs.onEditorAction(EditorInfo.IME_ACTION_DONE);
        app.settle();
        assertTrue(api("class/getnote", NOTES + "all").contains("Spacing: 8, 16, 24, 32 dp."));
        assertFalse(api("class/getnote", NOTES + "all").contains("Changed by someone else."));
    }
}
