/*
 * Stand-in for the app's backend (the API on www.trycenter.example and www.shop.example), which can't be
 * had here. A small HTTP server the app reaches through the JVM proxy setting (http.proxyHost /
 * http.proxyPort = 127.0.0.1:18089): requests arrive in absolute form and are routed on the path.
 * The API's HTTPS (https.proxyHost / https.proxyPort = 127.0.0.1:18090) is a CONNECT tunnel to an
 * HTTPS server on the next port with the same routes, whose certificate for both hosts keytool makes
 * into target/backend-tls.p12 (the tests trust that file through javax.net.ssl.trustStore).
 * State lives in memory, seeded from stubs/data/backend.json; every API answer is HTTP 200 JSON.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer implements HttpHandler {

    static final String DATA_DIR = "stubs/data";
    static final String HOST = "http://www.trycenter.example";
    static final String SESSION_COOKIE = "TCSESSID";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RANDOM = new SecureRandom();
    static final Object LOCK = new Object();

    private static HttpServer server;

    // ---- state (guarded by LOCK) ----
    static JsonObject data;
    static long loadedAt;
    /** token → uid */
    static final Map<String, String> sessions = new HashMap<String, String>();
    /** purpose + "|" + mobile → code */
    static final Map<String, String> smsCodes = new HashMap<String, String>();
    /** mobile → last code sent to it */
    static final Map<String, String> lastSms = new HashMap<String, String>();
    /** cookie session id → mobile that passed passport/doSms */
    static final Map<String, String> cookieSessions = new HashMap<String, String>();
    /** uids whose old mobile passed passport/Validbingmsg */
    static final Set<String> oldMobileVerified = new HashSet<String>();

    public static synchronized void ensureStarted() {
        if (server != null) {
            return;
        }
        int port = Integer.getInteger("http.proxyPort", 18089);
        try {
            server = start(port);
        } catch (BindException e) {
            // another class loader's instance already serves this port
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot start on port " + port, e);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
        start(port);
        System.out.println("Backend stand-in listening on 127.0.0.1:" + port + " (the HTTP proxy) and "
                + (port + 1) + " (the HTTPS proxy); data from " + new File(DATA_DIR).getAbsolutePath());
    }

    static HttpServer start(int port) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        synchronized (LOCK) {
            reset();
        }
        s.createContext("/", new BackendServer());
        ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }
        });
        s.setExecutor(executor);
        s.start();
        HttpsServer tls = HttpsServer.create(new InetSocketAddress("127.0.0.1", port + 2), 0);
        tls.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
        tls.createContext("/", new BackendServer());
        tls.setExecutor(executor);
        tls.start();
        final ServerSocket tunnels = new ServerSocket(port + 1, 50, InetAddress.getByName("127.0.0.1"));
        executor.execute(() -> {
            while (true) {
                try {
                    Socket client = tunnels.accept();
                    executor.execute(() -> tunnel(client, port + 2));
                } catch (IOException e) {
                    return;
                }
            }
        });
        return s;
    }

    /** The certificate for both API hosts, made by the JDK's keytool the first time. */
    static SSLContext tlsContext() throws IOException {
        File store = new File("target/backend-tls.p12");
        char[] pass = "backend".toCharArray();
        try {
            if (!store.isFile()) {
                store.getParentFile().mkdirs();
                Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                        "-genkeypair", "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", new String(pass),
                        "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                        "-dname", "CN=www.trycenter.example", "-ext", "SAN=dns:www.trycenter.example,dns:www.shop.example")
                        .inheritIO().start();
                if (p.waitFor() != 0) throw new IOException("keytool failed for " + store);
            }
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                ks.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("no TLS certificate for the backend stand-in", e);
        }
    }

    /** Answers one proxy CONNECT and relays the tunnel's bytes to the HTTPS server on tlsPort. */
    static void tunnel(Socket client, int tlsPort) {
        try (Socket c = client; Socket server = new Socket("127.0.0.1", tlsPort)) {
            InputStream in = c.getInputStream();
            StringBuilder head = new StringBuilder();
            while (!head.toString().endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) return;
                head.append((char) b);
            }
            OutputStream out = c.getOutputStream();
            if (!head.toString().startsWith("CONNECT ")) {
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            Thread back = new Thread(() -> relay(server, c));
            back.setDaemon(true);
            back.start();
            relay(c, server);
            back.join();
        } catch (Exception e) {
            // the client or the HTTPS server went away
        }
    }

    static void relay(Socket from, Socket to) {
        byte[] buf = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException e) {
            // closed on the other side
        }
    }

    static void reset() {
        try {
            byte[] bytes = Files.readAllBytes(new File(DATA_DIR, "backend.json").toPath());
            data = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + DATA_DIR + "/backend.json", e);
        }
        loadedAt = System.currentTimeMillis();
        for (JsonElement e : arr("trials")) {
            JsonObject t = e.getAsJsonObject();
            t.addProperty("_end", loadedAt + t.get("lefttime").getAsLong() * 1000L);
        }
        JsonObject ms = data.getAsJsonObject("ms");
        ms.addProperty("_end", loadedAt + ms.get("mimite").getAsLong() * 1000L);
        for (JsonElement e : arr("applications")) {
            JsonObject a = e.getAsJsonObject();
            a.addProperty("_applied", loadedAt);
            a.addProperty("_ordered", loadedAt);
        }
        sessions.clear();
        smsCodes.clear();
        lastSms.clear();
        cookieSessions.clear();
        oldMobileVerified.clear();
    }

    // ---- HTTP ----

    static final class Req {
        String method;
        Map<String, String> p = new LinkedHashMap<String, String>();
        String token;
        String cookie;
        String setCookie;
        JsonObject user;

        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        int getInt(String key) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            Req req = new Req();
            req.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            parseParams(ex.getRequestURI().getRawQuery(), req.p);
            String ctype = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(ex.getRequestBody());
            if (body.length > 0 && (ctype == null || ctype.toLowerCase(Locale.ROOT).contains("x-www-form-urlencoded"))) {
                parseParams(new String(body, StandardCharsets.UTF_8), req.p);
            }
            String header = ex.getRequestHeaders().getFirst("USER-TOKEN");
            req.token = header != null && header.trim().length() > 0 ? header.trim() : req.get("token");
            req.cookie = cookieValue(ex.getRequestHeaders().get("Cookie"));
            String path = ex.getRequestURI().getPath();
            String lower = path == null ? "/" : path.toLowerCase(Locale.ROOT);

            Object reply;
            synchronized (LOCK) {
                if (lower.startsWith("/api/") && !(ex instanceof HttpsExchange)) {
                    reply = err("请使用HTTPS"); // passwords, tokens and payments travel only over HTTPS
                } else if (lower.startsWith("/api/")) {
                    String route = lower.substring(5);
                    // a route set as "blank" (a test hook) answers 200 with no body
                    reply = route.equals(s(data, "blank")) ? "" : api(route, req);
                } else if (lower.startsWith("/__test/")) {
                    reply = testHook(lower.substring(8), req);
                } else if (lower.startsWith("/page/") && !lower.endsWith(".html")) {
                    reply = page(lower.substring(6), req);
                } else {
                    reply = staticFile(path);
                }
            }
            if (req.setCookie != null) {
                ex.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + req.setCookie + "; Path=/");
            }
            if (reply instanceof JsonElement) {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson((JsonElement) reply).getBytes(StandardCharsets.UTF_8));
            } else if (reply instanceof String) {
                send(ex, 200, "text/html; charset=utf-8", ((String) reply).getBytes(StandardCharsets.UTF_8));
            } else if (reply instanceof File) {
                File f = (File) reply;
                String name = f.getName();
                String type = name.endsWith(".png") ? "image/png" : name.endsWith(".html") ? "text/html; charset=utf-8"
                        : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
                send(ex, 200, type, Files.readAllBytes(f.toPath()));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(bytes);
            os.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void parseParams(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    static String cookieValue(List<String> headers) {
        if (headers == null) return null;
        for (String h : headers) {
            for (String part : h.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(SESSION_COOKIE)) return kv[1];
            }
        }
        return null;
    }

    static Object staticFile(String path) {
        if (path == null || path.contains("..")) return null;
        String rel = path.startsWith("/img/") || path.startsWith("/page/") || path.startsWith("/files/") ? path.substring(1) : null;
        if (rel == null) return null;
        File f = new File(DATA_DIR, rel);
        return f.isFile() ? f : null;
    }

    // ---- test hooks ----

    static Object testHook(String hook, Req req) {
        if (hook.equals("reset")) {
            reset();
            return ok("");
        } else if (hook.equals("sms")) {
            String mobile = req.get("mobile");
            JsonObject o = new JsonObject();
            o.addProperty("mobile", mobile);
            o.addProperty("code", lastSms.containsKey(mobile) ? lastSms.get(mobile) : "");
            return o;
        } else if (hook.equals("set")) {
            String key = req.get("key");
            if (key.equals("version")) {
                data.getAsJsonObject("version").addProperty("version", req.get("value"));
            } else if (key.equals("review_seconds")) {
                data.addProperty("review_seconds", Integer.parseInt(req.get("value")));
            } else if (key.equals("blank")) {
                data.addProperty("blank", req.get("value"));
            } else {
                return err("unknown key " + key);
            }
            return ok("");
        }
        return null;
    }

    // ---- pages ----

    static Object page(String name, Req req) {
        String id = req.get("id");
        if (name.equals("try_rule")) {
            JsonObject t = byId(arr("trials"), id);
            return t == null ? null : html(s(t, "item_name") + " 试用规则", s(t, "rule"));
        } else if (name.equals("question_rule")) {
            JsonObject q = byId(arr("questions"), id);
            return q == null ? null : html(s(q, "item_name"), s(q, "rule"));
        } else if (name.equals("product")) {
            for (Map.Entry<String, JsonElement> cat : data.getAsJsonObject("products").entrySet()) {
                JsonObject p = byId(cat.getValue().getAsJsonArray(), id);
                if (p != null) {
                    return html(s(p, "item_name"), "券后价 ¥" + s(p, "price") + "，原价 ¥" + s(p, "taobao_price")
                            + "（" + ("1".equals(s(p, "source")) ? "淘宝" : "天猫") + "）");
                }
            }
        }
        return null;
    }

    static String html(String title, String text) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head>\n<body><h3>"
                + esc(title) + "</h3><p>" + esc(text) + "</p></body></html>\n";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- API ----

    /** Routes that need a logged-in caller (token from USER-TOKEN or the token parameter). */
    static final Set<String> LOGIN_ROUTES = new HashSet<String>(Arrays.asList("try/productapply", "tasker/qanswerput",
            "passport/resetpw", "passport/bingmsg", "passport/validbingmsg", "passport/upbingmsg", "passport/upvalidbingmsg",
            "profile/domobilebiding", "profile/tb_account", "profile/baseinfo", "profile/dosigned", "wallet/my", "wallet/pickup",
            "try/my", "try/submitaliorder", "try/allstatus", "reporter/my", "try/submitreporter"));

    static Object api(String route, Req req) throws IOException {
        review();
        req.user = user(req);
        if (req.user == null && LOGIN_ROUTES.contains(route)) return noToken();
        switch (route) {
            case "home/main": return homeMain();
            case "try/index": return tryIndex();
            case "tasker/question": return taskerQuestion();
            case "version/android": return version();
            case "suggest/help": return help();
            case "suggest/about": return new String(Files.readAllBytes(new File(DATA_DIR, "page/about.html").toPath()), StandardCharsets.UTF_8);
            case "home/product": return homeProduct(req);
            case "try/list": return tryList(req);
            case "tasker/question_list": return questionList(req);
            case "try/item": return tryItem(req);
            case "try/itemreporter": return tryItemReporter(req);
            case "try/proposer": return tryProposer(req);
            case "try/productapply": return tryApply(req);
            case "tasker/question_detail": return questionDetail(req);
            case "tasker/question_completed": return questionCompleted(req);
            case "tasker/qanswerput": return answerQuestion(req);
            case "passport/login": return login(req);
            case "passport/outerlogin": return outerLogin(req);
            case "passport/sendmsm": return sendMsm(req);
            case "passport/register": return register(req);
            case "passport/regetpass": return regetPass(req);
            case "passport/dosms": return doSms(req);
            case "passport/doregetpass": return doRegetPass(req);
            case "passport/resetpw": return resetPw(req);
            case "passport/bingmsg": return oldMobileCode(req);
            case "passport/validbingmsg": return oldMobileCheck(req);
            case "passport/upbingmsg": return newMobileCode(req);
            case "passport/upvalidbingmsg": return newMobileCheck(req);
            case "profile/domobilebiding": return bindMobile(req);
            case "profile/tb_account": return bindTaobao(req);
            case "profile/baseinfo": return req.method.equals("POST") ? editProfile(req) : profile(req);
            case "profile/dosigned": return doSigned(req);
            case "wallet/my": return wallet(req);
            case "wallet/pickup": return pickup(req);
            case "try/my": return tryMy(req);
            case "try/submitaliorder": return submitOrder(req);
            case "try/updatealiorder": return updateOrder(req);
            case "try/allstatus": return allStatus(req);
            case "reporter/my": return myReports(req);
            case "try/submitreporter": return submitReport(req);
            case "try/reporter": return reportDetail(req);
            case "message/private": return messages(req, true);
            case "message/notice": return messages(req, false);
            case "suggest/post": return feedback(req);
            default: return err("接口不存在");
        }
    }

    // -- public content

    static JsonObject homeMain() {
        JsonObject o = new JsonObject();
        o.add("banner", data.getAsJsonObject("banners").getAsJsonArray("home"));
        o.add("try", recommended(arr("trials"), true));
        o.add("question", recommended(arr("questions"), false));
        JsonObject ms = data.getAsJsonObject("ms");
        JsonObject m = pick(ms, "id", "item_name", "imgurl", "price");
        m.addProperty("mimite", secondsLeft(ms));
        o.add("ms", m);
        return o;
    }

    static JsonObject tryIndex() {
        JsonObject o = new JsonObject();
        o.add("banner", data.getAsJsonObject("banners").getAsJsonArray("try"));
        o.add("try", recommended(arr("trials"), true));
        return o;
    }

    static JsonObject taskerQuestion() {
        JsonObject o = new JsonObject();
        o.add("banner", data.getAsJsonObject("banners").getAsJsonArray("question"));
        o.add("recommend", recommended(arr("questions"), false));
        return o;
    }

    static JsonArray recommended(JsonArray all, boolean trials) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            JsonObject x = e.getAsJsonObject();
            if (x.has("recommend") && x.get("recommend").getAsBoolean()) {
                out.add(trials ? tryRow(x) : questionRow(x));
            }
        }
        return out;
    }

    static JsonObject tryRow(JsonObject t) {
        JsonObject o = pick(t, "id", "item_name", "price", "return_price", "imgurl", "quantity", "stock");
        o.addProperty("endtime", date(t.get("_end").getAsLong()));
        o.addProperty("lefttime", secondsLeft(t));
        return o;
    }

    static JsonObject questionRow(JsonObject q) {
        return pick(q, "id", "item_name", "imgurl", "quantity", "stock", "return_price");
    }

    static JsonObject version() {
        JsonObject o = pick(data.getAsJsonObject("version"), "version", "change_log", "down_url");
        o.addProperty("status", "ok");
        return o;
    }

    static JsonObject help() {
        JsonObject o = new JsonObject();
        o.addProperty("status", "ok");
        o.add("data", arr("help"));
        return o;
    }

    static JsonObject homeProduct(Req req) {
        JsonArray list = data.getAsJsonObject("products").getAsJsonArray(req.get("type").toLowerCase(Locale.ROOT));
        if (list == null) return err("商品分类不存在");
        JsonArray rows = new JsonArray();
        for (JsonElement e : list) {
            rows.add(pick(e.getAsJsonObject(), "item_name", "imgurl", "taobao_price", "price", "source", "detail_url"));
        }
        return paged(rows, req.getInt("page"), pageSize(), "list");
    }

    static JsonObject tryList(Req req) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : arr("trials")) {
            rows.add(tryRow(e.getAsJsonObject()));
        }
        return paged(rows, req.getInt("page"), pageSize(), "list");
    }

    static JsonObject questionList(Req req) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : arr("questions")) {
            rows.add(questionRow(e.getAsJsonObject()));
        }
        return paged(rows, req.getInt("page"), pageSize(), "list");
    }

    // -- trials

    static JsonObject tryItem(Req req) {
        JsonObject t = byId(arr("trials"), req.get("id"));
        if (t == null) return err("试用活动不存在");
        JsonObject user = req.user;
        JsonObject o = pick(t, "id", "item_name", "imgurl", "try_type", "quantity", "stock", "price", "return_price", "rule_url");
        o.addProperty("status", "ok");
        o.addProperty("lefttime", secondsLeft(t));
        o.addProperty("promise_money", t.get("promise_money").getAsDouble());
        int applicants = 0;
        int ordered = 0;
        for (JsonObject a : where(arr("applications"), "try_id", s(t, "id"))) {
            applicants++;
            if (!s(a, "order").isEmpty()) {
                ordered++;
            }
        }
        o.addProperty("applicant_count", String.valueOf(applicants));
        o.addProperty("orderd_count", String.valueOf(ordered));
        JsonObject btn = new JsonObject();
        if (user != null && application(s(user, "uid"), s(t, "id")) != null) {
            btn.addProperty("status", 1);
            btn.addProperty("msg", "已申请");
        } else if (secondsLeft(t) <= 0) {
            btn.addProperty("status", 2);
            btn.addProperty("msg", "已结束");
        } else if (num(t, "stock") <= 0) {
            btn.addProperty("status", 3);
            btn.addProperty("msg", "已抢完");
        } else {
            btn.addProperty("status", 0);
            btn.addProperty("msg", "申请试用");
        }
        o.add("btn_try", btn);
        return o;
    }

    static JsonObject tryItemReporter(Req req) {
        JsonArray rows = new JsonArray();
        for (JsonObject r : reverse(where(arr("reports"), "try_id", req.get("id")))) {
            if (s(r, "status").equals("未通过")) continue;
            JsonObject author = byKey(arr("users"), "uid", s(r, "uid"));
            JsonObject o = pick(r, "id", "title", "content", "date");
            o.addProperty("imgurl", reportImage(r));
            o.addProperty("username", author == null ? "" : s(author, "nick"));
            o.addProperty("avatar", author == null ? "" : s(author, "avatar"));
            rows.add(o);
        }
        return paged(rows, 1, 20, "reporter");
    }

    static JsonObject tryProposer(Req req) {
        JsonArray rows = new JsonArray();
        for (JsonObject a : reverse(where(arr("applications"), "try_id", req.get("id")))) {
            rows.add(person(s(a, "uid")));
        }
        return paged(rows, 1, 20, "proposer");
    }

    static JsonObject tryApply(Req req) {
        JsonObject user = req.user;
        JsonObject t = byId(arr("trials"), req.get("try_id"));
        if (t == null) return err("试用活动不存在");
        if (s(user, "tb_account").isEmpty()) return err("请先绑定淘宝账号", "require_bind");
        if (application(s(user, "uid"), s(t, "id")) != null) return err("您已申请过该试用");
        if (secondsLeft(t) <= 0) return err("试用活动已结束");
        if (num(t, "stock") <= 0) return err("试用名额已抢完");
        JsonObject a = new JsonObject();
        a.addProperty("id", nextId(arr("applications")));
        a.addProperty("uid", s(user, "uid"));
        a.addProperty("try_id", s(t, "id"));
        a.addProperty("memo", req.get("memo"));
        a.addProperty("status", "1");
        a.addProperty("order", "");
        a.addProperty("order_state", "");
        a.addProperty("date", date(System.currentTimeMillis()));
        a.addProperty("_applied", System.currentTimeMillis());
        arr("applications").add(a);
        return ok("申请成功，请等待审核");
    }

    /** The stand-in reviewer: applications and order numbers older than review_seconds are decided. */
    static void review() {
        long due = System.currentTimeMillis() - data.get("review_seconds").getAsLong() * 1000L;
        for (JsonElement e : arr("applications")) {
            JsonObject a = e.getAsJsonObject();
            if (s(a, "status").equals("1") && a.get("_applied").getAsLong() <= due) {
                JsonObject t = byId(arr("trials"), s(a, "try_id"));
                if (t != null && num(t, "stock") > 0) {
                    t.addProperty("stock", String.valueOf(num(t, "stock") - 1));
                    a.addProperty("status", "2");
                } else {
                    a.addProperty("status", "3");
                }
            }
            if (s(a, "order_state").equals("sent") && a.get("_ordered").getAsLong() <= due) {
                a.addProperty("order_state", "ok");
            }
        }
    }

    static JsonObject allStatus(Req req) {
        JsonObject user = req.user;
        List<JsonObject> mine = where(arr("applications"), "uid", s(user, "uid"));
        JsonArray rows = new JsonArray();
        for (JsonElement e : arr("try_status")) {
            JsonObject o = pick(e.getAsJsonObject(), "status", "name");
            int count = 0;
            for (JsonObject a : mine) {
                if (s(o, "status").equals("0") || s(o, "status").equals(s(a, "status"))) {
                    count++;
                }
            }
            o.addProperty("count", String.valueOf(count));
            rows.add(o);
        }
        JsonObject o = ok("");
        o.add("data", rows);
        return o;
    }

    static JsonObject tryMy(Req req) {
        JsonObject user = req.user;
        JsonArray rows = new JsonArray();
        for (JsonObject a : reverse(where(arr("applications"), "uid", s(user, "uid")))) {
            JsonObject t = byId(arr("trials"), s(a, "try_id"));
            JsonObject report = byKey(arr("reports"), "applicant_id", s(a, "id"));
            JsonObject o = new JsonObject();
            o.addProperty("id", s(a, "id"));
            o.addProperty("applicant_id", s(a, "id"));
            o.addProperty("try_id", s(a, "try_id"));
            o.addProperty("item_name", t == null ? "" : s(t, "item_name"));
            o.addProperty("imgurl", t == null ? "" : s(t, "imgurl"));
            o.addProperty("price", t == null ? "" : s(t, "price"));
            o.addProperty("return_price", t == null ? "" : s(t, "return_price"));
            o.addProperty("status", s(a, "status"));
            o.addProperty("order_number", s(a, "order"));
            o.addProperty("date", s(a, "date"));
            String status = s(a, "status");
            String state = s(a, "order_state");
            String code;
            String msg;
            String link;
            if (status.equals("1")) {
                code = "1"; msg = "审核中"; link = "不可操作";
            } else if (!status.equals("2")) {
                code = "3"; msg = "未通过审核"; link = "不可操作";
            } else if (s(a, "order").isEmpty()) {
                code = "2"; msg = "审核通过，请下单"; link = "填写订单号";
            } else if (state.equals("wrong")) {
                code = "2"; msg = "订单号有误"; link = "修改订单号";
            } else if (state.equals("sent")) {
                code = "2"; msg = "订单号待商家确认"; link = "修改订单号";
            } else if (report == null) {
                code = "2"; msg = "订单已确认"; link = "提交报告";
            } else if (s(report, "status").equals("未通过")) {
                code = "2"; msg = "报告未通过"; link = "重新提交报告";
            } else {
                code = "2"; msg = "报告" + s(report, "status"); link = "已完成";
            }
            JsonObject b = new JsonObject();
            b.addProperty("code", code);
            b.addProperty("msg", msg);
            b.addProperty("link", link);
            o.add("b_code", b);
            rows.add(o);
        }
        JsonObject o = ok("");
        o.add("data", rows);
        return o;
    }

    static JsonObject submitOrder(Req req) {
        JsonObject user = req.user;
        JsonObject a = byId(arr("applications"), req.get("applicantId"));
        if (a == null || !s(a, "uid").equals(s(user, "uid"))) return err("试用申请不存在");
        return setOrder(a, req.get("strOrderNumber"), "true".equalsIgnoreCase(req.get("update")));
    }

    static JsonObject updateOrder(Req req) {
        JsonObject a = byId(arr("applications"), req.get("applicantId"));
        JsonObject r = a == null ? err("试用申请不存在") : setOrder(a, req.get("strOrderNumber"), true);
        JsonObject o = new JsonObject();
        o.addProperty("result", s(r, "status").equals("ok") ? "1" : "0");
        o.addProperty("msg", s(r, "msg"));
        return o;
    }

    static JsonObject setOrder(JsonObject a, String number, boolean update) {
        if (!s(a, "status").equals("2")) return err("试用申请尚未通过审核");
        if (!number.matches("[0-9]{6,20}")) return err("订单号有误");
        if (byKey(arr("reports"), "applicant_id", s(a, "id")) != null) return err("试用报告已提交，不能再修改订单号");
        boolean had = !s(a, "order").isEmpty();
        if (update && !had) return err("尚未提交订单号");
        if (!update && had) return err("订单号已提交，如需修改请点击修改订单号");
        a.addProperty("order", number);
        a.addProperty("order_state", "sent");
        a.addProperty("_ordered", System.currentTimeMillis());
        return ok(update ? "订单号修改成功" : "订单号提交成功");
    }

    static JsonObject submitReport(Req req) {
        JsonObject user = req.user;
        JsonObject a = byId(arr("applications"), req.get("applicant_id"));
        if (a == null || !s(a, "uid").equals(s(user, "uid"))
                || (!req.get("try_id").isEmpty() && !req.get("try_id").equals(s(a, "try_id")))) {
            return err("试用申请不存在");
        }
        if (!s(a, "status").equals("2") || s(a, "order").isEmpty()) return err("请先提交订单号");
        if (!s(a, "order_state").equals("ok")) return err("订单号尚未确认，暂不能提交报告");
        if (req.get("content").isEmpty()) return err("请填写报告内容");
        JsonObject r = byKey(arr("reports"), "applicant_id", s(a, "id"));
        if (r != null && !s(r, "status").equals("未通过")) return err("试用报告已提交");
        if (r == null) {
            r = new JsonObject();
            r.addProperty("id", nextId(arr("reports")));
            arr("reports").add(r);
        }
        JsonObject t = byId(arr("trials"), s(a, "try_id"));
        r.addProperty("applicant_id", s(a, "id"));
        r.addProperty("try_id", s(a, "try_id"));
        r.addProperty("uid", s(user, "uid"));
        r.addProperty("status", "待审核");
        r.addProperty("title", (t == null ? "" : s(t, "item_name")) + "试用报告");
        r.addProperty("content", req.get("content"));
        JsonArray img = new JsonArray();
        for (String url : req.get("img").split(",")) {
            if (!url.trim().isEmpty()) {
                img.add(url.trim());
            }
        }
        r.add("img", img);
        r.addProperty("suggest", req.get("suggest"));
        r.addProperty("sharelink", req.get("sharelink"));
        r.addProperty("reportername", req.get("reportername"));
        r.addProperty("best", "0");
        r.addProperty("date", date(System.currentTimeMillis()));
        return ok("报告提交成功，请等待审核");
    }

    static JsonObject myReports(Req req) {
        JsonObject user = req.user;
        JsonArray rows = new JsonArray();
        for (JsonObject r : reverse(where(arr("reports"), "uid", s(user, "uid")))) {
            rows.add(reportRow(r));
        }
        JsonObject o = ok("");
        o.add("data", paged(rows, req.getInt("page"), 10, "list"));
        return o;
    }

    static JsonObject reportRow(JsonObject r) {
        JsonObject o = pick(r, "id", "applicant_id", "try_id", "status", "title", "best", "date");
        o.addProperty("buyer_uid", s(r, "uid"));
        o.addProperty("imgurl", reportImage(r));
        return o;
    }

    static JsonObject reportDetail(Req req) {
        JsonObject r = byId(arr("reports"), req.get("id"));
        if (r == null) return err("试用报告不存在");
        JsonObject rep = reportRow(r);
        for (String k : new String[]{"content", "suggest", "sharelink", "reportername"}) {
            rep.addProperty(k, s(r, k));
        }
        rep.addProperty("createtime", s(r, "date"));
        JsonArray img = new JsonArray();
        for (JsonElement e : r.getAsJsonArray("img")) {
            JsonObject i = new JsonObject();
            i.addProperty("url", e.getAsString());
            img.add(i);
        }
        rep.add("img", img);
        JsonObject o = ok("");
        o.add("reporter", rep);
        JsonObject t = byId(arr("trials"), s(r, "try_id"));
        o.add("try", t == null ? new JsonObject() : pick(t, "id", "imgurl", "item_name", "price", "return_price"));
        JsonObject p = person(s(r, "uid"));
        JsonObject author = byKey(arr("users"), "uid", s(r, "uid"));
        p.addProperty("sex", author == null ? "" : s(author, "sex"));
        o.add("proposer", p);
        return o;
    }

    static String reportImage(JsonObject r) {
        JsonArray img = r.getAsJsonArray("img");
        if (img != null && img.size() > 0) return img.get(0).getAsString();
        JsonObject t = byId(arr("trials"), s(r, "try_id"));
        return t == null ? "" : s(t, "imgurl");
    }

    // -- questions

    static JsonObject questionDetail(Req req) {
        JsonObject q = byId(arr("questions"), req.get("id"));
        if (q == null) return err("答题任务不存在");
        JsonObject user = req.user;
        JsonObject o = pick(q, "id", "item_name", "imgurl", "return_price", "quantity", "stock", "rule_url");
        o.addProperty("status", "ok");
        o.addProperty("ifanswer", user != null && answered(s(user, "uid"), s(q, "id")) ? 1 : 0);
        return o;
    }

    static JsonObject questionCompleted(Req req) {
        JsonArray rows = new JsonArray();
        for (JsonObject a : reverse(where(arr("answers"), "question_id", req.get("id")))) {
            rows.add(person(s(a, "uid")));
        }
        return paged(rows, 1, 20, "proposer");
    }

    static JsonObject answerQuestion(Req req) {
        JsonObject user = req.user;
        JsonObject q = byId(arr("questions"), req.get("task_id"));
        if (q == null) return err("答题任务不存在");
        String answer = req.get("answer");
        if (answer.isEmpty()) return err("请输入答案", "no_answer");
        String uid = s(user, "uid");
        if (answered(uid, s(q, "id"))) return err("您已经回答过这个问题了");
        if (num(q, "stock") <= 0) return err("奖励已发完");
        boolean right = false;
        for (JsonElement e : q.getAsJsonArray("answers")) {
            right |= e.getAsString().trim().equalsIgnoreCase(answer);
        }
        if (!right) return err("回答错误", "wrong_answer");
        q.addProperty("stock", String.valueOf(num(q, "stock") - 1));
        JsonObject a = new JsonObject();
        a.addProperty("uid", uid);
        a.addProperty("question_id", s(q, "id"));
        a.addProperty("date", date(System.currentTimeMillis()));
        arr("answers").add(a);
        BigDecimal reward = money(s(q, "return_price"));
        credit(user, reward, "答题奖励", "答题奖励：" + s(q, "item_name"));
        return ok("回答正确，奖励" + reward.toPlainString() + "元已存入钱包");
    }

    static boolean answered(String uid, String questionId) {
        for (JsonObject a : where(arr("answers"), "uid", uid)) {
            if (s(a, "question_id").equals(questionId)) return true;
        }
        return false;
    }

    // -- passport

    static JsonObject login(Req req) {
        JsonObject u = byKey(arr("users"), "username", req.get("username"));
        String pwd = decode(req.get("password"));
        if (u == null || pwd == null || s(u, "password").isEmpty() || !s(u, "password").equals(pwd)) return err("用户名或密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, s(u, "uid"));
        JsonObject o = ok("登录成功");
        o.addProperty("token", token);
        return o;
    }

    static JsonObject outerLogin(Req req) {
        String way = req.get("register_way");
        String openid = req.get("openid");
        if (way.isEmpty() || openid.isEmpty() || req.get("token").isEmpty()) return err("登录参数错误");
        JsonObject u = null;
        for (JsonObject x : where(arr("users"), "register_way", way)) {
            if (s(x, "openid").equals(openid)) {
                u = x;
            }
        }
        if (u == null) {
            String name = req.get("username");
            if (name.isEmpty() || byKey(arr("users"), "username", name) != null) {
                name = way + "_" + openid;
            }
            u = newUser(name, "", "");
            u.addProperty("nick", req.get("username").isEmpty() ? name : req.get("username"));
            u.addProperty("avatar", req.get("avator"));
            u.addProperty("sex", req.get("gender"));
            u.addProperty("register_way", way);
            u.addProperty("openid", openid);
        }
        sessions.put(req.get("token"), s(u, "uid"));
        return ok("登录成功");
    }

    static JsonObject newUser(String username, String password, String mobile) {
        JsonObject u = new JsonObject();
        u.addProperty("uid", nextKey(arr("users"), "uid"));
        u.addProperty("username", username);
        u.addProperty("password", password);
        u.addProperty("mobile", mobile);
        u.addProperty("nick", username);
        u.addProperty("avatar", HOST + "/img/avatar2.png");
        for (String k : new String[]{"birthday", "qq", "sex", "tb_account", "signed_date", "register_way", "openid"}) {
            u.addProperty(k, "");
        }
        u.addProperty("money", "0.00");
        u.addProperty("score", "0");
        arr("users").add(u);
        return u;
    }

    static JsonObject sendMsm(Req req) {
        String mobile = req.get("mobile");
        if (!isMobile(mobile)) return err("手机号码格式不正确");
        if (byKey(arr("users"), "mobile", mobile) != null) return err("该手机号已被使用");
        sms("bind", mobile);
        return ok("验证码已发送");
    }

    static JsonObject register(Req req) {
        String username = req.get("username");
        String password = req.get("password");
        String mobile = req.get("mobile");
        if (username.isEmpty()) return err("请输入用户名");
        if (byKey(arr("users"), "username", username) != null) return err("用户名已存在");
        if (!isPassword(password)) return err("密码须为6-20位且不含空格");
        if (!isMobile(mobile)) return err("手机号码格式不正确");
        if (byKey(arr("users"), "mobile", mobile) != null) return err("该手机号已被使用");
        if (!checkSms("bind", mobile, code(req))) return err("验证码错误");
        newUser(username, password, mobile);
        return ok("注册成功，请登录");
    }

    static JsonObject regetPass(Req req) {
        String mobile = req.get("mobile");
        if (!isMobile(mobile)) return err("手机号码格式不正确");
        if (byKey(arr("users"), "mobile", mobile) == null) return err("该手机号尚未注册");
        sms("forgot", mobile);
        return ok("验证码已发送");
    }

    static JsonObject doSms(Req req) {
        String mobile = req.get("mobile");
        if (byKey(arr("users"), "mobile", mobile) == null || !checkSms("forgot", mobile, code(req))) return err("验证码错误");
        String sid = req.cookie != null && !req.cookie.isEmpty() ? req.cookie : UUID.randomUUID().toString().replace("-", "");
        cookieSessions.put(sid, mobile);
        req.setCookie = sid;
        return ok("验证成功");
    }

    static JsonObject doRegetPass(Req req) {
        String mobile = req.cookie == null ? null : cookieSessions.get(req.cookie);
        JsonObject u = mobile == null ? null : byKey(arr("users"), "mobile", mobile);
        if (u == null) return err("请先验证手机号");
        String pwd = req.get("pwd");
        if (!isPassword(pwd)) return err("密码须为6-20位且不含空格");
        u.addProperty("password", pwd);
        cookieSessions.remove(req.cookie);
        return ok("密码重置成功，请使用新密码登录");
    }

    static JsonObject resetPw(Req req) {
        JsonObject user = req.user;
        String oldPw = decode(req.get("oldpw"));
        String newPw = decode(req.get("newpw"));
        if (oldPw == null || !oldPw.equals(s(user, "password"))) return err("原密码错误");
        if (newPw == null || !isPassword(newPw)) return err("新密码须为6-20位且不含空格");
        user.addProperty("password", newPw);
        return ok("密码修改成功");
    }

    static JsonObject oldMobileCode(Req req) {
        JsonObject user = req.user;
        String mobile = s(user, "mobile");
        if (mobile.isEmpty()) return err("尚未绑定手机号");
        sms("unbind", mobile);
        return ok("验证码已发送");
    }

    static JsonObject oldMobileCheck(Req req) {
        JsonObject user = req.user;
        if (s(user, "mobile").isEmpty() || !checkSms("unbind", s(user, "mobile"), code(req))) return err("验证码错误");
        oldMobileVerified.add(s(user, "uid"));
        return ok("验证成功");
    }

    static JsonObject newMobileCode(Req req) {
        JsonObject user = req.user;
        if (!oldMobileVerified.contains(s(user, "uid"))) return err("请先验证原手机号");
        String mobile = req.get("mobile");
        if (!isMobile(mobile)) return err("手机号码格式不正确");
        if (byKey(arr("users"), "mobile", mobile) != null) return err("该手机号已被使用");
        sms("newbind", mobile);
        return ok("验证码已发送");
    }

    static JsonObject newMobileCheck(Req req) {
        JsonObject user = req.user;
        if (!oldMobileVerified.contains(s(user, "uid"))) return err("请先验证原手机号");
        String mobile = req.get("mobile");
        if (byKey(arr("users"), "mobile", mobile) != null) return err("该手机号已被使用");
        if (!checkSms("newbind", mobile, code(req))) return err("验证码错误");
        user.addProperty("mobile", mobile);
        oldMobileVerified.remove(s(user, "uid"));
        return ok("手机号更换成功");
    }

    static JsonObject bindMobile(Req req) {
        JsonObject user = req.user;
        String mobile = req.get("mobile");
        if (!isMobile(mobile)) return err("手机号码格式不正确");
        if (byKey(arr("users"), "mobile", mobile) != null) return err("该手机号已被使用");
        if (!checkSms("bind", mobile, code(req))) return err("验证码错误");
        user.addProperty("mobile", mobile);
        return ok("手机号绑定成功");
    }

    static JsonObject bindTaobao(Req req) {
        JsonObject user = req.user;
        String account = req.get("tb_account");
        if (account.isEmpty()) return err("请输入淘宝账号");
        user.addProperty("tb_account", account);
        return ok("淘宝账号绑定成功");
    }

    // -- profile

    static JsonObject profile(Req req) {
        JsonObject user = req.user;
        JsonObject info = pick(user, "uid", "nick", "avatar", "birthday", "mobile", "qq", "sex", "tb_account", "money", "score");
        info.addProperty("signed", today().equals(s(user, "signed_date")) ? "1" : "0");
        info.addProperty("unread", String.valueOf(unread(user, true) + unread(user, false)));
        JsonObject o = ok("");
        o.add("data", info);
        return o;
    }

    static JsonObject editProfile(Req req) {
        JsonObject user = req.user;
        for (String k : new String[]{"qq", "avatar", "birthday", "sex"}) {
            if (req.p.containsKey(k)) {
                user.addProperty(k, req.get(k));
            }
        }
        return ok("资料修改成功");
    }

    static JsonObject doSigned(Req req) {
        JsonObject user = req.user;
        if (today().equals(s(user, "signed_date"))) return err("今天已经签到过了");
        int add = data.get("sign_score").getAsInt();
        user.addProperty("signed_date", today());
        user.addProperty("score", String.valueOf(num(user, "score") + add));
        return ok("签到成功，积分+" + add);
    }

    // -- wallet

    static JsonObject wallet(Req req) {
        JsonObject user = req.user;
        JsonArray rows = new JsonArray();
        for (JsonObject l : reverse(where(arr("wallet_log"), "uid", s(user, "uid")))) {
            rows.add(pick(l, "id", "money", "operation", "order_id", "memo", "date"));
        }
        JsonObject d = new JsonObject();
        d.addProperty("wallet", s(user, "money"));
        d.add("log", paged(rows, req.getInt("page"), 20, "list"));
        JsonObject o = ok("");
        o.add("data", d);
        return o;
    }

    static JsonObject pickup(Req req) {
        if (!req.method.equals("POST")) return err("请求方式错误");
        JsonObject user = req.user;
        BigDecimal amount;
        try {
            amount = new BigDecimal(req.get("money"));
        } catch (NumberFormatException e) {
            return err("请输入正确的提现金额");
        }
        if (req.get("alipay").isEmpty()) return err("请输入支付宝账号");
        if (amount.signum() <= 0 || amount.scale() > 2) return err("请输入正确的提现金额");
        if (amount.compareTo(money(s(user, "money"))) > 0) return err("余额不足");
        credit(user, amount.negate(), "提现", "提现到支付宝 " + req.get("alipay"));
        return ok("提现申请已提交，将在1-3个工作日内到账");
    }

    static void credit(JsonObject user, BigDecimal amount, String operation, String memo) {
        BigDecimal balance = money(s(user, "money")).add(amount).setScale(2, RoundingMode.HALF_UP);
        user.addProperty("money", balance.toPlainString());
        JsonObject l = new JsonObject();
        l.addProperty("id", nextId(arr("wallet_log")));
        l.addProperty("uid", s(user, "uid"));
        l.addProperty("money", (amount.signum() >= 0 ? "+" : "") + amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        l.addProperty("operation", operation);
        l.addProperty("order_id", "");
        l.addProperty("memo", memo);
        l.addProperty("date", date(System.currentTimeMillis()));
        arr("wallet_log").add(l);
    }

    static BigDecimal money(String s) {
        try {
            return new BigDecimal(s);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    // -- messages, feedback

    static JsonObject messages(Req req, boolean privateOnes) {
        JsonObject user = req.user;
        JsonObject o = new JsonObject();
        if (user == null) {
            o.addProperty("status", "error");
            o.addProperty("errcode", "no-token");
            o.addProperty("msg", "请先登录");
            o.addProperty("unread", 0);
            return paged(new JsonArray(), 1, 10, "list", o);
        }
        int unread = unread(user, privateOnes);
        JsonArray rows = new JsonArray();
        List<JsonObject> all = reverse(privateOnes ? where(arr("messages"), "uid", s(user, "uid")) : notices(user));
        for (JsonObject m : all) {
            rows.add(privateOnes ? pick(m, "content", "date", "send_nick") : pick(m, "title", "content", "date"));
        }
        o.addProperty("status", "ok");
        o.addProperty("unread", unread);
        paged(rows, req.getInt("page"), 10, "list", o);
        // the rows just listed count as read
        int page = o.getAsJsonObject("pageinfo").get("page").getAsInt();
        for (int i = (page - 1) * 10; i < Math.min(all.size(), page * 10); i++) {
            markRead(user, all.get(i), privateOnes);
        }
        return o;
    }

    static List<JsonObject> notices(JsonObject user) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : arr("notices")) {
            JsonObject n = e.getAsJsonObject();
            if (!n.has("uid") || s(n, "uid").equals(s(user, "uid"))) {
                out.add(n);
            }
        }
        return out;
    }

    static int unread(JsonObject user, boolean privateOnes) {
        int count = 0;
        for (JsonObject m : privateOnes ? where(arr("messages"), "uid", s(user, "uid")) : notices(user)) {
            if (!isRead(user, m, privateOnes)) {
                count++;
            }
        }
        return count;
    }

    static boolean isRead(JsonObject user, JsonObject m, boolean privateOne) {
        if (privateOne) return m.has("read") && m.get("read").getAsBoolean();
        JsonArray read = data.getAsJsonObject("notice_reads").getAsJsonArray(s(user, "uid"));
        return read != null && read.contains(m.get("id"));
    }

    static void markRead(JsonObject user, JsonObject m, boolean privateOne) {
        if (privateOne) {
            m.addProperty("read", true);
        } else if (!isRead(user, m, false)) {
            JsonObject reads = data.getAsJsonObject("notice_reads");
            if (!reads.has(s(user, "uid"))) {
                reads.add(s(user, "uid"), new JsonArray());
            }
            reads.getAsJsonArray(s(user, "uid")).add(m.get("id"));
        }
    }

    static JsonObject feedback(Req req) {
        JsonObject user = req.user;
        if (req.get("content").isEmpty()) return err("反馈内容不能为空");
        JsonObject f = new JsonObject();
        f.addProperty("uid", user == null ? "" : s(user, "uid"));
        f.addProperty("content", req.get("content"));
        f.addProperty("device", req.get("device"));
        f.addProperty("email", req.get("email"));
        f.addProperty("date", date(System.currentTimeMillis()));
        arr("feedback").add(f);
        return ok("反馈已提交");
    }

    // ---- helpers ----

    static JsonObject user(Req req) {
        String uid = req.token == null || req.token.isEmpty() ? null : sessions.get(req.token);
        return uid == null ? null : byKey(arr("users"), "uid", uid);
    }

    static JsonObject person(String uid) {
        JsonObject u = byKey(arr("users"), "uid", uid);
        JsonObject o = new JsonObject();
        o.addProperty("avatar", u == null ? "" : s(u, "avatar"));
        o.addProperty("username", u == null ? "" : s(u, "nick"));
        return o;
    }

    static JsonObject application(String uid, String tryId) {
        for (JsonObject a : where(arr("applications"), "uid", uid)) {
            if (s(a, "try_id").equals(tryId)) return a;
        }
        return null;
    }

    static void sms(String purpose, String mobile) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(purpose + "|" + mobile, code);
        lastSms.put(mobile, code);
        System.out.println("[sms] " + mobile + " " + code);
    }

    static boolean checkSms(String purpose, String mobile, String code) {
        String key = purpose + "|" + mobile;
        if (code.isEmpty() || !code.equals(smsCodes.get(key))) return false;
        smsCodes.remove(key);
        return true;
    }

    static String code(Req req) {
        return req.p.containsKey("mobileValidCode") ? req.get("mobileValidCode") : req.get("mobilevalidcode");
    }

    static boolean isMobile(String s) {
        return s.matches("1[0-9]{10}");
    }

    static boolean isPassword(String s) {
        return s.length() >= 6 && s.length() <= 20 && !s.contains(" ");
    }

    static String decode(String base64) {
        try {
            // a '+' sent unencoded arrives as a space; Base64 has no spaces of its own
            return new String(Base64.getMimeDecoder().decode(base64.replace(' ', '+')), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    static JsonObject paged(JsonArray all, int page, int size, String key) {
        return paged(all, page, size, key, new JsonObject());
    }

    /** One page of rows under key, with pageinfo; page ≤ 0 is 1, past the end is the last page (no rows). */
    static JsonObject paged(JsonArray all, int page, int size, String key, JsonObject out) {
        int total = all.size();
        int last = Math.max(1, (total + size - 1) / size);
        JsonArray list = new JsonArray();
        if (page < 1) {
            page = 1;
        }
        if (page > last) {
            page = last;
        } else {
            for (int i = (page - 1) * size; i < Math.min(total, page * size); i++) {
                list.add(all.get(i));
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("page", page);
        info.addProperty("pagesize", size);
        info.addProperty("total", total);
        out.add("pageinfo", info);
        out.add(key, list);
        return out;
    }

    static int pageSize() {
        return data.get("pagesize").getAsInt();
    }

    static JsonArray arr(String key) {
        return data.getAsJsonArray(key);
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        try {
            return Integer.parseInt(s(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.addProperty(k, s(from, k));
        }
        return o;
    }

    static JsonObject byId(JsonArray a, String id) {
        return byKey(a, "id", id);
    }

    static JsonObject byKey(JsonArray a, String key, String value) {
        for (JsonElement e : a) {
            if (s(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    static List<JsonObject> where(JsonArray a, String key, String value) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : a) {
            if (s(e.getAsJsonObject(), key).equals(value)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static List<JsonObject> reverse(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (int i = list.size() - 1; i >= 0; i--) {
            out.add(list.get(i));
        }
        return out;
    }

    static String nextId(JsonArray a) {
        return nextKey(a, "id");
    }

    static String nextKey(JsonArray a, String key) {
        int max = 0;
        for (JsonElement e : a) {
            max = Math.max(max, num(e.getAsJsonObject(), key));
        }
        return String.valueOf(max + 1);
    }

    static int secondsLeft(JsonObject o) {
        return (int) Math.max(0, (o.get("_end").getAsLong() - System.currentTimeMillis()) / 1000L);
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    static JsonObject ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "ok");
        o.addProperty("msg", msg);
        o.addProperty("errcode", "");
        return o;
    }

    static JsonObject err(String msg) {
        return err(msg, "");
    }

    static JsonObject err(String msg, String errcode) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "error");
        o.addProperty("msg", msg);
        o.addProperty("errcode", errcode);
        return o;
    }

    static JsonObject noToken() {
        return err("请先登录", "no-token");
    }
}
