/*
 * Keeps the fragment passed in and provides its host FragmentActivity to objects in the fragment
 * scope.
 */
package com.welmerel.bild.di.module;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welmerel.bild.di.scope.FragmentScope;

import dagger.Provides;

/**
 * fragment的module
 */
@dagger.Module
public class FragmentModule {

    private Fragment fragment;
    
    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }
    
    @Provides
    @FragmentScope
    public FragmentActivity provideActivity(){
        // getActivity returns null while the fragment is not attached, and the matching factory
        // then throws a NullPointerException.
        return fragment.getActivity();
    }
    
}
