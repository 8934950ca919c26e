/*
 * Serializable data bean for one event entry. It holds text fields for names, times, places,
 * prices and prize data, plus counters, an int id and map coordinates. Several getters replace an
 * empty value with "0" and store it back, so later reads return the same "0". The setters for
 * gotit, longitude and latitude parse text into numbers with fallbacks. setBeginTime turns empty
 * text into null. The isEmpty check these rely on comes from BaseBean.
 */
package com.velriro.client.hlhc.bean;

import com.velriro.client.hlhc.utils.StringUtils;

public class ActivityBean extends BaseBean {
    /**
     * Fixed serialization id; changing it prevents instances serialized under the old id from
     * being read back.
     */
    private static final long serialVersionUID = 8352293287173990161L;
    private String pastTime;
    private String validTime;
    /**
     * Number-like values such as joins, money and fee are kept as plain strings, so no numeric
     * check happens here. hotValue starts as null explicitly and the others start as null by
     * default.
     */
    private String eventname, joins, like, rule, money, title, place, fee, sponsor, details, interests, beginTime,
            endTime, nowTime, poster, upperLimit, phone, telephone, pic, startTime, introduction, shopName, shopId
            , shops, hotValue = null, winingLevel, winingName, gotTime, exchangeCode, prizeDetail;
    /**
     * getGotit returns -1 until setGotit is called; getType and probabilityTempletId default to 0.
     */
    private int getType, gotit = -1, probabilityTempletId;
    private String address;
    /**
     * Both coordinates stay 0.0 until their string setters run; after a setter runs they hold
     * either the parsed value or that setter's fixed fallback.
     */
    private double longitude, latitude;
    private String count;
    private int eventId;
    private String members;


    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getPrizeDetail() {
        return prizeDetail;
    }

    public void setPrizeDetail(String prizeDetail) {
        this.prizeDetail = prizeDetail;
    }

    public String getPastTime() {
        // The getter changes state: when isEmpty reports pastTime empty, "0" is written into the
        // field, so the first read and every later read return "0".
        if (isEmpty(pastTime)) {
            pastTime="0";
        }
        return pastTime;
    }

    public void setPastTime(String pastTime) {
        this.pastTime = pastTime;
    }

