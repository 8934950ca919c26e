// Stand-in for Baidu Map SDK TransitRouteLine: a transit route (the stand-in search never finds one).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;

public class TransitRouteLine extends RouteLine {
}
