// Stand-in for com.baidu.mapapi.map.MarkerOptions of the Baidu map SDK (not served).
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {

    private LatLng position;
    private Bundle extraInfo;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    /** The map is not drawn: the icon is not kept. */
    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    @Override
    Overlay createOverlay(BaiduMap map) {
        Marker marker = new Marker();
        marker.map = map;
        marker.position = position;
        marker.extraInfo = extraInfo;
        return marker;
    }
}
