/*
 * Serializable member holder. Its fields are Strings stored as given, including the
 * numeric-looking ones. The one exception is getHadInvited, which turns its String into an int and
 * falls back to 0 rather than throwing, so callers never see a parse error from it.
 */
package com.velriro.client.hlhc.bean;

/**
 * A member (user): the logged-in user in UserInfo, chat partners, ranking and invite lists.
 */
public class Member extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String nickname;
	private String headPic;
	private String phone;
	private String email;
	private String password;
	private String sex;
	private String cityCode;
	/**
	 * score, empiricValue and sortNumber are kept as text; unlike hadInvited, no getter converts
	 * them, so callers parse them themselves.
	 */
	private String score;
	private String empiricValue;
	private String sortNumber;
	/**
	 * Stored raw by the setter and converted only when it is read.
	 */
	private String hadInvited;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getHeadPic() {
		return headPic;
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getEmpiricValue() {
		return empiricValue;
	}

	public void setEmpiricValue(String empiricValue) {
		this.empiricValue = empiricValue;
	}

	public String getSortNumber() {
		return sortNumber;
	}

	public void setSortNumber(String sortNumber) {
		this.sortNumber = sortNumber;
	}

	/**
	 * Parses on every call. Examples: "5" gives 5 and null gives 0, while "", " 5", "abc" and
	 * "9999999999" (out of int range) each throw NumberFormatException and give 0.
	 */
	public int getHadInvited() {
		try {
			return hadInvited == null ? 0 : Integer.parseInt(hadInvited);
		} catch (NumberFormatException e) {
			// Swallowing the exception means bad text and a true zero look the same to callers.
			return 0;
		}
	}

	public void setHadInvited(String hadInvited) {
		this.hadInvited = hadInvited;
	}
}
