/*
 * Serves the user-centre routes by reading and changing the shared Store; every handler except the
 * FAQ ones fails with a login message when q.user() is null. Course lists choose moocs either by
 * follow_users or by class membership through Learn, and majors by Learn.boughtMajor, each with a
 * progress percent. applyDiploma checks, in order, that the major exists, that it was bought, that
 * no certificate exists yet and that progress is 100. Notification choices are kept on the user as
 * notice_selected; without it every detail type is on. Invite rewards count users whose invited_by
 * is the caller, record each claim in prize_claims and give a coupon through OrderHandlers.give.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Json.s;

/**
 * User centre lists: my courses (joined / followed) and majors with progress,
 * certificates, notifications and their settings, FAQ, and invite rewards (each claimed once).
 */
final class CenterHandlers {

    private CenterHandlers() {
    }

    static void register(Router r) {
        r.add("v4/ucenter/my_mooc", q -> myMoocs(q, q.get("model", "buy")));
        r.add("v3/ucenter/mooc", q -> myMoocs(q, q.get("type", "buy")));
        r.add("v4/ucenter/my_major", CenterHandlers::myMajors);
        r.add("v3/ucenter/my_major", CenterHandlers::myMajors);
        r.add("v3/ucenter/my_diploma", CenterHandlers::diplomas);
        r.add("v3/ucenter/getmajordip", CenterHandlers::applyDiploma);
        r.add("v3/ucenter/notice_type", CenterHandlers::noticeTypes);
        r.add("v3/ucenter/notice_list", CenterHandlers::notices);
        r.add("v3/ucenter/notice_type_save", CenterHandlers::saveNoticeTypes);
        r.add("v3/ucenter/notice_del_all", CenterHandlers::clearNotices);
        r.add("v3/ucenter/getfqatype", CenterHandlers::faqTypes);
        r.add("v3/ucenter/getfqalist", CenterHandlers::faqList);
        r.add("v3/ucenter/fqa", CenterHandlers::faqAll);
        r.add("v3/share/myshare", CenterHandlers::share);
        r.add("v3/share/receive", CenterHandlers::receivePrize);
    }

    // ---- courses and majors ----

