package app.mask;

/**
 * Shape the sender logo is cropped to when it is loaded.
 */
public enum CropShape {
    CIRCULAR
}
