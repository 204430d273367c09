/*
 * Serves the expert routes from the store's bigka, bigka_aspects, bigka_acts and posts lists.
 * expertRow turns an expert's aspect keys into {value} rows by looking each key up in
 * bigka_aspects. expert resolves login_id (or id) first as an expert id and then as a user id, and
 * falls back to the first expert, so one and feed fail only when there are no experts at all. The
 * index and the home feed take posts with status "1" whose user_id is the expert's and build them
 * through ForumHandlers.postRow. feed adds the expert's activities, sorts everything newest first
 * by cdate, and pages it with Resp.page.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Json.s;

/**
 * Forum experts ("bigka"): banner, activities, experts by field (aspect) and an expert's feed
 * (their forum posts plus activities). bigka {id, user_id, name, avatar, rs_title, aspects[]},
 * bigka_aspects {key, value}, bigka_acts {id, bigka_id, title, show_img, act_linkb, obj_type, cdate}.
 */
final class BigkaHandlers {

    private BigkaHandlers() {
    }

    static void register(Router r) {
        r.add("sns/bigka/index_getbanner", BigkaHandlers::banner);
        r.add("sns/bigka/index_getact", BigkaHandlers::acts);
        r.add("sns/bigka/index_getlist", BigkaHandlers::index);
        r.add("sns/bigka/getkv_aspect", BigkaHandlers::aspects);
        r.add("sns/bigka/getlist", BigkaHandlers::byAspect);
        r.add("sns/bigka/getone", BigkaHandlers::one);
        r.add("sns/bigka/getlist_home", q -> feed(q, true));
        r.add("sns/bigka/getlist_act", q -> feed(q, false));
    }

    private static JsonObject expertRow(Store st, JsonObject b) {
        JsonObject r = Json.pick(b, "id", "name", "avatar", "rs_title", "user_id");
        JsonArray arr = new JsonArray();
        for (String key : Json.stringList(b, "aspects")) {
            JsonObject a = st.find("bigka_aspects", "key", key);
            JsonObject v = new JsonObject();
            v.addProperty("value", s(a, "value"));
            arr.add(v);
        }
        r.add("aspectArr", arr);
        return r;
    }

    /** The expert of login_id (expert id or their user id), else the first one. */
    private static JsonObject expert(Req q) {
        String id = q.get("login_id", q.get("id"));
        JsonObject b = q.store.find("bigka", "id", id);
        if (b == null) {
            b = q.store.find("bigka", "user_id", id);
        }
        List<JsonObject> all = q.store.objects("bigka");
        return b != null ? b : all.isEmpty() ? null : all.get(0);
    }

    private static JsonObject postRow(Store st, JsonObject p, String uid, String bigkaId) {
        JsonObject r = ForumHandlers.postRow(st, p, uid);
        r.addProperty("bigka_id", bigkaId);
        r.addProperty("obj_type", "post");
        r.addProperty("act_linkb", "");
        return r;
    }

    private static JsonObject actRow(JsonObject a) {
        JsonObject r = Json.pick(a, "id", "bigka_id", "title", "show_img", "act_linkb", "obj_type", "cdate", "info");
        for (String f : new String[] {"bar_title", "bar_link", "show_type", "is_hot", "num_visit", "num_like", "num_reply",
                "num_follow", "user_id", "user_nick_name", "user_avatar", "user_link"}) {
            r.addProperty(f, "");
        }
        r.addProperty("is_host", 0);
        r.addProperty("is_like", 0);
        r.addProperty("is_follow", 0);
        return r;
    }

