/*
 * Declares the SDK's entry points: initialization, plus getting or fetching a brand's mask with a
 * crop shape and callback.
 */
package app.mask;

public interface Sdk {
    /*
     * Initializes the SDK.
     */
    Sdk init() throws SdkException;

    SenderProfile getMask(String brand, CropShape type, FetchCallback callback, long timeoutMillis);

    void fetchMask(String brand, CropShape type, FetchCallback callback, MaskDetailsListener listener, boolean isForceFetch);

    SenderProfile getMask(String brand, CropShape shape, FetchCallback callback);
}
