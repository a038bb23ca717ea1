package com.welmerel.bild.di.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * 此接口的设置是为了根据不同的url来获取相应的api，而不是只能根据类型来表示。
 *
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface HttpUrl {

}
