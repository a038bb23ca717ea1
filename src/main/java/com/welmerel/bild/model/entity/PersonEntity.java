/*
 * Holds a user's profile with nested moments, labels and a Location object. It is Serializable
 * along with those nested types, so a whole profile can be put into an Intent or Bundle. Numeric
 * flags are ints rather than booleans, and toString is cut down to id and name. Each list or
 * nested object is null when not set.
 */
package com.welmerel.bild.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 用户资料。gender 1 男 2 女；relation 0 为非好友；black 1 为已拉黑；bind_* 1 为已绑定；
 * age 为出生年代或生日文本，city/province 为地区；location 为空表示对方未公开位置。
 */
public class PersonEntity implements Serializable {

    /**
     * A String id, so compare it with equals, not ==.
     */
    private String id;
    private String name;
    private String avatar;
    /**
     * Values besides 1 and 2 aren't listed, so a 0 from an unset field needs its own display case.
     */
    private int gender;
    /**
     * A String, not a number: it may hold text such as a decade label, so don't parse it as an
     * integer without checking.
     */
    private String age;
    private String birthday;
    private String province;
    private String city;
    private String motto;
    private String note;
    private String phone;
    private String country_code;
    /**
     * Each bind_ flag is an int where 1 means bound; test with == 1 rather than treating any
     * non-zero value as bound.
     */
    private int bind_phone;
    private int bind_qq;
    private int bind_wechat;
    /**
     * 0 means not a friend, and other values aren't described here, so test against 0.
     */
    private int relation;
    private int black;
    /**
     * A separate field from moments, so nothing keeps it equal to moments.size().
     */
    private int momentCount;
    private List<MomentEntity> moments;
    private List<LabelEntity> labels;
    /**
     * Null when the other user hides their position; check it before reading lat or lon.
     */
    private Location location;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getMotto() {
        return motto;
    }

    public void setMotto(String motto) {
        this.motto = motto;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public int getBind_phone() {
        return bind_phone;
    }

    public void setBind_phone(int bind_phone) {
        this.bind_phone = bind_phone;
    }

    public int getBind_qq() {
        return bind_qq;
    }

    public void setBind_qq(int bind_qq) {
        this.bind_qq = bind_qq;
    }

    public int getBind_wechat() {
        return bind_wechat;
    }

    public void setBind_wechat(int bind_wechat) {
        this.bind_wechat = bind_wechat;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public int getBlack() {
        return black;
    }

    public void setBlack(int black) {
        this.black = black;
    }

    public int getMomentCount() {
        return momentCount;
    }

    public void setMomentCount(int momentCount) {
        this.momentCount = momentCount;
    }

    public List<MomentEntity> getMoments() {
        return moments;
    }

    public void setMoments(List<MomentEntity> moments) {
        this.moments = moments;
    }

    public List<LabelEntity> getLabels() {
        return labels;
    }

    public void setLabels(List<LabelEntity> labels) {
        this.labels = labels;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    @Override
    public String toString() {
        // Only the id and name: this string ends up in the log.
        return "PersonEntity{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * 最近一次上报的位置：lat/lon 为十进制度数字符串，time 为上报时间（数字字符串）。
     */
    public static class Location implements Serializable {
        /**
         * Decimal-degree strings, so parse them with Double.parseDouble: "31.23" becomes 31.23,
         * while null throws NullPointerException.
         */
        private String lat;
        private String lon;
        /**
         * Numeric text, not a long, so use Long.parseLong before comparing times; the unit isn't
         * fixed here.
         */
        private String time;

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