    public String getValidTime() {
        // validTime follows the same rule, so after one read a serialized bean carries "0" instead
        // of an empty value.
        if(isEmpty(validTime)){
            validTime="0";
        }
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public int getProbabilityTempletId() {
        return probabilityTempletId;
    }

    public void setProbabilityTempletId(int probabilityTempletId) {
        this.probabilityTempletId = probabilityTempletId;
    }

    public int getGotit() {
        return gotit;
    }

    public void setGotit(String gotit) {
        // Empty input is treated as "1", and any other text must parse as an int. So setGotit("")
        // gives 1, setGotit("0") gives 0, and non-numeric text throws NumberFormatException out of
        // this setter.
        this.gotit = Integer.parseInt(isEmpty(gotit) ? "1" : gotit);
    }

    public String getExchangeCode() {
        return exchangeCode;
    }

    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

    public String getGotTime() {
        return gotTime;
    }

    public void setGotTime(String gotTime) {
        this.gotTime = gotTime;
    }

    public String getWiningName() {
        return winingName;
    }

    public void setWiningName(String winingName) {
        this.winingName = winingName;
    }

    public String getWiningLevel() {
        return winingLevel;
    }

    public void setWiningLevel(String winingLevel) {
        this.winingLevel = winingLevel;
    }

    public String getMembers() {
        if(isEmpty(members)){
            members="0";
        }
        return members;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public String getCount() {
        if(isEmpty(count)){
            count="0";
        }
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * peopleSum is declared further down, but it follows the same empty-to-"0" rule as members,
     * count and shops.
     */
    public String getPeopleSum() {
        if(isEmpty(peopleSum)){
            peopleSum="0";
        }
        return peopleSum;
    }

    public void setPeopleSum(String peopleSum) {
        this.peopleSum = peopleSum;
    }

    public String getShops() {
        if(isEmpty(shops)){
            shops="0";
        }
        return shops;
    }

    public void setShops(String shops) {
        this.shops = shops;
    }

    private String peopleSum;

    public String getHotValue() {
        // Uses StringUtils.mUtils.isBlank instead of isEmpty, so this check follows that helper's
        // idea of blank rather than BaseBean's.
        if (StringUtils.mUtils.isBlank(hotValue)) hotValue = "0";
        return hotValue;
    }

    public void setHotValue(String hotValue) {
        this.hotValue = hotValue;
    }

    public int getGetType() {
        return getType;
    }

    public void setGetType(int getType) {
        this.getType = getType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        // Empty input and text rejected by Double.parseDouble both store the fixed longitude
        // 118.111288. For example, "118.5" stores 118.5 and "abc" stores the fallback.
        if (isEmpty(longitude)) {
            this.longitude = 118.111288;
        } else {
            try {
                this.longitude = Double.parseDouble(longitude);
            } catch (Exception e) {
                this.longitude = 118.111288;
            }
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        // Same rule as setLongitude with the fixed fallback 24.472139; the catch handles any
        // exception thrown while parsing.
        if (isEmpty(latitude)) {
            this.latitude = 24.472139;
        } else {
            try {
                this.latitude = Double.parseDouble(latitude);
            } catch (Exception e) {
                this.latitude = 24.472139;
            }
        }
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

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

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTitle() {
        return title;
    }

    /**
     * 设置活动主题
     *
     * @param title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getFee() {
        return fee;
    }

    /**
     * 设置活动收费
     *
     * @param fee
     */
    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getInterests() {
        return interests;

    }

    /**
     * 设置活动益处
     *
     * @param interests
     */
    public void setInterests(String interests) {
        this.interests = interests;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        // Empty input is stored as null, unlike endTime, whose getter turns empty into "0", so
        // getBeginTime can return null.
        this.beginTime = isEmpty(beginTime) ? null : beginTime;
    }

    public String getEndTime() {
        // An empty endTime is read back as "0" and kept, so callers see "0" rather than null from
        // then on.
        if(isEmpty(endTime)){
            endTime="0";
        }
        return endTime;
    }

    /**
     * 设置活动结束时间
     *
     * @param endTime
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getMoney() {
        return money;
    }

    /**
     * 设置活动参与价格
     *
     * @param money
     */
    public void setMoney(String money) {
        this.money = money;
    }

    public String getLike() {
        return like;
    }

    /**
     * 设置活动喜欢
     *
     * @param like
     */
    public void setLike(String like) {
        this.like = like;
    }

    public String getPoster() {
        return poster;
    }

    /**
     * 设置活动海报
     *
     * @param poster
     */
    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getEventname() {
        return eventname;
    }

    /**
     * 设置活动名
     *
     * @param eventname
     */
    public void setEventname(String eventname) {
        this.eventname = eventname;
    }

    public String getJoins() {
        if(isEmpty(joins)){
            joins="0";
        }
        return joins;
    }

    public void setJoins(String joins) {
        this.joins = joins;
    }

    public String getSponsor() {
        return sponsor;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getUpperLimit() {
        return upperLimit;
    }

    public void setUpperLimit(String upperLimit) {
        this.upperLimit = upperLimit;
    }

    @Override
    public String toString() {
        // Reads fields directly, so it shows raw nulls without the getters' "0" substitution. It
        // leaves out pastTime, validTime, count, members, peopleSum, shops, hotValue, address,
        // eventId, the coordinates and the prize fields.
        return "ActivityBean [eventname=" + eventname + ", joins=" + joins
                + ", like=" + like + ", rule=" + rule + ", money=" + money
                + ", title=" + title + ", place=" + place + ", fee=" + fee
                + ", sponsor=" + sponsor + ", details=" + details
                + ", interests=" + interests + ", beginTime=" + beginTime
                + ", endTime=" + endTime + ", nowTime=" + nowTime + ", poster="
                + poster + ", upperLimit=" + upperLimit + ", phone=" + phone
                + ", telephone=" + telephone + ", pic=" + pic + ", startTime="
                + startTime + ", introduction=" + introduction + ", shopName="
                + shopName + ", shopId=" + shopId + ", toString()="
                + super.toString() + "]";
    }

}
