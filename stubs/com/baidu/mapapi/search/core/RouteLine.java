// Stand-in for Baidu Map SDK RouteLine: base of the route lines a route search returns.
package com.baidu.mapapi.search.core;

public class RouteLine {
}
