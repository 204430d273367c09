/*
 * Stores reviews of courses and micro-majors in the store's comments list, where obj_type (mooc or
 * major) and obj_id tell them apart, and serves them newest first through the routes that register
 * adds to the Router. Each listed row carries the author's brief profile. The course list also
 * returns the mean score, rounded to one decimal. Adding a review needs a logged-in caller and
 * non-empty content. A course review also needs a whole-star score from 1 to 5 and membership of
 * one of the course's classes, while a major review needs Learn.boughtMajor to pass. A course
 * route given a major id files a major review instead.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Json.s;

/**
 * Reviews of courses and of micro-majors. Stored in "comments" with obj_type mooc|major.
 * Writing needs login and the right to the goods: a class member of the course, or a buyer of the major.
 */
final class CommentHandlers {

    private CommentHandlers() {
    }

    static void register(Router r) {
        r.add("mooc/comment", CommentHandlers::moocList);
        r.add("mooc/my_comment", CommentHandlers::mine);
        r.add("useract/add_comment", CommentHandlers::addMooc);
        r.add("v4/major/getcomment", q -> majorList(q, q.get("major_id")));
        r.add("v3/major/detail_comment", q -> majorList(q, q.get("id")));
        r.add("v4/major/addcomment", q -> addMajor(q, q.get("major_id")));
        r.add("v3/major/add_comment", q -> addMajor(q, q.get("id")));
    }

    private static List<JsonObject> of(Store st, String type, String objId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.objects("comments")) {
            if (type.equals(s(c, "obj_type")) && objId.equals(s(c, "obj_id"))) {
                out.add(c);
            }
        }
        Learn.newestFirst(out, "createtime");
        return out;
    }

    private static JsonObject row(Store st, JsonObject c) {
        JsonObject r = Json.pick(c, "id", "content", "createtime", "score");
        r.add("userInfo", Learn.brief(st, s(c, "user_id")));
        return r;
    }

    /** CommenBean (in RootDataBean.data): num, score{mooc_score = mean score}, list[] paged. */
    static JsonObject moocList(Req q) {
        String moocId = q.get("mooc_id");
        if (Learn.mooc(q.store, moocId) == null) {
            return Resp.fail("课程不存在");
        }
        List<JsonObject> all = of(q.store, "mooc", moocId);
        JsonArray rows = new JsonArray();
        double sum = 0;
        for (JsonObject c : all) {
            rows.add(row(q.store, c));
            sum += Json.d(c, "score");
        }
        JsonObject data = Resp.page(rows, q.page(), q.pagesize());
        JsonObject score = new JsonObject();
        score.addProperty("mooc_score", all.isEmpty() ? 0 : Math.round(sum / all.size() * 10) / 10.0);
        data.add("score", score);
        return Resp.ok(data);
    }

    /** UserCommenBean: the caller's reviews of the course, list[]{content, score}. */
    static JsonObject mine(Req q) {
        JsonArray rows = new JsonArray();
        String uid = q.uid();
        if (!uid.isEmpty()) {
            String id = q.get("mooc_id");
            String type = Learn.mooc(q.store, id) == null && q.store.find("majors", "major_id", id) != null ? "major" : "mooc";
            for (JsonObject c : of(q.store, type, id)) {
                if (uid.equals(s(c, "user_id"))) {
                    rows.add(row(q.store, c));
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", rows);
        return Resp.ok(data);
    }

    private static JsonObject add(Req q, String type, String objId, String content, String score) {
        JsonObject c = new JsonObject();
        c.addProperty("id", q.store.nextId());
        c.addProperty("obj_type", type);
        c.addProperty("obj_id", objId);
        c.addProperty("user_id", q.uid());
        c.addProperty("content", content);
        c.addProperty("score", score);
        c.addProperty("createtime", Store.now());
        q.store.list("comments").add(c);
        return Resp.ok("评论成功", row(q.store, c));
    }

    private static boolean memberOfCourse(Store st, String uid, JsonObject mooc) {
        for (JsonObject c : Learn.classes(mooc)) {
            if (Learn.isMember(st, uid, mooc, c)) {
                return true;
            }
        }
        return false;
    }

    /** mooc_id, comment, user_id, score (1-5): needs class membership. A major id here is a major review. */
    static JsonObject addMooc(Req q) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        String id = q.get("mooc_id");
        JsonObject m = Learn.mooc(q.store, id);
        if (m == null) {
            if (q.store.find("majors", "major_id", id) != null) {
                return addMajor(q, id);
            }
            return Resp.fail("课程不存在");
        }
        String content = q.get("comment");
        if (content.isEmpty()) {
            return Resp.fail("请填写评价内容");
        }
        // the app sends the rating bar's value as a float string ("4.0"); an empty score is refused
        int score = q.get("score").matches("\\d+(\\.\\d+)?") ? (int) Math.round(Double.parseDouble(q.get("score"))) : 0;
        if (score < 1 || score > 5) {
            return Resp.fail("请选择 1-5 星评分");
        }
        if (!memberOfCourse(q.store, q.uid(), m)) {
            return Resp.fail("加入学习后才能评价");
        }
        return add(q, "mooc", id, content, String.valueOf(score));
    }

    /** MajorCommenBean: list[]{content, createtime, score, userInfo} paged. */
    static JsonObject majorList(Req q, String majorId) {
        if (q.store.find("majors", "major_id", majorId) == null) {
            return Resp.fail("微专业不存在");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject c : of(q.store, "major", majorId)) {
            rows.add(row(q.store, c));
        }
        return Resp.ok(Resp.page(rows, q.page(), q.pagesize()));
    }

    /** major_id, comment, user_id: needs login and a completed order for the major. */
    static JsonObject addMajor(Req q, String majorId) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        if (q.store.find("majors", "major_id", majorId) == null) {
            return Resp.fail("微专业不存在");
        }
        String content = q.get("comment");
        if (content.isEmpty()) {
            return Resp.fail("请填写评价内容");
        }
        if (!Learn.boughtMajor(q.store, q.uid(), majorId)) {
            return Resp.fail("购买微专业后才能评价");
        }
        return add(q, "major", majorId, content, q.get("score", "5"));
    }
}
