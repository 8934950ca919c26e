// Stand-in for Baidu Location SDK LocationClientOption: how a LocationClient locates. The stand-in
// client always reads the device's last known location, so these settings are only kept.
package com.baidu.location;

public class LocationClientOption {
	LocationMode locationMode = LocationMode.Hight_Accuracy;
	boolean openGps;
	String coorType = "gcj02";
	int scanSpan;
	boolean needDeviceDirect;
	boolean isNeedAddress;

	public LocationClientOption() {
	}

	public void setLocationMode(LocationMode mode) {
		this.locationMode = mode;
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setNeedDeviceDirect(boolean needDeviceDirect) {
		this.needDeviceDirect = needDeviceDirect;
	}

	public void setIsNeedAddress(boolean isNeedAddress) {
		this.isNeedAddress = isNeedAddress;
	}

	public enum LocationMode {
		Hight_Accuracy
	}
}
