package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The in-memory data: the seed JSON tree (collections are top-level arrays), SMS codes and uploads.
 * Not thread-safe by itself; the server handles one call at a time while holding this object's lock.
 */
final class Store {

    final JsonObject root;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> lastCodeByPhone = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new SecureRandom();
    private long seq = 100000;

    Store(JsonObject root) {
        this.root = root;
    }

    /** Loads the seed: system property stub.seed, ./stubs/server/seed.json, ./seed.json, then the class path. */
    static Store load() {
        String[] files = {System.getProperty("stub.seed"), "stubs/server/seed.json", "seed.json"};
        for (String name : files) {
            if (name != null && new File(name).isFile()) {
                try (InputStream in = new FileInputStream(name)) {
                    System.out.println("[stub-server] seed: " + new File(name).getAbsolutePath());
                    return new Store(parse(in));
                } catch (IOException e) {
                    throw new IllegalStateException("cannot read seed " + name, e);
                }
            }
        }
        for (String res : new String[] {"/stubserver/seed.json", "/seed.json"}) {
            InputStream in = Store.class.getResourceAsStream(res);
            if (in != null) {
                try (InputStream closing = in) {
                    System.out.println("[stub-server] seed: classpath " + res);
                    return new Store(parse(closing));
                } catch (IOException e) {
                    throw new IllegalStateException("cannot read seed " + res, e);
                }
            }
        }
        throw new IllegalStateException("seed.json not found: set -Dstub.seed=<path> or run from the project root");
    }

    private static JsonObject parse(InputStream in) {
        Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
        return JsonParser.parseReader(reader).getAsJsonObject();
    }

    /** A top-level array; created empty when the seed has none. */
    JsonArray list(String name) {
        JsonElement e = root.get(name);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            root.add(name, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    List<JsonObject> objects(String name) {
        return Json.objects(list(name));
    }

    /** A top-level object; created empty when the seed has none. */
    JsonObject obj(String name) {
        JsonElement e = root.get(name);
        if (e == null || !e.isJsonObject()) {
            JsonObject o = new JsonObject();
            root.add(name, o);
            return o;
        }
        return e.getAsJsonObject();
    }

    /** The first record of a collection whose field equals value, or null. */
    JsonObject find(String collection, String field, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonObject o : objects(collection)) {
            if (value.equals(Json.s(o, field))) {
                return o;
            }
        }
        return null;
    }

    JsonObject user(String userId) {
        return find("users", "user_id", userId);
    }

    JsonObject userByAccount(String account) {
        return find("users", "user_account", account);
    }

    /** Counts the records of a collection that belong to a user (field user_id). */
    int countFor(String collection, String userId) {
        int n = 0;
        for (JsonObject o : objects(collection)) {
            if (userId.equals(Json.s(o, "user_id"))) {
                n++;
            }
        }
        return n;
    }

    /** A new unique id (as a string) for records created at run time. */
    String nextId() {
        return String.valueOf(++seq);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Issues a random 6-digit code for (purpose, phone) and prints it: the SMS-gateway stand-in. */
    String issueCode(String purpose, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + phone, code);
        lastCodeByPhone.put(phone, code);
        System.out.println("[stub-server] SMS to " + phone + ": " + code);
        return code;
    }

    /** True when the code matches the one issued for (purpose, phone); a matching code is used up. */
    boolean useCode(String purpose, String phone, String code) {
        String key = purpose + ":" + phone;
        String issued = codes.get(key);
        if (issued == null || !issued.equals(code)) {
            return false;
        }
        codes.remove(key);
        return true;
    }

    String lastCode(String phone) {
        return lastCodeByPhone.get(phone);
    }

    /** Keeps uploaded bytes; the file name under /files/ (e.g. upload_100123.png). */
    String saveUpload(byte[] bytes, String ext) {
        String name = "upload_" + nextId() + "." + ext;
        uploads.put(name, bytes);
        return name;
    }

    /** An uploaded file by its name under /files/, or null. */
    byte[] upload(String name) {
        return uploads.get(name);
    }

    /** A file extension from a content type or file name; png when unknown. */
    static String extFor(String contentType, String filename) {
        String t = (contentType == null ? "" : contentType).toLowerCase();
        String f = (filename == null ? "" : filename).toLowerCase();
        if (t.contains("jpeg") || t.contains("jpg") || f.endsWith(".jpg") || f.endsWith(".jpeg")) {
            return "jpg";
        }
        if (t.contains("gif") || f.endsWith(".gif")) {
            return "gif";
        }
        if (t.contains("webp") || f.endsWith(".webp")) {
            return "webp";
        }
        return "png";
    }

    /** The content type for a stored file name. */
    static String typeFor(String name) {
        if (name.endsWith(".jpg")) {
            return "image/jpeg";
        }
        if (name.endsWith(".gif")) {
            return "image/gif";
        }
        if (name.endsWith(".webp")) {
            return "image/webp";
        }
        return "image/png";
    }
}
