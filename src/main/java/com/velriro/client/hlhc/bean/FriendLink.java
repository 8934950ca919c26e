/*
 * Serializable holder of one link; the fields are stored as given with no checks.
 */
package com.velriro.client.hlhc.bean;

/**
 * A friend link of a shop (site icon id, linkName, linkUrl).
 */
public class FriendLink extends BaseBean {

	private static final long serialVersionUID = 1L;
	/**
	 * An int that defaults to 0 when it is unset; nothing here maps it to anything.
	 */
	private int site;
	private String linkName;
	private String linkUrl;

	public int getSite() {
		return site;
	}

	public void setSite(int site) {
		this.site = site;
	}

	public String getLinkName() {
		return linkName;
	}

	public void setLinkName(String linkName) {
		this.linkName = linkName;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
}
