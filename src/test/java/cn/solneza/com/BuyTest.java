/*
 * Exercises buying and orders as user 1001, whose id is cached before each test instead of logging
 * in through the form. Each test opens its screen directly by ARouter path with string extras
 * through AppDriver.route. It then clicks through the order, agreement, pay and result screens,
 * checking texts by view id and the class of the top screen. Course 105 comes with a full coupon,
 * so its order is due 0; course 106 costs money. Major 303 takes the paid-major path with the
 * buyer-info form.
 */
package cn.solneza.com;

import com.blankj.utilcode.util.CacheDiskUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.solrinix.bizlogin.check.LoginManager;

import java.util.Arrays;

import cn.solneza.com.mooc.detail.DetailMoocActivity;
import cn.solneza.com.pay.AgreementActivity;
import cn.solneza.com.pay.mooc.SaveMoocOrderActivity;
import cn.solneza.com.pay.paystatus.PaySaveInfoActivity;
import cn.solneza.com.version3.major.detail.MajorLearningCollapseActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Buying a course or a micro-major, paying, my orders and my coupons (user 1001). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class BuyTest {

    private final AppDriver app = new AppDriver();

    @Before
    public void loggedIn() {
        CacheDiskUtils.getInstance().clear();
        CacheDiskUtils.getInstance().put("isFirstVersion3", "true");
        // Logs user 1001 in for every test without the login screen.
        LoginManager.getInstance().cacheUserId("1001");
    }

    @Test
    public void orderDueZeroCompletesAndMakesAMember() {
        // Opening the order screen for course 105 selects its full coupon by default, so the due
        // is ￥0.0.
        app.route("/cloud/mooc/detail", "moocId", "105");
        app.click("购买课程");
        assertEquals(Arrays.asList("网络安全全额券"), app.texts("coupon_tv"));
        assertEquals(Arrays.asList("需付款：￥0.0"), app.texts("resultprice"));
        // The agreement link opens AgreementActivity; btn_back returns to the order screen.
        app.click("提交订单即表示同意《服务协议》");
        assertEquals(AgreementActivity.class, app.top().getClass());
        assertTrue(app.texts().contains("用户购买协议"));
        app.tap("btn_back");

        app.tap("jion_lesson");
        // The pay screen shows two decimals where the order screen showed one, so ￥0.0 here reads
        // ￥0.00.
        assertEquals(Arrays.asList("需付款：￥0.00"), app.texts("price_tv"));
        app.click("立即支付");
        assertEquals(Arrays.asList("购买成功"), app.texts("head_title"));
        // After the purchase the course detail offers 继续学习 instead of buying.
        app.click("开始学习");
        assertEquals(DetailMoocActivity.class, app.top().getClass());
        assertTrue(app.texts().contains("继续学习"));
    }

    @Test
    public void paidOrderStaysUnpaidAndShowsTheFailurePage() {
        app.route("/cloud/mooc/detail", "moocId", "106");
        app.click("购买课程");
        assertEquals(Arrays.asList("需付款：￥39.0"), app.texts("resultprice"));
        // Swapping the default coupon for 课程通用券 raises the due from 39.0 to 49.0, so the default
        // coupon takes off 10 more.
        app.tap("card_ly");
        app.click("课程通用券");
        app.click("确定");
        assertEquals(Arrays.asList("需付款：￥49.0"), app.texts("resultprice"));

        app.tap("jion_lesson");
        assertEquals(Arrays.asList("需付款：￥49.00"), app.texts("price_tv"));
        assertTrue(app.texts().contains("支付宝"));
        // The result page reports failure with a retry button, and the order stays unpaid.
        app.click("立即支付");
        assertEquals(Arrays.asList("购买失败"), app.texts("head_title"));
        assertTrue(app.texts().contains("重新支付"));

        // The newest order heads the list: unpaid at ￥49.00.
        app.route("/cloud/center/order");
        assertEquals("待支付", app.texts("status_tv").get(0));
        assertEquals("￥49.00", app.texts("price_tv").get(0));
    }

    @Test
    public void lockedCouponCannotBeSwappedForAnother() {
        app.route("/cloud/mooc/detail", "moocId", "105");
        app.click("购买课程");
        app.tap("card_ly");
        // With the general coupon in place of the full one, the due becomes 229.0.
        app.click("课程通用券");
        app.click("确定");
        assertEquals(Arrays.asList("需付款：￥229.0"), app.texts("resultprice"));
        app.tap("jion_lesson");
        // Submitting does not move on: the order screen stays on top.
        assertEquals(SaveMoocOrderActivity.class, app.top().getClass());
    }

    @Test
    public void majorOrderDueZeroAsksBuyerInfoThenOpensLearning() {
        app.route("/cloud/v4/major/detail", "mMajorId", "303");
        app.click("立即购买");
        app.tap("jion_lesson");
        app.click("立即支付");
        // Saving with empty fields keeps the buyer-info screen open.
        assertEquals(PaySaveInfoActivity.class, app.top().getClass());
        app.click("保存");
        assertEquals(PaySaveInfoActivity.class, app.top().getClass());

        // Once name and email are filled in, saving completes the purchase.
        app.type("name_ed", "张小明");
        app.type("email_ed", "xm@example.com");
        app.click("保存");
        assertEquals(Arrays.asList("购买成功"), app.texts("head_title"));
        app.click("开始学习");
        assertEquals(MajorLearningCollapseActivity.class, app.top().getClass());

        // Reopening the major's detail shows it as already bought.
        app.route("/cloud/v4/major/detail", "mMajorId", "303");
        assertTrue(app.texts().contains("继续学习"));
    }

    @Test
    public void ordersListRefusesDeletingAnUnpaidOrderThenCancelsAndDeletesIt() {
        app.route("/cloud/center/order");
        // User 1001 starts with two orders, 9001 and 9003.
        assertEquals(Arrays.asList("订单编号：9001", "订单编号：9003"), app.texts("orderNum_tv"));
        // Deleting the unpaid first order is refused: after the confirmation it is still 待支付.
        app.tap("del_iv");
        app.tap("yes_tv");
        assertEquals("待支付", app.texts("status_tv").get(0));

        // After cancelling, both rows read 已取消, so the first order can now be deleted.
        app.click("取消订单");
        app.tap("yes_tv");
        assertEquals(Arrays.asList("已取消", "已取消"), app.texts("status_tv"));
        app.tap("del_iv");
        app.tap("yes_tv");

        // A freshly opened list shows that the deletion reached the server.
        app.route("/cloud/center/order");
        assertEquals(Arrays.asList("订单编号：9003"), app.texts("orderNum_tv"));
    }

    @Test
    public void couponsByStateAndACourseCouponOpensItsCourse() {
        app.route("/cloud/center/coupon");
        // The unused tab shows three coupons; the expired one appears only under 已过期.
        assertTrue(app.texts("title_tv").containsAll(Arrays.asList("20元课程优惠券", "300元课程优惠券", "5元优惠券")));
        assertFalse(app.texts("title_tv").contains("30元优惠券"));
        app.click("已过期");
        assertTrue(app.texts("title_tv").contains("30元优惠券"));

        app.click("未使用");
        // A course coupon's course name opens that course's detail page.
        app.click("《汽车电子基础》");
        assertEquals(DetailMoocActivity.class, app.top().getClass());
        assertTrue(app.texts("title").contains("汽车电子基础"));
    }
}
