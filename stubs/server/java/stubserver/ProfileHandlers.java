package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Json.s;

/**
 * Profile and feedback: read and edit the caller's profile, set the avatar (base64
 * image), send feedback with uploaded photo URLs, list and delete it.
 */
final class ProfileHandlers {

    private ProfileHandlers() {
    }

    static void register(Router r) {
        r.add("ucenter/myinfo", ProfileHandlers::myInfo);
        r.add("ucenter/index", ProfileHandlers::myInfo);
        r.add("ucenter/editmyinfo", ProfileHandlers::editInfo);
        r.add("ucenter/setavatar", ProfileHandlers::setAvatar);
        r.add("useract/feedback", ProfileHandlers::feedback);
        r.add("useract/fbk_history", ProfileHandlers::feedbackHistory);
        r.add("useract/del_fbk", ProfileHandlers::deleteFeedback);
    }

    /** The caller's profile (AccountHandlers.userView fields). */
    static JsonObject myInfo(Req q) {
        JsonObject u = q.user();
        if (u == null) {
            return Resp.fail("请先登录");
        }
        return Resp.ok(AccountHandlers.userView(u));
    }

    /**
     * user_id, user_nick_name, user_real_name, user_sex (0 unknown, 1 male, 2 female), user_birthday
     * (yyyy-MM-dd), user_email: sets the fields that are sent.
     */
    static JsonObject editInfo(Req q) {
        JsonObject u = q.user();
        if (u == null) {
            return Resp.fail("请先登录");
        }
        if (q.has("user_nick_name")) {
            String nick = q.get("user_nick_name");
            if (nick.isEmpty() || nick.length() > 20) {
                return Resp.fail("昵称为 1-20 个字");
            }
        }
        if (q.has("user_sex") && !q.get("user_sex").matches("[012]?")) {
            return Resp.fail("性别不正确");
        }
        if (!q.get("user_birthday").isEmpty() && !q.get("user_birthday").matches("\\d{4}-\\d{2}-\\d{2}")) {
            return Resp.fail("生日格式应为 yyyy-MM-dd");
        }
        if (!q.get("user_email").isEmpty() && !q.get("user_email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Resp.fail("请填写正确的邮箱");
        }
        for (String f : new String[] {"user_nick_name", "user_real_name", "user_sex", "user_birthday", "user_email"}) {
            if (q.has(f)) {
                u.addProperty(f, q.get(f));
            }
        }
        return Resp.ok("保存成功", AccountHandlers.userView(u));
    }

    /** image (base64), user_id, obj_type: stores the image as the caller's avatar; data.url. */
    static JsonObject setAvatar(Req q) {
        JsonObject u = q.user();
        if (u == null) {
            return Resp.fail("请先登录");
        }
        String url = ForumHandlers.storeImage(q, "image");
        if (url == null) {
            return Resp.fail("头像上传失败");
        }
        u.addProperty("user_avatar", url);
        JsonObject data = new JsonObject();
        data.addProperty("url", url);
        data.addProperty("user_avatar", url);
        return Resp.ok("头像已更新", data);
    }

    /** user_id, content, user_phone (optional), photo (comma-separated image URLs). */
    static JsonObject feedback(Req q) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        String content = q.get("content");
        if (content.isEmpty()) {
            return Resp.fail("请填写反馈内容");
        }
        String phone = q.get("user_phone");
        if (!phone.isEmpty() && !phone.matches("1\\d{10}")) {
            return Resp.fail("请输入正确的手机号");
        }
        JsonObject f = new JsonObject();
        f.addProperty("uid", q.store.nextId());
        f.addProperty("user_id", q.uid());
        f.addProperty("content", content);
        f.addProperty("user_phone", phone);
        JsonArray photos = new JsonArray();
        for (String p : q.get("photo").split(",")) {
            if (!p.trim().isEmpty()) {
                photos.add(p.trim());
            }
        }
        f.add("photo", photos);
        f.addProperty("reply", "");
        f.addProperty("cdate", Store.now());
        q.store.list("feedbacks").add(f);
        return Resp.ok("感谢您的反馈", Json.pick(f, "uid"));
    }

    /** data[] the caller's feedback, newest first: uid, content, user_phone, photo[], reply, cdate. */
    static JsonObject feedbackHistory(Req q) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject f : q.store.objects("feedbacks")) {
            if (q.uid().equals(s(f, "user_id"))) {
                mine.add(f);
            }
        }
        Learn.newestFirst(mine, "cdate");
        JsonArray out = new JsonArray();
        for (JsonObject f : mine) {
            out.add(Json.pick(f, "uid", "content", "user_phone", "photo", "reply", "cdate"));
        }
        return Resp.ok(out);
    }

    /** uid (the feedback id; the call carries no user id): deletes that feedback. */
    static JsonObject deleteFeedback(Req q) {
        JsonObject f = q.store.find("feedbacks", "uid", q.get("uid"));
        if (f == null) {
            return Resp.fail("反馈不存在");
        }
        if (!q.guest() && !q.uid().equals(s(f, "user_id"))) {
            return Resp.fail("只能删除自己的反馈");
        }
        q.store.list("feedbacks").remove(f);
        return Resp.ok("删除成功", null);
    }
}
