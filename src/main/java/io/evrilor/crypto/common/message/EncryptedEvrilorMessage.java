package io.evrilor.crypto.common.message;

import io.evrilor.crypto.common.key.EvrilorPublicKey;

import java.io.Serializable;

/**
 * Ciphertext of a Java-serialized {@link EvrilorMessage}, with the sender's and the receiver's
 * public keys and the nonce used as IV.
 */
public final class EncryptedEvrilorMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    private final EvrilorPublicKey from;
    private final EvrilorPublicKey to;
    private final byte[] nonce;
    private final byte[] encryptedMessage;

    public EncryptedEvrilorMessage(
            EvrilorPublicKey from,
            EvrilorPublicKey to,
            byte[] nonce,
            byte[] encryptedMessage
    ) {
        this.from = from;
        this.to = to;
        this.nonce = nonce;
        this.encryptedMessage = encryptedMessage;
    }

    public EvrilorPublicKey getFrom() {
        return from;
    }

    public EvrilorPublicKey getTo() {
        return to;
    }

    public byte[] getNonce() {
        return nonce;
    }

    public byte[] getEncryptedMessage() {
        return encryptedMessage;
    }
}
