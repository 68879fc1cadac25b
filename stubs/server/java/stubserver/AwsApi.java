package stubserver;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import static stubserver.J.o;
import static stubserver.J.s;

/**
 * Stand-in for the AWS endpoints the app's SDK calls once pointed here: the S3 bucket (path-style
 * PutObject, multipart upload, GetObject of stored and presigned keys) and the Cognito identity
 * service (GetId, GetCredentialsForIdentity). Signatures are not checked.
 */
final class AwsApi {
    private final StubServer srv;
    private final Store st;
    private final Map<String, Map<Integer, byte[]>> uploads = new TreeMap<>();

    AwsApi(StubServer srv) {
        this.srv = srv;
        this.st = srv.store;
    }

    void register() {
        srv.open("PUT", "S3/(.+)", this::put);
        srv.open("POST", "S3/(.+)", this::multipart);
        srv.open("GET|HEAD", "S3/(.+)", c -> {
            // S3 would return the Content-Type stored at PutObject; this stub keeps none and
            // always sends this one.
            byte[] data = st.files.get(key(c));
            if (data == null) {
                c.send(404, J.utf8("<Error><Code>NoSuchKey</Code></Error>"), "application/xml");
            } else {
                c.header("ETag", etag(data));
                c.bytes(data, "application/octet-stream");
            }
        });
        srv.open("POST", "ROOT", this::cognito);
    }

    private static String key(Call c) {
        return Call.decode(c.g(1));
    }

    private void put(Call c) throws Exception {
        byte[] data = c.body();
        String sha = c.h("x-amz-content-sha256");
        if (sha != null && sha.startsWith("STREAMING-")) {
            data = unchunk(data);
        }
        if (c.query.containsKey("uploadId")) {
            Map<Integer, byte[]> parts = uploads.get(c.q("uploadId"));
            if (parts == null) {
                c.send(404, J.utf8("<Error><Code>NoSuchUpload</Code></Error>"), "application/xml");
                return;
            }
            parts.put((int) c.ql("partNumber"), data);
        } else {
            st.files.put(key(c), data);
        }
        c.header("ETag", etag(data));
        c.send(200, new byte[0], "application/xml");
    }

    /** Initiate (?uploads) and complete (?uploadId) of a multipart upload. */
    private void multipart(Call c) throws Exception {
        String key = key(c);
        if (c.query.containsKey("uploads")) {
            String id = UUID.randomUUID().toString();
            uploads.put(id, new TreeMap<>());
            c.send(200, J.utf8("<InitiateMultipartUploadResult><Bucket>" + Store.BUCKET + "</Bucket><Key>" + key
                    + "</Key><UploadId>" + id + "</UploadId></InitiateMultipartUploadResult>"), "application/xml");
            return;
        }
        Map<Integer, byte[]> parts = uploads.remove(c.q("uploadId"));
        if (parts == null) {
            c.send(404, J.utf8("<Error><Code>NoSuchUpload</Code></Error>"), "application/xml");
            return;
        }
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        // All received parts are joined in part-number order and the body is ignored; S3 joins
        // only the listed parts and checks their ETags.
        for (byte[] p : parts.values()) {
            all.write(p);
        }
        st.files.put(key, all.toByteArray());
        // This ETag is the whole object's MD5; S3 gives multipart objects a different ETag ending
        // in a part count.
        c.send(200, J.utf8("<CompleteMultipartUploadResult><Bucket>" + Store.BUCKET + "</Bucket><Key>" + key
                + "</Key><ETag>" + etag(all.toByteArray()) + "</ETag></CompleteMultipartUploadResult>"), "application/xml");
    }

    /** Decodes an aws-chunked body ("size;chunk-signature=...\r\n data \r\n" ... "0;..."). */
    private static byte[] unchunk(byte[] in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        while (i < in.length) {
            int eol = i;
            while (eol + 1 < in.length && !(in[eol] == '\r' && in[eol + 1] == '\n')) {
                eol++;
            }
            String head = new String(in, i, eol - i, StandardCharsets.US_ASCII);
            int size = Integer.parseInt(head.split(";")[0].trim(), 16);
            if (size == 0) {
                break;
            }
            out.write(in, eol + 2, size);
            i = eol + 2 + size + 2;
        }
        return out.toByteArray();
    }

    static String etag(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder("\"");
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            hex.append(String.format("%02x", b));
        }
        return hex.append('"').toString();
    }

    /** Cognito identity JSON 1.1 protocol: an identity per pool, and short-lived stand-in credentials. */
    private void cognito(Call c) throws Exception {
        String target = String.valueOf(c.h("X-Amz-Target"));
        JsonObject b = c.obj();
        JsonObject reply;
        if (target.endsWith(".GetId")) {
            if (!s(b, "IdentityPoolId").contains(":")) {
                c.send(400, J.utf8(o("__type", "ValidationException", "message", "Invalid identity pool").toString()), "application/x-amz-json-1.1");
                return;
            }
            String region = s(b, "IdentityPoolId").split(":")[0];
            // Any pool id with a colon is accepted, where Cognito rejects unknown pools; with no
            // Logins a pool always gives one id, where Cognito makes a new one.
            reply = o("IdentityId", region + ":" + UUID.nameUUIDFromBytes(J.utf8(s(b, "IdentityPoolId") + b.get("Logins"))));
        } else if (target.endsWith(".GetCredentialsForIdentity")) {
            reply = o("IdentityId", s(b, "IdentityId"), "Credentials", o("AccessKeyId", "STUBACCESSKEY" + Math.abs(s(b, "IdentityId").hashCode()),
                    "SecretKey", UUID.randomUUID().toString(), "SessionToken", UUID.randomUUID().toString(),
                    "Expiration", System.currentTimeMillis() / 1000 + 3600));
        } else {
            c.send(400, J.utf8(o("__type", "UnknownOperationException", "message", target).toString()), "application/x-amz-json-1.1");
            return;
        }
        c.send(200, J.utf8(reply), "application/x-amz-json-1.1");
    }
}
