/*
 * Binds the message-forward dialog layout to a ForwardMessageViewModel and a selected Message.
 * executeBindings wires cancelButton to the view model's onDialogCancelClicked through a reusable
 * listener stub. It also attaches to newCovButton a PositionClickListener that is given this
 * binding as its ClickCallback; _internalCallbackOnClick is that callback. The callback reads the
 * current view model and message at click time, so newMessageClicked gets the values from the
 * latest setter calls. The setters and invalidateAll record pending work as bits in mDirtyFlags,
 * which executeBindings consumes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.message.ForwardMessageViewModel;
import app.view.click.PositionClickListener;
import io.evrilor.sms.R;
import io.evrilor.smsapp.database.entities.Message;

public class ForwardMessageDialogBindingImpl extends MsgForwardLytBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.forward_title, 3);
        sViewsWithIds.put(R.id.forward_contact_recycler, 4);
        sViewsWithIds.put(R.id.bottom_container, 5);
        sViewsWithIds.put(R.id.seperator, 6);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Created once in the constructor with source id 1 and attached to newCovButton only on the
     * invalidate pass.
     */
    private final View.OnClickListener mCallback23;
    // listeners
    private ForwardMessageDialogBindingImpl.OnDialogCancelClickListener mForwardMessageViewModelOnDialogCancelClickedAndroidViewViewOnClickListener;
    private long mDirtyFlags = -1;

    public ForwardMessageDialogBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, one per view in the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ForwardMessageDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[5]
                , (AppCompatButton) bindings[1]
                , (RecyclerView) bindings[4]
                , (AppCompatTextView) bindings[3]
                , (AppCompatButton) bindings[2]
                , (View) bindings[6]
        );
        this.cancelButton.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.newCovButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new PositionClickListener(this, 1);
        // Sets only bit 0x4, which lies in both masks used by executeBindings, so the first pass
        // attaches mCallback23 and sets cancelButton's listener, which is null if no view model is
        // set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // 16 and 46 match the ids each setter passes to notifyPropertyChanged; unknown ids return
        // false.
        if (16 == variableId) {
            setForwardMessageViewModel((ForwardMessageViewModel) variable);
        } else if (46 == variableId) {
            setSelectedMessageEntity((Message) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setForwardMessageViewModel(@Nullable ForwardMessageViewModel ForwardMessageViewModel) {
        this.mForwardMessageViewModel = ForwardMessageViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setSelectedMessageEntity(@Nullable Message SelectedMessageEntity) {
        this.mSelectedMessageEntity = SelectedMessageEntity;
        synchronized (this) {
            // Bit 0x2 is not tested in executeBindings because the message is read only when
            // newCovButton is clicked, so the rebind requested here changes no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ForwardMessageViewModel forwardMessageViewModel = mForwardMessageViewModel;
        ForwardMessageDialogBindingImpl.OnDialogCancelClickListener forwardMessageViewModelOnDialogCancelClickedAndroidViewViewOnClickListener = null;

        // Mask 0x5 means a new view model (0x1) or a full invalidate (0x4); setting only the
        // selected message (0x2) skips this block.
        if ((dirtyFlags & 0x5L) != 0) {

            if (forwardMessageViewModel != null) {
                // read forwardMessageViewModel::onDialogCancelClicked
                forwardMessageViewModelOnDialogCancelClickedAndroidViewViewOnClickListener = (mForwardMessageViewModelOnDialogCancelClickedAndroidViewViewOnClickListener == null) ? (mForwardMessageViewModelOnDialogCancelClickedAndroidViewViewOnClickListener = new ForwardMessageDialogBindingImpl.OnDialogCancelClickListener()) : mForwardMessageViewModelOnDialogCancelClickedAndroidViewViewOnClickListener;
                // For a non-null model setValue returns the stub itself, so the cached field and
                // the local keep the same instance. With a null model this block does nothing, the
                // local stays null and the button's listener is removed below.
                mForwardMessageViewModelOnDialogCancelClickedAndroidViewViewOnClickListener = forwardMessageViewModelOnDialogCancelClickedAndroidViewViewOnClickListener.setValue(forwardMessageViewModel);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.cancelButton.setOnClickListener(forwardMessageViewModelOnDialogCancelClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Needed only on invalidate, since mCallback23 never changes and reads the model at
            // click time.
            this.newCovButton.setOnClickListener(mCallback23);
        }
    }

    // Listener Stub Implementations
    public static class OnDialogCancelClickListener implements android.view.View.OnClickListener {
        /**
         * The model that onClick forwards the clicked view to; replaced on each rebind that has a
         * non-null model.
         */
        private ForwardMessageViewModel value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDialogCancelClicked(arg0);
        }


        public OnDialogCancelClickListener setValue(ForwardMessageViewModel value) {
            this.value = value;
            // Returning null for a null model lets a caller clear the button's listener instead of
            // keeping a stub with no target.
            return value == null ? null : this;
        }
    }
    // flag mapping
    // flag 0 (0x1L): forwardMessageViewModel
    // flag 1 (0x2L): selectedMessageEntity
    // flag 2 (0x4L): null

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Reads both fields at click time rather than values captured at bind time, so a message
        // set after the last rebind is still passed. sourceId is not checked because this binding
        // creates only one callback.
        ForwardMessageViewModel forwardMessageViewModel = mForwardMessageViewModel;
        Message selectedMessageEntity = mSelectedMessageEntity;
        // forwardMessageViewModel != null
        boolean forwardMessageViewModelJavaLangObjectNull = false;


        forwardMessageViewModelJavaLangObjectNull = (forwardMessageViewModel) != (null);
        // Without a view model the click does nothing; the selected message may be null and is
        // passed through unchanged.
        if (forwardMessageViewModelJavaLangObjectNull) {


            forwardMessageViewModel.newMessageClicked(callbackArg_0, selectedMessageEntity);
        }
    }
}
