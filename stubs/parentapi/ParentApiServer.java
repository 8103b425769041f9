// Stand-in for the app's unavailable backend server (the "ParentApi" of server-api.md): a small
// stateful HTTP server on 127.0.0.1 built on the JDK's com.sun.net.httpserver. It answers
// POST /ParentApi/<Controller>/<Action> with the envelope {"Code","Message","Data"} (HTTP 200,
// Code 0 = success), keeps everything in memory (seeded from seed.json beside this class) and
// serves uploaded files (/files/), generated placeholder images (/img/) and simple pages (/pages/).
package parentapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class ParentApiServer {

    /** A business error: answered as {"Code": code, "Message": message, "Data": null}. */
    static class ApiException extends Exception {
        final int code;
        ApiException(int code, String message) { super(message); this.code = code; }
    }

    /** Generic code for business errors the app does not branch on. */
    static final int FAIL = 1;

    interface Handler { Object handle(Req r) throws ApiException; }

    /** An uploaded file part. */
    static class Upload {
        final String name, fileName, url;
        final int width, height;
        Upload(String name, String fileName, String url, int width, int height) {
            this.name = name; this.fileName = fileName; this.url = url; this.width = width; this.height = height;
        }
    }

    /** Paths that are called before a session exists (no Token in the body). */
    private static final Set<String> OPEN = new HashSet<>(List.of("Device/Report", "Parent/SendSmsCode",
            "Parent/Login", "Parent/VerifySmsCode", "Parent/AppendInfo", "Parent/ApplicationToJoin"));

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final String host;
    final State state;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();

    private ParentApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        host = "http://127.0.0.1:" + http.getAddress().getPort();
        state = State.load(host);
        new AccountApi(state).routes(routes);
        new ReadingApi(state).routes(routes);
        new ActivityApi(state).routes(routes);
        new LedgerApi(state).routes(routes);
        http.createContext("/", this::serve);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static ParentApiServer start(int port) {
        try {
            return new ParentApiServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start ParentApiServer on port " + port, e);
        }
    }

    public int getPort() { return http.getAddress().getPort(); }

    /** The base URL the app's Retrofit client uses, e.g. http://127.0.0.1:8080/ParentApi/ */
    public String baseUrl() { return host + "/ParentApi/"; }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code sent to this phone (null if none was sent). */
    public String lastSmsCode(String phone) {
        synchronized (state) { return state.smsSent.get(phone); }
    }

    public static void main(String[] args) {
        ParentApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("ParentApi stand-in listening: " + s.baseUrl());
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/ParentApi/")) {
                api(ex, path.substring("/ParentApi/".length()));
            } else if (path.startsWith("/files/")) {
                byte[] b;
                synchronized (files) { b = files.get(path.substring(7)); }
                send(ex, b == null ? 404 : 200, contentType(path), b == null ? new byte[0] : b);
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", image(path.substring(5)));
            } else if (path.startsWith("/pages/")) {
                String html;
                synchronized (state) { html = state.page(path.substring(7)); }
                if (html == null) send(ex, 404, "text/plain", new byte[0]);
                else send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String route) throws IOException {
        int code = 0;
        String message = "成功";
        Object data = null;
        try {
            Handler h = routes.get(route.replaceAll("/+$", ""));
            if (h == null) throw new ApiException(404, "接口不存在：" + route);
            if (!"POST".equals(ex.getRequestMethod())) throw new ApiException(405, "请使用POST请求");
            Req r = parse(ex, route);
            synchronized (state) {
                if (!OPEN.contains(route)) {
                    String token = r.s("Token");
                    r.member = token == null ? null : state.memberByToken(token);
                    if (r.member == null) throw new ApiException(1001, "登录已失效，请重新登录");
                }
                data = h.handle(r);
            }
        } catch (ApiException e) {
            code = e.code;
            message = e.getMessage();
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            message = "服务器内部错误";
        }
        String json = "{\"Code\":" + code + ",\"Message\":" + GSON.toJson(message)
                + ",\"Data\":" + (data == null ? "null" : GSON.toJson(data)) + "}";
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) { os.write(body); }
        }
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        return "application/octet-stream";
    }

    // ------------------------------------------------------------------ request bodies

    private Req parse(HttpExchange ex, String route) throws IOException, ApiException {
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        JsonObject json = new JsonObject();
        Map<String, List<Upload>> uploads = new HashMap<>();
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            String boundary = null;
            for (String p : type.split(";")) {
                p = p.trim();
                if (p.startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
            }
            if (boundary == null) throw new ApiException(FAIL, "请求格式错误");
            for (Part part : multipart(body, boundary)) {
                if (part.fileName == null) {
                    if ("Data".equals(part.name)) json = dataPart(new String(part.body, StandardCharsets.UTF_8));
                    else json.addProperty(part.name, new String(part.body, StandardCharsets.UTF_8));
                } else if (part.body.length > 0) {
                    uploads.computeIfAbsent(part.name, k -> new ArrayList<>()).add(store(part));
                }
            }
        } else if (body.length > 0) {
            json = object(new String(body, StandardCharsets.UTF_8));
        }
        return new Req(route, json, uploads);
    }

    /** The multipart "Data" part: Base64 of the JSON (accepts plain JSON too). */
    private static JsonObject dataPart(String text) throws ApiException {
        String t = text.trim();
        if (t.startsWith("{")) return object(t);
        try {
            Base64.Decoder d = t.indexOf('-') >= 0 || t.indexOf('_') >= 0 ? Base64.getUrlDecoder() : Base64.getMimeDecoder();
            return object(new String(d.decode(t), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException e) {
            throw new ApiException(FAIL, "请求数据格式错误");
        }
    }

    private static JsonObject object(String text) throws ApiException {
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) {
            // falls through
        }
        throw new ApiException(FAIL, "请求数据格式错误");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static class Part {
        String name, fileName;
        byte[] body;
    }

    /** A small multipart/form-data parser (RFC 7578): parts split by "--boundary". */
    private static List<Part> multipart(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start = skipLine(body, start);
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            else if (end >= 1 && body[end - 1] == '\n') end -= 1;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int skip = 4;
            if (headerEnd < 0 || headerEnd > end) {
                headerEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
                skip = 2;
            }
            if (headerEnd >= 0 && headerEnd <= end) {
                Part p = new Part();
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                for (String line : headers.split("\r?\n")) {
                    if (line.toLowerCase().startsWith("content-disposition:")) {
                        p.name = param(line, "name");
                        p.fileName = param(line, "filename");
                    }
                }
                int from = Math.min(headerEnd + skip, end);
                p.body = java.util.Arrays.copyOfRange(body, from, end);
                if (p.name != null) parts.add(p);
            }
            pos = next;
        }
        return parts;
    }

    private static String param(String header, String key) {
        for (String p : header.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) {
                String v = p.substring(key.length() + 1);
                return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int skipLine(byte[] b, int i) {
        while (i < b.length && b[i] != '\n') i++;
        return i + 1;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Keeps an uploaded file in memory and gives it a URL under /files/. */
    private Upload store(Part part) {
        String ext = ".bin";
        String fn = part.fileName.toLowerCase();
        int dot = fn.lastIndexOf('.');
        if (isPng(part.body)) ext = ".png";
        else if (part.body.length > 2 && (part.body[0] & 0xff) == 0xFF && (part.body[1] & 0xff) == 0xD8) ext = ".jpg";
        else if (dot >= 0 && fn.length() - dot <= 5) ext = fn.substring(dot);
        String name = UUID.randomUUID().toString().replace("-", "") + ext;
        synchronized (files) { files.put(name, part.body); }
        int[] size = imageSize(part.body);
        return new Upload(part.name, part.fileName, host + "/files/" + name, size[0], size[1]);
    }

    private static boolean isPng(byte[] b) {
        return b.length > 24 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
    }

    /** Width and height from a PNG or JPEG header; 600x600 when unknown. */
    static int[] imageSize(byte[] b) {
        if (isPng(b)) return new int[]{be32(b, 16), be32(b, 20)};
        if (b.length > 4 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8) {
            int i = 2;
            while (i + 9 < b.length && (b[i] & 0xff) == 0xFF) {
                int marker = b[i + 1] & 0xff;
                int len = ((b[i + 2] & 0xff) << 8) | (b[i + 3] & 0xff);
                if (marker >= 0xC0 && marker <= 0xCF && marker != 0xC4 && marker != 0xC8 && marker != 0xCC) {
                    int h = ((b[i + 5] & 0xff) << 8) | (b[i + 6] & 0xff);
                    int w = ((b[i + 7] & 0xff) << 8) | (b[i + 8] & 0xff);
                    return new int[]{w, h};
                }
                i += 2 + len;
            }
        }
        return new int[]{600, 600};
    }

    private static int be32(byte[] b, int i) {
        return ((b[i] & 0xff) << 24) | ((b[i + 1] & 0xff) << 16) | ((b[i + 2] & 0xff) << 8) | (b[i + 3] & 0xff);
    }

    // ------------------------------------------------------------------ placeholder images

    /** A plain PNG for an image URL of the seed: size by name prefix, colour by name. */
    private byte[] image(String name) {
        synchronized (images) {
            return images.computeIfAbsent(name, n -> {
                int w = 300, h = 300;
                if (n.startsWith("cover")) { w = 300; h = 400; }
                else if (n.startsWith("avatar")) { w = 180; h = 180; }
                else if (n.startsWith("banner")) { w = 750; h = 300; }
                else if (n.startsWith("ad")) { w = 600; h = 800; }
                else if (n.startsWith("photo")) { w = 600; h = 450; }
                else if (n.startsWith("icon")) { w = 96; h = 96; }
                else if (n.startsWith("news")) { w = 300; h = 200; }
                int hash = n.hashCode();
                int[] rgb = {128 + (hash & 0x7f), 128 + ((hash >> 8) & 0x7f), 128 + ((hash >> 16) & 0x7f)};
                return png(w, h, rgb);
            });
        }
    }

    private static byte[] png(int w, int h, int[] rgb) {
        byte[] raw = new byte[h * (1 + w * 3)];
        int m = Math.min(w, h) / 8;
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                boolean inner = x >= m && x < w - m && y >= m && y < h - m;
                for (int c = 0; c < 3; c++) raw[i++] = (byte) (inner ? rgb[c] : rgb[c] * 3 / 4);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] ihdr = {0, 0, 0, 0, 0, 0, 0, 0, 8, 2, 0, 0, 0};
        put32(ihdr, 0, w);
        put32(ihdr, 4, h);
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] len = new byte[4];
        put32(len, 0, data.length);
        out.writeBytes(len);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        byte[] c = new byte[4];
        put32(c, 0, (int) crc.getValue());
        out.writeBytes(c);
    }

    private static void put32(byte[] b, int i, int v) {
        b[i] = (byte) (v >>> 24); b[i + 1] = (byte) (v >>> 16); b[i + 2] = (byte) (v >>> 8); b[i + 3] = (byte) v;
    }
}
