// Stand-in for com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener of the Baidu map SDK
// (not served), in its 3.x form.
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {

    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);
}
