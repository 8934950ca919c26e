package com.velriro.client.hlhc.bean;

/**
 * A shop sign-in record (shop name, time in ms).
 */
public class SignBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String shopname;
	private long dateline;

	public String getShopname() {
		return shopname;
	}

	public void setShopname(String shopname) {
		this.shopname = shopname;
	}

	public long getDateline() {
		return dateline;
	}

	public void setDateline(long dateline) {
		this.dateline = dateline;
	}
}
