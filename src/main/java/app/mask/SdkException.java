package app.mask;

/**
 * Thrown by {@link Sdk#init()} when the sender-profile SDK cannot be set up.
 */
public class SdkException extends Exception {
}
