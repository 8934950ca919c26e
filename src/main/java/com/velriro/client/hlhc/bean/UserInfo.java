/*
 * Holds a user's profile and counters, mapped to the UserInfo table by xUtils database annotations
 * that store uid, name and url in the columns useid, name and url. The counter fields are strings.
 * Nine of their getters turn an empty value into "0" and write it back into the field, while the
 * other five return whatever was set, possibly null. member and list hold Member objects and carry
 * no column annotation.
 */
package com.velriro.client.hlhc.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.util.List;

/**  
 * @ClassName UserInfo  
 * @Description 用户信息实体
 */
@Table(name = "UserInfo")
public class UserInfo extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * The Java field uid maps to the column useid, so anything addressing the column must use that
	 * name. Its declared default is an empty string.
	 */
	@Column(column = "useid", defaultValue = "")
	private String uid;
	@Column(column = "name", defaultValue = "")
	private String name;
	private Member member;
	@Column(column = "url", defaultValue = "")
	private String url;
	/**
	 * Returned exactly as set by getCollectCount, without the "0" fallback that the order and
	 * total counters use.
	 */
	private String collectCount;// 关注
	private String eventCount;// 报名活动的数量
	private String creditSort;// 积分排行
	private String commentCount;
	private String totalCount;
	private List<Member> list;
	private String totalCollectCount;// 总关注(店铺、品牌、活动)
	private String totalConcernShopCount;// 总关注店铺
	private String inviteCount;// 要约数量
	private String messageCount;// 消息数量
	private String priceRecord;// 报价记录
	private String totalCommentCount;//总但沟通评论
	private String goodsOrder;//商品
	private String eventOrder;//活动
	private String ticketOrder;//抵用券
	
	
	
	
	/**
	 * Lazy default: an empty value becomes "0" and is stored, so this getter changes the bean's
	 * state and a caller never gets null back from it.
	 */
	public String getTicketOrder() {
		if(isEmpty(ticketOrder)){
			ticketOrder ="0";
		}
		return ticketOrder;
	}

	public void setTicketOrder(String ticketOrder) {
		this.ticketOrder = ticketOrder;
	}

	public String getEventOrder() {
		if(isEmpty(eventOrder)){
			eventOrder ="0";
		}
		return eventOrder;
	}

	public void setEventOrder(String eventOrder) {
		this.eventOrder = eventOrder;
	}

	public String getGoodsOrder() {
		if(isEmpty(goodsOrder)){
			goodsOrder ="0";
		}
		return goodsOrder;
	}

	public void setGoodsOrder(String goodsOrder) {
		this.goodsOrder = goodsOrder;
	}

	public String getTotalCommentCount() {
		if(isEmpty(totalCommentCount)){
			totalCommentCount ="0";
		}
		return totalCommentCount;
	}

	public void setTotalCommentCount(String totalCommentCount) {
		this.totalCommentCount = totalCommentCount;
	}

	public String getPriceRecord() {
		if(isEmpty(priceRecord)){
			priceRecord ="0";
		}
		return priceRecord;
	}

	public void setPriceRecord(String priceRecord) {
		this.priceRecord = priceRecord;
	}

	public String getMessageCount() {
		if(isEmpty(messageCount)){
			messageCount ="0";
		}
		return messageCount;
	}

	public void setMessageCount(String messageCount) {
		this.messageCount = messageCount;
	}

	public String getInviteCount() {
		if(isEmpty(inviteCount)){
			inviteCount ="0";
		}
		return inviteCount;
	}

	public void setInviteCount(String inviteCount) {
		this.inviteCount = inviteCount;
	}

	public String getTotalConcernShopCount() {
		if(isEmpty(totalConcernShopCount)){
			totalConcernShopCount ="0";
		}
		return totalConcernShopCount;
	}

	public void setTotalConcernShopCount(String totalConcernShopCount) {
		this.totalConcernShopCount = totalConcernShopCount;
	}

	public String getTotalCollectCount() {
		if(isEmpty(totalCollectCount)){
			totalCollectCount ="0";
		}
		return totalCollectCount;
	}

	public void setTotalCollectCount(String totalCollectCount) {
		this.totalCollectCount = totalCollectCount;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	public List<Member> getList() {
		return list;
	}

	public void setList(List<Member> list) {
		this.list = list;
	}

	/**
	 * Unlike getTotalCommentCount, this getter may return null.
	 */
	public String getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Member getMember() {
		return member;
	}

	public void setMember(Member member) {
		this.member = member;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getCollectCount() {
		return collectCount;
	}

	public void setCollectCount(String collectCount) {
		this.collectCount = collectCount;
	}

	public String getEventCount() {
		return eventCount;
	}

	public void setEventCount(String eventCount) {
		this.eventCount = eventCount;
	}

	public String getCreditSort() {
		return creditSort;
	}

	public void setCreditSort(String creditSort) {
		this.creditSort = creditSort;
	}

	/**
	 * Prints uid, name, member, url, the first five counters and list. The order counters, the
	 * other total counters and BaseBean's text are not included.
	 */
	@Override
	public String toString() {
		return "UserInfo [uid=" + uid + ", name=" + name + ", member="
				+ member + ", url=" + url + ", collectCount="
				+ collectCount + ", eventCount=" + eventCount
				+ ", creditSort=" + creditSort + ", commentCount="
				+ commentCount + ", totalCount=" + totalCount + ", list="
				+ list + "]";
	}

}
