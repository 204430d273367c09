package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static stubserver.Json.d;
import static stubserver.Json.s;

/** Micro-majors: categories and levels, and the major list per category and level (job J10). */
final class MajorHandlers {

    private MajorHandlers() {
    }

    static void register(Router r) {
        r.add("v4/major/getconst", MajorHandlers::constants);
        r.add("v4/major/list", MajorHandlers::list);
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
}
