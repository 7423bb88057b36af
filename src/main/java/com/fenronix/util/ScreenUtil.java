/*
 * Stateless helpers that read the screen size from display metrics, the version name from the
 * package manager and the network type from ConnectivityManager. They also hide the soft keyboard.
 */
package com.fenronix.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Desc: 屏幕, 键盘, 网络和版本信息
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        // Pixels in the current orientation, so width and height swap when the device rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** 应用的版本名 (清单中的 versionName) */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty name is returned if the package lookup fails.
            return "";
        }
    }

    /** 收起 view 弹出的软键盘 */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only the view's window token is used, so any view in the same window works.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** 当前是否连着 Wi-Fi */
    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network counts as not Wi-Fi, and mobile data or Ethernet also give false.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** 是否播放高清视频: 连着 Wi-Fi 时 */
    public static boolean isHighQuality(Context context) {
        // Quality follows Wi-Fi alone; no speed is measured.
        return isWifi(context);
    }
}
