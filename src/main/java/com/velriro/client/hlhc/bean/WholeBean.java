/*
 * Pairs two RankingBean values as public left and right fields with no accessors; either may be
 * null.
 */
package com.velriro.client.hlhc.bean;

public class WholeBean {
	public RankingBean leftBean;
	public RankingBean rightBean;
}
