/*
 * Pairs two CityStrategy values as public left and right fields with no accessors; either may be
 * null.
 */
package com.velriro.client.hlhc.bean;

public class WholeCityStrategyBean {
	public CityStrategy leftBean;
	public CityStrategy rightBean;
}
