/*
 * Searches places by keyword within the city passed in "city", shows the hits on the map through
 * PoiClickListener and returns the chosen one. The search button clears any earlier choice and
 * starts a city search; onGetPoiResult hands a successful result to the overlay, which draws the
 * markers and zooms to them. Marker taps go to the same overlay, which fills the selection, and
 * finish refuses to close until a place is chosen, then returns "address" and "grid" with
 * RESULT_OK.
 */
package com.fenronix.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.SupportMapFragment;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.fenronix.R;

/**
 * 选择技能地点: 在城市 (extra "city") 内搜索, 结果以标记显示在地图上, 点选一个 (PoiClickListener) 后完成,
 * 返回 "address" (地点名称) 和 "grid" ("经度,纬度").
 */
public class SelecteAddressActivity extends BaseActivity implements OnGetPoiSearchResultListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_finish)
    TextView tvFinish;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.bt_search)
    Button btSearch;

    PoiSearch poiSearch;
    BaiduMap baiduMap;
    /** 点选的地点, 由 PoiClickListener 设置 */
    LatLng selectedLatLng;
    /** "经度,纬度" */
    String selectedLocation;
    PoiClickListener poiOverlay;
    String city;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_selecte_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        city = getIntent().getStringExtra("city");
        toolbar.setTitle(getString(R.string.address_title));
        toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_text));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
        // The map comes from the fragment with id map in the layout; marker taps on it are routed
        // to poiOverlay.
        baiduMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getBaiduMap();
        poiOverlay = new PoiClickListener(this, baiduMap);
        baiduMap.setOnMarkerClickListener(poiOverlay);

        btSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is cleared so finish cannot return a place from an earlier set of
                // results.
                selectedLatLng = null;
                selectedLocation = null;
                // Only the first page of results is requested.
                poiSearch.searchInCity((new PoiCitySearchOption()).city(city).keyword(etContent.getText().toString()).pageNum(0));
            }
        });
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedLocation == null) {
                    Toast.makeText(SelecteAddressActivity.this, "请在地图上选择地点", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent();
                // Matches with ==, so "address" is added only when selectedLatLng is the very
                // location object held in the stored result; with no match the intent carries only
                // "grid".
                for (PoiInfo poiInfo : poiOverlay.getPoiResult().getAllPoi()) {
                    if (poiInfo.location == selectedLatLng) {
                        intent.putExtra("address", poiInfo.name);
                    }
                }
                intent.putExtra("grid", selectedLocation);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // A null or not-found result shows a toast; other error codes are ignored and the map
        // keeps its earlier markers.
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(this, "未找到结果", Toast.LENGTH_LONG).show();
        } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // The new result replaces the overlay's previous one, which finish reads when looking
            // up the name.
            poiOverlay.setPoiResult(result);
            poiOverlay.addToMap();
            poiOverlay.zoomToFit();
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the search object created in onCreate.
        poiSearch.destroy();
        super.onDestroy();
    }
}
