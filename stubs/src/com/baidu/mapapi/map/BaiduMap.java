// Stand-in for com.baidu.mapapi.map.BaiduMap of the Baidu map SDK (not served). The map itself is a
// renderer and is not drawn: this keeps the overlays, the marker click listener and the map status.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    final List<Overlay> overlays = new ArrayList<>();
    private OnMarkerClickListener markerClickListener;
    private MapStatus mapStatus = new MapStatus(new LatLng(39.914935, 116.403119), 12);

    BaiduMap() {
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay(this);
        overlays.add(overlay);
        return overlay;
    }

    public void clear() {
        overlays.clear();
    }

    public void setMapStatus(MapStatusUpdate update) {
        // A bounds update here only moves the centre and keeps the old zoom, unlike the Baidu SDK,
        // which also zooms so the whole box fits.
        mapStatus = update.status != null ? update.status
                : new MapStatus(update.bounds.getCenter(), mapStatus.zoom);
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** Stand-in only: the overlays on the map, in the order they were added. */
    public List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    /** Stand-in only: a tap on a marker, as the renderer would report it to the listener. */
    public boolean performMarkerClick(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }
}
