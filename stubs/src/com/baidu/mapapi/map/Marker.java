// Stand-in for com.baidu.mapapi.map.Marker of the Baidu map SDK (not served).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    LatLng position;

    public LatLng getPosition() {
        return position;
    }
}
