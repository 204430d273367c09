/*
 * Opens the user centre by launching the app and clicking its bottom navigation tab, then edits
 * the profile, sends feedback and opens a post author's forum home, checking both the screens and
 * the data read back through api(). logIn is the shared setup: it clears the disk cache, puts
 * isFirstVersion3 back and caches the user id, and the guest test passes "out". pick answers the
 * activity a screen started for a result with a small PNG written to the cache directory, and that
 * is how the avatar and the feedback picture are supplied.
 */
package cn.solneza.com;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.solrinix.bizlogin.check.LoginManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;

import cn.solneza.com.center.userinfo.UserInfoActivity;
import com.solrinix.community.center.UserHomeActivity;

import static cn.solneza.com.AppDriver.api;
import static cn.solneza.com.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Editing the profile, feedback and a user's forum home: the screens reached code opens
 * (the centre's avatar and 意见反馈 entry, a post author in search results).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ProfileFeedbackTest {

    private final AppDriver app = new AppDriver();

    @Test
    public void editedNicknameShowsInTheCentreHeader() {
        openCentre("1001");
        // Tapping the header avatar opens the profile editor, which starts with the current
        // nickname in nick_ed.
        app.tap("user_icon");
        assertEquals(Arrays.asList("小明"), app.texts("nick_ed"));

        app.type("nick_ed", "明明");
        app.click("保存");
        // A valid save closes the editor. openCentre clears the disk cache and relaunches, so the
        // new name in the header must come from the stored profile.
        assertFalse(app.top() instanceof UserInfoActivity);
        openCentre("1001");
        assertEquals(Arrays.asList("明明"), app.texts("nick_name"));
    }

    @Test
    public void anEmptyNicknameIsRefusedAndTheOldOneKept() {
        openCentre("1001");
        app.tap("user_icon");
        // An empty nickname gets the 1-20 length toast, the editor stays open, and myinfo for 1001
        // still returns the old nickname.
        app.type("nick_ed", "");
        app.click("保存");
        assertEquals("昵称为 1-20 个字", toast());
        assertTrue(app.top() instanceof UserInfoActivity);
        assertEquals("小明", JsonParser.parseString(api("ucenter/myinfo", "user_id=1001")).getAsJsonObject().getAsJsonObject("data").get("user_nick_name").getAsString());
    }

    @Test
    public void aPickedPictureBecomesTheAvatar() throws Exception {
        openCentre("1001");
        app.tap("user_icon");
        app.tap("avatar_iv");
        // The avatar tap starts an activity for a result, and pick answers it; the stored
        // user_avatar must then point under /files/upload_, which shows the picture was uploaded.
        pick(app.top());
        String avatar = JsonParser.parseString(api("ucenter/myinfo", "user_id=1001")).getAsJsonObject().getAsJsonObject("data").get("user_avatar").getAsString();
        assertTrue(avatar, avatar.contains("/files/upload_"));
    }

    @Test
    public void feedbackWithAPictureShowsInHistoryAndCanBeDeleted() throws Exception {
        openCentre("1001");
        app.click("意见反馈");
        // Submitting with no text only gives the toast, and the history already holds one earlier
        // entry before anything is sent.
        app.click("提交");
        assertEquals("请填写反馈内容", toast());
        assertEquals(Arrays.asList("希望增加倍速播放记忆。"), app.texts("content_tv"));

        app.type("content_ed", "视频能否离线下载？");
        app.tap("add_pic_tv");
        pick(app.top());
        // The count label confirms one picture is attached before submitting.
        assertEquals(Arrays.asList("已添加1张"), app.texts("pic_count_tv"));
        app.click("提交");
        // The new entry is listed above the older one, and the first fbk_history record carries
        // the uploaded picture path.
        assertEquals(Arrays.asList("视频能否离线下载？", "希望增加倍速播放记忆。"), app.texts("content_tv"));
        JsonObject sent = JsonParser.parseString(api("useract/fbk_history", "user_id=1001")).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        assertTrue(sent.getAsJsonArray("photo").get(0).getAsString().contains("/files/upload_"));

        // The delete is matched by its label within del_tv views; afterwards only the older entry
        // remains.
        app.click("删除", "del_tv");
        assertEquals(Arrays.asList("希望增加倍速播放记忆。"), app.texts("content_tv"));
    }

    @Test
    public void aPostAuthorOpensTheirForumHomeWithTheirPosts() {
        logIn("1001");
        searchPosts("数据");
        // Limiting the click to name_tv views taps the author's name in a result row and not any
        // other text that matches.
        app.click("Lily", "name_tv");
        assertTrue(app.top() instanceof UserHomeActivity);
        assertEquals(Arrays.asList("Lily"), app.texts("nick_name"));
        // The author's home lists two posts in tag_tv, and the second must contain the English
        // battery question.
        assertEquals(2, app.texts("tag_tv").size());
        assertTrue(app.texts("tag_tv").get(1).contains("How do battery packs stay cool?"));
    }

    @Test
    public void aGuestTappingAPostAuthorGetsTheLoginScreen() {
        logIn("out");
        searchPosts("数据");
        app.click("Lily", "name_tv");
        // The full class name is compared here, not the simple name.
        assertEquals("org.solrinix.bizlogin.newlogin.LoginRegisterActivtiy", app.top().getClass().getName());
    }

    private void logIn(String user) {
        // The clear runs first, so the isFirstVersion3 entry and the user id cached after it are
        // not wiped.
        CacheDiskUtils.getInstance().clear();
        CacheDiskUtils.getInstance().put("isFirstVersion3", "true");
        LoginManager.getInstance().cacheUserId(user);
    }

    private void openCentre(String user) {
        logIn(user);
        app.launch();
        // The centre tab is found by its label among fixed_bottom_navigation_title views.
        app.click("个人", "fixed_bottom_navigation_title");
    }

    private void searchPosts(String keyword) {
        app.launch();
        // The search screen is routed on top of the launched app. The keyword is set on search_ed
        // and submitted as the IME search action, as the keyboard's search key would do, and
        // settle() lets the results load.
        app.route("/cloud/search/search");
        EditText field = app.top().findViewById(R.id.search_ed);
        field.setText(keyword);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.settle();
    }

    /** The user picks a picture in the system's picker the screen opened. */
    private void pick(Activity screen) throws Exception {
        // Writes an 8x8 ARGB PNG into the app's cache directory so Uri.fromFile can hand the
        // screen a readable file.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Takes the next activity the screen started for a result, and returns its own request
        // intent with RESULT_OK and the picture's file URI as data.
        Shadows.shadowOf(screen).receiveResult(Shadows.shadowOf(screen).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        app.settle();
    }
}
