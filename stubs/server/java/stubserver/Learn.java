package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static stubserver.Json.d;
import static stubserver.Json.s;

/**
 * Shared rules of the learning domain, computed from the store: where an item lives (course, class,
 * chapter), class membership, per-user task progress, sequential unlocking, course and major percent,
 * purchases. Handlers of several domains use these so that every screen sees the same state.
 */
final class Learn {

    private Learn() {
    }

    /** One task (item) with the course, class and chapter it belongs to; index = order in the class. */
    static final class Loc {
        JsonObject mooc;
        JsonObject clazz;
        JsonObject pkg;
        JsonObject item;
        int index;
    }

    static JsonObject mooc(Store st, String moocId) {
        return st.find("moocs", "mooc_id", moocId);
    }

    static List<JsonObject> classes(JsonObject mooc) {
        return Json.objects(Json.arr(mooc, "classes"));
    }

    /** The first (current) class of a course, or null. */
    static JsonObject firstClass(JsonObject mooc) {
        List<JsonObject> cs = mooc == null ? Collections.<JsonObject>emptyList() : classes(mooc);
        return cs.isEmpty() ? null : cs.get(0);
    }

    /** The course and class of a class id (item null), or null. */
    static Loc clazz(Store st, String classId) {
        if (classId == null || classId.isEmpty()) {
            return null;
        }
        for (JsonObject m : st.objects("moocs")) {
            for (JsonObject c : classes(m)) {
                if (classId.equals(s(c, "class_id"))) {
                    Loc l = new Loc();
                    l.mooc = m;
                    l.clazz = c;
                    return l;
                }
            }
        }
        return null;
    }

