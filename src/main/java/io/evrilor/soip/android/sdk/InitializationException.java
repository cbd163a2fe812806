/*
 * Unchecked exception, carrying only a message, that BaseModelDef.init throws when any loading
 * step fails.
 */
package io.evrilor.soip.android.sdk;

@SuppressWarnings("unused")
public class InitializationException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public InitializationException(String message) {
		super(message);
	}
}
