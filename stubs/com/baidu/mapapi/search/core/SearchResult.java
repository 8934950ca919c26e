// Stand-in for Baidu Map SDK SearchResult: base of search results; the stand-in search service has no
// data, so its results carry error RESULT_NOT_FOUND.
package com.baidu.mapapi.search.core;

public class SearchResult {
	public ERRORNO error = ERRORNO.RESULT_NOT_FOUND;

	public enum ERRORNO {
		NO_ERROR, RESULT_NOT_FOUND, NOT_SUPPORT_BUS, NOT_SUPPORT_BUS_2CITY, ST_EN_TOO_NEAR
	}
}
