/*
 * Puts search results from a PoiResult on the map as numbered markers and turns taps on them into
 * onPoiClick calls carrying the result index. The caller sets the result with setPoiResult and
 * then calls the base addToMap, which reads it through createOptions. Subclasses override
 * onPoiClick to handle taps; by default it reports each tap as unhandled.
 */
package com.fenronix.views.widget;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class PoiOverlayManager extends MarkerOverlayManager {

    private PoiResult poiResult = null;

    public PoiOverlayManager(BaiduMap map) {
        super(map);
    }

    /**
     * Builds at most 10 markers and skips results with no location. The icon asset is "Icon_mark"
     * plus a count of placed markers starting at 1, while the bundle keeps the index into the full
     * list; if result 0 has no location and result 1 has one, result 1 gets "Icon_mark1.png" with
     * index 1. A null result or list gives null, which addToMap treats as nothing to add.
     */
    public final List<OverlayOptions> createOptions() {
        List<OverlayOptions> optionsList = null;

        if (poiResult != null && poiResult.getAllPoi() != null) {
            optionsList = new ArrayList<>();

            int count = 0;

            for (int i = 0; i < poiResult.getAllPoi().size()
                    && count < 10; i++) {
                if (poiResult.getAllPoi().get(i).location != null) {
                    count++;
                    Bundle bundle = new Bundle();
                    bundle.putInt("index", i);

                    optionsList
                            .add(new MarkerOptions().icon(
                                    BitmapDescriptorFactory.fromAssetWithDpi("Icon_mark"
                                            + (count) + ".png")).extraInfo(bundle)
                                    .position(poiResult.getAllPoi().get(i).location));
                }
            }
        }

        return optionsList;
    }

    public void setPoiResult(PoiResult poiResult) {
        this.poiResult = poiResult;
    }

    public boolean onPoiClick(int index) {
        return false;
    }


    public PoiResult getPoiResult() {
        return poiResult;
    }

    /**
     * Acts only on markers found in this manager's overlays list and returns what onPoiClick
     * returns; otherwise it returns false so the map treats the tap as unhandled.
     */
    public final boolean onMarkerClick(Marker marker) {
        if (overlays.contains(marker)) {
            if (marker.getExtraInfo() != null) {
                return onPoiClick(marker.getExtraInfo().getInt("index"));
            }
        }
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }

}
