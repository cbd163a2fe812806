/*
 * Defines the contract for filling in the members of app objects: an implementation receives an
 * already built object through one of the inject overloads and sets its dependencies in place,
 * returning nothing. The targets span activities, fragments, view models, adapters, a repository,
 * a broadcast receiver and services, so screen code and background code share one entry point.
 * DaggerAppComponent in this package is the implementation shown, and its builder is how an
 * instance is obtained.
 */
package app.di;

import app.contacts.adapter.ReplyMessageAdapter;
import app.contacts.adapter.AppTourPagerAdapter;
import app.contacts.ContactDeleteHandler;
import app.contacts.ContactItemViewModel;
import app.contacts.ContactListViewModel;
import app.contacts.ConversationViewModel;
import app.contacts.ShareViewModel;
import app.conversation.ConversationRepository;
import app.ui.archive.ArchiveFragment;
import ui.viewmodel.UnreadCountViewModel;
import ui.viewmodel.OptOutViewModel;
import ui.viewmodel.MessagesViewModel;
import app.registration.skip.RegistrationSkipFragment;
import app.ui.registration.sim.SimNumberEntryViewModel;
import app.ui.registration.sim.SimSelectionViewModel;
import app.ui.registration.sim.SimErrorViewModel;
import app.ui.message.ForwardMessageViewModel;
import app.ui.message.MessageItemViewModel;
import app.ui.message.MessageSender;
import app.ui.settings.SettingsFragment;
import app.settings.viewmodel.AboutViewModel;
import app.settings.viewmodel.SettingsViewModel;

import io.evrilor.smsapp.receiver.SmsReceiver;
import io.evrilor.smsapp.service.PhoneNumberDeregistrar;
import io.evrilor.smsapp.ui.base.view.BaseActivity;
import io.evrilor.smsapp.ui.compose.view.ComposeSmsActivity;
import io.evrilor.smsapp.ui.compose.view.ShareContactActivity;
import io.evrilor.smsapp.ui.compose.view.ConversationContactFragment;
import io.evrilor.smsapp.ui.compose.view.AddToContactFragment;
import io.evrilor.smsapp.ui.home.view.MainActivity;
import io.evrilor.smsapp.ui.home.view.HomeFragment;
import io.evrilor.smsapp.ui.home.view.ConversationListFragment;
import io.evrilor.smsapp.ui.home.view.WelcomeScreenFragment;
import io.evrilor.smsapp.ui.reply.view.MessageReplyActivity;
import io.evrilor.smsapp.ui.reply.view.ReplyFragment;
import io.evrilor.smsapp.ui.reply.view.MessageReplyPagerFragment;
import io.evrilor.smsapp.fcm.SMSFirebaseInstanceIdService;

/**
 * Every overload is abstract, so adding a target here forces each implementing class,
 * DaggerAppComponent included, to add a matching method before it compiles.
 */
public interface AppComponent {

    /**
     * All overloads share the name inject, so Java picks one at compile time from the argument's
     * declared type; removing an overload makes such calls fall back to one taking a supertype, or
     * fail to compile if none fits.
     */
    void inject(ConversationRepository conversationRepository);

    void inject(ReplyMessageAdapter replyMessageAdapter);

    void inject(AppTourPagerAdapter appTourPagerAdapter);

    void inject(ArchiveFragment archiveFragment);

    void inject(ContactDeleteHandler contactDeleteHandler);

    void inject(ContactItemViewModel contactItemViewModel);

    void inject(ContactListViewModel contactListViewModel);

    void inject(ConversationViewModel conversationViewModel);

    void inject(ShareViewModel shareViewModel);

    void inject(UnreadCountViewModel unreadCountViewModel);

    void inject(OptOutViewModel optOutViewModel);

    void inject(MessagesViewModel messagesViewModel);

    void inject(RegistrationSkipFragment registrationSkipFragment);

    void inject(SimNumberEntryViewModel simNumberEntryViewModel);

    void inject(SimSelectionViewModel simSelectionViewModel);

    void inject(SimErrorViewModel simErrorViewModel);

    void inject(ForwardMessageViewModel forwardMessageViewModel);

    void inject(MessageItemViewModel messageItemViewModel);

    void inject(MessageSender messageSender);

    void inject(SettingsFragment settingsFragment);

    void inject(AboutViewModel aboutViewModel);

    void inject(SettingsViewModel settingsViewModel);

    void inject(SmsReceiver smsReceiver);

    void inject(PhoneNumberDeregistrar phoneNumberDeregistrar);

    /**
     * A reference declared as BaseActivity resolves to this overload whatever the object's runtime
     * class, so a subclass-specific overload is reached only through a reference of that subclass
     * type.
     */
    void inject(BaseActivity baseActivity);

    void inject(ComposeSmsActivity composeSmsActivity);

    void inject(ShareContactActivity shareContactActivity);

    void inject(ConversationContactFragment conversationContactFragment);

    void inject(AddToContactFragment addToContactFragment);

    void inject(MainActivity mainActivity);

    void inject(HomeFragment homeFragment);

    void inject(ConversationListFragment conversationListFragment);

    void inject(WelcomeScreenFragment welcomeScreenFragment);

    void inject(MessageReplyActivity messageReplyActivity);

    void inject(ReplyFragment replyFragment);

    void inject(MessageReplyPagerFragment messageReplyPagerFragment);

    /**
     * Declared last here but second in DaggerAppComponent; method order carries no meaning, only
     * the signatures must match.
     */
    void inject(SMSFirebaseInstanceIdService smsFirebaseInstanceIdService);
}
