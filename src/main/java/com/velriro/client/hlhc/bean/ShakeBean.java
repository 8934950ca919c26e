/*
 * Holds one activity feed entry: when it happened, a type, a description, a location, the acting
 * member and the object acted on. Coordinates arrive as text but are stored as doubles, so the two
 * location setters take a String and parse it, while their getters return the parsed double. Every
 * other accessor passes its value through unchanged.
 */
package com.velriro.client.hlhc.bean;

public class ShakeBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	private long happenTime;// 时间
	private int type;// 类型
	private String descr;// 描述
	private double longitude;// 经度
	private double latitude;// 纬度
	private String memberName;// 用户名字
	/**
	 * score is text, has no inline note, and is not printed by toString.
	 */
	private String score;
	private int memberId;// 用户名ID
	private String memberPic;// 用户头像
	private String objName;// 对象名字
	private String actionDesc;// 动作描述
	private int objId;// 对象id

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public int getMemberId() {
		return memberId;
	}

	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getObjId() {
		return objId;
	}

	public void setObjId(int objId) {
		this.objId = objId;
	}

	public String getDescr() {
		return descr;
	}

	public void setDescr(String descr) {
		this.descr = descr;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getMemberPic() {
		return memberPic;
	}

	public void setMemberPic(String memberPic) {
		this.memberPic = memberPic;
	}

	public String getObjName() {
		return objName;
	}

	public void setObjName(String objName) {
		this.objName = objName;
	}

	public String getActionDesc() {
		return actionDesc;
	}

	public void setActionDesc(String actionDesc) {
		this.actionDesc = actionDesc;
	}

	public long getHappenTime() {
		return happenTime;
	}

	public void setHappenTime(long happenTime) {
		this.happenTime = happenTime;
	}

	public double getLongitude() {
		return longitude;
	}

	/**
	 * Takes a String, not a double. null, an empty string or the literal text "null" are turned
	 * into "0.0" before parsing, so "null" gives 0.0 and "116.39" gives 116.39. Any other
	 * non-numeric text makes Double.parseDouble throw NumberFormatException, which leaves the
	 * previous longitude in place.
	 */
	public void setLongitude(String longitude) {
		if (longitude == null || longitude.equals("")
				|| longitude.equals("null")) {
			longitude = "0.0";
		}
		this.longitude = Double.parseDouble(longitude);
	}

	public double getLatitude() {
		return latitude;
	}

	/**
	 * Uses the same normalisation as setLongitude. If both coordinates are missing, the point
	 * reads as 0.0, 0.0.
	 */
	public void setLatitude(String latitude) {
		if (latitude == null || latitude.equals("") || latitude.equals("null")) {
			latitude = "0.0";
		}
		this.latitude = Double.parseDouble(latitude);
	}

	/**
	 * Prints every field except score, then the parent's text.
	 */
	@Override
	public String toString() {
		return "ShakeBean [happenTime=" + happenTime + ", type=" + type
				+ ", descr=" + descr + ", longitude=" + longitude
				+ ", latitude=" + latitude + ", memberName=" + memberName
				+ ", memberId=" + memberId + ", memberPic=" + memberPic
				+ ", objName=" + objName + ", objId=" + objId + ", actionDesc="
				+ actionDesc + ", toString()=" + super.toString() + "]";
	}

}
