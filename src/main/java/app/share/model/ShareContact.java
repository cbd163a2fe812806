/*
 * Holds a contact already formatted as text for sharing, read back unchanged.
 */
package app.share.model;

public class ShareContact {
    private String formatedShareContact;

    public ShareContact(String formatedShareContact) {
        this.formatedShareContact = formatedShareContact;
    }

    public String getFormatedShareContact() {
        return formatedShareContact;
    }
}
