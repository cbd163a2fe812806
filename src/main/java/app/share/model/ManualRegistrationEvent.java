package app.share.model;

/**
 * Event 103: the phone numbers the user typed in for SIM one and SIM two.
 */
public class ManualRegistrationEvent {
    private String mSimOneManualNumber;
    private String mSimTwoManualNumber;

    public ManualRegistrationEvent(String simOneManualNumber, String simTwoManualNumber) {
        this.mSimOneManualNumber = simOneManualNumber;
        this.mSimTwoManualNumber = simTwoManualNumber;
    }

    public String getmSimOneManualNumber() {
        return mSimOneManualNumber;
    }

    public String getmSimTwoManualNumber() {
        return mSimTwoManualNumber;
    }
}
