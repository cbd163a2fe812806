/*
 * Fluent builder whose setters all return this for chaining. It has no setters for retry count or
 * thread count. sdk() hands back the shared AppConfig, and init must still be called on it before
 * lookups.
 */
package app.mask;

import android.content.Context;

/**
 * Every setter writes into the shared AppConfig singleton. Width and height are the logo's size,
 * and the cache sizes are in bytes.
 */
public class SdkBuilderImpl implements SdkBuilder {
    /**
     * Captured once at construction. Every builder shares this singleton, so two builders
     * overwrite each other's settings.
     */
    private AppConfig sdk = AppConfig.getInstance();

    @Override
    public SdkBuilder setRequest(SdkRequest request) {
        sdk.setSdkConfig(request);
        return this;
    }

    @Override
    public SdkBuilder setHeight(int height) {
        sdk.setHeight(height);
        return this;
    }

    @Override
    public Sdk sdk() {
        return sdk;
    }

    @Override
    public SdkBuilder setContext(Context context) {
        sdk.setContext(context);
        return this;
    }

    @Override
    public SdkBuilder setCallback(ResultListener callback) {
        sdk.setEventCallback(callback);
        return this;
    }

    @Override
    public SdkBuilder setMemoryCacheSize(long bytes) {
        sdk.setMemoryCacheSize(bytes);
        return this;
    }

    @Override
    public SdkBuilder setWidth(int width) {
        sdk.setWidth(width);
        return this;
    }

    @Override
    public SdkBuilder setDiskCacheSize(long bytes) {
        sdk.setDiskCacheSize(bytes);
        return this;
    }
}
