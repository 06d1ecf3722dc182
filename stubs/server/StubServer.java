// Stands in for the app's real API server and for SendGrid's mail web API,
// neither of which can be reached from these machines. JDK HttpServer + Gson only.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    public final List<Map<String, String>> mails = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private final HttpServer server;
    private final ExecutorService executor;
    private final JsonObject data;

    private StubServer(int port) throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("data.json");
        if (in == null) throw new IOException("resource /server/data.json not found");
        try {
            data = new JsonParser().parse(new InputStreamReader(in, UTF8)).getAsJsonObject();
        } finally {
            in.close();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                try {
                    route(ex);
                } catch (RuntimeException e) {
                    send(ex, 500, "text/plain; charset=utf-8", ("error: " + e).getBytes(UTF8));
                } finally {
                    ex.close();
                }
            }
        });
    }

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.server.start();
        return s;
    }

    public int port() { return server.getAddress().getPort(); }
    public String apiUrl() { return mailUrl() + "/api/"; }
    public String mailUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        Map<String, String> q = parseForm(ex.getRequestURI().getRawQuery());
        if (path.startsWith("/files/")) {
            serveFile(ex, path.substring(7));
        } else if (path.equals("/api/mail.send.json")) {
            mail(ex);
        } else if (path.equals("/api/get_all_authors")) {
            json(ex, 200, list("authors", null, null));
        } else if (path.equals("/api/get_all_categories")) {
            json(ex, 200, list("categories", null, null));
        } else if (path.matches("/api/get_(all|author|category)_(books|audios|videos)")) {
            String[] p = path.substring(9).split("_");
            String key = p[0].equals("all") ? null : p[0].equals("author") ? "authors_id" : "categories_id";
            json(ex, 200, list(p[1], key, key == null ? null : q.get(key)));
        } else {
            send(ex, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(UTF8));
        }
    }

    private JsonObject list(String kind, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(kind)) {
            JsonObject o = e.getAsJsonObject();
            if (key != null && (value == null || !o.has(key) || !String.valueOf(o.get(key).getAsInt()).equals(value))) continue;
            JsonObject c = new JsonObject();
            for (Map.Entry<String, JsonElement> f : o.entrySet()) {
                JsonElement v = f.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().startsWith("/")) {
                    c.addProperty(f.getKey(), mailUrl() + v.getAsString());
                } else {
                    c.add(f.getKey(), v);
                }
            }
            out.add(c);
        }
        JsonObject r = new JsonObject();
        r.add("data", out);
        return r;
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        InputStream in = name.isEmpty() || name.contains("/") || name.contains("..") || name.contains("\\")
                ? null : StubServer.class.getResourceAsStream("files/" + name);
        if (in == null) {
            send(ex, 404, "text/plain; charset=utf-8", ("no such file: " + name).getBytes(UTF8));
            return;
        }
        byte[] bytes;
        try {
            bytes = readAll(in);
        } finally {
            in.close();
        }
        String type = name.endsWith(".pdf") ? "application/pdf" : name.endsWith(".png") ? "image/png"
                : name.endsWith(".mp3") ? "audio/mpeg" : "application/octet-stream";
        send(ex, 200, type, bytes);
    }

    private void mail(HttpExchange ex) throws IOException {
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        Map<String, String> f;
        if (ct != null && ct.toLowerCase().startsWith("multipart/form-data")) {
            f = parseMultipart(body, ct);
        } else {
            f = parseForm(new String(body, UTF8));
        }
        List<String> errors = new ArrayList<String>();
        // Only these five fields are checked, and only for being present and non-blank. Any
        // credential values pass, whereas SendGrid rejects an api_user and api_key it does not
        // recognise.
        for (String k : new String[] {"api_user", "api_key", "to", "from", "text"}) {
            String v = f.get(k);
            if (v == null || v.trim().isEmpty()) errors.add("Missing or empty parameter " + k);
        }
        JsonObject r = new JsonObject();
        if (!errors.isEmpty()) {
            r.addProperty("message", "error");
            r.add("errors", GSON.toJsonTree(errors));
            json(ex, 400, r);
            return;
        }
        // An accepted message is only appended to mails for later inspection and is never
        // delivered, unlike SendGrid, which sends it.
        mails.add(f);
        r.addProperty("message", "success");
        json(ex, 200, r);
    }

    private static Map<String, String> parseMultipart(byte[] body, String ct) {
        Map<String, String> f = new LinkedHashMap<String, String>();
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE).matcher(ct);
        if (!m.find()) return f;
        // Latin-1 keeps bytes 1:1 so values can be re-decoded as UTF-8.
        String s = new String(body, LATIN1);
        for (String part : s.split(Pattern.quote("--" + m.group(1).trim()))) {
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) continue;
            Matcher n = NAME.matcher(part.substring(0, sep));
            if (!n.find()) continue;
            String v = part.substring(sep + 4);
            if (v.endsWith("\r\n")) v = v.substring(0, v.length() - 2);
            f.put(key(n.group(1)), new String(v.getBytes(LATIN1), UTF8));
        }
        return f;
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> f = new LinkedHashMap<String, String>();
        if (s == null) return f;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            try {
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
                f.put(key(k), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            } catch (Exception e) {
                // skip malformed pair
            }
        }
        return f;
    }

    private static String key(String k) {
        return k.endsWith("[]") ? k.substring(0, k.length() - 2) : k;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void json(HttpExchange ex, int status, JsonElement body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(UTF8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }
}
