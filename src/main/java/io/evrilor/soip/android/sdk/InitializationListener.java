package io.evrilor.soip.android.sdk;

/**
 * Told when the SDK has finished or failed its initialisation.
 */
public interface InitializationListener {

	void initializationFailed(InitializationException e);

	void initializationFinished();
}
