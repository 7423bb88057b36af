// Stand-in for com.baidu.mapapi.map.Overlay of the Baidu map SDK (not served).
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {

    BaiduMap map;
    Bundle extraInfo;

    public void remove() {
        map.overlays.remove(this);
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
