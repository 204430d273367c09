package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Json.s;

/**
 * Forum hot topics: debates with one agree-or-oppose vote per user and replies.
 * topics {id, title, is_hot, agree_users[], oppose_users[]}, topic_replies {id, topic_id, user_id, content, cdate}.
 */
final class TopicHandlers {

    private TopicHandlers() {
    }

    static void register(Router r) {
        r.add("sns/topic/getindextopic", TopicHandlers::list);
        r.add("sns/topic/getone", TopicHandlers::one);
        r.add("sns/useract/addtopicreply", TopicHandlers::reply);
    }

    private static JsonObject row(JsonObject t) {
        JsonObject r = Json.pick(t, "id", "title", "info");
        r.addProperty("num_agree", String.valueOf(Json.arr(t, "agree_users").size()));
        r.addProperty("num_oppose", String.valueOf(Json.arr(t, "oppose_users").size()));
        return r;
    }

    /** TopicBean: data[] topics (is_hot=1: hot ones only). */
    static JsonObject list(Req q) {
        boolean hot = q.getInt("is_hot", 0) == 1;
        JsonArray out = new JsonArray();
        for (JsonObject t : q.store.objects("topics")) {
            if (!hot || "1".equals(s(t, "is_hot"))) {
                out.add(row(t));
            }
        }
        return Resp.ok(out);
    }

    /** HotTopicOne: the topic with the caller's is_agree / is_oppose and reply{list[]} (newest first, paged). */
    static JsonObject one(Req q) {
        JsonObject t = q.store.find("topics", "id", q.get("id"));
        if (t == null) {
            return Resp.fail("话题不存在");
        }
        JsonObject data = row(t);
        data.addProperty("is_agree", Json.in(t, "agree_users", q.uid()) ? 1 : 0);
        data.addProperty("is_oppose", Json.in(t, "oppose_users", q.uid()) ? 1 : 0);
        List<JsonObject> replies = new ArrayList<>();
        for (JsonObject r : q.store.objects("topic_replies")) {
            if (s(t, "id").equals(s(r, "topic_id"))) {
                replies.add(r);
            }
        }
        Learn.newestFirst(replies, "cdate");
        JsonArray rows = new JsonArray();
        for (JsonObject r : replies) {
            rows.add(Learn.withUser(q.store, Json.pick(r, "id", "content", "cdate"), s(r, "user_id")));
        }
        data.add("reply", Resp.page(rows, q.page(), q.pagesize()));
        return Resp.ok(data);
    }

    /** user_id, topic_id, content. */
    static JsonObject reply(Req q) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        JsonObject t = q.store.find("topics", "id", q.get("topic_id"));
        if (t == null) {
            return Resp.fail("话题不存在");
        }
        if (q.get("content").isEmpty()) {
            return Resp.fail("请输入内容");
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", q.store.nextId());
        r.addProperty("topic_id", s(t, "id"));
        r.addProperty("user_id", q.uid());
        r.addProperty("content", q.get("content"));
        r.addProperty("cdate", Store.now());
        q.store.list("topic_replies").add(r);
        Json.inc(t, "num_reply", 1);
        return Resp.ok("发表成功", null);
    }

    /** One vote per user: agree or oppose (via sns/useract/action agreeTopic / opposeTopic). */
    static JsonObject vote(Req q, String topicId, boolean agree) {
        JsonObject t = q.store.find("topics", "id", topicId);
        if (t == null) {
            return Resp.fail("话题不存在");
        }
        if (Json.in(t, "agree_users", q.uid()) || Json.in(t, "oppose_users", q.uid())) {
            return Resp.fail("您已经投过票了");
        }
        Json.mark(t, agree ? "agree_users" : "oppose_users", q.uid(), true);
        return Resp.ok(agree ? "已支持" : "已反对", ForumHandlers.numNow(Json.arr(t, agree ? "agree_users" : "oppose_users").size()));
    }
}
