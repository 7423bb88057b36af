/*
 * Holds app-wide state shared between screens: the hot items and hot info fetched at startup, and
 * the single server base address. resolve swaps that base address into every hard-coded request
 * address before it is sent.
 */
package com.fenronix;

import com.fenronix.model.HotList;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 全局配置: 首页热门数据, 以及唯一的服务器地址
 */
public class AppConfig {

    /** 启动页取得的热门条目, 首页显示 */
    public static List<HotList> hotItems = new ArrayList<>();
    /** 启动页取得的热门信息 */
    public static String hotInfo;
    /** 唯一的服务器地址 (测试和运行时可改) */
    public static String serverUrl = "http://127.0.0.1:8080";

    /**
     * 把代码中写的地址 (如 http://www.market.example/entry.php?act=x) 的协议和主机换成 serverUrl.
     */
    public static String resolve(String url) {
        int start = url.indexOf("://");
        if (start < 0) {
            return url;
        }
        int end = url.indexOf('/', start + 3);
        return serverUrl + (end < 0 ? "" : url.substring(end));
    }
}
