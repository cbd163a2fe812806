package io.evrilor.soip.android.sdk.visualization;

import android.graphics.Color;
import android.widget.TextView;

/**
 * Text colours of card views.
 */
public class UiUtils {

    /**
     * Sets the text colour from a colour string such as "#333333" (surrounding blanks allowed).
     */
    public static void setColorString(TextView textView, String colour) {
        textView.setTextColor(Color.parseColor(colour.trim()));
    }
}
