package com.welmerel.bild.model.entity;

/**
 * 国家/地区区号（assets 中的区号数据）：countryName 显示名，countryCode 不带 "+" 的区号（如 "86"），
 * firstChar 为分组用的大写首字母（与索引栏的字母一致）。
 */
public class CountryCodeEntity {

    private String countryName;
    private String countryCode;
    private String firstChar;

    public CountryCodeEntity() {
    }

    public CountryCodeEntity(String countryName, String countryCode, String firstChar) {
        this.countryName = countryName;
        this.countryCode = countryCode;
        this.firstChar = firstChar;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getFirstChar() {
        return firstChar;
    }

    public void setFirstChar(String firstChar) {
        this.firstChar = firstChar;
    }
}
