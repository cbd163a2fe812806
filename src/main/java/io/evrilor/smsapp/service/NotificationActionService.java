/*
 * Turns taps on message-notification actions into changes to conversations, contacts and the
 * clipboard. Each start intent carries an "action" string plus extras that describe the
 * conversation. IntentService hands the intents one at a time to handleIncomingIntents on a worker
 * thread. That method reads every extra, then runs the matching branch. Every recognised action,
 * and a missing action, ends in cancel, which chooses between dismissing the single notification
 * and dismissing the fixed group id.
 */
package io.evrilor.smsapp.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Telephony;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.messaging.MessageUtils;
import app.conversation.ConversationRepository;
import app.sms.data.SmsService;
import app.messaging.model.ConversationOption;
import app.messaging.model.MessageBox;
import app.messaging.model.SmsCategory;

import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.database.entities.Message;
import io.evrilor.smsapp.fcm.MessageNotificationHelper;
import io.evrilor.smsapp.ui.reply.view.QuickReplyActivity;
import io.evrilor.smsapp.utils.SmsAppUtils;
import io.evrilor.smsapp.utils.TimeUtils;
import io.evrilor.smsapp.utils.tasks.ConversationFetchTask;

import java.util.List;

public class NotificationActionService extends IntentService {

  /**
   * IntentService uses this string as the name of its worker thread.
   */
  public NotificationActionService() {
    super(NotificationActionService.class.getSimpleName());
  }

