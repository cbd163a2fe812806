/*
 * Receives the outcome of a permission request; each method carries an int proceedCode, and the
 * partial case also gets the list of granted permissions.
 */
package io.evrilor.smsapp.utils;

import java.util.ArrayList;

public interface PermissionCallback {

    void PermissionGranted(int proceedCode);

    void PartialPermissionGranted(int proceedCode, ArrayList<String> granted_permission);

    void PermissionDenied(int proceedCode);

    void NeverAskAgain(int proceedCode);
}
