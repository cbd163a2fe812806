package io.evrilor.smsapp.database.converter;

import io.evrilor.crypto.common.message.EvrilorMessage;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

/**
 * Reading always produces a text message. Any non-text content is written as an empty string, so
 * it comes back as empty text.
 */
public final class EvrilorMessageConverter {
    public EvrilorMessage toEvrilorMessage(String value) {
        if (value == null) {
            return null;
        }

        return new EvrilorTextMessage(value);
    }

    public String toString(EvrilorMessage evrilorMessage) {
        String result = null;

        if (evrilorMessage != null) {
            // Only text messages carry content; any other type is stored as an empty string
            switch (evrilorMessage.getType()) {
                case TEXT:
                    // This cast assumes every message of type TEXT is a EvrilorTextMessage.
                    result = ((EvrilorTextMessage) evrilorMessage).getText();
                    break;

                default:
                    result = "";
                    break;
            }
        }

        return result;
    }
}
