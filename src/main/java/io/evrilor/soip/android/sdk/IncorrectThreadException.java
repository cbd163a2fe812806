/*
 * Unchecked exception that carries only a message and is declared by SDK.classify.
 */
package io.evrilor.soip.android.sdk;

@SuppressWarnings("unused")
public class IncorrectThreadException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public IncorrectThreadException(String message) {
		super(message);
	}
}
