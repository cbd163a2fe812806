/*
 * Binds the bottom-home screen. The only view it updates is the floating action button, whose
 * click listener is rebuilt from the handlers variable when that variable changes or all bindings
 * are invalidated. A single reusable HandlersClickListener wraps the current ViewClickListener and
 * forwards clicks to its onViewClick. The home view model setter stores the reference only, and no
 * observable fields are registered, so onFieldChange always returns false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.viewmodel.UnreadCountViewModel;
import io.evrilor.sms.R;
import io.evrilor.smsapp.ui.base.common.ViewClickListener;

public class FragmentBottomHomeBindingImpl extends FragmentBottomHomeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The container, shadow view and navigation are found by id into slots 2, 3 and 4. Slots 0 and
     * 1 (the root and the fab) come from binding tags, giving the 5 entries mapBindings is asked
     * for.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.shadow_view, 3);
        sViewsWithIds.put(R.id.navigation, 4);
    }
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    private HandlersClickListener mHandlersOnViewClickAndroidViewViewOnClickListener;

    public FragmentBottomHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentBottomHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[4]
            , (android.view.View) bindings[3]
            );
        this.fab.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x6 mask in executeBindings, so a full refresh reattaches
                // the fab listener.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false, and a value of the wrong type throws at the cast.
        if (22 == variableId) {
            setHomeViewModel((UnreadCountViewModel) variable);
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
    public void setHandlers(ViewClickListener Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // Example: a new handler sets 0x2, and 0x2 & 0x6 is non-zero, so the next pass
            // rebuilds the fab listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setHomeViewModel(UnreadCountViewModel HomeViewModel) {
        this.mHomeViewModel = HomeViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewClickListener handlers = mHandlers;
        FragmentBottomHomeBindingImpl.HandlersClickListener handlersOnViewClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x6L) != 0) {



                if (handlers != null) {
                    // read handlers::onViewClick
                    handlersOnViewClickAndroidViewViewOnClickListener = (((mHandlersOnViewClickAndroidViewViewOnClickListener == null) ? (mHandlersOnViewClickAndroidViewViewOnClickListener = new HandlersClickListener()) : mHandlersOnViewClickAndroidViewViewOnClickListener).setValue(handlers));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.fab.setOnClickListener(handlersOnViewClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class HandlersClickListener implements android.view.View.OnClickListener{
        private ViewClickListener value;
        /**
         * Returns this for chaining, or null for a null value, so callers never attach a wrapper
         * with nothing to call.
         */
        public HandlersClickListener setValue(ViewClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onViewClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag 1 (0x2L): handlers
        flag 2 (0x4L): null
    flag mapping end*/
}
