/*
 * A read-only holder: private fields with getters only, so instances are filled by
 * reflection-based parsing and can't be built or changed in plain code.
 */
package com.welmerel.bild.model.entity;

/**
 * 国家/地区区号（assets 中的区号数据）：countryName 显示名，countryCode 不带 "+" 的区号（如 "86"），
 * firstChar 为分组用的大写首字母（与索引栏的字母一致）。
 */
public class CountryCodeEntity {

    private String countryName;
    private String countryCode;
    private String firstChar;

    public String getCountryName() {
        return countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getFirstChar() {
        return firstChar;
    }
}
