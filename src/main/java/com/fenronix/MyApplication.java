/*
 * Application entry that initialises Universal Image Loader and the Baidu map SDK, then restores
 * the logged-in user saved as JSON in the private "session" preferences. setUserInfo writes
 * through to those preferences so the login survives restarts. Status and favorite products live
 * only in memory for this process.
 */
package com.fenronix;

import android.app.Application;
import android.content.SharedPreferences;

import com.baidu.mapapi.SDKInitializer;
import com.fenronix.model.Product;
import com.fenronix.model.UserInfo;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

/**
 * Desc: 应用入口, 保存登录用户 (跨启动保存在 SharedPreferences 中), 城市, 状态和收藏的商品
 */
public class MyApplication extends Application {

    private static final String PREFS_NAME = "session";
    private static final String KEY_USER = "user_info";

    private UserInfo userInfo;
    private int status;
    private List<Product> favoriteProducts;

    @Override
    public void onCreate() {
        super.onCreate();
        // The library must be initialised before any Universal Image Loader call, including those
        // made by BitmapLoader and util.ImageLoader.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        SDKInitializer.initialize(getApplicationContext());

        // A missing key yields null, meaning no one is logged in, and userInfo then stays null.
        String json = getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getString(KEY_USER, null);
        if (json != null) {
            userInfo = new Gson().fromJson(json, UserInfo.class);
        }
    }

    /** 当前登录用户, 未登录时为 null */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    /** 设置登录用户并保存; null 表示退出登录 */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        SharedPreferences.Editor editor = getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
        if (userInfo == null) {
            editor.remove(KEY_USER);
        } else {
            editor.putString(KEY_USER, new Gson().toJson(userInfo));
        }
        // apply writes in the background. The field above is already updated, so getUserInfo
        // reflects the change at once.
        editor.apply();
    }

    /** 当前城市: 登录用户的城市, 否则为空 (全部城市) */
    public String getCity() {
        // Returns "" rather than null both when logged out and when the user has no city.
        if (userInfo == null || userInfo.getCity() == null) {
            return "";
        }
        return userInfo.getCity();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<Product> getFavoriteProducts() {
        return favoriteProducts;
    }

    public void setFavoriteProducts(List<Product> favoriteProducts) {
        this.favoriteProducts = favoriteProducts;
    }
}
