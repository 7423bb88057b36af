// Stand-in for com.baidu.mapapi.map.SupportMapFragment of the Baidu map SDK (not served): shows a
// plain view in place of the map and hands out its BaiduMap.
package com.baidu.mapapi.map;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {

    private final BaiduMap baiduMap = new BaiduMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }

    public BaiduMap getBaiduMap() {
        return baiduMap;
    }
}
