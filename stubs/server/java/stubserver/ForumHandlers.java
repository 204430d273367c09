/*
 * Serves the community routes over the store lists bars, posts, post_replies, news, news_replies
 * and users. Each caller's likes, follows and fans are kept as id arrays on the records, and
 * counts such as num_like, num_reply and num_visit are kept as fields. Lists filter, sort newest
 * first by cdate and page, and a post is visible when it is published or is the caller's own
 * draft. Replies hang off a post or news item and may nest through reply_id. Deleting a reply also
 * drops its direct children and lowers the parent's num_reply by the number removed, and deleting
 * a post drops its replies. addPost updates the caller's post with the same title in the same
 * circle rather than adding a new one. The action route dispatches like, follow, vote and featured
 * requests by obj_type. Uploads save a multipart file or a base64 image_code and return a URL
 * under {base}/files/. Every write except upload/steam checks login first, and only the author may
 * delete a post or a reply.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.Json.s;

/**
 * Community (and the like buttons of search and think questions): circles (bars), posts (status 1 published,
 * 2 draft), replies to posts and news, news articles, the generic like/follow action, deletes, the
 * "apply for featured" request and the editor's image upload (HomeUrl/upload/steam).
 * Per-user state is kept in arrays on the records: like_users, follow_users.
 * Writing needs login; only the author deletes a post or a reply.
 */
final class ForumHandlers {

