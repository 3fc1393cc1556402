/*
 * Stand-in for the app's backend server, which can't be had here. This file is the HTTP side:
 * it listens on 127.0.0.1 (JDK com.sun.net.httpserver), reads params from the query, an
 * urlencoded form or a multipart body, routes each path of the API contract to Api, and serves
 * the small video, APK and upload files. State lives in Db (public, for tests).
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class BackendServer {
    public final Db db;
    private final Api api;
    private final HttpServer server;

    private BackendServer(int port) throws IOException {
        db = new Db();
        api = new Api(db);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server with fresh seed state; port 0 takes a free port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend cannot listen on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        BackendServer s = start(Integer.getInteger("port", 8088));
        System.out.println("backend listening on http://127.0.0.1:" + s.port());
    }

    /** One request: its params (query and body merged), uploaded files and Host header. */
    public static class Req {
        public final String path;
        public final String host;
        public final Map<String, String> params = new HashMap<>();
        /** Uploaded parts: name to {filename, bytes}. */
        public final Map<String, Object[]> files = new HashMap<>();

        Req(String path, String host) {
            this.path = path;
            this.host = host;
        }

        public String s(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        public int i(String name, int def) {
            try {
                return (int) Double.parseDouble(s(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public double d(String name, double def) {
            try {
                return Double.parseDouble(s(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** A non-JSON answer (a file or a plain string). */
    static class Raw {
        final String type;
        final byte[] body;

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            Req req = new Req(ex.getRequestURI().getPath(), host == null ? "127.0.0.1:" + port() : host);
            parseForm(req, ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0];
                parseMultipart(req, body, boundary.replace("\"", "").trim());
            } else if (body.length > 0) {
                parseForm(req, new String(body, StandardCharsets.UTF_8));
            }
            Object out;
            int status = 200;
            synchronized (db) {
                out = api.call(req);
            }
            if (out == null) {
                status = 404;
                out = Api.fail("no such path: " + req.path);
            }
            Raw raw = out instanceof Raw ? (Raw) out
                    : new Raw("application/json; charset=utf-8", Api.GSON.toJson(out)
                            .replace(Db.HOST, "http://" + req.host).getBytes(StandardCharsets.UTF_8));
            ex.getResponseHeaders().set("Content-Type", raw.type);
            ex.sendResponseHeaders(status, raw.body.length == 0 ? -1 : raw.body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(raw.body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            byte[] b = Api.GSON.toJson(Api.fail("server error: " + e)).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, b.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(b);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(Req req, String form) {
        if (form == null) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            req.params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart/form-data body: text parts become params, file parts go to files. */
    private static void parseMultipart(Req req, byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // the CRLF before the next delimiter
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, dataEnd));
            String name = headerValue(head, "name");
            String filename = headerValue(head, "filename");
            if (name != null) {
                if (filename != null) {
                    req.files.put(name, new Object[]{filename, data});
                } else {
                    req.params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerValue(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 4;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
