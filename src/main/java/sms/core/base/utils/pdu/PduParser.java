package sms.core.base.utils.pdu;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Reads the SMS-STATUS-REPORT of a sent SMS (3GPP TS 23.040, 9.2.2.3), as the delivery intent
 * carries it in its "pdu" extra: the service centre address, then the TPDU with its first octet,
 * message reference, recipient address, service centre time stamp, discharge time and status.
 * A PDU of another kind or a truncated one throws.
 */
public class PduParser {

    private static final int MTI_STATUS_REPORT = 0x02;

    private final long serviceCenterTimeStamp;
    private final long dischargeTime;

    public PduParser(byte[] pdu) {
        // The service centre address: its length in octets, then the address itself.
        int cur = (pdu[0] & 0xFF) + 1;
        if ((pdu[cur++] & 0x03) != MTI_STATUS_REPORT) {
            throw new IllegalArgumentException("Not an SMS-STATUS-REPORT");
        }
        // TP-MR, then TP-RA: its length in semi-octets, the type of address and the packed digits.
        cur++;
        int addressLength = pdu[cur++] & 0xFF;
        cur += 1 + (addressLength + 1) / 2;
        serviceCenterTimeStamp = getTimestamp(pdu, cur);
        dischargeTime = getTimestamp(pdu, cur + 7);
    }

    /**
     * Time the service centre received the SMS, in ms.
     */
    public long getServiceCenterTimeStamp() {
        return serviceCenterTimeStamp;
    }

    /**
     * Time the SMS was delivered to the recipient (or the last delivery attempt), in ms.
     */
    public long getDischargeTime() {
        return dischargeTime;
    }

    /**
     * Seven semi-octet swapped BCD octets: year, month, day, hour, minute, second and the time
     * zone in quarters of an hour (bit 3 set for west of GMT).
     */
    private static long getTimestamp(byte[] pdu, int cur) {
        if (cur + 7 > pdu.length) {
            throw new IllegalArgumentException("Truncated time stamp");
        }
        int year = bcdToInt(pdu[cur]);
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(year >= 90 ? year + 1900 : year + 2000, bcdToInt(pdu[cur + 1]) - 1, bcdToInt(pdu[cur + 2]),
                bcdToInt(pdu[cur + 3]), bcdToInt(pdu[cur + 4]), bcdToInt(pdu[cur + 5]));
        int zone = bcdToInt((byte) (pdu[cur + 6] & ~0x08));
        if ((pdu[cur + 6] & 0x08) != 0) {
            zone = -zone;
        }
        return calendar.getTimeInMillis() - zone * 15 * 60 * 1000L;
    }

    private static int bcdToInt(byte b) {
        return (b & 0x0F) * 10 + ((b >> 4) & 0x0F);
    }
}
