package app.mask;

import android.graphics.Bitmap;

/**
 * A sender's (mask's) profile from the sender-profile SDK: its id, the business name to show
 * instead of the mask, its logo's address and the logo bitmap once loaded (null until then), and
 * when it was last fetched (ms).
 */
public class SenderProfile {

    private String maskId;
    private String name;
    private String displayName;
    private String url;
    private long lastUpdated;
    private Bitmap bitmap;

    public String getMaskId() {
        return maskId;
    }

    public void setMaskId(String maskId) {
        this.maskId = maskId;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