    private static final Pattern IMG = Pattern.compile("<img[^>]*src=[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);

    private ForumHandlers() {
    }

    static void register(Router r) {
        r.add("sns/bar/getlist", ForumHandlers::bars);
        r.add("sns/bar/getone", ForumHandlers::bar);
        r.add("sns/bar/getpostlist", ForumHandlers::posts);
        r.add("sns/bar/getindexpost", ForumHandlers::indexPosts);
        r.add("sns/bar/getpostone", ForumHandlers::post);
        r.add("sns/bar/getreply", q -> replies(q, "post"));
        r.add("sns/bar/getreplyone", q -> replyOne(q, "post"));
        r.add("sns/useract/replypost", q -> addReply(q, "post"));
        r.add("sns/news/getlist", ForumHandlers::newsList);
        r.add("sns/news/getone", ForumHandlers::news);
        r.add("sns/news/getreply", q -> replies(q, "news"));
        r.add("sns/news/getreplyone", q -> replyOne(q, "news"));
        r.add("sns/useract/replynews", q -> addReply(q, "news"));
        r.add("sns/news/getbannerlistv2", ForumHandlers::newsBanners);
        r.add("sns/news/getbannerlist", ForumHandlers::newsBanners);
        r.add("sns/useract/delreply", ForumHandlers::delReply);
        r.add("sns/useract/action", ForumHandlers::action);
        r.add("sns/useract/addpost", ForumHandlers::addPost);
        r.add("sns/useract/delpost", ForumHandlers::delPost);
        r.add("sns/useract/editpost", ForumHandlers::requestSpecial);
        r.add("sns/user/getpostreplylist", ForumHandlers::myReplies);
        r.add("sns/user/getone", ForumHandlers::user);
        r.add("upload/steam", ForumHandlers::uploadSteam);
        r.add("upload/appup", ForumHandlers::uploadApp);
    }

    // ---- views ----

    static JsonObject barRow(Store st, JsonObject b, String uid) {
        JsonObject r = Json.pick(b, "id", "title", "info", "pic_a", "pic_b", "sortid", "is_hot");
        r.addProperty("num_follow", String.valueOf(Json.arr(b, "follow_users").size()));
        int posts = 0;
        for (JsonObject p : st.objects("posts")) {
            if (s(b, "id").equals(s(p, "bar_id")) && "1".equals(s(p, "status"))) {
                posts++;
            }
        }
        r.addProperty("num_post", String.valueOf(posts));
        r.addProperty("is_follow", Json.in(b, "follow_users", uid) ? 1 : 0);
        return r;
    }

    /** A post as every post list bean reads it (PostListBean, PostBean.ListBeanX, search rows). */
    static JsonObject postRow(Store st, JsonObject p, String uid) {
        JsonObject r = Json.pick(p, "id", "bar_id", "title", "info", "show_img", "is_hot", "num_visit", "num_like",
                "num_reply", "cdate", "status");
        JsonObject bar = st.find("bars", "id", s(p, "bar_id"));
        r.addProperty("bar_title", s(bar, "title"));
        r.addProperty("bar_link", "/com/circle/detail?id=" + s(p, "bar_id"));
        r.addProperty("show_type", s(p, "show_img").isEmpty() ? "0" : "1");
        r.addProperty("num_follow", String.valueOf(Json.arr(p, "follow_users").size()));
        r.addProperty("is_like", Json.in(p, "like_users", uid) ? 1 : 0);
        r.addProperty("is_follow", Json.in(p, "follow_users", uid) ? 1 : 0);
        r.addProperty("is_host", uid.equals(s(p, "user_id")) ? 1 : 0);
        Learn.withUser(st, r, s(p, "user_id"));
        r.addProperty("user_link", "/com/center/home?id=" + s(p, "user_id"));
        return r;
    }

    static JsonObject newsRow(JsonObject n, String uid) {
        JsonObject r = Json.pick(n, "id", "title", "info", "show_img", "cdate", "is_hot", "num_reply");
        r.addProperty("is_follow", Json.in(n, "follow_users", uid) ? 1 : 0);
        return r;
    }

    private static String collection(String kind) {
        return "post".equals(kind) ? "post_replies" : "news_replies";
    }

    private static String parentField(String kind) {
        return "post".equals(kind) ? "post_id" : "news_id";
    }

    private static JsonObject replyRow(Store st, String kind, JsonObject r, String uid) {
        JsonObject row = Json.pick(r, "id", parentField(kind), "reply_id", "content", "cdate", "num_like", "touser_id");
        row.addProperty("is_like", Json.in(r, "like_users", uid) ? 1 : 0);
        row.addProperty("num_reply", String.valueOf(children(st, kind, s(r, "id")).size()));
        row.addProperty("touser_nick_name", Learn.nick(st, s(r, "touser_id")));
        Learn.withUser(st, row, s(r, "user_id"));
        if ("post".equals(kind)) {
            JsonObject p = st.find("posts", "id", s(r, "post_id"));
            row.addProperty("bar_id", s(p, "bar_id"));
            row.addProperty("post_title", s(p, "title"));
        }
        return row;
    }

    private static List<JsonObject> children(Store st, String kind, String replyId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : st.objects(collection(kind))) {
            if (replyId.equals(s(r, "reply_id"))) {
                out.add(r);
            }
        }
        return out;
    }

    /** A post the caller may see: published, or the caller's own draft. */
    private static JsonObject visiblePost(Store st, String id, String uid) {
        JsonObject p = st.find("posts", "id", id);
        if (p == null || !("1".equals(s(p, "status")) || ("2".equals(s(p, "status")) && uid.equals(s(p, "user_id"))))) {
            return null;
        }
        return p;
    }

    // ---- circles ----

    /**
     * CircleBean: title (keyword), user_idb (circles that user follows), is_hot, notin_id (ids to skip,
     * comma separated); paged.
     */
    static JsonObject bars(Req q) {
        String uid = q.uid();
        String keyword = q.get("title").toLowerCase(Locale.ROOT);
        String follower = q.get("user_idb");
        boolean hot = q.getInt("is_hot", 0) == 1;
        List<String> skip = Arrays.asList(q.get("notin_id").split(","));
        JsonArray rows = new JsonArray();
        for (JsonObject b : q.store.objects("bars")) {
            if ((!keyword.isEmpty() && !s(b, "title").toLowerCase(Locale.ROOT).contains(keyword))
                    || (!follower.isEmpty() && !Json.in(b, "follow_users", follower))
                    || (hot && !"1".equals(s(b, "is_hot"))) || skip.contains(s(b, "id"))) {
                continue;
            }
            rows.add(barRow(q.store, b, uid));
        }
        return Resp.ok(Resp.page(rows, q.page(), q.pagesize()));
    }

