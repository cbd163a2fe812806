/*
 * Shows or hides the progress bar of a web-view layout according to the view model's
 * showProgressBar observable. setWebViewModel sets 0x2, a change of the observable sets 0x1
 * through onFieldChange, and invalidateAll sets 0x4. executeBindings then re-reads the flag, moves
 * the observer to the current field, and sets the bar to VISIBLE or GONE. Every mask is 0x7, so
 * any one of these three causes the same full update.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.ui.viewmodel.LoadingViewModel;

public class WebViewBinding extends WebViewFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The web view is found by id at slot 2. The progress bar at slot 1 is found by its
        // binding tag, which the constructor clears.
        sViewsWithIds.put(io.evrilor.sms.R.id.web_view, 2);
    }
    private final android.widget.RelativeLayout mboundView0;

    public WebViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 observable slot: showProgressBar, registered as slot 0.
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[1]
            , (android.webkit.WebView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies within 0x7, so the first pass sets the bar's visibility.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable id is the generated BR constant
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (52 == variableId) {
                setWebViewModel((app.settings.viewmodel.WebViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setWebViewModel(@Nullable app.settings.viewmodel.WebViewModel WebViewModel) {
        this.mWebViewModel = WebViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read the flag from the new model and move the
            // observer onto that model's field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; returning true schedules the rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeWebViewModelShowProgressBar((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    // field id 0 means every property of the observable changed
    private boolean onChangeWebViewModelShowProgressBar(ObservableBoolean WebViewModelShowProgressBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 on its own is enough to re-run the whole 0x7 update.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a change arriving during the pass sets
        // a fresh bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int webViewModelShowProgressBarViewGONE = 0;
        ObservableBoolean WebViewModelShowProgressBar = null;
        boolean webViewModelShowProgressBar = false;
        LoadingViewModel webViewModel = mWebViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {

                    // A null model leaves the flag false, so the bar is GONE. Registering null for
                    // slot 0 then stops observing the old model's field.
                    if (webViewModel != null) {
                        // read webViewModel.showProgressBar
                        WebViewModelShowProgressBar = webViewModel.showProgressBar;
                    }
                    updateRegistration(0, WebViewModelShowProgressBar);


                    if (WebViewModelShowProgressBar != null) {
                        // read WebViewModelShowProgressBar.get()
                        webViewModelShowProgressBar = WebViewModelShowProgressBar.get();
                    }
                if((dirtyFlags & 0x7L) != 0) {
                    if(webViewModelShowProgressBar) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read WebViewModelShowProgressBar.get() ? View.VISIBLE : View.GONE
                webViewModelShowProgressBarViewGONE = ((webViewModelShowProgressBar) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: setting showProgressBar to true fires slot 0 with field id 0, giving 0x1.
            // Since 0x1 & 0x7 is nonzero, this sets the bar to VISIBLE.
            this.progressBar.setVisibility(webViewModelShowProgressBarViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
