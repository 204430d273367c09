package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static stubserver.Json.d;
import static stubserver.Json.s;

/**
 * Older screens that are registered by route but not opened by the running app: the v3 home
 * feed, lecturer pages, the v2/v3 major detail and learning pages, and a few small leftovers. They read
 * the same store (courses, majors, orders, progress) as the current screens. Integer-typed bean fields
 * (price_original, is_paid, percent, is_lock, ...) are sent as JSON numbers, which also fill the
 * String-typed fields of the same name in other beans.
 */
final class LegacyHandlers {

    private LegacyHandlers() {
    }

    static void register(Router r) {
        r.add("v3/site/home", LegacyHandlers::homeV3);
        r.add("v3/site/index", LegacyHandlers::homeV3);
        r.add("v3/lecturer/detail", LegacyHandlers::lecturer);
        r.add("v3/lecturer/mooc", LegacyHandlers::lecturerMoocs);
        r.add("v3/major/tags", LegacyHandlers::majorTags);
        r.add("v3/major/index", LegacyHandlers::majorIndex);
        r.add("major/detail", q -> majorDetailV2(q, q.get("major_id")));
        r.add("major/learn", q -> majorLearnV2(q, q.get("major_id")));
        r.add("v3/major/detail", q -> majorDetailV3(q, q.get("id")));
        r.add("v3/ucenter/major_learn", q -> majorLearnV3(q, q.get("id")));
        r.add("v4/major/study", LegacyHandlers::majorStudy);
        r.add("v4/major/learn_nums", LegacyHandlers::majorStudy);
        r.add("v4/major/learn_mooc", LegacyHandlers::majorLearnCourses);
        r.add("v2/mooc/is_comment", LegacyHandlers::canComment);
        r.add("class/getinfo", LegacyHandlers::classInfo);
        r.add("site/versionup", LegacyHandlers::version);
        r.add("v2/useract/login", AccountHandlers::login);
        r.add("v2/facemooc/agreement", OrderHandlers::agreement);
        r.add("ucenter/orderlist", OrderHandlers::list);
        r.add("ucenter/mymoocnew", q -> CenterHandlers.myMoocs(q, "buy"));
        r.add("ucenter/myclass", q -> CenterHandlers.myMoocs(q, "buy"));
        r.add("mooc/section", LegacyHandlers::sections);
        // Deliberately absent: v2/order/orderpay|success|verify*, ucenter/convert|bindofflinecode, offline/*
        // (old payment, prepaid-card and offline sign-up paths no screen uses; they would bypass the
        // rule that only v3/order/complete marks an order paid).
    }

