/*
 * Wraps failures unchecked so callers of the authenticator need not declare them.
 */
package registration.auth.error;

public class AuthException extends RuntimeException {

  public AuthException(Exception e) {
    super(e);
  }

  public AuthException(String errorMessage) {
    super(errorMessage);
  }
}
