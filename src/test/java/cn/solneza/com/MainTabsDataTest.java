/*
 * Checks the home feed, the course list and the micro-major list against the data seeded in the
 * backend. Each test launches the app once, then switches tabs through the bottom bar, identified
 * by TAB, and uses chips and filter dialogs. It reads titles back through app.texts. The tall
 * 3000dp screen lets long lists lay out more of their rows at once. distinct removes repeated
 * titles, since the same major can show under more than one view with that id.
 */
package cn.solneza.com;

import com.blankj.utilcode.util.CacheDiskUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home feed, the course list and the micro-majors, from the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class MainTabsDataTest {

    /**
     * Resource id name of the bottom bar's labels. It is passed with a label so that the tab is
     * clicked rather than other text that reads the same.
     */
    private static final String TAB = "fixed_bottom_navigation_title";

    private final AppDriver app = new AppDriver();

    @Before
    public void start() {
        // The cache is cleared and isFirstVersion3 is re-added before launch, so no earlier test's
        // cached data shapes what this test sees.
        CacheDiskUtils.getInstance().clear();
        CacheDiskUtils.getInstance().put("isFirstVersion3", "true");
        app.launch();
    }

    @Test
    public void homeFeedShowsSeededMajorsAndCoursesAndItsChipOpensMajors() {
        assertTrue(app.texts("major_title").contains("智能网联汽车工程师"));
        assertTrue(app.texts("title").contains("Java 编程入门"));

        // click returns whether the text was found and clicked. This check fails if no 信息安全 chip
        // exists, and the feed must then show majors from that category only.
        assertTrue(app.click("信息安全"));
        assertEquals(Arrays.asList("网络安全运维"), distinct(app.texts("major_title")));
    }

    @Test
    public void courseListSortsAndFilters() {
        app.click("课程", TAB);
        // The unfiltered course list shows all 6 seeded courses.
        assertEquals(6, app.texts("title").size());

        app.click("推荐");
        app.click("价格降序");
        // After 价格降序, the highest-priced course comes first.
        assertEquals("网络安全基础", app.texts("title").get(0));

        app.click("筛选");
        app.click("免费课程");
        app.click("确定");
        // The free filter keeps 2 courses, in this order.
        assertEquals(Arrays.asList("新能源电池原理", "Java 编程入门"), app.texts("title"));

        // no free course in this category: the list empties instead of keeping the last one
        app.click("全部分类");
        app.click("信息安全");
        // With the free filter still on, switching the category to 信息安全 must give an empty list.
        assertEquals(Arrays.asList(), app.texts("title"));
    }

    @Test
    public void majorsFilterByCategoryAndLevel() {
        app.click("微专业", TAB);
        app.click("全部方向");
        app.click("新能源");
        assertEquals(Arrays.asList("新能源汽车电池技术"), distinct(app.texts("major_title")));
        // The level chips are read in on-screen order, starting at the first 全部. The two labels
        // from there must be 全部 then 入门, so 入门 is the only level offered for 新能源.
        assertEquals(Arrays.asList("全部", "入门"), app.texts().subList(app.texts().indexOf("全部"), app.texts().indexOf("全部") + 2));
    }

    /**
     * The LinkedHashSet drops repeats but keeps first-seen order; for example [A, A, B] gives [A,
     * B].
     */
    private static List<String> distinct(List<String> texts) {
        return new java.util.ArrayList<>(new java.util.LinkedHashSet<>(texts));
    }
}