    /** BangBanner: data[] blocks. */
    static JsonObject banner(Req q) {
        JsonArray out = new JsonArray();
        int i = 1;
        for (JsonObject a : q.store.objects("bigka_acts")) {
            JsonObject b = new JsonObject();
            b.addProperty("iid", s(a, "id"));
            b.addProperty("uid", s(a, "id"));
            b.addProperty("env_id", "1");
            b.addProperty("block_index", String.valueOf(i++));
            b.addProperty("block_type", "url");
            b.addProperty("block_title", s(a, "title"));
            b.addProperty("block_img", s(a, "show_img"));
            b.addProperty("block_val", s(a, "act_linkb"));
            b.addProperty("del_flag", "0");
            b.addProperty("block_web_tag", "");
            b.addProperty("block_h5_tag", "");
            b.addProperty("block_datas", "");
            out.add(b);
        }
        return Resp.ok(out);
    }

    /** BangActivityBean: list[] activities. */
    static JsonObject acts(Req q) {
        JsonArray rows = new JsonArray();
        for (JsonObject a : q.store.objects("bigka_acts")) {
            rows.add(actRow(a));
        }
        JsonObject data = new JsonObject();
        data.add("list", rows);
        return Resp.ok(data);
    }

    /** BangPostBean: data_a = experts' posts (paged), data_b = experts. */
    static JsonObject index(Req q) {
        JsonArray posts = new JsonArray();
        JsonArray experts = new JsonArray();
        for (JsonObject b : q.store.objects("bigka")) {
            experts.add(expertRow(q.store, b));
            for (JsonObject p : q.store.objects("posts")) {
                if ("1".equals(s(p, "status")) && s(b, "user_id").equals(s(p, "user_id"))) {
                    posts.add(postRow(q.store, p, q.uid(), s(b, "id")));
                }
            }
        }
        JsonObject b = new JsonObject();
        b.add("list", experts);
        JsonObject data = new JsonObject();
        data.add("data_a", Resp.page(posts, q.page(), q.pagesize()));
        data.add("data_b", b);
        return Resp.ok(data);
    }

    /** BangTagBean: data[]{key (int), value}. */
    static JsonObject aspects(Req q) {
        JsonArray out = new JsonArray();
        for (JsonObject a : q.store.objects("bigka_aspects")) {
            JsonObject r = new JsonObject();
            r.addProperty("key", Json.i(a, "key"));
            r.addProperty("value", s(a, "value"));
            out.add(r);
        }
        return Resp.ok(out);
    }

    /** AspectBangBean: experts of one field (aspect, 0 = all), paged. */
    static JsonObject byAspect(Req q) {
        String aspect = q.get("aspect", "0");
        JsonArray rows = new JsonArray();
        for (JsonObject b : q.store.objects("bigka")) {
            if ("0".equals(aspect) || Json.stringList(b, "aspects").contains(aspect)) {
                rows.add(expertRow(q.store, b));
            }
        }
        return Resp.ok(Resp.page(rows, q.page(), q.pagesize()));
    }

    /** BangInfoBean: name, avatar of the expert. */
    static JsonObject one(Req q) {
        JsonObject b = expert(q);
        if (b == null) {
            return Resp.fail("专家不存在");
        }
        return Resp.ok(expertRow(q.store, b));
    }

    /** BangHomeBean: the expert's posts (home) or activities (act), obj_type post | live | pre. */
    static JsonObject feed(Req q, boolean home) {
        JsonObject b = expert(q);
        if (b == null) {
            return Resp.fail("专家不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        if (home) {
            for (JsonObject p : q.store.objects("posts")) {
                if ("1".equals(s(p, "status")) && s(b, "user_id").equals(s(p, "user_id"))) {
                    rows.add(postRow(q.store, p, q.uid(), s(b, "id")));
                }
            }
        }
        for (JsonObject a : q.store.objects("bigka_acts")) {
            if (s(b, "id").equals(s(a, "bigka_id"))) {
                rows.add(actRow(a));
            }
        }
        Learn.newestFirst(rows, "cdate");
        JsonArray arr = new JsonArray();
        for (JsonObject r : rows) {
            arr.add(r);
        }
        return Resp.ok(Resp.page(arr, q.page(), q.pagesize()));
    }
}
