package registration.sdk.core.model;

import android.content.Context;

import com.evrilor.registration.registration.DeviceRegistrationCallback;

/**
 * What device registration sends to the server (SimRegistrationManager.registerDevice), as
 * gathered by RegistrationUtils.startDeviceRegistration, and the callback that hears the outcome
 * (may be null).
 */
public class RegistrationRequest {
    private final Context context;
    private final String apiKey;
    private final String publicKey;
    private final String isoCountryCode;
    private final String accountId;
    private final String modelName;
    private final String modelNumber;
    private final String tags;
    private final String sim1Imsi;
    private final String sim2Imsi;
    private final String pnToken;
    private final String version;
    private final DeviceRegistrationCallback deviceRegistrationCallback;

    public RegistrationRequest(Context context, String apiKey, String publicKey, String isoCountryCode,
                               String accountId, String modelName, String modelNumber, String tags,
                               String sim1Imsi, String sim2Imsi, String pnToken, String version,
                               DeviceRegistrationCallback deviceRegistrationCallback) {
        this.context = context;
        this.apiKey = apiKey;
        this.publicKey = publicKey;
        this.isoCountryCode = isoCountryCode;
        this.accountId = accountId;
        this.modelName = modelName;
        this.modelNumber = modelNumber;
        this.tags = tags;
        this.sim1Imsi = sim1Imsi;
        this.sim2Imsi = sim2Imsi;
        this.pnToken = pnToken;
        this.version = version;
        this.deviceRegistrationCallback = deviceRegistrationCallback;
    }

    public Context getContext() {
        return context;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getIsoCountryCode() {
        return isoCountryCode;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public String getTags() {
        return tags;
    }

    public String getSim1Imsi() {
        return sim1Imsi;
    }

    public String getSim2Imsi() {
        return sim2Imsi;
    }

    public String getPnToken() {
        return pnToken;
    }

    public String getVersion() {
        return version;
    }

    public DeviceRegistrationCallback getDeviceRegistrationCallback() {
        return deviceRegistrationCallback;
    }
}
