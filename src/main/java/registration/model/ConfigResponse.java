/*
 * Gson model of a configuration response: MT template mask and format, MO destination and message,
 * an init URL and a background-execution flag. Setters let code fill or override values after
 * parsing.
 */
package registration.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public class ConfigResponse {

    /**
     * Hyphenated JSON keys are not valid Java names, so SerializedName maps them to fields.
     */
    @SerializedName("mt-templates")
    private MaskFormat mtTemplates;

    @SerializedName("mo-dest")
    private String moDest;

    @SerializedName("mo-msg")
    private String moMsg;

    @SerializedName("onInit")
    private String initUrl;

    @Nullable
    @SerializedName("allowExecutionInBck")
    private boolean allowExecutionInBackground = false;

    public String getMoDest() {
        return moDest;
    }

    public String getMoMsg() {
        return moMsg;
    }

    public void setInitUrl(String initUrl) {
        this.initUrl = initUrl;
    }

    public String getInitUrl() {
        return initUrl;
    }

    public boolean isAllowExecutionInBackground() {
        return allowExecutionInBackground;
    }

    public void setMoDest(String moDest) {
        this.moDest = moDest;
    }

    public void setMoMsg(String moMsg) {
        this.moMsg = moMsg;
    }

    public MaskFormat getMtTemplates() {
        return mtTemplates;
    }

    public void setMtTemplates(MaskFormat mtTemplates) {
        this.mtTemplates = mtTemplates;
    }
}
