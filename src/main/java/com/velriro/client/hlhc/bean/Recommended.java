/*
 * Groups recommendation results into four sections, each with a count and a list: events and shop
 * thematic items as ActivityBean, goods as Commonbean, and shop tickets as CouponBean. Counts and
 * lists are set separately. Nothing here keeps a count equal to its list's size, so a caller gets
 * each one exactly as it was given.
 */
package com.velriro.client.hlhc.bean;

import java.util.List;

public class Recommended extends BaseBean {
	private static final long serialVersionUID = -5953126994997627255L;

	/**
	 * The counts are ints that default to 0 and are independent of the list fields below.
	 */
	private int eventCount;
	private int goodsCount;
	private int shopTicketCount;
	private int shopThematicCount;

	/**
	 * The lists are kept by reference and stay null if never set, so callers must check before
	 * iterating.
	 */
	private List<ActivityBean> shopThematicList;
	private List<Commonbean> goodsList;
	private List<CouponBean> shopTicketList;
	private List<ActivityBean> eventList;

	public int getEventCount() {
		return eventCount;
	}

	public void setEventCount(int eventCount) {
		this.eventCount = eventCount;
	}

	public int getShopTicketCount() {
		return shopTicketCount;
	}

	public void setShopTicketCount(int shopTicketCount) {
		this.shopTicketCount = shopTicketCount;
	}

	public int getGoodsCount() {
		return goodsCount;
	}

	public void setGoodsCount(int goodsCount) {
		this.goodsCount = goodsCount;
	}

	public int getShopThematicCount() {
		return shopThematicCount;
	}

	public void setShopThematicCount(int shopThematicCount) {
		this.shopThematicCount = shopThematicCount;
	}

	public List<ActivityBean> getShopThematicList() {
		return shopThematicList;
	}

	public void setShopThematicList(List<ActivityBean> shopThematicList) {
		this.shopThematicList = shopThematicList;
	}

	public List<Commonbean> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<Commonbean> goodsList) {
		this.goodsList = goodsList;
	}

	public List<CouponBean> getShopTicketList() {
		return shopTicketList;
	}

	public void setShopTicketList(List<CouponBean> shopTicketList) {
		this.shopTicketList = shopTicketList;
	}

	public List<ActivityBean> getEventList() {
		return eventList;
	}

	public void setEventList(List<ActivityBean> eventList) {
		this.eventList = eventList;
	}

	/**
	 * Prints the four lists and the parent text, but none of the four counts.
	 */
	@Override
	public String toString() {
		return "Recommended [goodsList=" + goodsList + ", shopTicketList="
				+ shopTicketList + ", eventList=" + eventList
				+ ", shopThematicList=" + shopThematicList + ", toString()="
				+ super.toString() + "]";
	}

}
