/*
 * Mutable state object that the filter popups read and write through plain getters and setters; no
 * setter checks or links one field to another. Setting a parent code or position leaves the
 * matching child fields as they are, so a caller that changes the parent must reset the child
 * itself. It does not extend BaseBean and is not Serializable, so it cannot travel as a
 * Serializable Intent or Bundle extra.
 */
package com.velriro.client.hlhc.bean;

/**
 * The current choice of the category / area / order filter popups: for each, the text, code and
 * position of the parent (_f) and child (_c) entry chosen; type says which popup is open
 * (1 category, 2 area, 3 order). Codes and positions are -1 while nothing is chosen, as the popups
 * expect.
 */
public class Classtype_ {
	/**
	 * Defaults to 0 because it has no initializer, so no popup is marked until setType is called.
	 */
	private int type;
	private String categray_f_txt;
	/**
	 * The -1 start values mean a newly built object reports "nothing chosen" without any setup
	 * call; resetting a choice means writing -1 back.
	 */
	private int categrayCode_f = -1;
	private int categrayPos_f = -1;
	/**
	 * Text fields start as null, not as an empty string, so readers must handle null before they
	 * display them.
	 */
	private String categray_c_txt;
	private int categrayCode_c = -1;
	private int categrayPos_c = -1;
	private String location_f_txt;
	private int locationCode_f = -1;
	private int locationPos_f = -1;
	private String location_c_txt;
	private int locationCode_c = -1;
	private int locationPos_c = -1;
	private String order_f_txt;
	/**
	 * Unlike the other codes, this one is a String with no initializer, so "nothing chosen" shows
	 * here as null rather than -1.
	 */
	private String orderCode_f;
	/**
	 * Still an int starting at -1, like the other positions, even though its code is a String.
	 */
	private int orderPos_f = -1;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getCategray_f_txt() {
		return categray_f_txt;
	}

	public void setCategray_f_txt(String categray_f_txt) {
		this.categray_f_txt = categray_f_txt;
	}

	public int getCategrayCode_f() {
		return categrayCode_f;
	}

	public void setCategrayCode_f(int categrayCode_f) {
		this.categrayCode_f = categrayCode_f;
	}

	public int getCategrayPos_f() {
		return categrayPos_f;
	}

	public void setCategrayPos_f(int categrayPos_f) {
		this.categrayPos_f = categrayPos_f;
	}

	public String getCategray_c_txt() {
		return categray_c_txt;
	}

	public void setCategray_c_txt(String categray_c_txt) {
		this.categray_c_txt = categray_c_txt;
	}

	public int getCategrayCode_c() {
		return categrayCode_c;
	}

	public void setCategrayCode_c(int categrayCode_c) {
		this.categrayCode_c = categrayCode_c;
	}

	public void setCategrayPos_c(int categrayPos_c) {
		this.categrayPos_c = categrayPos_c;
	}

	public String getLocation_f_txt() {
		return location_f_txt;
	}

	public void setLocation_f_txt(String location_f_txt) {
		this.location_f_txt = location_f_txt;
	}

	public int getLocationCode_f() {
		return locationCode_f;
	}

	public void setLocationCode_f(int locationCode_f) {
		this.locationCode_f = locationCode_f;
	}

	public int getLocationPos_f() {
		return locationPos_f;
	}

	public void setLocationPos_f(int locationPos_f) {
		this.locationPos_f = locationPos_f;
	}

	public String getLocation_c_txt() {
		return location_c_txt;
	}

	public void setLocation_c_txt(String location_c_txt) {
		this.location_c_txt = location_c_txt;
	}

	public int getLocationCode_c() {
		return locationCode_c;
	}

	public void setLocationCode_c(int locationCode_c) {
		this.locationCode_c = locationCode_c;
	}

	public void setLocationPos_c(int locationPos_c) {
		this.locationPos_c = locationPos_c;
	}

	public String getOrder_f_txt() {
		return order_f_txt;
	}

	public void setOrder_f_txt(String order_f_txt) {
		this.order_f_txt = order_f_txt;
	}

	public String getOrderCode_f() {
		return orderCode_f;
	}

	public void setOrderCode_f(String orderCode_f) {
		this.orderCode_f = orderCode_f;
	}

	public int getOrderPos_f() {
		return orderPos_f;
	}

	public void setOrderPos_f(int orderPos_f) {
		this.orderPos_f = orderPos_f;
	}
}
