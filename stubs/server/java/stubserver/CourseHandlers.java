/*
 * Answers the course routes over the store's moocs. The category list comes straight from
 * mooc_types. Search covers published courses (status "1"), filters them by category, by keyword
 * in name or tag, by free and by an active discount window, then sorts numerically with mooc_id as
 * the tie-break and pages the result. Detail increments num_visit and marks the caller's follow
 * and class membership. Task lists take their lock and progress fields from Learn, and a chapter
 * is reported open once any of its items is open. Recommendations put same-category courses first.
 * Joining needs login, a published course and either a free class or a paid order for that class.
 * Following changes num_follow only when Json.mark reports a change to follow_users.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static stubserver.Json.d;
import static stubserver.Json.s;

/**
 * Courses: categories and the filtered, sorted, paged course list, course detail with the
 * caller's membership, chapters with per-user lock/progress, recommendations, joining a class and
 * following a course.
 */
final class CourseHandlers {

    private CourseHandlers() {
    }

    static void register(Router r) {
        r.add("v2/all/getmooctype", CourseHandlers::types);
        r.add("v2/all/search", CourseHandlers::search);
        r.add("v2/mooc/detail", CourseHandlers::detail);
        r.add("mooc/detail", CourseHandlers::detail);
        r.add("mooc/info", CourseHandlers::info);
        r.add("v3/class/gettask", CourseHandlers::tasks);
        r.add("v4/index/recommendlist", CourseHandlers::recommend);
        r.add("useract/joinclass", CourseHandlers::joinClass);
        r.add("useract/followmooc", q -> follow(q, true));
        r.add("useract/unfollowmooc", q -> follow(q, false));
    }

    static boolean isFree(JsonObject mooc) {
        return "1".equals(s(mooc, "mooc_free_flag")) || d(mooc, "mooc_min_price") == 0;
    }

    /** is_prefer is set and now lies inside the prefer window. */
    static boolean preferActive(JsonObject o) {
        long now = System.currentTimeMillis() / 1000;
        return Json.i(o, "is_prefer") == 1
                && Json.l(o, "prefer_start_timestamp") < now && now < Json.l(o, "prefer_end_timestamp");
    }

    /** "免费" for free courses, else "￥" + price. */
    static String showPrice(JsonObject mooc) {
        return isFree(mooc) ? "免费" : "￥" + s(mooc, "mooc_min_price");
    }

    /** The course card read by HomeDataV4.MoocListBean and MoocContentData.ListBean (uid = mooc_id). */
    static JsonObject card(JsonObject m) {
        JsonObject c = Json.pick(m, "mooc_id", "mooc_name", "mooc_album", "mooc_type", "mooc_tag", "num_visit",
                "num_follow", "num_student", "mooc_min_price", "mooc_max_price", "mooc_free_flag", "prefer_price");
        c.addProperty("uid", s(m, "mooc_id"));
        c.addProperty("show_price", showPrice(m));
        c.addProperty("is_prefer", Json.i(m, "is_prefer"));
        c.addProperty("prefer_start_timestamp", Json.l(m, "prefer_start_timestamp"));
        c.addProperty("prefer_end_timestamp", Json.l(m, "prefer_end_timestamp"));
        return c;
    }

