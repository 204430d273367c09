package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static stubserver.Json.d;
import static stubserver.Json.s;

/** Home feed, user centre and search hot words. */
final class HomeHandlers {

    private static final int HOME_MAJORS = 4;
    private static final int HOME_MOOCS = 6;
    private static final int HOME_HOT_POSTS = 3;

    private HomeHandlers() {
    }

    static void register(Router r) {
        r.add("v4/index/gethome", HomeHandlers::home);
        r.add("v3/ucenter/index", HomeHandlers::center);
        r.add("site/hotkeywords", HomeHandlers::hotKeywords);
    }

    /** HomeDataV4: banner_list, major_lable_list, mar_jor_list, mooc_list, sns{top_sns, hot_sns_list}. */
    static JsonObject home(Req q) {
        Store st = q.store;
        JsonObject data = new JsonObject();

        List<JsonObject> banners = st.objects("banners");
        sortAsc(banners, "banner_index");
        JsonArray bannerList = new JsonArray();
        for (JsonObject b : banners) {
            bannerList.add(Json.pick(b, "banner_id", "banner_title", "banner_img_h5", "banner_img_app_type",
                    "banner_img_app_link"));
        }
        data.add("banner_list", bannerList);

        JsonArray labels = new JsonArray();
        for (JsonObject l : st.objects("home_labels")) {
            labels.add(Json.pick(l, "key", "title", "desc", "img_src"));
        }
        data.add("major_lable_list", labels);

        JsonArray majors = new JsonArray();
        for (JsonObject m : MajorHandlers.sorted(st)) {
            if (majors.size() < HOME_MAJORS) {
                majors.add(MajorHandlers.card(st, m));
            }
        }
        data.add("mar_jor_list", majors);

        List<JsonObject> moocs = CourseHandlers.published(st);
        CourseHandlers.sort(moocs, "mooc_index", "desc");
        JsonArray moocList = new JsonArray();
        for (JsonObject m : moocs) {
            if (moocList.size() < HOME_MOOCS) {
                moocList.add(CourseHandlers.card(m));
            }
        }
        data.add("mooc_list", moocList);

        data.add("sns", sns(st));
        return Resp.ok(data);
    }

    /** The forum teaser: the newest top post, and the newest hot posts besides it. */
    private static JsonObject sns(Store st) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject p : st.objects("posts")) {
            if ("1".equals(s(p, "status"))) {
                posts.add(p);
            }
        }
        Collections.sort(posts, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return s(b, "cdate").compareTo(s(a, "cdate"));
            }
        });
        JsonObject top = null;
        for (JsonObject p : posts) {
            if (top == null && "1".equals(s(p, "is_top"))) {
                top = p;
            }
        }
        JsonArray hot = new JsonArray();
        for (JsonObject p : posts) {
            if (p != top && "1".equals(s(p, "is_hot")) && hot.size() < HOME_HOT_POSTS) {
                JsonObject h = Json.pick(p, "id", "title", "show_img");
                JsonObject bar = st.find("bars", "id", s(p, "bar_id"));
                h.addProperty("bar_title", s(bar, "title"));
                hot.add(h);
            }
        }
        JsonObject sns = new JsonObject();
        sns.add("top_sns", Json.pick(top, "id", "title", "show_img"));
        sns.add("hot_sns_list", hot);
        return sns;
    }

    private static void sortAsc(List<JsonObject> list, final String field) {
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(d(a, field), d(b, field));
            }
        });
    }

    /**
     * Counter shown next to a user-centre entry: the user's notes, asks, certificates, orders still
     * listed (not deleted) and coupons still usable (unused, not expired).
     */
    private static String menuCount(Store st, String name, String uid) {
        switch (name) {
            case "note": return String.valueOf(st.countFor("notes", uid));
            case "ask": return String.valueOf(st.countFor("asks", uid));
            case "diploma": return String.valueOf(st.countFor("diplomas", uid));
            case "order":
                int orders = 0;
                for (JsonObject o : st.objects("orders")) {
                    if (uid.equals(s(o, "user_id")) && !"1".equals(s(o, "deleted"))) {
                        orders++;
                    }
                }
                return String.valueOf(orders);
            case "coupon":
                int coupons = 0;
                for (JsonObject c : st.objects("coupons")) {
                    if (uid.equals(s(c, "user_id")) && "0".equals(s(c, "status")) && !OrderHandlers.expired(c)) {
                        coupons++;
                    }
                }
                return String.valueOf(coupons);
            default: return "";
        }
    }

    /** CenterBean: user_info, main[] {name,title}, secondary[][] {name,title,num,last}. Guests: status 0. */
    static JsonObject center(Req q) {
        JsonObject u = q.user();
        if (u == null) {
            return Resp.fail("请先登录");
        }
        JsonObject menu = q.store.obj("center_menu");
        JsonObject data = new JsonObject();
        data.add("user_info", Json.pick(u, "user_id", "user_account", "user_avatar", "user_nick_name", "user_real_name"));
        JsonArray main = new JsonArray();
        for (JsonObject m : Json.objects(arr(menu, "main"))) {
            main.add(Json.pick(m, "name", "title"));
        }
        data.add("main", main);
        JsonArray secondary = new JsonArray();
        for (JsonElement group : arr(menu, "secondary")) {
            JsonArray rows = new JsonArray();
            for (JsonObject e : Json.objects(group.getAsJsonArray())) {
                JsonObject row = Json.pick(e, "name", "title");
                row.addProperty("num", menuCount(q.store, s(e, "name"), s(u, "user_id")));
                row.addProperty("last", false);
                rows.add(row);
            }
            secondary.add(rows);
        }
        data.add("secondary", secondary);
        return Resp.ok(data);
    }

    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** SearchHotKey: data[] {label}; entries with a "type" are only given for that type. */
    static JsonObject hotKeywords(Req q) {
        String type = q.get("type");
        JsonArray out = new JsonArray();
        for (JsonObject k : q.store.objects("hot_keywords")) {
            String t = s(k, "type");
            if (type.isEmpty() || t.isEmpty() || t.equals(type)) {
                out.add(Json.pick(k, "label"));
            }
        }
        return Resp.ok(out);
    }
}
