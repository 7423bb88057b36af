/*
 * Shows an address on a map, under a toolbar titled with that address. onCreate reads address,
 * city and grid from the Intent. A non-empty grid is parsed as "longitude,latitude" and marked at
 * once. Otherwise a city search for the address text starts, and its answer arrives in
 * onGetPoiResult, which marks the first hit and requests its details. poiSearch is created in
 * onCreate and destroyed in onDestroy.
 */
package com.fenronix.views.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.SupportMapFragment;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.fenronix.R;
import com.fenronix.util.StringUtils;

public class LocationActivity extends com.fenronix.views.activity.BaseActivity implements OnGetPoiSearchResultListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Location of the first search hit, stored by onGetPoiResult.
     */
    private LatLng latLng;
    private PoiSearch poiSearch = null;
    private BaiduMap baiduMap = null;
    @Bind(R.id.l_map)
    LinearLayout lMap;
    /**
     * Always overwritten in onCreate by the "city" Intent extra before the search uses it.
     */
    String city = "深圳市";
    @Bind(R.id.tv_adress)
    TextView tvAdress;
    private String address;
    private String grid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        poiSearch = PoiSearch.newInstance();
        // The listener is set before any search is started, because results reach this activity
        // only through these callbacks.
        poiSearch.setOnGetPoiSearchResultListener(this);
        final SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map comes from the fragment with id map, and every marker and camera move below goes
        // through baiduMap.
        baiduMap = supportMapFragment.getBaiduMap();
        address = getIntent().getStringExtra("address");
        city = getIntent().getStringExtra("city");
        grid = getIntent().getStringExtra("grid");
        tvAdress.setText(address);
        toolbar.setTitle(address);
        toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_text));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //有经度 重新定位（经度，维度）
        if (!StringUtils.isEmpty(grid)) {
            String[] lngLat = grid.split(",");
            // grid puts longitude first, so index 1 is the latitude that LatLng takes first. For
            // example, "114.1,22.5" gives latitude 22.5 and longitude 114.1.
            LatLng ll = new LatLng(Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0]));
            BitmapDescriptor bd_start = BitmapDescriptorFactory
                    .fromResource(R.drawable.icon_loc);
            MarkerOptions options_start = new MarkerOptions().position(ll)
                    .icon(bd_start);
            baiduMap.addOverlay(options_start);

            // Centres the camera on the new marker at zoom level 18.
            MapStatusUpdate status_start = MapStatusUpdateFactory
                    .newMapStatus(new MapStatus.Builder().target(ll).zoom(18)
                            .build());
            baiduMap.setMapStatus(status_start);
        } else {
            //没有经度和维度
            poiSearch.searchInCity((new PoiCitySearchOption()).city(city).keyword(address).pageNum(0));
        }


        // Makes the map container visible once the marker or the search request is in place.
        lMap.setVisibility(View.VISIBLE);


    }


    @Override
    protected void onDestroy() {
        // Releases the search object created in onCreate.
        poiSearch.destroy();

        super.onDestroy();
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        // Only a failed detail lookup produces a toast. A successful detail result is not used
        // further.
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // A null result or no match gives a toast. Any other error falls through both branches and
        // leaves the map unchanged.
        if (result == null
                || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(this, "未找到结果", Toast.LENGTH_LONG).show();
        } else {

            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                // Clears earlier overlays so only the marker for this hit remains.
                baiduMap.clear();
                // Only the first hit is used. Its uid starts the detail search that
                // onGetPoiDetailResult answers.
                PoiInfo poiInfo = result.getAllPoi().get(0);
                poiSearch.searchPoiDetail((new PoiDetailSearchOption()).poiUid(poiInfo.uid));
                latLng = poiInfo.location;
                LatLng ll = new LatLng(latLng.latitude, latLng.longitude);
                BitmapDescriptor bd_start = BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_loc);
                MarkerOptions options_start = new MarkerOptions().position(ll)
                        .icon(bd_start);
                baiduMap.addOverlay(options_start);

                MapStatusUpdate status_start = MapStatusUpdateFactory
                        .newMapStatus(new MapStatus.Builder().target(latLng)
                                .zoom(18).build());
                baiduMap.setMapStatus(status_start);

            }

        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * These overrides only call BaseActivity. No map state is saved here, so a recreated activity
     * rebuilds the map from the Intent in onCreate.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
