// Stand-in for Baidu Map SDK PoiResult: result of a POI search; the stand-in search service reports
// RESULT_NOT_FOUND with no places.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiResult extends SearchResult {
	private final List<PoiInfo> allPoi = new ArrayList<PoiInfo>();

	PoiResult() {
	}

	public List<PoiInfo> getAllPoi() {
		return allPoi;
	}
}
