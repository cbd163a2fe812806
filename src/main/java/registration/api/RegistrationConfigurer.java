/*
 * Configuration contract whose setters return the configurer for chaining, except
 * withInitRegistrationProcessFlow, which returns the configured RegistrationApi and so must come
 * last.
 */
package registration.api;

import android.content.Context;

import com.evrilor.registration.enums.InitAction;
import com.evrilor.registration.enums.InitialRegistrationProcessFlow;
import com.evrilor.registration.enums.SimsToBeRegistered;

public interface RegistrationConfigurer {

    RegistrationApi withInitRegistrationProcessFlow(InitialRegistrationProcessFlow flow);
    RegistrationConfigurer withInitAction(InitAction initAction);
    RegistrationConfigurer withSimsToBeRegistered(SimsToBeRegistered simsToBeRegistered);
    RegistrationConfigurer withApiKey(String apiKey);
    RegistrationConfigurer setContext(Context context);
    /**
     * Each call builds a new DefaultRegistrationConfigurer, yet all of them write to the one
     * shared RegistrationManager.
     */
    static RegistrationConfigurer instance(){
        return new DefaultRegistrationConfigurer();
    }
}
