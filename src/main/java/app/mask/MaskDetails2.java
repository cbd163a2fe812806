package app.mask;

import android.graphics.Bitmap;

/**
 * A sender's (mask's) profile from the sender-profile SDK: its id, the business name to show
 * instead of the mask, and the logo bitmap once loaded (null until then).
 */
public class MaskDetails2 {

    private String maskId;
    private String name;
    private String displayName;
    private Bitmap bitmap;

    public String getMaskId() {
        return maskId;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
