/*
 * serve holds the instance lock while it answers, so handlers never run concurrently on db, files
 * or uploadCount. A /files/ path is answered from the files map. A path registered by routes gets
 * its form from the query and then the body, with multipart parts that carry a filename stored as
 * up<n>_<name>, and returns its handler's reply, or errno 500 on an exception, with {server} taken
 * from the Host header. Anything else gets 404. Handlers change the db tree in place and read db
 * afresh on each call, so a reset takes effect without registering the routes again.
 */
package com.mm.michat.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.michat.app.MiChatApplication;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.CipherUtil;
import unnamed.CryptoConfig;

/**
 * Backend stand-in (后端替身): the app's own servers can't be had, so this small server, on the JDK's
 * HttpServer and Gson, answers on this machine every endpoint the app calls. It starts from a JSON
 * seed file (stubs/server/seed.json) and keeps users, params, trends, comments, follows, likes, ads,
 * mounts, messages, coins and uploaded files in memory. Each reply is the app's shape
 * {errno, content, data}, computed from that data and from the posted form (form-urlencoded or
 * multipart). The seed's "{server}" in texts becomes this server's http://host:port. The app is
 * pointed here with -Dmichat.server=host:port (ServerConfig). The account signed in is the seed's
 * "self".
 * Start: java -cp target/test-classes:target/classes:$(cat target/cp.txt) com.mm.michat.server.StandInServer
 * [seed.json] [port]  (port 0 or none: a free port; it prints michat.server=host:port).
 */
public class StandInServer {

    interface Api {
        JsonObject handle(Req req) throws Exception;
    }

    static class Req {
        Map<String, String> form = new HashMap<>();
        List<String[]> files = new ArrayList<>(); // {field, stored name}
        String base;

        String get(String key) {
            String v = form.get(key);
            return v == null ? "" : v;
        }
    }

    private static StandInServer shared;
    private static int sharedPort = 0;

    private final String seedPath;
    private final Map<String, Api> apis = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private HttpServer http;
    private JsonObject db;
    private int uploadCount;

