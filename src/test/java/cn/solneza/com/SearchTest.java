/*
 * Opens search from the home search bar before each test, after clearing the default and search
 * disk caches and putting isFirstVersion3 back, then searches by typing into search_ed and firing
 * the IME search action. Results sit in a ViewPager of fragments, so shownTab reads texts only
 * from the page the pager currently shows, walking that page's views for TextViews with a given id
 * name. assertOpened checks the opened screen's class and extra, then finishes it so the next
 * click lands back on the results.
 */
package cn.solneza.com;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.CacheDiskUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Search from the home search bar: hot keys, history, result tabs, rows and the login-gated like. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class SearchTest {

    private final AppDriver app = new AppDriver();

    @Before
    public void openSearchFromHome() {
        CacheDiskUtils.getInstance().clear();
        CacheDiskUtils.getInstance("search").clear();
        CacheDiskUtils.getInstance().put("isFirstVersion3", "true");
        app.launch();
        app.tap("search_bar");
    }

    @Test
    public void hotKeywordSearchesEverySectionAndTabsNarrowIt() {
        assertTrue(app.texts("clipText").containsAll(Arrays.asList("Java", "新能源", "网络安全")));
        app.click("新能源");
        // A hot keyword searches every section: the shown tab has the three section headers and
        // one row each for the major and the news item, and the course tab then shows only
        // courses.
        assertEquals(Arrays.asList("微专业", "公开课", "资讯"), shownTab("session_header_name"));
        assertEquals(Arrays.asList("新能源汽车电池技术"), shownTab("major_title"));
        assertEquals(Arrays.asList("新能源汽车销量创新高"), shownTab("title_tv"));

        app.click("公开课");
        assertEquals(Arrays.asList("新能源电池原理"), shownTab("title"));
        // shownTab is used instead of texts() so that rows on the other tabs are not counted.
        assertEquals(Arrays.asList(), shownTab("major_title"));
    }

    @Test
    public void resultRowsOpenCourseNewsPostAndMajor() {
        search("Java");
        app.click("Java 编程入门");
        assertOpened("cn.solneza.com.mooc.detail.DetailMoocActivity", "moocId", "101");
        app.click("Java 新版本发布");
        assertOpened("com.solrinix.community.news.detail.NewsOneActvity", "id", "8102");
        app.click("分享我的学习计划和踩过的坑。");
        assertOpened("com.solrinix.community.circle.post.PostOneActvity", "id", "501");
        search("新能源");
        app.click("新能源汽车电池技术");
        assertOpened("cn.solneza.com.version3.major.detail.MajorDetailActivity", "mMajorId", "302");
    }

    @Test
    public void typedKeywordsAreKeptInHistoryUntilCleared() {
        // A blank search adds no history, so the history header stays hidden.
        search("   ");
        assertFalse(app.texts().contains("搜索历史"));
        search("python");
        assertEquals(Arrays.asList("Python 数据分析实战"), shownTab("title"));
        app.click("取消");
        // After cancelling, the typed keyword becomes the first clipText entry.
        assertEquals("python", app.texts("clipText").get(0));

        // After history is cleared and search is reopened from home, neither the history header
        // nor the keyword is shown.
        app.tap("del_history");
        app.click("取消");
        app.tap("search_bar");
        assertFalse(app.texts().contains("搜索历史"));
        assertFalse(app.texts("clipText").contains("python"));
    }

    @Test
    public void likingAPostNeedsLoginThenIsStored() {
        search("Java");
        // A guest's like opens the login screen; after login the results show 42, the next tap
        // makes it 43, and a fresh search still shows 43, so the like was stored.
        app.tap("prise_fb");
        assertEquals("org.solrinix.bizlogin.newlogin.LoginRegisterActivtiy", app.top().getClass().getName());
        app.type("phone", "13800000001");
        app.type("pwd_ed", "123456");
        app.tap("login_fb");
        assertTrue(app.texts().contains("42"));

        app.tap("prise_fb");
        assertTrue(app.texts().contains("43"));
        search("Java");
        assertTrue(app.texts().contains("43"));
    }

    private void search(String key) {
        app.type("search_ed", key);
        ((EditText) app.top().findViewById(R.id.search_ed)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.settle();
    }

    private void assertOpened(String screen, String key, String value) {
        assertEquals(screen, app.top().getClass().getName());
        assertEquals(value, app.top().getIntent().getStringExtra(key));
        app.top().finish();
    }

    /** Texts with this id on the result tab the pager shows. */
    private List<String> shownTab(String idName) {
        ViewPager pager = app.top().findViewById(R.id.viewpager);
        View page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        List<String> out = new ArrayList<>();
        // The id name is resolved at run time within the app's package; an unknown name resolves
        // to 0.
        collect(page, app.top().getResources().getIdentifier(idName, "id", app.top().getPackageName()), out);
        return out;
    }

    /**
     * Walks depth-first with the parent before its children, so texts come back in layout order;
     * any TextView subclass whose id matches is added too.
     */
    private static void collect(View v, int id, List<String> out) {
        if (v.getId() == id && v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }
}
