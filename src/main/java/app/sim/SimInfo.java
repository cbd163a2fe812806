/*
 * Gathers a SIM's subscription id, ICC id and slot index, taken either from a SubscriptionInfo or
 * from a TelephonyManager. A null source leaves the ids at 0 and the ICC id null.
 */
package app.sim;

import android.annotation.SuppressLint;
import android.telephony.SubscriptionInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class SimInfo {

  private String iccId;

  private int slotIndex, subscriptionId;

  public SimInfo(){}

  public String getIccId() {
    return iccId;
  }

  public int getSlotIndex() {
    return slotIndex;
  }

  public int getSubscriptionId() {
    return subscriptionId;
  }

  public SimInfo(SubscriptionInfo info){
    if (info != null) {
      subscriptionId = info.getSubscriptionId();
      iccId = info.getIccId();
      info.getDisplayName().toString();
      slotIndex = info.getSimSlotIndex();
    }
  }

  /**
   * The subscription id and slot index are always 0 here. iccId receives the subscriber id rather
   * than an ICC id. The lint suppression does not grant the phone-state permission that
   * getSubscriberId needs.
   */
  @SuppressLint("MissingPermission")
  public SimInfo(TelephonyManager manager) {
    if (manager != null){
      subscriptionId = 0;
      iccId = manager.getSubscriberId();
      boolean isEsim = !TextUtils.isEmpty(manager.getNetworkOperatorName());

      if (isEsim){
        String op = manager.getSimOperatorName();
      } else {
        String num = manager.getLine1Number();
      }
         slotIndex = 0;
    }
  }
}
