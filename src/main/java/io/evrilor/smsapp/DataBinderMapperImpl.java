/*
 * Turns a layout resource id plus the tagged root view of an inflated layout into the matching
 * ViewDataBinding object, and answers the reverse lookups that d_2 declares. A layout id first
 * goes through INTERNAL_LAYOUT_ID_LOOKUP to a local id from 1 to 47. The switch in getDataBinder
 * then checks the root view's tag against the one string expected for that layout and constructs a
 * binding class from package c. getLayoutId maps such a tag string back to its resource id through
 * LayoutKeys, and convertBrIdToString maps an int id to a name through BrKeys. All three tables
 * are static, filled once in static initializers and only read afterwards, and collectDependencies
 * adds one further mapper from the baseAdapters package.
 */
package io.evrilor.smsapp;

import android.databinding.ViewDataBinding;
import android.databinding.d_2;
import android.databinding.e;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import io.evrilor.smsapp.c.ab;
import io.evrilor.smsapp.c.ad;
import io.evrilor.smsapp.c.af;
import io.evrilor.smsapp.c.ah;
import io.evrilor.smsapp.c.aj;
import io.evrilor.smsapp.c.al;
import io.evrilor.smsapp.c.an;
import io.evrilor.smsapp.c.ap;
import io.evrilor.smsapp.c.ar;
import io.evrilor.smsapp.c.at;
import io.evrilor.smsapp.c.av;
import io.evrilor.smsapp.c.ax;
import io.evrilor.smsapp.c.az;
import io.evrilor.smsapp.c.bb;
import io.evrilor.smsapp.c.bd;
import io.evrilor.smsapp.c.bf;
import io.evrilor.smsapp.c.bh;
import io.evrilor.smsapp.c.bj;
import io.evrilor.smsapp.c.bl;
import io.evrilor.smsapp.c.bn;
import io.evrilor.smsapp.c.bp;
import io.evrilor.smsapp.c.br;
import io.evrilor.smsapp.c.bt;
import io.evrilor.smsapp.c.bv;
import io.evrilor.smsapp.c.bx;
import io.evrilor.smsapp.c.bz;
import io.evrilor.smsapp.c.cb;
import io.evrilor.smsapp.c.cd;
import io.evrilor.smsapp.c.cf;
import io.evrilor.smsapp.c.ch;
import io.evrilor.smsapp.c.cj;
import io.evrilor.smsapp.c.cl;
import io.evrilor.smsapp.c.cn;
import io.evrilor.smsapp.c.cp;
import io.evrilor.smsapp.c.f;
import io.evrilor.smsapp.c.h;
import io.evrilor.smsapp.c.j;
import io.evrilor.smsapp.c.l;
import io.evrilor.smsapp.c.n;
import io.evrilor.smsapp.c.p;
import io.evrilor.smsapp.c.r;
import io.evrilor.smsapp.c.t;
import io.evrilor.smsapp.c.v;
import io.evrilor.smsapp.c.x;
import io.evrilor.smsapp.c.z;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances keep no fields of their own; every overridden method reads only the static tables
 * below or builds new objects, so any two instances answer every call identically.
 */
public class DataBinderMapperImpl extends d_2 {

  /**
   * Local ids run from 1 to 47 in the order of the layout names. They must stay positive and
   * distinct, because SparseIntArray.get yields 0 for an absent key and getDataBinder reads 0 as a
   * layout this mapper does not handle.
   */
  private static final int LAYOUT_ABOUTFRAGMENT = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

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

  private static final int LAYOUT_DIALOGADDTOCONTACT = 16;

  private static final int LAYOUT_DIALOGADDTOCONTACTCOMPOSE = 17;

  private static final int LAYOUT_DIALOGADDTOCONTACTREPLYSCREEN = 18;

  private static final int LAYOUT_DIALOGMESSAGEDETAIL = 19;

  private static final int LAYOUT_DIALOGMESSAGEMOVE = 20;

  private static final int LAYOUT_DIALOGMESSAGEMOVECONVERSATION = 21;

