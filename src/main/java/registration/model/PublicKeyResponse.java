/*
 * Read-only Gson model of a public key response: the key text and a status string, each null when
 * missing.
 */
package registration.model;

import com.google.gson.annotations.SerializedName;

public class PublicKeyResponse {

    @SerializedName("publicKey")
    private String publicKey;

    @SerializedName("status")
    private String status;

    public String getPublicKey() {
        return publicKey;
    }

    public String getStatus() {
        return status;
    }
}
