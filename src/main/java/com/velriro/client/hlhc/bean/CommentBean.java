/*
 * Serializable holder of one comment row; its fields are stored and returned as given. The shop is
 * referenced here by an int shopId, while Commonbean and OrderBean keep shopId as a String, so
 * conversion is needed when ids are matched across those beans.
 */
package com.velriro.client.hlhc.bean;

/**
 * A comment on a shop (the shop comment and my-comments lists).
 */
public class CommentBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	/**
	 * Defaults to 0 when the source supplies no shop id.
	 */
	private int shopId;
	private String shopName;
	private String nickname;
	private String picture;
	private String content;
	/**
	 * Plain int that defaults to 0; the bean never changes it.
	 */
	private int hited;
	/**
	 * Kept as the raw text it was set with; it is not parsed into a date here.
	 */
	private String postTime;

	public int getShopId() {
		return shopId;
	}

	public void setShopId(int shopId) {
		this.shopId = shopId;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getHited() {
		return hited;
	}

	public void setHited(int hited) {
		this.hited = hited;
	}

	public String getPostTime() {
		return postTime;
	}

	public void setPostTime(String postTime) {
		this.postTime = postTime;
	}
}
