/*
 * Callback that receives an unread count as a plain int.
 */
package io.evrilor.smsapp.utils.callbacks;

public interface UnreadCountListener {
    void getUnreadCount(int count);
}
