/*
 * Injects the presenter into each listed screen, using ActivityModule for activity-level bindings
 * and taking the DataManager from AppComponent, the only thing that component exposes. A
 * BaseActivity subclass gets this component through getActivityComponent() and calls the matching
 * inject method from its initInject. A screen that is never injected keeps mPresenter null.
 * Bindings scoped @ActivityScope live as long as one built component, and BaseActivity builds a
 * new component per call.
 */
package com.welmerel.bild.di.component;

import com.welmerel.bild.di.module.ActivityModule;
import com.welmerel.bild.di.scope.ActivityScope;
import com.welmerel.bild.ui.account.AccountActivity;
import com.welmerel.bild.ui.account.changeNewPhone.ChangePhoneActivity;
import com.welmerel.bild.ui.account.testOldPhone.TestOldPhoneActivity;
import com.welmerel.bild.ui.chat.ChatActivity;
import com.welmerel.bild.ui.chatinvitation.ChatInvitationActivity;
import com.welmerel.bild.ui.complaints.ComplaintsActivity;
import com.welmerel.bild.ui.contacts.ContactsActivity;
import com.welmerel.bild.ui.edituser.EditUserActivity;
import com.welmerel.bild.ui.feedback.FeedbackActivity;
import com.welmerel.bild.ui.friendrequest.FriendRequestActivity;
import com.welmerel.bild.ui.label.LabelSelectActivity;
import com.welmerel.bild.ui.login.LoginActivity;
import com.welmerel.bild.ui.login.countryCode.CountryCodeActivity;
import com.welmerel.bild.ui.login.register.RegisterActivity;
import com.welmerel.bild.ui.main.home.HomeActivity;
import com.welmerel.bild.ui.moment.MomentsActivity;
import com.welmerel.bild.ui.otherpage.OtherPageActivity;
import com.welmerel.bild.ui.publish.PublishActivity;
import com.welmerel.bild.ui.recode.RecordActivity;
import com.welmerel.bild.ui.sendway.SendWayActivity;
import com.welmerel.bild.ui.setting.SettingActivity;
import com.welmerel.bild.ui.shielding.ShieldingActivity;
import com.welmerel.bild.ui.splash.SplashActivity;
import com.welmerel.bild.ui.userlabel.UserLabelActivity;

/**
 * Activity component: injects each screen's presenter. Depends on AppComponent for the
 * DataManager.
 */
@ActivityScope
@dagger.Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    /**
     * Dagger picks the overload by the argument's static type, so the call must pass the concrete
     * activity, not a BaseActivity reference.
     */
    void inject(SplashActivity activity);

    void inject(LoginActivity activity);

    void inject(RegisterActivity activity);

    void inject(HomeActivity activity);

    void inject(CountryCodeActivity activity);

    void inject(ChatInvitationActivity activity);

    void inject(PublishActivity activity);

    void inject(LabelSelectActivity activity);

    void inject(ChatActivity activity);

    void inject(SettingActivity activity);

    void inject(EditUserActivity activity);

    void inject(UserLabelActivity activity);

    void inject(SendWayActivity activity);

    void inject(ContactsActivity activity);

    void inject(OtherPageActivity activity);

    void inject(ComplaintsActivity activity);

    void inject(FeedbackActivity activity);

    void inject(ChangePhoneActivity activity);

    void inject(TestOldPhoneActivity activity);

    void inject(AccountActivity activity);

    void inject(ShieldingActivity activity);

    void inject(FriendRequestActivity activity);

    void inject(RecordActivity activity);

    /**
     * Adding a screen means adding one more overload like this for its own activity class.
     */
    void inject(MomentsActivity activity);
}
