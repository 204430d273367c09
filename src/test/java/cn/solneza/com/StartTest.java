/*
 * Checks the first-run flow from an empty cache. The first launch shows the guide, and after two
 * swipes its 立即体验 button opens the main screen and stores isFirstVersion3 = "true". A second
 * launch then goes straight to the main screen.
 */
package cn.solneza.com;

import com.blankj.utilcode.util.CacheDiskUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.solneza.com.version3.GuidepagesActivity;
import cn.solneza.com.version3.MainActivityDev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The first start shows the guide, whose button opens the main screen; later starts don't. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void freshInstall() {
        // Removing every cached key, isFirstVersion3 included, makes the launch count as a first
        // start.
        CacheDiskUtils.getInstance().clear();
    }

    @Test
    public void firstStartShowsGuideThenMainScreen() {
        AppDriver app = new AppDriver();
        app.launch();
        assertEquals(GuidepagesActivity.class, app.top().getClass());

        // Each swipe and the click must report success; the button is tapped only after two
        // swipes.
        assertTrue(app.swipe());
        assertTrue(app.swipe());
        assertTrue(app.click("立即体验"));
        assertEquals(MainActivityDev.class, app.top().getClass());
        assertEquals("true", CacheDiskUtils.getInstance().getString("isFirstVersion3"));

        app.launch();
        assertEquals(MainActivityDev.class, app.top().getClass());
    }
}
