package com.welmerel.bild.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 *  这个类表示只活在  Activity 的生命周期中的对象，
 *  即单例Scope为Activity生命周期。当Activity的生命周期结束时，
 *  为这个Activity创建的Component中的对象也将被回收。
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {

}
