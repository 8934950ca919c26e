/*
 * Serializable holder of one invitation; all three Strings are stored as given and stay null until
 * they are set.
 */
package com.velriro.client.hlhc.bean;

/**
 * An invitation (invited member name and avatar, name of the order it was for).
 */
public class InviteBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	/**
	 * Plain Strings with no defaults; callers handle null before display.
	 */
	private String dzqMemberName;
	private String dzqMemberHeadPic;
	private String orderDetailName;

	public String getDzqMemberName() {
		return dzqMemberName;
	}

	public void setDzqMemberName(String dzqMemberName) {
		this.dzqMemberName = dzqMemberName;
	}

	public String getDzqMemberHeadPic() {
		return dzqMemberHeadPic;
	}

	public void setDzqMemberHeadPic(String dzqMemberHeadPic) {
		this.dzqMemberHeadPic = dzqMemberHeadPic;
	}

	public String getOrderDetailName() {
		return orderDetailName;
	}

	public void setOrderDetailName(String orderDetailName) {
		this.orderDetailName = orderDetailName;
	}
}
