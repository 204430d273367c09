package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Json.s;

/**
 * Course Q&A and notes while studying and in the user centre.
 * asks {ask_id, class_id, item_id, user_id, content, video_duration, cdate, like_users[]},
 * ask_replies {id, ask_id, user_id, content, cdate},
 * notes {note_id, class_id, item_id, user_id, content, note_duration, cdate, collect_users[]}.
 * Asking, replying and writing notes need membership of the class; only the owner edits or deletes.
 */
final class NoteAskHandlers {

    private NoteAskHandlers() {
    }

    static void register(Router r) {
        r.add("v3/chapter/getqslist", NoteAskHandlers::askReplyList);
        r.add("useract/addquestion", NoteAskHandlers::addAsk);
        r.add("class/getasklist", NoteAskHandlers::askList);
        r.add("class/getsonask", NoteAskHandlers::replies);
        r.add("class/ask_reply", NoteAskHandlers::reply);
        r.add("class/ask_praise", NoteAskHandlers::praiseAsk);
        r.add("class/del_ask", NoteAskHandlers::delAsk);
        r.add("ucenter/myask", NoteAskHandlers::myAsks);
        r.add("ucenter/myasknew", NoteAskHandlers::myAsks);
        r.add("ucenter/myaskdetail", NoteAskHandlers::myAskDetail);
        r.add("class/getnote", NoteAskHandlers::noteList);
        r.add("useract/addnote", NoteAskHandlers::addNote);
        r.add("class/editdata", NoteAskHandlers::editNote);
        r.add("class/del_note", NoteAskHandlers::delNote);
        r.add("class/pointout", NoteAskHandlers::point);
        r.add("ucenter/mynote", NoteAskHandlers::myNotes);
    }

    private static String itemName(Store st, String itemId) {
        Learn.Loc l = Learn.item(st, itemId);
        return l == null ? "" : s(l.item, "item_name");
    }

    private static String className(Store st, String classId) {
        Learn.Loc c = Learn.clazz(st, classId);
        return c == null ? "" : s(c.clazz, "class_name");
    }

    private static boolean memberOf(Req q, String classId) {
        Learn.Loc c = Learn.clazz(q.store, classId);
        return c != null && Learn.isMember(q.store, q.uid(), c.mooc, c.clazz);
    }

    // ---- Q&A ----

