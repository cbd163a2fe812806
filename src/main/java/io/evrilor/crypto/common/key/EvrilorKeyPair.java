package io.evrilor.crypto.common.key;

import java.io.Serializable;

public final class EvrilorKeyPair implements Serializable {
    private static final long serialVersionUID = 1L;

    private final EvrilorPublicKey publicKey;
    private final EvrilorPrivateKey privateKey;

    public EvrilorKeyPair(EvrilorPublicKey publicKey, EvrilorPrivateKey privateKey) {
        this.publicKey = publicKey;
        this.privateKey = privateKey;
    }

    public EvrilorPublicKey getPublicKey() {
        return publicKey;
    }

    public EvrilorPrivateKey getPrivateKey() {
        return privateKey;
    }
}
