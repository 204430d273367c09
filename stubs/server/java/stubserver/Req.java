package stubserver;

import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One API call: its path (below /api/), its form / query fields, uploaded file parts and the store. */
final class Req {

    final String method;
    final String path;
    final Store store;
    final Map<String, List<String>> fields = new LinkedHashMap<>();
    /** File parts of a multipart/form-data body, by field name. */
    final Map<String, Part> files = new LinkedHashMap<>();

    /** One uploaded file. */
    static final class Part {
        final String filename;
        final String contentType;
        final byte[] bytes;

        Part(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    Req(String method, String path, Store store) {
        this.method = method;
        this.path = path;
        this.store = store;
    }

    /** Adds the fields of a form-urlencoded string (query string or body). */
    void parse(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            List<String> values = fields.get(k);
            if (values == null) {
                values = new ArrayList<>();
                fields.put(k, values);
            }
            values.add(v);
        }
    }

    /** Adds the parts of a multipart/form-data body: text parts as fields, file parts to files. */
    void parseMultipart(byte[] body, String contentType) {
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                boundary = p.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataEnd = Math.max(headerEnd + 4, next - 2);
            byte[] data = Arrays.copyOfRange(body, headerEnd + 4, dataEnd);
            String name = headerParam(headers, "name");
            String filename = headerParam(headers, "filename");
            String type = "";
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            if (name != null) {
                if (filename != null) {
                    files.put(name, new Part(filename, type, data));
                } else {
                    List<String> values = fields.get(name);
                    if (values == null) {
                        values = new ArrayList<>();
                        fields.put(name, values);
                    }
                    values.add(new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String headers, String key) {
        for (String p : headers.split("[;\r\n]")) {
            p = p.trim();
            if (p.startsWith(key + "=")) {
                return p.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    boolean has(String key) {
        return fields.containsKey(key);
    }

    /** The first value of a field, trimmed; "" when absent. */
    String get(String key) {
        return get(key, "");
    }

    String get(String key, String def) {
        List<String> values = fields.get(key);
        if (values == null || values.isEmpty()) {
            return def;
        }
        String v = values.get(0).trim();
        return v.isEmpty() ? def : v;
    }

    List<String> all(String key) {
        List<String> values = fields.get(key);
        return values == null ? Collections.<String>emptyList() : values;
    }

    int getInt(String key, int def) {
        try {
            return Integer.parseInt(get(key, String.valueOf(def)));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The caller's user id from user_id or login_id; "" for guests ("out" or empty). */
    String uid() {
        String id = get("user_id");
        if (id.isEmpty() || "out".equalsIgnoreCase(id)) {
            id = get("login_id");
        }
        return "out".equalsIgnoreCase(id) ? "" : id;
    }

    boolean guest() {
        return uid().isEmpty();
    }

    /** The caller's user record, or null for guests and unknown ids. */
    JsonObject user() {
        return guest() ? null : store.user(uid());
    }

    int page() {
        return Math.max(1, getInt("page", 1));
    }

    /** pagesize, page_size or pageSize (the app uses all three); default 10, at most 100. */
    int pagesize() {
        int size = getInt("pagesize", getInt("page_size", getInt("pageSize", 10)));
        return size < 1 ? 10 : Math.min(size, 100);
    }

    /** Fields for the log line; long values (base64 images) are shortened. */
    String describe() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, List<String>> e : fields.entrySet()) {
            for (String v : e.getValue()) {
                String shown = v.length() > 60 ? v.substring(0, 60) + "...(" + v.length() + " chars)" : v;
                sb.append(' ').append(e.getKey()).append('=').append(shown);
            }
        }
        for (Map.Entry<String, Part> e : files.entrySet()) {
            sb.append(' ').append(e.getKey()).append("=<file ").append(e.getValue().filename).append(", ")
                    .append(e.getValue().bytes.length).append(" bytes>");
        }
        return sb.toString();
    }
}