    private static List<JsonObject> repliesOf(Store st, String askId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : st.objects("ask_replies")) {
            if (askId.equals(s(r, "ask_id"))) {
                out.add(r);
            }
        }
        return out;
    }

    /** Asks of a class (newest first), optionally of one task. */
    private static List<JsonObject> asksOf(Store st, String classId, String itemId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : st.objects("asks")) {
            if ((classId.isEmpty() || classId.equals(s(a, "class_id"))) && (itemId.isEmpty() || itemId.equals(s(a, "item_id")))) {
                out.add(a);
            }
        }
        Learn.newestFirst(out, "cdate");
        return out;
    }

    private static boolean isItemType(String t) {
        return t.isEmpty() || "item".equals(t) || "section".equals(t) || "exam".equals(t) || "micor".equals(t)
                || "pdfmicor".equals(t) || "work".equals(t) || "session".equals(t);
    }

    /**
     * AskReply: item_id ("" = whole class), class_id, is_my ("1" = mine), item_type (a search keyword
     * when it is not a task type), paged; each ask with replyList[]{content, user_info}.
     */
    static JsonObject askReplyList(Req q) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        String classId = q.get("class_id");
        if (!classId.isEmpty() && !memberOf(q, classId)) {
            return Resp.fail("请先加入学习");
        }
        boolean mine = "1".equals(q.get("is_my"));
        String keyword = isItemType(q.get("item_type")) ? "" : q.get("item_type").toLowerCase();
        JsonArray rows = new JsonArray();
        for (JsonObject a : asksOf(q.store, classId, q.get("item_id"))) {
            if (mine && !q.uid().equals(s(a, "user_id"))) {
                continue;
            }
            if (!keyword.isEmpty() && !s(a, "content").toLowerCase().contains(keyword)) {
                continue;
            }
            JsonObject row = Json.pick(a, "ask_id", "content", "cdate", "video_duration", "item_id");
            row.addProperty("uid", s(a, "ask_id"));
            row.addProperty("item_name", itemName(q.store, s(a, "item_id")));
            row.add("userInfo", Learn.brief(q.store, s(a, "user_id")));
            JsonArray replies = new JsonArray();
            for (JsonObject r : repliesOf(q.store, s(a, "ask_id"))) {
                JsonObject rr = Json.pick(r, "id", "content", "cdate");
                rr.add("user_info", Learn.brief(q.store, s(r, "user_id")));
                replies.add(rr);
            }
            row.add("replyList", replies);
            row.addProperty("num_reply", String.valueOf(replies.size()));
            rows.add(row);
        }
        return Resp.ok(Resp.page(rows, q.page(), q.pagesize()));
    }

    /** class_id, user_id, item_id, content, question_duration: a question on a task (members only). */
    static JsonObject addAsk(Req q) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        String content = q.get("content");
        if (content.isEmpty()) {
            return Resp.fail("请输入问题内容");
        }
        Learn.Loc l = Learn.item(q.store, q.get("item_id"));
        String classId = q.get("class_id", l == null ? "" : s(l.clazz, "class_id"));
        if (Learn.clazz(q.store, classId) == null) {
            return Resp.fail("班级不存在");
        }
        if (!memberOf(q, classId)) {
            return Resp.fail("请先加入学习");
        }
        JsonObject a = new JsonObject();
        a.addProperty("ask_id", q.store.nextId());
        a.addProperty("class_id", classId);
        a.addProperty("item_id", l == null ? "" : s(l.item, "item_id"));
        a.addProperty("user_id", q.uid());
        a.addProperty("content", content);
        a.addProperty("video_duration", q.get("question_duration", "0"));
        a.addProperty("cdate", Store.now());
        a.add("like_users", new JsonArray());
        q.store.list("asks").add(a);
        return Resp.ok("提问成功", Json.pick(a, "ask_id"));
    }

    /** QuesBean: note_type all | my | unreply | replied | like | quality; class_id, item_id; paged. */
    static JsonObject askList(Req q) {
        String classId = q.get("class_id");
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        if (!memberOf(q, classId)) {
            return Resp.fail("请先加入学习");
        }
        String type = q.get("note_type", "all");
        String uid = q.uid();
        JsonArray rows = new JsonArray();
        for (JsonObject a : asksOf(q.store, classId, q.get("item_id"))) {
            int replies = repliesOf(q.store, s(a, "ask_id")).size();
            int likes = Json.arr(a, "like_users").size();
            if (("my".equals(type) && !uid.equals(s(a, "user_id"))) || ("unreply".equals(type) && replies > 0)
                    || ("replied".equals(type) && replies == 0) || ("like".equals(type) && !Json.in(a, "like_users", uid))
                    || ("quality".equals(type) && likes == 0)) {
                continue;
            }
            JsonObject row = Json.pick(a, "content", "cdate", "video_duration", "item_id");
            row.addProperty("uid", s(a, "ask_id"));
            row.addProperty("ask_id", s(a, "ask_id"));
            row.addProperty("num_reply", String.valueOf(replies));
            row.addProperty("num_like", String.valueOf(likes));
            row.addProperty("is_like", Json.in(a, "like_users", uid) ? 1 : 0);
            row.addProperty("item_name", itemName(q.store, s(a, "item_id")));
            row.add("userInfo", Learn.brief(q.store, s(a, "user_id")));
            rows.add(row);
        }
        return Resp.ok(Resp.page(rows, q.page(), q.pagesize()));
    }

    /** ReplayListBean: list[]{content, cdate, userInfo} of one ask, oldest first. */
    static JsonObject replies(Req q) {
        JsonObject a = q.store.find("asks", "ask_id", q.get("ask_id"));
        if (a == null) {
            return Resp.fail("问题不存在");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject r : repliesOf(q.store, s(a, "ask_id"))) {
            JsonObject row = Json.pick(r, "id", "content", "cdate");
            row.add("userInfo", Learn.brief(q.store, s(r, "user_id")));
            rows.add(row);
        }
        JsonObject data = Json.pick(a, "ask_id", "content", "cdate");
        data.add("userInfo", Learn.brief(q.store, s(a, "user_id")));
        data.add("list", rows);
        return Resp.ok(data);
    }

    /** reply_ask_id, content, user_id: a reply to an ask of a class the caller belongs to. */
    static JsonObject reply(Req q) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        JsonObject a = q.store.find("asks", "ask_id", q.get("reply_ask_id", q.get("ask_id")));
        if (a == null) {
            return Resp.fail("问题不存在");
        }
        String content = q.get("content");
        if (content.isEmpty()) {
            return Resp.fail("请输入回复内容");
        }
        if (!memberOf(q, s(a, "class_id"))) {
            return Resp.fail("请先加入学习");
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", q.store.nextId());
        r.addProperty("ask_id", s(a, "ask_id"));
        r.addProperty("user_id", q.uid());
        r.addProperty("content", content);
        r.addProperty("cdate", Store.now());
        q.store.list("ask_replies").add(r);
        return Resp.ok("回复成功", null);
    }

    private static JsonObject toggleAskLike(Req q, JsonObject a) {
        boolean on = !Json.in(a, "like_users", q.uid());
        Json.mark(a, "like_users", q.uid(), on);
        JsonObject data = new JsonObject();
        data.addProperty("is_like", on ? 1 : 0);
        data.addProperty("num_like", String.valueOf(Json.arr(a, "like_users").size()));
        return Resp.ok(on ? "点赞成功" : "取消点赞", data);
    }

    /** ask_id, user_id: like / unlike an ask. */
    static JsonObject praiseAsk(Req q) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        JsonObject a = q.store.find("asks", "ask_id", q.get("ask_id"));
        if (a == null) {
            return Resp.fail("问题不存在");
        }
        return toggleAskLike(q, a);
    }

    /** ask_id, user_id: the owner deletes an ask and its replies. */
    static JsonObject delAsk(Req q) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        JsonObject a = q.store.find("asks", "ask_id", q.get("ask_id"));
        if (a == null) {
            return Resp.fail("问题不存在");
        }
        if (!q.uid().equals(s(a, "user_id"))) {
            return Resp.fail("只能删除自己的问题");
        }
        q.store.list("asks").remove(a);
        for (JsonObject r : repliesOf(q.store, s(a, "ask_id"))) {
            q.store.list("ask_replies").remove(r);
        }
        return Resp.ok("删除成功", null);
    }

    /** UserQuesBeanV3: the caller's asks grouped by class: list[]{class_name, is_open, ask[]}. */
    static JsonObject myAsks(Req q) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        String isReply = q.get("is_reply");
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject a : asksOf(q.store, "", "")) {
            if (!q.uid().equals(s(a, "user_id"))) {
                continue;
            }
            int replies = repliesOf(q.store, s(a, "ask_id")).size();
            if (("1".equals(isReply) && replies == 0) || ("0".equals(isReply) && replies > 0)) {
                continue;
            }
            JsonObject row = Json.pick(a, "ask_id", "content", "cdate", "video_duration");
            row.addProperty("item_name", itemName(q.store, s(a, "item_id")));
            row.addProperty("reply_num", String.valueOf(replies));
            String cid = s(a, "class_id");
            if (!groups.containsKey(cid)) {
                groups.put(cid, new JsonArray());
            }
            groups.get(cid).add(row);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> e : groups.entrySet()) {
            JsonObject g = new JsonObject();
            g.addProperty("class_id", e.getKey());
            g.addProperty("class_name", className(q.store, e.getKey()));
            g.addProperty("is_open", 0);
            g.add("ask", e.getValue());
            list.add(g);
        }
        return Resp.ok(Resp.page(list, q.page(), q.has("pagesize") ? q.pagesize() : 100));
    }

    /** UserQuesReplyBean: one of the caller's asks with its replies (items[]). */
    static JsonObject myAskDetail(Req q) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        JsonObject a = q.store.find("asks", "ask_id", q.get("ask_id"));
        if (a == null || !q.uid().equals(s(a, "user_id"))) {
            return Resp.fail("问题不存在");
        }
        JsonArray items = new JsonArray();
        for (JsonObject r : repliesOf(q.store, s(a, "ask_id"))) {
            JsonObject row = Json.pick(r, "content", "cdate");
            row.add("userInfo", Learn.brief(q.store, s(r, "user_id")));
            items.add(row);
        }
        JsonObject data = Json.pick(a, "ask_id", "content", "cdate", "video_duration");
        data.addProperty("item_name", itemName(q.store, s(a, "item_id")));
        data.addProperty("reply_num", String.valueOf(items.size()));
        data.add("userInfo", Learn.brief(q.store, s(a, "user_id")));
        data.add("items", items);
        return Resp.ok(data);
    }

    // ---- notes ----

    private static JsonObject noteRow(Store st, String uid, JsonObject n) {
        JsonObject row = Json.pick(n, "note_id", "content", "cdate", "note_duration", "item_id", "class_id");
        row.addProperty("user_nick_name", Learn.nick(st, s(n, "user_id")));
        row.addProperty("user_avatar", s(st.user(s(n, "user_id")), "user_avatar"));
        row.addProperty("is_collect", Json.in(n, "collect_users", uid) ? 1 : 0);
        row.addProperty("is_mine", uid.equals(s(n, "user_id")) ? 1 : 0);
        row.addProperty("item_name", itemName(st, s(n, "item_id")));
        return row;
    }

    /** NoteBean: note_type my | all | like (collected by the caller); class_id, item_id; paged. */
    static JsonObject noteList(Req q) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        String classId = q.get("class_id");
        if (!memberOf(q, classId)) {
            return Resp.fail("请先加入学习");
        }
        String type = q.get("note_type", "all");
        String itemId = q.get("item_id");
        String uid = q.uid();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : q.store.objects("notes")) {
            if (!classId.equals(s(n, "class_id")) || (!itemId.isEmpty() && !itemId.equals(s(n, "item_id")))) {
                continue;
            }
            if (("my".equals(type) && !uid.equals(s(n, "user_id"))) || ("like".equals(type) && !Json.in(n, "collect_users", uid))) {
                continue;
            }
            rows.add(n);
        }
        Learn.newestFirst(rows, "cdate");
        JsonArray list = new JsonArray();
        for (JsonObject n : rows) {
            list.add(noteRow(q.store, uid, n));
        }
        return Resp.ok(Resp.page(list, q.page(), q.pagesize()));
    }

    /** user_id, item_id, content, note_duration: a note on a task (members only). */
    static JsonObject addNote(Req q) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        String content = q.get("content");
        if (content.isEmpty()) {
            return Resp.fail("请输入笔记内容");
        }
        Learn.Loc l = Learn.item(q.store, q.get("item_id"));
        if (l == null) {
            return Resp.fail("任务不存在");
        }
        if (!Learn.isMember(q.store, q.uid(), l.mooc, l.clazz)) {
            return Resp.fail("请先加入学习");
        }
        JsonObject n = new JsonObject();
        n.addProperty("note_id", q.store.nextId());
        n.addProperty("class_id", s(l.clazz, "class_id"));
        n.addProperty("item_id", s(l.item, "item_id"));
        n.addProperty("user_id", q.uid());
        n.addProperty("content", content);
        n.addProperty("note_duration", q.get("note_duration", "0"));
        n.addProperty("cdate", Store.now());
        n.add("collect_users", new JsonArray());
        q.store.list("notes").add(n);
        return Resp.ok("添加成功", noteRow(q.store, q.uid(), n));
    }

    private static JsonObject ownNote(Req q) {
        JsonObject n = q.store.find("notes", "note_id", q.get("note_id"));
        return n != null && q.uid().equals(s(n, "user_id")) ? n : null;
    }

    /** user_id, note_id, content: the owner edits a note. */
    static JsonObject editNote(Req q) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        if (q.store.find("notes", "note_id", q.get("note_id")) == null) {
            return Resp.fail("笔记不存在");
        }
        JsonObject n = ownNote(q);
        if (n == null) {
            return Resp.fail("只能修改自己的笔记");
        }
        if (q.get("content").isEmpty()) {
            return Resp.fail("请输入笔记内容");
        }
        n.addProperty("content", q.get("content"));
        return Resp.ok("修改成功", noteRow(q.store, q.uid(), n));
    }

    /** note_id, user_id, del_type: "like" removes it from the caller's collection, else the owner deletes it. */
    static JsonObject delNote(Req q) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        JsonObject n = q.store.find("notes", "note_id", q.get("note_id"));
        if (n == null) {
            return Resp.fail("笔记不存在");
        }
        if ("like".equals(q.get("del_type"))) {
            Json.mark(n, "collect_users", q.uid(), false);
            return Resp.ok("已取消收藏", null);
        }
        if (!q.uid().equals(s(n, "user_id"))) {
            return Resp.fail("只能删除自己的笔记");
        }
        q.store.list("notes").remove(n);
        return Resp.ok("删除成功", null);
    }

    /** uid, user_id, point_type: "storeup" collects the note uid; on an ask id it likes / unlikes the ask. */
    static JsonObject point(Req q) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        String id = q.get("uid");
        JsonObject n = q.store.find("notes", "note_id", id);
        if (n != null) {
            if (!memberOf(q, s(n, "class_id"))) {
                return Resp.fail("请先加入学习");
            }
            boolean on = !"cancel".equals(q.get("point_type"));
            Json.mark(n, "collect_users", q.uid(), on);
            JsonObject data = new JsonObject();
            data.addProperty("is_collect", on ? 1 : 0);
            return Resp.ok(on ? "收藏成功" : "已取消收藏", data);
        }
        JsonObject a = q.store.find("asks", "ask_id", id);
        if (a != null) {
            return toggleAskLike(q, a);
        }
        return Resp.fail("内容不存在");
    }

    /** UserNoteBean: note_type my | like; grouped by class: list[]{class_name, note[]}. */
    static JsonObject myNotes(Req q) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        boolean like = "like".equals(q.get("note_type"));
        String uid = q.uid();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : q.store.objects("notes")) {
            if (like ? Json.in(n, "collect_users", uid) : uid.equals(s(n, "user_id"))) {
                rows.add(n);
            }
        }
        Learn.newestFirst(rows, "cdate");
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject n : rows) {
            String cid = s(n, "class_id");
            if (!groups.containsKey(cid)) {
                groups.put(cid, new JsonArray());
            }
            groups.get(cid).add(noteRow(q.store, uid, n));
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> e : groups.entrySet()) {
            JsonObject g = new JsonObject();
            g.addProperty("class_id", e.getKey());
            g.addProperty("class_name", className(q.store, e.getKey()));
            g.add("note", e.getValue());
            list.add(g);
        }
        return Resp.ok(Resp.page(list, q.page(), q.has("pagesize") ? q.pagesize() : 100));
    }
}
