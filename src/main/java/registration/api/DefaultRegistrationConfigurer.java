/*
 * Fluent builder that passes each setting to the process-wide RegistrationManager singleton and
 * returns itself. The chain ends with withInitRegistrationProcessFlow, which returns the manager
 * as a RegistrationApi. The api key and flow setters read the manager's stored context, so
 * setContext must be called before them.
 */
package registration.api;

import android.content.Context;

import com.evrilor.registration.enums.InitAction;
import com.evrilor.registration.enums.InitialRegistrationProcessFlow;
import com.evrilor.registration.enums.SimsToBeRegistered;

public class DefaultRegistrationConfigurer implements RegistrationConfigurer {

    /**
     * Each configurer reads this field on its own, but all of them get the same singleton, so a
     * later configurer overwrites an earlier one's settings.
     */
    private RegistrationManager registrationManager = RegistrationManager.getInstance();

    @Override
    public RegistrationConfigurer withApiKey(String apiKey) {
        registrationManager.setApiKey(apiKey);
        return this;
    }

    @Override
    public RegistrationConfigurer setContext(Context context) {
        registrationManager.setContext(context);
        return this;
    }

    @Override
    public RegistrationConfigurer withInitAction(InitAction initAction) {
        registrationManager.setInitAction(initAction);
        return this;
    }

    @Override
    public RegistrationConfigurer withSimsToBeRegistered(SimsToBeRegistered simsToBeRegistered) {
        registrationManager.setSimsToBeRegistered(simsToBeRegistered);
        return this;
    }

    @Override
    public RegistrationApi withInitRegistrationProcessFlow(InitialRegistrationProcessFlow flow) {
        registrationManager.setInitRegistrationProcessFlow(flow);
        return registrationManager;
    }
}
