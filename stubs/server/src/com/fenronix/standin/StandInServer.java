// Stand-in for the app's backend, which cannot be had here (see the class comment and stubs/server/README.md).
package com.fenronix.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Stands in for the app's backend (entry.php acts, the COS image host, the web pages): a small working server
 * on its own in-memory data, seeded from stubs/server/data.json. The acts and reply keys are in
 * stubs/server/README.md.
 */
public class StandInServer implements HttpHandler {

    private static final int PAGE_SIZE = 10;
    private static final String JSON = "application/json; charset=utf-8", HTML = "text/html; charset=utf-8";

    private final int port;
    private final String dataPath;
    private final Map<String, List<JsonObject>> db = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private HttpServer server;
    private String base;
    private int nextId = 10000;

    /** Failure of an act: answered as {"Error":1,"Message":...}. */
    private static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    public StandInServer(int port) {
        this(port, System.getProperty("standin.data", "stubs/server/data.json"));
    }

    public StandInServer(int port, String dataPath) {
        this.port = port;
        this.dataPath = dataPath;
    }

    /** Binds 127.0.0.1:port (0 = a free port), loads the data file and serves. */
    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        String text = new String(Files.readAllBytes(Paths.get(dataPath)), StandardCharsets.UTF_8);
        JsonObject data = JsonParser.parseString(text.replace("$BASE", base)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : e.getValue().getAsJsonArray()) {
                rows.add(row.getAsJsonObject());
            }
            db.put(e.getKey(), rows);
        }
        for (JsonObject u : t("users")) {
            defaults(u, "Intro,Honor,Province,City,WeChatOpenId,Employer,Birthday,Occupation,Gender,CoverImageURL");
            defaults(u, "ImageUploadSign", "standin-sign");
            defaults(u, "Balance", "0.00");
            if (!u.has("Likes")) u.add("Likes", new JsonArray());
        }
        for (JsonObject p : t("products")) {
            defaults(p, "WeChatShareLink", base + "/share/" + s(p, "ProductId") + ".html");
            defaults(p, "VideoURL,VideoCoverURL,ReviewComment,QRCodeURL,WeChatShareLink");
        }
        server.createContext("/", this);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** "http://127.0.0.1:port", the address to give AppConfig.serverUrl. */
    public String getBaseUrl() {
        return base;
    }

    /** The last SMS code made for the phone by act=user_sms_code (null if none). */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** What the payment provider's callback does: an unpaid order (status 0) becomes paid (5). */
    public synchronized void markPaid(String orderId) {
        JsonObject o = need("orders", "OrderId", orderId, "订单");
        if (s(o, "Status").equals("0")) {
            o.addProperty("Status", "5");
            o.addProperty("PayTime", now());
            JsonObject p = product(o);
            notify(s(p, "SellerId"), "2", user(s(o, "BuyerId")), o, "", " 购买了你的" + s(p, "Title"));
        }
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("[stand-in] serving " + server.getBaseUrl());
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> params = form(ex.getRequestURI().getRawQuery());
        byte[] in = readAll(ex.getRequestBody());
        String type = JSON;
        byte[] out;
        // Any body is stored under the given path with no check of the upload sign, which a real
        // COS upload requires; the ImageUploadSign handed to users is the fixed value
        // "standin-sign".
        if (path.equals("/upload")) {
            files.put(params.get("path"), in);
            JsonObject r = ok();
            r.addProperty("Url", base + "/files/" + params.get("path"));
            out = r.toString().getBytes(StandardCharsets.UTF_8);
        } else if (path.endsWith("/entry.php")) {
            params.putAll(form(new String(in, StandardCharsets.UTF_8)));
            String act = params.containsKey("act") ? params.get("act") : "";
            if (act.equals("user_apply")) {
                type = HTML;
                out = applyPage(params).getBytes(StandardCharsets.UTF_8);
            } else {
                out = reply(act, params).toString().getBytes(StandardCharsets.UTF_8);
            }
        } else if (path.equals("/agreement.html")) {
            type = HTML;
            out = AGREEMENT_PAGE.getBytes(StandardCharsets.UTF_8);
        } else {
            // Image paths answer 200 with a generated one-colour PNG when nothing was uploaded
            // under them, where object storage answers a missing key with 404. The !small and
            // !medium suffixes are dropped, so the same bytes come back whatever the suffix.
            String name = path.replaceAll("!(small|medium)$", "");
            out = name.startsWith("/files/") ? files.get(name.substring(7)) : null;
            type = "image/png";
            if (out == null) out = png(name);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private JsonObject reply(String act, Map<String, String> p) {
        try {
            return act(act, p);
        } catch (RuntimeException e) {
            if (!(e instanceof Fail)) e.printStackTrace();
            JsonObject r = new JsonObject();
            r.addProperty("Error", 1);
            r.addProperty("Message", e instanceof Fail ? e.getMessage() : "服务器错误: " + e);
            return r;
        }
    }

    private JsonObject act(String act, Map<String, String> p) {
        JsonObject r = ok();
        JsonObject me, o, pr;
        switch (act) {
            // The code is only kept in smsCodes and printed to standard output, and no text
            // message goes out. A test reads the code back through smsCode(phone) before calling
            // user_login.
            case "user_sms_code": {
                String phone = req(p, "phone");
                String code = String.format("%04d", random.nextInt(10000));
                smsCodes.put(phone, code);
                System.out.println("[stand-in] SMS code for " + phone + ": " + code);
                r.addProperty("Message", "验证码已发送");
                break;
            }
            case "user_login": {
                String phone = req(p, "phone");
                if (smsCodes.get(phone) == null || !smsCodes.get(phone).equals(p.get("code"))) throw new Fail("验证码错误");
                smsCodes.remove(phone);
                me = find("users", "Mobile", phone);
                if (me == null) {
                    me = new JsonObject();
                    me.addProperty("UserId", id());
                    me.addProperty("Mobile", phone);
                    me.addProperty("Nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
                    me.addProperty("AvatarURL", base + "/img/avatar.png");
                    me.addProperty("RegTime", now());
                    me.addProperty("Age", 0);
                    defaults(me, "Intro,Honor,Province,City,WeChatOpenId,Employer,Birthday,Occupation,Gender,CoverImageURL");
                    defaults(me, "ImageUploadSign", "standin-sign");
                    defaults(me, "Balance", "0.00");
                    me.add("Likes", new JsonArray());
                    t("users").add(me);
                }
                if (s(me, "SessionKey").isEmpty()) me.addProperty("SessionKey", UUID.randomUUID().toString());
                r.add("UserInfo", own(me));
                break;
            }
            case "user_detail": {
                JsonObject u = need("users", "UserId", p.get("user_id"), "用户");
                boolean all = !"1".equals(p.get("on_sale")) && session(p) == u;
                r.add("UserInfo", pub(s(u, "UserId")));
                list(r, "ProductList", filter("products", x -> s(x, "SellerId").equals(s(u, "UserId")) && (all || onSale(x))), this::productOut);
                break;
            }
            case "user_update":
                me = user(p);
                copy(p, me, "nickname:Nickname,intro:Intro,honor:Honor,province:Province,city:City,avatar_url:AvatarURL,gender:Gender,occupation:Occupation");
                for (String k : new String[]{"Intro", "Honor"}) me.addProperty(k, s(me, k).replace("%5C%6E", "\\n"));
                r.add("UserInfo", own(me));
                break;
            case "user_balance":
                r.addProperty("Balance", s(user(p), "Balance"));
                break;
            case "user_withdraw_balance":
                me = user(p);
                // Withdrawal only sets the balance to "0.00", and no money is transferred
                // anywhere.
                if (Double.parseDouble(s(me, "Balance")) < 1) throw new Fail("金额不足无法提现");
                me.addProperty("Balance", "0.00");
                r.addProperty("Balance", "0.00");
                break;
            case "user_like_list": {
                Set<String> likes = strings(user(p).getAsJsonArray("Likes"));
                list(r, "ProductList", filter("products", x -> likes.contains(s(x, "ProductId"))), this::productOut);
                break;
            }
            case "category_list": {
                JsonArray a = new JsonArray();
                for (JsonObject c : t("categories")) {
                    JsonObject x = c.deepCopy();
                    x.addProperty("ProductCount", String.valueOf(filter("products", q -> onSale(q) && s(q, "CategoryId").equals(s(c, "CategoryId"))).size()));
                    a.add(x);
                }
                r.add("Categories", a);
                break;
            }
            case "tab_hot":
                page(r, p, "HotList", t("hot"), h -> {
                    JsonObject x = h.deepCopy();
                    if (h.has("ProductId")) x.add("Product", productOut(need("products", "ProductId", s(h, "ProductId"), "技能")));
                    if (h.has("SubjectId")) x.add("Subject", subjectOut(need("subjects", "SubjectId", s(h, "SubjectId"), "专题")));
                    return x;
                });
                r.addProperty("HotInfo", (s(p, "city").isEmpty() ? "" : p.get("city") + " · ") + "今日精选");
                break;
            case "tab_new":
                page(r, p, "ProductList", reversed(filter("products", this::onSale)), this::productOut);
                break;
            case "product_list":
                page(r, p, "ProductList", filter("products", x -> onSale(x)
                        && (s(p, "category_id").isEmpty() || s(x, "CategoryId").equals(p.get("category_id")))), this::productOut);
                break;
            case "product_detail": {
                pr = need("products", "ProductId", p.get("product_id"), "技能");
                inc(pr, "VisitCount", 1);
                String pid = s(pr, "ProductId");
                me = session(p);
                r.add("Product", productOut(pr));
                list(r, "EvalList", filter("evals", e -> s(order(e), "ProductId").equals(pid)), this::evalOut);
                r.remove("Count");
                r.addProperty("LikeStatus", me != null && strings(me.getAsJsonArray("Likes")).contains(pid) ? 1 : 0);
                break;
            }
            case "product_like":
            case "product_unlike": {
                me = user(p);
                pr = need("products", "ProductId", p.get("product_id"), "技能");
                JsonArray likes = me.getAsJsonArray("Likes");
                boolean liked = strings(likes).contains(s(pr, "ProductId"));
                if (act.equals("product_like") && !liked) {
                    likes.add(s(pr, "ProductId"));
                    inc(pr, "LikeCount", 1);
                } else if (act.equals("product_unlike") && liked) {
                    likes.remove(new com.google.gson.JsonPrimitive(s(pr, "ProductId")));
                    inc(pr, "LikeCount", -1);
                }
                r.addProperty("LikeCount", s(pr, "LikeCount"));
                break;
            }
            case "product_add":
            case "product_update":
                me = user(p);
                pr = act.equals("product_add") ? null : need("products", "ProductId", p.get("product_id"), "技能");
                if (pr != null && !s(pr, "SellerId").equals(s(me, "UserId"))) throw new Fail("只能修改自己的技能");
                String given = s(p, "price").isEmpty() ? s(pr, "Price") : p.get("price");
                if (!given.matches("\\d+(\\.\\d+)?") || Double.parseDouble(given) <= 0) throw new Fail("请填写正确的价格");
                if (pr == null) {
                    pr = new JsonObject();
                    pr.addProperty("ProductId", id());
                    pr.addProperty("WeChatShareLink", base + "/share/" + s(pr, "ProductId") + ".html");
                    pr.addProperty("SellerId", s(me, "UserId"));
                    for (String k : "LikeCount,SoldCount,VisitCount".split(",")) pr.addProperty(k, "0");
                    pr.addProperty("IsOnSale", "1");
                    pr.addProperty("ReviewStatus", "1");
                    pr.addProperty("AddTime", now());
                    pr.add("Package", new JsonArray());
                    pr.add("Detail", new JsonArray());
                    defaults(pr, "VideoURL,VideoCoverURL,ReviewComment,QRCodeURL,Title,Price,CoverImageURL,Schedule,"
                            + "LocaleProvince,LocaleCity,LocaleText,LocaleGrid,CategoryId,Category");
                    t("products").add(pr);
                    r.addProperty("ProductId", s(pr, "ProductId"));
                }
                copy(p, pr, "title:Title,price:Price,locale_text:LocaleText,locale_province:LocaleProvince,locale_city:LocaleCity,"
                        + "schedule:Schedule,locale_grid:LocaleGrid,cover_file:CoverImageURL,category_id:CategoryId");
                if (!s(p, "detail").isEmpty()) pr.add("Detail", JsonParser.parseString(p.get("detail")));
                JsonObject cat = find("categories", "CategoryId", s(pr, "CategoryId"));
                if (cat != null) pr.addProperty("Category", s(cat, "Name"));
                pr.addProperty("LastModifyTime", now());
                r.add("Product", productOut(pr));
                break;
            case "order_create": {
                me = user(p);
                pr = need("products", "ProductId", p.get("product_id"), "技能");
                if (!onSale(pr)) throw new Fail("该技能已下架");
                String price = s(pr, "Price");
                if (!s(p, "package_id").isEmpty()) {
                    JsonObject pkg = find(pr.getAsJsonArray("Package"), "PackageId", p.get("package_id"));
                    if (pkg == null) throw new Fail("套餐不存在");
                    price = s(pkg, "PackagePrice");
                }
                int num = s(p, "purchase_num").isEmpty() ? 1 : Integer.parseInt(p.get("purchase_num"));
                if (num < 1) throw new Fail("数量不对");
                double total = Double.parseDouble(price) * num;
                o = new JsonObject();
                o.addProperty("OrderId", id());
                o.addProperty("BuyerId", s(me, "UserId"));
                o.addProperty("ProductId", s(pr, "ProductId"));
                o.addProperty("PackageId", s(p, "package_id"));
                o.addProperty("Status", "0");
                o.addProperty("Schedule", s(p, "schedule"));
                o.addProperty("PurchaseNum", String.valueOf(num));
                o.addProperty("TotalPrice", String.format(Locale.US, "%.2f", total));
                o.addProperty("IsBuyerEval", "0");
                o.addProperty("IsSellerEval", "0");
                o.addProperty("PayChannel", s(p, "pay_channel"));
                o.addProperty("OrderSrc", "android");
                o.addProperty("AddTime", now());
                t("orders").add(o);
                notify(s(pr, "SellerId"), "1", me, o, "", " 下单了你的" + s(pr, "Title"));
                // The charge is built locally with paid and livemode both false, and no payment
                // service is contacted. The order stays at Status 0 until markPaid is called from
                // outside.
                JsonObject charge = new JsonObject();
                charge.addProperty("id", "ch_" + s(o, "OrderId"));
                charge.addProperty("object", "charge");
                charge.addProperty("livemode", false);
                charge.addProperty("paid", false);
                charge.addProperty("channel", "2".equals(p.get("pay_channel")) ? "alipay" : "wx");
                charge.addProperty("order_no", s(o, "OrderId"));
                charge.addProperty("amount", Math.round(total * 100));
                charge.addProperty("currency", "cny");
                charge.addProperty("subject", s(pr, "Title"));
                r.addProperty("OrderId", s(o, "OrderId"));
                r.addProperty("Charge", charge.toString());
                break;
            }
            case "order_bought": {
                String uid = s(user(p), "UserId");
                page(r, p, "OrderList", reversed(filter("orders", x -> s(x, "BuyerId").equals(uid))), this::orderOut);
                break;
            }
            case "order_sold": {
                String uid = s(user(p), "UserId");
                page(r, p, "OrderList", reversed(filter("orders", x -> s(product(x), "SellerId").equals(uid)
                        && (s(p, "status").isEmpty() || s(x, "Status").equals(p.get("status"))))), this::orderOut);
                break;
            }
            case "order_detail":
                r.add("Order", orderOut(party(p)));
                break;
            case "order_success": {
                o = party(p);
                if (!s(o, "Status").equals("5")) throw new Fail("订单状态不能确认");
                o.addProperty("Status", "10");
                pr = product(o);
                inc(pr, "SoldCount", Integer.parseInt(s(o, "PurchaseNum")));
                JsonObject seller = user(s(pr, "SellerId"));
                seller.addProperty("Balance", String.format(Locale.US, "%.2f",
                        Double.parseDouble(s(seller, "Balance")) + Double.parseDouble(s(o, "TotalPrice"))));
                notify(s(o, "BuyerId"), "3", seller, o, "", " 确认了你的订单" + s(pr, "Title"));
                r.add("Order", orderOut(o));
                break;
            }
            case "eval_add": {
                me = user(p);
                o = need("orders", "OrderId", p.get("order_id"), "订单");
                if (!s(o, "BuyerId").equals(s(me, "UserId"))) throw new Fail("只能评价自己买的订单");
                if (!s(o, "Status").equals("10") || !s(o, "IsBuyerEval").equals("0")) throw new Fail("该订单不能评价");
                JsonObject e = new JsonObject();
                e.addProperty("EvalId", id());
                e.addProperty("OrderId", s(o, "OrderId"));
                e.addProperty("Content", s(p, "content"));
                e.addProperty("Score", s(p, "score").isEmpty() ? "100" : p.get("score"));
                e.addProperty("AddTime", now());
                e.add("Gallery", s(p, "gallery").isEmpty() ? new JsonArray() : JsonParser.parseString(p.get("gallery")));
                t("evals").add(e);
                o.addProperty("IsBuyerEval", "1");
                notify(s(product(o), "SellerId"), "5", me, o, s(e, "EvalId"), " 评价了你的" + s(product(o), "Title"));
                r.addProperty("EvalId", s(e, "EvalId"));
                break;
            }
            case "eval_detail":
                user(p);
                r.add("Eval", evalOut(need("evals", "EvalId", p.get("eval_id"), "评价")));
                break;
            case "message_send": {
                me = user(p);
                JsonObject other = need("users", "UserId", p.get("other_side_id"), "用户");
                if (s(p, "content").trim().isEmpty()) throw new Fail("消息不能为空");
                JsonObject m = new JsonObject();
                m.addProperty("MessageId", id());
                m.addProperty("SenderId", s(me, "UserId"));
                m.addProperty("ReceiverId", s(other, "UserId"));
                m.addProperty("Content", p.get("content"));
                m.addProperty("IsRead", "0");
                m.addProperty("AddTime", now());
                t("messages").add(m);
                r.addProperty("MessageId", s(m, "MessageId"));
                break;
            }
            case "message_list": {
                String uid = s(user(p), "UserId");
                JsonObject other = need("users", "UserId", p.get("other_side_id"), "用户");
                String oid = s(other, "UserId");
                List<JsonObject> chat = reversed(filter("messages", m -> s(m, "SenderId").equals(uid) && s(m, "ReceiverId").equals(oid)
                        || s(m, "SenderId").equals(oid) && s(m, "ReceiverId").equals(uid)));
                r.add("UserInfo", pub(oid));
                page(r, p, "ChattingList", chat, this::messageOut);
                for (JsonObject m : chat) {
                    if (s(m, "ReceiverId").equals(uid)) m.addProperty("IsRead", "1");
                }
                break;
            }
            case "message_chatting_list": {
                String uid = s(user(p), "UserId");
                Set<String> seen = new HashSet<>();
                list(r, "ChattingList", reversed(t("messages")).stream().filter(m -> (s(m, "SenderId").equals(uid) || s(m, "ReceiverId").equals(uid))
                        && seen.add(s(m, "SenderId").equals(uid) ? s(m, "ReceiverId") : s(m, "SenderId"))).collect(Collectors.toList()), this::messageOut);
                r.remove("Count");
                break;
            }
            case "notification_list": {
                String uid = s(user(p), "UserId");
                page(r, p, "NotificationList", reversed(filter("notifications", n -> s(n, "UserId").equals(uid))), JsonObject::deepCopy);
                break;
            }
            case "notification_read": {
                me = user(p);
                JsonObject n = need("notifications", "NotificationId", p.get("notification_id"), "通知");
                if (!s(n, "UserId").equals(s(me, "UserId"))) throw new Fail("通知不存在");
                n.addProperty("IsRead", "1");
                break;
            }
            case "story_list":
                page(r, p, "StoryList", reversed(t("stories")), this::storyOut);
                break;
            case "story_detail": {
                JsonObject st = need("stories", "StoryId", p.get("story_id"), "故事");
                inc(st, "VisitCount", 1);
                r.add("Story", storyOut(st));
                list(r, "CommentList", filter("comments", c -> s(c, "StoryId").equals(s(st, "StoryId"))), c -> {
                    JsonObject x = c.deepCopy();
                    x.add("Author", pub(s(c, "AuthorId")));
                    return x;
                });
                r.remove("Count");
                break;
            }
            case "people_list":
                page(r, p, "PeopleList", t("people"), x -> {
                    JsonObject y = x.deepCopy();
                    y.addProperty("Nickname", s(user(s(x, "UserId")), "Nickname"));
                    return y;
                });
                break;
            default:
                throw new Fail("未知的接口: " + act);
        }
        return r;
    }

    // ---- output forms (the models' field names) ----

    private JsonObject productOut(JsonObject p) {
        JsonObject x = p.deepCopy();
        x.add("Seller", pub(s(p, "SellerId")));
        return x;
    }

    private JsonObject subjectOut(JsonObject sub) {
        JsonObject x = sub.deepCopy();
        Set<String> ids = strings(sub.getAsJsonArray("ProductIds"));
        x.add("ProductList", array(filter("products", q -> ids.contains(s(q, "ProductId"))), this::productOut));
        return x;
    }

    private JsonObject orderOut(JsonObject o) {
        JsonObject x = o.deepCopy();
        JsonObject p = product(o);
        x.add("Buyer", pub(s(o, "BuyerId")));
        x.add("Product", productOut(p));
        JsonObject pkg = find(p.getAsJsonArray("Package"), "PackageId", s(o, "PackageId"));
        if (pkg != null) x.add("Package", pkg.deepCopy());
        return x;
    }

    private JsonObject evalOut(JsonObject e) {
        JsonObject x = e.deepCopy();
        x.add("Order", orderOut(order(e)));
        return x;
    }

    private JsonObject messageOut(JsonObject m) {
        JsonObject x = m.deepCopy();
        x.add("Sender", pub(s(m, "SenderId")));
        x.add("Receiver", pub(s(m, "ReceiverId")));
        return x;
    }

    private JsonObject storyOut(JsonObject st) {
        JsonObject x = st.deepCopy();
        x.add("Author", pub(s(st, "AuthorId")));
        x.addProperty("CommentCount", String.valueOf(filter("comments", c -> s(c, "StoryId").equals(s(st, "StoryId"))).size()));
        return x;
    }

    /** A user as others see it: no session key, upload sign, balance or likes. */
    private JsonObject pub(String userId) {
        JsonObject x = own(user(userId));
        x.remove("SessionKey");
        x.remove("ImageUploadSign");
        return x;
    }

    /** The user as the user sees it (with the session key). */
    private JsonObject own(JsonObject u) {
        JsonObject x = u.deepCopy();
        x.remove("Balance");
        x.remove("Likes");
        return x;
    }

    // ---- store helpers ----

    private List<JsonObject> t(String table) {
        return db.computeIfAbsent(table, k -> new ArrayList<>());
    }

    private List<JsonObject> filter(String table, Predicate<JsonObject> test) {
        return t(table).stream().filter(test).collect(Collectors.toList());
    }

    private static List<JsonObject> reversed(List<JsonObject> list) {
        List<JsonObject> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    private JsonObject find(String table, String key, String value) {
        for (JsonObject row : t(table)) {
            if (s(row, key).equals(value)) return row;
        }
        return null;
    }

    private static JsonObject find(JsonArray rows, String key, String value) {
        for (JsonElement row : rows) {
            if (s(row.getAsJsonObject(), key).equals(value)) return row.getAsJsonObject();
        }
        return null;
    }

    private JsonObject need(String table, String key, String value, String what) {
        JsonObject row = find(table, key, value);
        if (row == null) throw new Fail(what + "不存在");
        return row;
    }

    private JsonObject user(String userId) {
        return need("users", "UserId", userId, "用户");
    }

    private JsonObject product(JsonObject order) {
        return need("products", "ProductId", s(order, "ProductId"), "技能");
    }

    private JsonObject order(JsonObject eval) {
        return need("orders", "OrderId", s(eval, "OrderId"), "订单");
    }

    /** The user whose session_key and operator_id match, or null. */
    private JsonObject session(Map<String, String> p) {
        JsonObject u = find("users", "UserId", s(p, "operator_id"));
        return u != null && !s(u, "SessionKey").isEmpty() && s(u, "SessionKey").equals(p.get("session_key")) ? u : null;
    }

    /** The acting user; Error 1 when the session does not match. */
    private JsonObject user(Map<String, String> p) {
        JsonObject u = session(p);
        if (u == null) throw new Fail("登录已失效, 请重新登录");
        return u;
    }

    /** The order of order_id, when the acting user is its buyer or seller. */
    private JsonObject party(Map<String, String> p) {
        String uid = s(user(p), "UserId");
        JsonObject o = need("orders", "OrderId", p.get("order_id"), "订单");
        if (!uid.equals(s(o, "BuyerId")) && !uid.equals(s(product(o), "SellerId"))) throw new Fail("订单不存在");
        return o;
    }

    private boolean onSale(JsonObject p) {
        return s(p, "IsOnSale").equals("1") && s(p, "ReviewStatus").equals("1");
    }

    private void notify(String userId, String type, JsonObject actor, JsonObject order, String evalId, String text) {
        JsonObject p = product(order);
        JsonObject c = new JsonObject();
        c.addProperty("OrderId", Integer.parseInt(s(order, "OrderId")));
        c.addProperty("ProductId", s(p, "ProductId"));
        c.addProperty("BuyerId", s(order, "BuyerId"));
        c.addProperty("OperatorId", Integer.parseInt(s(actor, "UserId")));
        c.addProperty("OtherSideId", Integer.parseInt(s(actor, "UserId")));
        c.addProperty("EvalId", evalId.isEmpty() ? 0 : Integer.parseInt(evalId));
        c.addProperty("EvalContent", evalId.isEmpty() ? "" : s(find("evals", "EvalId", evalId), "Content"));
        c.addProperty("ProductCoverImageURL", s(p, "CoverImageURL"));
        JsonObject n = new JsonObject();
        n.addProperty("NotificationId", id());
        n.addProperty("UserId", userId);
        n.addProperty("Type", type);
        n.addProperty("IconURL", s(actor, "AvatarURL"));
        n.addProperty("Content", s(actor, "Nickname") + text);
        n.add("Context", c);
        n.addProperty("AddTime", now());
        n.addProperty("IsRead", "0");
        t("notifications").add(n);
    }

    // ---- reply helpers ----

    private static JsonObject ok() {
        JsonObject r = new JsonObject();
        r.addProperty("Error", 0);
        r.addProperty("Message", "");
        return r;
    }

    private static JsonArray array(List<JsonObject> rows, Function<JsonObject, JsonObject> out) {
        JsonArray a = new JsonArray();
        for (JsonObject row : rows) a.add(out.apply(row));
        return a;
    }

    private static void list(JsonObject r, String key, List<JsonObject> rows, Function<JsonObject, JsonObject> out) {
        r.add(key, array(rows, out));
        r.addProperty("Count", rows.size());
    }

    /** One page of rows from start_pos (page_size, default 10), under key, with Count. */
    private static void page(JsonObject r, Map<String, String> p, String key, List<JsonObject> rows, Function<JsonObject, JsonObject> out) {
        int start = s(p, "start_pos").isEmpty() ? 0 : Integer.parseInt(p.get("start_pos"));
        int size = s(p, "page_size").isEmpty() ? PAGE_SIZE : Integer.parseInt(p.get("page_size"));
        list(r, key, rows.subList(Math.min(start, rows.size()), Math.min(start + size, rows.size())), out);
    }

    /** Copies the non-empty params named in "param:Field,..." into the row. */
    private static void copy(Map<String, String> p, JsonObject row, String pairs) {
        for (String pair : pairs.split(",")) {
            String[] kv = pair.split(":");
            if (!s(p, kv[0]).isEmpty()) row.addProperty(kv[1], p.get(kv[0]));
        }
    }

    private static void defaults(JsonObject row, String keys) {
        defaults(row, keys, "");
    }

    private static void defaults(JsonObject row, String keys, String value) {
        for (String k : keys.split(",")) {
            if (!row.has(k)) row.addProperty(k, value);
        }
    }

    private static void inc(JsonObject row, String key, int by) {
        row.addProperty(key, String.valueOf(Math.max(0, (s(row, key).isEmpty() ? 0 : Integer.parseInt(s(row, key))) + by)));
    }

    private static Set<String> strings(JsonArray a) {
        Set<String> set = new HashSet<>();
        for (JsonElement e : a) set.add(e.getAsString());
        return set;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String s(Map<String, String> p, String key) {
        return p.get(key) == null ? "" : p.get(key);
    }

    private static String req(Map<String, String> p, String key) {
        if (s(p, key).isEmpty()) throw new Fail("缺少参数 " + key);
        return p.get(key);
    }

    private String id() {
        return String.valueOf(nextId++);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static Map<String, String> form(String text) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (text == null) return m;
        for (String kv : text.split("&")) {
            int i = kv.indexOf('=');
            if (!kv.isEmpty()) m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A 64x64 PNG of one colour (taken from the path, so images tell apart). */
    private static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[64 * 64];
        Arrays.fill(pixels, 0x808080 | (path.hashCode() & 0x7f7f7f));
        img.setRGB(0, 0, 64, 64, pixels, 0, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static final String AGREEMENT_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width\"><title>用户协议</title></head><body>"
            + "<h3>用户协议</h3><p>1. 用户发布的技能须真实, 不得违反法律法规。</p>"
            + "<p>2. 交易通过平台支付, 约见完成后款项转给技能发布者。</p>"
            + "<p>3. 平台保护用户的个人信息, 不向第三方提供。</p></body></html>";

    private static final String APPLY_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width\"><title>申请成为达人</title></head><body>"
            + "<h3>申请成为达人</h3><p>写下你的技能和联系方式, 我们会尽快联系你。</p>"
            + "<form method=\"post\" action=\"entry.php?act=user_apply\">"
            + "<p><input name=\"skill\" placeholder=\"你的技能\"></p><p><input name=\"phone\" placeholder=\"手机号\"></p>"
            + "<button id=\"apply\" type=\"submit\">提交申请</button></form></body></html>";

    /**
     * act=user_apply: the form; a post of its fields (skill, phone) is recorded, and the form comes back with a
     * script that reports the application, or the refusal of an empty field, through client.showDialog.
     */
    private String applyPage(Map<String, String> p) {
        if (!p.containsKey("skill") && !p.containsKey("phone")) return APPLY_PAGE;
        String answer;
        if (s(p, "skill").trim().isEmpty() || s(p, "phone").trim().isEmpty()) {
            answer = "请填写你的技能和手机号";
        } else {
            JsonObject a = new JsonObject();
            a.addProperty("ApplyId", id());
            a.addProperty("Skill", p.get("skill"));
            a.addProperty("Phone", p.get("phone"));
            a.addProperty("AddTime", now());
            t("applications").add(a);
            System.out.println("[stand-in] application " + a);
            answer = "申请已提交 (编号 " + s(a, "ApplyId") + "): " + p.get("skill") + ", 我们会尽快联系 " + p.get("phone");
        }
        return APPLY_PAGE.replace("</body>", "<script>client.showDialog(" + new Gson().toJson(answer) + ")</script></body>");
    }
}
