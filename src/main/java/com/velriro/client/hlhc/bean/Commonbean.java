/*
 * One bean serves both shops and goods, so any given instance may leave many fields null or zero.
 * All setters store their argument directly. Most counts and prices are Strings and must be parsed
 * before any arithmetic, while the concern flag and merchantsId are ints that default to 0.
 * Coordinates are doubles that default to 0.0 when unset.
 */
package com.velriro.client.hlhc.bean;

/**
 * Shop or goods item of the shop/goods lists and detail screens (JSON object of the shop,
 * goods and collect replies); travels in Intents.
 */
public class Commonbean extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String shopName;
	/**
	 * A String, unlike the int shopId of CommentBean and CouponBean; compare by parsing one side
	 * or by formatting the other.
	 */
	private String shopId;
	private String name;
	private String logo;
	private String pic;
	private String address;
	private String mobile;
	private String phone;
	private String content;
	private String detail;
	/**
	 * Both coordinates stay 0.0 until they are set, so a point at 0,0 cannot be told apart from
	 * "no position" by this bean alone.
	 */
	private double latitude;
	private double longitude;
	/**
	 * The three counts are Strings kept as received; code that adds or compares them has to parse
	 * them and deal with null or non-numeric text itself.
	 */
	private String concernCounts;
	private String commentCounts;
	private String shopBranchCounts;
	/**
	 * An int that defaults to 0 if never set; the bean itself gives the values no meaning.
	 */
	private int isConcernShop;
	/**
	 * A separate int from both the inherited id and the String shopId.
	 */
	private int merchantsId;
	/**
	 * Prices are text; for example, comparing "9.5" with "10" as Strings puts "10" first, so parse
	 * them before you compare.
	 */
	private String price;
	private String purchasePrice;
	private String orders;
	/**
	 * Name and url are independent fields; either can be null while the other is set.
	 */
	private String outLinkerName;
	private String outLinkerUrl;

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getConcernCounts() {
		return concernCounts;
	}

	public void setConcernCounts(String concernCounts) {
		this.concernCounts = concernCounts;
	}

	public String getCommentCounts() {
		return commentCounts;
	}

	public void setCommentCounts(String commentCounts) {
		this.commentCounts = commentCounts;
	}

	public String getShopBranchCounts() {
		return shopBranchCounts;
	}

	public void setShopBranchCounts(String shopBranchCounts) {
		this.shopBranchCounts = shopBranchCounts;
	}

	public int getIsConcernShop() {
		return isConcernShop;
	}

	public void setIsConcernShop(int isConcernShop) {
		this.isConcernShop = isConcernShop;
	}

	public int getMerchantsId() {
		return merchantsId;
	}

	public void setMerchantsId(int merchantsId) {
		this.merchantsId = merchantsId;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPurchasePrice() {
		return purchasePrice;
	}

	public void setPurchasePrice(String purchasePrice) {
		this.purchasePrice = purchasePrice;
	}

	public String getOrders() {
		return orders;
	}

	public void setOrders(String orders) {
		this.orders = orders;
	}

	public String getOutLinkerName() {
		return outLinkerName;
	}

	public void setOutLinkerName(String outLinkerName) {
		this.outLinkerName = outLinkerName;
	}

	public String getOutLinkerUrl() {
		return outLinkerUrl;
	}

	public void setOutLinkerUrl(String outLinkerUrl) {
		this.outLinkerUrl = outLinkerUrl;
	}
}
