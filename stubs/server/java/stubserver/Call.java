package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;

/** One request to the stand-in and its reply: query, headers, JSON body, token, paging. */
final class Call {
    final StubServer server;
    final Store store;
    final HttpExchange ex;
    final String method;
    final Map<String, String> query = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    Matcher m;
    JsonObject user;
    private byte[] body;
    private JsonElement json;
    private boolean replied;

    Call(StubServer server, HttpExchange ex) {
        this.server = server;
        this.store = server.store;
        this.ex = ex;
        // HttpURLConnection can't send PATCH: the app sends it as a POST naming PATCH in this header
        String override = ex.getRequestHeaders().getFirst("X-HTTP-Method-Override");
        this.method = (override != null ? override : ex.getRequestMethod()).toUpperCase();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                query.merge(decode(k), decode(v), (a, b) -> a + "," + b);
            }
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    // ------------------------------------------------------------- request

    String h(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    String q(String name) {
        String v = query.get(name);
        return v == null ? "" : v;
    }

    long ql(String name) {
        return J.toLong(query.get(name));
    }

    /** Matched group of the route's path pattern. */
    String g(int i) {
        return m.group(i);
    }

    byte[] body() throws IOException {
        if (body == null) {
            body = ex.getRequestBody().readAllBytes();
        }
        return body;
    }

    JsonElement json() throws IOException {
        if (json == null) {
            String text = new String(body(), StandardCharsets.UTF_8).trim();
            json = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
        }
        return json;
    }

    /** The body as an object; an array body gives its first element. */
    JsonObject obj() throws IOException {
        JsonElement e = json();
        if (e.isJsonArray()) {
            return e.getAsJsonArray().size() > 0 ? e.getAsJsonArray().get(0).getAsJsonObject() : new JsonObject();
        }
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The body as an array; an object body gives a one-element array. */
    JsonArray arr() throws IOException {
        JsonElement e = json();
        if (e.isJsonArray()) {
            return e.getAsJsonArray();
        }
        JsonArray a = new JsonArray();
        if (e.isJsonObject() && e.getAsJsonObject().size() > 0) {
            a.add(e);
        }
        return a;
    }

    /** Project id from the query or the headers, in the spellings the app uses. */
    long project() throws IOException {
        for (String k : new String[]{"pinProjectId", "PINProjectID", "filter[PINProjectID]"}) {
            if (query.containsKey(k) && J.toLong(query.get(k)) > 0) {
                return J.toLong(query.get(k));
            }
        }
        String header = h("PINProjectID");
        if (header != null && J.toLong(header) > 0) {
            return J.toLong(header);
        }
        return J.l(obj(), "PINProjectID");
    }

    long userId() {
        return J.l(user, "PWUserID");
    }

    /** Finds the user for the token in TokenKey (any casing) or access_token. */
    boolean authorize() {
        String token = h("TokenKey");
        if (token == null || token.isEmpty()) {
            token = q("access_token");
        }
        user = store.userForToken(token);
        return user != null;
    }

    // --------------------------------------------------------------- reply

    void header(String name, String value) {
        ex.getResponseHeaders().add(name, value);
    }

    void ok(JsonElement reply) throws IOException {
        send(200, J.publicCopy(reply).toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    /** 200 with an empty JSON object, for calls whose success is the status alone. */
    void ok() throws IOException {
        ok(new JsonObject());
    }

    void fail(int status, int code, String message) throws IOException {
        if (!replied) {
            send(status, J.o("ErrorCode", code, "ErrorMessage", message, "Message", message).toString()
                    .getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }
    }

    /** Pages a list with the Page/PerPage request headers and sets Max-Page. */
    JsonArray page(List<JsonObject> rows) {
        int perPage = (int) J.toLong(h("PerPage"));
        int page = Math.max(1, (int) J.toLong(h("Page")));
        if (perPage <= 0) {
            perPage = Math.max(1, rows.size());
        }
        header("Max-Page", String.valueOf((rows.size() + perPage - 1) / perPage));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(rows.size(), page * perPage); i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    /** Sends bytes, honouring a "Range: bytes=N-" request with 206. */
    void bytes(byte[] data, String type) throws IOException {
        String range = h("Range");
        if (range != null && range.startsWith("bytes=")) {
            // Only the start of the range is read, so a "bytes=N-M" request still gets everything
            // from N to the end, whereas S3 and HTTP range handling return only bytes N to M.
            int from = (int) J.toLong(range.substring(6, range.indexOf('-') < 0 ? range.length() : range.indexOf('-')));
            if (from >= data.length && data.length > 0) {
                send(416, new byte[0], type);
                return;
            }
            byte[] rest = java.util.Arrays.copyOfRange(data, Math.min(from, data.length), data.length);
            header("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
            send(206, rest, type);
            return;
        }
        send(200, data, type);
    }

    void send(int status, byte[] data, String type) throws IOException {
        replied = true;
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(method)) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }
}
