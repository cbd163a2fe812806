/*
 * Stateless helpers that build drawables, convert units and style views, text views and dialog
 * windows. Each method works on its own. DialogUtils calls setTransparentBackgroundToAlert so that
 * its inflated layouts supply the visible dialog background.
 */
package io.evrilor.smsapp.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import io.evrilor.sms.R;

public class ViewUtils {

    /**
     * The border colour fills the whole bounds as layer 0, and the background layer is inset by
     * borderRadius pixels on every side, so the border shows as a frame of that width. For
     * example, 4 on 100x40 bounds leaves a 92x32 background. Color.parseColor throws on an
     * unparseable colorString.
     */
    public static LayerDrawable createBorderStyle(int backGround, int borderRadius, String colorString, String borderStyle){
        ShapeDrawable borderDrawable = new ShapeDrawable();
        borderDrawable.getPaint().setColor(backGround);
        ShapeDrawable colorDrawable = new ShapeDrawable();
        colorDrawable.getPaint().setColor(Color.parseColor(colorString));
        // Any style other than solid, null included, gives the border layer a dash effect of
        // 1-pixel dashes separated by 60-pixel gaps.
        if("solid".equalsIgnoreCase(borderStyle))
        {
        }
        else {
            colorDrawable.getPaint().setPathEffect(new DashPathEffect(new float[]{1,60}, 0));
        }

        Drawable[] layers = { colorDrawable,borderDrawable };
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        layerDrawable.setLayerInset(0, 0, 0, 0, 0);
        layerDrawable.setLayerInset(1, borderRadius, borderRadius, borderRadius, borderRadius);

        return layerDrawable;
    }

    public static int dpToPx(float dp, Context context) {
        return dpToPx(dp, context.getResources());
    }

    /**
     * Converts using the display density and truncates toward zero: 16dp at density 2.0 gives 32,
     * and 3dp at 1.5 gives 4.5, returned as 4.
     */
    public static int dpToPx(float dp, Resources resources) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources
                .getDisplayMetrics());
        return (int) px;
    }

    /**
     * The bitmap size comes from the layout params, so the view needs explicit positive width and
     * height there; the view is laid out at its current bounds and then drawn into the bitmap.
     */
    public static Bitmap loadBitmapFromView(View v) {
        Bitmap b = Bitmap.createBitmap(v.getLayoutParams().width, v.getLayoutParams().height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        v.draw(c);
        return b;
    }

    public static void runLayoutAnimation(final RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        final LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down);

        recyclerView.setLayoutAnimation(controller);
        // An adapter must be set. Notifying it rebinds every item, so the scheduled layout
        // animation plays on the next layout pass.
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * A colorRef of -1 leaves the colour unchanged, and a null font keeps the current typeface;
     * any exception, such as a missing resource, is logged instead of thrown.
     */
    public static void setColorWithFont(AppCompatTextView appCompatTextView, int colorRef, int fontRef) {
        try{
            if(appCompatTextView == null || appCompatTextView.getContext() == null){
                return;
            }
            Typeface tf = ResourcesCompat.getFont(appCompatTextView.getContext(),fontRef);

            if(tf != null) {
                appCompatTextView.setTypeface(tf);
            }

            if(colorRef != -1) {
                appCompatTextView.setTextColor(ContextCompat.getColor(appCompatTextView.getContext(),colorRef));
            }
        }catch (Exception e){
            Logger.printStackTrace(e);
        }
    }

    public static void setColorStringWithFont(AppCompatTextView appCompatTextView, String colorRef, String fontRef) {
        try{
            if(appCompatTextView == null || appCompatTextView.getContext() == null){
                return;
            }
            // fontRef is an asset path. If the font loads but colorRef fails to parse, the
            // typeface stays applied and the error is logged.
            Typeface tf = Typeface.createFromAsset(appCompatTextView.getContext().getAssets(), fontRef);

            if(tf != null) {
                appCompatTextView.setTypeface(tf);
            }

            appCompatTextView.setTextColor(Color.parseColor(colorRef));
        }catch (Exception e){
            Logger.printStackTrace(e);
        }
    }

    public static void setTransparentBackgroundToAlert(Dialog dialog){
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        // The transparent window background is inset 30 pixels on each side, so only the dialog's
        // inflated layout is visible.
        InsetDrawable insetDrawable = new InsetDrawable(colorDrawable, 30);
        dialog.getWindow().setBackgroundDrawable(insetDrawable);
    }

    public static void showToast(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }
}
