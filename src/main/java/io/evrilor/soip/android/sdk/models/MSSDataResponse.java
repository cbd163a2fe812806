package io.evrilor.soip.android.sdk.models;

import java.util.List;

/**
 * One card template: from the server, data holds its rows; mssData is the template text that is
 * stored in the MSSCache table (the rows as one JSON array).
 */
public class MSSDataResponse {

    private String mssId;
    private String mssData;
    private List<String> data;

    public String getMssId() {
        return mssId;
    }

    public void setMssId(String mssId) {
        this.mssId = mssId;
    }

    public String getMssData() {
        return mssData;
    }

    public void setMssData(String mssData) {
        this.mssData = mssData;
    }

    public List<String> getData() {
        return data;
    }
}
