package io.evrilor.soip.android.sdk.visualization;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.Pair;

import io.evrilor.soip.android.sdk.models.StyleModel;

/**
 * Screen sizes and the app's card styles, as the renderer needs them.
 */
public class VisualizationUtils {

    // sorted by id, as obtainStyledAttributes needs them
    private static final int[] STYLE_ATTRS = {android.R.attr.textSize, android.R.attr.textStyle,
            android.R.attr.textColor, android.R.attr.background, android.R.attr.maxLines};

    /**
     * The screen's height and width in pixels.
     */
    public static Pair<Integer, Integer> getDeviceHeightAndWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Pair<>(metrics.heightPixels, metrics.widthPixels);
    }

    /**
     * What the app's style of this name sets (see StyleModel); null when the app has no such
     * style.
     */
    public static StyleModel getStyleModelFromStyleName(Context context, String styleName) {
        int styleId = context.getResources().getIdentifier(styleName, "style", context.getPackageName());
        if (styleId == 0) {
            return null;
        }
        TypedArray values = context.obtainStyledAttributes(styleId, STYLE_ATTRS);
        try {
            StyleModel model = new StyleModel();
            model.setFontSize(Math.round(values.getDimension(0, 0) / context.getResources().getDisplayMetrics().scaledDensity));
            int textStyle = values.getInt(1, Typeface.NORMAL);
            model.setBold((textStyle & Typeface.BOLD) != 0);
            model.setItalic((textStyle & Typeface.ITALIC) != 0);
            if (values.hasValue(2)) {
                model.setFontColour(String.format("#%08X", values.getColor(2, 0)));
            }
            if (values.hasValue(3)) {
                model.setBackground(String.format("#%08X", values.getColor(3, 0)));
            }
            model.setMaxLine(values.getInt(4, -1));
            return model;
        } finally {
            values.recycle();
        }
    }

    public static int dpToPx(Context context, int dp) {
        return CoreUtils.dpToPx(context, dp);
    }
}
