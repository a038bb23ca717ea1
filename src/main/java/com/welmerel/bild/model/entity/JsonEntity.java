/*
 * Mirrors a province, city and area tree: one JsonEntity per province, with CityBean children that
 * hold area names as plain strings.
 */
package com.welmerel.bild.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 省份（assets/province.json 的一项）：name 省名，city 为其下城市。
 */
public class JsonEntity implements Serializable {

    private String name;

    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The accessors say CityList while the field is city. A parser that binds fields rather than
     * getters reads the "city" key, so renaming the field breaks loading.
     */
    public List<CityBean> getCityList() {
        return city;
    }

    public void setCityList(List<CityBean> city) {
        this.city = city;
    }

    /**
     * 城市：name 城市名，area 为其下的区县名。
     */
    public static class CityBean implements Serializable {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
