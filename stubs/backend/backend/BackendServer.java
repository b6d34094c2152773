package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's server, which can't be had: answers the ApiConfig endpoints under
 * /mbapi/api/ (handlers in {@link Endpoints}) in the envelope that BaseResult parses, with its state
 * kept in memory and seeded from stubs/backend/seed.json. It also serves uploads and pictures under
 * /files/, QR images under /qrcode, and the merchant's side under /stub/ (staff actions, pay notify,
 * reset). Address: the system property playpoly.server (default http://127.0.0.1:18080).
 */
public class BackendServer {

    static final long DAY = 24L * 3600 * 1000;
    static final String API = "/mbapi/api/";
    static final Map<String, Handler> HANDLERS = new HashMap<>();

    static String base;
    public static JSONObject db;
    static Map<String, Long> tokens;
    public static Map<String, String> codes;
    static Map<String, byte[]> files;
    static long seq;
    private static HttpServer server;

    /** One endpoint: returns the envelope (or the bytes of a file), or throws {@link Fail}. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A rejected request: answered with success false and this code and message. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /**
     * Starts the server on the port of playpoly.server, once. When the port is already taken (a
     * server started by another class loader, or by main), that one is used.
     */
    public static synchronized String start() throws IOException {
        if (base != null) return base;
        String address = System.getProperty("playpoly.server", "http://127.0.0.1:18080");
        URI uri = URI.create(address);
        try {
            server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        } catch (BindException e) {
            base = address;
            return base;
        }
        base = address;
        Endpoints.register();
        load();
        server.createContext("/", BackendServer::serve);
        server.start();
        return base;
    }

    /** Puts the state back to the seed (on whichever server answers the address). */
    public static synchronized void reset() throws IOException {
        if (server != null) {
            load();
        } else {
            HttpURLConnection c = (HttpURLConnection) new URL(start() + "/stub/reset").openConnection();
            c.setRequestMethod("POST");
            c.getResponseCode();
            c.disconnect();
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println("backend stand-in at " + start() + API);
    }

    static synchronized void load() throws IOException {
        db = JSON.parseObject(new String(Files.readAllBytes(new File("stubs/backend/seed.json").toPath()),
                StandardCharsets.UTF_8), Feature.OrderedField);
        tokens = new HashMap<>();
        codes = new HashMap<>();
        files = new HashMap<>();
        seq = 1000;
        long now = System.currentTimeMillis();
        // Seed times are days from now ("start", "end") or days ago ("ago")
        for (String table : db.keySet()) {
            if (!(db.get(table) instanceof JSONArray)) continue;
            for (JSONObject e : all(table)) {
                if (e.containsKey("ago")) e.put("time", now - e.getIntValue("ago") * DAY);
                if (e.containsKey("start")) e.put("startDate", day(now + e.getIntValue("start") * DAY));
                if (e.containsKey("end")) e.put("endDate", day(now + e.getIntValue("end") * DAY) + DAY - 1);
            }
        }
    }

    private static synchronized void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.equals(API + "mb/aboutUsComplex/getAboutUsUrl")) {
                // The app opens this address in a web view: it answers with the about page itself
                file(ex, "about.html");
            } else if (path.startsWith(API) || path.equals("/stub/staff")) {
                Req r = new Req(ex);
                r.path = path.startsWith(API) ? path.substring(API.length()).replaceAll("/+", "/").replaceAll("^/", "") : path;
                Handler h = HANDLERS.get(r.path);
                if (h == null && r.path.startsWith("qr/")) h = HANDLERS.get("qr/");
                Object reply;
                try {
                    if (h == null) throw new Fail(404, "没有这个接口: " + r.path);
                    reply = h.handle(r);
                } catch (Fail f) {
                    reply = obj("success", false, "errorCode", f.code, "errorMessage", f.getMessage());
                }
                if (reply instanceof byte[]) send(ex, 200, "image/png", (byte[]) reply);
                else send(ex, 200, "application/json;charset=utf-8",
                        JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect)
                                .getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/")) {
                file(ex, path.substring(7));
            } else if (path.equals("/qrcode")) {
                send(ex, 200, "image/png", qr(new Req(ex).str("text")));
            } else if (path.equals("/stub/reset")) {
                load();
                send(ex, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void file(HttpExchange ex, String name) throws IOException {
        byte[] body = bytes(name);
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                : name.endsWith(".html") ? "text/html;charset=utf-8" : "application/octet-stream";
        if (body == null) send(ex, 404, "text/plain", new byte[0]);
        else send(ex, 200, type, body);
    }

    /** A file as uploaded; seeded pictures, pages and the app package are made on the fly. */
    static byte[] bytes(String name) {
        if (files.containsKey(name)) return files.get(name);
        try {
            if (name.endsWith(".png")) return picture(name);
            if (name.endsWith(".apk")) return apk(name);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (name.endsWith(".html")) return ("<html><body>" + name + "</body></html>").getBytes(StandardCharsets.UTF_8);
        return null;
    }

    private static byte[] picture(String name) throws IOException {
        BufferedImage image = new BufferedImage(75, 50, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int x = 0; x < 75; x++) for (int y = 0; y < 50; y++) image.setRGB(x, y, rgb);
        return png(image);
    }

    private static byte[] apk(String name) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(name.getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    static byte[] qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++)
            for (int y = 0; y < m.getHeight(); y++) image.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
        return png(image);
    }

    private static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Parameters from the query and from a form or multipart body; uploaded files by their name. */
    static class Req {
        final Map<String, String> params = new HashMap<>();
        final List<Map.Entry<String, byte[]>> files = new ArrayList<>();
        String path;

        Req(HttpExchange ex) throws IOException {
            form(ex.getRequestURI().getRawQuery());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] body = readAll(ex.getRequestBody());
            if (type.startsWith("multipart/")) multipart(body, type.replaceAll(".*boundary=\"?([^\";]+).*", "$1"));
            else form(new String(body, StandardCharsets.UTF_8));
        }

        private void form(String text) throws IOException {
            if (text == null || text.isEmpty()) return;
            for (String pair : text.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) params.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"),
                        URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }

        private void multipart(byte[] body, String boundary) {
            String s = new String(body, StandardCharsets.ISO_8859_1);
            String sep = "--" + boundary;
            int i = s.indexOf(sep);
            while (i >= 0 && !s.startsWith("--", i + sep.length())) {
                int head = s.indexOf("\r\n\r\n", i);
                int next = s.indexOf("\r\n" + sep, head);
                if (head < 0 || next < 0) break;
                String headers = s.substring(i, head);
                byte[] content = Arrays.copyOfRange(body, head + 4, next);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(headers);
                if (file.find()) files.add(new AbstractMap.SimpleEntry<>(file.group(1), content));
                else if (name.find()) params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                i = next + 2;
            }
        }

        String str(String key) {
            String v = params.get(key);
            return v == null || v.equals("null") ? "" : v;
        }

        long num(String key, long def) {
            try {
                return (long) Double.parseDouble(str(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double dbl(String key) {
            try {
                return Double.parseDouble(str(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** The member whose token the request carries, or null. */
        JSONObject member() {
            Long id = tokens.get(str("token"));
            return id == null ? null : find("members", id);
        }

        /** The member whose token the request carries; without one the request is refused. */
        JSONObject me() {
            JSONObject member = member();
            if (member == null) throw new Fail(1001, "请先登录");
            return member;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- envelope and paging

    static JSONObject ok(Object data) {
        return obj("success", true, "errorCode", 0, "errorMessage", "", "dataObject", data);
    }

    /** One page (pageNumber, from 1) of the rows, with the total. */
    static JSONObject page(Req r, List<?> rows) {
        return page((int) Math.max(1, r.num("pageNumber", 1)), rows);
    }

    static JSONObject page(int page, List<?> rows) {
        int size = db.getJSONObject("settings").getIntValue("pageSize");
        int from = Math.min(rows.size(), (page - 1) * size);
        return obj("success", true, "errorCode", 0, "errorMessage", "", "currentPage", page, "total", rows.size(),
                "rows", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
    }

    static Fail fail(String msg) {
        return new Fail(1003, msg);
    }

    // ---- state

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static List<JSONObject> all(String table) {
        JSONArray a = db.getJSONArray(table);
        if (a == null) db.put(table, a = new JSONArray());
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < a.size(); i++) list.add(a.getJSONObject(i));
        return list;
    }

    static List<JSONObject> where(String table, Predicate<JSONObject> test) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject e : all(table)) if (test.test(e)) list.add(e);
        return list;
    }

    static List<JSONObject> where(String table, String key, long value) {
        return where(table, e -> e.getLongValue(key) == value);
    }

    static JSONObject find(String table, long id) {
        List<JSONObject> list = where(table, "id", id);
        return list.isEmpty() ? null : list.get(0);
    }

    static JSONObject get(String table, long id) {
        JSONObject e = find(table, id);
        if (e == null) throw new Fail(1002, "数据不存在");
        return e;
    }

    static JSONObject add(String table, JSONObject e) {
        if (!e.containsKey("id")) e.put("id", ++seq);
        e.put("time", System.currentTimeMillis());
        all(table);
        db.getJSONArray(table).add(e);
        return e;
    }

    static void remove(String table, JSONObject e) {
        db.getJSONArray(table).removeIf(x -> x == e);
    }

    /** The address of a picture or file kept by this server. */
    static String url(String name) {
        if (name == null || name.isEmpty() || name.startsWith("http")) return name == null ? "" : name;
        return base + (name.startsWith("/") ? name : "/files/" + name);
    }

    /** The address of a QR image of the text. */
    static String qrUrl(String text) {
        try {
            return base + "/qrcode?text=" + URLEncoder.encode(text, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static long day(long time) {
        return time - (time + TimeZone.getDefault().getOffset(time)) % DAY;
    }

    static String date(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }
}
