/*
 * Opens LocationActivity either from a skill's address on the detail screen or directly with
 * address, city and grid extras. It then inspects the Baidu map inside the screen's
 * SupportMapFragment. A grid places the marker directly. An empty grid makes the screen search the
 * address within the city, marking the hit or toasting when nothing is found. assertMarkedAt
 * demands exactly one overlay, the camera centred on that marker, and zoom 18.
 */
package com.fenronix;

import android.content.Intent;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.SupportMapFragment;
import com.baidu.mapapi.model.LatLng;
import com.fenronix.views.activity.LocationActivity;
import com.fenronix.views.activity.SkillDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.fenronix.SkillDetailTest.openDetails;
import static com.fenronix.SkillDetailTest.tapHot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A skill's place on the map, at its grid or found by a search in its city. */
public class LocationTest extends StandInTestBase {

    private static BaiduMap map(LocationActivity activity) {
        return ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getBaiduMap();
    }

    private static void assertMarkedAt(BaiduMap map, double latitude, double longitude) {
        assertEquals(1, map.getOverlays().size());
        LatLng marker = ((Marker) map.getOverlays().get(0)).getPosition();
        // Coordinates are compared within 1e-9, while the zoom must match exactly.
        assertEquals(latitude, marker.latitude, 1e-9);
        assertEquals(longitude, marker.longitude, 1e-9);
        assertEquals(latitude, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(longitude, map.getMapStatus().target.longitude, 1e-9);
        assertEquals(18f, map.getMapStatus().zoom, 0f);
    }

    @Test
    public void tappingTheAddressShowsTheSkillAtItsGrid() {
        SkillDetailsActivity detail = openDetails(tapHot(0));
        click(detail, R.id.tv_address);
        LocationActivity location = start(nextStarted(detail));

        assertEquals("朝阳公园南门", text(location, R.id.tv_adress));
        assertEquals("朝阳公园南门", title(location));
        assertTrue(visible(location.findViewById(R.id.l_map)));
        // the grid is "longitude,latitude"
        assertMarkedAt(map(location), 39.94, 116.48);
    }

    @Test
    public void withoutAGridTheAddressIsSearchedInTheCity() {
        Intent intent = new Intent(app(), LocationActivity.class)
                .putExtra("address", "北京大学").putExtra("city", "北京").putExtra("grid", "");
        LocationActivity found = start(intent);
        BaiduMap map = map(found);
        waitFor(() -> map.getOverlays().size() > 0);
        assertMarkedAt(map, 39.992, 116.310);
        // A successful search must toast nothing at all.
        assertNull(ShadowToast.getTextOfLatestToast());

        // putExtra changes the same intent, so only the address differs. An address with no match
        // gives the toast and leaves the map with no overlay.
        LocationActivity lost = start(intent.putExtra("address", "火星基地"));
        waitForToast("未找到结果");
        assertEquals(0, map(lost).getOverlays().size());
    }
}