  /**
   * Before Android N the given id is always cancelled. From N on, if exactly two active
   * notifications share this one's group key, the fixed id
   * MessageNotificationHelper.GROUP_NOTIFICATION_ID is cancelled instead. If the id is not
   * active, the key stays null, the count stays 0, and only the id is cancelled.
   */
  public static void cancel(Context context, int notificationId) {
    NotificationManager manager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    boolean shouldCancelGroup = false;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      // The N check also covers getActiveNotifications and getGroupKey, which need lower API
      // levels than N.
      StatusBarNotification[] activeNotifications = manager.getActiveNotifications();
      String key = null;
      // The first pass looks up the group key of the notification being dismissed, and the break
      // keeps the first match.
      for (StatusBarNotification statusBarNotification : activeNotifications) {
        if (notificationId == statusBarNotification.getId()) {
          key = statusBarNotification.getGroupKey();
          break;
        }
      }
      int keyCount = 0;
      // The second pass counts every active notification that shares that key. Example: the
      // dismissed one plus one other in its group gives 2, so the fixed group id is cancelled.
      // With two others the count is 3, and only notificationId is cancelled.
      for (StatusBarNotification statusBarNotification : activeNotifications) {
        if (statusBarNotification.getGroupKey().equals(key)) {
          keyCount++;
        }
      }
      if (keyCount == 2) {
        shouldCancelGroup = true;
      }
    }
    if (shouldCancelGroup) {
      manager.cancel(MessageNotificationHelper.GROUP_NOTIFICATION_ID);
    } else {
      manager.cancel(notificationId);
    }
  }

  /**
   * Reads all extras up front and then switches on the action string. Every branch ends in cancel
   * except the default one for unknown actions.
   */
  private void handleIncomingIntents(Intent intent) {
    //closes the NOtification Menu
    sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    String action = intent.getStringExtra("action");
    // Falls back to 0 when the extra is absent, and that 0 is still handed to cancel.
    int notificationId = intent.getIntExtra("notification_id", 0);
    final String mobile_number = intent.getStringExtra("mobile_number");
    final SmsCategory conversationType =
        (SmsCategory) intent.getSerializableExtra("conversationtype");
    final MessageBox messageBox =
        (MessageBox) intent.getSerializableExtra("conversationSubType");

    boolean mark_all_as_read = intent.getBooleanExtra("mark_all_as_read", false);
    String last_message_id = intent.getStringExtra("message_id");
    final String contact_name = intent.getStringExtra("contact_name");
    final boolean is_bot = intent.getBooleanExtra("is_bot", false);
    final String profilePath = intent.getStringExtra("thumb");

    // With no action nothing else runs, but the notification is still dismissed.
    if (action == null) {
      cancel(this, notificationId);
      return;
    }

    switch (action) {
      case "io.evrilor.smsapp.MARK_AS_READ":
        // Only the number and the current timestamp are passed, and the repository decides how the
        // read state is stored.
        ConversationRepository.getInstance(SmsService.class)
            .readConversation(mobile_number, TimeUtils.currentTimestamp());
        cancel(this, notificationId);
        break;

      case "io.evrilor.smsapp.ADD_TO_CONTACT":
        MessageUtils.addNewContact(this, mobile_number, null, false);
        cancel(this, notificationId);
        break;

      case "io.evrilor.smsapp.REPLY":
        // Copies the notification's extras over under the same keys, except message_id, which is
        // passed on as last_message_id.
        Intent notificationIntent = new Intent(this, QuickReplyActivity.class);
        notificationIntent.putExtra("mobile_number", mobile_number);
        notificationIntent.putExtra("contact_name", contact_name);
        notificationIntent.putExtra("last_message_id", last_message_id);
        notificationIntent.putExtra("conversationtype", conversationType);
        notificationIntent.putExtra("conversationSubType", messageBox);
        notificationIntent.putExtra("thumb", profilePath);
        notificationIntent.putExtra("is_bot", is_bot);
        // NEW_TASK is required to start an activity from a service context. CLEAR_TOP reuses an
        // existing QuickReplyActivity in the task by removing the activities above it.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(notificationIntent);
        cancel(this, notificationId);
        break;
      case "io.evrilor.smsapp.DELETE":
        // With a null or empty number the deletion is skipped, but the notification is still
        // cancelled below.
        if (!TextUtils.isEmpty(mobile_number)) {
          // The task runs on the AsyncTask pool, so cancel is called without waiting for the
          // deletion to finish.
          AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override protected Void doInBackground(final Void... voids) {
              // Passing Integer.MAX_VALUE as the limit asks for every unread message of this
              // number, not just the newest few.
              List<Message> messages =
                  ConversationRepository.getInstance(SmsService.class).getTopUnreadMessagesForMask(
                      Integer.MAX_VALUE, mobile_number);
              for (Message message : messages) {
                ConversationRepository.getInstance(SmsService.class).deleteMessage(message);
                // Each message is removed from the app's database and also from the system SMS
                // provider.
                SmsAppUtils.deleteSMSFromDefaultDB(getApplicationContext(), Telephony.Sms.CONTENT_URI,
                    new Message[] { message });
              }
              Conversation conversation = ConversationRepository.getInstance(SmsService.class)
                  .getConversationFromMask(mobile_number);
              // After the deletions, the newest remaining message becomes the conversation's last
              // message. If no message remains, the conversation itself is deleted.
              List<Message> newlastmessage = ConversationRepository.getInstance(SmsService.class)
                  .getLastMessageForAMask(mobile_number);
              if (newlastmessage.size() > 0) {
                conversation.setLastMessageId(newlastmessage.get(0).getMessageId());
                conversation.setLastMessageData(newlastmessage.get(0));
                conversation.setLastMessageTimestamp(
                    newlastmessage.get(0).getMessageTimestamp());
                // The unread count and flag are reset because the unread messages are the ones
                // that were just deleted.
                conversation.setNoOfUnreadMessages(0L);
                conversation.setUnread(false);
                ConversationRepository.getInstance(SmsService.class).updateConversation(conversation);
              } else {
                ConversationRepository.getInstance(SmsService.class).deleteConversation(conversation);
              }
              return null;
            }
          };
          task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        cancel(this, notificationId);
        break;
      case "io.evrilor.smsapp.COPY":
        // The copied text comes from the otp_number extra, not from the message.
        MessageUtils.copyToClipBoard(this,
            intent.getStringExtra("otp_number"));
        cancel(this, notificationId);
        break;
      case "io.evrilor.smsapp.MARK_AS_BLOCK":
        if (!TextUtils.isEmpty(mobile_number)) {
          // ConversationFetchTask looks up conversations for this number and type on the pool,
          // then passes the list to this callback. Only the first entry is set to BLOCKED.
          new ConversationFetchTask((list, extras) -> {

            if (list.size() > 0) {
              Conversation conversation = list.get(0);
              conversation.setType(SmsCategory.BLOCKED);
              ConversationRepository.getInstance(SmsService.class).updateConversation(conversation);
            }
          }, mobile_number, conversationType, ConversationOption.DEFAULT).executeOnExecutor(
              AsyncTask.THREAD_POOL_EXECUTOR);
        }
        cancel(this, notificationId);
        break;
      // An unrecognised action changes nothing and leaves the notification in place.
      default:
        break;
    }
  }

  /**
   * IntentService calls this on its worker thread for one queued intent at a time, and stops
   * itself once the queue is empty.
   */
  @Override protected void onHandleIntent(@Nullable Intent intent) {
    handleIncomingIntents(intent);
  }

  /**
   * Delegates without change, so IntentService still queues each start for onHandleIntent.
   */
  @Override public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
    return super.onStartCommand(intent, flags, startId);
  }
}
