package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static stubserver.Json.s;

/**
 * Studying a course: chapters and tasks for the task-list player, the resume point,
 * task content, progress reports (finishing a video task unlocks the next tasks), study time, chapter
 * practice graded against the stored answers, and think questions. Only a member of the class gets
 * study content, and only for tasks that are unlocked for them.
 *
 * Collections: progress {user_id, item_id, class_id, watch_time, status 1|2, percent}, study_logs,
 * questions {qs_id, item_id, a_time, qs_type, content, options[], answer[]}, answers {user_id, qs_id,
 * item_id, user_answer, is_right}, thinks {think_id, item_id, think_content}, think_replies.
 */
final class StudyHandlers {

    private StudyHandlers() {
    }

    static void register(Router r) {
        r.add("class/getpackage", StudyHandlers::packages);
        r.add("class/getcontinue", StudyHandlers::resume);
        r.add("v3/chapter/getitemdetail", StudyHandlers::itemDetail);
        r.add("useract/dotasksection", StudyHandlers::report);
        r.add("useract/studylog", StudyHandlers::studyLog);
        r.add("v3/chapter/saveone", q -> saveAnswer(q, q.get("item_id"), q.get("user_answer")));
        r.add("v2/section/saveanswer", q -> saveAnswer(q, q.get("section_id"), q.get("answer")));
        r.add("v2/section/getuserqslist", StudyHandlers::answeredList);
        r.add("v2/section/ispractice", StudyHandlers::popupQuestions);
        r.add("v3/chapter/getthink", StudyHandlers::think);
        r.add("v3/chapter/getthinkreplylist", StudyHandlers::thinkReplies);
        r.add("v3/chapter/thinkreply", StudyHandlers::thinkReply);
        r.add("v3/chapter/like", StudyHandlers::likeThinkReply);
    }

    // ---- access ----

    /** The class of a call, checked for membership; error set when refused. */
    private static final class Access {
        Learn.Loc loc;
        JsonObject error;
    }

    private static Access refuse(String message) {
        Access a = new Access();
        a.error = Resp.fail(message);
        return a;
    }

    /** Login and membership of the class. */
    static Access classAccess(Req q, String classId) {
        if (q.user() == null) {
            return refuse("请先登录");
        }
        Learn.Loc c = Learn.clazz(q.store, classId);
        if (c == null) {
            return refuse("班级不存在");
        }
        if (!Learn.isMember(q.store, q.uid(), c.mooc, c.clazz)) {
            return refuse("请先加入学习");
        }
        Access a = new Access();
        a.loc = c;
        return a;
    }

    /** Login, membership of the task's class and (when asked) the task being unlocked. */
    static Access itemAccess(Req q, String itemId, boolean mustBeOpen) {
        if (q.user() == null) {
            return refuse("请先登录");
        }
        Learn.Loc l = Learn.item(q.store, itemId);
        if (l == null) {
            return refuse("任务不存在");
        }
        if (!Learn.isMember(q.store, q.uid(), l.mooc, l.clazz)) {
            return refuse("请先加入学习");
        }
        if (mustBeOpen && !Learn.unlocked(q.store, q.uid(), l)) {
            return refuse("请先完成前面的任务");
        }
        Access a = new Access();
        a.loc = l;
        return a;
    }

    // ---- chapters and tasks ----

    /** item_datas of a task: {video:{...}} for videos, {exam:{...}} for exams, {} otherwise. */
    private static JsonObject itemDatas(JsonObject item) {
        JsonObject d = new JsonObject();
        if (item.has("video")) {
            d.add("video", item.get("video").deepCopy());
        }
        if (item.has("exam")) {
            d.add("exam", item.get("exam").deepCopy());
        }
        return d;
    }

