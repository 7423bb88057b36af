/*
 * Formats and reformats timestamps in the pattern used by the server and messages. A new
 * SimpleDateFormat is built on every call, because that class keeps mutable state while parsing
 * and formatting.
 */
package com.fenronix.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Desc: 时间: 服务器和消息的时间都是 yyyy-MM-dd HH:mm:ss
 */
public class AppInfoUtil {

    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** 当前时间 */
    public static String getNowTime() {
        return new SimpleDateFormat(TIME_PATTERN, Locale.CHINA).format(new Date());
    }

    /** 显示用的时间 (到分钟); 不是这个格式时原样返回 */
    public static String formatTime(String time) {
        try {
            Date date = new SimpleDateFormat(TIME_PATTERN, Locale.CHINA).parse(time);
            // Drops the seconds: a value in HH:mm:ss form is shown as HH:mm.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
        } catch (ParseException e) {
            // Text whose start does not match the full pattern is shown unchanged.
            return time;
        }
    }
}
