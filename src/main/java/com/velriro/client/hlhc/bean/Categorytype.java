/*
 * Entry mapped by the xUtils database annotations to the table "Classtype", with one column per
 * field. Each entry can hold two nested lists of the same type, shopCates and subAreaList, so
 * entries can form a tree that callers walk through the getters. The accessors store and return
 * values unchanged. toString prints every field, including the nested lists, followed by the base
 * class text.
 */
package com.velriro.client.hlhc.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.util.List;

@Table(name = "Classtype")
public class Categorytype extends BaseBean {
    private static final long serialVersionUID = -4128051403470667377L;
    /**
     * Every column declares defaultValue "" whatever its field type, including the int columns
     * icon, status and index.
     */
    @Column(column = "orderCode", defaultValue = "")
    private String orderCode;

    @Column(column = "icon", defaultValue = "")
    private int icon;
    @Column(column = "name", defaultValue = "")
    private String name;
    @Column(column = "hot", defaultValue = "")
    private String hot;
    @Column(column = "status", defaultValue = "")
    private int status;
    /**
     * Nested entries of the same type; the getter and setter hand over the list reference itself,
     * so changes made through getShopCates reach this entry.
     */
    @Column(column = "shopCates", defaultValue = "")
    private List<Categorytype> shopCates;
    @Column(column = "cityCode", defaultValue = "")
    private String cityCode;
    /**
     * Second nested list of the same type, also passed by reference like shopCates.
     */
    @Column(column = "subAreaList", defaultValue = "")
    private List<Categorytype> subAreaList;
    @Column(column = "index", defaultValue = "")
    private int index;
    @Column(column = "indexTxt", defaultValue = "")
    private String indexTxt;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHot() {

        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<Categorytype> getShopCates() {
        return shopCates;
    }

    public void setShopCates(List<Categorytype> shopCates) {
        this.shopCates = shopCates;
    }

    /**
     * @return the cityCode
     */
    public String getCityCode() {
        return cityCode;
    }

    /**
     * @param cityCode the cityCode to set
     */
    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * @return the subAreaList
     */
    public List<Categorytype> getSubAreaList() {
        return subAreaList;
    }

    /**
     * @param subAreaList the subAreaList to set
     */
    public void setSubAreaList(List<Categorytype> subAreaList) {
        this.subAreaList = subAreaList;
    }


    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getIndexTxt() {
        return indexTxt;
    }

    public void setIndexTxt(String indexTxt) {
        this.indexTxt = indexTxt;
    }

    @Override
    public String toString() {
        // The two lists print through List.toString, which calls toString on each nested
        // Categorytype in turn, so deep trees produce long output.
        return "Categorytype [index=" + index + ", indexTxt=" + indexTxt
                + ", orderCode=" + orderCode + ", icon=" + icon + ", name="
                + name + ", hot=" + hot + ", status=" + status + ", shopCates="
                + shopCates + ", cityCode=" + cityCode + ", subAreaList="
                + subAreaList + ", toString()=" + super.toString() + "]";
    }

}
