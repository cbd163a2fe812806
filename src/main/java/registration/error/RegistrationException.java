/*
 * Unchecked exception that carries only a message; RegistrationManager.init wraps initialization
 * failures in it.
 */
package registration.error;

public class RegistrationException extends RuntimeException {
    public RegistrationException(String message) {
        super(message);
    }
}
