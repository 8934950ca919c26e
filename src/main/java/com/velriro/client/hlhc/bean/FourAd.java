/*
 * Serializable container of four HeadBean slots with no logic. Any slot can be null, so callers
 * check each ad before they use it.
 */
package com.velriro.client.hlhc.bean;

/**
 * The four home-page ads ad0..ad3.
 */
public class FourAd extends BaseBean {

	private static final long serialVersionUID = 1L;
	/**
	 * Each slot is set on its own; FourAd never fills in a missing one.
	 */
	private HeadBean ad0;
	private HeadBean ad1;
	private HeadBean ad2;
	private HeadBean ad3;

	public HeadBean getAd0() {
		return ad0;
	}

	public void setAd0(HeadBean ad0) {
		this.ad0 = ad0;
	}

	public HeadBean getAd1() {
		return ad1;
	}

	public void setAd1(HeadBean ad1) {
		this.ad1 = ad1;
	}

	public HeadBean getAd2() {
		return ad2;
	}

	public void setAd2(HeadBean ad2) {
		this.ad2 = ad2;
	}

	public HeadBean getAd3() {
		return ad3;
	}

	public void setAd3(HeadBean ad3) {
		this.ad3 = ad3;
	}
}
