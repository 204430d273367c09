package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static stubserver.Json.d;
import static stubserver.Json.s;

/**
 * Micro-majors: categories and levels, the major list per category and level, the detail page
 * header with the caller's purchase state, the learning page with its courses locked in order
 * and the major's notices.
 */
final class MajorHandlers {

    private MajorHandlers() {
    }

    static void register(Router r) {
        r.add("v4/major/getconst", MajorHandlers::constants);
        r.add("v4/major/list", MajorHandlers::list);
        r.add("v4/major/info", MajorHandlers::info);
        r.add("v4/major/learn", MajorHandlers::learn);
        r.add("v3/ucenter/major_notice", MajorHandlers::notices);
    }

    /** The level name for a major; level indexes point into major_levels (0 = all). */
    static String levelName(Store store, JsonObject major) {
        JsonArray levels = store.list("major_levels");
        int lv = Json.i(major, "major_level");
        return lv >= 0 && lv < levels.size() ? levels.get(lv).getAsString() : "";
    }

    /** The major card read by HomeDataV4.MarJorListBean (uid = major_id). */
    static JsonObject card(Store store, JsonObject m) {
        JsonObject c = Json.pick(m, "major_id", "major_name", "major_album", "major_cate", "major_level",
                "major_desc", "price", "price_original", "prefer_price");
        c.addProperty("uid", s(m, "major_id"));
        c.addProperty("major_cover", s(m, "major_album"));
        c.addProperty("level", levelName(store, m));
        c.addProperty("people_number", s(m, "num_user"));
        c.addProperty("is_prefer", Json.i(m, "is_prefer"));
        c.addProperty("prefer_start_timestamp", Json.l(m, "prefer_start_timestamp"));
        c.addProperty("prefer_end_timestamp", Json.l(m, "prefer_end_timestamp"));
        return c;
    }