  private static final int LAYOUT_DIALOGMESSAGEMOVEREPLY = 22;

  private static final int LAYOUT_FLASHALERTLYT = 23;

  private static final int LAYOUT_FOOTERPROGRESSBAR = 24;

  private static final int LAYOUT_FRAGMENTHOMEPAGER = 25;

  private static final int LAYOUT_FRAGMENTMESSAGELISTING = 26;

  private static final int LAYOUT_FRAGMENTMESSAGESEARCHRESULT = 27;

  private static final int LAYOUT_FRAGMENTSPLASH = 28;

  private static final int LAYOUT_FRAGMENTWELLCOMESCREEN = 29;

  private static final int LAYOUT_GRIDITEMLYT = 30;

  private static final int LAYOUT_LAYOUTCUSTOMTAB = 31;

  private static final int LAYOUT_LAYOUTMULTIPHONENUBERITEM = 32;

  private static final int LAYOUT_LAYOUTSHARECONTACTACTIVITY = 33;

  private static final int LAYOUT_LAYOUTSIMNUMBER = 34;

  private static final int LAYOUT_MESSAGEREPLYACTIVITYNEW = 35;

  private static final int LAYOUT_MESSAGEREPLYFRAGMENT = 36;

  private static final int LAYOUT_MESSAGEREPLYPAGERFRAGNEW = 37;

  private static final int LAYOUT_MSGFORWARDLYT = 38;

  private static final int LAYOUT_NOTIFICATIONFRAGMENT = 39;

  private static final int LAYOUT_REGSKIPFRAGMENT = 40;

  private static final int LAYOUT_REGVERIFICATIONERRORFRAGLYT = 41;

  private static final int LAYOUT_REPLYRECIEPENTITEM = 42;

  private static final int LAYOUT_REPLYSENDERITEMLYT = 43;

  private static final int LAYOUT_SETTINGSFRAGMENT = 44;

  private static final int LAYOUT_TIMERDIALOGCOMMON = 45;

  private static final int LAYOUT_VISUALISATIONVIEW = 46;

  /**
   * This is the highest local id, and it equals the capacity of 47 given to
   * INTERNAL_LAYOUT_ID_LOOKUP and LayoutKeys, one slot per layout.
   */
  private static final int LAYOUT_WEBVIEWFRAGMENT = 47;

  // Maps resource layout ids to the local ids switched on in getDataBinder.
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(47);

