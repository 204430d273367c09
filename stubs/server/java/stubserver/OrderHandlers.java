package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static stubserver.Json.d;
import static stubserver.Json.s;

/**
 * Buying: order quotes with the caller's coupons, order creation (price less the
 * coupon, never below 0), payment, order lists, cancel/delete, the purchase agreement and coupons.
 *
 * Rules: an order is paid only through v3/order/complete, and only when what is due is 0.00; otherwise
 * v3/order/generatepay answers a payment order string and the order stays unpaid (the payment
 * service stand-in never reports a payment). Completing a course order makes the buyer a class member;
 * completing a major order makes is_buy 1. A coupon is reserved by an unpaid order, freed when that
 * order is cancelled, and stays used once its order is paid. Order status: 0 unpaid, 1 paid, 2 cancelled.
 * Coupon c_cate: 0 one course, 1 one major, 2 any course, 3 any major, 4 anything; status 0 unused, 1 used.
 */
final class OrderHandlers {

    private OrderHandlers() {
    }

    static void register(Router r) {
        r.add("v3/order/buymooc", OrderHandlers::quoteMooc);
        r.add("v3/order/buymajor", OrderHandlers::quoteMajor);
        r.add("v3/order/generateorder", q -> generate(q, "mooc"));
        r.add("v3/order/generatemajororder", q -> generate(q, "major"));
        r.add("v3/order/index", OrderHandlers::index);
        r.add("v3/order/complete", OrderHandlers::complete);
        r.add("v3/order/generatepay", OrderHandlers::generatePay);
        r.add("v3/order/del", OrderHandlers::cancel);
        r.add("order/del", OrderHandlers::delete);
        r.add("order/getlist", OrderHandlers::list);
        r.add("v3/ucenter/saveuser", OrderHandlers::saveUser);
        r.add("v3/site/agreement", OrderHandlers::agreement);
        r.add("v3/ucenter/getmycoupons", OrderHandlers::coupons);
        r.add("coupons/receive", OrderHandlers::receiveCoupon);
    }

    // ---- goods ----

    /** What is bought: the class of a course (type mooc, goods_id = class_id) or a major (goods_id = major_id). */
    private static final class Goods {
        String type;
        String goodsId;
        JsonObject mooc;
        JsonObject clazz;
        JsonObject major;
        double price;
        String name;
        String cover;
    }

    private static Goods goods(Store st, String type, String goodsId) {
        Goods g = new Goods();
        g.type = type;
        g.goodsId = goodsId;
        if ("mooc".equals(type)) {
            Learn.Loc c = Learn.clazz(st, goodsId);
            if (c == null) {
                return null;
            }
            g.mooc = c.mooc;
            g.clazz = c.clazz;
            g.price = Learn.classPrice(c.mooc, c.clazz);
            g.name = s(c.mooc, "mooc_name");
            g.cover = s(c.mooc, "mooc_album");
        } else {
            JsonObject m = MajorHandlers.major(st, goodsId);
            if (m == null) {
                return null;
            }
            g.major = m;
            g.price = Learn.majorPrice(m);
            g.name = s(m, "major_name");
            g.cover = s(m, "major_album");
        }
        return g;
    }

    /** Why the caller cannot buy the goods, or null. */
    private static String cannotBuy(Store st, String uid, Goods g) {
        if ("mooc".equals(g.type)) {
            if (!"1".equals(s(g.mooc, "status")) || Json.i(g.clazz, "status") < 0) {
                return "该课程暂未开放购买";
            }
            if (Learn.isMember(st, uid, g.mooc, g.clazz)) {
                return "您已加入该课程，无需重复购买";
            }
            if (g.price <= 0) {
                return "免费课程请直接加入学习";
            }
        } else if (Learn.boughtMajor(st, uid, g.goodsId)) {
            return "您已购买该微专业";
        }
        return null;
    }

    // ---- coupons ----

    static boolean expired(JsonObject c) {
        String end = s(c, "end_time");
        return !end.isEmpty() && end.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0;
    }

    /** Held by an unpaid order other than exceptOrder. */
    private static boolean reserved(Store st, JsonObject c, String exceptOrder) {
        String orderId = s(c, "order_id");
        if (orderId.isEmpty() || orderId.equals(exceptOrder)) {
            return false;
        }
        JsonObject o = st.find("orders", "order_id", orderId);
        return o != null && "0".equals(s(o, "status"));
    }

