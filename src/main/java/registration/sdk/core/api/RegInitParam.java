package registration.sdk.core.api;

/**
 * The parameters the SDK was initialised with (RegistrationManager.init): the init action and the
 * source that started it. Kept as JSON under "reg_init_param" (RegistrationUtils.handleSimReady /
 * parseRegInitParam) and carried through device registration and its retries.
 */
public class RegInitParam {
    private String initAction;
    private String source;

    public RegInitParam(String initAction, String source) {
        this.initAction = initAction;
        this.source = source;
    }

    public String getInitAction() {
        return initAction;
    }
}
