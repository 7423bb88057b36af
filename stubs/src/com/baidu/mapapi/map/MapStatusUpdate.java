// Stand-in for com.baidu.mapapi.map.MapStatusUpdate of the Baidu map SDK (not served): a new
// status, or a box the map centres on.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {

    final MapStatus status;
    final LatLngBounds bounds;

    MapStatusUpdate(MapStatus status, LatLngBounds bounds) {
        this.status = status;
        this.bounds = bounds;
    }
}
