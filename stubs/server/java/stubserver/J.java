package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Shared helpers of the stand-in server: JSON access, dates, the app's cipher, zips. */
final class J {
    private J() {
    }

    /** Builds an object from name/value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) {
                a.add(el(x));
            }
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static long toLong(Object v) {
        if (v == null) {
            return 0;
        }
        try {
            return new java.math.BigDecimal(String.valueOf(v).trim()).longValue();
        } catch (NumberFormatException e) {
            return "true".equalsIgnoreCase(String.valueOf(v).trim()) ? 1 : 0;
        }
    }

    /** A number (or numeric string, or boolean) member; 0 when absent or null. */
    static long l(JsonObject o, String key) {
        JsonElement e = o == null ? null : get(o, key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? 0 : toLong(e.getAsString());
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : get(o, key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Member lookup that ignores the case of the name, as the app's clients send both. */
    static JsonElement get(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null) {
            for (Map.Entry<String, JsonElement> en : o.entrySet()) {
                if (en.getKey().equalsIgnoreCase(key)) {
                    return en.getValue();
                }
            }
        }
        return e;
    }

    static JsonArray arr(Collection<? extends JsonElement> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    /** Copies a row with the fields in the client's body that the row already has, by name. */
    static void merge(JsonObject row, JsonObject from, String... skip) {
        outer:
        for (Map.Entry<String, JsonElement> en : from.entrySet()) {
            for (String s : skip) {
                if (s.equalsIgnoreCase(en.getKey())) {
                    continue outer;
                }
            }
            String key = en.getKey();
            for (String k : row.keySet()) {
                if (k.equalsIgnoreCase(key)) {
                    key = k;
                }
            }
            if (!key.startsWith("_")) {
                row.add(key, en.getValue());
            }
        }
    }

    /** A deep copy without the store's own members (names starting with "_"). */
    static JsonElement publicCopy(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (!en.getKey().startsWith("_")) {
                    out.add(en.getKey(), publicCopy(en.getValue()));
                }
            }
            return out;
        } else if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            e.getAsJsonArray().forEach(x -> out.add(publicCopy(x)));
            return out;
        }
        return e;
    }

    // ---------------------------------------------------------------- dates

    static String now() {
        return format(new Date());
    }

    /** The zone the app reads the server's times in (its DateTimeUtil's server zone). */
    static final TimeZone ZONE = TimeZone.getTimeZone("America/Los_Angeles");

    static String format(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(ZONE);
        return f.format(d);
    }

    /** Parses the date forms the app sends back; 0 when unreadable. */
    static long parse(String s) {
        for (String p : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p);
                f.setTimeZone(ZONE);
                return f.parse(s.trim()).getTime();
            } catch (Exception ignored) {
                // next pattern
            }
        }
        return 0;
    }

    // --------------------------------------------------------------- cipher

    /**
     * The app's header/value cipher (its Encryption class), which is the protocol: AES-256/CBC,
     * zero IV, PKCS padding, key = bytes of the MD5 hex of "LOG", Base64 text.
     */
    private static Cipher cipher(int mode) throws Exception {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        StringBuilder hex = new StringBuilder();
        for (byte b : md5.digest("LOG".getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(hex.toString().getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(new byte[16]));
        return c;
    }

    static String enc(String plain) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Decrypts a value; a value that is not cipher text is returned as it is. */
    static String dec(String text) {
        if (text == null) {
            return "";
        }
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getMimeDecoder().decode(text.trim())), StandardCharsets.UTF_8).trim();
        } catch (Exception e) {
            return text.trim();
        }
    }

    // ------------------------------------------------------------------ zip

    static byte[] zip(Map<String, byte[]> entries) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                zip.putNextEntry(new ZipEntry(e.getKey()));
                zip.write(e.getValue());
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    static byte[] utf8(Object o) {
        return String.valueOf(o).getBytes(StandardCharsets.UTF_8);
    }
}
