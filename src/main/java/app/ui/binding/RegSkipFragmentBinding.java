/*
 * Connects the layout reg_skip_fragment to a single SimSelectionViewModel variable. It exposes
 * sixteen views as final fields: two country code pickers with matching number fields, error
 * labels and containers, next and skip buttons, a separator, a scroll view and content and
 * progress containers. Every static inflate and bind overload routes to the library's
 * inflateInternal or bind with this layout id. The variable setter is abstract, so a subclass
 * decides how the view model reaches the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.registration.sim.SimSelectionViewModel;
import com.hbb20.CountryCodePicker;

import io.evrilor.sms.R;

public abstract class RegSkipFragmentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomContainer;
    /**
     * Each picker pairs by suffix with a number field, an error label and a container of the same
     * suffix.
     */
    @NonNull
    public final CountryCodePicker ccpOne;
    @NonNull
    public final CountryCodePicker ccpTwo;
    @NonNull
    public final AppCompatEditText mobileNumberOne;
    @NonNull
    public final AppCompatEditText mobileNumberTwo;
    @NonNull
    public final AppCompatButton nextButton;
    @NonNull
    public final ProgressBar pbLoader;
    @NonNull
    public final RelativeLayout rlContent;
    @NonNull
    public final RelativeLayout rlProgress;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final AppCompatButton skipButton;
    /**
     * A plain View, not a text or layout type.
     */
    @NonNull
    public final View skipSeperator;
    @NonNull
    public final LinearLayout skipSimOneContainer;
    @NonNull
    public final LinearLayout skipSimTwoContainer;
    @NonNull
    public final AppCompatTextView tvErrorSimOne;
    @NonNull
    public final AppCompatTextView tvErrorSimTwo;
    /**
     * Null until a subclass sets it, so getSkipViewModel may return null.
     */
    @Bindable
    protected SimSelectionViewModel mSkipViewModel;

    /**
     * Takes the sixteen views in field order; _localFieldCount goes to the base class, which sizes
     * its observable registrations from it.
     */
    protected RegSkipFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout bottomContainer
        , CountryCodePicker ccpOne
        , CountryCodePicker ccpTwo
        , AppCompatEditText mobileNumberOne
        , AppCompatEditText mobileNumberTwo
        , AppCompatButton nextButton
        , ProgressBar pbLoader
        , RelativeLayout rlContent
        , RelativeLayout rlProgress
        , ScrollView scrollView
        , AppCompatButton skipButton
        , View skipSeperator
        , LinearLayout skipSimOneContainer
        , LinearLayout skipSimTwoContainer
        , AppCompatTextView tvErrorSimOne
        , AppCompatTextView tvErrorSimTwo
    ) {
        // The base class must be initialised before the view fields are assigned, as Java requires
        // super to run first.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomContainer = bottomContainer;
        this.ccpOne = ccpOne;
        this.ccpTwo = ccpTwo;
        this.mobileNumberOne = mobileNumberOne;
        this.mobileNumberTwo = mobileNumberTwo;
        this.nextButton = nextButton;
        this.pbLoader = pbLoader;
        this.rlContent = rlContent;
        this.rlProgress = rlProgress;
        this.scrollView = scrollView;
        this.skipButton = skipButton;
        this.skipSeperator = skipSeperator;
        this.skipSimOneContainer = skipSimOneContainer;
        this.skipSimTwoContainer = skipSimTwoContainer;
        this.tvErrorSimOne = tvErrorSimOne;
        this.tvErrorSimTwo = tvErrorSimTwo;
    }

    /**
     * Passes the library's default component to the deprecated four-argument overload.
     */
    public static RegSkipFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RegSkipFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The cast is needed because inflateInternal returns the generic binding type for
        // reg_skip_fragment.
        return (RegSkipFragmentBinding)ViewDataBinding.<RegSkipFragmentBinding>inflateInternal(inflater, R.layout.reg_skip_fragment, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, leaving the caller to add the returned root
     * view.
     */
    public static RegSkipFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RegSkipFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (RegSkipFragmentBinding)ViewDataBinding.<RegSkipFragmentBinding>inflateInternal(inflater, R.layout.reg_skip_fragment, null, false, component);
    }

    /**
     * Wraps a view already inflated from reg_skip_fragment instead of inflating a new one.
     */
    public static RegSkipFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RegSkipFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses the given component, or the default one when reached through the single-argument
        // bind.
        return (RegSkipFragmentBinding)ViewDataBinding.<RegSkipFragmentBinding>bind(component, view, R.layout.reg_skip_fragment);
    }

    public SimSelectionViewModel getSkipViewModel() {
        return mSkipViewModel;
    }

    /**
     * A subclass implements this and controls how the new view model updates the bound views.
     */
    public abstract void setSkipViewModel(SimSelectionViewModel skipViewModel);
}
