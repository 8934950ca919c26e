/*
 * Holds one conversation entry for a message list: the latest message text and its times, the
 * sender and receiver sides with names, pictures, merchant and delete flags, a dialog id, and an
 * optional target with id, description, price and shop id. Each field has a plain getter and
 * setter with no checks, so whatever a caller sets comes back unchanged. toString prints most
 * fields and then appends BaseBean's own text.
 */
package com.velriro.client.hlhc.bean;

public class MessageBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	private long postTime;// 消息对话时间
	private long createTime;// 对话创建时间
	private String content;// 最新一条消息内容
	/**
	 * The field name is capitalised, so setSender can assign it without this. because its
	 * parameter, sender, differs in case.
	 */
	private int Sender;// 发布人
	private int senderMerchants;// 是否是商家
	private int senderDel;// 发布人删除标志
	private String senderName;// 发布人姓名
	private String senderPic;// 发布人头像
	/**
	 * Starts at -1, not the int default 0, so a bean whose read state was never set can be told
	 * apart from one explicitly set to 0.
	 */
	private int isRead = -1;// 是否阅读
	/**
	 * Defaults to 2 rather than 0 until setSunccess is called, so an unset bean does not read as
	 * 0.
	 */
	private int sunccess = 2;//发送的是否成功

	private int receiver;// 接收人
	private int receiverMerchants;// 是否是商家
	private int receiverDel;// 接收人删除标志
	private String receiverName;//接收人姓名
	private String receiverPic;//接收人头像

	private int dialogId; // 对话ID
	private int isSender;//  对话sender 是否等于用户 1=是，0= 否

	/**
	 * msgType, the target fields, shopId and unReadCounts are stored and returned as given and
	 * play no part in toString.
	 */
	private int msgType;
	private String targetId;
	private String targetDesc;
	private String targetPrice;
	private String shopId;
	private int unReadCounts;
	
	public int getMsgType() {
		return msgType;
	}
	
	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}
	

	public String getTargetId() {
		return targetId;
	}
	
	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	
	public String getTargetDesc() {
		return targetDesc;
	}
	
	public void setTargetDesc(String targetDesc) {
		this.targetDesc = targetDesc;
	}
	
	

	public String getTargetPrice() {
		return targetPrice;
	}
	
	public void setTargetPrice(String targetPrice) {
		this.targetPrice = targetPrice;
	}
	
	public String getShopId() {
		return shopId;
	}
	
	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
	
	public int getUnReadCounts() {
		return unReadCounts;
	}
	
	public void setUnReadCounts(int unReadCounts) {
		this.unReadCounts = unReadCounts;
	}
	
	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getSender() {
		return Sender;
	}

	public void setSender(int sender) {
		Sender = sender;
	}

	public int getSenderMerchants() {
		return senderMerchants;
	}

	public void setSenderMerchants(int senderMerchants) {
		this.senderMerchants = senderMerchants;
	}

	public int getSenderDel() {
		return senderDel;
	}

	public void setSenderDel(int senderDel) {
		this.senderDel = senderDel;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public int getReceiver() {
		return receiver;
	}

	public void setReceiver(int receiver) {
		this.receiver = receiver;
	}

	public int getReceiverMerchants() {
		return receiverMerchants;
	}

	public void setReceiverMerchants(int receiverMerchants) {
		this.receiverMerchants = receiverMerchants;
	}

	public int getReceiverDel() {
		return receiverDel;
	}

	public void setReceiverDel(int receiverDel) {
		this.receiverDel = receiverDel;
	}

	public String getReceiverName() {
		return receiverName;
	}

	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}

	public int getIsSender() {
		return isSender;
	}

	public void setIsSender(int isSender) {
		this.isSender = isSender;
	}

	public long getPostTime() {
		return postTime;
	}

	public void setPostTime(long postTime) {
		this.postTime = postTime;
	}

	public String getSenderPic() {
		return senderPic;
	}

	public void setSenderPic(String senderPic) {
		this.senderPic = senderPic;
	}

	public String getReceiverPic() {
		return receiverPic;
	}

	public void setReceiverPic(String receiverPic) {
		this.receiverPic = receiverPic;
	}

	public int getIsRead() {
		return isRead;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}

	public int getDialogId() {
		return dialogId;
	}

	public void setDialogId(int dialogId) {
		this.dialogId = dialogId;
	}

	public int getSunccess() {
		return sunccess;
	}

	public void setSunccess(int sunccess) {
		this.sunccess = sunccess;
	}

	/**
	 * Prints the time, content, sender, receiver and dialog fields plus isRead and sunccess, then
	 * BaseBean's text. msgType, targetId, targetDesc, targetPrice, shopId and unReadCounts are not
	 * printed, so a log line alone will not show them.
	 */
	@Override
	public String toString() {
		return "MessageBean [postTime=" + postTime + ", createTime="
				+ createTime + ", content=" + content + ", Sender=" + Sender
				+ ", senderMerchants=" + senderMerchants + ", senderDel="
				+ senderDel + ", senderName=" + senderName + ", senderPic="
				+ senderPic + ", receiver=" + receiver + ", receiverMerchants="
				+ receiverMerchants + ", receiverDel=" + receiverDel
				+ ", receiverName=" + receiverName + ", receiverPic="
				+ receiverPic + ", isRead=" + isRead + ", dialogId=" + dialogId
				+ ", isSender=" + isSender + ", sunccess=" + sunccess
				+ ", toString()=" + super.toString() + "]";
	}

}
