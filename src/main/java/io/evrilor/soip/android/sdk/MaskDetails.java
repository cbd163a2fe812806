/*
 * Gson-mapped details of a business sender mask. The display name, mask and logo URL are read from
 * JSON keys of the same names, and a plain timestamp is kept alongside them.
 */
package io.evrilor.soip.android.sdk;

import com.google.gson.annotations.SerializedName;

public class MaskDetails {

    @SerializedName("businessDisplayName")
    private String businessDisplayName;
    @SerializedName("businessMask")
    private String businessMask;
    /**
     * Has no SerializedName, so Gson matches it by the field name itself, spelling included.
     */
    private long lastUpdatedTimetamp;
    @SerializedName("logoURL")
    private String logoURL;

    public String getBusinessDisplayName() {
        return businessDisplayName;
    }

    public String getBusinessMask() {
        return businessMask;
    }

    public long getLastUpdatedTimetamp() {
        return lastUpdatedTimetamp;
    }

    public String getLogoURL() {
        return logoURL;
    }

    public void setBusinessDisplayName(String businessDisplayName) {
        this.businessDisplayName = businessDisplayName;
    }

    public void setBusinessMask(String businessMask) {
        this.businessMask = businessMask;
    }

    public void setLastUpdatedTimetamp(long lastUpdatedTimetamp) {
        this.lastUpdatedTimetamp = lastUpdatedTimetamp;
    }

    public void setLogoURL(String logoURL) {
        this.logoURL = logoURL;
    }
}
