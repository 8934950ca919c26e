// Stand-in for Baidu Map SDK DrivingRouteLine: a driving route (the stand-in search never finds one).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;

public class DrivingRouteLine extends RouteLine {
}
