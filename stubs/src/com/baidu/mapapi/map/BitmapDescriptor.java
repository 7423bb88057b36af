// Stand-in for com.baidu.mapapi.map.BitmapDescriptor of the Baidu map SDK (not served): the map is
// not drawn, so an icon holds nothing.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