    /**
     * TaskPackageListBean (members only): now = the chapter to resume, list[] chapters with user_act and
     * package_datasArr[] tasks with item_datas and per-user user_act (item_user_lock_status 1 open / 2 locked).
     */
    static JsonObject packages(Req q) {
        Access a = classAccess(q, q.get("class_id"));
        if (a.error != null) {
            return a.error;
        }
        String uid = q.uid();
        List<Learn.Loc> all = Learn.items(a.loc.mooc, a.loc.clazz);
        Learn.Loc resumeAt = resumePoint(q.store, uid, all);
        JsonArray list = new JsonArray();
        for (JsonObject p : Learn.packages(a.loc.clazz)) {
            JsonArray tasks = new JsonArray();
            int pass = 0;
            int count = 0;
            boolean anyOpen = false;
            for (Learn.Loc l : all) {
                if (l.pkg != p) {
                    continue;
                }
                count++;
                boolean open = Learn.unlocked(q.store, uid, all, l.index);
                anyOpen |= open;
                JsonObject prog = Learn.progress(q.store, uid, s(l.item, "item_id"));
                boolean done = "2".equals(s(prog, "status"));
                if (done) {
                    pass++;
                }
                JsonObject t = Json.pick(l.item, "item_id", "item_type", "item_name", "item_album", "bind_id", "h5link");
                t.addProperty("item_vid", l.item.has("video") ? s(l.item.getAsJsonObject("video"), "video_value") : "");
                t.add("item_datas", itemDatas(l.item));
                t.addProperty("is_datas", l.item.has("additional") ? "1" : "0");
                JsonObject act = new JsonObject();
                act.addProperty("lock_status", open ? "1" : "0");
                act.addProperty("pass_status", done ? "1" : "0");
                act.addProperty("act_status", String.valueOf(Learn.passStatus(q.store, uid, l.item)));
                act.addProperty("start_date", s(prog, "start_date"));
                act.addProperty("finish_date", s(prog, "finish_date"));
                act.addProperty("is_exam_pass", "0");
                act.addProperty("is_work_pass", "0");
                // the task-list screens read 1 as open and 2 as locked (TaskLockStatusChecker.checkStatus
                // true = locked, TaskIndicateFragment marks an unlocked task 1, DownLoadActivity keeps 1)
                act.addProperty("item_user_lock_status", open ? 1 : 2);
                act.addProperty("item_all", 1);
                act.addProperty("item_down", done ? 1 : 0);
                act.addProperty("section_watch_time", prog == null ? "0" : s(prog, "watch_time"));
                act.addProperty("item_percent", (double) Learn.itemPercent(q.store, uid, l.item));
                t.add("user_act", act);
                tasks.add(t);
            }
            JsonObject row = Json.pick(p, "package_id", "package_name", "package_index");
            JsonObject act = new JsonObject();
            act.addProperty("lock_status", anyOpen ? "1" : "0");
            act.addProperty("pass_status", pass == count && count > 0 ? "1" : "0");
            act.addProperty("act_status", pass > 0 ? "1" : "0");
            act.addProperty("act_score", "0");
            act.addProperty("num_pass", String.valueOf(pass));
            act.addProperty("num_all", String.valueOf(count));
            row.add("user_act", act);
            row.add("package_datasArr", tasks);
            list.add(row);
        }
        JsonObject now = new JsonObject();
        now.addProperty("package_id", resumeAt == null ? "" : s(resumeAt.pkg, "package_id"));
        now.addProperty("package_name", resumeAt == null ? "" : s(resumeAt.pkg, "package_name"));
        now.addProperty("item_id", resumeAt == null ? "" : s(resumeAt.item, "item_id"));
        JsonObject data = new JsonObject();
        data.add("now", now);
        data.add("list", list);
        return Resp.ok(data);
    }

    /** The task last studied by the user in the class, else the first task. */
    private static Learn.Loc resumePoint(Store st, String uid, List<Learn.Loc> all) {
        Learn.Loc best = null;
        String bestTime = "";
        for (Learn.Loc l : all) {
            JsonObject p = Learn.progress(st, uid, s(l.item, "item_id"));
            if (p != null && s(p, "udate").compareTo(bestTime) >= 0) {
                best = l;
                bestTime = s(p, "udate");
            }
        }
        return best != null ? best : all.isEmpty() ? null : all.get(0);
    }

