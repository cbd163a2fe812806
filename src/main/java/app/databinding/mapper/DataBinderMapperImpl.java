/*
 * Builds Android data-binding objects for 46 layouts and answers the runtime's id and tag lookups
 * for them. A layout resource id goes through INTERNAL_LAYOUT_ID_LOOKUP to a local index from 1 to
 * 46. getDataBinder switches on that index, checks the root view's tag against one expected string
 * and constructs the matching binding class. getLayoutId runs the other way, from a tag string to
 * a layout id, through InnerLayoutIdLookup, and convertBrIdToString turns a numeric variable id
 * into its name through InnerBrLookup. The static tables are filled once in static initialisers
 * and the shown code only reads them afterwards, so the constants, both layout tables and the
 * switch must change together when a layout is added or removed.
 */
package app.databinding.mapper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.AboutBindingImpl;
import app.ui.binding.ActivityMainBindingImpl;
import app.ui.binding.AddToContactBinding;
import app.ui.binding.AddToContactReplyBindingImpl;
import app.ui.binding.AppTourBindingImpl;
import app.ui.binding.BubbleBindingImpl;
import app.ui.binding.CommonToolbarBindingImpl;
import app.ui.binding.ComposeSmsActivityBindingImpl;
import app.ui.binding.ContactFragmentBinding;
import app.ui.binding.ContactForwardItemBindingImpl;
import app.ui.binding.ContactHeaderItemLetterBindingImpl;
import app.ui.binding.ContactItemBinding;
import app.ui.binding.ContactItemBindingImpl;
import app.ui.binding.ContactOptionsBindingImpl;
import app.ui.binding.ContactRecyclerItemBindingImpl;
import app.ui.binding.ConversationBinding;
import app.ui.binding.FlashAlertBindingImpl;
import app.ui.binding.FooterProgressBarBindingImpl;
import app.ui.binding.ForwardMessageDialogBindingImpl;
import app.ui.binding.FragmentBottomHomeBindingImpl;
import app.ui.binding.HomeFragmentPagerBindingImpl;
import app.ui.binding.MessageDetailBinding;
import app.ui.binding.MessageItemBinding;
import app.ui.binding.MessageMoveDialogBindingImpl;
import app.ui.binding.MessageRepBinding;
import app.ui.binding.MessageSearchBinding;
import app.ui.binding.MessageTypeBinding;
import app.ui.binding.MultiPhoneNumberItemBindingImpl;
import app.ui.binding.NotificationSettingsBinding;
import app.ui.binding.OutputVisualCardBindingImpl;
import app.ui.binding.PersonalMessageBinding;
import app.ui.binding.ReceiverMessageBinding;
import app.ui.binding.RegErrorBindingImpl;
import app.ui.binding.ReplyActivityBindingImpl;
import app.ui.binding.ReplyBarBinding;
import app.ui.binding.ReplyPagerFragmentBinding;
import app.ui.binding.SearchItemBindingImpl;
import app.ui.binding.SenderMessageBinding;
import app.ui.binding.SettingsFragBinding;
import app.ui.binding.ShareContactBinding;
import app.ui.binding.SimNumberBinding;
import app.ui.binding.SkipScreenBinding;
import app.ui.binding.SplashBindingImpl;
import app.ui.binding.TabItemBinding;
import app.ui.binding.TimerDialogBindingImpl;
import app.ui.binding.WebViewBinding;

import io.evrilor.sms.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the androidx DataBinderMapper contract, where a null or 0 result means this mapper
 * has nothing for the input. The constants, the two layout tables and the switch all describe the
 * same 46 layouts, and a gap in one of them breaks only the lookup that uses it. For example, a
 * layout that is present in INTERNAL_LAYOUT_ID_LOOKUP but has no case would drop out of the switch
 * and make getDataBinder return null.
 */
