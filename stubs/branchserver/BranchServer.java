// Stand-in for the deep-link attribution service the Branch library talks to (the real one can't be had): a plain stand-in answering only the session requests.
package branchserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.UUID;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * The library posts JSON to /v1/install (first start) and /v1/open (later starts), carrying the
 * link the app was opened with in external_intent_uri (or android_app_link_url). The answer is a
 * session whose data names that link as ~referring_link, or no link when there was none. Any other
 * request (close, events) is answered with an empty object.
 *
 * The library only talks HTTPS, so the stand-in serves a certificate for 127.0.0.1 made at start
 * with the JDK's keytool. Started in-process (the tests, the start command), it also makes that
 * process's HTTPS connections trust this certificate; an app run elsewhere must be given it.
 *
 * Run: mvn -q exec:java -Dexec.mainClass=branchserver.BranchServer -Dexec.args="8482"
 */
public final class BranchServer {

    private static final char[] PASSWORD = "standin".toCharArray();

    private final HttpsServer server;
    private final Gson gson = new Gson();

    private BranchServer(int port, SSLContext tls) throws IOException {
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::answer);
    }

    public static BranchServer start(int port) throws IOException, GeneralSecurityException, InterruptedException {
        KeyStore keys = certificate();
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        // Loads the JDK's TLS classes here: first loaded on a thread of the app's analytics
        // library under Robolectric, their static set-up fails for the whole process.
        tls.getSocketFactory().createSocket().close();

        BranchServer branchServer = new BranchServer(port, tls);
        branchServer.server.start();
        return branchServer;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8482;
        start(port);
        System.out.println("Branch stand-in at https://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }

    /** A fresh key pair and self-signed certificate for 127.0.0.1, made by keytool. */
    private static KeyStore certificate() throws IOException, GeneralSecurityException, InterruptedException {
        Path file = Files.createTempDirectory("branchserver").resolve("standin.p12");
        Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-keyalg", "EC", "-alias", "standin", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1",
                "-validity", "2", "-storetype", "PKCS12", "-keystore", file.toString(),
                "-storepass", new String(PASSWORD), "-keypass", new String(PASSWORD)).inheritIO().start();
        if (keytool.waitFor() != 0) throw new IOException("keytool failed");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(file.toFile())) {
            keys.load(in, PASSWORD);
        }
        return keys;
    }

    private void answer(HttpExchange exchange) throws IOException {
        JsonObject request = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        String path = exchange.getRequestURI().getPath();
        JsonObject answer = new JsonObject();
        if (path.endsWith("/install") || path.endsWith("/open")) {
            String link = request == null ? null
                    : request.has("external_intent_uri") ? request.get("external_intent_uri").getAsString()
                    : request.has("android_app_link_url") ? request.get("android_app_link_url").getAsString() : null;
            JsonObject data = new JsonObject();
            data.addProperty("+clicked_branch_link", link != null);
            data.addProperty("+is_first_session", path.endsWith("/install"));
            if (link != null) data.addProperty("~referring_link", link);
            answer.addProperty("session_id", UUID.randomUUID().toString());
            answer.addProperty("identity_id", "standin-identity");
            answer.addProperty("device_fingerprint_id", "standin-device");
            answer.addProperty("link", "https://127.0.0.1/standin-user");
            answer.addProperty("data", data.toString());
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
