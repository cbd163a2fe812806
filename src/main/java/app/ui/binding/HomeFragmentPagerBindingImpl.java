/*
 * Binds the home pager layout so the progress bar follows the view model's showProgressBar
 * observable and the fab forwards clicks to the handlers' onViewClick. The setters and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * those bits under a lock, then redoes only the parts whose mask matches. showProgressBar is
 * registered in observable slot 0, so a change to its value reaches onFieldChange and sets bit 0x1
 * without another setHomeViewModel call. The tab layout and pager have no bindings and are only
 * exposed as fields.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import app.ui.viewmodel.LoadingViewModel;
import io.evrilor.sms.R;
import io.evrilor.smsapp.ui.base.common.ViewClickListener;
import io.evrilor.smsapp.ui.base.view.CustomViewPager;

public class HomeFragmentPagerBindingImpl extends HomeFragmentPagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.fragment_pager, 4);
    }

    @NonNull
    private final FrameLayout mboundView0;
    // listeners
    private HomeFragmentPagerBindingImpl.OnViewClickListener mHandlersOnViewClickAndroidViewViewOnClickListener;
    /**
     * Every bit is set at first; the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1;

    public HomeFragmentPagerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, the progress bar at 1, the fab at 2, and the tab layout and
        // pager at 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private HomeFragmentPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves the one local field slot that executeBindings uses to register showProgressBar.
        super(bindingComponent, root, 1
                , (FloatingActionButton) bindings[2]
                , (CustomViewPager) bindings[4]
                , (ProgressBar) bindings[1]
                , (TabLayout) bindings[3]
        );
        this.fab.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies in both masks 0xb and 0xc, so a full invalidate rewrites the fab listener
            // and the progress bar visibility.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 22 and 19 are the ids the two setters pass to notifyPropertyChanged; other ids return
        // false.
        if (22 == variableId) {
            setHomeViewModel((LoadingViewModel) variable);
        }
        else if (19 == variableId) {
            setHandlers((ViewClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHomeViewModel(@Nullable LoadingViewModel HomeViewModel) {
        this.mHomeViewModel = HomeViewModel;
        synchronized (this) {
            // Bit 0x2 makes the next pass read showProgressBar again and move the slot 0
            // registration to the new model's observable.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setHandlers(@Nullable ViewClickListener Handlers) {
        this.mHandlers = Handlers;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other slot id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeHomeViewModelShowProgressBar((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHomeViewModelShowProgressBar(ObservableBoolean HomeViewModelShowProgressBar, int fieldId) {
        // field id 0 stands for any change of the observable
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class the binding is now dirty and needs another pass.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoadingViewModel homeViewModel = mHomeViewModel;
        int homeViewModelShowProgressBarViewVISIBLEViewGONE = 0;
        ObservableBoolean homeViewModelShowProgressBar = null;
        boolean homeViewModelShowProgressBarGet = false;
        ViewClickListener handlers = mHandlers;
        HomeFragmentPagerBindingImpl.OnViewClickListener handlersOnViewClickAndroidViewViewOnClickListener = null;

        // 0xb is 0x1, 0x2 and 0x8: the observable changed, the model was replaced, or everything
        // was invalidated.
        if ((dirtyFlags & 0xbL) != 0) {



                if (homeViewModel != null) {
                    // read homeViewModel.showProgressBar
                    homeViewModelShowProgressBar = homeViewModel.showProgressBar;
                }
            // Registering null when there is no model or observable drops any earlier
            // registration, so a replaced model's changes stop reaching this binding.
            updateRegistration(0, homeViewModelShowProgressBar);


            // A missing model or observable counts as false, so the bar ends up GONE, for example
            // before setHomeViewModel is called.
            if (homeViewModelShowProgressBar != null) {
                // read homeViewModel.showProgressBar.get()
                homeViewModelShowProgressBarGet = homeViewModelShowProgressBar.get();
            }
            if((dirtyFlags & 0xbL) != 0) {
                if(homeViewModelShowProgressBarGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read homeViewModel.showProgressBar.get() ? View.VISIBLE : View.GONE
                homeViewModelShowProgressBarViewVISIBLEViewGONE = ((homeViewModelShowProgressBarGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xc is 0x4 and 0x8, so setting only the view model leaves the fab listener untouched.
        if ((dirtyFlags & 0xcL) != 0) {

                if (handlers != null) {
                    // read handlers::onViewClick
                    handlersOnViewClickAndroidViewViewOnClickListener = (mHandlersOnViewClickAndroidViewViewOnClickListener == null) ? (mHandlersOnViewClickAndroidViewViewOnClickListener = new HomeFragmentPagerBindingImpl.OnViewClickListener()) : mHandlersOnViewClickAndroidViewViewOnClickListener;
                    // The cached stub is reused and pointed at the new handlers; setValue returns
                    // the stub because handlers is non-null here.
                    mHandlersOnViewClickAndroidViewViewOnClickListener = handlersOnViewClickAndroidViewViewOnClickListener.setValue(handlers);
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // When handlers was set to null the local stays null, which removes any earlier click
            // listener.
            this.fab.setOnClickListener(handlersOnViewClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Example: setting showProgressBar to true calls onFieldChange, bit 0x1 falls in mask
            // 0xb, and this call makes the bar VISIBLE. Setting it false gives GONE rather than
            // INVISIBLE, so the bar takes no space.
            this.progressBar.setVisibility(homeViewModelShowProgressBarViewVISIBLEViewGONE);
        }
    }

    // Listener Stub Implementations
    public static class OnViewClickListener implements android.view.View.OnClickListener {
        /**
         * The handler that fab clicks are forwarded to; replaced on each rebind where handlers is
         * non-null.
         */
        private ViewClickListener value;

        public OnViewClickListener setValue(ViewClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onViewClick(arg0);
        }
    }
    // flag mapping
    // flag 0 (0x1L): homeViewModel.showProgressBar
    // flag 1 (0x2L): homeViewModel
    // flag 2 (0x4L): handlers
    // flag 3 (0x8L): null
    // flag 4 (0x10L): homeViewModel.showProgressBar.get() ? View.VISIBLE : View.GONE
    // flag 5 (0x20L): homeViewModel.showProgressBar.get() ? View.VISIBLE : View.GONE

}
