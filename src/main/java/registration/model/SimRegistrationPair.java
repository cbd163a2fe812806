/*
 * Groups the RegistrationInfo for SIM one and SIM two; with no setters, both references stay as
 * constructed.
 */
package registration.model;

public class SimRegistrationPair {

    private RegistrationInfo simOne;
    private RegistrationInfo simTwo;

    public SimRegistrationPair(RegistrationInfo simOne, RegistrationInfo simTwo) {
        this.simOne = simOne;
        this.simTwo = simTwo;
    }

    public RegistrationInfo getSimOne() {
        return simOne;
    }

    public RegistrationInfo getSimTwo() {
        return simTwo;
    }
}
