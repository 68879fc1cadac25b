package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for the app's backend (device API, document-tag, equipment and report modules, image
 * server, S3 bucket and Cognito identity service, SSO identity provider page). It serves HTTPS on
 * 127.0.0.1 with the self-signed certificate in stub.p12, from a store seeded from seed.json and
 * kept in memory. Point the app at it with the system property app.server.base = baseUrl().
 * <p>
 * Start: {@code StubServer s = StubServer.start(0); StubServer.trustSelf();
 * System.setProperty("app.server.base", s.baseUrl()); ... s.stop();}
 * or by hand: {@code java -cp gson.jar:classes stubserver.StubServer [port] [dir]}.
 */
public final class StubServer {
    /** Folder holding seed.json, files/ and stub.p12 (relative to the working directory). */
    public static final String DEFAULT_DIR = "stubs/server";
    private static final char[] STORE_PASSWORD = "stubstub".toCharArray();
    private static SSLContext sslContext;

    private static StubServer shared;
    final Store store;
    private final Path dir;
    private final HttpsServer server;
    private final String base;
    private final List<Route> routes = new ArrayList<>();
    /** Each call is answered this many ms late, as on a slow network (the launcher's `network MS`). */
    public volatile long delay;

    private StubServer(HttpsServer server, Store store, Path dir) {
        this.server = server;
        this.dir = dir;
        this.store = store;
        this.base = "https://127.0.0.1:" + server.getAddress().getPort();
        new DeviceApi(this).register();
        new ModuleApi(this).register();
        new AwsApi(this).register();
        new ProjectsApi(this).register();
        new WebPages(this, dir).register();
    }

    /** Starts on 127.0.0.1 (port 0 picks a free port), seeded from DEFAULT_DIR. */
    public static StubServer start(int port) throws IOException {
        return start(port, Paths.get(System.getProperty("stub.server.dir", DEFAULT_DIR)));
    }

    public static StubServer start(int port, Path dir) throws IOException {
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext(dir)));
        StubServer stub = new StubServer(https, Store.load(dir), dir);
        https.createContext("/", stub::handle);
        https.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        https.start();
        return stub;
    }

    /**
     * One server for the JVM, started on first use: it trusts its certificate and sets
     * app.server.base, which the app reads once when WebApi loads.
     */
    public static synchronized StubServer shared() throws IOException {
        if (shared == null) {
            shared = start(0);
            trustSelf();
            System.setProperty("app.server.base", shared.baseUrl());
        }
        return shared;
    }

    /** Drops all changes and sessions: the store is seeded again from seed.json. */
    public void reset() throws IOException {
        synchronized (store) {
            store.fill(dir);
        }
    }

    /** The seeded data again, as reset does, keeping the sessions: work an earlier start left running keeps its token. */
    public void reseed() throws IOException {
        synchronized (store) {
            java.util.Map<String, Long> kept = new java.util.HashMap<>(store.tokens);
            store.fill(dir);
            store.tokens.putAll(kept);
        }
    }

    /** Scheme, host and port, e.g. https://127.0.0.1:43117; the value for app.server.base. */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Makes HttpsURLConnection (and SSLContext.getDefault) trust the stand-in's certificate, so
     * the app's connections, the AWS SDK and image loaders accept it.
     */
    public static void trustSelf() throws IOException {
        SSLContext context = sslContext(Paths.get(System.getProperty("stub.server.dir", DEFAULT_DIR)));
        SSLContext.setDefault(context);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> "127.0.0.1".equals(host) || "localhost".equals(host));
    }

    static synchronized SSLContext sslContext(Path dir) throws IOException {
        if (sslContext == null) {
            try (InputStream in = Files.newInputStream(dir.resolve("stub.p12"))) {
                KeyStore keyStore = KeyStore.getInstance("PKCS12");
                keyStore.load(in, STORE_PASSWORD);
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(keyStore, STORE_PASSWORD);
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init(keyStore);
                // The JDK's own provider, also when a test runtime puts another one first.
                SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
                context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
                sslContext = context;
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                throw new IOException(e);
            }
        }
        return sslContext;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8443;
        StubServer stub = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println("stub server at " + stub.baseUrl() + " (-Dapp.server.base=" + stub.baseUrl() + ")");
    }

    // ---------------------------------------------------------------- routing

    interface Handler {
        void handle(Call c) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final boolean open;
        final Handler handler;

        Route(String method, Pattern path, boolean open, Handler handler) {
            this.method = method;
            this.path = path;
            this.open = open;
            this.handler = handler;
        }
    }

    /** A route that needs a valid token. The path is a regex over the routed path, see route(). */
    void on(String method, String path, Handler h) {
        routes.add(new Route(method, Pattern.compile(path, Pattern.CASE_INSENSITIVE), false, h));
    }

    /** A route that answers without a token (sign-in, sign-up, version check, S3, images). */
    void open(String method, String path, Handler h) {
        routes.add(new Route(method, Pattern.compile(path, Pattern.CASE_INSENSITIVE), true, h));
    }

    String base() {
        return base;
    }

    /** Maps the hosts' path roots onto one name space: D/ device API, DT/ tags, EQ/ equipment, PR/ reports. */
    static String route(String rawPath) {
        String p = rawPath.replaceAll("/{2,}", "/");
        String lower = p.toLowerCase();
        String[][] roots = {{"/device/api/", "D/"}, {"/webaims/api/", "D/"}, {"/faapi/api/", "D/"},
                {"/dt/api/", "DT/"}, {"/am/api/", "EQ/"}, {"/pr/api/", "PR/"}, {"/activity/api/", "ACT/"},
                {"/web/api/", "WEB/"}, {"/search/", "D/Search/"}, {"/viewer/", "D/Viewer/"}, {"/sso/", "SSO/"}, {"/app/", "APP/"},
                {"/gview", "GVIEW"}};
        for (String[] root : roots) {
            if (lower.startsWith(root[0])) {
                return root[1] + p.substring(root[0].length());
            }
        }
        if (lower.startsWith("/" + Store.BUCKET + "/")) {
            return "S3/" + p.substring(Store.BUCKET.length() + 2);
        }
        return p.length() <= 1 ? "ROOT" : "IMG" + p;
    }

    private void handle(HttpExchange ex) throws IOException {
        Call c = new Call(this, ex);
        try {
            if (delay > 0) Thread.sleep(delay);
            String path = route(ex.getRequestURI().getRawPath());
            for (Route r : routes) {
                Matcher m = r.path.matcher(path);
                if (c.method.matches(r.method) && m.matches()) {
                    c.m = m;
                    synchronized (store) {
                        if (!r.open && !c.authorize()) {
                            c.fail(401, 1, "Session expired. Please sign in again.");
                        } else {
                            r.handler.handle(c);
                        }
                    }
                    return;
                }
            }
            c.fail(404, 404, "No such endpoint: " + c.method + " " + path);
        } catch (Exception e) {
            e.printStackTrace();
            c.fail(500, 500, String.valueOf(e));
        } finally {
            ex.close();
        }
    }
}