@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indices run from 1 to 46 with no gaps or repeats. 0 is left unused because
   * SparseIntArray.get answers 0 for a key it doesn't hold, and getDataBinder reads 0 as an
   * unmapped layout. A new layout needs a fresh number, a put in the static block and its own
   * case.
   */
  private static final int LAYOUT_ABOUTFRAGMENT = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  /**
   * Index 3 is matched in getDataBinder to ReplyBarBinding, whose name does not follow the layout
   * name, so the switch is the only place that ties this layout to its binding class.
   */
  private static final int LAYOUT_ACTIVITYQUICKREPLY = 3;

  private static final int LAYOUT_ADAPTERRECENTMESSAGEITEM = 4;

  private static final int LAYOUT_ADAPTERSEARCHRESULTITEM = 5;

  private static final int LAYOUT_ADAPTERSHARECONTACTITEM = 6;

  private static final int LAYOUT_APPTOURLAYOUT = 7;

  private static final int LAYOUT_BUBLELYT = 8;

  private static final int LAYOUT_COMMONTOOLBAR = 9;

  private static final int LAYOUT_COMPOSESMSACTIVITY = 10;

  private static final int LAYOUT_CONTACTFORWARDITEM = 11;

  private static final int LAYOUT_CONTACTHEADERITEMLETTER = 12;

  private static final int LAYOUT_CONTACTRECYCLERITEM = 13;

  private static final int LAYOUT_CONVERSATIONCONTACTFRAG = 14;

  private static final int LAYOUT_CONVERSATIONFRAG = 15;

  /**
   * Indices 16, 17 and 18 cover three similarly named layouts that produce three different classes
   * (ContactOptionsBindingImpl, AddToContactBinding and AddToContactReplyBindingImpl). A tag from
   * one of them never satisfies another's case.
   */
  private static final int LAYOUT_DIALOGADDTOCONTACT = 16;

  private static final int LAYOUT_DIALOGADDTOCONTACTCOMPOSE = 17;

  private static final int LAYOUT_DIALOGADDTOCONTACTREPLYSCREEN = 18;

  private static final int LAYOUT_DIALOGMESSAGEDETAIL = 19;

  private static final int LAYOUT_DIALOGMESSAGEMOVE = 20;

  private static final int LAYOUT_DIALOGMESSAGEMOVEREPLY = 21;

  private static final int LAYOUT_FLASHALERTLYT = 22;

  private static final int LAYOUT_FOOTERPROGRESSBAR = 23;

  private static final int LAYOUT_FRAGMENTBOTTOMHOME = 24;

  private static final int LAYOUT_FRAGMENTHOMEPAGER = 25;

  private static final int LAYOUT_FRAGMENTMESSAGELISTING = 26;

  private static final int LAYOUT_FRAGMENTMESSAGESEARCHRESULT = 27;

  private static final int LAYOUT_FRAGMENTWELLCOMESCREEN = 28;

  /**
   * Index 29 produces ContactItemBindingImpl, while index 6 produces ContactItemBinding. These are
   * different classes, so the two similar names must not be swapped when editing the switch.
   */
  private static final int LAYOUT_GRIDITEMLYT = 29;

  private static final int LAYOUT_LAYOUTCUSTOMTAB = 30;

  private static final int LAYOUT_LAYOUTMULTIPHONENUBERITEM = 31;

  private static final int LAYOUT_LAYOUTSHARECONTACTACTIVITY = 32;

  private static final int LAYOUT_LAYOUTSIMNUMBER = 33;

  private static final int LAYOUT_MESSAGEREPLYACTIVITYNEW = 34;

  private static final int LAYOUT_MESSAGEREPLYFRAGMENT = 35;

  private static final int LAYOUT_MESSAGEREPLYPAGERFRAGNEW = 36;

  private static final int LAYOUT_MSGFORWARDLYT = 37;

  private static final int LAYOUT_NOTIFICATIONFRAGMENT = 38;

  private static final int LAYOUT_REGSKIPFRAGMENT = 39;

  private static final int LAYOUT_REGVERIFICATIONERRORFRAGLYT = 40;

  private static final int LAYOUT_REPLYRECIEPENTITEM = 41;

  private static final int LAYOUT_REPLYSENDERITEMLYT = 42;

  private static final int LAYOUT_SETTINGSFRAGMENT = 43;

  private static final int LAYOUT_TIMERDIALOGCOMMON = 44;

  private static final int LAYOUT_VISUALISATIONVIEW = 45;

  /**
   * The highest index, 46, equals the number of mapped layouts and the initial capacity given to
   * both layout tables.
   */
  private static final int LAYOUT_WEBVIEWFRAGMENT = 46;

  // Maps layout resource ids to the local indices used in getDataBinder
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(46);

  static {
    // SparseIntArray keeps its keys sorted and finds them by binary search, so the order of these
    // puts does not affect lookups. If the same resource id were put twice, only the last index
    // written would remain.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.about_fragment, LAYOUT_ABOUTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quick_reply, LAYOUT_ACTIVITYQUICKREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_recent_message_item, LAYOUT_ADAPTERRECENTMESSAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_search_result_item, LAYOUT_ADAPTERSEARCHRESULTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_share_contact_item, LAYOUT_ADAPTERSHARECONTACTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_tour_layout, LAYOUT_APPTOURLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buble_lyt, LAYOUT_BUBLELYT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_toolbar, LAYOUT_COMMONTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.compose_sms_activity, LAYOUT_COMPOSESMSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_forward_item, LAYOUT_CONTACTFORWARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_header_item_letter, LAYOUT_CONTACTHEADERITEMLETTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_recycler_item, LAYOUT_CONTACTRECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.conversation_contact_frag, LAYOUT_CONVERSATIONCONTACTFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.conversation_frag, LAYOUT_CONVERSATIONFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_to_contact, LAYOUT_DIALOGADDTOCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_to_contact_compose, LAYOUT_DIALOGADDTOCONTACTCOMPOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_to_contact_reply_screen, LAYOUT_DIALOGADDTOCONTACTREPLYSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_message_detail, LAYOUT_DIALOGMESSAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_message_move, LAYOUT_DIALOGMESSAGEMOVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_message_move_reply, LAYOUT_DIALOGMESSAGEMOVEREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flash_alert_lyt, LAYOUT_FLASHALERTLYT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.footer_progress_bar, LAYOUT_FOOTERPROGRESSBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_home, LAYOUT_FRAGMENTBOTTOMHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_pager, LAYOUT_FRAGMENTHOMEPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_listing, LAYOUT_FRAGMENTMESSAGELISTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_search_result, LAYOUT_FRAGMENTMESSAGESEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_well_come_screen, LAYOUT_FRAGMENTWELLCOMESCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_item_lyt, LAYOUT_GRIDITEMLYT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_custom_tab, LAYOUT_LAYOUTCUSTOMTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_multi_phone_nuber_item, LAYOUT_LAYOUTMULTIPHONENUBERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_share_contact_activity, LAYOUT_LAYOUTSHARECONTACTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sim_number, LAYOUT_LAYOUTSIMNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_reply_activity_new, LAYOUT_MESSAGEREPLYACTIVITYNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_reply_fragment, LAYOUT_MESSAGEREPLYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_reply_pager_frag_new, LAYOUT_MESSAGEREPLYPAGERFRAGNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.msg_forward_lyt, LAYOUT_MSGFORWARDLYT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_fragment, LAYOUT_NOTIFICATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reg_skip_fragment, LAYOUT_REGSKIPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reg_verification_error_frag_lyt, LAYOUT_REGVERIFICATIONERRORFRAGLYT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reply_reciepent_item, LAYOUT_REPLYRECIEPENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reply_sender_item_lyt, LAYOUT_REPLYSENDERITEMLYT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_fragment, LAYOUT_SETTINGSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timer_dialog_common, LAYOUT_TIMERDIALOGCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.visualisation_view, LAYOUT_VISUALISATIONVIEW);
    // This is the last of 46 puts. The constructor's capacity of 46 matches this count, but it is
    // only a starting size, and any further puts would still be stored.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_view_fragment, LAYOUT_WEBVIEWFRAGMENT);
  }

  /**
   * Returns a newly built list on each call, holding a new library mapper instance each time, so
   * callers never share the list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added on the next line.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the mapper from the androidx base adapters library, so lookups that this class answers
    // with null or 0 can be handled by that mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a binding for one inflated root view in two steps: layout id to local index, then an
   * exact tag check inside the matching case. Example: for R.layout.buble_lyt the lookup yields 8
   * and case LAYOUT_BUBLELYT runs. A view tagged "layout/buble_lyt_0" gets a new
   * BubbleBindingImpl(component, view), and any other tag throws an IllegalArgumentException
   * naming buble_lyt and the received tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for any id it doesn't hold, including layoutId 0 and resource
    // ids of layouts not listed in the static block.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only mapped layouts reach the tag check, so an unmapped layout returns null even when the
    // view has no tag at all.
    if(localizedLayoutId > 0) {
      // The tag is read once and compared with String.equals, so a tag that is not a String never
      // matches and ends in that case's exception.
      final Object tag = view.getTag();
      if(tag == null) {
        // A mapped layout whose view has no tag fails here with a plain RuntimeException before
        // any case runs. This is separate from the IllegalArgumentException thrown for a tag with
        // the wrong value.
        throw new RuntimeException("view must have a tag");
      }
      // Each of the 46 indices has its own case, and every case either returns a new binding or
      // throws. Control therefore never leaves the switch for a mapped layout, and values 1 to 46
      // need no default.
      switch(localizedLayoutId) {
        // Each case constructs a new binding object on every call and nothing is cached, so two
        // calls with the same view create two separate bindings.
        case  LAYOUT_ABOUTFRAGMENT: {
          // The comparison is exact and case-sensitive, including the "layout/" prefix and the
          // "_0" suffix. Calling equals on the literal means a tag of another type is simply
          // unequal rather than causing an exception here.
          if ("layout/about_fragment_0".equals(tag)) {
            return new AboutBindingImpl(component, view);
          }
          // The message carries both the layout name and the received tag. For example, an
          // activity_main view passed with about_fragment's id gives "The tag for about_fragment
          // is invalid. Received: layout/activity_main_0".
          throw new IllegalArgumentException("The tag for about_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUICKREPLY: {
          if ("layout/activity_quick_reply_0".equals(tag)) {
            return new ReplyBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quick_reply is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERRECENTMESSAGEITEM: {
          if ("layout/adapter_recent_message_item_0".equals(tag)) {
            return new MessageItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_recent_message_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERSEARCHRESULTITEM: {
          if ("layout/adapter_search_result_item_0".equals(tag)) {
            return new SearchItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_search_result_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERSHARECONTACTITEM: {
          if ("layout/adapter_share_contact_item_0".equals(tag)) {
            return new ContactItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_share_contact_item is invalid. Received: " + tag);
        }
        case  LAYOUT_APPTOURLAYOUT: {
          if ("layout/app_tour_layout_0".equals(tag)) {
            return new AppTourBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_tour_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BUBLELYT: {
          if ("layout/buble_lyt_0".equals(tag)) {
            return new BubbleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buble_lyt is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONTOOLBAR: {
          if ("layout/common_toolbar_0".equals(tag)) {
            return new CommonToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPOSESMSACTIVITY: {
          if ("layout/compose_sms_activity_0".equals(tag)) {
            return new ComposeSmsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for compose_sms_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTFORWARDITEM: {
          if ("layout/contact_forward_item_0".equals(tag)) {
            return new ContactForwardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_forward_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTHEADERITEMLETTER: {
          if ("layout/contact_header_item_letter_0".equals(tag)) {
            return new ContactHeaderItemLetterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_header_item_letter is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTRECYCLERITEM: {
          if ("layout/contact_recycler_item_0".equals(tag)) {
            return new ContactRecyclerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_recycler_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONVERSATIONCONTACTFRAG: {
          if ("layout/conversation_contact_frag_0".equals(tag)) {
            return new ContactFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for conversation_contact_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_CONVERSATIONFRAG: {
          if ("layout/conversation_frag_0".equals(tag)) {
            return new ConversationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for conversation_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDTOCONTACT: {
          if ("layout/dialog_add_to_contact_0".equals(tag)) {
            return new ContactOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_to_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDTOCONTACTCOMPOSE: {
          if ("layout/dialog_add_to_contact_compose_0".equals(tag)) {
            return new AddToContactBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_to_contact_compose is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDTOCONTACTREPLYSCREEN: {
          if ("layout/dialog_add_to_contact_reply_screen_0".equals(tag)) {
            return new AddToContactReplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_to_contact_reply_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMESSAGEDETAIL: {
          if ("layout/dialog_message_detail_0".equals(tag)) {
            return new MessageDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_message_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMESSAGEMOVE: {
          if ("layout/dialog_message_move_0".equals(tag)) {
            return new MessageTypeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_message_move is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMESSAGEMOVEREPLY: {
          if ("layout/dialog_message_move_reply_0".equals(tag)) {
            return new MessageMoveDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_message_move_reply is invalid. Received: " + tag);
        }
        case  LAYOUT_FLASHALERTLYT: {
          if ("layout/flash_alert_lyt_0".equals(tag)) {
            return new FlashAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for flash_alert_lyt is invalid. Received: " + tag);
        }
        case  LAYOUT_FOOTERPROGRESSBAR: {
          if ("layout/footer_progress_bar_0".equals(tag)) {
            return new FooterProgressBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for footer_progress_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMHOME: {
          if ("layout/fragment_bottom_home_0".equals(tag)) {
            return new FragmentBottomHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEPAGER: {
          if ("layout/fragment_home_pager_0".equals(tag)) {
            return new HomeFragmentPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGELISTING: {
          if ("layout/fragment_message_listing_0".equals(tag)) {
            return new PersonalMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_listing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGESEARCHRESULT: {
          if ("layout/fragment_message_search_result_0".equals(tag)) {
            return new MessageSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWELLCOMESCREEN: {
          if ("layout/fragment_well_come_screen_0".equals(tag)) {
            return new SplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_well_come_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_GRIDITEMLYT: {
          if ("layout/grid_item_lyt_0".equals(tag)) {
            return new ContactItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for grid_item_lyt is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCUSTOMTAB: {
          if ("layout/layout_custom_tab_0".equals(tag)) {
            return new TabItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_custom_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMULTIPHONENUBERITEM: {
          if ("layout/layout_multi_phone_nuber_item_0".equals(tag)) {
            return new MultiPhoneNumberItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_multi_phone_nuber_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSHARECONTACTACTIVITY: {
          if ("layout/layout_share_contact_activity_0".equals(tag)) {
            return new ShareContactBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_share_contact_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSIMNUMBER: {
          if ("layout/layout_sim_number_0".equals(tag)) {
            return new SimNumberBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_sim_number is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEREPLYACTIVITYNEW: {
          if ("layout/message_reply_activity_new_0".equals(tag)) {
            return new ReplyActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_reply_activity_new is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEREPLYFRAGMENT: {
          if ("layout/message_reply_fragment_0".equals(tag)) {
            return new MessageRepBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for message_reply_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEREPLYPAGERFRAGNEW: {
          if ("layout/message_reply_pager_frag_new_0".equals(tag)) {
            return new ReplyPagerFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for message_reply_pager_frag_new is invalid. Received: " + tag);
        }
        case  LAYOUT_MSGFORWARDLYT: {
          if ("layout/msg_forward_lyt_0".equals(tag)) {
            return new ForwardMessageDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for msg_forward_lyt is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONFRAGMENT: {
          if ("layout/notification_fragment_0".equals(tag)) {
            return new NotificationSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REGSKIPFRAGMENT: {
          if ("layout/reg_skip_fragment_0".equals(tag)) {
            return new SkipScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for reg_skip_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REGVERIFICATIONERRORFRAGLYT: {
          if ("layout/reg_verification_error_frag_lyt_0".equals(tag)) {
            return new RegErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reg_verification_error_frag_lyt is invalid. Received: " + tag);
        }
        case  LAYOUT_REPLYRECIEPENTITEM: {
          if ("layout/reply_reciepent_item_0".equals(tag)) {
            return new ReceiverMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for reply_reciepent_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REPLYSENDERITEMLYT: {
          if ("layout/reply_sender_item_lyt_0".equals(tag)) {
            return new SenderMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for reply_sender_item_lyt is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSFRAGMENT: {
          if ("layout/settings_fragment_0".equals(tag)) {
            return new SettingsFragBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TIMERDIALOGCOMMON: {
          if ("layout/timer_dialog_common_0".equals(tag)) {
            return new TimerDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for timer_dialog_common is invalid. Received: " + tag);
        }
        case  LAYOUT_VISUALISATIONVIEW: {
          if ("layout/visualisation_view_0".equals(tag)) {
            return new OutputVisualCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for visualisation_view is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBVIEWFRAGMENT: {
          if ("layout/web_view_fragment_0".equals(tag)) {
            return new WebViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for web_view_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id maps to no local index (the lookup returned 0), so null
    // tells the caller that this mapper has no binding for that layout.
    return null;
  }

  /**
   * Reverse lookup from a view tag to its layout resource id. For example,
   * "layout/common_toolbar_0" yields R.layout.common_toolbar, while an unknown tag, including one
   * with another suffix such as "layout/common_toolbar_1", yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early on null answers 0 without touching InnerLayoutIdLookup, so a null tag never
    // causes that class to be initialised.
    if (tag == null) {
      return 0;
    }
    // The first access here runs InnerLayoutIdLookup's static initialiser. The 46-entry map is
    // therefore built on the first non-null tag and reused after that.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before unboxing; returning tmpVal directly for an unknown tag would
    // throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The multi-view variant rejects a null or empty array, then requires the first view to carry a
   * tag when the layout is mapped. No case here constructs a binding, so every call that does not
   * throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // This check comes first because views[0] is read below, and an empty array would otherwise
    // throw an ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same lookup as in the single-view method: 0 means the layout is unmapped and the
    // tag check is skipped.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the other elements of views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a numeric variable id into its name through InnerBrLookup. Ids 0 to 52 are mapped, so 18
   * gives "handler" and 51 gives "viewModel". An id of 53 or a negative id gives null, because
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initialises InnerBrLookup, so its 53 puts run once on demand rather than when
    // DataBinderMapperImpl itself is loaded.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Table of variable names keyed by id. The ids run from 0 to 52 without gaps, and the names are
   * sorted by character code, which is why "_all" comes first and "messageRepViewModel" comes
   * before "messageReplyFragment".
   */
  private static class InnerBrLookup {
    /**
     * Capacity 53 equals the number of puts, for ids 0 through 52.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(53);

    static {
      // Id 0 holds "_all", the only name in this table that does not start with a letter.
      sKeys.put(0, "_all");
      sKeys.put(1, "aboutViewModel");
      sKeys.put(2, "baseFragment");
      sKeys.put(3, "composeViewModel");
      sKeys.put(4, "contact");
      sKeys.put(5, "contactFragViewModel");
      sKeys.put(6, "contactItem");
      sKeys.put(7, "contactName");
      sKeys.put(8, "contactPhone");
      sKeys.put(9, "contactThumb");
      sKeys.put(10, "contactViewModel");
      sKeys.put(11, "conversationAddToContactFrag");
      sKeys.put(12, "conversationEntity");
      sKeys.put(13, "conversationList");
      sKeys.put(14, "conversationViewModel");
      sKeys.put(15, "customViewModel");
      sKeys.put(16, "forwardMessageViewModel");
      sKeys.put(17, "forwardModel");
      sKeys.put(18, "handler");
      sKeys.put(19, "handlers");
      sKeys.put(20, "headerItem");
      sKeys.put(21, "highLight");
      sKeys.put(22, "homeViewModel");
      sKeys.put(23, "isDisplayNameEmpty");
      sKeys.put(24, "mainActivityViewModel");
      sKeys.put(25, "mask");
      sKeys.put(26, "messageEntItem");
      sKeys.put(27, "messageEntity");
      sKeys.put(28, "messageItem");
      sKeys.put(29, "messageRepViewModel");
      sKeys.put(30, "messageReplyFragment");
      sKeys.put(31, "messageSearchViewModel");
      sKeys.put(32, "messageSender");
      sKeys.put(33, "messageViewModel");
      sKeys.put(34, "notificationFragment");
      sKeys.put(35, "notificationViwModel");
      sKeys.put(36, "personalMessageViewModel");
      sKeys.put(37, "personalViewModel");
      sKeys.put(38, "pos");
      sKeys.put(39, "reciepentViewModel");
      sKeys.put(40, "regErrorViewModel");
      sKeys.put(41, "replyActivity");
      sKeys.put(42, "replyPagerFrag");
      sKeys.put(43, "replyViewModel");
      sKeys.put(44, "searchItem");
      sKeys.put(45, "searchQuerry");
      sKeys.put(46, "selectedMessageEntity");
      sKeys.put(47, "settingsFragViewModel");
      sKeys.put(48, "shareContactViewModel");
      sKeys.put(49, "skipViewModel");
      sKeys.put(50, "tabItem");
      sKeys.put(51, "viewModel");
      sKeys.put(52, "webViewModel");
    }
  }

  /**
   * Tag-to-layout table used only by getLayoutId. Its keys are the same 46 literal tags the switch
   * in getDataBinder compares against, and its values are the R.layout ids that
   * INTERNAL_LAYOUT_ID_LOOKUP maps to local indices.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 46 matches the number of tags put below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(46);

    static {
      // Round trip: getLayoutId("layout/about_fragment_0") returns R.layout.about_fragment,
      // INTERNAL_LAYOUT_ID_LOOKUP turns that into 1, and case LAYOUT_ABOUTFRAGMENT accepts the
      // same tag and builds AboutBindingImpl. A key here that differed from the switch literal
      // would break this chain at the tag check.
      sKeys.put("layout/about_fragment_0", R.layout.about_fragment);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_quick_reply_0", R.layout.activity_quick_reply);
      sKeys.put("layout/adapter_recent_message_item_0", R.layout.adapter_recent_message_item);
      sKeys.put("layout/adapter_search_result_item_0", R.layout.adapter_search_result_item);
      sKeys.put("layout/adapter_share_contact_item_0", R.layout.adapter_share_contact_item);
      sKeys.put("layout/app_tour_layout_0", R.layout.app_tour_layout);
      sKeys.put("layout/buble_lyt_0", R.layout.buble_lyt);
      sKeys.put("layout/common_toolbar_0", R.layout.common_toolbar);
      sKeys.put("layout/compose_sms_activity_0", R.layout.compose_sms_activity);
      sKeys.put("layout/contact_forward_item_0", R.layout.contact_forward_item);
      sKeys.put("layout/contact_header_item_letter_0", R.layout.contact_header_item_letter);
      sKeys.put("layout/contact_recycler_item_0", R.layout.contact_recycler_item);
      sKeys.put("layout/conversation_contact_frag_0", R.layout.conversation_contact_frag);
      sKeys.put("layout/conversation_frag_0", R.layout.conversation_frag);
      sKeys.put("layout/dialog_add_to_contact_0", R.layout.dialog_add_to_contact);
      sKeys.put("layout/dialog_add_to_contact_compose_0", R.layout.dialog_add_to_contact_compose);
      sKeys.put("layout/dialog_add_to_contact_reply_screen_0", R.layout.dialog_add_to_contact_reply_screen);
      sKeys.put("layout/dialog_message_detail_0", R.layout.dialog_message_detail);
      sKeys.put("layout/dialog_message_move_0", R.layout.dialog_message_move);
      sKeys.put("layout/dialog_message_move_reply_0", R.layout.dialog_message_move_reply);
      sKeys.put("layout/flash_alert_lyt_0", R.layout.flash_alert_lyt);
      sKeys.put("layout/footer_progress_bar_0", R.layout.footer_progress_bar);
      sKeys.put("layout/fragment_bottom_home_0", R.layout.fragment_bottom_home);
      sKeys.put("layout/fragment_home_pager_0", R.layout.fragment_home_pager);
      sKeys.put("layout/fragment_message_listing_0", R.layout.fragment_message_listing);
      sKeys.put("layout/fragment_message_search_result_0", R.layout.fragment_message_search_result);
      sKeys.put("layout/fragment_well_come_screen_0", R.layout.fragment_well_come_screen);
      sKeys.put("layout/grid_item_lyt_0", R.layout.grid_item_lyt);
      sKeys.put("layout/layout_custom_tab_0", R.layout.layout_custom_tab);
      sKeys.put("layout/layout_multi_phone_nuber_item_0", R.layout.layout_multi_phone_nuber_item);
      sKeys.put("layout/layout_share_contact_activity_0", R.layout.layout_share_contact_activity);
      sKeys.put("layout/layout_sim_number_0", R.layout.layout_sim_number);
      sKeys.put("layout/message_reply_activity_new_0", R.layout.message_reply_activity_new);
      sKeys.put("layout/message_reply_fragment_0", R.layout.message_reply_fragment);
      sKeys.put("layout/message_reply_pager_frag_new_0", R.layout.message_reply_pager_frag_new);
      sKeys.put("layout/msg_forward_lyt_0", R.layout.msg_forward_lyt);
      sKeys.put("layout/notification_fragment_0", R.layout.notification_fragment);
      sKeys.put("layout/reg_skip_fragment_0", R.layout.reg_skip_fragment);
      sKeys.put("layout/reg_verification_error_frag_lyt_0", R.layout.reg_verification_error_frag_lyt);
      sKeys.put("layout/reply_reciepent_item_0", R.layout.reply_reciepent_item);
      sKeys.put("layout/reply_sender_item_lyt_0", R.layout.reply_sender_item_lyt);
      sKeys.put("layout/settings_fragment_0", R.layout.settings_fragment);
      sKeys.put("layout/timer_dialog_common_0", R.layout.timer_dialog_common);
      sKeys.put("layout/visualisation_view_0", R.layout.visualisation_view);
      // This is the final entry. Each of the 46 layouts in INTERNAL_LAYOUT_ID_LOOKUP has exactly
      // one key here, so no layout id is reachable from two different tags.
      sKeys.put("layout/web_view_fragment_0", R.layout.web_view_fragment);
    }
  }
}
