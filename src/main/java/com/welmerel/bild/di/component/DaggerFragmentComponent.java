/*
 * Builds its providers and injectors once, in the constructor, and keeps no other state. Each
 * inject call then runs the prepared chain on the fragment passed in. The only input from outside
 * is the AppComponent handed to the Builder. Its getDataManager is called again every time a
 * presenter is made, because nothing in this class stores the DataManager or the presenters. The
 * four fragment types share that one DataManager provider but have separate presenter factories
 * and injectors.
 */
package com.welmerel.bild.di.component;

import com.welmerel.bild.base.BaseFragment;
import com.welmerel.bild.base.BaseFragment_MembersInjector;
import com.welmerel.bild.di.module.FragmentModule;
import com.welmerel.bild.model.DataManager;
import com.welmerel.bild.ui.friends.csrelist.CareListFragment;
import com.welmerel.bild.ui.friends.csrelist.CareListPresenter;
import com.welmerel.bild.ui.friends.csrelist.CareListPresenter_Factory;
import com.welmerel.bild.ui.friends.friendlist.FriendListPresenter;
import com.welmerel.bild.ui.friends.friendlist.FriendListPresenter_Factory;
import com.welmerel.bild.ui.friends.friendlist.FriendsListFragment;
import com.welmerel.bild.ui.main.discover.DiscoveryFragment;
import com.welmerel.bild.ui.main.discover.DiscoveryPresenter;
import com.welmerel.bild.ui.main.discover.DiscoveryPresenter_Factory;
import com.welmerel.bild.ui.main.echo.EchoFragment;
import com.welmerel.bild.ui.main.echo.EchoPresenter;
import com.welmerel.bild.ui.main.echo.EchoPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Wires every fragment listed in FragmentComponent to its presenter, in the same chain as
 * DaggerActivityComponent: the DataManager provider feeds a presenter factory, that factory feeds
 * a BaseFragment members injector, and the fragment's own injector delegates to that one.
 */
public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Shared by all four presenter factories. It asks the AppComponent on every get(), so the
   * DataManager's lifetime is whatever the AppComponent gives.
   */
  private Provider<DataManager> getDataManagerProvider;

  private Provider<CareListPresenter> careListPresenterProvider;

  /**
   * Fills the members BaseFragment declares, typed here for CareListPresenter. The fields suffixed
   * 1, 2 and 3 below are the same injector for the other presenter types.
   */
  private MembersInjector<BaseFragment<CareListPresenter>> baseFragmentMembersInjector;

  /**
   * Forwards straight to the BaseFragment injector, so CareListFragment gets nothing injected
   * beyond what BaseFragment declares.
   */
  private MembersInjector<CareListFragment> careListFragmentMembersInjector;

  private Provider<FriendListPresenter> friendListPresenterProvider;

  private MembersInjector<BaseFragment<FriendListPresenter>> baseFragmentMembersInjector1;

  private MembersInjector<FriendsListFragment> friendsListFragmentMembersInjector;

  private Provider<DiscoveryPresenter> discoveryPresenterProvider;

  private MembersInjector<BaseFragment<DiscoveryPresenter>> baseFragmentMembersInjector2;

  private MembersInjector<DiscoveryFragment> discoveryFragmentMembersInjector;

  private Provider<EchoPresenter> echoPresenterProvider;

  private MembersInjector<BaseFragment<EchoPresenter>> baseFragmentMembersInjector3;

  private MembersInjector<EchoFragment> echoFragmentMembersInjector;

  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each assignment reads a field set by an earlier one, so the order matters: moving a presenter
   * provider below its injector would pass null into BaseFragment_MembersInjector.create. The
   * unchecked warning comes from delegatingTo, which returns an injector for the supertype that is
   * stored as one for the fragment subtype.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The only bridge to the parent AppComponent; every presenter gets its DataManager here.
    this.getDataManagerProvider =
        new Factory<DataManager>() {
          // Captured when initialize runs, so calling appComponent on the Builder again after
          // build() doesn't reach this factory.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DataManager get() {
            DataManager dataManager = appComponent.getDataManager();
            // A null from the AppComponent fails here, when a presenter is created, rather than
            // later inside the presenter.
            if (dataManager == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return dataManager;
          }
        };
    // noOp is passed because the presenter gets nothing injected after construction. Each get() on
    // this factory calls the presenter constructor with a DataManager taken from the provider
    // above.
    this.careListPresenterProvider =
        CareListPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);
    this.baseFragmentMembersInjector =
        BaseFragment_MembersInjector.create(MembersInjectors.noOp(), careListPresenterProvider);
    this.careListFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseFragmentMembersInjector);
    this.friendListPresenterProvider =
        FriendListPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);
    this.baseFragmentMembersInjector1 =
        BaseFragment_MembersInjector.create(MembersInjectors.noOp(), friendListPresenterProvider);
    this.friendsListFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseFragmentMembersInjector1);
    this.discoveryPresenterProvider =
        DiscoveryPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);
    this.baseFragmentMembersInjector2 =
        BaseFragment_MembersInjector.create(MembersInjectors.noOp(), discoveryPresenterProvider);
    this.discoveryFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseFragmentMembersInjector2);
    this.echoPresenterProvider =
        EchoPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);
    this.baseFragmentMembersInjector3 =
        BaseFragment_MembersInjector.create(MembersInjectors.noOp(), echoPresenterProvider);
    this.echoFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseFragmentMembersInjector3);
  }

  /**
   * Must run before the fragment uses its presenter. Calling it again sets the presenter anew from
   * another factory call.
   */
  @Override
  public void inject(CareListFragment fragment) {
    careListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FriendsListFragment fragment) {
    friendsListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DiscoveryFragment fragment) {
    discoveryFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(EchoFragment fragment) {
    echoFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Both fragmentModule and appComponent must be supplied before build().
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException naming the first missing part; fragmentModule is checked
     * before appComponent. One Builder can call build() more than once, and each call makes a
     * separate component.
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException("fragmentModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    /**
     * Rejects null at once, so build() only ever sees a value that was never set, not an explicit
     * null. A second call replaces the first value.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      if (fragmentModule == null) {
        throw new NullPointerException("fragmentModule");
      }
      this.fragmentModule = fragmentModule;
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
