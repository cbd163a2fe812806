/*
 * Relays a notification action broadcast to NotificationActionService. It copies the broadcast's
 * action and extras into a service intent under the same keys, except that the phone number is
 * replaced by its mask before it is passed on. All work happens in the service; this receiver only
 * repackages the data and starts it.
 */
package io.evrilor.smsapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.messaging.model.MessageBox;
import app.messaging.model.SmsCategory;
import app.messaging.MessageUtils;

import io.evrilor.smsapp.service.NotificationActionService;

public class NotificationActionReceiver extends BroadcastReceiver {

    public NotificationActionReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        // With no "notification_id" extra the id defaults to 0, and that value is forwarded to the
        // service.
        int notificationId = intent.getIntExtra("notification_id", 0);
        // The service gets the result of getMaskFromPhoneNumber under "mobile_number", not the raw
        // number the notification carried.
        String phoneNumber = MessageUtils.getMaskFromPhoneNumber(intent.getStringExtra("mobile_number"));
        boolean isMarkAllAsRead = intent.getBooleanExtra("mark_all_as_read", false);
        String messageId = intent.getStringExtra("message_id");
        String contactName = intent.getStringExtra("contact_name");
        String otpNumber = intent.getStringExtra("otp_number");
        // Both enums travel as Serializable extras, so the casts need the sender to have put these
        // exact enum types under these keys.
        SmsCategory smsCategory = (SmsCategory) intent.getSerializableExtra("conversationtype");
        MessageBox messageBox = (MessageBox) intent.getSerializableExtra("conversationSubType");
        boolean isBot = intent.getBooleanExtra("is_bot", false);
        String thumb = intent.getStringExtra("thumb");

        Intent intentService = new Intent(context, NotificationActionService.class);
        intentService.putExtra("action", action);
        intentService.putExtra("mobile_number", phoneNumber);
        intentService.putExtra("mark_all_as_read", isMarkAllAsRead);
        intentService.putExtra("message_id", messageId);
        intentService.putExtra("notification_id", notificationId);
        intentService.putExtra("contact_name", contactName);
        intentService.putExtra("otp_number",otpNumber);
        intentService.putExtra("conversationtype",smsCategory);
        // The sub-type is added only when present, so the service sees the extra as missing rather
        // than set to null.
        if(messageBox!=null)
        intentService.putExtra("conversationSubType",messageBox);
        intentService.putExtra("thumb",thumb);
        intentService.putExtra("is_bot",isBot);
        // The action string is copied into the "action" extra because this intent targets the
        // service class explicitly and carries no action of its own.
        context.startService(intentService);
    }
}