  static {
    // Keys are R.layout resource ids and values are the local constants. A layout put here without
    // a matching switch case falls out of the switch and gets null from getDataBinder, and a
    // layout missing from LayoutKeys gets 0 from getLayoutId, so all three places change together.
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.about_fragment, LAYOUT_ABOUTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.activity_quick_reply, LAYOUT_ACTIVITYQUICKREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.adapter_recent_message_item, LAYOUT_ADAPTERRECENTMESSAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.adapter_search_result_item, LAYOUT_ADAPTERSEARCHRESULTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.adapter_share_contact_item, LAYOUT_ADAPTERSHARECONTACTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.app_tour_layout, LAYOUT_APPTOURLAYOUT);
    // For example, R.layout.buble_lyt maps to 8, so getDataBinder for that resource id takes case
    // LAYOUT_BUBLELYT.
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.buble_lyt, LAYOUT_BUBLELYT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.common_toolbar, LAYOUT_COMMONTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.compose_sms_activity, LAYOUT_COMPOSESMSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.contact_forward_item, LAYOUT_CONTACTFORWARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.contact_header_item_letter, LAYOUT_CONTACTHEADERITEMLETTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.contact_recycler_item, LAYOUT_CONTACTRECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.conversation_contact_frag, LAYOUT_CONVERSATIONCONTACTFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.conversation_frag, LAYOUT_CONVERSATIONFRAG);
    // The three dialog_add_to_contact variants get separate local ids 16, 17 and 18, and so
    // separate binding classes af, ah and aj in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.dialog_add_to_contact, LAYOUT_DIALOGADDTOCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.dialog_add_to_contact_compose, LAYOUT_DIALOGADDTOCONTACTCOMPOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.dialog_add_to_contact_reply_screen, LAYOUT_DIALOGADDTOCONTACTREPLYSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.dialog_message_detail, LAYOUT_DIALOGMESSAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.dialog_message_move, LAYOUT_DIALOGMESSAGEMOVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.dialog_message_move_conversation, LAYOUT_DIALOGMESSAGEMOVECONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.dialog_message_move_reply, LAYOUT_DIALOGMESSAGEMOVEREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.flash_alert_lyt, LAYOUT_FLASHALERTLYT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.footer_progress_bar, LAYOUT_FOOTERPROGRESSBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.fragment_home_pager, LAYOUT_FRAGMENTHOMEPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.fragment_message_listing, LAYOUT_FRAGMENTMESSAGELISTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.fragment_message_search_result, LAYOUT_FRAGMENTMESSAGESEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.fragment_well_come_screen, LAYOUT_FRAGMENTWELLCOMESCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.grid_item_lyt, LAYOUT_GRIDITEMLYT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.layout_custom_tab, LAYOUT_LAYOUTCUSTOMTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.layout_multi_phone_nuber_item, LAYOUT_LAYOUTMULTIPHONENUBERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.layout_share_contact_activity, LAYOUT_LAYOUTSHARECONTACTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.layout_sim_number, LAYOUT_LAYOUTSIMNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.message_reply_activity_new, LAYOUT_MESSAGEREPLYACTIVITYNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.message_reply_fragment, LAYOUT_MESSAGEREPLYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.message_reply_pager_frag_new, LAYOUT_MESSAGEREPLYPAGERFRAGNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.msg_forward_lyt, LAYOUT_MSGFORWARDLYT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.notification_fragment, LAYOUT_NOTIFICATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.reg_skip_fragment, LAYOUT_REGSKIPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.reg_verification_error_frag_lyt, LAYOUT_REGVERIFICATIONERRORFRAGLYT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.reply_reciepent_item, LAYOUT_REPLYRECIEPENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.reply_sender_item_lyt, LAYOUT_REPLYSENDERITEMLYT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.settings_fragment, LAYOUT_SETTINGSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.timer_dialog_common, LAYOUT_TIMERDIALOGCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.visualisation_view, LAYOUT_VISUALISATIONVIEW);
    // This is the last of the 47 entries. A later put with an existing resource id key would
    // replace the earlier value instead of adding a slot.
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.evrilor.sms.R.layout.web_view_fragment, LAYOUT_WEBVIEWFRAGMENT);
  }

  /**
   * Returns the binding for one root view. The result is null when layoutId is not one of this
   * mapper's layouts; otherwise it is a new binding built from component and view, or an exception
   * when the view's tag is missing or is not the exact string for that layout. Each successful
   * call creates a fresh object, and nothing is cached.
   */
  @Override
  public ViewDataBinding getDataBinder(e component, View view, int layoutId) {
    // For a key it does not hold, such as a layout id outside this table, get returns 0; that
    // skips the whole block and ends at return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts reach the tag check, so an untagged view passed with an unknown layout id
    // returns null rather than throwing.
    if(localizedLayoutId > 0) {
      // The tag is read as an Object and compared with equals against String literals below, so a
      // tag of any other type fails to match and leads to the IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag is rejected before the switch with a plain RuntimeException, which differs
        // from the IllegalArgumentException thrown for a non-null tag that does not match.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, the layout name written as layout/<name>_0, and
      // builds one binding class from package c. Every case either returns or throws, so no case
      // falls through into the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ABOUTFRAGMENT: {
          // Calling equals on the literal means a null tag could not throw here; the tag is
          // already known to be non-null at this point anyway.
          if("layout/about_fragment_0".equals(tag)) {
            return new io.evrilor.smsapp.c.b_2(component, view);
          }
          // Trace: layoutId R.layout.about_fragment gives local id 1; a tag of
          // layout/about_fragment_1 fails the equals above, so this throws with that tag text
          // appended to the message.
          throw new IllegalArgumentException("The tag for about_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            // The constructor receives the same component and view passed into this method, and
            // nothing else.
            return new io.evrilor.smsapp.c.d_2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUICKREPLY: {
          if("layout/activity_quick_reply_0".equals(tag)) {
            return new f(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quick_reply is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERRECENTMESSAGEITEM: {
          if("layout/adapter_recent_message_item_0".equals(tag)) {
            return new h(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_recent_message_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERSEARCHRESULTITEM: {
          if("layout/adapter_search_result_item_0".equals(tag)) {
            return new j(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_search_result_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERSHARECONTACTITEM: {
          if("layout/adapter_share_contact_item_0".equals(tag)) {
            return new l(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_share_contact_item is invalid. Received: " + tag);
        }
        case  LAYOUT_APPTOURLAYOUT: {
          if("layout/app_tour_layout_0".equals(tag)) {
            return new n(component, view);
          }
          throw new IllegalArgumentException("The tag for app_tour_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BUBLELYT: {
          // Trace: tag layout/buble_lyt_0 with local id 8 returns new p(component, view). The same
          // tag arriving with the id for common_toolbar would hit case 9 and throw, because the
          // tag must match the given layout id, not just any known layout.
          if("layout/buble_lyt_0".equals(tag)) {
            return new p(component, view);
          }
          throw new IllegalArgumentException("The tag for buble_lyt is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONTOOLBAR: {
          if("layout/common_toolbar_0".equals(tag)) {
            return new r(component, view);
          }
          throw new IllegalArgumentException("The tag for common_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPOSESMSACTIVITY: {
          if("layout/compose_sms_activity_0".equals(tag)) {
            return new t(component, view);
          }
          throw new IllegalArgumentException("The tag for compose_sms_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTFORWARDITEM: {
          if("layout/contact_forward_item_0".equals(tag)) {
            return new v(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_forward_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTHEADERITEMLETTER: {
          if("layout/contact_header_item_letter_0".equals(tag)) {
            return new x(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_header_item_letter is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTRECYCLERITEM: {
          if("layout/contact_recycler_item_0".equals(tag)) {
            return new z(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_recycler_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONVERSATIONCONTACTFRAG: {
          if("layout/conversation_contact_frag_0".equals(tag)) {
            return new ab(component, view);
          }
          throw new IllegalArgumentException("The tag for conversation_contact_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_CONVERSATIONFRAG: {
          if("layout/conversation_frag_0".equals(tag)) {
            return new ad(component, view);
          }
          throw new IllegalArgumentException("The tag for conversation_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDTOCONTACT: {
          if("layout/dialog_add_to_contact_0".equals(tag)) {
            return new af(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_to_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDTOCONTACTCOMPOSE: {
          if("layout/dialog_add_to_contact_compose_0".equals(tag)) {
            return new ah(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_to_contact_compose is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDTOCONTACTREPLYSCREEN: {
          if("layout/dialog_add_to_contact_reply_screen_0".equals(tag)) {
            return new aj(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_to_contact_reply_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMESSAGEDETAIL: {
          if("layout/dialog_message_detail_0".equals(tag)) {
            return new al(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_message_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMESSAGEMOVE: {
          // dialog_message_move, dialog_message_move_conversation and dialog_message_move_reply
          // share a prefix, but equals needs the whole string, so a tag for one of them never
          // passes the check of another.
          if("layout/dialog_message_move_0".equals(tag)) {
            return new an(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_message_move is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMESSAGEMOVECONVERSATION: {
          if("layout/dialog_message_move_conversation_0".equals(tag)) {
            return new ap(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_message_move_conversation is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMESSAGEMOVEREPLY: {
          if("layout/dialog_message_move_reply_0".equals(tag)) {
            return new ar(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_message_move_reply is invalid. Received: " + tag);
        }
        case  LAYOUT_FLASHALERTLYT: {
          if("layout/flash_alert_lyt_0".equals(tag)) {
            return new at(component, view);
          }
          throw new IllegalArgumentException("The tag for flash_alert_lyt is invalid. Received: " + tag);
        }
        case  LAYOUT_FOOTERPROGRESSBAR: {
          if("layout/footer_progress_bar_0".equals(tag)) {
            return new av(component, view);
          }
          throw new IllegalArgumentException("The tag for footer_progress_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEPAGER: {
          if("layout/fragment_home_pager_0".equals(tag)) {
            return new ax(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGELISTING: {
          if("layout/fragment_message_listing_0".equals(tag)) {
            return new az(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_listing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGESEARCHRESULT: {
          if("layout/fragment_message_search_result_0".equals(tag)) {
            return new bb(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPLASH: {
          if("layout/fragment_splash_0".equals(tag)) {
            return new bd(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWELLCOMESCREEN: {
          if("layout/fragment_well_come_screen_0".equals(tag)) {
            return new bf(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_well_come_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_GRIDITEMLYT: {
          if("layout/grid_item_lyt_0".equals(tag)) {
            return new bh(component, view);
          }
          throw new IllegalArgumentException("The tag for grid_item_lyt is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCUSTOMTAB: {
          if("layout/layout_custom_tab_0".equals(tag)) {
            return new bj(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_custom_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMULTIPHONENUBERITEM: {
          // Tag strings keep the resource names as they are spelled, nuber included. Renaming the
          // layout therefore means changing this literal, the LayoutKeys key and the lookup entry
          // together.
          if("layout/layout_multi_phone_nuber_item_0".equals(tag)) {
            return new bl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_multi_phone_nuber_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSHARECONTACTACTIVITY: {
          if("layout/layout_share_contact_activity_0".equals(tag)) {
            return new bn(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_share_contact_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSIMNUMBER: {
          if("layout/layout_sim_number_0".equals(tag)) {
            return new bp(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_sim_number is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEREPLYACTIVITYNEW: {
          if("layout/message_reply_activity_new_0".equals(tag)) {
            return new br(component, view);
          }
          throw new IllegalArgumentException("The tag for message_reply_activity_new is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEREPLYFRAGMENT: {
          if("layout/message_reply_fragment_0".equals(tag)) {
            return new bt(component, view);
          }
          throw new IllegalArgumentException("The tag for message_reply_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEREPLYPAGERFRAGNEW: {
          if("layout/message_reply_pager_frag_new_0".equals(tag)) {
            return new bv(component, view);
          }
          throw new IllegalArgumentException("The tag for message_reply_pager_frag_new is invalid. Received: " + tag);
        }
        case  LAYOUT_MSGFORWARDLYT: {
          if("layout/msg_forward_lyt_0".equals(tag)) {
            return new bx(component, view);
          }
          throw new IllegalArgumentException("The tag for msg_forward_lyt is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONFRAGMENT: {
          if("layout/notification_fragment_0".equals(tag)) {
            return new bz(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REGSKIPFRAGMENT: {
          if("layout/reg_skip_fragment_0".equals(tag)) {
            return new cb(component, view);
          }
          throw new IllegalArgumentException("The tag for reg_skip_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REGVERIFICATIONERRORFRAGLYT: {
          if("layout/reg_verification_error_frag_lyt_0".equals(tag)) {
            return new cd(component, view);
          }
          throw new IllegalArgumentException("The tag for reg_verification_error_frag_lyt is invalid. Received: " + tag);
        }
        case  LAYOUT_REPLYRECIEPENTITEM: {
          if("layout/reply_reciepent_item_0".equals(tag)) {
            return new cf(component, view);
          }
          throw new IllegalArgumentException("The tag for reply_reciepent_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REPLYSENDERITEMLYT: {
          if("layout/reply_sender_item_lyt_0".equals(tag)) {
            return new ch(component, view);
          }
          throw new IllegalArgumentException("The tag for reply_sender_item_lyt is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSFRAGMENT: {
          if("layout/settings_fragment_0".equals(tag)) {
            return new cj(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TIMERDIALOGCOMMON: {
          if("layout/timer_dialog_common_0".equals(tag)) {
            return new cl(component, view);
          }
          throw new IllegalArgumentException("The tag for timer_dialog_common is invalid. Received: " + tag);
        }
        case  LAYOUT_VISUALISATIONVIEW: {
          if("layout/visualisation_view_0".equals(tag)) {
            return new cn(component, view);
          }
          throw new IllegalArgumentException("The tag for visualisation_view is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBVIEWFRAGMENT: {
          if("layout/web_view_fragment_0".equals(tag)) {
            // This is the last case. The lookup stores only these 47 constants as values, so the
            // switch needs no default branch.
            return new cp(component, view);
          }
          throw new IllegalArgumentException("The tag for web_view_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layoutId with no entry in the lookup, since every matched case returns or
    // throws.
    return null;
  }

  /**
   * Overload for several root views under one layout id. With a null or empty array it returns
   * null at once. Otherwise it checks only views[0] for a tag and throws when that tag is null. It
   * then returns null for known and unknown layouts alike, since no branch here builds a binding
   * from an array.
   */
  @Override
  public ViewDataBinding getDataBinder(e component, View[] views, int layoutId) {
    // The guard runs before views[0] is read, so an empty array never raises an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the remaining views are not touched.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so this overload never returns a binding.
    return null;
  }

  /**
   * Maps a tag string such as layout/grid_item_lyt_0 back to its R.layout id through LayoutKeys,
   * the reverse of the tag check in getDataBinder. Null and unknown tags both yield 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns the same 0 as an unknown tag, before LayoutKeys is touched, so a null tag
    // does not trigger that class's initialization.
    if (tag == null) {
      return 0;
    }
    // The first access here runs the LayoutKeys static initializer, which fills its map once.
    // HashMap.get returns null for a missing key such as layout/grid_item_lyt_1.
    Integer tmpVal = LayoutKeys.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so the null case becomes 0 before
    // the int is returned.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks the id up in BrKeys. Ids 0 to 54 give a name, for example 27 gives viewModel, and any
   * other id gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Unlike getLayoutId, this method substitutes no default, so the null for an unknown id passes
    // straight to the caller.
    String tmpVal = BrKeys.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, holding one new instance of the baseAdapters
   * DataBinderMapperImpl. That class only shares this class's simple name, which is why it is
   * written fully qualified.
   */
  @Override
  public List<d_2> collectDependencies() {
    // The capacity of 1 matches the single element added below.
    ArrayList<d_2> result = new ArrayList<d_2>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds int-to-name pairs for convertBrIdToString. As a nested static class it is initialized on
   * the first use of sKeys, not when the outer class loads.
   */
  private static class BrKeys {
    /**
     * Filled only in the static block below and only read afterwards; its keys are 0 to 54, which
     * makes 55 entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(56);

    static {
      // Id 0 is present too, so convertBrIdToString(0) returns _all rather than null.
      sKeys.put(0, "_all");
      sKeys.put(1, "handler");
      sKeys.put(2, "forwardModel");
      sKeys.put(3, "personalViewModel");
      sKeys.put(4, "webViewModel");
      sKeys.put(5, "reciepentViewModel");
      sKeys.put(6, "contact");
      sKeys.put(7, "isDisplayNameEmpty");
      sKeys.put(8, "convFragViewModel");
      sKeys.put(9, "headerItem");
      sKeys.put(10, "notificationFragment");
      sKeys.put(11, "messageViewModel");
      sKeys.put(12, "contactThumb");
      sKeys.put(13, "customViewModel");
      sKeys.put(14, "contactName");
      sKeys.put(15, "tabItem");
      sKeys.put(16, "composeViewModel");
      // Names are stored exactly as spelled, notificationViwModel included, and
      // convertBrIdToString returns them unchanged.
      sKeys.put(17, "notificationViwModel");
      sKeys.put(18, "contactViewModel");
      sKeys.put(19, "homeViewModel");
      sKeys.put(20, "messageEntItem");
      sKeys.put(21, "conversationFrag");
      sKeys.put(22, "messageEntity");
      sKeys.put(23, "conversationAddToContactFrag");
      sKeys.put(24, "replyViewModel");
      sKeys.put(25, "highLight");
      sKeys.put(26, "contactItem");
      sKeys.put(27, "viewModel");
      sKeys.put(28, "settingsFragViewModel");
      sKeys.put(29, "messageSearchViewModel");
      sKeys.put(30, "conversationViewModel");
      sKeys.put(31, "forwardMessageViewModel");
      sKeys.put(32, "aboutViewModel");
      sKeys.put(33, "mainActivityViewModel");
      // The keys are dense and put in ascending order, so each put appends at the end of the
      // SparseArray's sorted key array without shifting earlier entries.
      sKeys.put(34, "messageSender");
      sKeys.put(35, "messageItem");
      sKeys.put(36, "regErrorViewModel");
      sKeys.put(37, "pos");
      sKeys.put(38, "conversationEntity");
      sKeys.put(39, "personalMessageViewModel");
      sKeys.put(40, "mask");
      sKeys.put(41, "messageReplyFragment");
      sKeys.put(42, "baseFragment");
      sKeys.put(43, "contactFragViewModel");
      sKeys.put(44, "searchQuerry");
      sKeys.put(45, "conversationList");
      sKeys.put(46, "replyActivity");
      sKeys.put(47, "shareContactViewModel");
      sKeys.put(48, "handlers");
      sKeys.put(49, "searchItem");
      sKeys.put(50, "selectedMessageEntity");
      sKeys.put(51, "contactPhone");
      sKeys.put(52, "messageRepViewModel");
      sKeys.put(53, "replyPagerFrag");
      // 54 is the highest id, so convertBrIdToString(55) returns null.
      sKeys.put(54, "skipViewModel");
    }
  }

  /**
   * Holds tag-to-resource-id pairs for getLayoutId. Every key matches a tag literal in the
   * getDataBinder switch, and every value is a layout id also present in
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class LayoutKeys {
    /**
     * The keys are Strings, so a lookup needs the exact text, including the layout/ prefix and the
     * _0 suffix; any difference in case or spacing gives null.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(47);

    static {
      // Trace: getLayoutId("layout/about_fragment_0") returns R.layout.about_fragment, and passing
      // that id with a view tagged with the same string to getDataBinder builds b_2, so the two
      // tables agree in both directions.
      sKeys.put("layout/about_fragment_0", io.evrilor.sms.R.layout.about_fragment);
      sKeys.put("layout/activity_main_0", io.evrilor.sms.R.layout.activity_main);
      sKeys.put("layout/activity_quick_reply_0", io.evrilor.sms.R.layout.activity_quick_reply);
      sKeys.put("layout/adapter_recent_message_item_0", io.evrilor.sms.R.layout.adapter_recent_message_item);
      sKeys.put("layout/adapter_search_result_item_0", io.evrilor.sms.R.layout.adapter_search_result_item);
      sKeys.put("layout/adapter_share_contact_item_0", io.evrilor.sms.R.layout.adapter_share_contact_item);
      sKeys.put("layout/app_tour_layout_0", io.evrilor.sms.R.layout.app_tour_layout);
      sKeys.put("layout/buble_lyt_0", io.evrilor.sms.R.layout.buble_lyt);
      sKeys.put("layout/common_toolbar_0", io.evrilor.sms.R.layout.common_toolbar);
      sKeys.put("layout/compose_sms_activity_0", io.evrilor.sms.R.layout.compose_sms_activity);
      sKeys.put("layout/contact_forward_item_0", io.evrilor.sms.R.layout.contact_forward_item);
      sKeys.put("layout/contact_header_item_letter_0", io.evrilor.sms.R.layout.contact_header_item_letter);
      sKeys.put("layout/contact_recycler_item_0", io.evrilor.sms.R.layout.contact_recycler_item);
      sKeys.put("layout/conversation_contact_frag_0", io.evrilor.sms.R.layout.conversation_contact_frag);
      sKeys.put("layout/conversation_frag_0", io.evrilor.sms.R.layout.conversation_frag);
      sKeys.put("layout/dialog_add_to_contact_0", io.evrilor.sms.R.layout.dialog_add_to_contact);
      sKeys.put("layout/dialog_add_to_contact_compose_0", io.evrilor.sms.R.layout.dialog_add_to_contact_compose);
      sKeys.put("layout/dialog_add_to_contact_reply_screen_0", io.evrilor.sms.R.layout.dialog_add_to_contact_reply_screen);
      sKeys.put("layout/dialog_message_detail_0", io.evrilor.sms.R.layout.dialog_message_detail);
      sKeys.put("layout/dialog_message_move_0", io.evrilor.sms.R.layout.dialog_message_move);
      sKeys.put("layout/dialog_message_move_conversation_0", io.evrilor.sms.R.layout.dialog_message_move_conversation);
      sKeys.put("layout/dialog_message_move_reply_0", io.evrilor.sms.R.layout.dialog_message_move_reply);
      sKeys.put("layout/flash_alert_lyt_0", io.evrilor.sms.R.layout.flash_alert_lyt);
      sKeys.put("layout/footer_progress_bar_0", io.evrilor.sms.R.layout.footer_progress_bar);
      sKeys.put("layout/fragment_home_pager_0", io.evrilor.sms.R.layout.fragment_home_pager);
      sKeys.put("layout/fragment_message_listing_0", io.evrilor.sms.R.layout.fragment_message_listing);
      sKeys.put("layout/fragment_message_search_result_0", io.evrilor.sms.R.layout.fragment_message_search_result);
      sKeys.put("layout/fragment_splash_0", io.evrilor.sms.R.layout.fragment_splash);
      sKeys.put("layout/fragment_well_come_screen_0", io.evrilor.sms.R.layout.fragment_well_come_screen);
      sKeys.put("layout/grid_item_lyt_0", io.evrilor.sms.R.layout.grid_item_lyt);
      sKeys.put("layout/layout_custom_tab_0", io.evrilor.sms.R.layout.layout_custom_tab);
      sKeys.put("layout/layout_multi_phone_nuber_item_0", io.evrilor.sms.R.layout.layout_multi_phone_nuber_item);
      sKeys.put("layout/layout_share_contact_activity_0", io.evrilor.sms.R.layout.layout_share_contact_activity);
      sKeys.put("layout/layout_sim_number_0", io.evrilor.sms.R.layout.layout_sim_number);
      sKeys.put("layout/message_reply_activity_new_0", io.evrilor.sms.R.layout.message_reply_activity_new);
      sKeys.put("layout/message_reply_fragment_0", io.evrilor.sms.R.layout.message_reply_fragment);
      sKeys.put("layout/message_reply_pager_frag_new_0", io.evrilor.sms.R.layout.message_reply_pager_frag_new);
      sKeys.put("layout/msg_forward_lyt_0", io.evrilor.sms.R.layout.msg_forward_lyt);
      sKeys.put("layout/notification_fragment_0", io.evrilor.sms.R.layout.notification_fragment);
      sKeys.put("layout/reg_skip_fragment_0", io.evrilor.sms.R.layout.reg_skip_fragment);
      sKeys.put("layout/reg_verification_error_frag_lyt_0", io.evrilor.sms.R.layout.reg_verification_error_frag_lyt);
      sKeys.put("layout/reply_reciepent_item_0", io.evrilor.sms.R.layout.reply_reciepent_item);
      sKeys.put("layout/reply_sender_item_lyt_0", io.evrilor.sms.R.layout.reply_sender_item_lyt);
      sKeys.put("layout/settings_fragment_0", io.evrilor.sms.R.layout.settings_fragment);
      sKeys.put("layout/timer_dialog_common_0", io.evrilor.sms.R.layout.timer_dialog_common);
      sKeys.put("layout/visualisation_view_0", io.evrilor.sms.R.layout.visualisation_view);
      // This is the last of the 47 entries, one for each layout constant.
      sKeys.put("layout/web_view_fragment_0", io.evrilor.sms.R.layout.web_view_fragment);
    }
  }
}
