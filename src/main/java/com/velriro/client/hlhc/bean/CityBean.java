package com.velriro.client.hlhc.bean;

/**
 * A city of the letter-indexed city list (cityname, citycode from raw/allcity); the index key
 * (a letter or "热门") is set after parsing and read back as the sort key.
 */
public class CityBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String cityname;
	private String citycode;
	private String sortKey;

	public String getCityname() {
		return cityname;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public String getCitycode() {
		return citycode;
	}

	public void setCitycode(String citycode) {
		this.citycode = citycode;
	}

	public String getSortKey() {
		return sortKey;
	}

	public void setKey(String key) {
		this.sortKey = key;
	}
}
