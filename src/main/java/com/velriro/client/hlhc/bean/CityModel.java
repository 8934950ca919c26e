/*
 * Database bean that xUtils maps to the table "T_city", with three string columns: CityName,
 * AllNameSort and NameSort. The accessors pass values through unchanged, and toString prints all
 * three followed by the base class text.
 */
package com.velriro.client.hlhc.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "T_city")
public class CityModel extends BaseBean {
    private static final long serialVersionUID = 771864929575309554L;
    @Column(column = "CityName", defaultValue = "")
    private String CityName;
    @Column(column = "AllNameSort", defaultValue = "")
    private String AllNameSort ;
    @Column(column = "NameSort", defaultValue = "")
    private String NameSort ;

    public String getCityName() {
        return CityName;
    }

    /**
     * The parameter differs from the field CityName only in case, so this plain assignment writes
     * the field; the other two setters rely on the same difference.
     */
    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getAllNameSort() {
        return AllNameSort;
    }

    public void setAllNameSort(String allNameSort) {
        AllNameSort = allNameSort;
    }

    public String getNameSort() {
        return NameSort;
    }

    public void setNameSort(String nameSort) {
        NameSort = nameSort;
    }

    @Override
    public String toString() {
        return "CityModel [CityName=" + CityName + ", AllNameSort="
                + AllNameSort + ", NameSort=" + NameSort + ", toString()="
                + super.toString() + "]";
    }

}
