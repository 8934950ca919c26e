package com.velriro.client.hlhc.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * Row of the xUtils "History" table (data.db): one search text and the time it was saved (ms).
 */
@Table(name = "History")
public class SearchHistory extends BaseBean {
	private static final long serialVersionUID = 1L;
	@Column(column = "txt", defaultValue = "")
	private String txt;
	@Column(column = "time", defaultValue = "")
	private String time;

	public String getTxt() {
		return txt;
	}

	public void setTxt(String txt) {
		this.txt = txt;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
