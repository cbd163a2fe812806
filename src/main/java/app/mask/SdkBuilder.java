package app.mask;

import android.content.Context;

/**
 * Builder to build {@link Sdk} implementations.
 */
public interface SdkBuilder {

    /**
     * Factory method to create new instances.
     *
     * @return A new instance of this implementation.
     */
    static SdkBuilder create() {
        return new SdkBuilderImpl();
    }

    /**
     * Sets a {@link Context} to run the library
     *
     * @param context The context to set
     * @return This {@link SdkBuilder} instance, allowing method calling chain.
     */
    SdkBuilder setContext(Context context);

    /**
     * Sets a specific request to the library
     *
     * @param request the specific request to set
     * @return This {@link SdkBuilder} instance, allowing method calling chain.
     */
    SdkBuilder setRequest(SdkRequest request);

    /**
     * Sets the size of the image loader's memory cache.
     *
     * @param bytes the memory cache size in bytes
     * @return This {@link SdkBuilder} instance, allowing method calling chain.
     */
    SdkBuilder setMemoryCacheSize(long bytes);

    /**
     * Sets the size of the image loader's disk cache.
     *
     * @param bytes the disk cache size in bytes
     * @return This {@link SdkBuilder} instance, allowing method calling chain.
     */
    SdkBuilder setDiskCacheSize(long bytes);

    /**
     * Sets a custom width in pixels for resources.
     *
     * @param width the width to set
     * @return This {@link SdkBuilder} instance, allowing method calling chain.
     */
    SdkBuilder setWidth(int width);

    /**
     * Sets a custom height in pixels for resources.
     *
     * @param height the height to set
     * @return This {@link SdkBuilder} instance, allowing method calling chain.
     */
    SdkBuilder setHeight(int height);

    SdkBuilder setCallback(ResultListener callback);

    /**
     * Creates a {@link Sdk} instance with configured or default values for this builder.
     *
     * @return A new {@link Sdk} instance with configured or default values for this builder.
     */
    Sdk sdk();

}