    /** CircleOne: one circle with the caller's is_follow. */
    static JsonObject bar(Req q) {
        JsonObject b = q.store.find("bars", "id", q.get("id"));
        if (b == null) {
            return Resp.fail("圈子不存在");
        }
        return Resp.ok(barRow(q.store, b, q.uid()));
    }

    // ---- posts ----

    /**
     * PostListBean, newest first, paged. Filters: bar_id; is_my=1 (the caller's posts; with status=2 their
     * drafts); title (keyword); follow_user_id (posts that user collected); user_idb (that user's posts).
     * Only published posts are listed, except the caller's own drafts.
     */
    static JsonObject posts(Req q) {
        String uid = q.uid();
        String barId = q.get("bar_id");
        boolean mine = q.getInt("is_my", 0) == 1;
        boolean drafts = mine && q.getInt("status", 1) == 2;
        if ((mine || drafts) && q.user() == null) {
            return Resp.fail("请先登录");
        }
        String keyword = q.get("title").toLowerCase(Locale.ROOT);
        String collector = q.get("follow_user_id");
        String author = q.get("user_idb");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject p : q.store.objects("posts")) {
            if (!(drafts ? "2" : "1").equals(s(p, "status"))) {
                continue;
            }
            if ((!barId.isEmpty() && !barId.equals(s(p, "bar_id"))) || (mine && !uid.equals(s(p, "user_id")))
                    || (!keyword.isEmpty() && !(s(p, "title") + s(p, "info")).toLowerCase(Locale.ROOT).contains(keyword))
                    || (!collector.isEmpty() && !Json.in(p, "follow_users", collector))
                    || (!author.isEmpty() && !author.equals(s(p, "user_id")))) {
                continue;
            }
            hits.add(p);
        }
        Learn.newestFirst(hits, "cdate");
        JsonArray rows = new JsonArray();
        for (JsonObject p : hits) {
            rows.add(postRow(q.store, p, uid));
        }
        return Resp.ok(Resp.page(rows, q.page(), q.pagesize()));
    }

    /** PostBean: recommended posts (hot first; is_myFollowBar=1 = only circles the caller follows) + barList. */
    static JsonObject indexPosts(Req q) {
        String uid = q.uid();
        boolean followed = q.getInt("is_myFollowBar", 0) == 1;
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject p : q.store.objects("posts")) {
            JsonObject b = q.store.find("bars", "id", s(p, "bar_id"));
            if ("1".equals(s(p, "status")) && (!followed || Json.in(b, "follow_users", uid))) {
                hits.add(p);
            }
        }
        Learn.newestFirst(hits, "cdate");
        JsonArray rows = new JsonArray();
        for (JsonObject p : hits) {
            rows.add(postRow(q.store, p, uid));
        }
        JsonArray bars = new JsonArray();
        for (JsonObject b : q.store.objects("bars")) {
            if (!Json.in(b, "follow_users", uid)) {
                bars.add(barRow(q.store, b, uid));
            }
        }
        JsonObject barList = new JsonObject();
        barList.add("list", bars);
        JsonObject data = Resp.page(rows, q.page(), q.pagesize());
        data.add("barList", barList);
        return Resp.ok(data);
    }

    /** PostOne: the post with content, userArr, the caller's is_like / is_follow, otherPostList; counts a visit. */
    static JsonObject post(Req q) {
        String uid = q.uid();
        JsonObject p = visiblePost(q.store, q.get("id"), uid);
        if (p == null) {
            return Resp.fail("帖子不存在或已删除");
        }
        if ("1".equals(s(p, "status"))) {
            Json.inc(p, "num_visit", 1);
        }
        JsonObject data = postRow(q.store, p, uid);
        data.addProperty("content", s(p, "content"));
        data.add("userArr", Learn.brief(q.store, s(p, "user_id")));
        JsonArray others = new JsonArray();
        List<JsonObject> all = q.store.objects("posts");
        Learn.newestFirst(all, "cdate");
        for (JsonObject o : all) {
            if (o != p && "1".equals(s(o, "status")) && others.size() < 3) {
                JsonObject r = Json.pick(o, "id", "title", "show_img");
                r.addProperty("bar_title", s(q.store.find("bars", "id", s(o, "bar_id")), "title"));
                others.add(r);
            }
        }
        data.add("otherPostList", others);
        return Resp.ok(data);
    }

    // ---- replies (posts and news) ----

    /**
     * PostReply / NewsReplyBean when reply_id is empty: the top-level replies (list[], oldest first, without
     * the caller's latest one) and selfArr = the caller's latest reply ({} when none).
     * UserReplyListBean / NewsUserReplyListBean when reply_id names a reply: the replies under it. Paged.
     */
    static JsonObject replies(Req q, String kind) {
        String uid = q.uid();
        String parent = q.get(parentField(kind));
        String replyId = q.get("reply_id");
        JsonObject under = replyId.isEmpty() ? null : q.store.find(collection(kind), "id", replyId);
        if (under == null && q.store.find(collection(kind), "id", parent) != null) {
            under = q.store.find(collection(kind), "id", parent);
        }
        if (under != null) {
            JsonArray rows = new JsonArray();
            for (JsonObject r : children(q.store, kind, s(under, "id"))) {
                rows.add(replyRow(q.store, kind, r, uid));
            }
            return Resp.ok(Resp.page(rows, q.page(), q.pagesize()));
        }
        JsonObject target = "post".equals(kind) ? visiblePost(q.store, parent, uid) : q.store.find("news", "id", parent);
        if (target == null) {
            return Resp.fail("post".equals(kind) ? "帖子不存在或已删除" : "资讯不存在");
        }
        List<JsonObject> top = new ArrayList<>();
        JsonObject self = null;
        for (JsonObject r : q.store.objects(collection(kind))) {
            if (parent.equals(s(r, parentField(kind))) && s(r, "reply_id").isEmpty()) {
                top.add(r);
                if (!uid.isEmpty() && uid.equals(s(r, "user_id")) && (self == null || s(r, "cdate").compareTo(s(self, "cdate")) >= 0)) {
                    self = r;
                }
            }
        }
        JsonArray rows = new JsonArray();
        for (JsonObject r : top) {
            if (r != self) {
                rows.add(replyRow(q.store, kind, r, uid));
            }
        }
        JsonObject data = Resp.page(rows, q.page(), q.pagesize());
        data.add("selfArr", self == null ? new JsonObject() : replyRow(q.store, kind, self, uid));
        return Resp.ok(data);
    }

    /** UserReplyInfo / NewsUserReplyInfo: one reply with the caller's is_like. */
    static JsonObject replyOne(Req q, String kind) {
        JsonObject r = q.store.find(collection(kind), "id", q.get("id"));
        if (r == null) {
            return Resp.fail("回复不存在或已删除");
        }
        return Resp.ok(replyRow(q.store, kind, r, q.uid()));
    }

    /** user_id, post_id | news_id, reply_id (optional parent reply), touser_id, content. */
    static JsonObject addReply(Req q, String kind) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        String content = q.get("content");
        if (content.isEmpty()) {
            return Resp.fail("请输入回复内容");
        }
        String parentId = q.get(parentField(kind));
        JsonObject under = q.get("reply_id").isEmpty() ? null : q.store.find(collection(kind), "id", q.get("reply_id"));
        if (under != null && parentId.isEmpty()) {
            parentId = s(under, parentField(kind));
        }
        JsonObject target = "post".equals(kind) ? q.store.find("posts", "id", parentId) : q.store.find("news", "id", parentId);
        if (target == null || ("post".equals(kind) && !"1".equals(s(target, "status")))) {
            return Resp.fail("post".equals(kind) ? "帖子不存在或已删除" : "资讯不存在");
        }
        if (!q.get("reply_id").isEmpty() && under == null) {
            return Resp.fail("回复不存在或已删除");
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", q.store.nextId());
        r.addProperty(parentField(kind), parentId);
        r.addProperty("reply_id", under == null ? "" : s(under, "id"));
        r.addProperty("user_id", q.uid());
        r.addProperty("touser_id", q.get("touser_id", under == null ? "" : s(under, "user_id")));
        r.addProperty("content", content);
        r.addProperty("num_like", "0");
        r.addProperty("cdate", Store.now());
        r.add("like_users", new JsonArray());
        q.store.list(collection(kind)).add(r);
        Json.inc(target, "num_reply", 1);
        return Resp.ok("回复成功", replyRow(q.store, kind, r, q.uid()));
    }

    /** user_id, obj_id, obj_type (barPost | news | topic): the author deletes a reply and the replies under it. */
    static JsonObject delReply(Req q) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        String id = q.get("obj_id");
        String type = q.get("obj_type");
        if (!isReplyKind(type) && isReplyKind(id)) {
            String t = id;
            id = type;
            type = t;
        }
        String coll = "news".equals(type) ? "news_replies" : "topic".equals(type) ? "topic_replies" : "post_replies";
        JsonObject r = q.store.find(coll, "id", id);
        if (r == null) {
            return Resp.fail("回复不存在或已删除");
        }
        if (!q.uid().equals(s(r, "user_id"))) {
            return Resp.fail("只能删除自己的回复");
        }
        int removed = 1;
        JsonArray all = q.store.list(coll);
        for (int i = all.size() - 1; i >= 0; i--) {
            if (id.equals(s(all.get(i).getAsJsonObject(), "reply_id"))) {
                all.remove(i);
                removed++;
            }
        }
        all.remove(r);
        JsonObject parent = "post_replies".equals(coll) ? q.store.find("posts", "id", s(r, "post_id"))
                : "news_replies".equals(coll) ? q.store.find("news", "id", s(r, "news_id"))
                : q.store.find("topics", "id", s(r, "topic_id"));
        int now = parent == null ? 0 : Json.inc(parent, "num_reply", -removed);
        return Resp.ok("删除成功", numNow(now));
    }

    private static boolean isReplyKind(String s) {
        return "barPost".equals(s) || "news".equals(s) || "topic".equals(s);
    }

    static JsonObject numNow(int n) {
        JsonObject d = new JsonObject();
        d.addProperty("num_now", String.valueOf(n));
        return d;
    }

    // ---- news ----

    /** NewsBean: title (keyword), is_hot, follow_user_id (news that user collected); newest first, paged. */
    static JsonObject newsList(Req q) {
        String keyword = q.get("title").toLowerCase(Locale.ROOT);
        boolean hot = q.getInt("is_hot", 0) == 1;
        String collector = q.get("follow_user_id");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject n : q.store.objects("news")) {
            if ((!keyword.isEmpty() && !(s(n, "title") + s(n, "info")).toLowerCase(Locale.ROOT).contains(keyword))
                    || (hot && !"1".equals(s(n, "is_hot"))) || (!collector.isEmpty() && !Json.in(n, "follow_users", collector))) {
                continue;
            }
            hits.add(n);
        }
        Learn.newestFirst(hits, "cdate");
        JsonArray rows = new JsonArray();
        for (JsonObject n : hits) {
            rows.add(newsRow(n, q.uid()));
        }
        return Resp.ok(Resp.page(rows, q.page(), q.pagesize()));
    }

    /** NewsOneBean: the article with content and the caller's is_follow; counts a visit. */
    static JsonObject news(Req q) {
        JsonObject n = q.store.find("news", "id", q.get("id"));
        if (n == null) {
            return Resp.fail("资讯不存在");
        }
        Json.inc(n, "num_visit", 1);
        JsonObject data = newsRow(n, q.uid());
        data.addProperty("content", s(n, "content"));
        return Resp.ok(data);
    }

    /** NewsBannerBeanV2: data[] hot news as banners. */
    static JsonObject newsBanners(Req q) {
        JsonArray out = new JsonArray();
        for (JsonObject n : q.store.objects("news")) {
            if ("1".equals(s(n, "is_hot"))) {
                JsonObject b = new JsonObject();
                b.addProperty("banner_title", s(n, "title"));
                b.addProperty("banner_img_h5", s(n, "show_img"));
                b.addProperty("banner_img_app_type", "news");
                b.addProperty("banner_img_app_link", s(n, "id"));
                out.add(b);
            }
        }
        return Resp.ok(out);
    }

    // ---- actions ----

    private static JsonObject toggle(Req q, String coll, String counter, String set, boolean on, String doneMsg, String undoMsg) {
        JsonObject o = q.store.find(coll, "id", q.get("obj_id"));
        if (o == null) {
            return null;
        }
        if (Json.mark(o, set, q.uid(), on) && counter != null) {
            Json.inc(o, counter, on ? 1 : -1);
        }
        int now = counter == null ? Json.arr(o, set).size() : Json.i(o, counter);
        return Resp.ok(on ? doneMsg : undoMsg, numNow(now));
    }

    /**
     * user_id, obj_type (the action), obj_id. likePost/unlikePost (also a think answer's like),
     * followBar/unfollowBar, followPost/unfollowPost, likePostReply/unlikePostReply,
     * likeNewsReply/unlikeNewsReply, followNews/unfollowNews, followUser/unfollowUser,
     * agreeTopic/opposeTopic, specialPost. PriseResult data.num_now = the new count.
     */
    static JsonObject action(Req q) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        String act = q.get("obj_type");
        String id = q.get("obj_id");
        JsonObject res;
        switch (act) {
            case "likePost":
            case "unlikePost":
                res = toggle(q, "posts", "num_like", "like_users", "likePost".equals(act), "点赞成功", "取消点赞");
                if (res == null) {
                    res = likeThinkAnswer(q, id, "likePost".equals(act));
                }
                break;
            case "followBar":
            case "unfollowBar":
                res = toggle(q, "bars", null, "follow_users", "followBar".equals(act), "关注成功", "取消关注");
                break;
            case "followPost":
            case "unfollowPost":
                res = toggle(q, "posts", null, "follow_users", "followPost".equals(act), "收藏成功", "取消收藏");
                break;
            case "likePostReply":
            case "unlikePostReply":
                res = toggle(q, "post_replies", "num_like", "like_users", "likePostReply".equals(act), "点赞成功", "取消点赞");
                break;
            case "likeNewsReply":
            case "unlikeNewsReply":
                res = toggle(q, "news_replies", "num_like", "like_users", "likeNewsReply".equals(act), "点赞成功", "取消点赞");
                break;
            case "followNews":
            case "unfollowNews":
                res = toggle(q, "news", null, "follow_users", "followNews".equals(act), "收藏成功", "取消收藏");
                break;
            case "followUser":
            case "unfollowUser":
                if (q.uid().equals(id)) {
                    return Resp.fail("不能关注自己");
                }
                JsonObject u = q.store.user(id);
                if (u == null) {
                    return Resp.fail("用户不存在");
                }
                boolean on = "followUser".equals(act);
                Json.mark(u, "fans", q.uid(), on);
                res = Resp.ok(on ? "关注成功" : "取消关注", numNow(Json.arr(u, "fans").size()));
                break;
            case "agreeTopic":
            case "opposeTopic":
                return TopicHandlers.vote(q, id, "agreeTopic".equals(act));
            case "specialPost":
                return special(q, id);
            default:
                return Resp.fail("不支持的操作: " + act);
        }
        return res == null ? Resp.fail("内容不存在或已删除") : res;
    }

    /**
     * A like on a think answer (ThinkActivity sends likePost with the answer's uid). data is the new
     * count as a plain string, the shape of its PriseBean.
     */
    private static JsonObject likeThinkAnswer(Req q, String id, boolean on) {
        JsonObject r = q.store.find("think_replies", "uid", id);
        if (r == null) {
            return null;
        }
        Json.mark(r, "like_users", q.uid(), on);
        return Resp.ok(on ? "点赞成功" : "取消点赞", numNow(Json.arr(r, "like_users").size()));
    }

    // ---- posting ----

    private static String firstImage(String html) {
        Matcher m = IMG.matcher(html);
        return m.find() ? m.group(1) : "";
    }

    private static String plain(String html) {
        String t = html.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
        return t.length() > 60 ? t.substring(0, 60) : t;
    }

    /**
     * user_id, bar_id, title, content (HTML), info (plain text), status 1 publish / 2 save as draft.
     * Saving again with the title of one of the caller's posts or drafts in the same circle updates that
     * post (the editor, also when it edits a published post, sends no post id).
     */
    static JsonObject addPost(Req q) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        JsonObject bar = q.store.find("bars", "id", q.get("bar_id"));
        if (bar == null) {
            return Resp.fail("请选择圈子");
        }
        String title = q.get("title");
        String content = q.get("content");
        int status = q.getInt("status", 1);
        if (status != 1 && status != 2) {
            return Resp.fail("状态错误");
        }
        if (title.isEmpty()) {
            return Resp.fail("请填写标题");
        }
        if (status == 1 && content.isEmpty() && q.get("info").isEmpty()) {
            return Resp.fail("请填写内容");
        }
        JsonObject p = null;
        for (JsonObject d : q.store.objects("posts")) {
            if (q.uid().equals(s(d, "user_id")) && s(bar, "id").equals(s(d, "bar_id"))
                    && title.equals(s(d, "title"))) {
                p = d;
            }
        }
        if (p == null) {
            p = new JsonObject();
            p.addProperty("id", q.store.nextId());
            p.addProperty("user_id", q.uid());
            p.addProperty("is_top", "0");
            p.addProperty("is_hot", "0");
            p.addProperty("num_like", "0");
            p.addProperty("num_reply", "0");
            p.addProperty("num_visit", "0");
            p.add("like_users", new JsonArray());
            p.add("follow_users", new JsonArray());
            q.store.list("posts").add(p);
        }
        p.addProperty("bar_id", s(bar, "id"));
        p.addProperty("title", title);
        p.addProperty("content", content);
        p.addProperty("info", q.get("info", plain(content)));
        p.addProperty("show_img", firstImage(content));
        p.addProperty("status", String.valueOf(status));
        p.addProperty("cdate", Store.now());
        return Resp.ok(status == 1 ? "发布成功" : "草稿已保存", Json.pick(p, "id"));
    }

    /** user_id, post_id: the author deletes a post (and its replies). */
    static JsonObject delPost(Req q) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        JsonObject p = q.store.find("posts", "id", q.get("post_id"));
        if (p == null) {
            return Resp.fail("帖子不存在或已删除");
        }
        if (!q.uid().equals(s(p, "user_id"))) {
            return Resp.fail("只能删除自己的帖子");
        }
        q.store.list("posts").remove(p);
        JsonArray replies = q.store.list("post_replies");
        for (int i = replies.size() - 1; i >= 0; i--) {
            if (s(p, "id").equals(s(replies.get(i).getAsJsonObject(), "post_id"))) {
                replies.remove(i);
            }
        }
        return Resp.ok("删除成功", numNow(0));
    }

    private static JsonObject special(Req q, String postId) {
        JsonObject p = q.store.find("posts", "id", postId);
        if (p == null || !"1".equals(s(p, "status"))) {
            return Resp.fail("帖子不存在或已删除");
        }
        if (!q.uid().equals(s(p, "user_id"))) {
            return Resp.fail("只能为自己的帖子申请加精");
        }
        if ("1".equals(s(p, "is_hot"))) {
            return Resp.fail("该帖子已是精华");
        }
        p.addProperty("hot_request", "1");
        return Resp.ok("加精申请已提交，等待审核", numNow(0));
    }

    /** user_id, is_hot, id: the author applies for "featured" (a moderator decides; is_hot is unchanged). */
    static JsonObject requestSpecial(Req q) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        return special(q, q.get("id"));
    }

    /** DiscussionBean: the caller's replies to posts, newest first, paged. */
    static JsonObject myReplies(Req q) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject r : q.store.objects("post_replies")) {
            if (q.uid().equals(s(r, "user_id"))) {
                mine.add(r);
            }
        }
        Learn.newestFirst(mine, "cdate");
        JsonArray rows = new JsonArray();
        for (JsonObject r : mine) {
            rows.add(replyRow(q.store, "post", r, q.uid()));
        }
        return Resp.ok(Resp.page(rows, q.page(), q.pagesize()));
    }

    /** UserInfo: a forum user's public profile (id) with post and follower counts. */
    static JsonObject user(Req q) {
        String id = q.get("id", q.get("user_idb"));
        JsonObject u = q.store.user(id);
        if (u == null) {
            return Resp.fail("用户不存在");
        }
        JsonObject data = Json.pick(u, "user_id", "user_nick_name", "user_avatar", "user_sex");
        data.addProperty("id", id);
        int posts = 0;
        for (JsonObject p : q.store.objects("posts")) {
            if (id.equals(s(p, "user_id")) && "1".equals(s(p, "status"))) {
                posts++;
            }
        }
        int follows = 0;
        for (JsonObject other : q.store.objects("users")) {
            if (Json.in(other, "fans", id)) {
                follows++;
            }
        }
        data.addProperty("num_post", String.valueOf(posts));
        data.addProperty("num_fans", String.valueOf(Json.arr(u, "fans").size()));
        data.addProperty("num_follow", String.valueOf(follows));
        data.addProperty("is_follow", Json.in(u, "fans", q.uid()) ? 1 : 0);
        return Resp.ok(data);
    }

    // ---- uploads ----

    /** Stores an image from a multipart file part or a base64 image_code field; its public URL, or null. */
    static String storeImage(Req q, String field) {
        byte[] bytes = null;
        String ext = "png";
        if (!q.files.isEmpty()) {
            Req.Part part = q.files.values().iterator().next();
            bytes = part.bytes;
            ext = Store.extFor(part.contentType, part.filename);
        } else {
            String code = q.get(field);
            if (code.startsWith("data:")) {
                int semi = code.indexOf(';');
                if (semi > 5) {
                    ext = Store.extFor(code.substring(5, semi), "");
                }
                code = code.substring(code.indexOf(',') + 1);
            }
            if (!code.isEmpty()) {
                try {
                    bytes = Base64.getMimeDecoder().decode(code.replace(' ', '+'));
                } catch (IllegalArgumentException e) {
                    bytes = null;
                }
            }
        }
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return "{base}/files/" + q.store.saveUpload(bytes, ext);
    }

    /** POST HomeUrl/upload/steam, image_code (base64) or a multipart image: UploadPicBean{status "1", data{url}}. */
    static JsonObject uploadSteam(Req q) {
        String url = storeImage(q, "image_code");
        if (url == null) {
            return Resp.fail("图片上传失败");
        }
        JsonObject data = new JsonObject();
        data.addProperty("url", url);
        return Resp.ok("上传成功", data);
    }

    /** user_id, image_code (base64): data{url} (feedback and other screens). */
    static JsonObject uploadApp(Req q) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        return uploadSteam(q);
    }
}
