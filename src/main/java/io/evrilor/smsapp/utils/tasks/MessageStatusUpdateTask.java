/*
 * Applies a delivery status change to one stored message and saves it along with its conversation,
 * all inside doInBackground. The message is loaded by id and its timestamps and status are
 * updated, then the conversation is loaded by the message's mask. If this is the conversation's
 * last message, its last-message data is refreshed; contact details are refreshed for non-bot
 * conversations; then both rows are written. A missing message or conversation is logged and
 * nothing is written.
 */
package io.evrilor.smsapp.utils.tasks;

import android.os.AsyncTask;

import app.messaging.MessageUtils;
import app.messaging.model.DeliveryStatus;
import app.messaging.model.Direction;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.database.dao.ConversationDao;
import io.evrilor.smsapp.database.dao.MessageDao;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.database.entities.Message;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.SmsUtils;
import com.evrilor.registration.utils.Triple;

import java.util.List;

public class MessageStatusUpdateTask extends AsyncTask<Void, Void, Void> {

    private String messageId;
    private long messageTimestamp;
    private long deliveredTimestamp;
    private DeliveryStatus messageStatus;
    private MessageDao messageDAO;
    private ConversationDao conversationDAO;

    public MessageStatusUpdateTask(String messageId, long messageTimestamp, long deliveredTimestamp, DeliveryStatus messageStatus, MessageDao messageDAO, ConversationDao conversationDAO) {
        this.messageId = messageId;
        this.messageTimestamp = messageTimestamp;
        this.deliveredTimestamp = deliveredTimestamp;
        this.messageStatus = messageStatus;
        this.messageDAO = messageDAO;
        this.conversationDAO = conversationDAO;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        List<Message> messages = messageDAO.get(messageId);
        if (messages.size() > 0) {
            Message message = messages.get(0);


            // A timestamp of 0 or below leaves the stored value as is. Outgoing messages also keep
            // their own message timestamp even when a positive one is given.
            if (messageTimestamp > 0 && message.getDirection() != Direction.OUTGOING) {
                message.setMessageTimestamp(messageTimestamp);
            }
            if (deliveredTimestamp > 0) {
                message.setDeliveredTimestamp(deliveredTimestamp);
            }

            // The status is replaced unconditionally, unlike the timestamps.
            message.setMessageStatus(messageStatus);

            List<Conversation> conversationList = conversationDAO.get(message.getMask());

            if (conversationList.size() > 0) {
                Conversation conversation = conversationList.get(0);
                // Only when this message is the conversation's stored last message does it go
                // through MessageUtils.updateConversation, and the returned conversation is the
                // one that gets saved.
                if (messageId.equals(conversation.getLastMessageId())) {
                    conversation = MessageUtils.updateConversation(conversation, message);
                }

                if (!conversation.isBot()) {
                    // The contact lookup supplies the display, image and contact id as the
                    // triple's first, second and third values; a null result keeps the current
                    // ones.
                    Triple<String, String, String> typle = SmsUtils.getContactUserDetails(MainApplication.getContext(), conversation.getMask());
                    if (typle != null) {
                        conversation.setDisplay(typle.getFirst());
                        conversation.setImage(typle.getSecond());
                        conversation.setContactId(typle.getThird());
                    }
                }

                // Both rows are written only when the conversation exists; otherwise the message
                // keeps its old status in the database.
                messageDAO.update(message);
                conversationDAO.update(conversation);
            } else {
                Logger.d("Error", "No conversation exists with the mask[" + message.getMask() + "]");
            }
        } else {
            Logger.d("Error", "No message exists with the message_id[" + messageId + "]");
        }

        return null;
    }
}
