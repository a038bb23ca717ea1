package com.welmerel.bild.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * 这个类表示只活在  Fragment 的生命周期中的对象，即单例Scope为Fragment生命周期。
 * 当Fragment的生命周期结束时，为这个Fragment创建的Component中的对象也将被回收
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {

}
