// Stand-in for com.baidu.mapapi.map.Polyline of the Baidu map SDK (not served): the app adds none.
package com.baidu.mapapi.map;

public final class Polyline extends Overlay {
}
