package io.evrilor.smsapp.database.entities;

/**
 * Contact row shown in pickers: the mask, display name and image of a conversation or of a phone
 * contact, and the number as the user entered it. Every field starts null.
 */
public class ContactEntity {
    private String mask;
    private String display;
    private String image;
    private String originalPhoneNumber;

    public String getDisplay() {
        return display;
    }

    public String getImage() {
        return image;
    }

    public String getMask() {
        return mask;
    }

    public String getOriginalPhoneNumber() {
        return originalPhoneNumber;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public void setOriginalPhoneNumber(String originalPhoneNumber) {
        this.originalPhoneNumber = originalPhoneNumber;
    }
}
