/*
 * Fluent builder for SDK: each setter returns the builder so that calls can chain, and sdk()
 * produces the configured instance. instance() creates a new DefaultSDKBuilder on every call, so
 * each chain starts from a fresh builder.
 */
package io.evrilor.soip.android.sdk;

import android.content.Context;

import io.evrilor.soip.android.sdk.impl.DefaultSDKBuilder;

@SuppressWarnings("unused")
public interface SDKBuilder {

	@SuppressWarnings("RedundantStaticModifier")
	static SDKBuilder instance() {
		return new DefaultSDKBuilder();
	}

	SDKBuilder setContext(Context context);

	SDKBuilder setPolicyController(PolicyController policyController);

	@Deprecated
	SDKBuilder setInitFilePath(String relativePath);

	SDKBuilder setInitFileName(String initFileName);

	SDKBuilder setDBName(String dbName);

	SDKBuilder setReferenceFileName(String referenceFileName);

	SDKBuilder enableUpdates(boolean enable);

	SDK sdk();

	SDKBuilder setUpdateListener(SDKUpdateListener updateListener);

	SDKBuilder setInitializationListener(InitializationListener initializationListener);
}
