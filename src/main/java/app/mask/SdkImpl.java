package app.mask;

import android.content.Context;

/**
 * Every setter writes into the shared AppConfig singleton. Height becomes the thread count, width
 * the retry count, timeout the memory cache size, and cache time the disk cache size.
 */
public class SdkImpl implements SdkBuilder {
    private AppConfig sdk = AppConfig.getInstance();

    @Override
    public SdkBuilder setRequest(ImageRequest request) {
        sdk.setSdkConfig(request);
        return this;
    }

    @Override
    public SdkBuilder setHeight(int height) {
        sdk.setThreadCount(height);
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
        sdk.setRetryCount(width);
        return this;
    }

    @Override
    public SdkBuilder setCacheTime(long cacheTime) {
        sdk.setDiskCacheSize(cacheTime);
        return this;
    }
}
