// Stand-in for com.baidu.mapapi.search.poi.PoiDetailSearchOption of the Baidu map SDK (not served).
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchOption {

    String uid;

    public PoiDetailSearchOption poiUid(String uid) {
        this.uid = uid;
        return this;
    }
}
