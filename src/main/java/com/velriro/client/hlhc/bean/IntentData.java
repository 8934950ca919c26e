/*
 * Serializable extras holder whose setters store their arguments directly, with no checks. The tab
 * titles array is kept by reference.
 */
package com.velriro.client.hlhc.bean;

/**
 * Extras of the Xunwei category screen: city id, category code, title and tab titles.
 */
public class IntentData extends BaseBean {

	private static final long serialVersionUID = 1L;
	/**
	 * city and cityCode are two separate int fields, both defaulting to 0; neither is derived from
	 * the other.
	 */
	private int city;
	private int cityCode;
	private String title;
	/**
	 * Null until it is set; the stored array is the caller's own, so later edits to it show
	 * through the getter.
	 */
	private String[] tabTitles;

	public int getCity() {
		return city;
	}

	public void setCity(int city) {
		this.city = city;
	}

	public int getCityCode() {
		return cityCode;
	}

	public void setCityCode(int cityCode) {
		this.cityCode = cityCode;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String[] getTabTitles() {
		return tabTitles;
	}

	public void setTabTitles(String[] tabTitles) {
		this.tabTitles = tabTitles;
	}
}
