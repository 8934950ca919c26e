// Stand-in for Baidu Map SDK MapPoi: a point of interest tapped on the map (the stand-in map shows none).
package com.baidu.mapapi.map;

public class MapPoi {
}
