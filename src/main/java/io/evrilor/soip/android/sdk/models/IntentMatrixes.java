package io.evrilor.soip.android.sdk.models;

/**
 * A row of the Matrixes table: an intent model's weight matrix of layer w, or its bias matrix of
 * layer i, as stored bytes.
 */
public class IntentMatrixes {

    private String name;
    private int w;
    private byte[] wData;
    private int i;
    private byte[] iData;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public byte[] getwData() {
        return wData;
    }

    public void setwData(byte[] wData) {
        this.wData = wData;
    }

    public int getI() {
        return i;
    }

    public void setI(int i) {
        this.i = i;
    }

    public byte[] getiData() {
        return iData;
    }

    public void setiData(byte[] iData) {
        this.iData = iData;
    }
}
