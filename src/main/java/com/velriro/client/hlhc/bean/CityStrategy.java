/*
 * Serializable holder whose three String fields are stored and returned as given, with no checks
 * or defaults. The inherited id is separate from them.
 */
package com.velriro.client.hlhc.bean;

/**
 * A city-guide entry (xwname, xwpicture, xwcontent) of the Xunwei screens.
 */
public class CityStrategy extends BaseBean {

	/**
	 * A fixed UID keeps serialized copies readable across compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	private String xwname;
	private String xwpicture;
	private String xwcontent;

	public String getXwname() {
		return xwname;
	}

	public void setXwname(String xwname) {
		this.xwname = xwname;
	}

	public String getXwpicture() {
		return xwpicture;
	}

	public void setXwpicture(String xwpicture) {
		this.xwpicture = xwpicture;
	}

	public String getXwcontent() {
		return xwcontent;
	}

	public void setXwcontent(String xwcontent) {
		this.xwcontent = xwcontent;
	}
}
