/*
 * Orders CityBean objects by sort key. Any "热门" key comes before all other keys, two such keys
 * tie, and other keys follow plain String order.
 */
package com.velriro.client.hlhc.external.letterview;

import com.velriro.client.hlhc.bean.CityBean;

import java.util.Comparator;

/**
 * 定义城市类的比较器
 *@filename CityBeanComparator
 */
public class CityBeanComparator implements Comparator {

    

    @Override
    public int compare(Object lhs, Object rhs) {
        // Both casts throw ClassCastException for anything that is not a CityBean.
        return this.compareCity((CityBean)lhs, (CityBean)rhs);
    }

    public int compareCity(CityBean city1, CityBean city2) {
        if(city1.getSortKey().equals("热门")){
            return city2.getSortKey().equals("热门") ? 0 : -1;
        } else if(city2.getSortKey().equals("热门")){
            return 1;
        }
        else{
            return city1.getSortKey().compareTo(city2.getSortKey());
        }
        
        
    }
}
