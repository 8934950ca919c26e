/*
 * Serializable order holder with plain getters and setters and no logic. Because it is also built
 * locally, it may carry only some fields, and the rest stay null or 0. The ids, amounts and counts
 * are Strings, while getType, state and zeroType are ints defaulting to 0.
 */
package com.velriro.client.hlhc.bean;

/**
 * An order of a coupon, goods, event or zero-buy item (JSON object of the order replies);
 * also built locally and handed to the order screens.
 */
public class OrderBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	/**
	 * A separate id from the inherited int id and from orderNumber; each is set on its own.
	 */
	private String orderDetailId;
	private String orderNumber;
	/**
	 * Named getType, which gives the accessor pair getGetType and setGetType.
	 */
	private int getType;
	/**
	 * Defaults to 0 when it is unset, so a locally built order starts in whatever state 0 means to
	 * its readers.
	 */
	private int state;
	/**
	 * Price, quantity and total are Strings; no code here checks that orderTotal equals goodPrice
	 * times num (for example "2.5" times "4" would be "10"), so any such check must parse them
	 * itself.
	 */
	private String goodsId;
	private String goodName;
	private String goodPrice;
	private String num;
	private String orderTotal;
	private String shopId;
	private String shopName;
	private String pic;
	private String applyTime;
	private String memberPhone;
	/**
	 * Both invite counts stay text; Member.getHadInvited is the only place in these beans that
	 * parses a similar value.
	 */
	private String inviteNum;
	private String hadInvitedNum;
	private String identifyCode;
	/**
	 * ticketId, eventId and zeroId are independent Strings; which of them is filled depends on the
	 * caller.
	 */
	private String ticketId;
	private String eventId;
	private String zeroId;
	/**
	 * An int that defaults to 0 and is separate from getType.
	 */
	private int zeroType;

	public String getOrderDetailId() {
		return orderDetailId;
	}

	public void setOrderDetailId(String orderDetailId) {
		this.orderDetailId = orderDetailId;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public int getGetType() {
		return getType;
	}

	public void setGetType(int getType) {
		this.getType = getType;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getGoodName() {
		return goodName;
	}

	public void setGoodName(String goodName) {
		this.goodName = goodName;
	}

	public String getGoodPrice() {
		return goodPrice;
	}

	public void setGoodPrice(String goodPrice) {
		this.goodPrice = goodPrice;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getOrderTotal() {
		return orderTotal;
	}

	public void setOrderTotal(String orderTotal) {
		this.orderTotal = orderTotal;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getApplyTime() {
		return applyTime;
	}

	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}

	public String getMemberPhone() {
		return memberPhone;
	}

	public void setMemberPhone(String memberPhone) {
		this.memberPhone = memberPhone;
	}

	public String getInviteNum() {
		return inviteNum;
	}

	public void setInviteNum(String inviteNum) {
		this.inviteNum = inviteNum;
	}

	public String getHadInvitedNum() {
		return hadInvitedNum;
	}

	public void setHadInvitedNum(String hadInvitedNum) {
		this.hadInvitedNum = hadInvitedNum;
	}

	public String getIdentifyCode() {
		return identifyCode;
	}

	public void setIdentifyCode(String identifyCode) {
		this.identifyCode = identifyCode;
	}

	public String getTicketId() {
		return ticketId;
	}

	public void setTicketId(String ticketId) {
		this.ticketId = ticketId;
	}

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public String getZeroId() {
		return zeroId;
	}

	public void setZeroId(String zeroId) {
		this.zeroId = zeroId;
	}

	public int getZeroType() {
		return zeroType;
	}

	public void setZeroType(int zeroType) {
		this.zeroType = zeroType;
	}
}
