/*
 * Callback with no arguments, invoked to signal that a delete has finished.
 */
package io.evrilor.smsapp.utils.callbacks;

public interface DeleteCompletedListener {
    void onDeleteCompleted();
}
