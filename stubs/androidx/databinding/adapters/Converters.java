// Stands in for androidx.databinding.adapters.Converters of the data-binding adapters library
// (androidx.databinding:databinding-adapters, which no registry here serves).
package androidx.databinding.adapters;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;

/** Binding conversions from a color int. */
public class Converters {
    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }

    public static ColorStateList convertColorToColorStateList(int color) {
        return ColorStateList.valueOf(color);
    }
}
