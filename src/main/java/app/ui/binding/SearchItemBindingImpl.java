/*
 * Binds one search result row, filling the message text, time stamp, sender name and profile
 * picture from a SearchResult and from the observable fields of a MessageSearchViewModel. Setters
 * and observable callbacks only raise bits in mDirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits under the lock and updates just the views whose inputs
 * changed. The view model's displayPic, maskDetails and displayName fields are watched through
 * local field slots 0 to 2, which are registered again on each pass so a replaced view model or
 * field is followed.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.search.viewmodel.MessageSearchViewModel;
import io.evrilor.sms.R;
import io.evrilor.smsapp.ui.base.view.BaseConversationFragment;
import io.evrilor.smsapp.utils.MessageViewBindings;

public class SearchItemBindingImpl extends SearchResultItemBinding  {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids that carry no binding expression to slots 5 to 9 of the bindings array;
        // slots 0 to 4 hold the root and the bound views, which are found by their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_container, 5);
        sViewsWithIds.put(R.id.left_item_container, 6);
        sViewsWithIds.put(R.id.icon_selected, 7);
        sViewsWithIds.put(R.id.icon_un_selected, 8);
        sViewsWithIds.put(R.id.divider, 9);
    }
    // views
    private final FrameLayout mboundView0;
    

    public SearchItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots hold the root plus the nine child views found by tag or by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SearchItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observed fields, matching slots 0, 1 and 2 in onFieldChange; the array
        // slots are passed in the order the parent constructor takes them.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tags mapBindings used to locate the views, so they no longer sit on the
        // views.
        this.mboundView0.setTag(null);
        this.messageText.setTag(null);
        this.messageTimeStamp.setTag(null);
        this.mobileNumber.setTag(null);
        this.profilePic.setTag(null);
        // Tags the root with this binding, so a later bind on the same view can find it.
        setRootTag(root);
        // Forces a first full pass, so every view is filled even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only the invalidateAll bit 0x40 is enough, because every mask tested in
                // executeBindings includes 0x40, so all four view updates run.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any unprocessed bit, whether from a setter, an observable or invalidateAll, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for an id this layout does not declare, so callers can tell the variable
        // was not taken; a value of the wrong type fails the cast.
        boolean variableSet = true;
        // variable ids: 44 searchItem, 2 baseFragment, 31 messageSearchViewModel
        if (44 == variableId) {
            setSearchItem((io.evrilor.smsapp.database.entities.SearchResult) variable);
        }
        else if (2 == variableId) {
            setBaseFragment((BaseConversationFragment) variable);
        }
        else if (31 == variableId) {
            setMessageSearchViewModel((MessageSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchItem(io.evrilor.smsapp.database.entities.SearchResult SearchItem) {
        this.mSearchItem = SearchItem;
        synchronized(this) {
            // Bit 0x8 marks the search item; it selects the message text and time stamp update
            // (mask 0x48) and the name update (mask 0x6e).
            mDirtyFlags |= 0x8L;
        }
        // Tells listeners on this binding that property 44 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setBaseFragment(BaseConversationFragment baseFragment) {
        // Only stores the fragment: no dirty bit is set, no rebind is requested, and
        // executeBindings does not read it.
        this.mBaseFragment = baseFragment;
    }
    @Override
    public void setMessageSearchViewModel(MessageSearchViewModel messageSearchViewModel) {
        this.mMessageSearchViewModel = messageSearchViewModel;
        synchronized(this) {
            // Bit 0x20 marks a new view model; it falls within masks 0x67 and 0x6f, so the
            // observable fields are read and registered again.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers are the ones given to updateRegistration in executeBindings; returning true
        // makes the base class schedule a rebind, while false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeMessageSearchViewModelDisplayPic((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeMessageSearchViewModelMaskDetails((androidx.databinding.ObservableField<app.mask.SenderProfile>) object, fieldId);
            case 2 :
                return onChangeMessageSearchViewModelDisplayName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole observable changed
    private boolean onChangeMessageSearchViewModelDisplayPic(androidx.databinding.ObservableField<java.lang.String> MessageSearchViewModelDisplayPic, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Among the view update masks, bit 0x1 lies only in 0x67, so a new picture
                    // refreshes just the profile picture.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageSearchViewModelMaskDetails(androidx.databinding.ObservableField<app.mask.SenderProfile> MessageSearchViewModelMaskDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 lies in both 0x6e and 0x67, so new mask details refresh both the
                    // name and the picture.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageSearchViewModelDisplayName(androidx.databinding.ObservableField<java.lang.String> MessageSearchViewModelDisplayName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 lies in both 0x6e and 0x67, so a new display name refreshes both the
                    // name text and the picture.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock, so changes that arrive while the views
            // update set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.evrilor.smsapp.database.entities.SearchResult searchItem = mSearchItem;
        androidx.databinding.ObservableField<java.lang.String> messageSearchViewModelDisplayPic = null;
        java.lang.String messageSearchViewModelDisplayPicGet = null;
        androidx.databinding.ObservableField<app.mask.SenderProfile> messageSearchViewModelMaskDetails = null;
        app.mask.SenderProfile messageSearchViewModelMaskDetailsGet = null;
        androidx.databinding.ObservableField<java.lang.String> messageSearchViewModelDisplayName = null;
        java.lang.String messageSearchViewModelDisplayNameGet = null;
        app.search.viewmodel.MessageSearchViewModel messageSearchViewModel = mMessageSearchViewModel;

        // 0x6f is the union of every input bit: 0x1 + 0x2 + 0x4 + 0x8 + 0x20 + 0x40 = 0x6f, so any
        // change leads to the observable fields being read.
        if ((dirtyFlags & 0x6fL) != 0) {


            // 0x67 leaves out the search item bit 0x8, so a new search item alone does not read
            // displayPic again, since only the picture update uses it.
            if ((dirtyFlags & 0x67L) != 0) {
                    if (messageSearchViewModel != null) {
                        // read messageSearchViewModel.displayPic
                        messageSearchViewModelDisplayPic = messageSearchViewModel.displayPic;
                    }
                    // Registers slot 0 on the current field, or drops the earlier listener when
                    // the view model or field is null, so onFieldChange follows the field now in
                    // use.
                    updateRegistration(0, messageSearchViewModelDisplayPic);


                    if (messageSearchViewModelDisplayPic != null) {
                        // read messageSearchViewModel.displayPic.get()
                        messageSearchViewModelDisplayPicGet = messageSearchViewModelDisplayPic.get();
                    }
            }
            // Name and mask details are read for every dirty bit, because both the name and the
            // picture updates use them; with a null view model both stay null.
            if ((dirtyFlags & 0x6fL) != 0) {

                    if (messageSearchViewModel != null) {
                        // read messageSearchViewModel.maskDetails
                        messageSearchViewModelMaskDetails = messageSearchViewModel.maskDetails;
                        // read messageSearchViewModel.displayName
                        messageSearchViewModelDisplayName = messageSearchViewModel.displayName;
                    }
                    updateRegistration(1, messageSearchViewModelMaskDetails);
                    updateRegistration(2, messageSearchViewModelDisplayName);


                    if (messageSearchViewModelMaskDetails != null) {
                        // read messageSearchViewModel.maskDetails.get()
                        messageSearchViewModelMaskDetailsGet = messageSearchViewModelMaskDetails.get();
                    }
                    if (messageSearchViewModelDisplayName != null) {
                        // read messageSearchViewModel.displayName.get()
                        messageSearchViewModelDisplayNameGet = messageSearchViewModelDisplayName.get();
                    }
            }
        }
        // 0x48 is the search item bit 0x8 plus invalidateAll 0x40, so view model changes leave the
        // message text and time untouched.
        if ((dirtyFlags & 0x48L) != 0) {

            MessageViewBindings.setMessageText(this.messageText, searchItem);
            MessageViewBindings.setTimeStampText(this.messageTimeStamp, searchItem);
        }
        if ((dirtyFlags & 0x6eL) != 0) {

            // Runs for 0x6e = 0x2 + 0x4 + 0x8 + 0x20 + 0x40, which is every input except the
            // picture bit 0x1.
            MessageViewBindings.setTextWithFont(this.mobileNumber, messageSearchViewModelDisplayNameGet, searchItem, messageSearchViewModelMaskDetailsGet);
        }
        if ((dirtyFlags & 0x67L) != 0) {

            // Runs for 0x67 = 0x1 + 0x2 + 0x4 + 0x20 + 0x40; the name and mask details passed here
            // were read in the 0x6f block above.
            MessageViewBindings.loadContactPageThumbNail(this.profilePic, messageSearchViewModelDisplayPicGet, messageSearchViewModelDisplayNameGet, messageSearchViewModelMaskDetailsGet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): messageSearchViewModel.displayPic
        flag 1 (0x2L): messageSearchViewModel.maskDetails
        flag 2 (0x4L): messageSearchViewModel.displayName
        flag 3 (0x8L): searchItem
        flag 5 (0x20L): messageSearchViewModel
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
}
