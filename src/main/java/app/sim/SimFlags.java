/*
 * Mutable holder for a SIM's roaming and data-enabled state and its carrier and operator names.
 * The booleans start false and the names null until the setters run. No values are checked.
 */
package app.sim;

public class SimFlags {

  private boolean roaming, dataEnabled;

  private String carrierName, operatorName;

  public String getCarrierName() {
    return carrierName;
  }

  public void setOperatorName(String operatorName) {
    this.operatorName = operatorName;
  }

  public boolean isRoaming() {
    return roaming;
  }

  public boolean isDataEnabled() {
    return dataEnabled;
  }

  public void setCarrierName(String carrierName) {
    this.carrierName = carrierName;
  }

  public String getOperatorName() {
    return operatorName;
  }

  public void setRoaming(boolean roaming) {
    this.roaming = roaming;
  }

  public void setDataEnabled(boolean dataEnabled) {
    this.dataEnabled = dataEnabled;
  }
}
