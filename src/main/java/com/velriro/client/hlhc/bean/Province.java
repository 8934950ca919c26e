package com.velriro.client.hlhc.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * Row of the xUtils "province" table of city.db: a province name; its id is the "father" of
 * its rows in the "city" table.
 */
@Table(name = "province")
public class Province extends BaseBean {
	private static final long serialVersionUID = 1L;
	@Column(column = "province", defaultValue = "")
	private String province;

	public String getProvince() {
		return province;
	}
}
