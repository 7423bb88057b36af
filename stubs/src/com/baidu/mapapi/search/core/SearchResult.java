// Stand-in for com.baidu.mapapi.search.core.SearchResult of the Baidu map SDK (not served).
package com.baidu.mapapi.search.core;

public class SearchResult {

    public ERRORNO error;

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND
    }
}
