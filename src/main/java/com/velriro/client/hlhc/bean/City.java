/*
 * Database bean that xUtils maps to the table "city", holding a city name and an int father
 * column; its getters and setters pass values through unchanged.
 */
package com.velriro.client.hlhc.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "city")
public class City extends BaseBean {
    private static final long serialVersionUID = 1L;
    /**
     * 父辈id
     */
    @Column(column = "father", defaultValue = "")
    private int father;
    /**
     * The field name starts with a capital letter, so the setter can assign it without this:
     * parameter cityName and field CityName differ only in case.
     */
    @Column(column = "CityName", defaultValue = "")
    private String CityName;

    public int getFather() {
        return father;
    }

    public void setFather(int father) {
        this.father = father;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    /**
     * Static accessor for the fixed serialVersionUID, 1L.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    @Override
    public String toString() {
        return "City [father=" + father + ", CityName=" + CityName
                + ", toString()=" + super.toString() + "]";
    }

}
