package io.evrilor.soip.android.sdk.visualization;

import lombok.Getter;

/**
 * A row drawn as a separator line: the space-separated parts of the row's separator style are its
 * height and width ("1px") and its colour; a fourth part is read by nothing.
 */
@Getter
public class Separator {

    private final String height;
    private final String width;
    private final String colour;

    public Separator(String height, String width, String colour, String unused) {
        this.height = height;
        this.width = width;
        this.colour = colour;
    }
}
