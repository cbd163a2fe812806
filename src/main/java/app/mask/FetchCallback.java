package app.mask;

/**
 * Optional callback of the mask lookups of {@link Sdk}. Every caller in the app passes null, so it
 * declares nothing.
 */
public interface FetchCallback {
}
