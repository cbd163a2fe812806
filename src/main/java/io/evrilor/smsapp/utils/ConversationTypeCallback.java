/*
 * Callback that receives the SmsCategory chosen for a conversation.
 */
package io.evrilor.smsapp.utils;

import app.messaging.model.SmsCategory;

public interface ConversationTypeCallback {
    public void conversationType(SmsCategory category);
}
