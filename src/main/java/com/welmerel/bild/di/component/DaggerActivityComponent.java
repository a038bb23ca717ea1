/*
 * Wires each of 24 activity screens to a presenter built on one data manager that is fetched from
 * a parent app component. The Builder gathers an ActivityModule and an AppComponent and checks
 * both are set. The constructor then runs initialize and initialize1 in that order to build every
 * provider and injector. Each screen gets a chain of three objects: a presenter provider, an
 * injector for BaseActivity, and an injector for the concrete activity that hands off to the
 * BaseActivity one. An inject call for a screen walks that chain down to
 * appComponent.getDataManager().
 */
package com.welmerel.bild.di.component;

import com.welmerel.bild.base.BaseActivity;
import com.welmerel.bild.base.BaseActivity_MembersInjector;
import com.welmerel.bild.di.module.ActivityModule;
import com.welmerel.bild.model.DataManager;
import com.welmerel.bild.ui.account.AccountActivity;
import com.welmerel.bild.ui.account.AccountPresenter;
import com.welmerel.bild.ui.account.AccountPresenter_Factory;
import com.welmerel.bild.ui.account.changeNewPhone.ChangePhoneActivity;
import com.welmerel.bild.ui.account.changeNewPhone.ChangePhonePresenter;
import com.welmerel.bild.ui.account.changeNewPhone.ChangePhonePresenter_Factory;
import com.welmerel.bild.ui.account.testOldPhone.TestOldPhoneActivity;
import com.welmerel.bild.ui.account.testOldPhone.TestOldPhonePresenter;
import com.welmerel.bild.ui.account.testOldPhone.TestOldPhonePresenter_Factory;
import com.welmerel.bild.ui.chat.ChatActivity;
import com.welmerel.bild.ui.chat.ChatPresenter;
import com.welmerel.bild.ui.chat.ChatPresenter_Factory;
import com.welmerel.bild.ui.chatinvitation.ChatInvitationActivity;
import com.welmerel.bild.ui.chatinvitation.ChatInvitationPresenter;
import com.welmerel.bild.ui.chatinvitation.ChatInvitationPresenter_Factory;
import com.welmerel.bild.ui.complaints.ComplaintsActivity;
import com.welmerel.bild.ui.complaints.ComplaintsPresenter;
import com.welmerel.bild.ui.complaints.ComplaintsPresenter_Factory;
import com.welmerel.bild.ui.contacts.ContactsActivity;
import com.welmerel.bild.ui.contacts.ContactsPresenter;
import com.welmerel.bild.ui.contacts.ContactsPresenter_Factory;
import com.welmerel.bild.ui.edituser.EditUserActivity;
import com.welmerel.bild.ui.edituser.EditUserPresenter;
import com.welmerel.bild.ui.edituser.EditUserPresenter_Factory;
import com.welmerel.bild.ui.feedback.FeedbackActivity;
import com.welmerel.bild.ui.feedback.FeedbackPresenter;
import com.welmerel.bild.ui.feedback.FeedbackPresenter_Factory;
import com.welmerel.bild.ui.friendrequest.FriendRequestActivity;
import com.welmerel.bild.ui.friendrequest.IFriendRequestPresenter;
import com.welmerel.bild.ui.friendrequest.IFriendRequestPresenter_Factory;
import com.welmerel.bild.ui.label.LabelSelectActivity;
import com.welmerel.bild.ui.label.LabelSelectPresenter;
import com.welmerel.bild.ui.label.LabelSelectPresenter_Factory;
import com.welmerel.bild.ui.login.LoginActivity;
import com.welmerel.bild.ui.login.LoginPresenter;
import com.welmerel.bild.ui.login.LoginPresenter_Factory;
import com.welmerel.bild.ui.login.countryCode.CountryCodeActivity;
import com.welmerel.bild.ui.login.countryCode.CountryCodePresenter;
import com.welmerel.bild.ui.login.countryCode.CountryCodePresenter_Factory;
import com.welmerel.bild.ui.login.register.RegisterActivity;
import com.welmerel.bild.ui.login.register.RegisterPresenter;
import com.welmerel.bild.ui.login.register.RegisterPresenter_Factory;
import com.welmerel.bild.ui.main.home.HomeActivity;
import com.welmerel.bild.ui.main.home.HomePresenter;
import com.welmerel.bild.ui.main.home.HomePresenter_Factory;
import com.welmerel.bild.ui.moment.MomentsActivity;
import com.welmerel.bild.ui.moment.MomentsPresenter;
import com.welmerel.bild.ui.moment.MomentsPresenter_Factory;
import com.welmerel.bild.ui.otherpage.OtherPageActivity;
import com.welmerel.bild.ui.otherpage.OtherPagePresenter;
import com.welmerel.bild.ui.otherpage.OtherPagePresenter_Factory;
import com.welmerel.bild.ui.publish.PublishActivity;
import com.welmerel.bild.ui.publish.PublishPresenter;
import com.welmerel.bild.ui.publish.PublishPresenter_Factory;
import com.welmerel.bild.ui.recode.RecordActivity;
import com.welmerel.bild.ui.recode.RecorePresenter;
import com.welmerel.bild.ui.recode.RecorePresenter_Factory;
import com.welmerel.bild.ui.sendway.SendWayActivity;
import com.welmerel.bild.ui.sendway.SendWayPresenter;
import com.welmerel.bild.ui.sendway.SendWayPresenter_Factory;
import com.welmerel.bild.ui.setting.SettingActivity;
import com.welmerel.bild.ui.setting.SettingPresenter;
import com.welmerel.bild.ui.setting.SettingPresenter_Factory;
import com.welmerel.bild.ui.shielding.ShieldingActivity;
import com.welmerel.bild.ui.shielding.ShieldingPresenter;
import com.welmerel.bild.ui.shielding.ShieldingPresenter_Factory;
import com.welmerel.bild.ui.splash.SplashActivity;
import com.welmerel.bild.ui.splash.SplashPresenter;
import com.welmerel.bild.ui.splash.SplashPresenter_Factory;
import com.welmerel.bild.ui.userlabel.UserLabelActivity;
import com.welmerel.bild.ui.userlabel.UserLabelPresenter;
import com.welmerel.bild.ui.userlabel.UserLabelPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Holds one shared data manager provider plus, for each screen, a presenter provider, a
 * BaseActivity injector and an activity injector, so 73 fields in all. Fields are set once, in the
 * constructor, and not reassigned by any method shown here.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Shared by every presenter factory below; it must be assigned before any of them is created,
   * because each factory is handed this field's value at creation time.
   */
  private Provider<DataManager> getDataManagerProvider;

  /**
   * First of the 24 presenter providers; each is made by its presenter's _Factory from the shared
   * data manager provider, and no caching wrapper is applied in this class.
   */
  private Provider<SplashPresenter> splashPresenterProvider;

  /**
   * The unsuffixed name belongs to the splash screen; the suffixes 1 to 23 on the later
   * BaseActivity injectors only tell the screens apart, following the order in which initialize
   * and initialize1 create them.
   */
  private MembersInjector<BaseActivity<SplashPresenter>> baseActivityMembersInjector;

  /**
   * Typed as MembersInjector<SplashActivity> but holds the BaseActivity injector above, so it
   * fills only the members that BaseActivity declares.
   */
  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<BaseActivity<LoginPresenter>> baseActivityMembersInjector1;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private Provider<RegisterPresenter> registerPresenterProvider;

  private MembersInjector<BaseActivity<RegisterPresenter>> baseActivityMembersInjector2;

  private MembersInjector<RegisterActivity> registerActivityMembersInjector;

  private Provider<HomePresenter> homePresenterProvider;

  private MembersInjector<BaseActivity<HomePresenter>> baseActivityMembersInjector3;

  private MembersInjector<HomeActivity> homeActivityMembersInjector;

  private Provider<CountryCodePresenter> countryCodePresenterProvider;

  private MembersInjector<BaseActivity<CountryCodePresenter>> baseActivityMembersInjector4;

  private MembersInjector<CountryCodeActivity> countryCodeActivityMembersInjector;

  private Provider<ChatInvitationPresenter> chatInvitationPresenterProvider;

  private MembersInjector<BaseActivity<ChatInvitationPresenter>> baseActivityMembersInjector5;

  private MembersInjector<ChatInvitationActivity> chatInvitationActivityMembersInjector;

  private Provider<PublishPresenter> publishPresenterProvider;

  private MembersInjector<BaseActivity<PublishPresenter>> baseActivityMembersInjector6;

  private MembersInjector<PublishActivity> publishActivityMembersInjector;

  private Provider<LabelSelectPresenter> labelSelectPresenterProvider;

  private MembersInjector<BaseActivity<LabelSelectPresenter>> baseActivityMembersInjector7;

  private MembersInjector<LabelSelectActivity> labelSelectActivityMembersInjector;

  private Provider<ChatPresenter> chatPresenterProvider;

  private MembersInjector<BaseActivity<ChatPresenter>> baseActivityMembersInjector8;

  private MembersInjector<ChatActivity> chatActivityMembersInjector;

  private Provider<SettingPresenter> settingPresenterProvider;

  private MembersInjector<BaseActivity<SettingPresenter>> baseActivityMembersInjector9;

  private MembersInjector<SettingActivity> settingActivityMembersInjector;

  private Provider<EditUserPresenter> editUserPresenterProvider;

  private MembersInjector<BaseActivity<EditUserPresenter>> baseActivityMembersInjector10;

  private MembersInjector<EditUserActivity> editUserActivityMembersInjector;

  private Provider<UserLabelPresenter> userLabelPresenterProvider;

  private MembersInjector<BaseActivity<UserLabelPresenter>> baseActivityMembersInjector11;

  private MembersInjector<UserLabelActivity> userLabelActivityMembersInjector;

  private Provider<SendWayPresenter> sendWayPresenterProvider;

  private MembersInjector<BaseActivity<SendWayPresenter>> baseActivityMembersInjector12;

  private MembersInjector<SendWayActivity> sendWayActivityMembersInjector;

  private Provider<ContactsPresenter> contactsPresenterProvider;

  private MembersInjector<BaseActivity<ContactsPresenter>> baseActivityMembersInjector13;

  private MembersInjector<ContactsActivity> contactsActivityMembersInjector;

  private Provider<OtherPagePresenter> otherPagePresenterProvider;

  private MembersInjector<BaseActivity<OtherPagePresenter>> baseActivityMembersInjector14;

  private MembersInjector<OtherPageActivity> otherPageActivityMembersInjector;

  private Provider<ComplaintsPresenter> complaintsPresenterProvider;

  private MembersInjector<BaseActivity<ComplaintsPresenter>> baseActivityMembersInjector15;

  private MembersInjector<ComplaintsActivity> complaintsActivityMembersInjector;

  private Provider<FeedbackPresenter> feedbackPresenterProvider;

  private MembersInjector<BaseActivity<FeedbackPresenter>> baseActivityMembersInjector16;

  private MembersInjector<FeedbackActivity> feedbackActivityMembersInjector;

  private Provider<ChangePhonePresenter> changePhonePresenterProvider;

  private MembersInjector<BaseActivity<ChangePhonePresenter>> baseActivityMembersInjector17;

  private MembersInjector<ChangePhoneActivity> changePhoneActivityMembersInjector;

  private Provider<TestOldPhonePresenter> testOldPhonePresenterProvider;

  private MembersInjector<BaseActivity<TestOldPhonePresenter>> baseActivityMembersInjector18;

  private MembersInjector<TestOldPhoneActivity> testOldPhoneActivityMembersInjector;

  private Provider<AccountPresenter> accountPresenterProvider;

  private MembersInjector<BaseActivity<AccountPresenter>> baseActivityMembersInjector19;

  private MembersInjector<AccountActivity> accountActivityMembersInjector;

  private Provider<ShieldingPresenter> shieldingPresenterProvider;

  private MembersInjector<BaseActivity<ShieldingPresenter>> baseActivityMembersInjector20;

  private MembersInjector<ShieldingActivity> shieldingActivityMembersInjector;

  /**
   * The FriendRequestActivity chain uses IFriendRequestPresenter, so the presenter name does not
   * match the activity name here.
   */
  private Provider<IFriendRequestPresenter> iFriendRequestPresenterProvider;

  private MembersInjector<BaseActivity<IFriendRequestPresenter>> baseActivityMembersInjector21;

  private MembersInjector<FriendRequestActivity> friendRequestActivityMembersInjector;

  /**
   * Feeds the RecordActivity chain, so the presenter name does not match the activity name here.
   */
  private Provider<RecorePresenter> recorePresenterProvider;

  private MembersInjector<BaseActivity<RecorePresenter>> baseActivityMembersInjector22;

  private MembersInjector<RecordActivity> recordActivityMembersInjector;

  private Provider<MomentsPresenter> momentsPresenterProvider;

  private MembersInjector<BaseActivity<MomentsPresenter>> baseActivityMembersInjector23;

  private MembersInjector<MomentsActivity> momentsActivityMembersInjector;

  /**
   * The order matters: initialize sets getDataManagerProvider, and initialize1 reads it. If the
   * two calls were swapped, the last six presenter factories would capture a null provider.
   */
  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
    initialize1(builder);
  }

  /**
   * Only way to get a Builder, since its constructor is private; callers must set both modules
   * before build() or it throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Suppresses the unchecked warnings raised where the generic BaseActivity injectors are reused
   * as injectors for the concrete activity types.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Adapts the parent component's accessor into a Provider so presenter factories can depend on
    // it like any other binding.
    this.getDataManagerProvider =
        new Factory<DataManager>() {
          // Copied from the builder once, when the provider is created, so later changes to that
          // Builder have no effect on this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DataManager get() {
            // Asks the app component anew on every get(); nothing is cached here, so whatever
            // sharing of the DataManager exists is up to AppComponent.
            DataManager dataManager = appComponent.getDataManager();
            // Turns a null from the parent into an immediate NullPointerException, so a presenter
            // is never built with a null data manager.
            if (dataManager == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return dataManager;
          }
        };
    // Must follow the data manager provider above; the factory receives the field's current value,
    // not a reference to the field. The no-op injector means the presenter itself gets no member
    // injection beyond its construction.
    this.splashPresenterProvider =
        SplashPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);
    // Builds the injector for BaseActivity's members, which draws its presenter from
    // splashPresenterProvider each time it injects.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(MembersInjectors.noOp(), splashPresenterProvider);
    // delegatingTo reuses the BaseActivity injector under the subclass type, so SplashActivity's
    // own fields get no injection of their own.
    this.splashActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector);
    // The login chain repeats the splash pattern: factory, then BaseActivity injector, then
    // delegating activity injector. Each later screen in both initialize methods follows the same
    // three steps.
    this.loginPresenterProvider =
        LoginPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector1 =
        BaseActivity_MembersInjector.create(MembersInjectors.noOp(), loginPresenterProvider);
    this.loginActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector1);
    this.registerPresenterProvider =
        RegisterPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector2 =
        BaseActivity_MembersInjector.create(MembersInjectors.noOp(), registerPresenterProvider);
    this.registerActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector2);
    // As with login, the home screen's chain is presenter factory, BaseActivity injector (suffix
    // 3) and delegating injector, all on the one shared data manager provider.
    this.homePresenterProvider =
        HomePresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector3 =
        BaseActivity_MembersInjector.create(MembersInjectors.noOp(), homePresenterProvider);
    this.homeActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector3);
    this.countryCodePresenterProvider =
        CountryCodePresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector4 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.noOp(), countryCodePresenterProvider);
    this.countryCodeActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector4);
    // Chat invitation screen, suffix 5; the presenter is built from the same
    // getDataManagerProvider as all the others.
    this.chatInvitationPresenterProvider =
        ChatInvitationPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector5 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.noOp(), chatInvitationPresenterProvider);
    this.chatInvitationActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector5);
    this.publishPresenterProvider =
        PublishPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector6 =
        BaseActivity_MembersInjector.create(MembersInjectors.noOp(), publishPresenterProvider);
    this.publishActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector6);
    this.labelSelectPresenterProvider =
        LabelSelectPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector7 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.noOp(), labelSelectPresenterProvider);
    this.labelSelectActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector7);
    // Chat screen chain, suffix 8; ChatActivity and ChatInvitationActivity each get their own
    // presenter provider and injector.
    this.chatPresenterProvider =
        ChatPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector8 =
        BaseActivity_MembersInjector.create(MembersInjectors.noOp(), chatPresenterProvider);
    this.chatActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector8);
    this.settingPresenterProvider =
        SettingPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector9 =
        BaseActivity_MembersInjector.create(MembersInjectors.noOp(), settingPresenterProvider);
    this.settingActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector9);
    this.editUserPresenterProvider =
        EditUserPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector10 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.noOp(), editUserPresenterProvider);
    this.editUserActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector10);
    this.userLabelPresenterProvider =
        UserLabelPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector11 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.noOp(), userLabelPresenterProvider);
    this.userLabelActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector11);
    this.sendWayPresenterProvider =
        SendWayPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector12 =
        BaseActivity_MembersInjector.create(MembersInjectors.noOp(), sendWayPresenterProvider);
    this.sendWayActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector12);
    this.contactsPresenterProvider =
        ContactsPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector13 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.noOp(), contactsPresenterProvider);
    this.contactsActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector13);
    this.otherPagePresenterProvider =
        OtherPagePresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector14 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.noOp(), otherPagePresenterProvider);
    this.otherPageActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector14);
    this.complaintsPresenterProvider =
        ComplaintsPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector15 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.noOp(), complaintsPresenterProvider);
    this.complaintsActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector15);
    this.feedbackPresenterProvider =
        FeedbackPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector16 =
        BaseActivity_MembersInjector.create(MembersInjectors.noOp(), feedbackPresenterProvider);
    this.feedbackActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector16);
    // The change-phone chain is the eighteenth and last screen set up in initialize; the remaining
    // six are set up in initialize1.
    this.changePhonePresenterProvider =
        ChangePhonePresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector17 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.noOp(), changePhonePresenterProvider);
    this.changePhoneActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector17);
  }

  /**
   * Continues the wiring with six more screens. It needs getDataManagerProvider already set by
   * initialize, and its builder parameter is not read in the body.
   */
  @SuppressWarnings("unchecked")
  private void initialize1(final Builder builder) {
    // Test-old-phone chain, suffix 18, built from the data manager provider that initialize
    // created.
    this.testOldPhonePresenterProvider =
        TestOldPhonePresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector18 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.noOp(), testOldPhonePresenterProvider);
    this.testOldPhoneActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector18);
    this.accountPresenterProvider =
        AccountPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector19 =
        BaseActivity_MembersInjector.create(MembersInjectors.noOp(), accountPresenterProvider);
    this.accountActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector19);
    this.shieldingPresenterProvider =
        ShieldingPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector20 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.noOp(), shieldingPresenterProvider);
    this.shieldingActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector20);
    // Builds the presenter for FriendRequestActivity; the I-prefixed name is used as it stands.
    this.iFriendRequestPresenterProvider =
        IFriendRequestPresenter_Factory.create(
            MembersInjectors.noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector21 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.noOp(), iFriendRequestPresenterProvider);
    this.friendRequestActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector21);
    // Builds the presenter that the RecordActivity chain below draws from, under the name
    // RecorePresenter.
    this.recorePresenterProvider =
        RecorePresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector22 =
        BaseActivity_MembersInjector.create(MembersInjectors.noOp(), recorePresenterProvider);
    this.recordActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector22);
    this.momentsPresenterProvider =
        MomentsPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);
    this.baseActivityMembersInjector23 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.noOp(), momentsPresenterProvider);
    // Last assignment; after this all 73 fields are non-null, given that the factory and injector
    // create calls return objects.
    this.momentsActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector23);
  }

  /**
   * Tracing one call: inject(splash) goes to splashActivityMembersInjector, then
   * baseActivityMembersInjector, which gets a SplashPresenter from splashPresenterProvider. That
   * in turn calls getDataManagerProvider.get() and so appComponent.getDataManager().
   */
  @Override
  public void inject(SplashActivity activity) {
    splashActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Login follows the same trace through loginActivityMembersInjector,
   * baseActivityMembersInjector1 and loginPresenterProvider. Each inject call asks the presenter
   * provider again and does not reuse an earlier activity's presenter.
   */
  @Override
  public void inject(LoginActivity activity) {
    loginActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RegisterActivity activity) {
    registerActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Home uses the suffix-3 chain. Injecting two HomeActivity instances runs the chain twice and
   * calls getDataManager() once per presenter built.
   */
  @Override
  public void inject(HomeActivity activity) {
    homeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CountryCodeActivity activity) {
    countryCodeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ChatInvitationActivity activity) {
    chatInvitationActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PublishActivity activity) {
    publishActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LabelSelectActivity activity) {
    labelSelectActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The chat screen resolves through the suffix-8 injector to chatPresenterProvider.
   */
  @Override
  public void inject(ChatActivity activity) {
    chatActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SettingActivity activity) {
    settingActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(EditUserActivity activity) {
    editUserActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(UserLabelActivity activity) {
    userLabelActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SendWayActivity activity) {
    sendWayActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ContactsActivity activity) {
    contactsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(OtherPageActivity activity) {
    otherPageActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ComplaintsActivity activity) {
    complaintsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(FeedbackActivity activity) {
    feedbackActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Change phone is the last injector built in initialize; its chain ends at
   * changePhonePresenterProvider.
   */
  @Override
  public void inject(ChangePhoneActivity activity) {
    changePhoneActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The first screen whose chain was built in initialize1, through baseActivityMembersInjector18.
   */
  @Override
  public void inject(TestOldPhoneActivity activity) {
    testOldPhoneActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AccountActivity activity) {
    accountActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ShieldingActivity activity) {
    shieldingActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Injects an IFriendRequestPresenter through baseActivityMembersInjector21, the one pairing
   * where the presenter type carries an extra leading letter.
   */
  @Override
  public void inject(FriendRequestActivity activity) {
    friendRequestActivityMembersInjector.injectMembers(activity);
  }

  /**
   * RecordActivity resolves to RecorePresenter through baseActivityMembersInjector22.
   */
  @Override
  public void inject(RecordActivity activity) {
    recordActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The last of the 24 inject methods, one per screen, through the suffix-23 chain.
   */
  @Override
  public void inject(MomentsActivity activity) {
    momentsActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Gathers the two inputs the component needs; each setter may be called more than once, and the
   * last non-null value wins.
   */
  public static final class Builder {
    /**
     * Required by build() to be non-null, though the provider wiring shown here draws only on
     * appComponent.
     */
    private ActivityModule activityModule;

    /**
     * The parent component whose getDataManager() backs every presenter in this component.
     */
    private AppComponent appComponent;

    /**
     * Private, so instances come only from DaggerActivityComponent.builder().
     */
    private Builder() {}

    /**
     * Each call makes a new component with fresh providers and injectors, but every one of them
     * reads from the same appComponent. When both inputs are missing, the activityModule check
     * runs first, so its message is the one reported.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      // Passes this builder to the constructor, where initialize copies appComponent into the data
      // manager provider.
      return new DaggerActivityComponent(this);
    }

    /**
     * Rejects null right away with a NullPointerException naming the parameter, so build() reports
     * a missing module only when the setter was never called. It returns this for chaining.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    /**
     * Same contract as activityModule(): a null fails at once, and a second call replaces the
     * first value before build().
     */
    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