    /** RecordParent: data.item_id = where to resume (members only); class_id may be the course id. */
    static JsonObject resume(Req q) {
        String classId = q.get("class_id");
        JsonObject mooc = Learn.clazz(q.store, classId) == null ? Learn.mooc(q.store, classId) : null;
        for (JsonObject c : mooc == null ? new ArrayList<JsonObject>() : Learn.classes(mooc)) {
            if (Learn.isMember(q.store, q.uid(), mooc, c)) {
                classId = s(c, "class_id");
            }
        }
        Access a = classAccess(q, classId);
        if (a.error != null) {
            return a.error;
        }
        Learn.Loc l = resumePoint(q.store, q.uid(), Learn.items(a.loc.mooc, a.loc.clazz));
        JsonObject data = new JsonObject();
        data.addProperty("item_id", l == null ? "" : s(l.item, "item_id"));
        data.addProperty("bind_id", l == null ? "" : s(l.item, "bind_id"));
        data.addProperty("item_type", l == null ? "" : s(l.item, "item_type"));
        return Resp.ok(data);
    }

    /** The questions attached to a task (practice after the video, and the in-video pop-ups). */
    static List<JsonObject> questions(Store st, JsonObject item) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject qs : st.objects("questions")) {
            if (s(item, "item_id").equals(s(qs, "item_id"))) {
                out.add(qs);
            }
        }
        return out;
    }

    static JsonObject answer(Store st, String uid, String qsId) {
        for (JsonObject a : st.objects("answers")) {
            if (uid.equals(s(a, "user_id")) && qsId.equals(s(a, "qs_id"))) {
                return a;
            }
        }
        return null;
    }

    /** qs_data / qs_all_content: {"content": ..., "items": [{option, content}]} as a JSON string. */
    private static String qsData(JsonObject qs) {
        JsonObject d = new JsonObject();
        d.addProperty("content", s(qs, "content"));
        d.add("items", Json.arr(qs, "options").deepCopy());
        return d.toString();
    }

    /** One question as the practice beans read it, with the user's answer when there is one. */
    private static JsonObject questionRow(Store st, String uid, JsonObject qs) {
        JsonObject a = answer(st, uid, s(qs, "qs_id"));
        JsonObject r = new JsonObject();
        r.addProperty("uid", s(qs, "qs_id"));
        r.addProperty("env_id", "1");
        r.addProperty("qs_type", s(qs, "qs_type"));
        r.addProperty("qs_difficulty", s(qs, "qs_difficulty"));
        r.addProperty("qs_content", s(qs, "content"));
        r.addProperty("qs_all_content", qsData(qs));
        r.addProperty("qs_data", qsData(qs));
        r.addProperty("qs_is_son", "0");
        r.addProperty("qs_main_id", "0");
        r.addProperty("qs_answer", Json.arr(qs, "answer").toString());
        r.addProperty("qs_tags", "");
        r.addProperty("create_time", s(qs, "a_time"));
        r.addProperty("a_time", s(qs, "a_time"));
        r.addProperty("analysis", s(qs, "analysis"));
        r.addProperty("qt_id", s(qs, "qt_id"));
        r.addProperty("qt_name", s(qs, "qt_name"));
        r.addProperty("is_work", a == null ? 0 : 1);
        r.addProperty("user_answer", a == null ? "" : s(a, "user_answer"));
        r.addProperty("is_right", a == null ? "" : s(a, "is_right"));
        return r;
    }

    /**
     * ItemTaskInfo (members, unlocked tasks): info, section.video for videos, exam for exams, micor for
     * micro-courses (null otherwise), additional {desc, read, think, exercise{qs_list, results_list},
     * download_file} where an absent block is null (the screen only shows blocks that are there).
     */
    static JsonObject itemDetail(Req q) {
        Access a = itemAccess(q, q.get("item_id"), true);
        if (a.error != null) {
            return a.error;
        }
        Learn.Loc l = a.loc;
        String uid = q.uid();
        JsonObject item = l.item;
        JsonObject info = Json.pick(item, "item_id", "bind_id", "item_type", "item_name", "is_free");
        info.addProperty("class_id", s(l.clazz, "class_id"));
        info.addProperty("package_id", s(l.pkg, "package_id"));
        info.addProperty("bind_type", s(item, "item_type"));
        info.addProperty("item_vid", item.has("video") ? s(item.getAsJsonObject("video"), "video_value") : "");

        JsonObject data = new JsonObject();
        data.add("info", info);
        JsonObject video = new JsonObject();
        if (item.has("video")) {
            JsonObject v = item.getAsJsonObject("video");
            JsonObject vb = Json.pick(v, "video_value", "video_config", "video_duration");
            vb.addProperty("node_caption", s(item, "item_name"));
            vb.addProperty("video_type", "CC");
            vb.addProperty("video_size", String.valueOf(VideoFiles.SIZE));
            vb.addProperty("uid", s(item, "item_id"));
            JsonObject section = new JsonObject();
            section.add("video", vb);
            data.add("section", section);
            video.addProperty("ccSrc", "{base}/video/" + s(v, "video_value"));
        } else {
            data.add("section", JsonNull.INSTANCE);
            video.addProperty("ccSrc", "");
        }
        data.add("video", video);
        data.add("exam", item.has("exam") ? exam(item) : JsonNull.INSTANCE);
        data.add("micor", "micor".equals(s(item, "item_type")) ? micor(item) : JsonNull.INSTANCE);

        JsonObject seedAdd = item.has("additional") ? item.getAsJsonObject("additional") : new JsonObject();
        JsonObject add = new JsonObject();
        add.add("desc", seedAdd.has("desc") ? seedAdd.get("desc") : JsonNull.INSTANCE);
        add.add("read", seedAdd.has("read") ? seedAdd.get("read") : JsonNull.INSTANCE);
        JsonObject think = q.store.find("thinks", "item_id", s(item, "item_id"));
        if (think != null) {
            JsonObject t = Json.pick(think, "think_id", "think_content");
            JsonObject mine = myThinkReply(q.store, uid, s(think, "think_id"));
            t.addProperty("think_reply", s(mine, "content"));
            add.add("think", t);
        } else {
            add.add("think", JsonNull.INSTANCE);
        }
        JsonArray qsList = new JsonArray();
        JsonArray results = new JsonArray();
        for (JsonObject qs : questions(q.store, item)) {
            qsList.add(questionRow(q.store, uid, qs));
            JsonObject ans = answer(q.store, uid, s(qs, "qs_id"));
            if (ans != null) {
                JsonObject r = Json.pick(ans, "qs_id", "user_answer", "is_right");
                r.addProperty("qs_type", s(qs, "qs_type"));
                results.add(r);
            }
        }
        JsonObject exercise = new JsonObject();
        exercise.add("qs_list", qsList);
        exercise.add("results_list", results);
        add.add("exercise", exercise);
        add.add("download_file", seedAdd.has("download_file") ? seedAdd.get("download_file").deepCopy() : JsonNull.INSTANCE);
        data.add("additional", add);
        data.add("user_act_datas", new JsonArray());
        return Resp.ok(data);
    }

    private static JsonObject exam(JsonObject item) {
        JsonObject e = item.getAsJsonObject("exam");
        JsonObject x = Json.pick(e, "exam_name", "exam_time", "num_count", "total_score", "pass_score");
        x.addProperty("uid", s(item, "bind_id"));
        x.addProperty("iid", s(item, "bind_id"));
        x.addProperty("bind_id", s(item, "item_id"));
        x.addProperty("bind_type", "item");
        x.addProperty("exam_type", "exam");
        x.addProperty("is_make_up_test", "0");
        x.addProperty("is_publish", "1");
        x.addProperty("is_repeat", "1");
        x.addProperty("sel_q_type", "");
        x.addProperty("score_distributed", "");
        x.addProperty("results_time", "");
        x.addProperty("create_date", "");
        x.addProperty("del_flag", "0");
        x.addProperty("env_id", "1");
        x.add("qsList", new JsonArray());
        x.addProperty("exam_desc", "");
        x.addProperty("exam_cover", "");
        JsonObject un = new JsonObject();
        for (String f : new String[] {"iid", "uid", "del_flag", "env_id", "exam_id", "user_id", "is_pass", "is_last", "status",
                "num_time", "num_right", "num_error", "num_skip", "score", "exam_source_type", "exam_source_id", "success_time",
                "createtime", "current_index"}) {
            un.addProperty(f, "");
        }
        un.add("detailList", new JsonArray());
        un.add("detailListFull", new JsonArray());
        x.add("unResults", un);
        x.addProperty("is_results", 0);
        x.add("wrong_list", new JsonArray());
        return x;
    }

    private static JsonObject micor(JsonObject item) {
        JsonObject m = new JsonObject();
        m.addProperty("micor_album", s(item, "item_album"));
        m.addProperty("iid", s(item, "bind_id"));
        m.addProperty("uid", s(item, "bind_id"));
        m.addProperty("del_flag", "0");
        m.addProperty("env_id", "1");
        m.addProperty("batch_type", "");
        m.addProperty("batch_id", "");
        m.addProperty("micor_index", "1");
        m.addProperty("micor_name", s(item, "item_name"));
        JsonObject datas = new JsonObject();
        datas.addProperty("activeId", 0);
        datas.add("items", new JsonArray());
        m.add("micor_datas", datas);
        m.addProperty("cdate", "");
        return m;
    }

    // ---- progress ----

    /**
     * item_id, user_id, watch_time (seconds), watch_status (1 = left the task, 2 = finished). Members
     * only, unlocked tasks only. Finishing sets the task to 100% and opens the tasks after it.
     */
    static JsonObject report(Req q) {
        Access a = itemAccess(q, q.get("item_id"), true);
        if (a.error != null) {
            return a.error;
        }
        String uid = q.uid();
        JsonObject item = a.loc.item;
        JsonObject p = Learn.progress(q.store, uid, s(item, "item_id"));
        if (p == null) {
            p = new JsonObject();
            p.addProperty("user_id", uid);
            p.addProperty("item_id", s(item, "item_id"));
            p.addProperty("class_id", s(a.loc.clazz, "class_id"));
            p.addProperty("watch_time", "0");
            p.addProperty("status", "1");
            p.addProperty("percent", "0");
            p.addProperty("start_date", Store.now());
            p.addProperty("finish_date", "");
            q.store.list("progress").add(p);
        }
        int watch = Math.max(Json.i(p, "watch_time"), Math.max(0, q.getInt("watch_time", 0)));
        p.addProperty("watch_time", String.valueOf(watch));
        p.addProperty("udate", Store.now());
        boolean finishing = "2".equals(q.get("watch_status"));
        if (finishing && !"2".equals(s(p, "status"))) {
            p.addProperty("status", "2");
            p.addProperty("percent", "100");
            p.addProperty("finish_date", Store.now());
        } else if (!"2".equals(s(p, "status"))) {
            int duration = item.has("video") ? Json.i(item.getAsJsonObject("video"), "video_duration") : 0;
            int percent = duration > 0 ? Math.min(99, watch * 100 / duration) : 0;
            p.addProperty("percent", String.valueOf(Math.max(percent, Json.i(p, "percent"))));
        }
        List<Learn.Loc> all = Learn.items(a.loc.mooc, a.loc.clazz);
        String next = "";
        int idx = a.loc.index + 1;
        if (idx < all.size() && Learn.unlocked(q.store, uid, all, idx)) {
            next = s(all.get(idx).item, "item_id");
        }
        JsonObject data = new JsonObject();
        data.addProperty("item_id", s(item, "item_id"));
        data.addProperty("pass_status", Json.i(p, "status"));
        data.addProperty("percent", Json.i(p, "percent"));
        data.addProperty("next_item_id", next);
        data.addProperty("class_percent", Learn.classPercent(q.store, uid, a.loc.mooc, a.loc.clazz));
        return Resp.ok("2".equals(s(p, "status")) && finishing ? "任务已完成" : "学习进度已保存", data);
    }

    /** user_id, item_id, do_platform, do_time (seconds on the task): a study-time log entry. */
    static JsonObject studyLog(Req q) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        Learn.Loc l = Learn.item(q.store, q.get("item_id"));
        if (l == null) {
            return Resp.fail("任务不存在");
        }
        JsonObject log = new JsonObject();
        log.addProperty("user_id", q.uid());
        log.addProperty("item_id", s(l.item, "item_id"));
        log.addProperty("mooc_id", s(l.mooc, "mooc_id"));
        log.addProperty("do_platform", q.get("do_platform"));
        log.addProperty("do_time", String.valueOf(Math.max(0, q.getInt("do_time", 0))));
        log.addProperty("cdate", Store.now());
        q.store.list("study_logs").add(log);
        return Resp.ok(null);
    }

    /** Minutes the user logged on the given courses (study_logs do_time is in seconds). */
    static int studyMinutes(Store st, String uid, List<JsonObject> moocs) {
        if (uid.isEmpty()) {
            return 0;
        }
        List<String> ids = new ArrayList<>();
        for (JsonObject m : moocs) {
            ids.add(s(m, "mooc_id"));
        }
        long seconds = 0;
        for (JsonObject log : st.objects("study_logs")) {
            if (uid.equals(s(log, "user_id")) && ids.contains(s(log, "mooc_id"))) {
                seconds += Json.l(log, "do_time");
            }
        }
        return (int) (seconds / 60);
    }

    // ---- practice ----

    /** Compares "A,C" with the stored answer ["A","C"] (order and case ignored). */
    static boolean isRight(JsonObject qs, String given) {
        List<String> want = new ArrayList<>();
        for (String a : Json.stringList(qs, "answer")) {
            want.add(a.trim().toUpperCase());
        }
        List<String> got = new ArrayList<>();
        for (String a : given.split(",")) {
            if (!a.trim().isEmpty()) {
                got.add(a.trim().toUpperCase());
            }
        }
        String[] w = want.toArray(new String[0]);
        String[] g = got.toArray(new String[0]);
        Arrays.sort(w);
        Arrays.sort(g);
        return Arrays.equals(w, g);
    }

    /** qs_id, item or section id, answer: grades against the stored answer and keeps the latest answer. */
    static JsonObject saveAnswer(Req q, String itemOrSection, String given) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        JsonObject qs = q.store.find("questions", "qs_id", q.get("qs_id"));
        if (qs == null) {
            return Resp.fail("试题不存在");
        }
        Access a = itemAccess(q, s(qs, "item_id"), true);
        if (a.error != null) {
            return a.error;
        }
        if (given.trim().isEmpty()) {
            return Resp.fail("请选择答案");
        }
        boolean right = isRight(qs, given);
        JsonObject ans = answer(q.store, q.uid(), s(qs, "qs_id"));
        if (ans == null) {
            ans = new JsonObject();
            ans.addProperty("user_id", q.uid());
            ans.addProperty("qs_id", s(qs, "qs_id"));
            ans.addProperty("item_id", s(qs, "item_id"));
            q.store.list("answers").add(ans);
        }
        ans.addProperty("user_answer", given.trim().toUpperCase());
        ans.addProperty("is_right", right ? "1" : "0");
        ans.addProperty("cdate", Store.now());
        JsonObject data = new JsonObject();
        data.addProperty("qs_id", s(qs, "qs_id"));
        data.addProperty("is_right", right ? 1 : 0);
        data.add("right_answer", Json.arr(qs, "answer").deepCopy());
        data.addProperty("user_answer", s(ans, "user_answer"));
        return Resp.ok(right ? "回答正确" : "回答错误", data);
    }

    /** PracticeListBean: data[] the task's questions with the user's answer and is_right (members only). */
    static JsonObject answeredList(Req q) {
        Access a = itemAccess(q, q.get("section_id"), true);
        if (a.error != null) {
            return a.error;
        }
        JsonArray rows = new JsonArray();
        for (JsonObject qs : questions(q.store, a.loc.item)) {
            rows.add(questionRow(q.store, q.uid(), qs));
        }
        if (q.has("page")) {
            return Resp.ok(Resp.page(rows, q.page(), q.pagesize()).get("list"));
        }
        return Resp.ok(rows);
    }

    /** PracticeListBean: data[] the in-video questions (a_time "mm:ss") of a video task (members only). */
    static JsonObject popupQuestions(Req q) {
        Access a = itemAccess(q, q.get("section_id"), true);
        if (a.error != null) {
            return a.error;
        }
        JsonArray rows = new JsonArray();
        for (JsonObject qs : questions(q.store, a.loc.item)) {
            if (!s(qs, "a_time").isEmpty()) {
                rows.add(questionRow(q.store, q.uid(), qs));
            }
        }
        return Resp.ok(rows);
    }

    // ---- think questions ----

    static JsonObject myThinkReply(Store st, String uid, String thinkId) {
        for (JsonObject r : st.objects("think_replies")) {
            if (uid.equals(s(r, "user_id")) && thinkId.equals(s(r, "think_id"))) {
                return r;
            }
        }
        return null;
    }

    /** ThinkInfo: think_id, think_content, think_reply (the caller's answer, "" before answering). */
    static JsonObject think(Req q) {
        Access a = itemAccess(q, q.get("item_id"), true);
        if (a.error != null) {
            return a.error;
        }
        JsonObject think = q.store.find("thinks", "item_id", s(a.loc.item, "item_id"));
        if (think == null) {
            return Resp.fail("该任务没有思考题");
        }
        JsonObject data = Json.pick(think, "think_id", "think_content");
        data.addProperty("think_reply", s(myThinkReply(q.store, q.uid(), s(think, "think_id")), "content"));
        data.addProperty("user_avatar", s(q.user(), "user_avatar"));
        return Resp.ok(data);
    }

    /** ThinkReply: other learners' answers (only once the caller has answered), paged. */
    static JsonObject thinkReplies(Req q) {
        Access a = itemAccess(q, q.get("item_id"), true);
        if (a.error != null) {
            return a.error;
        }
        String uid = q.uid();
        String thinkId = q.get("think_id");
        JsonArray rows = new JsonArray();
        if (myThinkReply(q.store, uid, thinkId) != null) {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject r : q.store.objects("think_replies")) {
                if (thinkId.equals(s(r, "think_id")) && !uid.equals(s(r, "user_id"))) {
                    all.add(r);
                }
            }
            Learn.newestFirst(all, "cdate");
            for (JsonObject r : all) {
                JsonObject row = Learn.withUser(q.store, Json.pick(r, "uid", "content", "cdate"), s(r, "user_id"));
                row.addProperty("good_num", String.valueOf(Json.arr(r, "like_users").size()));
                row.addProperty("is_like", Json.in(r, "like_users", uid) ? 1 : 0);
                rows.add(row);
            }
        }
        return Resp.ok(Resp.page(rows, q.page(), q.pagesize()));
    }

    /** item_id, think_id, user_id, think_reply: the caller's one answer to a think question. */
    static JsonObject thinkReply(Req q) {
        Access a = itemAccess(q, q.get("item_id"), true);
        if (a.error != null) {
            return a.error;
        }
        JsonObject think = q.store.find("thinks", "think_id", q.get("think_id"));
        if (think == null || !s(think, "item_id").equals(s(a.loc.item, "item_id"))) {
            return Resp.fail("思考题不存在");
        }
        String content = q.get("think_reply");
        if (content.isEmpty()) {
            return Resp.fail("请填写答案~");
        }
        if (myThinkReply(q.store, q.uid(), s(think, "think_id")) != null) {
            return Resp.fail("你已经回答过这道思考题");
        }
        JsonObject r = new JsonObject();
        r.addProperty("uid", q.store.nextId());
        r.addProperty("think_id", s(think, "think_id"));
        r.addProperty("item_id", s(think, "item_id"));
        r.addProperty("user_id", q.uid());
        r.addProperty("content", content);
        r.addProperty("cdate", Store.now());
        r.add("like_users", new JsonArray());
        q.store.list("think_replies").add(r);
        return Resp.ok("提交成功", null);
    }

    /** Likes a think answer once; data = the new like count as a string (PriseBean). */
    static JsonObject likeThinkReply(Req q) {
        if (q.user() == null) {
            return Resp.fail("请先登录");
        }
        JsonObject r = q.store.find("think_replies", "uid", q.get("uid"));
        if (r == null) {
            return Resp.fail("回答不存在");
        }
        Json.mark(r, "like_users", q.uid(), true);
        return Resp.ok("点赞成功", new JsonPrimitive(String.valueOf(Json.arr(r, "like_users").size())));
    }
}
