/*
 * Turns the reply text that HttpClient delivers into model objects with Gson. Each public method
 * reparses the whole reply, picks one top-level field by name and converts it. Missing list fields
 * fall back to an empty list, single objects and strings to null, and the integer fields Count and
 * LikeStatus to 0. HttpClient only forwards text that already parsed as a JSON object, so these
 * calls see that shape.
 */
package com.fenronix.api;

import com.fenronix.model.BoughtOrder;
import com.fenronix.model.Category;
import com.fenronix.model.ChattingList;
import com.fenronix.model.EvalList;
import com.fenronix.model.HotList;
import com.fenronix.model.Notification;
import com.fenronix.model.PeopleInfo;
import com.fenronix.model.Product;
import com.fenronix.model.Story;
import com.fenronix.model.StoryComment;
import com.fenronix.model.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 解析服务器的回复 {"Error":0,"Message":"", ...}; 各接口的字段见 stubs/server/README.md
 */
public class JsonParser {

    /**
     * A single Gson instance is reused by every method.
     */
    private static final Gson gson = new Gson();

    /** 取回复中的一个字段, 没有时为 null */
    private static JsonElement get(String json, String key) {
        // Parses the full text on each call, so reading three fields from one reply parses it
        // three times.
        JsonObject obj = com.google.gson.JsonParser.parseString(json).getAsJsonObject();
        JsonElement e = obj.get(key);
        // An explicit JSON null is treated the same as an absent key; both give null here.
        return e == null || e.isJsonNull() ? null : e;
    }

    private static <T> T read(String json, String key, Type type) {
        // Gson.fromJson returns null for a null element, which is how missing fields become null
        // objects.
        return gson.fromJson(get(json, key), type);
    }

    /** 列表字段, 没有时为空列表 */
    private static <T> List<T> list(String json, String key, TypeToken<List<T>> token) {
        // The TypeToken subclass created at each call site keeps the element type, e.g.
        // List<Product>, which erasure would otherwise lose.
        List<T> list = read(json, key, token.getType());
        // Callers can iterate the result without a null check. For example, for {"Error":0} with
        // no OrderList, parseOrders returns an empty list.
        return list == null ? new ArrayList<T>() : list;
    }

    /** 这一页的条数 (Count), 下一页 start_pos = start_pos + 它 */
    public static int parseCount(String json) {
        JsonElement e = get(json, "Count");
        // getAsInt also accepts a numeric string such as "20". For a page of 20 items requested
        // from start_pos 40, the next request starts at 60.
        return e == null ? 0 : e.getAsInt();
    }

    public static List<BoughtOrder> parseOrders(String json) {
        return list(json, "OrderList", new TypeToken<List<BoughtOrder>>() {});
    }

    public static BoughtOrder parseOrder(String json) {
        return read(json, "Order", BoughtOrder.class);
    }

    public static List<Category> parseCategories(String json) {
        return list(json, "Categories", new TypeToken<List<Category>>() {});
    }

    public static List<Product> parseProducts(String json) {
        return list(json, "ProductList", new TypeToken<List<Product>>() {});
    }

    public static Product parseProduct(String json) {
        return read(json, "Product", Product.class);
    }

    public static List<EvalList> parseEvalList(String json) {
        return list(json, "EvalList", new TypeToken<List<EvalList>>() {});
    }

    public static EvalList parseEvalDetail(String json) {
        return read(json, "Eval", EvalList.class);
    }

    public static UserInfo parseUser(String json) {
        return read(json, "UserInfo", UserInfo.class);
    }

    public static List<ChattingList> parseChattingList(String json) {
        return list(json, "ChattingList", new TypeToken<List<ChattingList>>() {});
    }

    public static List<HotList> parseHotItems(String json) {
        return list(json, "HotList", new TypeToken<List<HotList>>() {});
    }

    public static String parseHotInfo(String json) {
        return read(json, "HotInfo", String.class);
    }

    public static String parseBalance(String json) {
        // Balance is read as text, so a numeric value such as 12.5 comes back as "12.5".
        return read(json, "Balance", String.class);
    }

    public static List<Notification> parseNotifications(String json) {
        return list(json, "NotificationList", new TypeToken<List<Notification>>() {});
    }

    public static List<Story> parseStories(String json) {
        return list(json, "StoryList", new TypeToken<List<Story>>() {});
    }

    public static Story parseStory(String json) {
        return read(json, "Story", Story.class);
    }

    public static List<StoryComment> parseStoryComments(String json) {
        return list(json, "CommentList", new TypeToken<List<StoryComment>>() {});
    }

    public static List<PeopleInfo> parsePeople(String json) {
        return list(json, "PeopleList", new TypeToken<List<PeopleInfo>>() {});
    }

    /** 1 = 已赞 */
    public static int parseLikeStatus(String json) {
        JsonElement e = get(json, "LikeStatus");
        // A missing field gives 0, which counts as not liked.
        return e == null ? 0 : e.getAsInt();
    }

    /** 支付凭据 (charge 的 JSON 文本), 原样交给支付页面 */
    public static String parseCharge(String json) {
        // Charge must arrive as a JSON string. An embedded object cannot be read as String by Gson
        // and throws.
        return read(json, "Charge", String.class);
    }

    public static String parseOrderId(String json) {
        return read(json, "OrderId", String.class);
    }
}
