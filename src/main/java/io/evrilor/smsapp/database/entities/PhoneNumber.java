/*
 * Wraps the long array that PhoneFormatUtils.parseIndianNumber returns for a contact id, throwing
 * AppException when that result is null. Numbers are ordered by the country code and then the
 * national number read from that array.
 */
package io.evrilor.smsapp.database.entities;

import android.content.Context;

import app.error.AppException;
import com.evrilor.registration.utils.PhoneFormatUtils;

import io.evrilor.smsapp.app.MainApplication;

import java.text.MessageFormat;

public class PhoneNumber implements Comparable<PhoneNumber>{
    /**
     * Index 0 is read as the country code and index 1 as the national number, so getNationalNumber
     * and compareTo need at least two entries.
     */
    private final long[] phoneNumberInfo;

    private PhoneNumber () {
        phoneNumberInfo = new long[0];
    }

    public PhoneNumber (String contactId) throws AppException {
        this.phoneNumberInfo = PhoneFormatUtils.parseIndianNumber(contactId, MainApplication.getContext());
        validateInfo(contactId);
    }

    public PhoneNumber (String contactId, Context context) throws AppException {
        this.phoneNumberInfo = PhoneFormatUtils.parseIndianNumber(contactId, context);
        validateInfo(contactId);
    }

    private void validateInfo (String phoneNumber) throws AppException {
        if (this.phoneNumberInfo == null) {
            throw new AppException(MessageFormat.format("Phone Number => {0}, cannot be parsed", phoneNumber));
        }
    }

    public long getNationalNumber () {
        return this.phoneNumberInfo[1];
    }

    /**
     * Returns the internal array itself, so writes through it change this instance even though the
     * field is final.
     */
    public long[] getPhoneNumberInfo() {
        return this.phoneNumberInfo;
    }

    // Orders by country code, then by national number, both descending.
    @Override
    public int compareTo(PhoneNumber o){
        long countryCode1 = this.phoneNumberInfo[0];
        long nationalNumber1 = this.phoneNumberInfo[1];

        long countryCode2 = o.getPhoneNumberInfo()[0];
        long nationalNumber2 = o.getPhoneNumberInfo()[1];

        // Example: country codes 91 and 1 give -1, so 91 sorts first. Equal codes fall through to
        // the national numbers, where 7 sorts before 5.
        if(countryCode1 > countryCode2) {
            return -1;
        }

        if(countryCode1 < countryCode2) {
            return 1;
        }

        return Long.compare(nationalNumber2, nationalNumber1);
    }


}
