package com.evrilor.registration.utils;

import android.content.Context;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;

import app.inbox.InboxApi;
import app.inbox.InboxClient;

import io.evrilor.crypto.app.EvrilorMessageCrypter;
import io.evrilor.crypto.common.key.EvrilorPrivateKey;
import io.evrilor.crypto.common.message.EvrilorMessage;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import registration.model.BotListResponse;
import registration.model.InboundMessage;
import registration.model.MessageStatusInfo;
import registration.model.MessageTimestamp;
import registration.model.ReceiptTimestamps;
import registration.model.RegistrationRequest;
import registration.model.SimRegistrationDetails;

import retrofit2.Callback;

/**
 * Data-message calls to the inbox server, made for a registered SIM: its country prefix, national
 * number and api key (see SimUtils.getSimDetailsForSlot) address the server's per-number inbox.
 */
public final class RegistrationApiCalls {

    private RegistrationApiCalls() {
    }

    private static InboxApi api() {
        return InboxClient.getInstance().getApi();
    }

    /**
     * The "message" field of a send: the message id chosen by the sender and the message.
     */
    public static String buildMessageJson(String evrilorMessageId, EvrilorMessage message) {
        return buildMessageJson(evrilorMessageId, ((EvrilorTextMessage) message).getText());
    }

    private static String buildMessageJson(String evrilorMessageId, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("id", evrilorMessageId);
        json.addProperty("message", message);
        return json.toString();
    }

    /**
     * Fetches the entries (messages and statuses) waiting in the inbox of the SIM in simSlot.
     */
    public static void fetchEntries(Context context, int simSlot, Callback<List<InboundMessage>> callback) {
        String[] simDetails = SimUtils.getSimDetailsForSlot(context, simSlot);
        api().getMessages(simDetails[0], simDetails[1], simDetails[2]).enqueue(callback);
    }

    /**
     * Reports the status (delivered, failed, acknowledgements) of a message to its sender.
     */
    public static void sendStatusUpdate(MessageStatusInfo messageStatusInfo, Callback<ReceiptTimestamps> callback) {
        String[] simDetails = SimUtils.getSimDetailsForSlot(messageStatusInfo.getContext(), messageStatusInfo.getSimSlot());
        api().updateMessageStatus(simDetails[0], simDetails[1], messageStatusInfo.getMessageId(),
                messageStatusInfo.getReceiverPhone(), messageStatusInfo.getMessageStatus().getStatus(),
                System.currentTimeMillis(), simDetails[2]).enqueue(callback);
    }

    /**
     * Tells the sender (mask) that its message was read.
     */
    public static void markMessageRead(String countryCode, String phoneNumber, String apiKey, String messageId,
                                       String mask, String status, Callback<ReceiptTimestamps> callback) {
        api().updateMessageStatus(countryCode, phoneNumber, messageId, mask, status, System.currentTimeMillis(), apiKey)
                .enqueue(callback);
    }

    /**
     * Asks which of the comma-separated masks are bots.
     */
    public static void requestMasks(Context context, String countryCode, String phoneNumber, String sessionKey,
                                    String masks, Callback<BotListResponse> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("masks", masks);
        api().getPhoneStatus(countryCode, phoneNumber, sessionKey, params).enqueue(callback);
    }

    /**
     * Sends a message to a bot: countryCode and phoneNumber are the sender's, fullNumber the bot's
     * mask, simSlot the message JSON and sequenceNumber the api key (see
     * DataMessageService.getSendMessageParam).
     */
    public static void sendMessage(SimRegistrationDetails details, Callback<MessageTimestamp> callback) {
        api().sendBotMessage(details.getCountryCode(), details.getPhoneNumber(), details.getFullNumber(),
                details.getSimSlot(), details.getSequenceNumber()).enqueue(callback);
    }

    /**
     * Sends a message encrypted for the recipient: apiKey is the recipient's mask, phoneNumber the
     * sender's national number, sessionKey its api key, messageId its private key and messageText
     * the message id (see DataMessageService.sending).
     */
    public static void sendMessage(RegistrationRequest request, Callback<MessageTimestamp> callback) {
        String countryCode = null;
        for (int slot = 0; slot < 2; slot++) {
            String[] simDetails = SimUtils.getSimDetailsForSlot(request.getContext(), slot);
            if (request.getPhoneNumber() != null && request.getPhoneNumber().equals(simDetails[1])) {
                countryCode = simDetails[0];
                break;
            }
        }
        String encryptedMessage;
        try {
            encryptedMessage = EvrilorMessageCrypter.getInstance().encrypt(request.getMessage(),
                    new EvrilorPrivateKey(request.getMessageId()), request.getPublicKey());
        } catch (Exception e) {
            callback.onFailure(null, e);
            return;
        }
        api().sendMessage(countryCode, request.getPhoneNumber(), request.getApiKey(),
                buildMessageJson(request.getMessageText(), encryptedMessage), request.getSessionKey()).enqueue(callback);
    }
}
