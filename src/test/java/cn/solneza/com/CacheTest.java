/*
 * Exercises video caching for class 1101 of course 101. Each test starts through start(): cleared
 * disk cache and download tables, storage granted or not, a cached user id, then a launch. The
 * app's start of DownloadService is only queued here, so runService creates the service from that
 * request; until then queued downloads do not run. waitFinished settles until enough rows reach
 * status 400. Tests then check rows, the video files under MediaUtil's cache path, course info
 * rows and DownloadController's list. After each test the service is destroyed and the tables are
 * emptied.
 */
package cn.solneza.com;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.CacheDiskUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.solrinix.bizlogin.check.LoginManager;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import cn.solneza.bizlib.database.DbHelper;
import cn.solneza.bizlib.database.DownloadInfo;
import cn.solneza.com.study.video.DownloadService;
import cn.solneza.com.version3.cache.DownloadController;
import cn.solneza.com.study.video.util.MediaUtil;
import cn.solneza.com.version3.center.cache.UserCacheActivity;
import cn.solneza.com.version3.newstudy.StudyActivityV3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Downloading course videos, managing the cache and watching offline: class 1101 of course 101,
 * whose first video is open to 1002 and its second locked until the first is finished (both open
 * to 1001). The CC downloader fetches the stand-in server's 200 KB per video.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class CacheTest {

    /**
     * The permission the sessions screen needs before it offers the confirm dialog.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String FIRST = "安装 JDK 与 IDE";
    private static final String SECOND = "第一个 Hello World";
    /**
     * Ids of the two videos; MediaUtil turns them into their ".pcm" cache file paths.
     */
    private static final String FIRST_VIDEO = "0A1B2C3D4E5F60718293A4B5C6D7E8F0";
    private static final String SECOND_VIDEO = "0A1B2C3D4E5F60718293A4B5C6D7E8F1";

    private final AppDriver app = new AppDriver();
    /**
     * Set by runService and left null in tests that never call it, which is why the teardown
     * checks for null.
     */
    private ServiceController<DownloadService> service;

    /** The download database outlives the app instance in this JVM: leave it empty for others. */
    @After
    public void stopServiceAndClearRows() {
        if (service != null) {
            service.destroy();
        }
        DbHelper.get().clearAllTables();
    }

    @Test
    public void onlyOpenVideosAreOfferedAndADownloadCompletesIntoTheCache() {
        // a guest starts the app and then logs in
        start("out", true);
        // Logs in through the login screen opened by route.
        app.route("/bizlogin/ac/newlogin");
        app.type("phone", "13800000002");
        app.type("pwd_ed", "123456");
        app.tap("login_fb");
        // The service request was queued earlier; creating the service now lets the download run.
        runService();
        openSessions();
        // For 1002 only the first video is listed; the locked second one is not offered.
        assertEquals(Arrays.asList(FIRST), app.texts("title_tv"));

        app.click("全选");
        // The button label carries the number selected, so clicking by this text also checks that
        // one video is selected.
        app.click("下载缓存(1)");
        // Confirming the dialog queues the download and opens UserCacheActivity.
        app.click("缓存");
        assertTrue(app.top() instanceof UserCacheActivity);
        waitFinished("1002", 1);
        DownloadInfo row = rows("1002").get(0);
        assertEquals(FIRST_VIDEO, row.getVideoId());
        // 204800 bytes is 200 × 1024, the 200 KB served per video; the row's end offset matches
        // the file length.
        assertEquals(204800, new File(MediaUtil.getCacheFilePath(FIRST_VIDEO, ".pcm")).length());
        assertEquals(204800, row.getEnd());
        assertEquals(1, DbHelper.get().downloadInfoDao().loadCourseInfos("1002").size());
    }

    @Test
    public void aDownloadIsQueuedOnlyOnceStorageIsAllowed() {
        // Storage is not granted and the service is never run, so only queuing is checked.
        start("1002", false);
        openSessions();
        Activity screen = app.top();
        Shadows.shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        // Denies the storage request the screen made when it opened.
        answerStorage(screen, false);
        app.click(FIRST);
        app.click("下载缓存(1)");
        // With storage denied, the confirm dialog is never shown.
        assertFalse(app.texts().contains("确认缓存1个课件么？"));

        // Once storage is allowed, confirming queues exactly one row.
        answerStorage(screen, true);
        app.click("缓存");
        assertEquals(1, rows("1002").size());
    }

    @Test
    public void cachedVideoCountsInTheCentreAndPlaysWithoutWifi() {
        downloadFirst();
        app.launch();
        app.click("个人", "fixed_bottom_navigation_title");
        List<String> shown = app.texts();
        // In view order, the centre's 离线缓存 entry is followed by its count, 1.
        assertEquals("1", shown.get(shown.indexOf("离线缓存") + 1));

        app.click("离线缓存");
        assertTrue(app.texts().contains("已缓存1节"));
        app.click("Java 入门 常开班");
        // Wi-Fi-only playback is on and there is no Wi-Fi: only a cached video may play
        CacheDiskUtils.getInstance().put("wifi", "1");
        ((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        app.click(FIRST);
        assertTrue(app.top() instanceof StudyActivityV3);
        assertTrue(app.texts("videoIdText").contains(FIRST));
    }

    @Test
    public void deletingACachedVideoRemovesItsFileAndRows() {
        downloadFirst();
        // Opens the class's cache page directly, with the same extras as openSessions.
        app.route("/cloud/ac/center/usercached", "classId", "1101", "className", "Java 入门 常开班", "moocId", "101");
        app.click("编辑");
        app.click(FIRST);
        // Deletion removes the title, the file, the download row and the course info row.
        app.click("删除(1)");
        assertFalse(app.texts().contains(FIRST));
        assertFalse(new File(MediaUtil.getCacheFilePath(FIRST_VIDEO, ".pcm")).exists());
        assertTrue(rows("1002").isEmpty());
        assertTrue(DbHelper.get().downloadInfoDao().loadCourseInfos("1002").isEmpty());
    }

    @Test
    public void deletingACachedCourseRemovesAllItsVideos() {
        // 1001 can download both videos, so two rows must finish.
        start("1001", true);
        runService();
        openSessions();
        app.click("全选");
        app.click("下载缓存(2)");
        app.click("缓存");
        waitFinished("1001", 2);
        // Deleting the one cached course must remove both of its video files and empty
        // DownloadController's list.
        app.route("/cloud/ac/center/usercache");
        app.click("编辑");
        app.click("Java 入门 常开班");
        app.click("删除(1)");
        assertEquals(0, DownloadController.downloadedList.size());
        assertFalse(new File(MediaUtil.getCacheFilePath(FIRST_VIDEO, ".pcm")).exists());
        assertFalse(new File(MediaUtil.getCacheFilePath(SECOND_VIDEO, ".pcm")).exists());
    }

    @Test
    public void pausedDownloadStaysPausedUntilResumedAndADeletedOneIsDropped() {
        // The service is not run, so both queued downloads show 暂停中 on the in-progress page
        // (caching_rl).
        start("1001", true);
        openSessions();
        app.click("全选");
        app.click("下载缓存(2)");
        app.click("缓存");
        app.tap("caching_rl");
        app.click("编辑");
        assertEquals(Arrays.asList("暂停中", "暂停中"), app.texts("speed_tv"));
        // Long-pressing the second row and confirming deletes it before the service starts.
        longPress(SECOND);
        app.click("确定");
        // The service starts only now; three extra settles give it time. One row remains, status
        // 300, and no file has been written yet.
        runService();
        for (int i = 0; i < 3; i++) {
            app.settle();
        }
        assertEquals(1, rows("1001").size());
        assertEquals(300, rows("1001").get(0).getStatus());
        assertFalse(new File(MediaUtil.getCacheFilePath(FIRST_VIDEO, ".pcm")).exists());

        // After 取消 the remaining first video downloads to the end.
        app.click("取消");
        waitFinished("1001", 1);
        assertEquals(FIRST, rows("1001").get(0).getTitle());
    }

    /**
     * The user id is cached before the launch, so the launched app starts with that user.
     */
    private void start(String user, boolean storageAllowed) {
        CacheDiskUtils.getInstance().clear();
        CacheDiskUtils.getInstance().put("isFirstVersion3", "true");
        // Empties the tables, so every row count in a test starts from zero.
        DbHelper.get().clearAllTables();
        if (storageAllowed) {
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        }
        LoginManager.getInstance().cacheUserId(user);
        app.launch();
    }

    private void openSessions() {
        app.route("/cloud/ac/cache/sessions", "classId", "1101", "className", "Java 入门 常开班", "moocId", "101");
    }

    private void downloadFirst() {
        start("1002", true);
        runService();
        openSessions();
        app.click(FIRST);
        app.click("下载缓存(1)");
        app.click("缓存");
        waitFinished("1002", 1);
    }

    /** Creates the download service the main screen started, as the system would. */
    private void runService() {
        // Earlier started services are skipped until DownloadService's request. The app must
        // already have started the service.
        Intent intent;
        do {
            intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!DownloadService.class.getName().equals(intent.getComponent() == null ? null : intent.getComponent().getClassName()));
        service = Robolectric.buildService(DownloadService.class, intent).create();
    }

    /**
     * Up to 20 settles, each of which may run 40 looper rounds. Status 400 marks a finished row,
     * and the assertion fails if the count is not reached.
     */
    private void waitFinished(String user, int count) {
        for (int i = 0; i < 20 && DbHelper.get().downloadInfoDao().loadDownloadInfos(user, 400).size() < count; i++) {
            app.settle();
        }
        assertEquals(count, DbHelper.get().downloadInfoDao().loadDownloadInfos(user, 400).size());
    }

    /** The user's answer in the system's permission dialog to the screen's last request. */
    private void answerStorage(Activity screen, boolean allow) {
        // The screen must already have requested storage; its request code is reused for the
        // answer.
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(screen).getLastRequestedPermission();
        // Granting before the result is dispatched means a later permission check agrees with the
        // answer.
        if (allow) {
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        }
        // Builds the result extras the platform uses for permission answers. Under the
        // "@android:requestPermissions:" prefix, the activity's onRequestPermissionsResult
        // receives them with the request code.
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{STORAGE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                        new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        Shadows.shadowOf(screen).internalCallDispatchActivityResult("@android:requestPermissions:",
                request.requestCode, Activity.RESULT_OK, answer);
        app.settle();
    }

    /**
     * Rows of every status, unlike the overload that takes status 400.
     */
    private static List<DownloadInfo> rows(String user) {
        return DbHelper.get().downloadInfoDao().loadDownloadInfos(user);
    }

    /**
     * Only rows the RecyclerView has laid out are searched; each row whose title matches gets its
     * content view long-pressed.
     */
    private void longPress(String title) {
        ViewGroup list = app.top().findViewById(R.id.recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.contentEquals(((TextView) row.findViewById(R.id.title_tv)).getText())) {
                row.findViewById(R.id.content).performLongClick();
            }
        }
        app.settle();
    }
}
