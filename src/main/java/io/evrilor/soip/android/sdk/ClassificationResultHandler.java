package io.evrilor.soip.android.sdk;

/**
 * Callback given to SDK.asyncClassify. Nothing in the app implements or calls it, so it declares
 * no result method here.
 */
public interface ClassificationResultHandler {
}
