// Stand-in for com.baidu.mapapi.search.poi.PoiDetailResult of the Baidu map SDK (not served).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {

    PoiDetailResult(ERRORNO error) {
        this.error = error;
    }
}
