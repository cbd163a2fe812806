package io.evrilor.smsapp.utils;

import android.Manifest;

/**
 * Runtime permissions the app asks for. SMS_PERMISSION_REQUEST is the set explained line by line
 * in DialogUtils.showPermissionDisclaimerDialog (SMS, phone state, contacts).
 */
public class PermissionConstants {
    public static final String[] SMS_PERMISSION_REQUEST = {
            Manifest.permission.SEND_SMS,
            Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CONTACTS
    };
}
