// Stands in for androidx.databinding.adapters.ViewBindingAdapter of the data-binding adapters
// library (androidx.databinding:databinding-adapters, which no registry here serves).
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

/** Static binding adapters for View click listener and background. */
public class ViewBindingAdapter {
    public static void setOnClick(View view, View.OnClickListener clickListener, boolean clickable) {
        view.setOnClickListener(clickListener);
        view.setClickable(clickable);
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
