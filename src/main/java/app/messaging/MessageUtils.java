package app.messaging;

import android.content.Context;

import com.evrilor.registration.utils.PhoneFormatUtils;

import io.evrilor.smsapp.app.MainApplication;

public class MessageUtils {

    /** Country code at index 0 and national number at index 1, or null when it can't be parsed. */
    public static long[] getPhoneNumberParts(String phoneNumber) {
        return getPhoneNumberParts(phoneNumber, MainApplication.getContext());
    }

    public static long[] getPhoneNumberParts(String phoneNumber, Context context) {
        return PhoneFormatUtils.parseIndianNumber(phoneNumber, context);
    }
}
