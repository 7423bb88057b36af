/*
 * Handles taps on map points of interest. For the tapped index it starts a detail search, records
 * the point on the activity as a LatLng and as a text pair, and recentres the map there at zoom
 * 18.
 */
package com.fenronix.views.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;

import com.fenronix.views.widget.PoiOverlayManager;

class PoiClickListener extends PoiOverlayManager {

    final SelecteAddressActivity activity;

    public PoiClickListener(SelecteAddressActivity activity, BaiduMap baiduMap) {
        super(baiduMap);
        this.activity = activity;
    }

    @Override
    public boolean onPoiClick(int i) {
        super.onPoiClick(i);
        // The index is looked up in the full POI list of the current search result, so it has to
        // match the result that built the overlay.
        PoiInfo poiInfo = getPoiResult().getAllPoi().get(i);
        activity.poiSearch.searchPoiDetail((new PoiDetailSearchOption())
                .poiUid(poiInfo.uid));
        activity.selectedLatLng = poiInfo.location;

        // Stored as "longitude,latitude"
        activity.selectedLocation = poiInfo.location.longitude + "," + poiInfo.location.latitude;
        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(activity.selectedLatLng).zoom(18).build());
        activity.baiduMap.setMapStatus(u);
        // Returning true marks the tap as consumed.
        return true;
    }

}
