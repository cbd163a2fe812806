/*
 * Gives typed access to the views of the app_tour_layout layout and holds one bindable click
 * handler for them. Callers get an instance from a static inflate method, which builds a new view
 * tree from the layout, or from bind, which wraps a view that already holds that layout. Each path
 * ends in the ViewDataBinding base, and the result is cast to this type. A subclass implements
 * setHandlers and decides which views the stored listener reaches.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.evrilor.sms.R;
import io.evrilor.smsapp.ui.base.common.ViewClickListener;

public abstract class AppTourBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomContainer;
    @NonNull
    public final AppCompatImageView icImage;
    @NonNull
    public final AppCompatButton skipBtn;
    @NonNull
    public final AppCompatImageView tourImage;
    @NonNull
    public final AppCompatTextView tourSecondaryTitle;
    @NonNull
    public final AppCompatTextView tourSubtitle;
    @NonNull
    public final AppCompatTextView tourSubtitleSecond;
    @NonNull
    public final AppCompatTextView tourSubtitleThird;
    @NonNull
    public final AppCompatTextView tourTitle;
    /**
     * Holds the last listener given to setHandlers and is returned by getHandlers. The annotation
     * lets observers of the binding be told when it changes. It starts out null.
     */
    @Bindable
    protected ViewClickListener mHandlers;

    /**
     * Receives each view already found in the inflated tree by the subclass and keeps it in a
     * final field. The local field count goes to the base class, which uses it for the observable
     * fields the binding watches.
     */
    protected AppTourBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bottomContainer, AppCompatImageView icImage, AppCompatButton skipBtn, AppCompatImageView tourImage, AppCompatTextView tourSecondaryTitle, AppCompatTextView tourSubtitle, AppCompatTextView tourSubtitleSecond, AppCompatTextView tourSubtitleThird, AppCompatTextView tourTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomContainer = bottomContainer;
        this.icImage = icImage;
        this.skipBtn = skipBtn;
        this.tourImage = tourImage;
        this.tourSecondaryTitle = tourSecondaryTitle;
        this.tourSubtitle = tourSubtitle;
        this.tourSubtitleSecond = tourSubtitleSecond;
        this.tourSubtitleThird = tourSubtitleThird;
        this.tourTitle = tourTitle;
    }

    public abstract void setHandlers(@Nullable ViewClickListener handlers);

    @Nullable
    public ViewClickListener getHandlers() {
        return mHandlers;
    }

    @NonNull
    public static AppTourBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. With attachToRoot true the new tree is added to
        // root; with a null root it stays detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AppTourBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (AppTourBinding)ViewDataBinding.inflateInternal(inflater, R.layout.app_tour_layout, root, attachToRoot, component);
    }

    @NonNull
    public static AppTourBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AppTourBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container itself.
        return (AppTourBinding)ViewDataBinding.<AppTourBinding>inflateInternal(inflater, R.layout.app_tour_layout, null, false, component);
    }

    public static AppTourBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AppTourBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from app_tour_layout; the cast relies on the base class
        // returning that layout's binding.
        return (AppTourBinding)bind(component, view, R.layout.app_tour_layout);
    }
}
