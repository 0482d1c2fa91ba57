// Stand-in for the app's own servers (user sync, more-apps feed, audio files, translation), which
// cannot be had: one small HTTP server on 127.0.0.1 that serves the files of a folder and answers
// the calls the app makes, computing each answer from the request. The app finds it through its
// server setting (AppPrefs.SERVER_URL_KEY).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AppServer {
    private final HttpServer server;
    private final File folder;

    private AppServer(File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on a free port of 127.0.0.1 that serves the files under folder. */
    public static AppServer start(File folder) throws IOException {
        return new AppServer(folder);
    }

    /** The address to put in the app's server setting; it ends with "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.equals("/user/sync")) {
                syncUser(exchange);
            } else if (path.equals("/sts/v1.0/issueToken")) {
                issueToken(exchange);
            } else if (path.equals("/v2/Http.svc/Translate")) {
                translate(exchange);
            } else {
                File file = new File(folder, path.substring(1));
                if (file.isFile()) {
                    reply(exchange, 200, Files.readAllBytes(file.toPath()));
                } else {
                    reply(exchange, 404, "Not found".getBytes("UTF-8"));
                }
            }
        } finally {
            exchange.close();
        }
    }

    /** The user's id is derived from the account the app sends, and each sync gets a new token. */
    private void syncUser(HttpExchange exchange) throws IOException {
        String user = new String(readBody(exchange), "UTF-8");
        String userId = Integer.toHexString(field(user, "UserName").hashCode());
        reply(exchange, 200, ("{\"UserID\":\"" + userId + "\",\"access_token\":\"" + UUID.randomUUID() + "\"}")
                .getBytes("UTF-8"));
    }

    private void issueToken(HttpExchange exchange) throws IOException {
        reply(exchange, 200, UUID.randomUUID().toString().getBytes("UTF-8"));
    }

    /**
     * Answers in the translator's XML: the text marked with its target language. An empty text
     * gets the translator's exception message.
     */
    private void translate(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : (rawQuery == null ? "" : rawQuery).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String text = query.getOrDefault("text", "");
        String answer = text.trim().isEmpty()
                ? "TranslateApiException: ArgumentException: The text to translate is empty."
                : "[" + query.get("from") + "-" + query.get("to") + "] " + text;
        String xml = "<string xmlns=\"http://schemas.microsoft.com/2003/10/Serialization/\">"
                + answer.replace("&", "&amp;").replace("<", "&lt;") + "</string>";
        reply(exchange, 200, xml.getBytes("UTF-8"));
    }

    private static String field(String json, String name) {
        int at = json.indexOf("\"" + name + "\":\"");
        if (at < 0) {
            return null;
        }
        int start = at + name.length() + 4;
        return json.substring(start, json.indexOf('"', start));
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                body.write(buffer, 0, count);
            }
        }
        return body.toByteArray();
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
