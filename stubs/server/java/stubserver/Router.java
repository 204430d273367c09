package stubserver;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/** Maps an API path (below /api/) to its handler. */
final class Router {

    /** Computes the whole envelope for one call. Runs while the store is locked. */
    interface Handler {
        JsonObject handle(Req req);
    }

    private final Map<String, Handler> routes = new HashMap<>();

    void add(String path, Handler handler) {
        routes.put(path, handler);
    }

    JsonObject dispatch(Req req) {
        Handler h = routes.get(req.path);
        if (h == null) {
            System.out.println("[stub-server] not implemented: " + req.path);
            return Resp.fail("not implemented: " + req.path);
        }
        try {
            return h.handle(req);
        } catch (RuntimeException e) {
            System.out.println("[stub-server] error in " + req.path + ": " + e);
            e.printStackTrace(System.out);
            return Resp.fail("server error: " + e.getMessage());
        }
    }
}
