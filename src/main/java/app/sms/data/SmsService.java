/*
 * Sends text messages as plain SMS through a chosen SIM slot and rejects every other repository
 * operation. sendMessage looks up the slot's subscription id and carrier name, then fetches the
 * stored message by its app id in the background. When that message is found, it is tagged with
 * the carrier name and the SMS channel, saved through the shared SmsService repository, and only
 * then handed to the system SMS sender. If no stored message matches the app id, nothing is sent.
 */
package app.sms.data;

import android.content.Context;

import app.conversation.ConversationRepository;
import app.messaging.model.Channel;

import io.evrilor.crypto.common.message.EvrilorMessage;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.database.entities.Message;
import io.evrilor.smsapp.utils.SmsAppUtils;
import io.evrilor.smsapp.utils.SmsUtils;
import io.evrilor.smsapp.utils.tasks.MessageFetchTask;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import androidx.core.util.Pair;

/**
 * SMS Service sends messages over the SMS channel of the selected SIM.
 * All other operations are unsupported.
 */
public final class SmsService extends ConversationRepository {


    /**
     * Shared message for the UnsupportedOperationException thrown by each unsupported override.
     */
    private static final String EXCEPTION_TAG = "SMSService doesn't support this operation";

    public SmsService() {
        super(Channel.SMS);
    }

    @Override
    public final void sendMessage(String appId, String sender, String destination,
            EvrilorMessage message, int simSlot) {
        // Only text messages are expected; any other EvrilorMessage type fails this cast with
        // ClassCastException.
        String body = ((EvrilorTextMessage) message).getText();
        Context context = MainApplication.getContext();

        // Subscription id 0 is used when the slot has no subscription info.
        int subscriptionID = 0;
        Pair<String, Integer> subscriptionInfo = SmsAppUtils.getSimSubscriptionInfo(context, simSlot);
        if (subscriptionInfo != null) {
            subscriptionID = subscriptionInfo.second;
        }

        // When no channel data exists for the slot, the carrier name stays empty.
        Pair<String, Integer> simData = SmsAppUtils.getChanelName(context, simSlot);
        String simName = "";
        if (simData != null) {
            simName = simData.first;
        }
        // Effectively final copies so the fetch callback lambda can capture them.
        final int finalSubscriptionId = subscriptionID;
        final String finalSimName = simName;

        // Only the first fetched message is used; an empty result skips both the update and the
        // send.
        MessageFetchTask messageFetchTask = new MessageFetchTask((messages) -> {
            if (messages.size() > 0) {
                Message fetchedMessage = messages.get(0);
                fetchedMessage.setCarierName(finalSimName);
                fetchedMessage.setChannel(Channel.SMS);
                // The entity is updated before the SMS goes out, so its carrier and channel are
                // set by the time sending starts.
                ConversationRepository.getInstance(SmsService.class).updateMessageEntity(fetchedMessage);
                SmsUtils.sendSMS(context, destination, body, appId, finalSubscriptionId);
            }
        }, appId);
        messageFetchTask.execute();
    }

    @Override
    public void sendMessageToBot(String appId, String sender, String destination,
            EvrilorMessage message, int simSlot) throws Exception {
        // SMS has no bot route, so this and the overrides below always throw.
        throw new UnsupportedOperationException(EXCEPTION_TAG);
    }

    @Override
    public final void acknowledgeReads() {
        throw new UnsupportedOperationException(EXCEPTION_TAG);
    }

    @Override
    public final Object receiving(int status) {
        throw new UnsupportedOperationException(EXCEPTION_TAG);
    }

    @Override
    public final void sending(String appMessageId, String qMessageId, int status,
            String evrilorMessageId, String structuredMessageType) {
        throw new UnsupportedOperationException(EXCEPTION_TAG);
    }

    @Override
    public final void receiveMessages(int simSlot, boolean reacks) {
        throw new UnsupportedOperationException(EXCEPTION_TAG);
    }
}
