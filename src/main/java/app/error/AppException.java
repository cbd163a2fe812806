/*
 * Checked exception that carries only a text message for application errors.
 */
package app.error;

public class AppException extends Exception {
    public AppException(String errorMessage) {
        super(errorMessage);
    }
}
