/*
 * Gson model of a mask and format string pair, read from ConfigResponse's "mt-templates" key and
 * settable after parsing.
 */
package registration.model;

import com.google.gson.annotations.SerializedName;

public class MaskFormat {

    @SerializedName("mask")
    private String mask;

    @SerializedName("format")
    private String format;

    public String getFormat() {
        return format;
    }

    public String getMask() {
        return mask;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }
}
