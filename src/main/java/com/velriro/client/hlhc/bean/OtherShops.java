/*
 * Holds one branch of a shop: its own numeric id, the parent shop id as a string, a name, a phone
 * number, an address and two map coordinates. The accessors store and return values unchanged, and
 * toString lists every field followed by BaseBean's text.
 */
package com.velriro.client.hlhc.bean;

/**
 * @ClassName OtherShops  
 * @Description 其他分店实体类
 */
public class OtherShops extends BaseBean {

	private static final long serialVersionUID = -3628340888428155688L;
	/**
	 * 分店ID.
	 */
	private int dianid;
	/**
	 * 店铺ID.
	 */
	private String shopid;
	/**
	 * 分店名称.
	 */
	private String subname;
	/**
	 * 分店电话.
	 */
	private String mobile;
	/**
	 * 分店地址.
	 */
	private String address;
	/**
	 * 地址在地图上得的X轴坐标点.
	 */
	private double mappointx;
	/**
	 * 地址在地图上得的Y轴坐标点.
	 */
	private double mappointy;

	public String getShopid() {
		return shopid;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	public String getSubname() {
		return subname;
	}

	public void setSubname(String subname) {
		this.subname = subname;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * dianid is an int while shopid is a String, so matching a branch to its shop needs a
	 * conversion on one side.
	 */
	public int getDianid() {
		return dianid;
	}

	public void setDianid(int dianid) {
		this.dianid = dianid;
	}

	/**
	 * The coordinates are plain doubles that default to 0.0, so an unset point cannot be told
	 * apart from a real 0.0 value.
	 */
	public double getMappointx() {
		return mappointx;
	}

	public void setMappointx(double mappointx) {
		this.mappointx = mappointx;
	}

	public double getMappointy() {
		return mappointy;
	}

	public void setMappointy(double mappointy) {
		this.mappointy = mappointy;
	}

	/**
	 * Prints all seven fields in order, then the parent's toString.
	 */
	@Override
	public String toString() {
		return "OtherShops [dianid=" + dianid + ", shopid=" + shopid
				+ ", subname=" + subname + ", mobile=" + mobile + ", address="
				+ address + ", mappointx=" + mappointx + ", mappointy="
				+ mappointy + ", toString()=" + super.toString() + "]";
	}

}
