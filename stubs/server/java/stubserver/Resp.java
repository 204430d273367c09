package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/** Builders for the app's envelope {"status":1|0,"message":"...","data":...}. */
final class Resp {

    private Resp() {
    }

    static JsonObject ok(JsonElement data) {
        return ok("success", data);
    }

    static JsonObject ok(String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("message", message);
        o.add("data", data == null ? new JsonObject() : data);
        return o;
    }

    /** status 0; data is null so that no bean type (object or list) fails to parse. */
    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("message", message);
        o.add("data", JsonNull.INSTANCE);
        return o;
    }

    /** One page of a list: {"num":"N","page":p,"pagesize":s,"list":[...]}. */
    static JsonObject page(JsonArray all, int page, int pageSize) {
        JsonArray list = new JsonArray();
        int from = (page - 1) * pageSize;
        for (int i = from; i < all.size() && i < from + pageSize; i++) {
            list.add(all.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("num", String.valueOf(all.size()));
        o.addProperty("page", page);
        o.addProperty("pagesize", pageSize);
        o.add("list", list);
        return o;
    }
}
