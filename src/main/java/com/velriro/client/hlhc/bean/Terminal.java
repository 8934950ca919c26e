/*
 * Holds one terminal point: a name, a code, a map point as text, an address, a picture and a Baidu
 * map LatLng. The text map point and the LatLng are set separately and nothing here derives one
 * from the other. A caller that fills mappoint must therefore build mLatLng itself if it needs the
 * map object.
 */
package com.velriro.client.hlhc.bean;

import com.baidu.mapapi.model.LatLng;

/** @ClassName Terminal  
 * @Description 终端实体
 */
public class Terminal extends BaseBean {

	private static final long serialVersionUID = -2163458070183366941L;

	private String dianweiname;
	private String dianweicode;
	private String mappoint;
	private String address;

	private String picture;
	/**
	 * This Baidu map coordinate stays null until setmLatLng is called.
	 */
	private LatLng mLatLng;
	
	public LatLng getmLatLng() {
		return mLatLng;
	}

	public void setmLatLng(LatLng mLatLng) {
		this.mLatLng = mLatLng;
	}

	public String getDianweiname() {
		return dianweiname;
	}

	public void setDianweiname(String dianweiname) {
		this.dianweiname = dianweiname;
	}

	public String getDianweicode() {
		return dianweicode;
	}

	public void setDianweicode(String dianweicode) {
		this.dianweicode = dianweicode;
	}

	public String getMappoint() {
		return mappoint;
	}

	public void setMappoint(String mappoint) {
		this.mappoint = mappoint;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	  
	/**
	 * Prints all six fields and the parent text; the LatLng is printed through its own toString.
	 */
	@Override
	public String toString() {
		return "Terminal [dianweiname=" + dianweiname + ", dianweicode="
				+ dianweicode + ", mappoint=" + mappoint + ", address="
				+ address + ", picture=" + picture + ", mLatLng=" + mLatLng
				+ ", toString()=" + super.toString() + "]";
	}

	 
}
