package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/** Small null-safe helpers for reading and building Gson trees. */
final class Json {

    private Json() {
    }

    /** The field as a string; "" when missing or null. */
    static String s(JsonObject o, String key) {
        if (o == null) {
            return "";
        }
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String key) {
        return (int) d(o, key);
    }

    static long l(JsonObject o, String key) {
        return (long) d(o, key);
    }

    /** The field as a number; 0 when missing or not numeric. */
    static double d(JsonObject o, String key) {
        try {
            return Double.parseDouble(s(o, key).trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /** A copy of the named fields; a missing field becomes "". */
    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            JsonElement e = from == null ? null : from.get(k);
            out.add(k, e == null || e.isJsonNull() ? new com.google.gson.JsonPrimitive("") : e.deepCopy());
        }
        return out;
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) {
            for (JsonElement e : a) {
                if (e.isJsonObject()) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        return out;
    }

    static JsonArray array(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    static JsonArray strings(String... values) {
        JsonArray a = new JsonArray();
        for (String v : values) {
            a.add(v);
        }
        return a;
    }

    /** The field as an array (created and attached when missing or not an array). */
    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            o.add(key, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    /** True when the array field holds the string value (per-user sets such as like_users). */
    static boolean in(JsonObject o, String key, String value) {
        if (o == null || value == null || value.isEmpty()) {
            return false;
        }
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonArray()) {
            return false;
        }
        for (JsonElement v : e.getAsJsonArray()) {
            if (v.isJsonPrimitive() && value.equals(v.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** Adds (on) or removes (off) a value in an array field; true when the set changed. */
    static boolean mark(JsonObject o, String key, String value, boolean on) {
        JsonArray a = arr(o, key);
        for (int i = 0; i < a.size(); i++) {
            if (value.equals(a.get(i).getAsString())) {
                if (!on) {
                    a.remove(i);
                    return true;
                }
                return false;
            }
        }
        if (on) {
            a.add(value);
            return true;
        }
        return false;
    }

    /** Adds delta to a counter kept as a string ("num_like": "42"), never below 0; the new value. */
    static int inc(JsonObject o, String key, int delta) {
        int n = Math.max(0, i(o, key) + delta);
        o.addProperty(key, String.valueOf(n));
        return n;
    }

    /** A price as the app shows it: two decimals, e.g. "39.00". */
    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static List<String> stringList(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement v : e.getAsJsonArray()) {
                out.add(v.getAsString());
            }
        }
        return out;
    }
}
