/*
 * Implements the app tour binding: it finds the layout's ten views once, then keeps the skip
 * button's click listener in step with the handlers variable. setHandlers stores the listener,
 * sets dirty bit 0 and asks for a rebind. executeBindings later takes and clears the dirty bits
 * under the object lock. If bit 0 or bit 1 is set, it installs or removes the listener on skipBtn.
 * invalidateAll sets bit 1, so the first pass and any forced refresh rebind even when handlers
 * never changed.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.evrilor.sms.R;

public class AppTourBindingImpl extends AppTourBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slot 0 is the root and slot 1 is the skip
     * button; neither has an entry here, so both are found by their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ic_image, 2);
        sViewsWithIds.put(R.id.tour_title, 3);
        sViewsWithIds.put(R.id.tour_secondary_title, 4);
        sViewsWithIds.put(R.id.tour_image, 5);
        sViewsWithIds.put(R.id.bottom_container, 6);
        sViewsWithIds.put(R.id.tour_subtitle, 7);
        sViewsWithIds.put(R.id.tour_subtitle_second, 8);
        sViewsWithIds.put(R.id.tour_subtitle_third, 9);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // variables
    @Nullable
    private HandlersClickListener mHandlersOnViewClickAndroidViewViewOnClickListener;

    public AppTourBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the tree once and fills a ten-slot array: slots 0 and 1 from view tags, slots 2 to
        // 9 from the id map above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AppTourBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Clears the tags that mapBindings used to find the root and the skip button once the
        // views are held in fields.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.skipBtn.setTag(null);
        // Links this binding to the root so later bind calls on the same view find it;
        // invalidateAll then schedules the first binding pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: it replaces the all-ones starting value with bit 1
                // alone, which still passes the 0x3 mask in executeBindings.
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
        // 19 is the generated binding id of the handlers variable
        if (19 == variableId) {
            setHandlers((io.evrilor.smsapp.ui.base.common.ViewClickListener) variable);
        }
        else {
            // Any other id is left alone and reported as false, so a caller can tell the variable
            // does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable io.evrilor.smsapp.ui.base.common.ViewClickListener Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // Bit 0 marks only the handlers variable. notifyPropertyChanged then tells observers
            // about id 19, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets under the lock, so a setHandlers call that races with this pass sets a
        // fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener handlersOnViewClickAndroidViewViewOnClickListener = null;
        io.evrilor.smsapp.ui.base.common.ViewClickListener Handlers = mHandlers;

        if ((dirtyFlags & 0x3L) != 0) {
                // One HandlersClickListener is created lazily and reused on later passes. This
                // branch is skipped when Handlers is null, so the local listener then stays null.
                if (Handlers != null) {
                    // read Handlers::onViewClick
                    handlersOnViewClickAndroidViewViewOnClickListener = (((mHandlersOnViewClickAndroidViewViewOnClickListener == null) ? (mHandlersOnViewClickAndroidViewViewOnClickListener = new HandlersClickListener()) : mHandlersOnViewClickAndroidViewViewOnClickListener).setValue(Handlers));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With Handlers null this passes null and removes any earlier listener. Otherwise a
            // tap on skipBtn calls Handlers.onViewClick with the button. Example: after
            // setHandlers(h), the flags are 0x1 and 0x1 & 0x3 is nonzero, so the wrapper holding h
            // is installed.
            this.skipBtn.setOnClickListener(handlersOnViewClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class HandlersClickListener implements android.view.View.OnClickListener{
        /**
         * Target of forwarded clicks. Each binding pass replaces it instead of creating a new
         * listener object.
         */
        private io.evrilor.smsapp.ui.base.common.ViewClickListener value;
        public HandlersClickListener setValue(io.evrilor.smsapp.ui.base.common.ViewClickListener value) {
            this.value = value;
            // Returning null for a null target lets the caller install no listener instead of one
            // whose onClick would dereference null.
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
