/*
 * Serializable coupon holder whose setters store their arguments directly. It mixes int and String
 * counts: allNum is an int, while buyNum, peopleSum and remain are Strings that must be parsed
 * before arithmetic. memberList is kept by reference, so changes made by the caller to that list
 * are seen through the bean.
 */
package com.velriro.client.hlhc.bean;

import java.util.List;

/**
 * A coupon / ticket / zero-buy item (JSON object of the coupon list and detail replies).
 */
public class CouponBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	/**
	 * Separate from the inherited id; the two can hold different values.
	 */
	private int couponid;
	private String subject;
	private String picture;
	private int shopid;
	private String shopname;
	private String price;
	/**
	 * Named getType, so its accessors are getGetType and setGetType; keep those names if the field
	 * is renamed, since other code calls them.
	 */
	private int getType;
	/**
	 * The count fields are Strings; to compare remain with allNum, first parse it, for example
	 * Integer.parseInt("3") < 10.
	 */
	private String peopleSum;
	private String buyNum;
	/**
	 * The only int count here, defaulting to 0 when it is never set.
	 */
	private int allNum;
	private String remain;
	/**
	 * Both times are stored as given text; no parsing or ordering check ties starttime to endtime.
	 */
	private String starttime;
	private String endtime;
	private String useRule;
	private String address;
	private String telephone;
	/**
	 * Defaults of 0.0 are indistinguishable from a real point at 0,0.
	 */
	private double latitude;
	private double longitude;
	/**
	 * Null until it is set; the setter keeps the caller's list object itself, not a copy.
	 */
	private List<Member> memberList;

	public int getCouponid() {
		return couponid;
	}

	public void setCouponid(int couponid) {
		this.couponid = couponid;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public int getShopid() {
		return shopid;
	}

	public void setShopid(int shopid) {
		this.shopid = shopid;
	}

	public String getShopname() {
		return shopname;
	}

	public void setShopname(String shopname) {
		this.shopname = shopname;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public int getGetType() {
		return getType;
	}

	public void setGetType(int getType) {
		this.getType = getType;
	}

	public String getPeopleSum() {
		return peopleSum;
	}

	public void setPeopleSum(String peopleSum) {
		this.peopleSum = peopleSum;
	}

	public String getBuyNum() {
		return buyNum;
	}

	public void setBuyNum(String buyNum) {
		this.buyNum = buyNum;
	}

	public int getAllNum() {
		return allNum;
	}

	public void setAllNum(int allNum) {
		this.allNum = allNum;
	}

	public String getRemain() {
		return remain;
	}

	public void setRemain(String remain) {
		this.remain = remain;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getUseRule() {
		return useRule;
	}

	public void setUseRule(String useRule) {
		this.useRule = useRule;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public List<Member> getMemberList() {
		return memberList;
	}

	public void setMemberList(List<Member> memberList) {
		this.memberList = memberList;
	}
}
