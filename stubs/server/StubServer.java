/*
 * Stub server: stands in for the vendor's servers the app talks to, which cannot be reached here:
 *  - the privacy service   (POST https://www.privacy-host.example/saas/privacy?...),
 *  - the activation service (POST https://www.activation-service.example/saas/index.php and
 *    https://activation.example/saas/index.php, form field WMSITE_ID = activation code),
 *  - the merchant API      (POST https://<shop domain>/api.php, dispatching on the API form field).
 * All data comes from a seed file (see stubs/server/seed.txt for its format) and lives in memory;
 * creates and deletes change what later reads return until the process ends.
 *
 * Plain Java 17, JDK only. Run from the repo root without a build:
 *   bash stubs/server/keys.sh
 *   java stubs/server/StubServer.java stubs/server/seed.txt target/stub/server.p12 [httpsPort]
 * (default port 443; keystore PKCS12 with password "changeit"). It listens on the loopback address
 * only. The app's host names reach it through the run's settings: -Djdk.net.hosts.file=stubs/server/hosts
 * and -Djavax.net.ssl.trustStore=target/stub/trust.jks.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    static class Account {
        String mobile, passwd, verified, tmplType, shopTitle, turnover, orderCount;
    }

    static class Code {
        String domain, title, bizurl, version, downloadurl;
    }

    static class Goods {
        String id, owner;
        boolean dinein;
        Map<String, Object> fields = new LinkedHashMap<>(); // title, price, unit, photo, ...
    }

    static class Spec {
        String id, productId, name, price;
    }

    static class Order {
        String id, owner, status, type, amount, dateline;
    }

    static class Upload {
        String contentType;
        byte[] bytes;
    }

    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Code> codes = new LinkedHashMap<>();
    final Map<String, Goods> goods = new LinkedHashMap<>();
    final Map<String, Spec> specs = new LinkedHashMap<>();
    final List<Order> orders = new ArrayList<>();
    final List<String> units = new ArrayList<>();
    final List<String> times = new ArrayList<>();
    final Map<String, Account> tokens = new HashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    int nextGoodsId = 1, nextSpecId = 1;

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: java StubServer.java <seed file> <keystore.p12> [httpsPort]");
            System.exit(2);
        }
        int port = args.length > 2 ? Integer.parseInt(args[2]) : 443;
        StubServer stub = new StubServer();
        stub.load(Path.of(args[0]));

        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(args[1])) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", stub::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("StubServer listening on https://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port);
    }

    // ---------------------------------------------------------------- seed

    void load(Path seed) throws IOException {
        for (String line : Files.readAllLines(seed, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\t", -1);
            for (int i = 0; i < f.length; i++) if (f[i].equals("-")) f[i] = "";
            switch (f[0]) {
                case "account": {
                    Account a = new Account();
                    a.mobile = f[1]; a.passwd = f[2]; a.verified = f[3]; a.tmplType = f[4];
                    a.shopTitle = f[5]; a.turnover = f[6]; a.orderCount = f[7];
                    accounts.put(a.mobile, a);
                    break;
                }
                case "code": {
                    Code c = new Code();
                    c.domain = f[2]; c.title = f[3]; c.bizurl = f[4]; c.version = f[5]; c.downloadurl = f[6];
                    codes.put(f[1], c);
                    break;
                }
                case "goods": {
                    Goods g = new Goods();
                    g.id = f[1]; g.owner = f[2]; g.dinein = f[3].equals("1");
                    g.fields.put("title", f[4]);
                    g.fields.put("price", f[5]);
                    g.fields.put("unit", f[6]);
                    g.fields.put("photo", f[7]);
                    goods.put(g.id, g);
                    nextGoodsId = Math.max(nextGoodsId, Integer.parseInt(g.id) + 1);
                    break;
                }
                case "spec": {
                    Spec s = new Spec();
                    s.id = f[1]; s.productId = f[2]; s.name = f[3]; s.price = f[4];
                    specs.put(s.id, s);
                    nextSpecId = Math.max(nextSpecId, Integer.parseInt(s.id) + 1);
                    break;
                }
                case "order": {
                    Order o = new Order();
                    o.id = f[1]; o.owner = f[2]; o.status = f[3]; o.type = f[4]; o.amount = f[5]; o.dateline = f[6];
                    orders.add(o);
                    break;
                }
                case "unit": units.add(f[1]); break;
                case "time": times.add(f[1]); break;
                default: throw new IOException("unknown seed record: " + line);
            }
        }
    }

    // ---------------------------------------------------------------- http

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            if (ex.getRequestMethod().equals("GET")) {
                get(ex, path);
                return;
            }
            Request req = Request.read(ex);
            String answer;
            synchronized (this) {
                if (path.equals("/api.php")) answer = merchant(req, host);
                else if (path.equals("/saas/index.php")) answer = activation(req);
                else if (path.equals("/saas/privacy")) answer = privacy(host);
                else {
                    send(ex, 404, "text/plain;charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            System.out.println(path + " " + req.fields.get("API") + " -> " + answer);
            send(ex, 200, "application/json;charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain;charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Uploaded photos, and the pages whose addresses the privacy and identify answers give. */
    void get(HttpExchange ex, String path) throws IOException {
        Upload u;
        synchronized (this) {
            u = path.startsWith("/upload/") ? uploads.get(path.substring("/upload/".length())) : null;
        }
        if (u != null) {
            send(ex, 200, u.contentType, u.bytes);
        } else if (path.endsWith(".html") || path.equals("/biz/identify")) {
            String html = "<html><head><meta charset=\"utf-8\"></head><body>" + path + "</body></html>";
            send(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain;charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---------------------------------------------------------------- privacy & activation

    String privacy(String host) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("privacy_policy", "https://" + host + "/policy.html");
        data.put("privacy_protocol", "https://" + host + "/protocol.html");
        data.put("protocol", "https://" + host + "/service.html");
        return ok("", data);
    }

    String activation(Request req) {
        Code c = codes.get(req.fields.getOrDefault("WMSITE_ID", ""));
        if (c == null) return error("1", "激活码不存在");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("domain", c.domain);
        data.put("title", c.title);
        data.put("bizurl", c.bizurl);
        data.put("version", c.version);
        data.put("downloadurl", c.downloadurl);
        return ok("", data);
    }

    // ---------------------------------------------------------------- merchant API

    String merchant(Request req, String host) {
        String api = req.fields.getOrDefault("API", "");
        String raw = req.fields.getOrDefault("data", "");
        Object parsed = raw.isBlank() ? null : Json.parse(raw);
        @SuppressWarnings("unchecked")
        Map<String, Object> data = parsed instanceof Map ? (Map<String, Object>) parsed : new LinkedHashMap<>();

        if (api.equals("biz/account/login")) {
            Account a = accounts.get(str(data.get("mobile")));
            if (a == null || !a.passwd.equals(str(data.get("passwd")))) return error("1", "账号或密码错误");
            byte[] b = new byte[16];
            random.nextBytes(b);
            StringBuilder token = new StringBuilder();
            for (byte x : b) token.append(String.format("%02x", x));
            tokens.put(token.toString(), a);
            return ok("登录成功", Map.of("token", token.toString()));
        }

        Account acc = tokens.get(req.fields.getOrDefault("TOKEN", ""));
        if (acc == null) return error("401", "登录已过期");

        switch (api) {
            case "biz/shop/shop/index": {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("is_verify", acc.verified);
                d.put("tmpl_type", acc.tmplType);
                d.put("shop_title", acc.shopTitle);
                d.put("turnover", acc.turnover);
                d.put("order_count", acc.orderCount);
                return ok("", d);
            }
            case "biz/waimai/product/product/spec/items": {
                Goods g = ownGoods(acc, str(data.get("product_id")));
                if (g == null) return error("1", "商品不存在");
                List<Object> items = new ArrayList<>();
                for (Spec s : specs.values()) {
                    if (!s.productId.equals(g.id)) continue;
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("spec_id", s.id);
                    m.put("spec_name", s.name);
                    m.put("price", s.price);
                    items.add(m);
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("product_name", g.fields.get("title"));
                d.put("items", items);
                return ok("", d);
            }
            case "biz/waimai/product/product/spec/delete": {
                Spec s = specs.get(str(data.get("spec_id")));
                if (s == null || ownGoods(acc, s.productId) == null) return error("1", "规格不存在");
                specs.remove(s.id);
                return ok("删除成功", null);
            }
            case "biz/waimai/product/product/spec/create": {
                Goods g = ownGoods(acc, str(data.get("product_id")));
                if (g == null) return error("1", "商品不存在");
                Spec s = new Spec();
                s.id = String.valueOf(nextSpecId++);
                s.productId = g.id;
                s.name = str(data.get("spec_name"));
                s.price = str(data.get("price"));
                specs.put(s.id, s);
                return ok("添加成功", Map.of("spec_id", s.id));
            }
            case "biz/waimai/order/order/items":
                return orderItems(acc, data);
            case "biz/product/product/detail":
            case "biz/dinein/product/detail": {
                Goods g = ownGoods(acc, str(data.get("product_id")));
                if (g == null || g.dinein != api.startsWith("biz/dinein/")) return error("1", "商品不存在");
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("product_id", g.id);
                d.putAll(g.fields);
                return ok("", d);
            }
            case "biz/product/product/unit": {
                // This answer carries its lists in "items" at the top level, not in "data".
                Map<String, Object> items = new LinkedHashMap<>();
                items.put("units", units);
                items.put("times", times);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("error", "0");
                m.put("message", "");
                m.put("items", items);
                return Json.write(m);
            }
            case "biz/product/product/upload_product_img": {
                Part photo = req.files.get("photo");
                if (photo == null) return error("1", "请选择图片");
                String name = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + ext(photo.filename);
                Upload u = new Upload();
                u.contentType = photo.contentType == null ? "application/octet-stream" : photo.contentType;
                u.bytes = photo.bytes;
                uploads.put(name, u);
                return ok("上传成功", Map.of("photo", "https://" + host + "/upload/" + name));
            }
            case "biz/product/product/create":
            case "biz/dinein/product/create": {
                Goods g = new Goods();
                g.id = String.valueOf(nextGoodsId++);
                g.owner = acc.mobile;
                g.dinein = api.startsWith("biz/dinein/");
                putFields(g, data);
                goods.put(g.id, g);
                return ok("保存成功", Map.of("product_id", g.id));
            }
            case "biz/product/product/edit":
            case "biz/dinein/product/edit": {
                Goods g = ownGoods(acc, str(data.get("product_id")));
                if (g == null || g.dinein != api.startsWith("biz/dinein/")) return error("1", "商品不存在");
                putFields(g, data);
                return ok("保存成功", Map.of("product_id", g.id));
            }
            case "biz/product/product/delete": {
                List<String> deleted = new ArrayList<>();
                Object ids = data.get("product_ids");
                if (ids instanceof List) {
                    for (Object id : (List<?>) ids) {
                        Goods g = ownGoods(acc, str(id));
                        if (g != null) deleted.add(g.id);
                    }
                }
                if (deleted.isEmpty()) return error("1", "商品不存在");
                for (String id : deleted) {
                    goods.remove(id);
                    specs.values().removeIf(s -> s.productId.equals(id));
                }
                return ok("删除成功", null);
            }
            default:
                return error("1", "未知接口: " + api);
        }
    }

    String orderItems(Account acc, Map<String, Object> data) {
        String status = str(data.get("status"));
        String start = str(data.get("start_time"));
        String end = str(data.get("end_time"));
        String type = str(data.get("order_type"));
        List<Object> items = new ArrayList<>();
        Map<String, Integer> counts = new LinkedHashMap<>();
        String[] names = {"wait_jiedan", "wait_pei", "wait_ziti", "cui", "refund", "yuding"};
        for (String n : names) counts.put(n, 0);
        for (Order o : orders) {
            if (!o.owner.equals(acc.mobile)) continue;
            int st = Integer.parseInt(o.status);
            if (st >= 18 && st <= 23) counts.merge(names[st - 18], 1, Integer::sum);
            String day = o.dateline.length() > 10 ? o.dateline.substring(0, 10) : o.dateline;
            if (!status.isEmpty() && !status.equals(o.status)) continue;
            if (!start.isEmpty() && day.compareTo(start) < 0) continue;
            if (!end.isEmpty() && day.compareTo(end) > 0) continue;
            if (!type.isEmpty() && !type.equals(o.type)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("order_id", o.id);
            m.put("order_type", o.type);
            m.put("order_status", o.status);
            m.put("amount", o.amount);
            m.put("dateline", o.dateline);
            items.add(m);
        }
        Map<String, Object> count = new LinkedHashMap<>();
        counts.forEach((k, v) -> count.put(k, String.valueOf(v)));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("items", items);
        d.put("count", count);
        return ok("", d);
    }

    Goods ownGoods(Account acc, String id) {
        Goods g = goods.get(id);
        return g != null && g.owner.equals(acc.mobile) ? g : null;
    }

    static void putFields(Goods g, Map<String, Object> data) {
        for (Map.Entry<String, Object> e : data.entrySet()) {
            if (!e.getKey().equals("product_id")) g.fields.put(e.getKey(), e.getValue());
        }
    }

    static String ext(String filename) {
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        return dot < 0 ? "" : filename.substring(dot).replaceAll("[^A-Za-z0-9.]", "");
    }

    static String str(Object o) {
        return o == null ? "" : o.toString();
    }

    static String ok(String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("error", "0");
        m.put("message", message);
        if (data != null) m.put("data", data);
        return Json.write(m);
    }

    static String error(String code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("error", code);
        m.put("message", message);
        return Json.write(m);
    }
}

/** One file part of a multipart body. */
class Part {
    String filename, contentType;
    byte[] bytes;
}

/** Form fields (query string, urlencoded or multipart body) and file parts of one request. */
class Request {
    final Map<String, String> fields = new LinkedHashMap<>();
    final Map<String, Part> files = new LinkedHashMap<>();

    static Request read(HttpExchange ex) throws IOException {
        Request r = new Request();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) r.urlencoded(query);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            String boundary = param(type, "boundary");
            r.multipart(body, boundary);
        } else {
            r.urlencoded(new String(body, StandardCharsets.UTF_8));
        }
        return r;
    }

    void urlencoded(String s) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Splits the body at "\r\n--boundary"; each part is headers, a blank line, then its bytes. */
    void multipart(byte[] body, String boundary) {
        byte[] all = new byte[body.length + 2];
        all[0] = '\r';
        all[1] = '\n';
        System.arraycopy(body, 0, all, 2, body.length);
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(all, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < all.length && all[start] == '-' && all[start + 1] == '-') break; // closing delimiter
            start += 2; // CRLF after the delimiter
            int next = indexOf(all, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(all, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(all, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(all, headEnd + 4, next);
            String name = null, filename = null, contentType = null;
            for (String h : head.split("\r\n")) {
                String lower = h.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = param(h, "name");
                    filename = param(h, "filename");
                } else if (lower.startsWith("content-type:")) {
                    contentType = h.substring(h.indexOf(':') + 1).trim();
                }
            }
            if (name != null) {
                if (filename != null) {
                    Part p = new Part();
                    p.filename = filename;
                    p.contentType = contentType;
                    p.bytes = content;
                    files.put(name, p);
                } else {
                    fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    /** Value of `key=value` or `key="value"` in a header such as Content-Disposition. */
    static String param(String header, String key) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            int eq = p.indexOf('=');
            if (eq < 0 || !p.substring(0, eq).trim().equalsIgnoreCase(key)) continue;
            String v = p.substring(eq + 1).trim();
            if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1);
            return v;
        }
        return null;
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}

/**
 * Small JSON reader and writer. The reader gives Map (objects), List (arrays), String, Boolean and
 * null; numbers are kept as their text, so an id sent as 12 or as "12" reads the same.
 * The writer takes Map, List, String, Number, Boolean and null.
 */
class Json {
    private final String s;
    private int i;

    private Json(String s) {
        this.s = s;
    }

    static Object parse(String text) {
        Json p = new Json(text);
        Object v = p.value();
        p.ws();
        if (p.i != p.s.length()) throw p.fail("trailing text");
        return v;
    }

    private Object value() {
        ws();
        if (i >= s.length()) throw fail("unexpected end");
        char c = s.charAt(i);
        if (c == '{') {
            i++;
            Map<String, Object> m = new LinkedHashMap<>();
            ws();
            if (peek('}')) return m;
            do {
                ws();
                String k = string();
                ws();
                expect(':');
                m.put(k, value());
                ws();
            } while (peek(','));
            expect('}');
            return m;
        }
        if (c == '[') {
            i++;
            List<Object> l = new ArrayList<>();
            ws();
            if (peek(']')) return l;
            do {
                l.add(value());
                ws();
            } while (peek(','));
            expect(']');
            return l;
        }
        if (c == '"') return string();
        if (s.startsWith("true", i)) { i += 4; return Boolean.TRUE; }
        if (s.startsWith("false", i)) { i += 5; return Boolean.FALSE; }
        if (s.startsWith("null", i)) { i += 4; return null; }
        int st = i;
        while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
        if (st == i) throw fail("unexpected character");
        return s.substring(st, i);
    }

    private String string() {
        expect('"');
        StringBuilder b = new StringBuilder();
        while (true) {
            if (i >= s.length()) throw fail("unterminated string");
            char c = s.charAt(i++);
            if (c == '"') return b.toString();
            if (c != '\\') { b.append(c); continue; }
            char e = s.charAt(i++);
            switch (e) {
                case 'n': b.append('\n'); break;
                case 't': b.append('\t'); break;
                case 'r': b.append('\r'); break;
                case 'b': b.append('\b'); break;
                case 'f': b.append('\f'); break;
                case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                default: b.append(e); // \" \\ \/
            }
        }
    }

    private void ws() {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
    }

    private boolean peek(char c) {
        if (i < s.length() && s.charAt(i) == c) { i++; return true; }
        return false;
    }

    private void expect(char c) {
        if (!peek(c)) throw fail("expected '" + c + "'");
    }

    private IllegalArgumentException fail(String why) {
        return new IllegalArgumentException("bad JSON at " + i + ": " + why);
    }

    static String write(Object o) {
        StringBuilder b = new StringBuilder();
        write(b, o);
        return b.toString();
    }

    private static void write(StringBuilder b, Object o) {
        if (o == null) {
            b.append("null");
        } else if (o instanceof Map) {
            b.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (!first) b.append(',');
                first = false;
                quote(b, String.valueOf(e.getKey()));
                b.append(':');
                write(b, e.getValue());
            }
            b.append('}');
        } else if (o instanceof List) {
            b.append('[');
            boolean first = true;
            for (Object v : (List<?>) o) {
                if (!first) b.append(',');
                first = false;
                write(b, v);
            }
            b.append(']');
        } else if (o instanceof Boolean || o instanceof Number) {
            b.append(o);
        } else {
            quote(b, o.toString());
        }
    }

    private static void quote(StringBuilder b, String s) {
        b.append('"');
        for (int k = 0; k < s.length(); k++) {
            char c = s.charAt(k);
            switch (c) {
                case '"': b.append("\\\""); break;
                case '\\': b.append("\\\\"); break;
                case '\n': b.append("\\n"); break;
                case '\r': b.append("\\r"); break;
                case '\t': b.append("\\t"); break;
                default:
                    if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
            }
        }
        b.append('"');
    }
}
