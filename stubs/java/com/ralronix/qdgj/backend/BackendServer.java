// Stand-in for the app's backend server (unreachable): JDK HttpServer + Gson, data in memory.
package com.ralronix.qdgj.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP side: parses each request (path with repeated slashes collapsed, query, form, JSON or
 * multipart body, header "token"), lets {@link Api} answer it under one lock on {@link #store}, and
 * writes the reply: always HTTP 200 with {"meta":{"code","msg"},"data"} for the app's paths,
 * except the raw uploads (files/...) and agreement pages.
 */
public class BackendServer {

    public static final int OK = 200;

    public final Store store = new Store();
    private final Api api = new Api(store);
    private final HttpServer server;
    private ExecutorService executor;

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** An error reply: the envelope with its own code and message. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A reply that is not an envelope (uploaded file, HTML page). */
    static class Raw {
        final int status;
        final String contentType;
        final byte[] bytes;

        Raw(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** One request: method, path segments, parameters (query + form or JSON body), token, upload. */
    static class Req {
        String method, token, host;
        /** meta.msg of the success reply. */
        String msg = "成功";
        String[] seg;
        final Map<String, String> vars = new LinkedHashMap<String, String>();
        JsonObject p = new JsonObject();
        String fileName;
        byte[] fileBytes;

        JsonElement get(String k) {
            JsonElement e = p.get(k);
            return e == null || e.isJsonNull() ? null : e;
        }

        boolean has(String k) {
            return get(k) != null;
        }

        String s(String k) {
            JsonElement e = get(k);
            if (e == null) return null;
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        int i(String k, int def) {
            try {
                return (int) Double.parseDouble(s(k).trim());
            } catch (Exception e) {
                return def;
            }
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k).trim());
            } catch (Exception e) {
                return Double.NaN;
            }
        }

        List<String> list(String k) {
            List<String> out = new ArrayList<String>();
            JsonElement e = get(k);
            if (e != null && e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) {
                    if (!x.isJsonNull()) out.add(x.getAsString());
                }
            }
            return out;
        }

        /** An int path variable; FragResours may put a '+' in front of the id. */
        int id(String var) {
            try {
                return Integer.parseInt(vars.get(var).replace("+", "").trim());
            } catch (Exception e) {
                throw new Fail(404, "记录不存在");
            }
        }
    }

    public BackendServer(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
    }

    public void start() {
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        if (executor != null) executor.shutdownNow();
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        try {
            Req r = parse(ex);
            synchronized (store) {
                Object data = api.handle(r);
                out = envelope(OK, r.msg, data);
            }
        } catch (Fail f) {
            out = envelope(f.code, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            out = envelope(500, "服务器错误", null);
        }
        Raw raw = out instanceof Raw ? (Raw) out
                : new Raw(200, "application/json;charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.contentType);
        ex.sendResponseHeaders(raw.status, raw.bytes.length == 0 ? -1 : raw.bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(raw.bytes);
        os.close();
    }

    static Object envelope(int code, String msg, Object data) {
        if (data instanceof Raw) return data;
        Map<String, Object> meta = new LinkedHashMap<String, Object>();
        meta.put("code", code);
        meta.put("msg", msg);
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("meta", meta);
        m.put("data", data);
        return m;
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase();
        r.token = ex.getRequestHeaders().getFirst("token");
        r.host = ex.getRequestHeaders().getFirst("Host");
        List<String> seg = new ArrayList<String>();
        // The raw target, since URI parsing takes "//user/one" for an authority; '+' stays a '+'.
        String target = ex.getRequestURI().toString(), query = null;
        if (target.indexOf('?') >= 0) {
            query = target.substring(target.indexOf('?') + 1);
            target = target.substring(0, target.indexOf('?'));
        }
        for (String s : target.split("/")) {
            if (!s.isEmpty()) seg.add(URLDecoder.decode(s.replace("+", "%2B"), "UTF-8"));
        }
        r.seg = seg.toArray(new String[0]);
        form(r.p, query);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (body.length == 0) return r;
        if (type.startsWith("multipart/")) {
            multipart(r, body, ex.getRequestHeaders().getFirst("Content-Type"));
        } else if (type.contains("json")) {
            JsonElement e;
            try {
                e = GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonElement.class);
            } catch (JsonParseException bad) {
                throw new Fail(400, "请求格式错误");
            }
            if (e != null && e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> kv : e.getAsJsonObject().entrySet()) r.p.add(kv.getKey(), kv.getValue());
            }
        } else {
            form(r.p, new String(body, StandardCharsets.UTF_8));
        }
        return r;
    }

    private static void form(JsonObject p, String text) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            p.add(k, new JsonPrimitive(v));
        }
    }

    /** Keeps the part named "file" (bytes and file name); other parts become parameters. */
    private static void multipart(Req r, byte[] body, String contentType) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.startsWith("boundary=")) boundary = part.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, crlf2, start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int from = headEnd + 4, to = next - 2; // the CRLF before the delimiter
                byte[] data = new byte[Math.max(0, to - from)];
                System.arraycopy(body, from, data, 0, data.length);
                String name = attr(head, "name"), fileName = attr(head, "filename");
                if ("file".equals(name)) {
                    r.fileName = fileName == null ? "" : fileName;
                    r.fileBytes = data;
                } else if (name != null) {
                    r.p.add(name, new JsonPrimitive(new String(data, StandardCharsets.UTF_8)));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        String k = " " + key + "=\"";
        int i = head.indexOf(k);
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = head.indexOf('"', i) + 1;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Starts the server on args[0], or system property backend.port, or 8090. */
    public static void main(String[] args) {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("backend.port", "8090"));
        BackendServer s = new BackendServer(port);
        s.start();
        System.out.println("Backend server: http://127.0.0.1:" + s.getPort() + "/");
    }
}
