package com.velriro.client.hlhc.bean;

/**
 * What one screen hands to the next in an Intent/Bundle: a type picking the page, its title,
 * a url or html text, the bean shown (mBean), and the order result/other types.
 */
public class BundleBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	private int type;
	private String title;
	private String url;
	private String htmlString;
	private BaseBean mBean;
	private int reuslt_type;
	private int other_type;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getHtmlString() {
		return htmlString;
	}

	public void setHtmlString(String htmlString) {
		this.htmlString = htmlString;
	}

	public BaseBean getmBean() {
		return mBean;
	}

	public void setmBean(BaseBean mBean) {
		this.mBean = mBean;
	}

	public int getReuslt_type() {
		return reuslt_type;
	}

	public void setReuslt_type(int reuslt_type) {
		this.reuslt_type = reuslt_type;
	}

	public int getOther_type() {
		return other_type;
	}

	public void setOther_type(int other_type) {
		this.other_type = other_type;
	}
}
