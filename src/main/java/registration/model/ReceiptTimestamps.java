/*
 * Read-only Gson model with delivered and read timestamps as longs, each zero when its key is
 * absent.
 */
package registration.model;

import com.google.gson.annotations.SerializedName;

public class ReceiptTimestamps {

    @SerializedName("delivered_timestamp")
    private long deliveredTimestamp;

    @SerializedName("read_timestamp")
    private long readTimestamp;

    public long getDeliveredTimestamp() {
        return deliveredTimestamp;
    }

    public long getReadTimestamp() {
        return readTimestamp;
    }
}
