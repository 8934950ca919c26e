package com.velriro.client.hlhc.bean;

import java.io.Serializable;

/**
 * What a map marker carries in its extra Bundle: name, position and the terminal shown.
 */
public class MarkerInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String name;
	private double latitude;
	private double longitude;
	private Terminal mTerminal;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public Terminal getmTerminal() {
		return mTerminal;
	}

	public void setmTerminal(Terminal mTerminal) {
		this.mTerminal = mTerminal;
	}
}
