/*
 * Dagger factory that builds a new SplashPresenter each time get is called. It constructs the
 * presenter with a DataManager taken from the provider, then runs the members injector on that
 * instance before returning it. create is the static entry point that wraps both dependencies.
 */
package com.welmerel.bild.ui.splash;

import com.welmerel.bild.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
    private final MembersInjector<SplashPresenter> membersInjector;

    private final Provider<DataManager> mDataManagerProvider;

    public SplashPresenter_Factory(MembersInjector<SplashPresenter> membersInjector,
                                   Provider<DataManager> mDataManagerProvider) {
        this.membersInjector = membersInjector;
        this.mDataManagerProvider = mDataManagerProvider;
    }

    @Override
    public SplashPresenter get() {
        SplashPresenter instance = new SplashPresenter(mDataManagerProvider.get());
        // Member injection needs an existing instance, so it can only follow construction.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<SplashPresenter> create(MembersInjector<SplashPresenter> membersInjector,
                                                  Provider<DataManager> mDataManagerProvider) {
        return new SplashPresenter_Factory(membersInjector, mDataManagerProvider);
    }
}
