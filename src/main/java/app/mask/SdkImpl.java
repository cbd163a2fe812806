package app.mask;

import android.content.Context;

/**
 * Every setter writes into the shared AppConfig singleton. Width and height are the logo's size,
 * timeout becomes the memory cache size, and cache time the disk cache size.
 */
public class SdkImpl implements SdkBuilder {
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
    public SdkBuilder setTimeout(long timeout) {
        sdk.setMemoryCacheSize(timeout);
        return this;
    }

    @Override
    public SdkBuilder setWidth(int width) {
        sdk.setWidth(width);
        return this;
    }

    @Override
    public SdkBuilder setCacheTime(long cacheTime) {
        sdk.setDiskCacheSize(cacheTime);
        return this;
    }
}
