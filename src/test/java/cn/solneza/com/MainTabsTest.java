/*
 * Checks that the bottom bar shows one section fragment at a time, and that a guest is sent to the
 * login activity from 个人 and from home's 热门论坛 更多. Each test makes its own AppDriver and launches
 * without a cached user id. shown picks the fragment that is not hidden, so each tab switch is
 * verified by fragment class. After back from the login, the main activity must be on top with
 * HomeFg still shown.
 */
package cn.solneza.com;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.CacheDiskUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import cn.solneza.com.version3.MainActivityDev;
import cn.solneza.com.version3.center.CenterFragment;
import cn.solneza.com.version3.home.HomeFg;
import cn.solneza.com.version3.major.MajorListFragment;
import cn.solneza.com.version3.mooc.MoocFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The bottom bar switches the main screen's sections; 个人 asks a guest to log in. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Before
    public void guideSeen() {
        // Clearing the cache drops any user or data left by earlier tests, and isFirstVersion3 is
        // then set again.
        CacheDiskUtils.getInstance().clear();
        CacheDiskUtils.getInstance().put("isFirstVersion3", "true");
    }

    @Test
    public void tabsShowTheirSectionsAndPersonalNeedsLogin() {
        AppDriver app = new AppDriver();
        app.launch();
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("首页", "微专业", "课程", "个人")));
        // Launch starts on the home section.
        assertEquals(HomeFg.class, shown(app).getClass());

        app.click("微专业", "fixed_bottom_navigation_title");
        assertEquals(MajorListFragment.class, shown(app).getClass());
        app.click("课程", "fixed_bottom_navigation_title");
        assertEquals(MoocFragment.class, shown(app).getClass());

        app.click("个人", "fixed_bottom_navigation_title");
        // With no cached user, 个人 opens the login activity instead of a section. It is compared by
        // class name.
        assertEquals("org.solrinix.bizlogin.newlogin.LoginRegisterActivtiy", app.top().getClass().getName());
    }

    /** Home's 热门论坛 更多 leads a guest to the login; back returns to the tab the guest was on. */
    @Test
    @Config(qualifiers = "w360dp-h3000dp")
    public void backFromTheForumsLoginReturnsToHome() {
        AppDriver app = new AppDriver();
        app.launch();
        ArrayList<View> headers = new ArrayList<>();
        // The 热门论坛 header is found by its text. Its more_tv is looked up in the header's parent,
        // because other sections can have their own more_tv.
        app.top().getWindow().getDecorView().findViewsWithText(headers, "热门论坛", View.FIND_VIEWS_WITH_TEXT);
        ((View) headers.get(0).getParent()).findViewById(R.id.more_tv).performClick();
        app.settle();
        assertEquals("org.solrinix.bizlogin.newlogin.LoginRegisterActivtiy", app.top().getClass().getName());

        app.top().onBackPressed();
        app.settle();
        // Back from the login must land on the main activity with the home section still shown.
        assertEquals(MainActivityDev.class, app.top().getClass());
        assertEquals(HomeFg.class, shown(app).getClass());
    }

    /** The one section fragment of the main screen that is not hidden. */
    private static Fragment shown(AppDriver app) {
        // Hidden fragments are skipped, and the last non-hidden fragment wins. The result is null
        // when every fragment is hidden or there are none.
        Fragment visible = null;
        for (Fragment f : ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                visible = f;
            }
        }
        return visible;
    }
}
