/*
 * Holds the open, close and current times for a countdown as strings and replaces an empty value
 * with "0".
 */
package com.velriro.client.hlhc.bean;

/** @ClassName TimerBean  
 * @Description  倒计时类时间bean
 */
public class TimerBean extends BaseBean{

	private static final long serialVersionUID  = 7106738916102559548L;
	private String openTime;
	private String closeTime;
	private String nowTime;
	
	public String getOpenTime() {
		return openTime;
	}
	public void setOpenTime(String openTime) {
		// Normalises when the value is set: a value that isEmpty reports as empty is stored as
		// "0".
		this.openTime = isEmpty(openTime) ? "0" : openTime;
	}
	public String getCloseTime() {
		// Normalises when the value is read and writes "0" back into the field. For example,
		// setCloseTime(null) followed by getCloseTime() returns "0" and leaves closeTime set to
		// "0"; getNowTime works the same way.
		if(isEmpty(closeTime)){
			closeTime = "0";
		}
		return closeTime;
	}
	public void setCloseTime(String closeTime) {
		this.closeTime = closeTime;
	}
	public String getNowTime() {
		if(isEmpty(nowTime)){
			nowTime = "0";
		}
		return nowTime;
	}
	public void setNowTime(String nowTime) {
		this.nowTime = nowTime;
	}
	
}
