package io.evrilor.crypto.common.key;

import java.io.Serializable;

/**
 * Private key in its string form: base64 of 0x80 prefix + private value + 4-byte double SHA-256 checksum.
 */
public final class EvrilorPrivateKey implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String key;

    public EvrilorPrivateKey(String key) {
        this.key = key;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EvrilorPrivateKey)) return false;
        return key != null ? key.equals(((EvrilorPrivateKey) o).key) : ((EvrilorPrivateKey) o).key == null;
    }

    @Override
    public int hashCode() {
        return key != null ? key.hashCode() : 0;
    }

    @Override
    public String toString() {
        return key;
    }
}
