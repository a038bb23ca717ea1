/*
 * Holds the activity passed to the constructor and hands out that same instance to anything in the
 * activity scope that asks for an AppCompatActivity.
 */
package com.welmerel.bild.di.module;

import androidx.appcompat.app.AppCompatActivity;

import com.welmerel.bild.di.scope.ActivityScope;

import dagger.Provides;

/**
 * activity的module
 */
@dagger.Module
public class ActivityModule {
    
    /**
     * Set once in the constructor; every call to provideActivity returns this reference.
     */
    private AppCompatActivity mActivity;
    
    public ActivityModule(AppCompatActivity activity) {
        this.mActivity = activity;
    }
    
    @Provides
    @ActivityScope
    public AppCompatActivity provideActivity() {
        return mActivity;
    }
}
