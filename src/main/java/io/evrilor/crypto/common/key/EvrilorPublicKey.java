package io.evrilor.crypto.common.key;

import java.io.Serializable;

/**
 * Public key in its string form: base64 of the compressed EC point (0x02/0x03 prefix + X).
 */
public final class EvrilorPublicKey implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String key;

    public EvrilorPublicKey(String key) {
        this.key = key;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EvrilorPublicKey)) return false;
        return key != null ? key.equals(((EvrilorPublicKey) o).key) : ((EvrilorPublicKey) o).key == null;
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
