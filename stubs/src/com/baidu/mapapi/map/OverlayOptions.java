// Stand-in for com.baidu.mapapi.map.OverlayOptions of the Baidu map SDK (not served).
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    /** Makes the overlay these options describe, kept by the given map. */
    abstract Overlay createOverlay(BaiduMap map);
}
