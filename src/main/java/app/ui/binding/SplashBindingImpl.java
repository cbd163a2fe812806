/*
 * Implements WelcomeScreenBinding for a FrameLayout root that holds a ViewPager, a LinearLayout, a
 * CirclePageIndicator and a next button. Only the button is bound, and its clicks are routed to
 * the handlers variable. setHandlers sets a dirty bit and requests a rebind, and executeBindings
 * later installs or clears the button's click listener based on those bits. No observable fields
 * are tracked, so onFieldChange returns false and the base class is told there are zero local
 * fields.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.evrilor.sms.R;

public class SplashBindingImpl extends WelcomeScreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 4 hold views that have ids but no expressions. Slot 0 is the root and slot 1
        // is the next button, the two views that carry binding tags.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tour_pager, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.pager_indicator, 4);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @Nullable
    private HandlersClickListener mHandlersOnViewClickAndroidViewViewOnClickListener;

    public SplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the bindings array size, covering indices 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing observable is registered by this binding.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (io.evrilor.smsapp.utils.CirclePageIndicator) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and the button had binding tags, so only those two are cleared before
        // setRootTag marks the root.
        this.splashNextBtn.setTag(null);
        setRootTag(root);
        // Sets flag 0x2, which lies inside the 0x3 mask. The first pass therefore installs the
        // listener, or clears it if no handler has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 19 is the same id setHandlers passes to notifyPropertyChanged; any other id returns
        // false.
        if (19 == variableId) {
            setHandlers((io.evrilor.smsapp.ui.base.common.ViewClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable io.evrilor.smsapp.ui.base.common.ViewClickListener Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // Bit 0x1 also lies in the 0x3 mask, so a new handler always reaches the listener
            // update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the constructor registers no observable fields and nothing can
        // report a change here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are snapshotted and cleared under the lock. A setHandlers call during the pass
        // then leaves its bit set for the next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.evrilor.smsapp.ui.base.common.ViewClickListener handlers = mHandlers;

        HandlersClickListener handlersOnViewClickAndroidViewViewOnClickListener = null;
        if ((dirtyFlags & 0x3L) != 0) {
                // A null handler leaves the local listener null, which clears the button's
                // listener below instead of leaving the previous one active.
                if (handlers != null) {
                    // read handlers::onViewClick
                    handlersOnViewClickAndroidViewViewOnClickListener = mHandlersOnViewClickAndroidViewViewOnClickListener;
                    if (handlersOnViewClickAndroidViewViewOnClickListener == null) {
                        handlersOnViewClickAndroidViewViewOnClickListener = new HandlersClickListener();
                        mHandlersOnViewClickAndroidViewViewOnClickListener = handlersOnViewClickAndroidViewViewOnClickListener;
                    }
                    // Reuses the cached instance and only updates its target; with a non-null
                    // handler, setValue returns that same instance.
                    handlersOnViewClickAndroidViewViewOnClickListener = handlersOnViewClickAndroidViewViewOnClickListener.setValue(handlers);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.splashNextBtn.setOnClickListener(handlersOnViewClickAndroidViewViewOnClickListener);
        }
    }
    /**
     * One instance per binding, reused across rebinds; it forwards each click to the current
     * target's onViewClick.
     */
    public static class HandlersClickListener implements android.view.View.OnClickListener{
        private io.evrilor.smsapp.ui.base.common.ViewClickListener value;
        public HandlersClickListener setValue(io.evrilor.smsapp.ui.base.common.ViewClickListener value) {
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
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
}
