/*
 * Base for a set of map overlays. A subclass supplies overlay options through createOptions;
 * addToMap removes whatever this manager added before and adds the fresh set, keeping the returned
 * Overlay objects. clearOverlays uses those objects to remove the overlays again, and zoomToFit
 * frames the markers among them. The class declares the map's marker and polyline click listeners,
 * leaves their bodies to subclasses and does not register itself with the map.
 */
package com.fenronix.views.widget;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public abstract class MarkerOverlayManager implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {

    /**
     * With a null map, adding, clearing and zooming all return at once.
     */
    BaiduMap map = null;

    private List<OverlayOptions> optionsList = null;
    List<Overlay> overlays = null;

    public MarkerOverlayManager(BaiduMap map) {
        this.map = map;
        // Both lists are null at this point, so both are always created here.
        if (optionsList == null) {
            optionsList = new ArrayList<OverlayOptions>();
        }
        if (overlays == null) {
            overlays = new ArrayList<Overlay>();
        }
    }

    public abstract List<OverlayOptions> createOptions();

    public final void addToMap() {
        if (map == null) {
            return;
        }
        clearOverlays();

        // createOptions runs once for the check and again for the result; a null result adds
        // nothing, leaving the map empty after the clear.
        if (createOptions() != null) {
            optionsList.addAll(createOptions());
        }

        for (OverlayOptions options : optionsList) {
            Overlay overlay = map.addOverlay(options);
            overlays.add(overlay);
        }
    }

    public final void clearOverlays() {
        if (map == null) {
            return;
        }
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        optionsList.clear();
        overlays.clear();
    }

    public void zoomToFit() {
        // Only Marker overlays contribute positions to the bounds; other overlay kinds are
        // skipped.
        if (map == null || overlays.size() <= 0) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker) {
                builder.include(((Marker) overlay).getPosition());
            }
        }
        map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }
}
