/*
 * Contract for an SDK that classifies SMS into StructuredMessage results, looks up brand details
 * for sender masks and renders results into a FrameLayout. init returns the SDK itself and may
 * throw InitializationException; isInitialized reports whether it is ready, and dispose ends its
 * use. Classification comes in two forms: a direct call that declares IncorrectThreadException,
 * and an async call that reports to a callback.
 */
package io.evrilor.soip.android.sdk;

import android.content.Context;
import android.widget.FrameLayout;

public interface SDK {
	void dispose();

	@SuppressWarnings("unused")
	SDK init() throws InitializationException;

	@SuppressWarnings("unused")
	boolean isInitialized();

	@SuppressWarnings("unused")
	void signalThemeUpdated(Context context);

	/**
	 * @return SDK version
	 */
	String getVersion();

	/**
	 * @return data version
	 */
	String getDataVersion();

	/**
	 * @return default entity threshold
	 */
	@SuppressWarnings("unused")
	double getEntityThreshold();

	@SuppressWarnings("unused")
	double getIntentThreshold();

	double getInferredThreshold();

	MaskDetails getBrandValues(
		String mask,
		@SuppressWarnings("unused") long timestamp
	);

	@SuppressWarnings("UnusedDeclaration")
	String getReferenceFileName();

	@SuppressWarnings("unused")
	PolicyController policyController();

	MSS getMSS(String message);

	@SuppressWarnings("UnusedDeclaration")
	void asyncClassify(SMS sms, ClassificationResultHandler callback);

	@SuppressWarnings("unused")
	StructuredMessage classify(SMS sms) throws IncorrectThreadException;

	void asyncTryUpdate();

	void render(FrameLayout view, StructuredMessage message);

	void prepareForVisualization(FrameLayout view, int customTheme);

	void getBrandValuesAsync(String bid, MaskDataCallback callback);
}
