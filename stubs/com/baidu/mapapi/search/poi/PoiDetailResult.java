// Stand-in for Baidu Map SDK PoiDetailResult: result of a POI detail search (RESULT_NOT_FOUND here).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
	PoiDetailResult() {
	}
}
