// Stand-in for com.baidu.mapapi.SDKInitializer of the Baidu map SDK (not served): nothing to initialise.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    /**
     * Does nothing, unlike the Baidu SDK, which must initialise here before any map is made.
     */
    public static void initialize(Context context) {
    }
}
