/*
 * Message boxes a message can be filed into; only archive exists.
 */
package app.messaging.model;

public enum MessageBox {

    ARCHIVE;

    private MessageBox() {
    }

}