    /** UserMoocBean: model/type "buy" = courses the caller is a member of, "follow" = followed; paged. */
    static JsonObject myMoocs(Req q, String model) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        String uid = q.uid();
        boolean follow = "follow".equals(model) || "collect".equals(model);
        JsonArray rows = new JsonArray();
        for (JsonObject m : q.store.objects("moocs")) {
            boolean hit = false;
            if (follow) {
                hit = Json.in(m, "follow_users", uid);
            } else {
                for (JsonObject c : Learn.classes(m)) {
                    hit |= Learn.isMember(q.store, uid, m, c);
                }
            }
            if (!hit) {
                continue;
            }
            JsonObject row = Json.pick(m, "mooc_id", "mooc_name", "mooc_album", "mooc_min_price", "num_visit", "num_follow");
            row.addProperty("uid", s(m, "mooc_id"));
            row.addProperty("show_price", CourseHandlers.showPrice(m));
            row.addProperty("percent", String.valueOf(Learn.moocPercent(q.store, uid, m)));
            JsonObject c = Learn.firstClass(m);
            row.addProperty("class_id", s(c, "class_id"));
            rows.add(row);
        }
        return Resp.ok(Resp.page(rows, q.page(), q.pagesize()));
    }

    /** UserMajorBean: majors the caller bought, with percent. */
    static JsonObject myMajors(Req q) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject m : MajorHandlers.sorted(q.store)) {
            if (Learn.boughtMajor(q.store, q.uid(), s(m, "major_id"))) {
                JsonObject row = Json.pick(m, "major_id", "major_name");
                row.addProperty("major_cover", s(m, "major_album"));
                row.addProperty("percent", Learn.majorPercent(q.store, q.uid(), m));
                rows.add(row);
            }
        }
        return Resp.ok(Resp.page(rows, q.page(), q.pagesize()));
    }

    /** UserCertificateBean: data[] the caller's certificates with userInfo and majorDetail. */
    static JsonObject diplomas(Req q) {
        JsonObject u = q.user();
        if (u == null) {
            return Resp.fail("请先登录");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject dp : q.store.objects("diplomas")) {
            if (!q.uid().equals(s(dp, "user_id"))) {
                continue;
            }
            JsonObject row = Json.pick(dp, "diploma_name", "diploma_type", "diploma_code", "diploma_img", "diploma_img_back",
                    "diploma_text", "train_course_name", "train_stime", "train_etime", "train_sponsor", "study_hours", "cdate");
            row.addProperty("iid", s(dp, "diploma_id"));
            row.addProperty("uid", s(dp, "diploma_id"));
            row.addProperty("del_flag", "0");
            row.addProperty("diploma_bind_id", s(dp, "major_id"));
            row.addProperty("train_user_id", q.uid());
            JsonObject ui = Json.pick(u, "user_account", "user_avatar", "user_status", "user_nick_name", "user_real_name",
                    "user_email", "user_phone", "env_id", "cdate");
            ui.addProperty("iid", q.uid());
            ui.addProperty("uid", q.uid());
            for (String f : new String[] {"user_identity_num", "user_pwd", "user_salt", "user_title", "reg_model", "reg_type",
                    "reg_id", "is_teacher", "num_gold", "num_gold_old", "del_flag"}) {
                ui.addProperty(f, "");
            }
            row.add("userInfo", ui);
            JsonObject m = MajorHandlers.major(q.store, s(dp, "major_id"));
            JsonObject md = Json.pick(m, "major_name", "major_desc", "major_index", "price", "price_original", "cdate");
            md.addProperty("iid", s(m, "major_id"));
            md.addProperty("uid", s(m, "major_id"));
            md.addProperty("major_cover", s(m, "major_album"));
            md.addProperty("status", "1");
            for (String f : new String[] {"del_flag", "env_id", "major_tag", "company_id", "company_logo", "major_desc_detail",
                    "template", "major_ccid", "discount", "skin", "category_code", "level_code", "diploma_img", "is_start"}) {
                md.addProperty(f, "");
            }
            row.add("majorDetail", md);
            rows.add(row);
        }
        return Resp.ok(Resp.page(rows, q.page(), q.pagesize()).get("list"));
    }

    /** user_id, id (major): issues the major's certificate once all its courses are finished. */
    static JsonObject applyDiploma(Req q) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        JsonObject m = MajorHandlers.major(q.store, q.get("id"));
        if (m == null) {
            return Resp.fail("微专业不存在");
        }
        if (!Learn.boughtMajor(q.store, q.uid(), s(m, "major_id"))) {
            return Resp.fail("请先购买该微专业");
        }
        for (JsonObject dp : q.store.objects("diplomas")) {
            if (q.uid().equals(s(dp, "user_id")) && s(m, "major_id").equals(s(dp, "major_id"))) {
                return Resp.fail("证书已领取");
            }
        }
        if (Learn.majorPercent(q.store, q.uid(), m) < 100) {
            return Resp.fail("完成全部课程后才能领取证书");
        }
        JsonObject dp = new JsonObject();
        String id = q.store.nextId();
        dp.addProperty("diploma_id", id);
        dp.addProperty("user_id", q.uid());
        dp.addProperty("major_id", s(m, "major_id"));
        dp.addProperty("diploma_name", s(m, "major_name") + " 结业证书");
        dp.addProperty("diploma_type", "major");
        dp.addProperty("diploma_code", "CERT-" + id);
        dp.addProperty("diploma_img", "{base}/files/diploma_" + id + ".png");
        dp.addProperty("diploma_img_back", "");
        dp.addProperty("diploma_text", "完成微专业全部课程");
        dp.addProperty("train_course_name", s(m, "major_name"));
        dp.addProperty("train_stime", "");
        dp.addProperty("train_etime", Store.now().substring(0, 10));
        dp.addProperty("train_sponsor", "示例学院");
        dp.addProperty("study_hours", "0");
        dp.addProperty("cdate", Store.now());
        q.store.list("diplomas").add(dp);
        return Resp.ok("证书领取成功", null);
    }

    // ---- notifications ----

    /** The detail types the user receives: their saved choice, else every type. */
    private static List<String> selected(Store st, JsonObject u) {
        if (u != null && u.has("notice_selected")) {
            return Json.stringList(u, "notice_selected");
        }
        List<String> all = new ArrayList<>();
        for (JsonObject t : st.objects("notice_types")) {
            for (JsonObject dt : Json.objects(Json.arr(t, "msg_detail"))) {
                all.add(s(dt, "detail_type"));
            }
        }
        return all;
    }

    /** NotifyConfigBean: data[]{msg_type, msg_type_name, msg_detail[]{detail_type, detail_name, selected}}. */
    static JsonObject noticeTypes(Req q) {
        JsonObject u = q.user();
        if (u == null) {
            return Resp.fail("请先登录");
        }
        List<String> on = selected(q.store, u);
        JsonArray out = new JsonArray();
        int pi = 0;
        for (JsonObject t : q.store.objects("notice_types")) {
            JsonObject row = Json.pick(t, "msg_type", "msg_type_name");
            JsonArray details = new JsonArray();
            int ci = 0;
            for (JsonObject dt : Json.objects(Json.arr(t, "msg_detail"))) {
                JsonObject d = Json.pick(dt, "detail_type", "detail_name");
                d.addProperty("selected", on.contains(s(dt, "detail_type")) ? 1 : 0);
                d.addProperty("parentIndex", pi);
                d.addProperty("childIndex", ci++);
                details.add(d);
            }
            row.add("msg_detail", details);
            out.add(row);
            pi++;
        }
        return Resp.ok(out);
    }

    /** UserNotifyBean: the caller's notices of type ("" = all) whose detail type is switched on; paged. */
    static JsonObject notices(Req q) {
        JsonObject u = q.user();
        if (u == null) {
            return Resp.fail("请先登录");
        }
        String type = q.get("type");
        List<String> on = selected(q.store, u);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : q.store.objects("notices")) {
            if (q.uid().equals(s(n, "user_id")) && (type.isEmpty() || type.equals(s(n, "msg_type")))
                    && on.contains(s(n, "detail_type"))) {
                rows.add(n);
            }
        }
        Learn.newestFirst(rows, "cdate");
        JsonArray list = new JsonArray();
        for (JsonObject n : rows) {
            list.add(Json.pick(n, "id", "msg_type", "detail_type", "html", "cdate"));
        }
        return Resp.ok(Resp.page(list, q.page(), q.pagesize()));
    }

    /** user_id, datas[] = the detail types to receive (none sent = all off). */
    static JsonObject saveNoticeTypes(Req q) {
        JsonObject u = q.user();
        if (u == null) {
            return Resp.fail("请先登录");
        }
        List<String> known = new ArrayList<>();
        for (JsonObject t : q.store.objects("notice_types")) {
            for (JsonObject dt : Json.objects(Json.arr(t, "msg_detail"))) {
                known.add(s(dt, "detail_type"));
            }
        }
        List<String> sent = new ArrayList<>(q.all("datas[]"));
        sent.addAll(q.all("datas"));
        List<String> chosen = new ArrayList<>();
        for (String v : sent) {
            if (known.contains(v) && !chosen.contains(v)) {
                chosen.add(v);
            }
        }
        u.add("notice_selected", Json.strings(chosen.toArray(new String[0])));
        return Resp.ok("设置已保存", null);
    }

    /** user_id: deletes all of the caller's notices. */
    static JsonObject clearNotices(Req q) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        JsonArray all = q.store.list("notices");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (q.uid().equals(s(all.get(i).getAsJsonObject(), "user_id"))) {
                all.remove(i);
            }
        }
        return Resp.ok("消息已清空", null);
    }

    // ---- FAQ ----

    /** QuesData: category[]{key, label}, common_list[]{title, content} (the common questions). */
    static JsonObject faqTypes(Req q) {
        JsonArray cats = new JsonArray();
        for (JsonObject c : q.store.objects("faq_types")) {
            cats.add(Json.pick(c, "key", "label"));
        }
        JsonArray common = new JsonArray();
        for (JsonObject f : q.store.objects("faqs")) {
            if ("1".equals(s(f, "is_common"))) {
                common.add(Json.pick(f, "title", "content"));
            }
        }
        JsonObject data = new JsonObject();
        data.add("category", cats);
        data.add("common_list", common);
        return Resp.ok(data);
    }

    /** QuesListData: data[]{title, content} of one category (key). */
    static JsonObject faqList(Req q) {
        String key = q.get("key");
        if (q.store.find("faq_types", "key", key) == null) {
            return Resp.fail("分类不存在");
        }
        JsonArray out = new JsonArray();
        for (JsonObject f : q.store.objects("faqs")) {
            if (key.equals(s(f, "key"))) {
                out.add(Json.pick(f, "title", "content"));
            }
        }
        return Resp.ok(out);
    }

    /** ProblemBean: data[] every question. */
    static JsonObject faqAll(Req q) {
        JsonArray out = new JsonArray();
        for (JsonObject f : q.store.objects("faqs")) {
            out.add(Json.pick(f, "key", "title", "content"));
        }
        return Resp.ok(out);
    }

    // ---- invite rewards ----

    private static List<JsonObject> invited(Store st, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : st.objects("users")) {
            if (uid.equals(s(u, "invited_by"))) {
                out.add(u);
            }
        }
        return out;
    }

    private static List<String> claimed(Store st, String uid) {
        List<String> out = new ArrayList<>();
        for (JsonObject c : st.objects("prize_claims")) {
            if (uid.equals(s(c, "user_id"))) {
                out.add(s(c, "prize"));
            }
        }
        return out;
    }

    /** ShareInfo: invite_url, share{title, desc, img}, invite_user_list[], prize[] (get = claimed), receive_prize[]. */
    static JsonObject shareInfo(Store st, String uid) {
        JsonObject cfg = st.obj("share");
        JsonObject data = new JsonObject();
        data.addProperty("invite_url", s(cfg, "invite_url") + uid);
        JsonObject share = Json.pick(cfg, "title", "desc", "img");
        data.add("share", share);
        JsonArray users = new JsonArray();
        for (JsonObject u : invited(st, uid)) {
            JsonObject row = new JsonObject();
            String acc = s(u, "user_account");
            row.addProperty("user_account", acc.length() == 11 ? acc.substring(0, 3) + "****" + acc.substring(7) : acc);
            row.addProperty("createtime", s(u, "cdate"));
            users.add(row);
        }
        data.add("invite_user_list", users);
        List<String> got = claimed(st, uid);
        JsonArray prizes = new JsonArray();
        for (JsonObject p : st.objects("prizes")) {
            JsonObject row = Json.pick(p, "prize", "prize_title");
            row.addProperty("invite_num", Json.i(p, "invite_num"));
            row.addProperty("lines", Json.i(p, "lines"));
            row.addProperty("get", got.contains(s(p, "prize")));
            prizes.add(row);
        }
        data.add("prize", prizes);
        JsonArray rec = new JsonArray();
        for (String g : got) {
            rec.add(g);
        }
        data.add("receive_prize", rec);
        return data;
    }

    static JsonObject share(Req q) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        return Resp.ok(shareInfo(q.store, q.uid()));
    }

    /** user_id, prize_id: claims a reward once, when enough friends were invited; gives a coupon. */
    static JsonObject receivePrize(Req q) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        JsonObject p = q.store.find("prizes", "prize", q.get("prize_id"));
        if (p == null) {
            return Resp.fail("奖励不存在");
        }
        if (claimed(q.store, q.uid()).contains(s(p, "prize"))) {
            return Resp.fail("该奖励已领取");
        }
        if (invited(q.store, q.uid()).size() < Json.i(p, "invite_num")) {
            return Resp.fail("邀请满" + Json.i(p, "invite_num") + "人才能领取");
        }
        JsonObject claim = new JsonObject();
        claim.addProperty("user_id", q.uid());
        claim.addProperty("prize", s(p, "prize"));
        claim.addProperty("cdate", Store.now());
        q.store.list("prize_claims").add(claim);
        JsonObject coupon = new JsonObject();
        coupon.addProperty("coupons_name", s(p, "prize_title"));
        coupon.addProperty("c_cate", "4");
        coupon.addProperty("c_quota", s(p, "lines"));
        coupon.addProperty("c_obj_id", "");
        coupon.addProperty("mooc_id", "");
        coupon.addProperty("obj_name", "平台通用");
        coupon.addProperty("start_time", Store.now().substring(0, 10));
        coupon.addProperty("end_time", "2099-12-31");
        OrderHandlers.give(q.store, q.uid(), coupon);
        return Resp.ok("领取成功", shareInfo(q.store, q.uid()));
    }
}
