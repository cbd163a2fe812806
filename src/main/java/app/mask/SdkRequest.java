package app.mask;

/**
 * Settings handed to the SDK through {@link SdkBuilder#setRequest}: how long fetched brand
 * details stay fresh (ms); 0 leaves the default of {@link MaskUtils#refreshIfExpired}.
 */
public class SdkRequest {
    private final long brandDetailsExpiryInterval;

    public SdkRequest(long brandDetailsExpiryInterval) {
        this.brandDetailsExpiryInterval = brandDetailsExpiryInterval;
    }

    public long getBrandDetailsExpiryInterval() {
        return brandDetailsExpiryInterval;
    }
}
