package io.evrilor.crypto.common.message;

import java.io.Serializable;

/**
 * Plain message content; sent Java-serialized inside an {@link EncryptedEvrilorMessage}.
 */
public abstract class EvrilorMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    public abstract MessageType getType();
}
