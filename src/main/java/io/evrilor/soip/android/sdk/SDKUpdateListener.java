package io.evrilor.soip.android.sdk;

/**
 * Given to SDKBuilder.setUpdateListener and handed on to the model update. Nothing in the app
 * implements or calls it, so it declares no method here.
 */
public interface SDKUpdateListener {
}