    /** Chapters of a class by package_index. */
    static List<JsonObject> packages(JsonObject clazz) {
        List<JsonObject> ps = Json.objects(Json.arr(clazz, "packages"));
        Collections.sort(ps, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(d(a, "package_index"), d(b, "package_index"));
            }
        });
        return ps;
    }

    /** Every task of a class in study order. */
    static List<Loc> items(JsonObject mooc, JsonObject clazz) {
        List<Loc> out = new ArrayList<>();
        for (JsonObject p : packages(clazz)) {
            for (JsonObject it : Json.objects(Json.arr(p, "items"))) {
                Loc l = new Loc();
                l.mooc = mooc;
                l.clazz = clazz;
                l.pkg = p;
                l.item = it;
                l.index = out.size();
                out.add(l);
            }
        }
        return out;
    }

    /** Where a task lives, by item id (bind_id also matches, for calls that send it instead). */
    static Loc item(Store st, String itemId) {
        if (itemId == null || itemId.isEmpty()) {
            return null;
        }
        Loc byBind = null;
        for (JsonObject m : st.objects("moocs")) {
            for (JsonObject c : classes(m)) {
                for (Loc l : items(m, c)) {
                    if (itemId.equals(s(l.item, "item_id"))) {
                        return l;
                    }
                    if (byBind == null && itemId.equals(s(l.item, "bind_id"))) {
                        byBind = l;
                    }
                }
            }
        }
        return byBind;
    }

    static boolean isVideo(JsonObject item) {
        return "section".equals(s(item, "item_type"));
    }

    /** The price to pay for a class: the course's discount price while it runs, else the class price. */
    static double classPrice(JsonObject mooc, JsonObject clazz) {
        if (CourseHandlers.preferActive(mooc) && d(mooc, "prefer_price") < d(clazz, "real_price")) {
            return d(mooc, "prefer_price");
        }
        return d(clazz, "real_price");
    }

    static boolean isFreeClass(JsonObject mooc, JsonObject clazz) {
        return classPrice(mooc, clazz) <= 0;
    }

    /** The price to pay for a major: its discount price while it runs, else its price. */
    static double majorPrice(JsonObject major) {
        if (CourseHandlers.preferActive(major) && d(major, "prefer_price") < d(major, "price")) {
            return d(major, "prefer_price");
        }
        return d(major, "price");
    }

    // ---- purchases and membership ----

    static boolean joined(Store st, String uid, String classId) {
        for (JsonObject m : st.objects("members")) {
            if (uid.equals(s(m, "user_id")) && classId.equals(s(m, "class_id"))) {
                return true;
            }
        }
        return false;
    }

    /** Adds the membership record (idempotent); counts a new student on the course. */
    static void join(Store st, String uid, JsonObject mooc, JsonObject clazz, String source) {
        if (joined(st, uid, s(clazz, "class_id"))) {
            return;
        }
        JsonObject m = new JsonObject();
        m.addProperty("user_id", uid);
        m.addProperty("class_id", s(clazz, "class_id"));
        m.addProperty("mooc_id", s(mooc, "mooc_id"));
        m.addProperty("source", source);
        m.addProperty("cdate", Store.now());
        st.list("members").add(m);
        Json.inc(mooc, "num_student", 1);
    }

    /** A completed (paid) order of this user for the goods. */
    static JsonObject paidOrder(Store st, String uid, String type, String goodsId) {
        for (JsonObject o : st.objects("orders")) {
            if (uid.equals(s(o, "user_id")) && type.equals(s(o, "type")) && goodsId.equals(s(o, "goods_id"))
                    && "1".equals(s(o, "status"))) {
                return o;
            }
        }
        return null;
    }

    static boolean boughtMajor(Store st, String uid, String majorId) {
        return !uid.isEmpty() && paidOrder(st, uid, "major", majorId) != null;
    }

    /** Courses of a major in learning order (unknown ids skipped). */
    static List<JsonObject> majorMoocs(Store st, JsonObject major) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : Json.stringList(major, "mooc_ids")) {
            JsonObject m = mooc(st, id);
            if (m != null) {
                out.add(m);
            }
        }
        return out;
    }

    /** Inside a bought major, a course opens once the one before it is finished (100%). */
    static boolean majorCourseUnlocked(Store st, String uid, List<JsonObject> moocs, int index) {
        return index == 0 || moocPercent(st, uid, moocs.get(index - 1)) >= 100;
    }

    /**
     * A member of a class: joined it (free class, or after a completed order), or bought a major
     * holding the course and reached that course in the major's order.
     */
    static boolean isMember(Store st, String uid, JsonObject mooc, JsonObject clazz) {
        if (uid == null || uid.isEmpty() || clazz == null) {
            return false;
        }
        if (joined(st, uid, s(clazz, "class_id"))) {
            return true;
        }
        if (clazz != firstClass(mooc)) {
            return false;
        }
        for (JsonObject major : st.objects("majors")) {
            List<JsonObject> moocs = majorMoocs(st, major);
            int idx = moocs.indexOf(mooc);
            if (idx >= 0 && boughtMajor(st, uid, s(major, "major_id")) && majorCourseUnlocked(st, uid, moocs, idx)) {
                return true;
            }
        }
        return false;
    }

    // ---- progress ----

    static JsonObject progress(Store st, String uid, String itemId) {
        if (uid == null || uid.isEmpty()) {
            return null;
        }
        for (JsonObject p : st.objects("progress")) {
            if (uid.equals(s(p, "user_id")) && itemId.equals(s(p, "item_id"))) {
                return p;
            }
        }
        return null;
    }

    static boolean finished(Store st, String uid, JsonObject item) {
        return "2".equals(s(progress(st, uid, s(item, "item_id")), "status"));
    }

    /** 0 not started, 1 in progress, 2 finished. */
    static int passStatus(Store st, String uid, JsonObject item) {
        JsonObject p = progress(st, uid, s(item, "item_id"));
        return p == null ? 0 : Json.i(p, "status");
    }

    static int itemPercent(Store st, String uid, JsonObject item) {
        JsonObject p = progress(st, uid, s(item, "item_id"));
        return p == null ? 0 : Json.i(p, "percent");
    }

    /** Sequential unlocking: a task opens when every video task before it in the class is finished. */
    static boolean unlocked(Store st, String uid, List<Loc> all, int index) {
        for (int i = 0; i < index && i < all.size(); i++) {
            if (isVideo(all.get(i).item) && !finished(st, uid, all.get(i).item)) {
                return false;
            }
        }
        return true;
    }

    static boolean unlocked(Store st, String uid, Loc l) {
        return unlocked(st, uid, items(l.mooc, l.clazz), l.index);
    }

    /** Percent of a class: the mean of its video tasks' percent (finished = 100). */
    static int classPercent(Store st, String uid, JsonObject mooc, JsonObject clazz) {
        int sum = 0;
        int n = 0;
        for (Loc l : items(mooc, clazz)) {
            if (isVideo(l.item)) {
                sum += itemPercent(st, uid, l.item);
                n++;
            }
        }
        return n == 0 ? 0 : sum / n;
    }

    static int moocPercent(Store st, String uid, JsonObject mooc) {
        JsonObject c = firstClass(mooc);
        return c == null ? 0 : classPercent(st, uid, mooc, c);
    }

    static int majorPercent(Store st, String uid, JsonObject major) {
        List<JsonObject> moocs = majorMoocs(st, major);
        if (moocs.isEmpty()) {
            return 0;
        }
        int sum = 0;
        for (JsonObject m : moocs) {
            sum += moocPercent(st, uid, m);
        }
        return sum / moocs.size();
    }

    // ---- users ----

    /** userInfo / user_info block: nick name and avatar ("" for unknown users). */
    static JsonObject brief(Store st, String uid) {
        JsonObject u = st.user(uid);
        JsonObject b = Json.pick(u, "user_nick_name", "user_avatar");
        b.addProperty("user_id", uid);
        return b;
    }

    static String nick(Store st, String uid) {
        return s(st.user(uid), "user_nick_name");
    }

    /** Adds user_nick_name and user_avatar of uid to a row. */
    static JsonObject withUser(Store st, JsonObject row, String uid) {
        JsonObject u = st.user(uid);
        row.addProperty("user_id", uid);
        row.addProperty("user_nick_name", s(u, "user_nick_name"));
        row.addProperty("user_avatar", s(u, "user_avatar"));
        return row;
    }

    /** Newest first by a date-time string field. */
    static void newestFirst(List<JsonObject> list, final String field) {
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return s(b, field).compareTo(s(a, field));
            }
        });
    }
}
