// Stands in for androidx.databinding.adapters.ImageViewBindingAdapter of the data-binding adapters
// library (androidx.databinding:databinding-adapters, which no registry here serves).
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** Static binding adapter for an ImageView's drawable. */
public class ImageViewBindingAdapter {
    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
