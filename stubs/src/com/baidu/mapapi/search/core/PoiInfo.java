// Stand-in for com.baidu.mapapi.search.core.PoiInfo of the Baidu map SDK (not served): one place of
// the stand-in's place list (com/baidu/mapapi/search/poi/places.json).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

    public String name;
    public String uid;
    public String address;
    public String city;
    public LatLng location;
}
