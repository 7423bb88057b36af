// Stand-in for com.baidu.mapapi.map.BitmapDescriptorFactory of the Baidu map SDK (not served).
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {

    /**
     * Ignores its argument and loads nothing, unlike the SDK.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor fromAssetWithDpi(String assetName) {
        return new BitmapDescriptor();
    }
}
