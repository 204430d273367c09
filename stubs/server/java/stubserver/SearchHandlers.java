package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static stubserver.Json.s;

/**
 * Search: v4/search/search over the stored courses, majors, forum posts and news, and the forum's
 * own search (circles, posts, news). Matching is a case-insensitive substring of name/title/tag/summary.
 */
final class SearchHandlers {

    private SearchHandlers() {
    }

    static void register(Router r) {
        r.add("v4/search/search", SearchHandlers::search);
        r.add("sns/useract/search", SearchHandlers::forumSearch);
    }

    private static boolean matches(String keyword, String... texts) {
        if (keyword.isEmpty()) {
            return true;
        }
        for (String t : texts) {
            if (t.toLowerCase(Locale.ROOT).contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    static JsonArray majors(Store st, String kw) {
        JsonArray out = new JsonArray();
        for (JsonObject m : MajorHandlers.sorted(st)) {
            if (matches(kw, s(m, "major_name"), s(m, "major_desc"), MajorHandlers.levelName(st, m))) {
                out.add(MajorHandlers.card(st, m));
            }
        }
        return out;
    }

    static JsonArray moocs(Store st, String kw) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject m : CourseHandlers.published(st)) {
            if (matches(kw, s(m, "mooc_name"), s(m, "mooc_tag"))) {
                hits.add(m);
            }
        }
        CourseHandlers.sort(hits, "mooc_index", "desc");
        JsonArray out = new JsonArray();
        for (JsonObject m : hits) {
            out.add(CourseHandlers.card(m));
        }
        return out;
    }

    static JsonArray posts(Store st, String kw, String uid) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject p : st.objects("posts")) {
            if ("1".equals(s(p, "status")) && matches(kw, s(p, "title"), s(p, "info"))) {
                hits.add(p);
            }
        }
        Learn.newestFirst(hits, "cdate");
        JsonArray out = new JsonArray();
        for (JsonObject p : hits) {
            out.add(ForumHandlers.postRow(st, p, uid));
        }
        return out;
    }

    static JsonArray news(Store st, String kw, String uid) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject n : st.objects("news")) {
            if (matches(kw, s(n, "title"), s(n, "info"))) {
                hits.add(n);
            }
        }
        Learn.newestFirst(hits, "cdate");
        JsonArray out = new JsonArray();
        for (JsonObject n : hits) {
            out.add(ForumHandlers.newsRow(n, uid));
        }
        return out;
    }

    private static JsonObject section(JsonArray all, boolean wanted, Req q) {
        if (!wanted) {
            JsonObject empty = Resp.page(new JsonArray(), q.page(), q.pagesize());
            empty.addProperty("num", String.valueOf(all.size()));
            return empty;
        }
        return Resp.page(all, q.page(), q.pagesize());
    }

    /**
     * SearchContentData: s_type all | major | mooc | sns | news, s_keyword, page, pagesize. Every section
     * (major, mooc, sns, news) is {num, page, pagesize, list}; only the asked type's list is filled
     * ("all" fills all four). sns rows carry is_like for the caller when user_id/login_id is sent.
     */
    static JsonObject search(Req q) {
        String type = q.get("s_type", "all").toLowerCase(Locale.ROOT);
        String kw = q.get("s_keyword").toLowerCase(Locale.ROOT);
        boolean all = "all".equals(type);
        JsonObject data = new JsonObject();
        data.add("major", section(majors(q.store, kw), all || "major".equals(type), q));
        data.add("mooc", section(moocs(q.store, kw), all || "mooc".equals(type), q));
        data.add("sns", section(posts(q.store, kw, q.uid()), all || "sns".equals(type), q));
        data.add("news", section(news(q.store, kw, q.uid()), all || "news".equals(type), q));
        return Resp.ok(data);
    }

    /** SearchResult: type (all | bar | post | news), keyword: barList, postList, newsList (first 20 each). */
    static JsonObject forumSearch(Req q) {
        String type = q.get("type", "all");
        String kw = q.get("keyword").toLowerCase(Locale.ROOT);
        String uid = q.uid();
        JsonArray bars = new JsonArray();
        if ("all".equals(type) || "bar".equals(type)) {
            for (JsonObject b : q.store.objects("bars")) {
                if (matches(kw, s(b, "title"), s(b, "info"))) {
                    bars.add(ForumHandlers.barRow(q.store, b, uid));
                }
            }
        }
        boolean posts = "all".equals(type) || "post".equals(type);
        boolean news = "all".equals(type) || "news".equals(type);
        JsonObject data = new JsonObject();
        data.add("barList", Resp.page(bars, 1, 20));
        data.add("postList", Resp.page(posts ? posts(q.store, kw, uid) : new JsonArray(), 1, 20));
        data.add("newsList", Resp.page(news ? news(q.store, kw, uid) : new JsonArray(), 1, 20));
        return Resp.ok(data);
    }
}
