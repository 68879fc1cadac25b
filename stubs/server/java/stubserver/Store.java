package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The stand-in's data: tables of JSON rows seeded from seed.json (rows use the app's field names;
 * members starting with "_" stay in the server), files by object key (seeded from files/ through
 * a row's "_file", uploads added by S3 PUT), session tokens and the change log behind ProjectSync.
 */
final class Store {
    static final String BUCKET = "stub-bucket";

    final Map<String, List<JsonObject>> tables = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    private long seq = 5000;

    static Store load(Path dir) throws IOException {
        return new Store().fill(dir);
    }

    /** Empties the store and seeds it again from dir/seed.json; ids go on from the last one given, as a device may still hold rows with those. */
    Store fill(Path dir) throws IOException {
        tables.clear();
        files.clear();
        tokens.clear();
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(dir.resolve("seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
            if (!table.getValue().isJsonArray()) {
                continue;
            }
            for (JsonElement row : table.getValue().getAsJsonArray()) {
                t(table.getKey()).add(seedFiles(dir, row.getAsJsonObject()));
            }
        }
        return this;
    }

    /** Loads the file a row (or a row nested in it) names in "_file" and keys the row to it. */
    private JsonObject seedFiles(Path dir, JsonObject o) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getValue().isJsonArray()) {
                e.getValue().getAsJsonArray().forEach(x -> {
                    if (x.isJsonObject()) {
                        seedFiles(dir, x.getAsJsonObject());
                    }
                });
            }
        }
        if (o.has("_file")) {
            String key = "seed/" + o.get("_file").getAsString();
            files.computeIfAbsent(key, k -> read(dir.resolve("files").resolve(o.get("_file").getAsString())));
            o.addProperty("_key", key);
        }
        return o;
    }

    private static byte[] read(Path p) {
        try {
            return Files.readAllBytes(p);
        } catch (IOException e) {
            throw new IllegalStateException("seed file missing: " + p, e);
        }
    }

    List<JsonObject> t(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    long id() {
        return ++seq;
    }

    JsonObject get(String table, String key, long id) {
        for (JsonObject o : t(table)) {
            if (J.l(o, key) == id) {
                return o;
            }
        }
        return null;
    }

    List<JsonObject> where(String table, Predicate<JsonObject> p) {
        return t(table).stream().filter(p).collect(Collectors.toList());
    }

    List<JsonObject> where(String table, String key, long value) {
        return where(table, o -> J.l(o, key) == value);
    }

    JsonObject add(String table, JsonObject row) {
        t(table).add(row);
        return row;
    }

    boolean remove(String table, String key, long id) {
        return t(table).removeIf(o -> J.l(o, key) == id);
    }

    // ------------------------------------------------------------ sessions

    /** A new session token; a pending one (two-step sign-in) only opens TwoStepSignIn. */
    String login(JsonObject user, boolean pending) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, pending ? -J.l(user, "PWUserID") : J.l(user, "PWUserID"));
        return token;
    }

    JsonObject userForToken(String token) {
        Long id = token == null ? null : tokens.get(token.trim());
        return id == null || id < 0 ? null : get("users", "PWUserID", id);
    }

    JsonObject pendingUser(String token) {
        Long id = token == null ? null : tokens.get(token.trim());
        return id == null || id > 0 ? null : get("users", "PWUserID", -id);
    }

    JsonObject userByLogin(String login) {
        for (JsonObject u : t("users")) {
            if (J.s(u, "UserName").equalsIgnoreCase(login) || J.s(u, "Email").equalsIgnoreCase(login)) {
                return u;
            }
        }
        return null;
    }

    /** Projects the user owns or is a member of. */
    List<JsonObject> projectsOf(long userId) {
        return where("projects", p -> J.l(p, "_owner") == userId || members(p).contains(userId));
    }

    static List<Long> members(JsonObject project) {
        List<Long> ids = new ArrayList<>();
        if (project.has("_members")) {
            project.getAsJsonArray("_members").forEach(e -> ids.add(e.getAsLong()));
        }
        return ids;
    }

    // ---------------------------------------------------------- change log

    /**
     * Records a change for ProjectSync. Item types: 1 project, 2 folder, 3 file, 4 album, 5 image,
     * 6 permission; activity: 1 create, 2 rename, 3 update, 4 delete, 5 move.
     */
    JsonObject change(long project, int itemType, long itemId, int activity, long parentFolderId) {
        return add("_changes", J.o("ChangeSetID", id(), "ProjectID", project, "ItemID", itemId, "ItemType", itemType,
                "ActivityType", activity, "ActionDescription", activity <= 5 ? new String[]{"", "Create", "Rename", "Update", "Delete", "Move"}[activity] : "",
                "ParentFolderID", parentFolderId, "ParentID", project, "ParentType", 11,
                "HasPermission", true, "ModifyDateUTCString", J.now(), "_time", System.currentTimeMillis()));
    }

    // ---------------------------------------------------------------- files

    /** A presigned-style GET address of a stored file. */
    String fileUrl(String base, String key) {
        return base + "/" + BUCKET + "/" + key.replace(" ", "%20") + "?X-Amz-Expires=3600&X-Amz-Signature=" + Integer.toHexString(key.hashCode());
    }

    byte[] file(JsonObject row) {
        return row == null ? null : files.get(J.s(row, "_key"));
    }
}
