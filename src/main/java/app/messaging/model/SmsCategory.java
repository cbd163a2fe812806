/*
 * Categories an incoming SMS can be sorted into, with a default.
 */
package app.messaging.model;

public enum SmsCategory {

    PERSONAL,
    TRANSACTIONAL,
    PROMOTIONAL,
    BLOCKED,
    OTP,
    COUPON,
    DEFAULT;

    private SmsCategory(){
    }
}
