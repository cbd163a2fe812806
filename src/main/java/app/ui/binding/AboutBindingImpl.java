/*
 * Binds an about-screen layout to an AboutViewModel so that taps on three text views call the
 * model's terms, privacy and licence handlers. The constructor puts the inflated views into fixed
 * slots. Setters record changes in the shared bit mask mDirtyFlags under the object's lock and
 * then request a rebind. executeBindings takes and clears that mask before it touches any view.
 * The three nested listener classes are built once per binding and pointed at the current model on
 * each pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.settings.viewmodel.AboutViewModel;
import io.evrilor.sms.R;

/**
 * Adds the remaining bound views and the rebind logic on top of AboutBinding, which receives the
 * tvAppVersion view and holds the inherited mAboutViewModel field.
 */
public class AboutBindingImpl extends AboutBinding  {

    /**
     * Null because this layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by resource id rather than by binding tag, keyed to their slot in the bindings
     * array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // tvAppVersion goes into slot 4, which the private constructor passes to the superclass.
        sViewsWithIds.put(R.id.tvAppVersion, 4);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * mboundView1, mboundView2 and mboundView3 receive the terms, privacy and licence listeners,
     * in that order.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    // listeners
    private TermsClickListener mAboutViewModelOnTermsClickedAndroidViewViewOnClickListener;
    /**
     * These cached listeners start as null, are created on the first pass that has a non-null
     * model, and are then reused on later passes.
     */
    private PrivacyClickListener mAboutViewModelOnPrivacyClickedAndroidViewViewOnClickListener;
    private LicenceClickListener mAboutViewModelOnLicenceClickedAndroidViewViewOnClickListener;

    public AboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 5 slots: 0 is the root, 1 to 3 are the tagged text views, and 4 is the
        // id-mapped version view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the view's tag once the view has been captured into its field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Forces a first binding pass even before any model is set; with a null model that pass
        // sets null click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the bit, so a pending 0x1 is dropped; this is harmless
                // because executeBindings tests 0x3, which covers either bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones starting value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this binding accepts. Any other id returns false so the caller
        // can try elsewhere. A non-null value that is not an AboutViewModel throws
        // ClassCastException.
        if (1 == variableId) {
            setAboutViewModel((AboutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAboutViewModel(@Nullable AboutViewModel AboutViewModel) {
        // The model is stored before the dirty bit is set, so the pass that the bit triggers reads
        // the new reference.
        this.mAboutViewModel = AboutViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding under property id 1, the same id that setVariable
        // accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setter that runs while views are
        // updating sets fresh bits, and those bits trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TermsClickListener aboutViewModelOnTermsClickedAndroidViewViewOnClickListenerValue = null;
        PrivacyClickListener aboutViewModelOnPrivacyClickedAndroidViewViewOnClickListenerValue = null;
        LicenceClickListener aboutViewModelOnLicenceClickedAndroidViewViewOnClickListenerValue = null;
        // The model is read once so the whole pass uses one reference even if a setter runs
        // meanwhile.
        app.settings.viewmodel.AboutViewModel aboutViewModel = mAboutViewModel;

        // After the constructor the flags are 0x2, and 0x2 & 0x3 = 2, so the pass runs; after
        // setAboutViewModel they are 0x1, and 0x1 & 0x3 = 1, so it runs too.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model all three values stay null, so the listeners on the views are
                // removed below.
                if (aboutViewModel != null) {
                    // read aboutViewModel::onTermsClicked
                    TermsClickListener temAboutViewModelOnTermsClickedAndroidViewViewOnClickListener = (mAboutViewModelOnTermsClickedAndroidViewViewOnClickListener == null) ? null : mAboutViewModelOnTermsClickedAndroidViewViewOnClickListener;
                    // Creates the cached listener if it does not exist yet, then points it at the
                    // model; setValue returns the listener itself because the model is non-null.
                    aboutViewModelOnTermsClickedAndroidViewViewOnClickListenerValue = ((temAboutViewModelOnTermsClickedAndroidViewViewOnClickListener == null) ? (mAboutViewModelOnTermsClickedAndroidViewViewOnClickListener = new TermsClickListener()) : temAboutViewModelOnTermsClickedAndroidViewViewOnClickListener).setValue(aboutViewModel);
                    // read aboutViewModel::onPrivacyClicked
                    PrivacyClickListener temAboutViewModelOnPrivacyClickedAndroidViewViewOnClickListener = (mAboutViewModelOnPrivacyClickedAndroidViewViewOnClickListener == null) ? null : mAboutViewModelOnPrivacyClickedAndroidViewViewOnClickListener;
                    aboutViewModelOnPrivacyClickedAndroidViewViewOnClickListenerValue = ((temAboutViewModelOnPrivacyClickedAndroidViewViewOnClickListener == null) ? (mAboutViewModelOnPrivacyClickedAndroidViewViewOnClickListener = new PrivacyClickListener()) : temAboutViewModelOnPrivacyClickedAndroidViewViewOnClickListener).setValue(aboutViewModel);
                    // read aboutViewModel::onLicenceClicked
                    LicenceClickListener temAboutViewModelOnLicenceClickedAndroidViewViewOnClickListener = (mAboutViewModelOnLicenceClickedAndroidViewViewOnClickListener == null) ? null : mAboutViewModelOnLicenceClickedAndroidViewViewOnClickListener;
                    aboutViewModelOnLicenceClickedAndroidViewViewOnClickListenerValue = ((temAboutViewModelOnLicenceClickedAndroidViewViewOnClickListener == null) ? (mAboutViewModelOnLicenceClickedAndroidViewViewOnClickListener = new LicenceClickListener()) : temAboutViewModelOnLicenceClickedAndroidViewViewOnClickListener).setValue(aboutViewModel);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Passing null here removes any click listener that was previously set.
            this.mboundView1.setOnClickListener(aboutViewModelOnTermsClickedAndroidViewViewOnClickListenerValue);
            this.mboundView2.setOnClickListener(aboutViewModelOnPrivacyClickedAndroidViewViewOnClickListenerValue);
            this.mboundView3.setOnClickListener(aboutViewModelOnLicenceClickedAndroidViewViewOnClickListenerValue);
        }
    }
    // Listener Stub Implementations
    public static class TermsClickListener implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to; it is replaced on every binding pass that has a
         * non-null model.
         */
        private app.settings.viewmodel.AboutViewModel value;
        /**
         * Returns null for a null model, so the caller attaches no listener instead of one that
         * would forward to nothing.
         */
        public TermsClickListener setValue(app.settings.viewmodel.AboutViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through to the model's terms handler.
            this.value .onTermsClicked(arg0); 
        }
    }
    /**
     * Forwards clicks to onPrivacyClicked and follows the same null-return rule in setValue.
     */
    public static class PrivacyClickListener implements android.view.View.OnClickListener{
        private app.settings.viewmodel.AboutViewModel value;
        public PrivacyClickListener setValue(app.settings.viewmodel.AboutViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value .onPrivacyClicked(arg0); 
        }
    }
    /**
     * Forwards clicks to onLicenceClicked and follows the same null-return rule in setValue.
     */
    public static class LicenceClickListener implements android.view.View.OnClickListener{
        private app.settings.viewmodel.AboutViewModel value;
        public LicenceClickListener setValue(app.settings.viewmodel.AboutViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value .onLicenceClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