    /** mooc_id: the chapter and task titles of the course's current class (public, like the chapter tab). */
    static JsonObject sections(Req q) {
        JsonObject m = Learn.mooc(q.store, q.get("mooc_id"));
        if (m == null) {
            return Resp.fail("课程不存在");
        }
        JsonObject c = Learn.firstClass(m);
        JsonArray list = new JsonArray();
        for (JsonObject p : c == null ? java.util.Collections.<JsonObject>emptyList() : Learn.packages(c)) {
            JsonObject row = Json.pick(p, "package_id", "package_name", "package_index");
            JsonArray items = new JsonArray();
            for (JsonObject it : Json.objects(Json.arr(p, "items"))) {
                items.add(Json.pick(it, "item_id", "item_type", "item_name"));
            }
            row.add("items", items);
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("class_id", s(c, "class_id"));
        data.add("list", list);
        return Resp.ok(data);
    }

    // ---- v3 home and lecturers ----

    private static final String[] V3_ROW = {"uid", "banner_img_h5", "banner_img_app_type", "banner_img_app_link", "major_name",
        "major_cover", "mooc_num", "lecturer_name", "lecturer_title", "lecturer_desc", "lecturer_logo"};

    private static JsonObject section(String type, JsonArray list, JsonArray bigPhoto, JsonArray moocs) {
        for (JsonObject row : Json.objects(list)) {
            for (String f : V3_ROW) {
                if (!row.has(f)) {
                    row.addProperty(f, "");
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.add("big_photo", bigPhoto);
        data.add("mooc", moocs);
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.add("data", data);
        return o;
    }

    /** HomeDataV3: data[] sections banner | major | carNewMooc | mooc | lecturer. */
    static JsonObject homeV3(Req q) {
        Store st = q.store;
        JsonArray banners = new JsonArray();
        for (JsonObject b : st.objects("banners")) {
            JsonObject r = Json.pick(b, "banner_img_h5", "banner_img_app_type", "banner_img_app_link", "banner_title");
            r.addProperty("uid", s(b, "banner_id"));
            banners.add(r);
        }
        JsonArray majors = new JsonArray();
        for (JsonObject m : MajorHandlers.sorted(st)) {
            JsonObject r = Json.pick(m, "major_name");
            r.addProperty("uid", s(m, "major_id"));
            r.addProperty("major_cover", s(m, "major_album"));
            r.addProperty("mooc_num", String.valueOf(Json.stringList(m, "mooc_ids").size()));
            majors.add(r);
        }
        JsonArray car = new JsonArray();
        JsonArray other = new JsonArray();
        for (JsonObject m : CourseHandlers.published(st)) {
            ("2".equals(s(m, "mooc_type")) ? car : other).add(CourseHandlers.card(m));
        }
        JsonArray lecturers = new JsonArray();
        for (JsonObject l : st.objects("lecturers")) {
            JsonObject r = Json.pick(l, "lecturer_name", "lecturer_title", "lecturer_desc", "lecturer_logo");
            r.addProperty("uid", s(l, "lecturer_id"));
            lecturers.add(r);
        }
        JsonArray photo = new JsonArray();
        if (banners.size() > 0) {
            photo.add(banners.get(0).deepCopy());
        }
        JsonArray data = new JsonArray();
        data.add(section("banner", banners, new JsonArray(), new JsonArray()));
        data.add(section("major", majors, new JsonArray(), new JsonArray()));
        data.add(section("carNewMooc", new JsonArray(), photo, car));
        data.add(section("mooc", new JsonArray(), photo.deepCopy(), other));
        data.add(section("lecturer", lecturers, new JsonArray(), new JsonArray()));
        return Resp.ok(data);
    }

    /** LectureDetailBean: info{lecturer_name, lecturer_logo, lecturer_desc, lecturer_title}. */
    static JsonObject lecturer(Req q) {
        JsonObject l = q.store.find("lecturers", "lecturer_id", q.get("lecturer_id"));
        if (l == null) {
            return Resp.fail("讲师不存在");
        }
        JsonObject data = new JsonObject();
        data.add("info", Json.pick(l, "lecturer_id", "lecturer_name", "lecturer_logo", "lecturer_desc", "lecturer_title"));
        return Resp.ok(data);
    }

    /** LectureMoocBean: the lecturer's published courses with comment score and the caller's is_join_class. */
    static JsonObject lecturerMoocs(Req q) {
        String id = q.get("lecturer_id");
        if (q.store.find("lecturers", "lecturer_id", id) == null) {
            return Resp.fail("讲师不存在");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject m : CourseHandlers.published(q.store)) {
            if (!id.equals(s(m, "lecturer_id"))) {
                continue;
            }
            JsonObject c = Learn.firstClass(m);
            JsonObject r = Json.pick(m, "mooc_name", "mooc_album", "mooc_tag", "num_visit", "num_follow", "mooc_free_flag",
                    "mooc_min_price", "mooc_max_price", "num_student");
            r.addProperty("uid", s(m, "mooc_id"));
            r.addProperty("real_class_id", s(c, "class_id"));
            r.addProperty("is_join_class", c != null && Learn.isMember(q.store, q.uid(), m, c) ? 1 : 0);
            double sum = 0;
            int n = 0;
            for (JsonObject cm : q.store.objects("comments")) {
                if ("mooc".equals(s(cm, "obj_type")) && s(m, "mooc_id").equals(s(cm, "obj_id"))) {
                    sum += d(cm, "score");
                    n++;
                }
            }
            double avg = n == 0 ? 0 : sum / n;
            JsonObject score = new JsonObject();
            score.addProperty("mooc_score", (int) Math.round(avg));
            score.addProperty("solid_num", (int) Math.floor(avg));
            score.addProperty("half_heart_num", avg - Math.floor(avg) >= 0.5 ? 1 : 0);
            score.addProperty("empty_heart_num", 5 - (int) Math.floor(avg) - (avg - Math.floor(avg) >= 0.5 ? 1 : 0));
            r.add("score", score);
            r.addProperty("num_comment", n);
            r.addProperty("show_price", CourseHandlers.showPrice(m));
            r.addProperty("show_price_class", c == null ? "" : CourseHandlers.realPrice(m, c));
            String link = "/wechat/v2/mooc/detail?downapp=show&mooc_id=" + s(m, "mooc_id");
            r.addProperty("mooc_link", link);
            r.addProperty("mooc_link_own", link);
            r.addProperty("mooc_link_wechat", link);
            r.addProperty("mooc_link_plat_v2", link);
            r.addProperty("item_num", String.valueOf(c == null ? 0 : Learn.items(m, c).size()));
            rows.add(r);
        }
        return Resp.ok(Resp.page(rows, q.page(), q.pagesize()));
    }

    // ---- old major pages ----

    /** MajorType: data[] categories {key, label}. */
    static JsonObject majorTags(Req q) {
        JsonArray out = new JsonArray();
        JsonObject cates = q.store.obj("major_cates");
        for (String key : cates.keySet()) {
            JsonObject r = new JsonObject();
            r.addProperty("key", key);
            r.addProperty("label", cates.get(key).getAsString());
            out.add(r);
        }
        return Resp.ok(out);
    }

    /** Every field the old major beans read, one flat object (integers as numbers). */
    private static JsonObject majorBase(Req q, JsonObject m) {
        JsonObject b = Json.pick(m, "major_name", "major_desc", "major_index", "cdate");
        String id = s(m, "major_id");
        b.addProperty("iid", id);
        b.addProperty("uid", id);
        b.addProperty("c_obj_id", id);
        b.addProperty("del_flag", "0");
        b.addProperty("env_id", "1");
        b.addProperty("status", "1");
        b.addProperty("major_tag", s(m, "major_cate"));
        b.addProperty("major_tag_name", s(q.store.obj("major_cates"), s(m, "major_cate")));
        b.addProperty("category_code", s(m, "major_cate"));
        b.addProperty("level_code", s(m, "major_level"));
        b.addProperty("level", MajorHandlers.levelName(q.store, m));
        b.addProperty("company_id", "0");
        b.addProperty("company_logo", "");
        b.addProperty("major_cover", s(m, "major_album"));
        b.addProperty("major_detail_cover", s(m, "major_album"));
        b.addProperty("major_desc_detail", "<p>" + s(m, "major_desc") + "</p>");
        b.addProperty("template", "default");
        b.addProperty("price", Json.money(Learn.majorPrice(m)));
        b.addProperty("price_original", (int) Math.round(Math.max(d(m, "price_original"), Learn.majorPrice(m))));
        b.addProperty("major_ccid", "");
        b.addProperty("discount", "");
        b.addProperty("skin", "");
        b.addProperty("diploma_img", "{base}/files/diploma_major_" + id + ".png");
        b.addProperty("is_start", "1");
        b.addProperty("report_start_time", "2019-01-01");
        b.addProperty("report_end_time", "2099-12-31");
        b.addProperty("report_user", Json.i(m, "num_user"));
        b.addProperty("is_paid", Learn.boughtMajor(q.store, q.uid(), id) ? 1 : 0);
        b.addProperty("is_direction_major", 0);
        b.addProperty("detail_link", MajorHandlers.detailPath(m));
        b.addProperty("mooc_num", Json.stringList(m, "mooc_ids").size());
        b.add("fit_user", Json.strings("零基础或希望系统提升的学员"));
        return b;
    }

    private static JsonObject config(JsonObject m) {
        JsonObject c = new JsonObject();
        c.addProperty("title", s(m, "major_name"));
        c.addProperty("report_user", Json.i(m, "num_user"));
        c.add("fit_user", Json.strings("零基础或希望系统提升的学员"));
        c.add("receive", Json.strings("结业证书", "完整课程学习权限"));
        c.add("feature", Json.strings("按顺序解锁课程", "学习进度随时查看"));
        return c;
    }

    /** A course inside a major, with the caller's percent and lock (union of the old beans' fields). */
    private static JsonObject majorMooc(Req q, JsonObject major, List<JsonObject> moocs, int i) {
        JsonObject mooc = moocs.get(i);
        JsonObject c = Learn.firstClass(mooc);
        boolean buyer = Learn.boughtMajor(q.store, q.uid(), s(major, "major_id"));
        int percent = buyer ? Learn.moocPercent(q.store, q.uid(), mooc) : 0;
        JsonObject r = Json.pick(mooc, "mooc_id", "mooc_name", "mooc_album", "mooc_max_price");
        r.addProperty("iid", s(mooc, "iid"));
        r.addProperty("uid", s(mooc, "mooc_id"));
        r.addProperty("course_id", s(mooc, "mooc_id"));
        r.addProperty("class_id", s(c, "class_id"));
        r.addProperty("major_id", s(major, "major_id"));
        r.addProperty("mooc_desc", Json.objects(Json.arr(mooc, "mooc_desc")).isEmpty() ? ""
                : s(Json.objects(Json.arr(mooc, "mooc_desc")).get(0), "content"));
        r.addProperty("course_desc_s", s(mooc, "mooc_tag"));
        r.addProperty("mooc_homework", "");
        r.addProperty("mooc_time", "");
        r.addProperty("data_index", String.valueOf(i + 1));
        r.addProperty("price", Json.money(c == null ? 0 : Learn.classPrice(mooc, c)));
        r.addProperty("mooc_detail_link", "/wechat/v2/mooc/detail?downapp=show&mooc_id=" + s(mooc, "mooc_id"));
        r.addProperty("link", "/wechat/v2/mooc/detail?downapp=show&mooc_id=" + s(mooc, "mooc_id"));
        r.addProperty("item_num", c == null ? 0 : Learn.items(mooc, c).size());
        r.addProperty("item_exam_num", 0);
        r.addProperty("percent", percent);
        r.addProperty("is_lock", buyer && Learn.majorCourseUnlocked(q.store, q.uid(), moocs, i) ? 0 : 1);
        r.addProperty("is_point", 0);
        r.addProperty("is_develop_finish", percent >= 100 ? 1 : 0);
        r.addProperty("isBuy", c != null && Learn.isMember(q.store, q.uid(), mooc, c) ? 1 : 0);
        r.addProperty("report_user", s(major, "num_user"));
        return r;
    }

    /**
     * engineer_major_mooc: one group per entry of a major's "engineer_directions" (title +
     * mooc_ids, in that order), else one group "课程学习" with every course.
     */
    private static JsonArray engineerGroups(JsonObject major, JsonArray moocs) {
        JsonArray groups = new JsonArray();
        if (!major.has("engineer_directions")) {
            JsonObject group = new JsonObject();
            group.addProperty("title", "课程学习");
            group.add("mooc", moocs.deepCopy());
            groups.add(group);
            return groups;
        }
        for (JsonObject d : Json.objects(major.getAsJsonArray("engineer_directions"))) {
            JsonArray rows = new JsonArray();
            for (JsonObject r : Json.objects(moocs)) {
                if (Json.stringList(d, "mooc_ids").contains(s(r, "mooc_id"))) {
                    rows.add(r.deepCopy());
                }
            }
            JsonObject group = new JsonObject();
            group.addProperty("title", s(d, "title"));
            group.add("mooc", rows);
            groups.add(group);
        }
        return groups;
    }

    private static JsonArray majorMoocRows(Req q, JsonObject major) {
        List<JsonObject> moocs = Learn.majorMoocs(q.store, major);
        JsonArray out = new JsonArray();
        for (int i = 0; i < moocs.size(); i++) {
            out.add(majorMooc(q, major, moocs, i));
        }
        return out;
    }

    private static JsonObject lecturersOf(Req q, JsonObject major) {
        JsonArray list = new JsonArray();
        for (JsonObject mooc : Learn.majorMoocs(q.store, major)) {
            JsonObject l = q.store.find("lecturers", "lecturer_id", s(mooc, "lecturer_id"));
            boolean seen = false;
            for (JsonObject x : Json.objects(list)) {
                seen |= s(x, "uid").equals(s(l, "lecturer_id"));
            }
            if (l != null && !seen) {
                JsonObject r = Json.pick(l, "lecturer_name", "lecturer_title", "lecturer_desc", "lecturer_logo");
                r.addProperty("iid", s(l, "lecturer_id"));
                r.addProperty("uid", s(l, "lecturer_id"));
                r.addProperty("company_id", "0");
                r.addProperty("user_id", "");
                r.addProperty("lecturer_index", String.valueOf(list.size() + 1));
                r.addProperty("is_recommended", "1");
                r.addProperty("status", "1");
                r.addProperty("audit_status", "1");
                r.addProperty("push_source", "");
                r.addProperty("del_flag", "0");
                r.addProperty("env_id", "1");
                list.add(r);
            }
        }
        return Resp.page(list, 1, 100);
    }

    private static JsonArray majorFaq(JsonObject major) {
        JsonArray out = new JsonArray();
        String[][] qa = {{"学完能获得什么？", "完成全部课程后可领取结业证书。"}, {"课程需要按顺序学习吗？", "是的，完成上一门课程后解锁下一门。"}};
        for (int i = 0; i < qa.length; i++) {
            JsonObject r = new JsonObject();
            r.addProperty("iid", s(major, "major_id") + i);
            r.addProperty("uid", s(major, "major_id") + i);
            r.addProperty("del_flag", "0");
            r.addProperty("question", qa[i][0]);
            r.addProperty("answer", qa[i][1]);
            r.addProperty("data_index", String.valueOf(i + 1));
            r.addProperty("cdate", s(major, "cdate"));
            out.add(r);
        }
        return out;
    }

    private static JsonObject commentPage(Req q, JsonObject major, boolean mineOnly) {
        JsonArray rows = new JsonArray();
        for (JsonObject c : q.store.objects("comments")) {
            if ("major".equals(s(c, "obj_type")) && s(major, "major_id").equals(s(c, "obj_id"))
                    && (!mineOnly || q.uid().equals(s(c, "user_id")))) {
                JsonObject r = Json.pick(c, "id", "content", "createtime", "score");
                r.add("userInfo", Learn.brief(q.store, s(c, "user_id")));
                rows.add(r);
            }
        }
        return Resp.page(rows, 1, 100);
    }

    /** MajorList: majors of a category (major_sys, "" = all), paged. */
    static JsonObject majorIndex(Req q) {
        String cate = q.get("major_sys");
        JsonArray rows = new JsonArray();
        for (JsonObject m : MajorHandlers.sorted(q.store)) {
            if (cate.isEmpty() || "all".equals(cate) || cate.equals(s(m, "major_cate"))) {
                rows.add(majorBase(q, m));
            }
        }
        return Resp.ok(Resp.page(rows, q.page(), q.pagesize()));
    }

    /** MajorDetailV2: base_info, config_info, question, lecturer, common_mooc[], coupon. */
    static JsonObject majorDetailV2(Req q, String id) {
        JsonObject m = MajorHandlers.major(q.store, id);
        if (m == null) {
            return Resp.fail("微专业不存在");
        }
        JsonObject data = new JsonObject();
        data.add("base_info", majorBase(q, m));
        data.add("config_info", config(m));
        data.addProperty("major_type", "common");
        data.add("question", Resp.page(majorFaq(m), 1, 100));
        data.add("lecturer", lecturersOf(q, m));
        data.addProperty("mooc_num", String.valueOf(Json.stringList(m, "mooc_ids").size()));
        data.addProperty("video", "");
        data.add("directions", new JsonArray());
        data.add("common_mooc", majorMoocRows(q, m));
        data.add("common_direction_mooc", new JsonArray());
        JsonObject offer = null;
        for (JsonObject o : q.store.objects("coupon_offers")) {
            offer = offer == null ? o : offer;
        }
        JsonObject coupon = new JsonObject();
        coupon.addProperty("coupon_id", s(offer, "coupon_id"));
        coupon.addProperty("is_coupon", offer == null ? 0 : 1);
        coupon.addProperty("is_receive_coupon", Json.in(offer, "received_users", q.uid()) ? 1 : 0);
        coupon.addProperty("title", s(offer, "coupons_name"));
        coupon.addProperty("desc", offer == null ? "" : s(offer, "c_quota") + "元平台通用券");
        data.add("coupon", coupon);
        return Resp.ok(data);
    }

    /** MajorLearnDetailV2 (buyers): learn{percent, next_learn_mooc}, all_mooc[], common_mooc[]. */
    static JsonObject majorLearnV2(Req q, String id) {
        JsonObject m = MajorHandlers.major(q.store, id);
        if (m == null) {
            return Resp.fail("微专业不存在");
        }
        if (!Learn.boughtMajor(q.store, q.uid(), id)) {
            return Resp.fail("请先购买该微专业");
        }
        JsonArray moocs = majorMoocRows(q, m);
        JsonObject next = null;
        for (JsonObject r : Json.objects(moocs)) {
            if (next == null && Json.i(r, "is_lock") == 0 && Json.i(r, "percent") < 100) {
                next = r;
            }
        }
        int percent = Learn.majorPercent(q.store, q.uid(), m);
        JsonObject learn = new JsonObject();
        learn.addProperty("percent", percent);
        learn.add("next_learn_mooc", next == null ? (moocs.size() > 0 ? moocs.get(0).deepCopy() : new JsonObject()) : next.deepCopy());
        JsonObject data = new JsonObject();
        data.addProperty("mooc_num", String.valueOf(moocs.size()));
        data.add("base_info", majorBase(q, m));
        data.add("config_info", config(m));
        data.addProperty("is_can_get_dip", percent >= 100 ? 1 : 0);
        boolean got = false;
        for (JsonObject dp : q.store.objects("diplomas")) {
            got |= q.uid().equals(s(dp, "user_id")) && id.equals(s(dp, "major_id"));
        }
        data.addProperty("is_get_dip_success", got ? 1 : 0);
        data.addProperty("major_type", "common");
        data.add("learn", learn);
        data.add("all_mooc", moocs.deepCopy());
        data.add("directions", new JsonArray());
        data.add("common_mooc", moocs);
        data.add("common_direction_mooc", new JsonArray());
        return Resp.ok(data);
    }

    /** MajorDetail: major_detail, engineer_major_mooc[], study info, lecturers, students, questions, moocs. */
    static JsonObject majorDetailV3(Req q, String id) {
        JsonObject m = MajorHandlers.major(q.store, id);
        if (m == null) {
            return Resp.fail("微专业不存在");
        }
        JsonArray moocs = majorMoocRows(q, m);
        JsonObject detail = majorBase(q, m);
        detail.add("config_info", config(m));
        JsonArray groups = engineerGroups(m, moocs);
        JsonObject next = new JsonObject();
        for (JsonObject r : Json.objects(moocs)) {
            if (next.size() == 0 && Json.i(r, "is_lock") == 0 && Json.i(r, "percent") < 100) {
                next = r.deepCopy();
            }
        }
        JsonObject study = new JsonObject();
        study.add("next_learn", next.size() == 0 && moocs.size() > 0 ? moocs.get(0).deepCopy() : next);
        study.addProperty("percent", Learn.boughtMajor(q.store, q.uid(), id) ? Learn.majorPercent(q.store, q.uid(), m) : 0);
        JsonArray students = new JsonArray();
        for (JsonObject c : Json.objects(commentPage(q, m, false).getAsJsonArray("list"))) {
            JsonObject st = new JsonObject();
            st.addProperty("iid", s(c, "id"));
            st.addProperty("uid", s(c, "id"));
            st.addProperty("major_id", id);
            st.addProperty("stu_name", s(c.getAsJsonObject("userInfo"), "user_nick_name"));
            st.addProperty("stu_avatar", s(c.getAsJsonObject("userInfo"), "user_avatar"));
            st.addProperty("stu_title", "学员");
            st.addProperty("stu_company", "");
            st.addProperty("stu_comment", s(c, "content"));
            st.addProperty("data_index", "");
            st.addProperty("cdate", s(c, "createtime"));
            st.addProperty("del_flag", "0");
            students.add(st);
        }
        JsonObject data = new JsonObject();
        data.add("engineer_major_study_info", study);
        data.add("major_detail", detail);
        data.add("engineer_major_mooc", groups);
        data.add("major_lecturer", lecturersOf(q, m).getAsJsonArray("list"));
        data.add("major_student", students);
        data.add("major_question", majorFaq(m));
        data.add("major_mooc", moocs);
        return Resp.ok(data);
    }

    /** MajorLearnDetail (buyers): major_info (with courses and progress), comment, my_comment. */
    static JsonObject majorLearnV3(Req q, String id) {
        JsonObject m = MajorHandlers.major(q.store, id);
        if (m == null) {
            return Resp.fail("微专业不存在");
        }
        if (!Learn.boughtMajor(q.store, q.uid(), id)) {
            return Resp.fail("请先购买该微专业");
        }
        JsonArray moocs = majorMoocRows(q, m);
        int percent = Learn.majorPercent(q.store, q.uid(), m);
        JsonObject info = majorBase(q, m);
        info.addProperty("percent", percent);
        info.addProperty("is_can_get_dip", percent >= 100 ? 1 : 0);
        info.add("config_info", config(m));
        JsonObject first = null;
        JsonArray albums = new JsonArray();
        for (JsonObject r : Json.objects(moocs)) {
            if (first == null && Json.i(r, "percent") < 100) {
                first = r;
            }
            JsonObject a = new JsonObject();
            a.addProperty("mooc_album", s(r, "mooc_album"));
            albums.add(a);
        }
        info.add("first_not_learn", first == null ? (moocs.size() > 0 ? moocs.get(0).deepCopy() : new JsonObject()) : first.deepCopy());
        info.add("mooc", moocs.deepCopy());
        info.add("mooc_album", albums);
        info.add("engineer_major_mooc", engineerGroups(m, moocs));
        JsonObject data = new JsonObject();
        data.add("major_info", info);
        data.add("comment", commentPage(q, m, false));
        data.add("my_comment", commentPage(q, m, true));
        return Resp.ok(data);
    }

    /** LearnRules / MajorLearnData: h5_link (learning rules page) and mooc_id (the course to continue). */
    static JsonObject majorStudy(Req q) {
        JsonObject m = MajorHandlers.major(q.store, q.get("major_id"));
        if (m == null) {
            return Resp.fail("微专业不存在");
        }
        List<JsonObject> moocs = Learn.majorMoocs(q.store, m);
        String next = moocs.isEmpty() ? "" : s(moocs.get(0), "mooc_id");
        for (int i = 0; i < moocs.size(); i++) {
            if (Learn.majorCourseUnlocked(q.store, q.uid(), moocs, i) && Learn.moocPercent(q.store, q.uid(), moocs.get(i)) < 100) {
                next = s(moocs.get(i), "mooc_id");
                break;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("h5_link", "/wechat/v2/major/learn_ins?id=" + s(m, "major_id"));
        data.addProperty("mooc_id", next);
        data.addProperty("percent", Learn.majorPercent(q.store, q.uid(), m));
        return Resp.ok(data);
    }

    /** MajorLearnCourse: data[]{label_a, label_b, moocList[]} (buyers only). */
    static JsonObject majorLearnCourses(Req q) {
        JsonObject m = MajorHandlers.major(q.store, q.get("major_id"));
        if (m == null) {
            return Resp.fail("微专业不存在");
        }
        if (!Learn.boughtMajor(q.store, q.uid(), s(m, "major_id"))) {
            return Resp.fail("请先购买该微专业");
        }
        JsonArray list = new JsonArray();
        for (JsonObject r : Json.objects(majorMoocRows(q, m))) {
            JsonObject x = Json.pick(r, "mooc_id", "mooc_name", "mooc_album", "percent");
            x.addProperty("is_lock", String.valueOf(Json.i(r, "is_lock")));
            x.addProperty("is_need", "1");
            x.addProperty("other_b", "已学 " + Json.i(r, "percent") + "%");
            list.add(x);
        }
        JsonObject group = new JsonObject();
        group.addProperty("label_a", "课程学习");
        group.addProperty("label_b", "按顺序完成课程");
        group.add("moocList", list);
        JsonArray data = new JsonArray();
        data.add(group);
        return Resp.ok(data);
    }

    // ---- small leftovers ----

    /** class_id, user_id: data.is_comment 1 when the caller may review the course (a class member). */
    static JsonObject canComment(Req q) {
        Learn.Loc c = Learn.clazz(q.store, q.get("class_id"));
        if (c == null) {
            return Resp.fail("班级不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("is_comment", Learn.isMember(q.store, q.uid(), c.mooc, c.clazz) ? 1 : 0);
        return Resp.ok(data);
    }

    /** class_id, user_id: the class with its course, price and the caller's membership and percent. */
    static JsonObject classInfo(Req q) {
        Learn.Loc c = Learn.clazz(q.store, q.get("class_id"));
        if (c == null) {
            return Resp.fail("班级不存在");
        }
        JsonObject data = Json.pick(c.clazz, "class_id", "class_name", "status");
        data.addProperty("mooc_id", s(c.mooc, "mooc_id"));
        data.addProperty("mooc_name", s(c.mooc, "mooc_name"));
        data.addProperty("mooc_album", s(c.mooc, "mooc_album"));
        data.addProperty("real_price", CourseHandlers.realPrice(c.mooc, c.clazz));
        data.addProperty("is_member", Learn.isMember(q.store, q.uid(), c.mooc, c.clazz) ? "1" : "0");
        data.addProperty("percent", Learn.classPercent(q.store, q.uid(), c.mooc, c.clazz));
        data.addProperty("item_num", Learn.items(c.mooc, c.clazz).size());
        return Resp.ok(data);
    }

    /** Version check: the stand-in never offers an update. */
    static JsonObject version(Req q) {
        JsonObject data = new JsonObject();
        data.addProperty("version_code", "0");
        data.addProperty("version_name", "");
        data.addProperty("is_update", 0);
        data.addProperty("is_force", 0);
        data.addProperty("url", "");
        data.addProperty("desc", "");
        return Resp.ok("已是最新版本", data);
    }
}