    private static boolean appliesTo(JsonObject c, Goods g) {
        String cate = s(c, "c_cate");
        if ("4".equals(cate)) {
            return true;
        }
        if ("mooc".equals(g.type)) {
            return "2".equals(cate) || ("0".equals(cate)
                    && (g.goodsId.equals(s(c, "c_obj_id")) || s(g.mooc, "mooc_id").equals(s(c, "mooc_id"))));
        }
        return "3".equals(cate) || ("1".equals(cate) && g.goodsId.equals(s(c, "c_obj_id")));
    }

    /** The caller's coupons usable for the goods now: unused, not expired, not held by another unpaid order. */
    private static List<JsonObject> usable(Store st, String uid, Goods g) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.objects("coupons")) {
            if (uid.equals(s(c, "user_id")) && "0".equals(s(c, "status")) && !expired(c) && !reserved(st, c, "")
                    && appliesTo(c, g)) {
                out.add(c);
            }
        }
        return out;
    }

    /** The locked coupon the order must use ("" when none). */
    private static String lockCoupon(List<JsonObject> usable) {
        for (JsonObject c : usable) {
            if ("1".equals(s(c, "is_lock"))) {
                return s(c, "coupon_id");
            }
        }
        return "";
    }

    private static JsonArray couponRows(List<JsonObject> usable) {
        JsonArray rows = new JsonArray();
        for (JsonObject c : usable) {
            JsonObject r = Json.pick(c, "coupon_id", "coupons_name", "c_quota", "is_lock", "start_time", "end_time",
                    "c_cate", "c_obj_id");
            r.addProperty("coupon_c_id", s(c, "coupon_id"));
            r.addProperty("status", 0);
            rows.add(r);
        }
        return rows;
    }

    // ---- quotes ----

    /** MoocOrderBean: money (price to pay before coupons), lockCoupon, orderInfo, myCouponList[]. */
    static JsonObject quoteMooc(Req q) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        Goods g = goods(q.store, "mooc", q.get("class_id"));
        if (g == null) {
            return Resp.fail("班级不存在");
        }
        String why = cannotBuy(q.store, q.uid(), g);
        if (why != null) {
            return Resp.fail(why);
        }
        List<JsonObject> usable = usable(q.store, q.uid(), g);
        JsonObject info = new JsonObject();
        info.addProperty("course_name", g.name);
        info.addProperty("course_album", g.cover);
        info.addProperty("class_id", g.goodsId);
        info.addProperty("class_name", s(g.clazz, "class_name"));
        info.addProperty("mooc_id", s(g.mooc, "mooc_id"));
        JsonObject data = new JsonObject();
        data.addProperty("money", Double.parseDouble(Json.money(g.price)));
        data.addProperty("lockCoupon", lockCoupon(usable));
        data.add("orderInfo", info);
        data.add("myCouponList", couponRows(usable));
        return Resp.ok(data);
    }

    /** MajorOrderBean: results (the major, price, price_original as int, moocList[]), lockCoupon, myCouponList[]. */
    static JsonObject quoteMajor(Req q) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        Goods g = goods(q.store, "major", q.get("major_id"));
        if (g == null) {
            return Resp.fail("微专业不存在");
        }
        String why = cannotBuy(q.store, q.uid(), g);
        if (why != null) {
            return Resp.fail(why);
        }
        JsonObject m = g.major;
        JsonObject res = Json.pick(m, "major_id", "major_name", "major_desc", "major_index", "cdate");
        res.addProperty("iid", s(m, "major_id"));
        res.addProperty("uid", s(m, "major_id"));
        res.addProperty("del_flag", "0");
        res.addProperty("env_id", "1");
        res.addProperty("major_tag", s(m, "major_cate"));
        res.addProperty("category_code", s(m, "major_cate"));
        res.addProperty("level_code", s(m, "major_level"));
        res.addProperty("level", MajorHandlers.levelName(q.store, m));
        res.addProperty("major_cover", s(m, "major_album"));
        res.addProperty("company_id", "0");
        res.addProperty("company_logo", "");
        res.addProperty("major_desc_detail", s(m, "major_desc"));
        res.addProperty("template", "default");
        res.addProperty("price", Json.money(g.price));
        res.addProperty("price_original", (int) Math.round(Math.max(d(m, "price_original"), g.price)));
        res.addProperty("major_ccid", "");
        res.addProperty("discount", "");
        res.addProperty("skin", "");
        res.addProperty("status", "1");
        res.addProperty("is_start", "1");
        res.addProperty("is_paid", 0);
        res.addProperty("diploma_img", "");
        JsonObject config = new JsonObject();
        config.addProperty("title", s(m, "major_name"));
        config.addProperty("report_user", s(m, "num_user"));
        config.add("fit_user", Json.strings("零基础或希望系统提升的学员"));
        config.add("receive", Json.strings("结业证书", "完整课程学习权限"));
        config.add("feature", Json.strings("按顺序解锁课程", "学习进度随时查看"));
        res.add("config_info", config);
        JsonArray moocList = new JsonArray();
        for (JsonObject mooc : Learn.majorMoocs(q.store, m)) {
            JsonObject clazz = Learn.firstClass(mooc);
            JsonObject row = Json.pick(mooc, "mooc_id", "mooc_name", "mooc_album", "mooc_max_price");
            row.addProperty("iid", s(mooc, "iid"));
            row.addProperty("class_id", s(clazz, "class_id"));
            row.addProperty("course_id", s(mooc, "mooc_id"));
            row.addProperty("mooc_desc", "");
            row.addProperty("course_desc_s", "");
            row.addProperty("mooc_time", "");
            row.addProperty("mooc_homework", "");
            row.addProperty("price", Json.money(clazz == null ? 0 : Learn.classPrice(mooc, clazz)));
            row.addProperty("isBuy", clazz != null && Learn.isMember(q.store, q.uid(), mooc, clazz) ? 1 : 0);
            row.addProperty("item_num", String.valueOf(clazz == null ? 0 : Learn.items(mooc, clazz).size()));
            row.addProperty("item_exam_num", "0");
            row.addProperty("mooc_detail_link", "/wechat/v2/mooc/detail?downapp=show&mooc_id=" + s(mooc, "mooc_id"));
            moocList.add(row);
        }
        res.add("moocList", moocList);
        List<JsonObject> usable = usable(q.store, q.uid(), g);
        JsonObject data = new JsonObject();
        data.add("results", res);
        data.addProperty("lockCoupon", lockCoupon(usable));
        data.add("myCouponList", couponRows(usable));
        return Resp.ok(data);
    }

    // ---- orders ----

    /** goods_id, user_id, is_check_coupon, c_id: creates an unpaid order; data = the new order id. */
    static JsonObject generate(Req q, String type) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        String uid = q.uid();
        Goods g = goods(q.store, type, q.get("goods_id"));
        if (g == null) {
            return Resp.fail("mooc".equals(type) ? "班级不存在" : "微专业不存在");
        }
        String why = cannotBuy(q.store, uid, g);
        if (why != null) {
            return Resp.fail(why);
        }
        List<JsonObject> usable = usable(q.store, uid, g);
        String lock = lockCoupon(usable);
        JsonObject coupon = null;
        if (q.getInt("is_check_coupon", 0) == 1 && !q.get("c_id").isEmpty()) {
            for (JsonObject c : usable) {
                if (q.get("c_id").equals(s(c, "coupon_id"))) {
                    coupon = c;
                }
            }
            if (coupon == null) {
                return Resp.fail("优惠券不可用");
            }
        }
        if (!lock.isEmpty() && (coupon == null || !lock.equals(s(coupon, "coupon_id")))) {
            return Resp.fail("该订单必须使用指定优惠券");
        }
        double quota = coupon == null ? 0 : d(coupon, "c_quota");
        double due = Math.max(0, g.price - quota);
        String id = q.store.nextId();
        JsonObject o = new JsonObject();
        o.addProperty("order_id", id);
        o.addProperty("user_id", uid);
        o.addProperty("type", type);
        o.addProperty("goods_id", g.goodsId);
        o.addProperty("bind_id", "mooc".equals(type) ? s(g.mooc, "mooc_id") : g.goodsId);
        o.addProperty("obj_id", "mooc".equals(type) ? s(g.mooc, "mooc_id") : g.goodsId);
        o.addProperty("course_name", g.name);
        o.addProperty("course_album", g.cover);
        o.addProperty("course_cover", g.cover);
        o.addProperty("price", Json.money(g.price));
        o.addProperty("coupon_id", coupon == null ? "" : s(coupon, "coupon_id"));
        o.addProperty("coupon_quota", Json.money(quota));
        o.addProperty("money_pay", Json.money(due));
        o.addProperty("createtime", Store.now());
        o.addProperty("paytime", "");
        o.addProperty("status", "0");
        o.addProperty("deleted", "0");
        q.store.list("orders").add(o);
        if (coupon != null) {
            coupon.addProperty("order_id", id);
        }
        return Resp.ok("订单已生成", new JsonPrimitive(id));
    }

    /** The caller's order (not deleted), or null. */
    private static JsonObject own(Req q) {
        JsonObject o = q.store.find("orders", "order_id", q.get("order_id"));
        if (o == null || !q.uid().equals(s(o, "user_id")) || "1".equals(s(o, "deleted"))) {
            return null;
        }
        return o;
    }

    private static JsonObject view(JsonObject o) {
        JsonObject v = Json.pick(o, "order_id", "bind_id", "type", "course_name", "course_album", "course_cover",
                "price", "coupon_quota", "money_pay", "createtime", "paytime", "status");
        v.addProperty("uid", s(o, "goods_id"));
        v.addProperty("goods_type", s(o, "type"));
        v.addProperty("goods_id", s(o, "goods_id"));
        v.addProperty("objId", s(o, "obj_id"));
        return v;
    }

    /** OrderInfoBean: orderInfo{money_pay, createtime, ...} of the caller's order. */
    static JsonObject index(Req q) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        JsonObject o = own(q);
        if (o == null) {
            return Resp.fail("订单不存在");
        }
        JsonObject data = new JsonObject();
        data.add("orderInfo", view(o));
        return Resp.ok(data);
    }

    /** Marks an order paid and grants the goods; the coupon becomes used. */
    private static void grant(Store st, JsonObject o) {
        o.addProperty("status", "1");
        o.addProperty("paytime", Store.now());
        JsonObject c = st.find("coupons", "coupon_id", s(o, "coupon_id"));
        if (c != null) {
            c.addProperty("status", "1");
            c.addProperty("order_id", s(o, "order_id"));
        }
        String uid = s(o, "user_id");
        if ("mooc".equals(s(o, "type"))) {
            Learn.Loc l = Learn.clazz(st, s(o, "goods_id"));
            if (l != null) {
                Learn.join(st, uid, l.mooc, l.clazz, "order");
            }
        } else {
            JsonObject m = MajorHandlers.major(st, s(o, "goods_id"));
            if (m != null) {
                Json.inc(m, "num_user", 1);
            }
        }
    }

    /** order_id, user_id: completes an order whose amount due is 0.00. */
    static JsonObject complete(Req q) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        JsonObject o = own(q);
        if (o == null) {
            return Resp.fail("订单不存在");
        }
        if ("1".equals(s(o, "status"))) {
            return Resp.ok("订单已完成", null);
        }
        if (!"0".equals(s(o, "status"))) {
            return Resp.fail("订单已取消");
        }
        if (d(o, "money_pay") > 0) {
            return Resp.fail("订单需支付 ￥" + s(o, "money_pay") + "，请选择支付方式");
        }
        Goods g = goods(q.store, s(o, "type"), s(o, "goods_id"));
        if (g == null) {
            return Resp.fail("商品已下架");
        }
        if ("mooc".equals(g.type) ? Learn.isMember(q.store, q.uid(), g.mooc, g.clazz) : Learn.boughtMajor(q.store, q.uid(), g.goodsId)) {
            return Resp.fail("您已拥有该内容，无需重复支付");
        }
        grant(q.store, o);
        return Resp.ok("支付成功", null);
    }

    /**
     * order_id, user_id: the payment order string for the payment SDK. The order stays unpaid: the
     * payment service stand-in never confirms a payment.
     */
    static JsonObject generatePay(Req q) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        JsonObject o = own(q);
        if (o == null) {
            return Resp.fail("订单不存在");
        }
        if (!"0".equals(s(o, "status"))) {
            return Resp.fail("1".equals(s(o, "status")) ? "订单已支付" : "订单已取消");
        }
        if (d(o, "money_pay") <= 0) {
            return Resp.fail("该订单无需支付");
        }
        // The payment order string here carries the fixed values app_id=stub and sign=stub instead
        // of a real RSA2 signature computed over the parameters. It also puts out_trade_no,
        // total_amount and subject at the top level with no biz_content, timestamp or version. A
        // real Alipay app-pay order string signs its parameters and carries those order fields
        // inside biz_content, together with timestamp and version.
        String payString = "app_id=stub&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + s(o, "order_id")
                + "&total_amount=" + s(o, "money_pay") + "&subject=" + s(o, "order_id") + "&sign_type=RSA2&sign=stub";
        return Resp.ok(new JsonPrimitive(payString));
    }

    /** order_id, user_id: cancels an unpaid order and frees its coupon. */
    static JsonObject cancel(Req q) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        JsonObject o = own(q);
        if (o == null) {
            return Resp.fail("订单不存在");
        }
        if (!"0".equals(s(o, "status"))) {
            return Resp.fail("只能取消未支付的订单");
        }
        o.addProperty("status", "2");
        JsonObject c = q.store.find("coupons", "coupon_id", s(o, "coupon_id"));
        if (c != null && "0".equals(s(c, "status"))) {
            c.addProperty("order_id", "");
        }
        return Resp.ok("订单已取消", null);
    }

    /** order_id, user_id: removes a cancelled order from the caller's list. */
    static JsonObject delete(Req q) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        JsonObject o = own(q);
        if (o == null) {
            return Resp.fail("订单不存在");
        }
        if (!"2".equals(s(o, "status"))) {
            return Resp.fail("只能删除已取消的订单");
        }
        o.addProperty("deleted", "1");
        return Resp.ok("订单已删除", null);
    }

    /** OrderList: is_major (1 majors, else courses), newest first, paged. */
    static JsonObject list(Req q) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        String type = q.getInt("is_major", 0) == 1 ? "major" : "mooc";
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : q.store.objects("orders")) {
            if (q.uid().equals(s(o, "user_id")) && type.equals(s(o, "type")) && !"1".equals(s(o, "deleted"))) {
                rows.add(o);
            }
        }
        Learn.newestFirst(rows, "createtime");
        JsonArray list = new JsonArray();
        for (JsonObject o : rows) {
            list.add(view(o));
        }
        return Resp.ok(Resp.page(list, q.page(), q.pagesize()));
    }

    /** user_name, user_mail, user_id: the buyer's real name and e-mail (asked after buying a major). */
    static JsonObject saveUser(Req q) {
        JsonObject u = q.user();
        if (u == null) {
            return Resp.fail("请先登录");
        }
        String name = q.get("user_name");
        String mail = q.get("user_mail");
        if (name.isEmpty()) {
            return Resp.fail("请填写姓名");
        }
        if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Resp.fail("请填写正确的邮箱");
        }
        u.addProperty("user_real_name", name);
        u.addProperty("user_email", mail);
        return Resp.ok("保存成功", AccountHandlers.userView(u));
    }

    /** AgreementBean: data[]{title, content}. */
    static JsonObject agreement(Req q) {
        JsonArray out = new JsonArray();
        for (JsonObject a : q.store.objects("agreements")) {
            out.add(Json.pick(a, "title", "content"));
        }
        return Resp.ok(out);
    }

    /** CouponBean: c_status 0 unused, 1 used, 2 expired (-1 = all); paged. */
    static JsonObject coupons(Req q) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        int want = q.getInt("c_status", -1);
        JsonArray rows = new JsonArray();
        for (JsonObject c : q.store.objects("coupons")) {
            if (!q.uid().equals(s(c, "user_id"))) {
                continue;
            }
            int state = "1".equals(s(c, "status")) ? 1 : expired(c) ? 2 : 0;
            if (want >= 0 && want != state) {
                continue;
            }
            JsonObject r = Json.pick(c, "coupon_id", "coupons_name", "c_cate", "c_quota", "c_obj_id", "obj_name",
                    "mooc_id", "start_time", "end_time", "is_lock");
            r.addProperty("c_status", state);
            rows.add(r);
        }
        return Resp.ok(Resp.page(rows, q.page(), q.pagesize()));
    }

    /** coupon_id, user_id: takes one copy of an offered coupon (coupon_offers), once per user. */
    static JsonObject receiveCoupon(Req q) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        JsonObject offer = q.store.find("coupon_offers", "coupon_id", q.get("coupon_id"));
        if (offer == null) {
            return Resp.fail("优惠券不存在");
        }
        if (!Json.mark(offer, "received_users", q.uid(), true)) {
            return Resp.fail("您已领取过该优惠券");
        }
        JsonObject c = give(q.store, q.uid(), offer);
        return Resp.ok("领取成功", Json.pick(c, "coupon_id", "coupons_name", "c_quota"));
    }

    /** A new coupon for the user, copied from a template (c_cate, c_quota, c_obj_id, ...). */
    static JsonObject give(Store st, String uid, JsonObject template) {
        JsonObject c = Json.pick(template, "coupons_name", "c_cate", "c_quota", "c_obj_id", "mooc_id", "obj_name",
                "start_time", "end_time");
        c.addProperty("coupon_id", st.nextId());
        c.addProperty("user_id", uid);
        c.addProperty("is_lock", "0");
        c.addProperty("status", "0");
        c.addProperty("order_id", "");
        st.list("coupons").add(c);
        return c;
    }
}
