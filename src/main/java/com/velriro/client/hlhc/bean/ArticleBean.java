/*
 * Plain serializable data holder: the four data fields are stored and returned exactly as given,
 * with no checks or conversion. The id and the isEmpty helper come from BaseBean.
 */
package com.velriro.client.hlhc.bean;

/**
 * An article of the article lists (articleId, title, content, cover file name isfrontcover).
 */
public class ArticleBean extends BaseBean {

	/**
	 * Fixed at 1L so Java serialization does not derive a UID from the class shape; keep it
	 * unchanged when fields change compatibly.
	 */
	private static final long serialVersionUID = 1L;
	private int articleId;
	private String title;
	private String content;
	/**
	 * Kept as a String and never checked; it stays null until the setter is called.
	 */
	private String isfrontcover;

	public int getArticleId() {
		return articleId;
	}

	public void setArticleId(int articleId) {
		this.articleId = articleId;
	}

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

	public String getIsfrontcover() {
		return isfrontcover;
	}

	public void setIsfrontcover(String isfrontcover) {
		this.isfrontcover = isfrontcover;
	}
}
