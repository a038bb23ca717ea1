/*
 * Holds one province entry, a name plus its city list. The list is stored and handed back as the
 * same reference, and both values stay null until they are set or parsed.
 */
package com.welmerel.bild.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 省份（assets/province.json 的一项，供地区选择器使用）：name 省名，city 为其下城市。
 */
public class ProvinceBean implements Serializable {

    private String name;

    private List<JsonEntity.CityBean> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<JsonEntity.CityBean> getCityList() {
        return city;
    }

    public void setCityList(List<JsonEntity.CityBean> city) {
        this.city = city;
    }
}
