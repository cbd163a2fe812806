package io.evrilor.soip.android.sdk.models;

import lombok.Getter;
import lombok.Setter;

/**
 * What a card style of the app sets: font size (sp), bold and italic, colours as "#AARRGGBB"
 * (null where the style sets none), alignment and the maximum number of lines (-1: no limit).
 */
@Getter
@Setter
public class StyleModel {

    private int fontSize;
    private boolean bold;
    private boolean italic;
    private String fontColour;
    private String background;
    private String fontAlignment;
    private int maxLine = -1;
}
