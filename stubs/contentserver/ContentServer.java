// Stand-in for the content server (the real one can't be had): answers the app's GraphQL at /graphql and serves content files at /files/.
package contentserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Every operation is a POST of {"query": "…"} to /graphql, answered from the catalogue file for the
 * user named by the Kiwi-Account-Id header, else the Kiwi-User-Id header. Content files are GET
 * (or HEAD) /files/&lt;path&gt;: the file under stubs/contentserver/files/ when there is one, else
 * for an image (.png) a small plain PNG of one colour, a placeholder that shows, and else some
 * plain bytes naming the path. Lesson content (video, audio, books, quizzes) and the DRM test
 * screen's .enc files go out encrypted the way the app decrypts them; images and live streams go
 * out plain.
 *
 * Run: mvn -q exec:java -Dexec.mainClass=contentserver.ContentServer -Dexec.args="8480"
 */
public final class ContentServer {

    public static final Path CATALOGUE = Paths.get("stubs", "contentserver", "catalogue.json");
    public static final Path FILES = Paths.get("stubs", "contentserver", "files");
    /** The blockbuilder configuration the app ships, served where the app's setting points. */
    public static final Path CONFIGURATION = Paths.get("src", "main", "res", "raw", "configuration.json");

    /** The image served for any .png path without a file: 16 by 9 pixels of one light blue-grey. */
    private static final byte[] PLACEHOLDER_PNG = placeholderPng();

    private final HttpServer server;
    private final Catalogue catalogue;
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    private ContentServer(int port, Path catalogueFile) throws IOException {
        catalogue = new Catalogue(catalogueFile);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/graphql", exchange -> {
            try {
                graphql(exchange);
            } catch (RuntimeException e) {
                e.printStackTrace();
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
            }
        });
        server.createContext("/files/", this::file);
        server.createContext("/blockbuilder/config/", exchange -> {
            byte[] bytes = Files.readAllBytes(CONFIGURATION);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    /** Starts on 127.0.0.1 at the port given (0 for any free port) with the shipped catalogue. */
    public static ContentServer start(int port) throws IOException {
        return start(port, CATALOGUE);
    }

    public static ContentServer start(int port, Path catalogueFile) throws IOException {
        ContentServer contentServer = new ContentServer(port, catalogueFile);
        contentServer.server.start();
        return contentServer;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL the app's learning_api_base_url setting should hold. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8480;
        ContentServer contentServer = start(port, args.length > 1 ? Paths.get(args[1]) : CATALOGUE);
        System.out.println("Content server stand-in at " + contentServer.baseUrl());
        Thread.currentThread().join();
    }

    private void graphql(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        JsonObject body;
        try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            body = gson.fromJson(reader, JsonObject.class);
        }
        String user = exchange.getRequestHeaders().getFirst("Kiwi-Account-Id");
        if (user == null) user = exchange.getRequestHeaders().getFirst("Kiwi-User-Id");
        String host = exchange.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : "127.0.0.1:" + port());
        String query = body != null && body.has("query") ? body.get("query").getAsString() : "";
        Map<String, Object> result;
        synchronized (catalogue) {
            result = catalogue.execute(mend(query), user != null ? user : "", base);
        }
        byte[] answer = gson.toJson(copy(result)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** Copies the result into plain lists and maps, since Gson can't reflect on the JDK's own. */
    private static Object copy(Object value) {
        if (value instanceof Map) {
            Map<Object, Object> map = new LinkedHashMap<>();
            ((Map<?, ?>) value).forEach((k, v) -> map.put(k, copy(v)));
            return map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) list.add(copy(item));
            return list;
        }
        return value;
    }

    /**
     * Takes the app's documents as it sends them: drops a stray quote before the first brace and
     * closing braces that close nothing.
     */
    static String mend(String query) {
        String text = query.strip();
        if (text.startsWith("\"")) text = text.substring(1);
        StringBuilder mended = new StringBuilder(text.length());
        int depth = 0;
        boolean inString = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (inString) {
                if (c == '\\' && i + 1 < text.length()) {
                    mended.append(c);
                    c = text.charAt(++i);
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"') {
                inString = true;
            } else if (c == '{') {
                depth++;
            } else if (c == '}') {
                if (depth == 0) continue;
                depth--;
            }
            mended.append(c);
        }
        return mended.toString();
    }

    private void file(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/files/".length());
        Path local = FILES.resolve(path).normalize();
        byte[] bytes;
        if (local.startsWith(FILES) && Files.isRegularFile(local)) {
            bytes = Files.readAllBytes(local);
        } else if (path.endsWith(".png")) {
            bytes = PLACEHOLDER_PNG;
        } else {
            bytes = ("Content file " + path + " of the content server stand-in.\n").getBytes(StandardCharsets.UTF_8);
        }
        if (path.matches(".*\\.(mp4|mp3|pdf|json|enc)")) bytes = encrypt(bytes);
        exchange.getResponseHeaders().set("Content-Type", contentType(path));
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Length", Integer.toString(bytes.length));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * AES/CBC/PKCS5Padding from the file's first byte, under the key and IV the app's
     * DefaultCipherSpec holds: 16 zero bytes each, as its placeholders stand.
     */
    static byte[] encrypt(byte[] plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(new byte[16], "AES"), new IvParameterSpec(new byte[16]));
            return cipher.doFinal(plain);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] placeholderPng() {
        BufferedImage image = new BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 9; y++) image.setRGB(x, y, 0xB0BEC5);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }

    private static String contentType(String path) {
        if (path.endsWith(".mp4")) return "video/mp4";
        if (path.endsWith(".mp3")) return "audio/mpeg";
        if (path.endsWith(".pdf")) return "application/pdf";
        if (path.endsWith(".json")) return "application/json";
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }
}
