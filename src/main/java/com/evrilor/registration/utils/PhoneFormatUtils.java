/*
 * Normalises a phone string for display. It first tries libphonenumber, parsing against the SIM
 * country from getSimCountryCode, and returns international format for numbers typed as mobile.
 * Otherwise it strips a two-character prefix from dash-separated or eight-character strings.
 * parseIndianNumber parses against the fixed region "IN" and returns the country code and national
 * number. splitIndianNumber returns those same two parts as strings. Every method is static, and
 * the excluded-names list is the only shared state.
 */
package com.evrilor.registration.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class PhoneFormatUtils {

    // Exclude from handling 2-digit region prefix
    private static List<String> excludedOperatorNames = new ArrayList<String>() {{
        // Compared against the whole upper-cased input in the eight-character branch of
        // formatPhoneNumber, so an input that is exactly one of these words keeps its first two
        // letters.
        add("VODAFONE");
        add("ETISALAT");
    }};

    /**
     * Returns null only for null input; every other input comes back formatted, stripped of a
     * prefix, or unchanged.
     */
    public static String formatPhoneNumber(String phoneNumber, Context context) {

        if (null == phoneNumber) {
            return null;
        }
        // A new PhoneNumberUtil is built from the context on every call.
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.createInstance(context);
        Phonenumber.PhoneNumber number = null;
        try {

            // Only strings made of digits, spaces and '+' are handed to parse; anything else goes
            // straight to the fallbacks below.
            if (SimUtils.matchesRegex("^[0-9 +]+$", phoneNumber)) {
                // Without a leading '+', parse reads the number against the SIM region; a
                // NumberParseException jumps to the catch, and the string-based fallbacks below
                // still run.
                number = phoneNumberUtil.parse(phoneNumber, getSimCountryCode(context));
            }
            /* the parsed number may not be valid. Use it only if it is a mobile number,
                and return it in international format.
            */
            if (null != number &&
                    (phoneNumberUtil.getNumberType(number) == PhoneNumberUtil.PhoneNumberType.MOBILE ||
                            phoneNumberUtil.getNumberType(number) == PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE)) {
                // INTERNATIONAL format gives '+', the country code and the national number in
                // spaced groups.
                return phoneNumberUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
            }

        } catch (NumberParseException e) {
            AppLogger.logException(e);
        }

        // A dash as the third character marks a two-character prefix to drop, e.g. "ab-xyzpqr"
        // becomes "xyzpqr" and then "XYZPQR" since it has no digits, while "ab-123456" returns
        // "123456"; a length over 5 keeps charAt(2) in range and leaves at least three characters
        // after the cut.
        if (phoneNumber.length() > 5 && phoneNumber.charAt(2) == '-') {
            phoneNumber = phoneNumber.substring(3, phoneNumber.length());

            // Give back the string as is if it contains digits
            return containsNoDigits(phoneNumber)
                   ? toUpper(phoneNumber) : phoneNumber;
        }

        // Eight characters starting with two letters lose those letters, e.g. "abxyzpqr" becomes
        // "XYZPQR", while "vodafone" matches the excluded list once upper-cased and is returned
        // unchanged.
        if (phoneNumber.length() == 8) {
            boolean handle = Character.isLetter(phoneNumber.charAt(0))
                            && Character.isLetter(phoneNumber.charAt(1));

            if (handle && excludedOperatorNames.indexOf(phoneNumber.toUpperCase()) == -1) {
                phoneNumber = phoneNumber.substring(2);
                phoneNumber = containsNoDigits(phoneNumber)
                              ? toUpper(phoneNumber) : phoneNumber;
                return phoneNumber;
            }
        }

        return phoneNumber;
    }

    /**
     * Returns true for an empty string, because the loop never runs.
     */
    private static boolean containsNoDigits(String str) {

        for (int x = 0; x < str.length(); x++) {
            if (Character.isDigit(str.charAt(x))) {
                return false;
            }
        }

        return true;
    }

    public static long[] parseIndianNumber(String phoneNumber, Context context) {
        if (null == phoneNumber) {
            return null;
        }

        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.createInstance(context);
        Phonenumber.PhoneNumber number = null;
        try {
            // "IN" is used only when the input has no leading '+'; a '+' number keeps its own
            // country code.
            number = phoneNumberUtil.parse(phoneNumber, "IN");
        } catch (NumberParseException e) {
            AppLogger.logException(e);
        }

        if (null != number) {
            PhoneNumberUtil.PhoneNumberType type = phoneNumberUtil.getNumberType(number);
            if (type == PhoneNumberUtil.PhoneNumberType.MOBILE ||
                    type == PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE) {
                // Returns null unless getNumberType reports MOBILE or FIXED_LINE_OR_MOBILE.
                return new long[] {number.getCountryCode(), number.getNationalNumber()};
            }
        }

        return null;
    }

    public static String[] splitIndianNumber(String phoneNumber, Context context) {
        long[] parsedNumber = parseIndianNumber(phoneNumber, context);
        if (null == parsedNumber) {
            return null;
        }
        // String.valueOf stops MessageFormat from applying number grouping, so a country code of
        // 91 yields "+91" and the national number is never split by separators.
        return new String[] {
                MessageFormat.format("+{0}", String.valueOf(parsedNumber[0])),
                String.valueOf(parsedNumber[1])
        };
    }

    private static String toUpper(String str) {
        return str.toUpperCase();
    }

    public static String getSimCountryCode(Context context) {
        String code = "IN";

        // If the telephony lookup throws or finds no country, the code stays "IN".
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String simCountryIso = telephonyManager.getSimCountryIso();
            if (!TextUtils.isEmpty(simCountryIso)) {
                code = simCountryIso;
            }
        } catch (Exception e) {
            // keep the default country
        }

        // Android reports the SIM ISO code in lower case, e.g. "in"; upper-casing here makes every
        // result match the form of the "IN" default.
        return code.toUpperCase();
    }

    public static void makeDialogBackgroundTransparent(Dialog dialog) {
        // Colour 0 is fully transparent ARGB, and the InsetDrawable pulls the window background in
        // by 30 pixels on every side.
        ColorDrawable colorDrawable = new ColorDrawable(0);
        InsetDrawable inset = new InsetDrawable(colorDrawable, 30);
        dialog.getWindow().setBackgroundDrawable(inset);
    }

}
