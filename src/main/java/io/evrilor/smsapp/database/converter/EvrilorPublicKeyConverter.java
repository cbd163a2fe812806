package io.evrilor.smsapp.database.converter;

import io.evrilor.crypto.common.key.EvrilorPublicKey;

/**
 *  Converts public keys to and from their string form.
 */
public final class EvrilorPublicKeyConverter {

    public EvrilorPublicKey toEvrilorPublicKey(String key) {
        if (key == null) {
            return null;
        }

        return new EvrilorPublicKey(key);
    }

    /**
     * The stored form is whatever toString returns. toEvrilorPublicKey must accept that same
     * string for a key to round-trip.
     */
    public String toString(EvrilorPublicKey evrilorPublicKey) {
        if (evrilorPublicKey == null) {
            return null;
        }

        return evrilorPublicKey.toString();
    }

}
