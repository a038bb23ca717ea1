/*
 * Declares the four fragments this component injects. DaggerFragmentComponent implements it, and
 * the dependencies entry is why its builder needs an AppComponent.
 */
package com.welmerel.bild.di.component;

import com.welmerel.bild.di.module.FragmentModule;
import com.welmerel.bild.di.scope.FragmentScope;
import com.welmerel.bild.ui.friends.csrelist.CareListFragment;
import com.welmerel.bild.ui.friends.friendlist.FriendsListFragment;
import com.welmerel.bild.ui.main.discover.DiscoveryFragment;
import com.welmerel.bild.ui.main.echo.EchoFragment;

/**
 * Fragment component: injects each fragment's presenter. Depends on AppComponent for the
 * DataManager.
 */
@FragmentScope
@dagger.Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {

    /**
     * Overloads resolve by the argument's static type, so a fragment held as a BaseFragment must
     * be cast to its concrete class to be injected.
     */
    void inject(CareListFragment fragment);

    void inject(FriendsListFragment fragment);

    void inject(DiscoveryFragment fragment);

    void inject(EchoFragment fragment);
}
