package app.mask;

/**
 * Event callback that can be handed to {@link SdkBuilder#setCallback}; nothing in the app sets
 * one, so it declares nothing.
 */
public interface ResultListener {
}
