/*
 * Implements AppComponent with a builder that holds no state: builder() or create() yields a new
 * component, and every inject overload has an empty body, so calling one leaves the target's
 * fields as they were. Two extra overloads for registration classes sit outside the interface. The
 * deprecated appModule step only checks its argument and discards it, so a component built with or
 * without a module behaves the same.
 */
package app.di;

import com.evrilor.registration.registration.SimRegistrationManager;
import com.evrilor.registration.utils.SimCardChangedReceiver;

import app.contacts.adapter.AppTourPagerAdapter;
import app.contacts.ContactDeleteHandler;
import app.contacts.ContactItemViewModel;
import app.contacts.ContactListViewModel;
import app.contacts.ConversationViewModel;
import app.contacts.ShareViewModel;
import app.conversation.ConversationRepository;
import app.contacts.adapter.ReplyMessageAdapter;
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

import app.util.Preconditions;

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

public final class DaggerAppComponent implements AppComponent {
  /**
   * Takes the builder but reads nothing from it, so each instance carries no state.
   */
  private DaggerAppComponent(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shorthand for builder().build(); the result is declared as AppComponent, which hides the two
   * overloads that the interface does not list.
   */
  public static AppComponent create() {
    return new Builder().build();
  }

  /**
   * Not part of AppComponent, so it can be called only through a reference typed as
   * DaggerAppComponent; a value from create() or build() must be cast first.
   */
  public void inject(SimRegistrationManager simRegistrationManager) {
  }

  /**
   * Same as the overload above: outside the interface and with an empty body.
   */
  public void inject(SimCardChangedReceiver simCardChangedReceiver) {
  }

  @Override
  public void inject(ConversationRepository conversationRepository) {
  }

  @Override
  public void inject(SMSFirebaseInstanceIdService smsFirebaseInstanceIdService) {
  }

  @Override
  public void inject(ReplyMessageAdapter replyMessageAdapter) {
  }

  @Override
  public void inject(AppTourPagerAdapter appTourPagerAdapter) {
  }

  @Override
  public void inject(ArchiveFragment archiveFragment) {
  }

  @Override
  public void inject(ContactDeleteHandler contactDeleteHandler) {
  }

  @Override
  public void inject(ContactItemViewModel contactItemViewModel) {
  }

  @Override
  public void inject(ContactListViewModel contactListViewModel) {
  }

  @Override
  public void inject(ConversationViewModel conversationViewModel) {
  }

  @Override
  public void inject(ShareViewModel shareViewModel) {
  }

  @Override
  public void inject(UnreadCountViewModel unreadCountViewModel) {
  }

  @Override
  public void inject(OptOutViewModel optOutViewModel) {
  }

  @Override
  public void inject(MessagesViewModel messagesViewModel) {
  }

  @Override
  public void inject(RegistrationSkipFragment registrationSkipFragment) {
  }

  @Override
  public void inject(SimNumberEntryViewModel simNumberEntryViewModel) {
  }

  @Override
  public void inject(SimSelectionViewModel simSelectionViewModel) {
  }

  @Override
  public void inject(SimErrorViewModel simErrorViewModel) {
  }

  @Override
  public void inject(ForwardMessageViewModel forwardMessageViewModel) {
  }

  @Override
  public void inject(MessageItemViewModel messageItemViewModel) {
  }

  @Override
  public void inject(MessageSender messageSender) {
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
  }

  @Override
  public void inject(AboutViewModel aboutViewModel) {
  }

  @Override
  public void inject(SettingsViewModel settingsViewModel) {
  }

  @Override
  public void inject(SmsReceiver smsReceiver) {
  }

  @Override
  public void inject(PhoneNumberDeregistrar phoneNumberDeregistrar) {
  }

  @Override
  public void inject(BaseActivity baseActivity) {
  }

  @Override
  public void inject(ComposeSmsActivity composeSmsActivity) {
  }

  @Override
  public void inject(ShareContactActivity shareContactActivity) {
  }

  @Override
  public void inject(ConversationContactFragment conversationContactFragment) {
  }

  @Override
  public void inject(AddToContactFragment addToContactFragment) {
  }

  @Override
  public void inject(MainActivity mainActivity) {
  }

  @Override
  public void inject(HomeFragment homeFragment) {
  }

  @Override
  public void inject(ConversationListFragment conversationListFragment) {
  }

  @Override
  public void inject(WelcomeScreenFragment welcomeScreenFragment) {
  }

  @Override
  public void inject(MessageReplyActivity messageReplyActivity) {
  }

  @Override
  public void inject(ReplyFragment replyFragment) {
  }

  @Override
  public void inject(MessageReplyPagerFragment messageReplyPagerFragment) {
  }

  /**
   * Instances come only from builder() or create(), since the constructor is private.
   */
  public static final class Builder {
    private Builder() {
    }

    /**
     * Passes the module to Preconditions.checkNotNull and returns this so calls can chain, but
     * stores nothing, so the module never reaches the component.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Returns a fresh component on each call; no state is shared between components built from the
     * same builder.
     */
    public AppComponent build() {
      return new DaggerAppComponent(this);
    }
  }
}
