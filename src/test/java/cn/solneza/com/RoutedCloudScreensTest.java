/*
 * Opens the cn.solneza screens directly by their routes and checks what each shows from the
 * server's data, then follows a button or row to the next screen, compared by simple class name.
 * Each test starts with an empty disk cache and with ConstantSet.keyWord reset to an empty string;
 * that field is static, so it keeps its value from one test to the next unless reset. Buyer,
 * non-buyer and guest behaviour is chosen by the cached user id: 1002, 1001 or none.
 */
package cn.solneza.com;

import android.webkit.WebView;

import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.solrinix.bizlogin.check.LoginManager;

import cn.solneza.bizlib.cons.ConstantSet;

import java.util.Arrays;

import static cn.solneza.com.AppDriver.api;
import static cn.solneza.com.AppDriver.find;
import static cn.solneza.com.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The old cn.solneza screens, opened by their routes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class RoutedCloudScreensTest {

    private final AppDriver app = new AppDriver();

    @Before
    public void clean() {
        CacheDiskUtils.getInstance().clear();
        ConstantSet.keyWord = "";
    }

    /**
     * Returns an object's simple class name, used to compare the top screen.
     */
    private String name(Object o) {
        return o.getClass().getSimpleName();
    }

    @Test
    public void oldHomeFeedAndLecturerPageShowTheServersCourses() {
        app.route("/cloud/home/fg");
        assertTrue(app.texts("title_tv").containsAll(Arrays.asList("智能网联汽车工程师", "新能源汽车电池技术")));
        assertTrue(app.texts("title").contains("Python 数据分析实战"));
        // The search bar opens the search screen, which is finished so the next click lands on the
        // home feed's course row.
        app.tap("search_bar");
        assertEquals("SearchActivity", name(app.top()));
        app.top().finish();
        app.click("Python 数据分析实战");
        assertEquals("DetailMoocActivity", name(app.top()));

        // The page for lecturer 201 shows one name and a section header counting three public
        // courses.
        app.route("/cloud/home/lecture", "lecturer_id", "201");
        assertEquals(Arrays.asList("李老师"), app.texts("name_tv"));
        assertEquals(Arrays.asList("公开课 （3）"), app.texts("rv_title"));
        assertTrue(app.texts("title").contains("UI Design Basics"));
    }

    @Test
    public void oldMajorDetailTakesTheBuyerToThePaidDetail() {
        LoginManager.getInstance().cacheUserId("1002");
        app.route("/cloud/major/detail", "majorId", "302");
        assertTrue(app.texts("price_tv").contains("￥999.00"));
        // For the buyer, the old detail's continue button leads to the paid detail, which lists
        // the notice and a numbered course row.
        app.click("继续学习");
        assertEquals("MajorPaidDetailActivity", name(app.top()));
        assertTrue(app.texts("title_tv").containsAll(Arrays.asList("开课通知", "01  新能源电池原理")));
        // This button's label joins the continue text and the course name.
        app.click("继续学习 新能源电池原理");
        assertEquals("DetailMoocActivity", name(app.top()));
    }

    @Test
    public void oldMajorDetailSendsOthersToTheOrderOrTheLogin() {
        // As a guest, buy opens the login screen; after 1001 is cached and the detail is routed
        // again, buy opens the order screen with the price.
        app.route("/cloud/major/detail", "majorId", "302");
        app.click("购买课程");
        assertEquals("LoginRegisterActivtiy", name(app.top()));

        LoginManager.getInstance().cacheUserId("1001");
        app.route("/cloud/major/detail", "majorId", "302");
        app.click("购买课程");
        assertEquals("SaveMajorOrderActivity", name(app.top()));
        assertEquals(Arrays.asList("需付款：￥999.00"), app.texts("resultprice"));
    }

    @Test
    public void certificateClaimNeedsANameAndABoughtMajor() {
        LoginManager.getInstance().cacheUserId("1001");
        app.route("/cloud/major/fetchcertificate", "majorId", "302", "majorName", "新能源汽车电池技术");
        // The checks run in order: an empty name is refused first, then with a name filled the
        // non-buyer is refused for not owning the major, and the claim screen stays open.
        app.tap("comit_bt");
        assertEquals("请填写您的真实姓名！", toast());
        app.type("name_ed", "张小明");
        app.tap("comit_bt");
        assertEquals("请先购买该微专业", toast());
        assertEquals("FetchCertificateActivity", name(app.top()));
    }

    @Test
    public void usersMajorPagesAndCertificateShowTheirData() throws Exception {
        LoginManager.getInstance().cacheUserId("1002");
        app.route("/cloud/center/detail/major", "majorId", "302");
        assertEquals(Arrays.asList("新能源电池原理", "汽车电子基础"), app.texts("title_tv"));

        app.route("/cloud/center/detail/specialmajor", "majorId", "302");
        assertTrue(app.texts("tag_tv").containsAll(Arrays.asList("电子控制方向", "电子视觉方向", "环境感知算法方向")));
        assertTrue(app.texts("title_tv").contains("新能源电池原理"));

        // The certificate screen takes one diploma record as a JSON string extra named detail. The
        // first my_diploma record for 1002 is serialized with toString and passed in, and the
        // description must name the completed major.
        String list = api("v3/ucenter/my_diploma", "user_id=1002&page=1&pagesize=10");
        app.route("/cloud/center/certificatedetail", "detail",
                JsonParser.parseString(list).getAsJsonObject().getAsJsonArray("data").get(0).toString());
        assertTrue(app.texts("des_tv").get(0).contains("Lily Chen完成新能源汽车电池技术微专业学习"));
    }

    @Test
    public void oldCourseSearchListsFiltersAndOpensCourses() {
        app.route("/cloud/ac/search/content");
        // The unfiltered search lists six courses, and the free filter narrows the list to these
        // two in this order.
        assertEquals(6, app.texts("title").size());
        app.click("免费课程");
        assertEquals(Arrays.asList("新能源电池原理", "Java 编程入门"), app.texts("title"));
        app.click("Java 编程入门");
        assertEquals("DetailMoocActivity", name(app.top()));
        app.top().finish();
        app.tap("search_bar");
        assertEquals("SearchActivity", name(app.top()));
    }

    @Test
    public void oldExamScreenShowsThePageAndBackClosesIt() {
        // The exam URL is built on the test server's base URL and must be loaded unchanged into
        // the WebView; the back button must then finish the screen.
        String url = HostCloudApplication.server.baseUrl() + "/wechat/v2/exam?id=1";
        app.route("/cloud/ac/study/exam", "url", url);
        WebView web = find(app.top().getWindow().getDecorView(), WebView.class);
        assertEquals(url, Shadows.shadowOf(web).getLastLoadedUrl());
        app.tap("btn_back");
        assertTrue(app.top().isFinishing());
    }

    @Test
    public void sampleScreensOpen() {
        app.route("/cloud/ac/test/banner");
        ViewPager2 banners = app.top().findViewById(R.id.viewpager2);
        // The banner sample's adapter must hold three pages.
        assertEquals(3, banners.getAdapter().getItemCount());

        app.route("/com/ac/test");
        assertEquals("TestActvity", name(app.top()));
    }
}
