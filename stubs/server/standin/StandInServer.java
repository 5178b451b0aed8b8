/*
 * Stand-in for every server the app calls: the pension portal API (Portal), the chatbot
 * (Assistant), the ehtiyati services (Ehtiyati), the Remote Config values, the info pages and the
 * external sign-in page with its user data. One HTTPS server on a free localhost port, its state
 * seeded from data.json beside this file.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {

    private static final String PASS = "standin";
    private static StandInServer running;

    private final SSLContext ssl;
    private HttpsServer server;
    private JsonObject state;

    /** Starts the server once per JVM and points the app's URL settings and the trust store at it. */
    public static synchronized StandInServer start() {
        if (running == null) {
            try {
                running = new StandInServer();
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
        return running;
    }

    private StandInServer() throws Exception {
        reset();
        Path dir = Paths.get("target", "standin");
        Path keys = dir.resolve("localhost.p12");
        if (!Files.exists(keys)) {
            Files.createDirectories(dir);
            Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-alias", "localhost", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-storetype", "PKCS12",
                    "-keystore", keys.toString(), "-storepass", PASS, "-keypass", PASS).inheritIO().start();
            if (keytool.waitFor() != 0) throw new IllegalStateException("keytool failed");
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keys)) {
            ks.load(in, PASS.toCharArray());
        }
        // The app's side trusts the certificate alone (a trusted-certificate entry, which every
        // TrustManager reads; a key entry is not read by all of them).
        Path trust = dir.resolve("truststore.p12");
        KeyStore ts = KeyStore.getInstance("PKCS12");
        ts.load(null, null);
        ts.setCertificateEntry("localhost", ks.getCertificate("localhost"));
        try (OutputStream out = Files.newOutputStream(trust)) {
            ts.store(out, PASS.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASS.toCharArray());
        ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        serve(0);

        System.setProperty("javax.net.ssl.trustStore", trust.toAbsolutePath().toString());
        System.setProperty("javax.net.ssl.trustStorePassword", PASS);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        String base = "https://localhost:" + port();
        System.setProperty("rcar.api.url", base + "/");
        System.setProperty("rcar.chatbot.url", base + "/assistant/");
        System.setProperty("rcar.ehtiyati.url", base + "/api/services/");
        System.setProperty("rcar.remoteconfig.url", base + "/remote-config");
        System.setProperty("rcar.initauth.url", base + "/apimobile/initAuth/dgsn");
        System.setProperty("rcar.eid.url", base);
    }

    private void serve(int port) throws Exception {
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin");
            t.setDaemon(true);
            return t;
        }));
        // The dispatcher thread takes the daemon flag of the thread that starts it, so the server
        // never keeps a finished test run or start command alive.
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Stops answering (calls then fail to connect), keeping the state. */
    public void stop() {
        server.stop(0);
    }

    /** Answers again on the same port after stop(). */
    public void restart() {
        try {
            serve(port());
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not restart", e);
        }
    }

    /** The news titles served for a "langue" value, in order. */
    public synchronized List<String> newsTitles(String langue) {
        List<String> titles = new ArrayList<>();
        for (JsonElement n : Portal.news(state, "RCAR", langue)) titles.add(str(n.getAsJsonObject(), "titre"));
        return titles;
    }

    /** Drops every change (sessions, bookings, complaints, ...) and reloads the seed. */
    public synchronized void reset() {
        try (InputStream in = Files.newInputStream(Paths.get("stubs", "server", "standin", "data.json"))) {
            state = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("stand-in seed not readable", e);
        }
        for (Map.Entry<String, JsonElement> m : state.getAsJsonObject("members").entrySet())
            m.getValue().getAsJsonObject().addProperty("identifiant", m.getKey());
        state.add("sessions", new JsonObject());
        state.add("signIns", new JsonArray());
        state.add("issuedSequences", new JsonArray());
    }

    /** The live state (seed + changes); tests read it, and may edit e.g. remoteConfig. */
    public synchronized JsonObject state() {
        return state;
    }

    String base() {
        return "https://localhost:" + port() + "/";
    }

    JsonObject members() {
        return state.getAsJsonObject("members");
    }

    // ------------------------------------------------------------------ requests and replies

    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    record Reply(int status, String type, byte[] body) {
    }

    static final class Req {
        final String method;
        final List<String> segs = new ArrayList<>();
        final Map<String, String> params = new HashMap<>();
        final HttpExchange ex;
        JsonElement json;
        List<String> args;

        Req(HttpExchange ex) throws Exception {
            this.ex = ex;
            method = ex.getRequestMethod();
            String raw = ex.getRequestURI().getRawPath().replaceFirst("^/", "").replaceFirst("(%20)+$", "");
            for (String s : raw.split("/", -1)) segs.add(URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8));
            form(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("x-www-form-urlencoded")) form(body);
            else if (!body.isBlank()) json = JsonParser.parseString(body);
        }

        private void form(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }

        /** True when method and path match; "{}" segments are captured into args. */
        boolean is(String m, String pattern) {
            String[] p = pattern.split("/", -1);
            if (!method.equals(m) || p.length != segs.size()) return false;
            List<String> got = new ArrayList<>();
            for (int i = 0; i < p.length; i++) {
                if (p[i].equals("{}")) got.add(segs.get(i));
                else if (!p[i].equals(segs.get(i))) return false;
            }
            args = got;
            return true;
        }

        String arg(int i) {
            return args.get(i);
        }

        String param(String k) {
            return params.getOrDefault(k, "");
        }

        String header(String k) {
            return String.valueOf(ex.getRequestHeaders().getFirst(k));
        }

        JsonObject body() {
            if (json == null || !json.isJsonObject()) throw new Fail(400, "Corps JSON attendu");
            return json.getAsJsonObject();
        }
    }

    private void handle(HttpExchange ex) {
        Reply reply;
        try {
            Req r = new Req(ex);
            synchronized (this) {
                reply = route(r);
            }
        } catch (Fail f) {
            reply = json(f.status, message(f.getMessage()));
        } catch (Exception e) {
            reply = json(500, message(String.valueOf(e)));
        }
        try (OutputStream out = ex.getResponseBody()) {
            if (reply.type() != null) ex.getResponseHeaders().set("Content-Type", reply.type());
            ex.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
            out.write(reply.body());
        } catch (Exception ignored) {
            // the client went away
        }
        ex.close();
    }

    private Reply route(Req r) throws Exception {
        String path = String.join("/", r.segs);
        if (path.startsWith("assistant/")) return new Assistant(this).handle(r, path.substring("assistant/".length()));
        if (path.startsWith("api/services/")) return new Ehtiyati(this).handle(r, path.substring("api/services/".length()));
        if (r.is("GET", "remote-config")) return json(200, state.get("remoteConfig"));
        if (r.method.equals("GET") && state.getAsJsonObject("pages").has(path))
            return text(200, "text/html; charset=utf-8", str(state.getAsJsonObject("pages"), path));
        if (r.is("GET", "pj/{}")) {
            JsonObject doc = state.getAsJsonObject("documents").getAsJsonObject(r.arg(0));
            if (doc == null || !doc.has("public")) throw new Fail(404, "Document introuvable");
            return Documents.document(doc);
        }
        // External sign-in stand-in: the page URL, the page's session call, the eID user data.
        if (r.is("GET", "apimobile/initAuth/dgsn")) return text(200, "text/plain; charset=utf-8", base() + "apimobile/signin");
        if (r.is("POST", "apimobile/session")) {
            JsonObject session = login(r.param("identifiant"), r.param("password"));
            session.addProperty("isid", session.get("access_token").getAsString());
            state.getAsJsonArray("signIns").add(session);
            return json(200, session);
        }
        if (r.is("GET", "userdata")) {
            JsonObject found = null;
            for (JsonElement s : state.getAsJsonArray("signIns"))
                if (str(s.getAsJsonObject(), "isid").equals(r.param("isid"))) found = s.getAsJsonObject();
            if (found == null) throw new Fail(404, "Aucune identification");
            JsonObject m = members().getAsJsonObject(str(found, "identifiant"));
            JsonObject data = new JsonObject();
            data.addProperty("isid", str(found, "isid"));
            data.addProperty("identifiant", str(m, "identifiant"));
            data.addProperty("nomPrenom", str(m, "name"));
            data.addProperty("dateNaissance", str(m, "dateNaissance"));
            data.addProperty("cin", str(m.getAsJsonObject("coordonnee"), "cin"));
            data.addProperty("profil", str(m, "profil"));
            return json(200, data);
        }
        return new Portal(this).handle(r);
    }

    // ------------------------------------------------------------------ sessions

    /** Checks the password and opens a new session: the login answer of commun/oauth/token. */
    JsonObject login(String identifiant, String password) {
        JsonObject m = members().getAsJsonObject(identifiant);
        if (m == null || !str(m, "password").equals(password)) throw new Fail(400, "Identifiant ou mot de passe incorrect");
        String token = UUID.randomUUID().toString().replace("-", "");
        state.getAsJsonObject("sessions").addProperty(token, identifiant);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("token_type", "bearer");
        o.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        // expires_in reports a lifetime of 3600 seconds, but this stub keeps every token in
        // "sessions" until reset(), unlike an OAuth 2.0 server, where the access token stops
        // working once that lifetime has passed.
        o.addProperty("expires_in", 3600);
        o.addProperty("identifiant", identifiant);
        o.addProperty("name", str(m, "name"));
        o.addProperty("profil", str(m, "profil"));
        o.addProperty("codeProduit", str(m, "codeProduit"));
        o.addProperty("pieceReclame", str(m, "pieceReclame"));
        o.addProperty("facePrintMenuActive", m.get("facePrintMenuActive").getAsBoolean());
        return o;
    }

    /** The member of a "Bearer <token>" value (401 if none); a non-empty id must be that member's (403). */
    JsonObject member(String bearer, String id) {
        String token = bearer.startsWith("Bearer ") ? bearer.substring(7) : "";
        JsonElement who = state.getAsJsonObject("sessions").get(token);
        if (token.isEmpty() || who == null) throw new Fail(401, "Session invalide ou expirée");
        if (id != null && !id.isEmpty() && !id.equals(who.getAsString())) throw new Fail(403, "Accès refusé");
        return members().getAsJsonObject(who.getAsString());
    }

    // ------------------------------------------------------------------ helpers

    static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    static Reply text(int status, String type, String body) {
        return new Reply(status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    static Reply empty() {
        return new Reply(200, null, new byte[0]);
    }

    static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key)) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }
}
