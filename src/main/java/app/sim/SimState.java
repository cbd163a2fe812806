/*
 * Mutable record of one SIM's name, ICC id, phone number, subscription id, network type and slot
 * index. Only the setters fill it, and values are stored exactly as passed, with no checks. The
 * int fields read 0 and the strings null until they are set.
 */
package app.sim;

import android.graphics.Bitmap;

public class SimState  {

  private String simName;

  private String iccId;

  private String phoneNumber;

  private int subscriptionId, networkType;

  private int slotIndex;

  public String getPhoneNumber() {
    return phoneNumber;
  }

  public void setSimName(String simName) {
    this.simName = simName;
  }

  public String getSimName() {
    return simName;
  }

  public int getSlotIndex() {
    return slotIndex;
  }

  public String getIccId() { return iccId; }

  public int getSubscriptionId() {
    return subscriptionId;
  }

  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  public int getNetworkType() {
    return networkType;
  }

  public void setSubscriptionId(int subscriptionId) {
    this.subscriptionId = subscriptionId;
  }

  public void setIccId(String iccId) {
    this.iccId = iccId;
  }

  public void setNetworkType(int networkType) {
    this.networkType = networkType;
  }


  public void setSlotIndex(int slotIndex) {
    this.slotIndex = slotIndex;
  }

  public void notifyName(String name) {

  }

  public void notifyCarrier(String carrier) {

  }

  public void applyAvatar(Bitmap avatar){
  }
}
