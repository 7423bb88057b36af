package com.fenronix.jpush;

/**
 * Desc: 推送消息工具
 */
public class JpushUtils {

    /** null 或 "" */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
