package io.evrilor.soip.android.sdk;

/**
 * Callback given to SDK.getBrandValuesAsync. Nothing in the app implements or calls it, so it
 * declares no result method here.
 */
public interface MaskDataCallback {
}
