/*
 * Binds the share-contacts screen. A ShareViewModel supplies the search-text handler and an
 * observable flag that shows or hides the fab and shareWord, a ViewClickListener handles fab
 * clicks, and an included toolbar binding is kept in step. Setters and the flag's change callback
 * OR bits into mDirtyFlags, and executeBindings snapshots them and updates only the views whose
 * masks overlap. The text watcher and the click listener are small reusable adapters held in
 * fields. Each rebind points them at the current target, or installs null when that target is
 * null.
 */
package app.ui.binding;

import android.view.View;

import app.contacts.ShareViewModel;
import io.evrilor.smsapp.ui.base.common.ViewClickListener;

import io.evrilor.sms.R;

public class ShareContactBinding extends ShareContactActivityBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The size 9 matches the slot count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // The toolbar is included in the root at slot 0, and its binding lands in slot 3. Slots 4
        // to 7 are id-only views, slot 8 the word on the fab, nine slots in all.
        sIncludes.setIncludes(0,
                new String[]{"common_toolbar"}, new int[]{3}, new int[]{R.layout.common_toolbar});
        // shareWord is held by this class because the superclass constructor takes no view for
        // slot 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_container, 4);
        sViewsWithIds.put(R.id.key_board_image, 5);
        sViewsWithIds.put(R.id.seperator, 6);
        sViewsWithIds.put(R.id.share_recycler, 7);
        sViewsWithIds.put(R.id.share_word, 8);
    }

    /**
     * Bits: 0x1 toolbar, 0x2 showShareDoneButton, 0x4 handlers, 0x8 view model, 0x10 full rebind.
     * The all-ones start value is replaced in the constructor by invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    private final android.widget.RelativeLayout mboundView0;
    private final androidx.appcompat.widget.AppCompatTextView shareWord;

    /**
     * Cached adapters reused across passes, so a rebind re-aims an existing object instead of
     * allocating a new listener.
     */
    private ShareContactBinding.FabClickListener mHandlersOnViewClickAndroidViewViewOnClickListener;
    private ShareContactBinding.ContactTextWatcher mShareContactViewModelOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;

    public ShareContactBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(
                        bindingComponent,
                        root,
                        9,
                        sIncludes,
                        sViewsWithIds));
    }

    private ShareContactBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // Two observable slots: 0 for the toolbar binding and 1 for showShareDoneButton.
        super(bindingComponent, root, 2,
                (android.widget.EditText) bindings[1],
                (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2],
                (androidx.appcompat.widget.AppCompatImageView) bindings[5],
                (android.widget.RelativeLayout) bindings[4],
                (android.view.View) bindings[6],
                (androidx.recyclerview.widget.RecyclerView) bindings[7],
                (CommonToolbarBinding) bindings[3]);
        this.contactEditText.setTag(null);
        this.fab.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stored without clearing a tag, like the other views found through their id in
        // sViewsWithIds.
        this.shareWord = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 lies in every mask, so the watcher, the click listener and both visibilities
            // are rebound.
            mDirtyFlags = 0x10L;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (19 == variableId) {
            setHandlers((ViewClickListener) variable);
        } else if (48 == variableId) {
            setShareContactViewModel((ShareViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbarLayout((CommonToolbarBinding) object, fieldId);
            case 1:
                return onChangeShareContactViewModelShowShareDoneButton((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbarLayout(CommonToolbarBinding toolbarLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x1 is in no mask below, so a toolbar change only leads to the
                // executeBindingsOn(toolbarLayout) call.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeShareContactViewModelShowShareDoneButton(androidx.databinding.ObservableBoolean ShareContactViewModelShowShareDoneButton, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x2 is within 0x1a, so a flipped flag refreshes the fab and shareWord
                // visibility.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setShareContactViewModel(ShareViewModel ShareContactViewModel) {
        this.mShareContactViewModel = ShareContactViewModel;
        synchronized (this) {
            // 0x8 appears in both 0x1a and 0x18, so a new view model re-registers the flag and
            // rewires the text watcher.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void setHandlers(ViewClickListener Handlers) {
        this.mHandlers = Handlers;
        synchronized (this) {
            // 0x4 only feeds mask 0x14, which covers the fab click listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock; a change arriving during the pass marks new bits
            // for another pass.
            mDirtyFlags = 0;
        }
        ShareViewModel shareContactViewModel = mShareContactViewModel;
        androidx.databinding.ObservableBoolean shareContactViewModelShowShareDoneButton = null;
        int shareContactViewModelShowShareDoneButtonViewVISIBLEViewGONE = 0;
        ViewClickListener handlers = mHandlers;
        boolean shareContactViewModelShowShareDoneButtonGet1 = false;
        ShareContactBinding.FabClickListener handlersOnViewClickAndroidViewViewOnClickListener = null;
        ShareContactBinding.ContactTextWatcher shareContactViewModelOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;

        // 0x1a covers the flag, the view model and a full rebind. Example: when the flag becomes
        // false, 0x2 is set, get() returns false and both views become GONE, while the watcher
        // block is skipped because 0x2 is outside 0x18.
        if ((dirtyFlags & 0x1aL) != 0) {


            if (shareContactViewModel != null) {
                // read shareContactViewModel.showShareDoneButton
                shareContactViewModelShowShareDoneButton = shareContactViewModel.showShareDoneButton;
            }
            // Watches the current flag under local id 1, so its later changes arrive as
            // onFieldChange case 1. With a null view model the value passed here is null.
            updateRegistration(1, shareContactViewModelShowShareDoneButton);


            if (shareContactViewModelShowShareDoneButton != null) {
                // read shareContactViewModel.showShareDoneButton.get()
                shareContactViewModelShowShareDoneButtonGet1 = shareContactViewModelShowShareDoneButton.get();
            }
            if((dirtyFlags & 0x1aL) != 0) {
                if(shareContactViewModelShowShareDoneButtonGet1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // read shareContactViewModel.showShareDoneButton.get() ? View.VISIBLE : View.GONE
            shareContactViewModelShowShareDoneButtonViewVISIBLEViewGONE = ((shareContactViewModelShowShareDoneButtonGet1) ? (View.VISIBLE) : (View.GONE));
            // 0x18 is a subset of 0x1a, so nesting this check loses no pass that needs the
            // watcher. With a null view model the local watcher stays null.
            if ((dirtyFlags & 0x18L) != 0) {
                if (shareContactViewModel != null) {
                    // reuse the cached text watcher, bound to the current view model
                    if (mShareContactViewModelOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) {
                        mShareContactViewModelOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new ShareContactBinding.ContactTextWatcher();
                    }
                    shareContactViewModelOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = mShareContactViewModelOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged.setValue(shareContactViewModel);
                }
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            if (handlers != null) {
                // reuse the cached click listener, bound to the current handlers
                if (mHandlersOnViewClickAndroidViewViewOnClickListener == null) {
                    mHandlersOnViewClickAndroidViewViewOnClickListener = new ShareContactBinding.FabClickListener();
                }
                // setValue returns the listener itself for a non-null target, so the same object
                // is installed again, now aimed at the new handlers.
                handlersOnViewClickAndroidViewViewOnClickListener = mHandlersOnViewClickAndroidViewViewOnClickListener.setValue(handlers);
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Only the on-text-changed slot is filled; the before, after and inverse-listener
            // slots are passed null, and a null view model leaves no on-text-changed watcher
            // either.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.contactEditText, null, shareContactViewModelOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, null, null);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // A null here clears the fab's click listener, for example after setHandlers(null).
            this.fab.setOnClickListener(handlersOnViewClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Both views take one visibility value, so they appear and disappear together.
            this.fab.setVisibility(shareContactViewModelShowShareDoneButtonViewVISIBLEViewGONE);
            this.shareWord.setVisibility(shareContactViewModelShowShareDoneButtonViewVISIBLEViewGONE);
        }
        executeBindingsOn(toolbarLayout);
    }

    /**
     * Adapts ViewClickListener to View.OnClickListener; one instance is kept and re-aimed by
     * setValue.
     */
    public static class FabClickListener implements android.view.View.OnClickListener {
        private ViewClickListener value;

        public FabClickListener setValue(ViewClickListener value) {
            this.value = value;
            // Returning null for a null target lets the caller install no listener at all.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view unchanged to the current target.
            this.value.onViewClick(view);
        }
    }

    /**
     * Same pattern for text changes, adapting ShareViewModel to the OnTextChanged callback.
     */
    public static class ContactTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
        private ShareViewModel value;

        public ContactTextWatcher setValue(ShareViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(java.lang.CharSequence text, int start, int before, int count) {
            // Passes the text and the start, before and count values straight through to the view
            // model.
            this.value.onTextChanged(text, start, before, count);
        }
    }
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar gets the same lifecycle owner as this binding.
        this.toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }
}
