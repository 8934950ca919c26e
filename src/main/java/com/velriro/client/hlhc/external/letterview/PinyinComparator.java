/*
 * Orders CityBean items by sort key, with "热门" placed ahead of every other key and two "热门" keys
 * treated as equal. All other keys use String.compareTo.
 */
package com.velriro.client.hlhc.external.letterview;

import com.velriro.client.hlhc.bean.CityBean;

import java.util.Comparator;

public class PinyinComparator implements Comparator<CityBean> {

	public int compare(CityBean o1, CityBean o2) {
		//“热门”总是排在最前面
		if(o1.getSortKey().equals("热门")){
			return o2.getSortKey().equals("热门") ? 0 : -1;
		}
		if(o2.getSortKey().equals("热门")){
			return 1;
		}
		return o1.getSortKey().compareTo(o2.getSortKey());
	}

}
