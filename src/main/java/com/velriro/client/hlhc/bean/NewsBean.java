/*
 * Serializable holder of one news item; all four Strings are stored and returned as given, and the
 * shop is referenced by a String id.
 */
package com.velriro.client.hlhc.bean;

/**
 * A shop news item (title, content, contentDetail, shopId).
 */
public class NewsBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String title;
	private String content;
	private String contentDetail;
	/**
	 * A String shop id, as in Commonbean and OrderBean, but unlike the int in CommentBean.
	 */
	private String shopId;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContentDetail() {
		return contentDetail;
	}

	public void setContentDetail(String contentDetail) {
		this.contentDetail = contentDetail;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
}