    /** All majors, highest major_index first. */
    static List<JsonObject> sorted(Store store) {
        List<JsonObject> all = store.objects("majors");
        Collections.sort(all, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = Double.compare(d(b, "major_index"), d(a, "major_index"));
                return c != 0 ? c : s(a, "major_id").compareTo(s(b, "major_id"));
            }
        });
        return all;
    }

    /** MajorTag: data {major_cate: {key: label}, major_level: [names]}. */
    static JsonObject constants(Req q) {
        JsonObject data = new JsonObject();
        data.add("major_cate", q.store.obj("major_cates").deepCopy());
        data.add("major_level", q.store.list("major_levels").deepCopy());
        return Resp.ok(data);
    }

    /**
     * MajorListContent: major_cate ("all" or "" = every category), major_level (0 = all levels),
     * s_keyword, page, page_size. data.column[i] is 1 when the category has majors of level i
     * (the app shows one tab per such level); data.rows is the page of majors.
     */
    static JsonObject list(Req q) {
        String cate = q.get("major_cate");
        if ("all".equalsIgnoreCase(cate)) {
            cate = "";
        }
        String keyword = q.get("s_keyword").toLowerCase();
        int level = q.getInt("major_level", 0);
        int levelCount = q.store.list("major_levels").size();
        int[] column = new int[levelCount];
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : sorted(q.store)) {
            if (!cate.isEmpty() && !cate.equals(s(m, "major_cate"))) {
                continue;
            }
            if (!keyword.isEmpty() && !s(m, "major_name").toLowerCase().contains(keyword)) {
                continue;
            }
            int lv = Json.i(m, "major_level");
            if (levelCount > 0) {
                column[0] = 1;
            }
            if (lv > 0 && lv < levelCount) {
                column[lv] = 1;
            }
            if (level == 0 || level == lv) {
                rows.add(m);
            }
        }
        JsonArray columns = new JsonArray();
        for (int c : column) {
            columns.add(c);
        }
        JsonArray cards = new JsonArray();
        for (JsonObject m : rows) {
            cards.add(card(q.store, m));
        }
        JsonObject data = new JsonObject();
        data.add("column", columns);
        data.add("rows", Resp.page(cards, q.page(), q.pagesize()));
        return Resp.ok(data);
    }

    static JsonObject major(Store store, String id) {
        return store.find("majors", "major_id", id);
    }

    /** H5 detail page of a major, relative to HomeUrl. */
    static String detailPath(JsonObject m) {
        return "/wechat/v2/major/detail?downapp=show&id=" + s(m, "major_id");
    }

    /**
     * MajorInfoBean: major_name, major_id, major_cover, is_login, is_buy (a completed order of the
     * caller), detail_h5_url and share_url (relative paths), share_desc.
     */
    static JsonObject info(Req q) {
        JsonObject m = major(q.store, q.get("major_id"));
        if (m == null) {
            return Resp.fail("微专业不存在");
        }
        JsonObject data = Json.pick(m, "major_id", "major_name", "major_desc", "price", "price_original");
        data.addProperty("major_cover", s(m, "major_album"));
        data.addProperty("is_login", q.user() == null ? 0 : 1);
        data.addProperty("is_buy", Learn.boughtMajor(q.store, q.uid(), s(m, "major_id")) ? 1 : 0);
        data.addProperty("detail_h5_url", detailPath(m));
        data.addProperty("share_url", detailPath(m));
        data.addProperty("share_desc", s(m, "major_desc"));
        data.addProperty("level", levelName(q.store, m));
        return Resp.ok(data);
    }

    /**
     * MajorLearnInfos: header, percent_all, numList, rules_url and, for a buyer only, moocModels[].moocList[]
     * with per-course percent and is_lock (a course opens once the one before it is finished) and
     * nextArr = the course to continue. Others get the header with an empty course list and no nextArr.
     */
    static JsonObject learn(Req q) {
        JsonObject m = major(q.store, q.get("major_id"));
        if (m == null) {
            return Resp.fail("微专业不存在");
        }
        String uid = q.uid();
        boolean buyer = Learn.boughtMajor(q.store, uid, s(m, "major_id"));
        List<JsonObject> moocs = Learn.majorMoocs(q.store, m);
        JsonObject data = new JsonObject();
        data.addProperty("major_id", s(m, "major_id"));
        data.addProperty("major_name", s(m, "major_name"));
        data.addProperty("major_level_name", levelName(q.store, m));
        data.addProperty("major_cover", s(m, "major_album"));
        data.addProperty("num_mooc", String.valueOf(moocs.size()));
        data.addProperty("num_user", s(m, "num_user"));
        data.addProperty("rules_url", "/wechat/v2/major/learn_ins?id=" + s(m, "major_id"));
        data.addProperty("is_buy", buyer ? 1 : 0);
        int percentAll = buyer ? Learn.majorPercent(q.store, uid, m) : 0;
        data.addProperty("percent_all", percentAll);

        JsonArray models = new JsonArray();
        JsonObject next = null;
        int done = 0;
        if (buyer) {
            JsonArray list = new JsonArray();
            for (int i = 0; i < moocs.size(); i++) {
                JsonObject mooc = moocs.get(i);
                JsonObject clazz = Learn.firstClass(mooc);
                int percent = Learn.moocPercent(q.store, uid, mooc);
                boolean open = Learn.majorCourseUnlocked(q.store, uid, moocs, i);
                if (percent >= 100) {
                    done++;
                }
                JsonObject row = Json.pick(mooc, "mooc_id", "mooc_name", "mooc_album");
                row.addProperty("class_id", s(clazz, "class_id"));
                row.addProperty("is_lock", open ? "0" : "1");
                row.addProperty("is_need", "1");
                row.addProperty("percent", percent);
                row.addProperty("other_b", "已学 " + percent + "%");
                list.add(row);
                if (next == null && open && percent < 100) {
                    next = new JsonObject();
                    next.addProperty("mooc_id", s(mooc, "mooc_id"));
                    next.addProperty("class_id", s(clazz, "class_id"));
                }
            }
            if (next == null && !moocs.isEmpty()) {
                next = new JsonObject();
                next.addProperty("mooc_id", s(moocs.get(0), "mooc_id"));
                next.addProperty("class_id", s(Learn.firstClass(moocs.get(0)), "class_id"));
            }
            JsonObject model = new JsonObject();
            model.addProperty("label_a", "课程学习");
            model.addProperty("label_b", "按顺序完成课程，完成上一门后解锁下一门");
            model.add("moocList", list);
            models.add(model);
        }
        data.add("moocModels", models);
        data.add("nextArr", next);

        JsonArray nums = new JsonArray();
        nums.add(num("已完成课程", done + "/" + moocs.size(), "门"));
        nums.add(num("学习进度", String.valueOf(percentAll), "%"));
        nums.add(num("学习时长", String.valueOf(StudyHandlers.studyMinutes(q.store, uid, moocs)), "分钟"));
        data.add("numList", nums);
        return Resp.ok(buyer ? "success" : "请先购买该微专业", data);
    }

    private static JsonObject num(String text, String val, String unit) {
        JsonObject o = new JsonObject();
        o.addProperty("text", text);
        o.addProperty("val", val);
        o.addProperty("unit", unit);
        return o;
    }

    /** AttentionBean: list[]{title, content, cdate} of the major, newest first (login required). */
    static JsonObject notices(Req q) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        String majorId = q.get("major_id");
        if (major(q.store, majorId) == null) {
            return Resp.fail("微专业不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : q.store.objects("major_notices")) {
            if (majorId.equals(s(n, "major_id"))) {
                rows.add(n);
            }
        }
        Learn.newestFirst(rows, "cdate");
        JsonArray list = new JsonArray();
        for (JsonObject n : rows) {
            list.add(Json.pick(n, "id", "title", "content", "cdate"));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Resp.ok(data);
    }
}
