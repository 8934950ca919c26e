// Stand-in for Baidu Map SDK PoiInfo: one place found by a POI search.
package com.baidu.mapapi.search.core;

public class PoiInfo {
	public String name;
}
