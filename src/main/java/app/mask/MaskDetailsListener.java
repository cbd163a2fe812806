package app.mask;

/**
 * Told when mask details have been fetched from the server.
 */
public interface MaskDetailsListener {
    void maskDetailsFetched(SenderProfile maskDetails);
}