    /** Published courses (status "1"). */
    static List<JsonObject> published(Store store) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : store.objects("moocs")) {
            if ("1".equals(s(m, "status"))) {
                out.add(m);
            }
        }
        return out;
    }

    /** Sorts by a numeric field (mooc_index, num_visit, iid, mooc_min_price ...), then by id. */
    static void sort(List<JsonObject> list, final String field, String order) {
        Comparator<JsonObject> cmp = new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = Double.compare(d(a, field), d(b, field));
                return c != 0 ? c : s(a, "mooc_id").compareTo(s(b, "mooc_id"));
            }
        };
        Collections.sort(list, "asc".equalsIgnoreCase(order) ? cmp : Collections.reverseOrder(cmp));
    }

    /** MoocType: data[] {tag_item_id, tag_item_name}. */
    static JsonObject types(Req q) {
        JsonArray out = new JsonArray();
        for (JsonObject t : q.store.objects("mooc_types")) {
            out.add(Json.pick(t, "tag_item_id", "tag_item_name"));
        }
        return Resp.ok(out);
    }

    /**
     * MoocContentData: filterMoocType (category id, "" = all), filterKeyword, is_mooc_free, is_prefer,
     * orderField (mooc_index | num_visit | iid | mooc_min_price), orderSort (asc | desc), page, pagesize.
     */
    static JsonObject search(Req q) {
        String type = q.get("filterMoocType");
        String keyword = q.get("filterKeyword").toLowerCase();
        boolean onlyFree = q.getInt("is_mooc_free", 0) == 1;
        boolean onlyPrefer = q.getInt("is_prefer", 0) == 1;
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject m : published(q.store)) {
            if (!type.isEmpty() && !type.equals(s(m, "mooc_type"))) {
                continue;
            }
            if (!keyword.isEmpty() && !(s(m, "mooc_name") + " " + s(m, "mooc_tag")).toLowerCase().contains(keyword)) {
                continue;
            }
            if (onlyFree && !isFree(m)) {
                continue;
            }
            if (onlyPrefer && !preferActive(m)) {
                continue;
            }
            hits.add(m);
        }
        sort(hits, q.get("orderField", "mooc_index"), q.get("orderSort", "desc"));
        JsonArray cards = new JsonArray();
        for (JsonObject m : hits) {
            cards.add(card(m));
        }
        return Resp.ok(Resp.page(cards, q.page(), q.pagesize()));
    }

    /** "0" for a free class (the app tests real_price against "0"), else the price with two decimals. */
    static String realPrice(JsonObject mooc, JsonObject clazz) {
        return Learn.isFreeClass(mooc, clazz) ? "0" : Json.money(Learn.classPrice(mooc, clazz));
    }

    /**
     * MoocDetail: info (user_act.is_follow for the caller), classList[] with is_member for the caller and
     * real_price ("0" = free), free_item = the trial video ({} when the course has none). Counts a visit.
     */
    static JsonObject detail(Req q) {
        JsonObject m = Learn.mooc(q.store, q.get("mooc_id"));
        if (m == null) {
            return Resp.fail("课程不存在");
        }
        Json.inc(m, "num_visit", 1);
        String uid = q.uid();
        JsonObject info = Json.pick(m, "mooc_id", "mooc_name", "mooc_album", "mooc_free_flag", "mooc_type", "mooc_tag",
                "num_follow", "num_student", "num_visit", "status", "lecturer_id");
        info.add("mooc_desc", Json.arr(m, "mooc_desc").deepCopy());
        info.addProperty("show_price", showPrice(m));
        JsonObject act = new JsonObject();
        act.addProperty("is_follow", Json.in(m, "follow_users", uid) ? 1 : 0);
        info.add("user_act", act);
        JsonObject lecturer = q.store.find("lecturers", "lecturer_id", s(m, "lecturer_id"));
        info.add("lecturer", Json.pick(lecturer, "lecturer_id", "lecturer_name", "lecturer_title", "lecturer_desc", "lecturer_logo"));

        JsonArray classList = new JsonArray();
        for (JsonObject c : Learn.classes(m)) {
            JsonObject row = Json.pick(c, "class_id", "class_name");
            row.addProperty("is_member", Learn.isMember(q.store, uid, m, c) ? "1" : "0");
            row.addProperty("real_price", realPrice(m, c));
            row.addProperty("status", Json.i(c, "status"));
            classList.add(row);
        }
        JsonObject free = new JsonObject();
        Learn.Loc trial = Learn.item(q.store, s(m, "free_item_id"));
        if (trial != null && trial.mooc == m && trial.item.has("video")) {
            JsonObject v = trial.item.getAsJsonObject("video");
            free.addProperty("item_id", s(trial.item, "item_id"));
            free.addProperty("item_name", s(trial.item, "item_name"));
            free.addProperty("video_value", s(v, "video_value"));
            free.addProperty("video_config", s(v, "video_config"));
        }
        JsonObject data = new JsonObject();
        data.add("info", info);
        data.add("classList", classList);
        data.add("free_item", free);
        return Resp.ok(data);
    }

    /** MoocInfo: mooc_name, mooc_album. */
    static JsonObject info(Req q) {
        JsonObject m = Learn.mooc(q.store, q.get("mooc_id"));
        if (m == null) {
            return Resp.fail("课程不存在");
        }
        return Resp.ok(Json.pick(m, "mooc_id", "mooc_name", "mooc_album"));
    }

    /**
     * TaskPackageBean: data.list[] chapters with itemList[]. Per caller: lock_status 1 open / 2 locked
     * (item_user_lock_status 2 open / 1 locked), user_pass_status 0 new / 1 studying / 2 finished,
     * user_percent. The first task is open; finishing a video task opens the tasks after it.
     */
    static JsonObject tasks(Req q) {
        Learn.Loc c = Learn.clazz(q.store, q.get("class_id"));
        if (c == null) {
            return Resp.fail("班级不存在");
        }
        String uid = q.uid();
        List<Learn.Loc> all = Learn.items(c.mooc, c.clazz);
        JsonArray list = new JsonArray();
        JsonObject pkgRow = null;
        JsonObject current = null;
        JsonArray itemList = null;
        for (Learn.Loc l : all) {
            if (l.pkg != current) {
                current = l.pkg;
                pkgRow = Json.pick(l.pkg, "package_id", "package_name");
                pkgRow.addProperty("package_index", Json.i(l.pkg, "package_index"));
                pkgRow.addProperty("lock_status", 2);
                itemList = new JsonArray();
                pkgRow.add("itemList", itemList);
                list.add(pkgRow);
            }
            boolean open = Learn.unlocked(q.store, uid, all, l.index);
            JsonObject it = Json.pick(l.item, "item_id", "item_type", "item_name", "bind_id");
            it.addProperty("package_id", s(l.pkg, "package_id"));
            it.addProperty("item_index", l.index + 1);
            it.addProperty("bind_type", s(l.item, "item_type"));
            it.addProperty("user_percent", Learn.itemPercent(q.store, uid, l.item));
            it.addProperty("user_pass_status", Learn.passStatus(q.store, uid, l.item));
            it.addProperty("item_user_lock_status", open ? 2 : 1);
            it.addProperty("lock_status", open ? 1 : 2);
            it.addProperty("user_watch_done", Learn.finished(q.store, uid, l.item) ? 1 : 0);
            it.addProperty("user_watch_all", 1);
            it.addProperty("link_pc", s(l.item, "h5link"));
            it.addProperty("link_m", s(l.item, "h5link"));
            it.addProperty("user_exam_times", 0);
            it.addProperty("user_exam_score", 0);
            it.addProperty("user_exam_scorea", 0);
            it.addProperty("user_exam_scoreb", 0);
            itemList.add(it);
            if (open) {
                pkgRow.addProperty("lock_status", 1);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Resp.ok(data);
    }

    /**
     * RecommendData: mooc_list = other courses (same category first), major_list = majors holding the
     * course; both paged by page/pagesize.
     */
    static JsonObject recommend(Req q) {
        final JsonObject m = Learn.mooc(q.store, q.get("mooc_id"));
        if (m == null) {
            return Resp.fail("课程不存在");
        }
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject o : published(q.store)) {
            if (o != m) {
                others.add(o);
            }
        }
        sort(others, "mooc_index", "desc");
        final String type = s(m, "mooc_type");
        Collections.sort(others, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Boolean.compare(!type.equals(s(a, "mooc_type")), !type.equals(s(b, "mooc_type")));
            }
        });
        JsonArray moocs = new JsonArray();
        for (JsonObject o : others) {
            moocs.add(card(o));
        }
        JsonArray majors = new JsonArray();
        for (JsonObject mj : MajorHandlers.sorted(q.store)) {
            if (Json.stringList(mj, "mooc_ids").contains(s(m, "mooc_id"))) {
                majors.add(MajorHandlers.card(q.store, mj));
            }
        }
        JsonObject data = new JsonObject();
        data.add("mooc_list", Resp.page(moocs, q.page(), q.pagesize()).get("list"));
        data.add("major_list", Resp.page(majors, q.page(), q.pagesize()).get("list"));
        return Resp.ok(data);
    }

    /** user_id, class_id: a free class, or a class the caller has a completed order for. */
    static JsonObject joinClass(Req q) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        Learn.Loc c = Learn.clazz(q.store, q.get("class_id"));
        if (c == null) {
            return Resp.fail("班级不存在");
        }
        String uid = q.uid();
        if (Learn.isMember(q.store, uid, c.mooc, c.clazz)) {
            return Resp.ok("您已加入该班级", new JsonPrimitive(s(c.clazz, "class_id")));
        }
        if (!"1".equals(s(c.mooc, "status"))) {
            return Resp.fail("课程暂未开放");
        }
        if (Learn.isFreeClass(c.mooc, c.clazz)) {
            Learn.join(q.store, uid, c.mooc, c.clazz, "free");
        } else if (Learn.paidOrder(q.store, uid, "mooc", s(c.clazz, "class_id")) != null) {
            Learn.join(q.store, uid, c.mooc, c.clazz, "order");
        } else {
            return Resp.fail("请先购买课程");
        }
        return Resp.ok("加入成功", new JsonPrimitive(s(c.clazz, "class_id")));
    }

    /** target_id = mooc_id: follow (collect) or unfollow a course for the caller. */
    static JsonObject follow(Req q, boolean on) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        JsonObject m = Learn.mooc(q.store, q.get("target_id", q.get("mooc_id")));
        if (m == null) {
            return Resp.fail("课程不存在");
        }
        if (Json.mark(m, "follow_users", q.uid(), on)) {
            Json.inc(m, "num_follow", on ? 1 : -1);
        }
        JsonObject data = new JsonObject();
        data.addProperty("is_follow", on ? 1 : 0);
        data.addProperty("num_follow", s(m, "num_follow"));
        return Resp.ok(on ? "收藏成功" : "取消收藏", data);
    }
}