    public StandInServer(String seedPath) throws IOException {
        this.seedPath = seedPath;
        reset();
        routes();
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? args[0] : "stubs/server/seed.json");
        System.out.println("michat.server=" + server.start(args.length > 1 ? Integer.parseInt(args[1]) : 0));
    }

    /**
     * One server per JVM, shared by all test sandboxes; a stopped one starts again on its port.
     */
    public static synchronized String startShared(String seedPath) throws IOException {
        if (shared == null) {
            shared = new StandInServer(seedPath);
        }
        if (shared.http == null) {
            sharedPort = Integer.parseInt(shared.start(sharedPort).split(":")[1]);
        }
        return "127.0.0.1:" + sharedPort;
    }

    public static synchronized void stopShared() {
        if (shared != null && shared.http != null) {
            shared.http.stop(0);
            shared.http = null;
        }
    }

    public static synchronized void resetShared() throws IOException {
        if (shared != null) {
            shared.reset();
        }
    }

    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        http.start();
        return "127.0.0.1:" + http.getAddress().getPort();
    }

    public synchronized void reset() throws IOException {
        db = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8)).getAsJsonObject();
        files.clear();
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("files").entrySet()) {
            files.put(e.getKey(), e.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
        }
        // The seed's pictures: one solid-colour placeholder PNG each, in files/ beside the seed.
        File[] pictures = new File(new File(seedPath).getAbsoluteFile().getParentFile(), "files").listFiles();
        for (File picture : pictures == null ? new File[0] : pictures) {
            files.put(picture.getName(), Files.readAllBytes(picture.toPath()));
        }
        uploadCount = 0;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        String type = "application/json; charset=utf-8";
        int code = 200;
        synchronized (this) {
            if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                out = files.get(path.substring(7));
                type = "application/octet-stream";
            } else if (apis.containsKey(path)) {
                Req req = new Req();
                req.base = "http://" + ex.getRequestHeaders().getFirst("Host");
                parseForm(ex, req);
                String json;
                try {
                    json = apis.get(path).handle(req).toString();
                } catch (Exception e) {
                    json = reply(500, "服务器错误: " + e, null).toString();
                }
                out = json.replace("{server}", req.base).getBytes(StandardCharsets.UTF_8);
            } else {
                out = "not found".getBytes(StandardCharsets.UTF_8);
                code = 404;
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    // ---------------------------------------------------------------- endpoints

    private void routes() {
        apis.put("/setting/get_sys_param.php", r -> reply(0, "", db.get("sysparam")));
        apis.put("/setting/get_my_param.php", r -> {
            JsonObject result = db.getAsJsonObject("myparam").getAsJsonObject("result").deepCopy();
            JsonObject me = self();
            for (String key : new String[]{"usernum", "nickname", "headpho"}) {
                result.add(key, me.get(key));
            }
            result.addProperty("concern_num", "" + follows(selfId(), null).size());
            result.addProperty("fans_num", "" + follows(null, selfId()).size());
            result.addProperty("friend_num", "" + friends().size());
            result.addProperty("rechargemoney", me.get("coins").getAsString());
            JsonObject reply = reply(0, "", db.getAsJsonObject("myparam").get("data"));
            reply.add("result", result);
            return reply;
        });
        apis.put("/userconfig/get_user_config.php", r -> reply(0, "", db.get("userconfig")));
        apis.put("/user/get_user_info_byself.php", r -> reply(0, "", self()));
        apis.put("/user/set_push_token.php", r -> {
            self().addProperty("pushtoken", r.get("pushtoken"));
            return reply(0, "推送已登记", null);
        });
        apis.put("/user/upload_location.php", r -> {
            self().addProperty("location", r.get("gps"));
            self().addProperty("location_error", r.get("error"));
            return reply(0, "定位已上报", null);
        });
        apis.put("/user/report_login.php", r -> {
            self().addProperty("last_login", now());
            return reply(0, "登录已上报", null);
        });
        apis.put("/message/get_messages.php", r -> {
            long after = parseLong(r.get("time"));
            JsonArray list = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("to").getAsString().equals(selfId()) && m.get("time").getAsLong() > after) {
                    JsonObject item = new JsonObject();
                    item.add("msgid", m.get("msgid"));
                    item.add("userid", m.get("from"));
                    item.add("content", m.get("content"));
                    item.add("time", m.get("time"));
                    list.add(item);
                }
            }
            JsonObject data = new JsonObject();
            data.add("regTime", db.get("regtime"));
            data.add("messageEntityArrayList", list);
            return reply(0, "", data);
        });
        apis.put("/ad/get_ad_list.php", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("ads")) {
                if (e.getAsJsonObject().get("mode").getAsString().equals(r.get("mode"))) {
                    list.add(e);
                }
            }
            JsonObject reply = reply(0, "", list);
            reply.add("req_interval", db.get("ad_req_interval"));
            return reply;
        });
        apis.put("/trends/get_trend_info.php", r -> {
            JsonObject trend = find("trends", "trendid", r.get("trendid"));
            return trend == null ? reply(404, "动态不存在", null) : reply(0, "", trendView(trend));
        });
        apis.put("/trends/get_discuss_list.php", r -> {
            if (find("trends", "trendid", r.get("trendid")) == null) {
                return reply(404, "动态不存在", null);
            }
            List<JsonObject> all = where("comments", "trendid", r.get("trendid"));
            int size = db.get("comment_page_size").getAsInt();
            int from = (int) parseLong(r.get("page")) * size;
            JsonArray list = new JsonArray();
            for (int i = from; i < Math.min(from + size, all.size()); i++) {
                JsonObject c = all.get(i);
                JsonObject author = user(c.get("userid").getAsString());
                JsonObject item = new JsonObject();
                item.add("replyto_userid", c.get("userid"));
                item.add("nickname", author.get("nickname"));
                item.add("smallheadpho", author.get("smallheadpho"));
                item.add("content", c.get("content"));
                item.addProperty("timedes", new SimpleDateFormat("MM-dd HH:mm").format(new Date(c.get("time").getAsLong() * 1000)));
                list.add(item);
            }
            return reply(0, "", list);
        });
        apis.put("/trends/send_discuss.php", r -> {
            if (find("trends", "trendid", r.get("trendid")) == null) {
                return reply(404, "动态不存在", null);
            }
            JsonObject c = new JsonObject();
            c.addProperty("trendid", r.get("trendid"));
            c.addProperty("userid", selfId());
            c.addProperty("content", r.get("content"));
            c.addProperty("time", now());
            db.getAsJsonArray("comments").add(c);
            return reply(0, "评论成功", null);
        });
        apis.put("/trends/evaluation_trends.php", r -> {
            if (find("trends", "trendid", r.get("trendid")) == null) {
                return reply(404, "动态不存在", null);
            }
            JsonArray likes = db.getAsJsonArray("likes");
            JsonObject like = null;
            for (JsonObject l : where("likes", "trendid", r.get("trendid"))) {
                if (l.get("userid").getAsString().equals(selfId())) {
                    like = l;
                }
            }
            if (r.get("evaluation").equals("Y") && like == null) {
                like = new JsonObject();
                like.addProperty("userid", selfId());
                like.addProperty("trendid", r.get("trendid"));
                likes.add(like);
            } else if (r.get("evaluation").equals("N") && like != null) {
                likes.remove(like);
            }
            return reply(0, r.get("evaluation").equals("Y") ? "点赞成功" : "已取消点赞", null);
        });
        apis.put("/friend/follow_user.php", r -> {
            if (user(r.get("userid")) == null) {
                return reply(404, "用户不存在", null);
            }
            if (follows(selfId(), r.get("userid")).isEmpty()) {
                JsonObject f = new JsonObject();
                f.addProperty("from", selfId());
                f.addProperty("to", r.get("userid"));
                db.getAsJsonArray("follows").add(f);
            }
            return reply(0, "关注成功", null);
        });
        apis.put("/friend/get_follow_list.php", r -> {
            JsonArray items = new JsonArray();
            for (JsonObject f : follows(selfId(), null)) {
                items.add(userView(user(f.get("to").getAsString())));
            }
            JsonObject data = new JsonObject();
            data.add("items", items);
            return reply(0, "", data);
        });
        apis.put("/friend/get_randsend_users.php", r -> {
            JsonObject me = self();
            int left = me.get("randsend_count").getAsInt();
            if (left <= 0) {
                return reply(103, "今日打招呼次数已用完，开通VIP可继续", null);
            }
            me.addProperty("randsend_count", left - 1);
            JsonArray list = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("users")) {
                String id = e.getAsJsonObject().get("userid").getAsString();
                if (!id.equals(selfId()) && follows(selfId(), id).isEmpty()) {
                    JsonObject u = new JsonObject();
                    u.addProperty("userid", id);
                    u.add("nickname", e.getAsJsonObject().get("nickname"));
                    u.add("smallheadpho", e.getAsJsonObject().get("smallheadpho"));
                    list.add(u);
                }
            }
            JsonObject data = new JsonObject();
            data.add("userlist", list);
            return reply(0, "", data);
        });
        apis.put("/friend/get_user_list.php", r -> {
            boolean near = r.get("tab").equals("nearlist");
            if (near && (r.get("longitude").isEmpty() || r.get("latitude").isEmpty())) {
                return reply(-1, "无法获取位置", db.get("nolocation"));
            }
            long before = parseLong(r.get("lasttime"));
            List<JsonObject> users = new ArrayList<>();
            for (JsonElement e : db.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                long t = u.get("lasttime").getAsLong();
                if (!u.get("userid").getAsString().equals(selfId()) && (near || before == 0 || t < before)) {
                    users.add(u);
                }
            }
            users.sort(near ? Comparator.comparingDouble(u -> km(r, u))
                    : (a, b) -> Long.compare(b.get("lasttime").getAsLong(), a.get("lasttime").getAsLong()));
            // Nearby pages go by distance, so their lasttime is the count already served.
            int from = near ? (int) before : 0;
            users = users.subList(Math.min(from, users.size()), Math.min(from + db.get("page_size").getAsInt(), users.size()));
            JsonArray items = new JsonArray();
            for (JsonObject u : users) {
                JsonObject item = userView(u);
                if (near) {
                    item.addProperty("distance", String.format(Locale.ROOT, "%.1fkm", km(r, u)));
                }
                items.add(item);
            }
            JsonObject data = new JsonObject();
            data.addProperty("lasttime", near ? from + users.size() : users.isEmpty() ? before : users.get(users.size() - 1).get("lasttime").getAsLong());
            data.add("items", items);
            return reply(0, "", data);
        });
        apis.put("/friend/say_hello.php", r -> {
            if (user(r.get("userid")) == null) {
                return reply(404, "用户不存在", null);
            }
            JsonObject m = new JsonObject();
            m.addProperty("msgid", "m" + (db.getAsJsonArray("messages").size() + 1));
            m.addProperty("from", selfId());
            m.addProperty("to", r.get("userid"));
            m.addProperty("content", r.get("content"));
            m.addProperty("time", now());
            db.getAsJsonArray("messages").add(m);
            return reply(0, "打招呼成功", null);
        });
        apis.put("/friend/accusation_user.php", r -> {
            db.getAsJsonArray("accusations").add(new Gson().toJsonTree(r.form));
            return reply(0, "举报成功", null);
        });
        apis.put("/live/get_mounts_list.php", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("mounts")) {
                String name = e.getAsJsonObject().get("name").getAsString();
                JsonObject m = new JsonObject();
                m.addProperty("murl", CipherUtil.encrypt(r.base + "/files/" + name, MiChatApplication.cipherKey, CryptoConfig.CIPHER_IV));
                m.add("version", e.getAsJsonObject().get("version"));
                m.addProperty("size", "" + files.get(name).length);
                list.add(m);
            }
            return reply(0, "", list);
        });
        apis.put("/live/send_red_envelopes.php", r -> {
            JsonObject sender = user(r.get("user_id"));
            if (sender == null) {
                return reply(404, "用户不存在", null);
            }
            long total = parseLong(r.get("total"));
            long coins = sender.get("coins").getAsLong();
            if (coins < total) {
                JsonObject data = new JsonObject();
                data.add("gotourl", db.get("recharge_url"));
                return reply(502, "余额不足，请先充值", data);
            }
            sender.addProperty("coins", coins - total);
            JsonObject envelope = new Gson().toJsonTree(r.form).getAsJsonObject();
            envelope.addProperty("time", now());
            db.getAsJsonArray("envelopes").add(envelope);
            JsonObject data = new JsonObject();
            data.addProperty("coins", coins - total);
            return reply(0, "发送成功", data);
        });
        for (String p : new String[]{"/file/upload.php", "/file/upload_msg.php", "/file/ask_photo.php",
                "/file/upload_talent.php", "/file/upload_short_video.php", "/common/upload_media.php"}) {
            apis.put(p, this::upload);
        }
        apis.put("/authen/auth_result.php", r -> {
            String key = "auth_" + r.get("type");
            if (!r.files.isEmpty()) {
                self().addProperty(key, "{server}/files/" + r.files.get(0)[1]);
            }
            JsonObject data = new JsonObject();
            data.addProperty("type", r.get("type"));
            data.add("url", self().has(key) ? self().get(key) : null);
            return reply(0, "认证资料已提交", data);
        });
        apis.put("/call/call_voice_upload.php", r -> {
            if (r.files.isEmpty()) {
                return reply(1, "没有录音文件", null);
            }
            JsonObject call = new Gson().toJsonTree(r.form).getAsJsonObject();
            call.addProperty("url", "{server}/files/" + r.files.get(0)[1]);
            db.getAsJsonArray("calls").add(call);
            return reply(0, "上传成功", null);
        });
        apis.put("/shop_live.html", r -> reply(0, "", db.get("shops")));
    }

    /**
     * Stores every posted file; data carries the first one's url, name and size, and the
     * converfiles part's url as converurl. An empty first file is refused.
     */
    private JsonObject upload(Req r) {
        if (r.files.isEmpty()) {
            return reply(1, "没有上传文件", null);
        }
        if (files.get(r.files.get(0)[1]).length == 0) {
            return reply(2, "文件为空", null);
        }
        JsonObject data = new JsonObject();
        for (String[] f : r.files) {
            if (f[0].equals("converfiles")) {
                data.addProperty("converurl", "{server}/files/" + f[1]);
            } else if (!data.has("url")) {
                data.addProperty("url", "{server}/files/" + f[1]);
                data.addProperty("name", f[1]);
                data.addProperty("size", files.get(f[1]).length);
            }
        }
        return reply(0, "上传成功", data);
    }

    // ---------------------------------------------------------------- data

    private static JsonObject reply(int errno, String content, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("errno", errno);
        o.addProperty("content", content);
        o.add("data", data);
        return o;
    }

    private String selfId() {
        return db.get("self").getAsString();
    }

    private JsonObject self() {
        return user(selfId());
    }

    private JsonObject user(String id) {
        return find("users", "userid", id);
    }

    private JsonObject find(String table, String key, String value) {
        List<JsonObject> rows = where(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (value == null || e.getAsJsonObject().get(key).getAsString().equals(value)) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    /**
     * Follow records from → to; a null side matches anyone.
     */
    private List<JsonObject> follows(String from, String to) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : where("follows", "from", from)) {
            if (to == null || f.get("to").getAsString().equals(to)) {
                rows.add(f);
            }
        }
        return rows;
    }

    private List<JsonObject> friends() {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : follows(selfId(), null)) {
            if (!follows(f.get("to").getAsString(), selfId()).isEmpty()) {
                rows.add(f);
            }
        }
        return rows;
    }

    /** Great-circle distance in km from the posted latitude/longitude to the user's seeded lat/lng. */
    private static double km(Req r, JsonObject u) {
        double lat1 = Math.toRadians(Double.parseDouble(r.get("latitude")));
        double lat2 = Math.toRadians(u.get("lat").getAsDouble());
        double dLng = Math.toRadians(u.get("lng").getAsDouble() - Double.parseDouble(r.get("longitude")));
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    private JsonObject userView(JsonObject u) {
        JsonObject v = new JsonObject();
        for (String key : new String[]{"userid", "nickname", "age", "headpho", "midleheadpho", "memotext", "distance"}) {
            v.add(key, u.get(key));
        }
        return v;
    }

    private JsonObject trendView(JsonObject trend) {
        JsonObject v = trend.deepCopy();
        String id = trend.get("trendid").getAsString();
        JsonObject author = user(trend.get("userid").getAsString());
        v.add("nickname", author.get("nickname"));
        v.add("smallheadpho", author.get("smallheadpho"));
        v.add("gender", author.get("sex"));
        v.add("age", author.get("age"));
        v.addProperty("isfollow", follows(selfId(), author.get("userid").getAsString()).isEmpty() ? "N" : "Y");
        List<JsonObject> likes = where("likes", "trendid", id);
        v.addProperty("evaluationok", "" + likes.size());
        v.addProperty("is_up", "0");
        for (JsonObject l : likes) {
            if (l.get("userid").getAsString().equals(selfId())) {
                v.addProperty("is_up", "1");
            }
        }
        v.addProperty("comments", "" + where("comments", "trendid", id).size());
        return v;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static long parseLong(String s) {
        return s.isEmpty() ? 0 : Long.parseLong(s);
    }

    // ---------------------------------------------------------------- forms

    private void parseForm(HttpExchange ex, Req req) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (ex.getRequestURI().getRawQuery() != null) {
            parseUrlEncoded(ex.getRequestURI().getRawQuery(), req);
        }
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), req);
        } else {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), req);
        }
    }

    private static void parseUrlEncoded(String text, Req req) throws IOException {
        for (String pair : text.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                req.form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static final Pattern NAME = Pattern.compile("; name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("; filename=\"([^\"]*)\"");

    private void parseMultipart(byte[] body, String boundary, Req req) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0 && pos + delim.length + 1 < body.length && body[pos + delim.length] != '-') {
            int headStart = pos + delim.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, delim, headEnd + 4);
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            byte[] value = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            Matcher name = NAME.matcher(head);
            Matcher filename = FILENAME.matcher(head);
            name.find();
            if (filename.find()) {
                String stored = "up" + (++uploadCount) + "_" + filename.group(1);
                files.put(stored, value);
                req.files.add(new String[]{name.group(1), stored});
                JsonObject upload = new JsonObject();
                upload.addProperty("field", name.group(1));
                upload.addProperty("name", stored);
                upload.addProperty("size", value.length);
                db.getAsJsonArray("uploads").add(upload);
            } else {
                req.form.put(name.group(1), new String(value, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
