package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static stubserver.Json.d;
import static stubserver.Json.s;

/** Course catalogue: categories and the filtered, sorted, paged course list (job J9). */
final class CourseHandlers {

    private CourseHandlers() {
    }

    static void register(Router r) {
        r.add("v2/all/getmooctype", CourseHandlers::types);
        r.add("v2/all/search", CourseHandlers::search);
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
}
