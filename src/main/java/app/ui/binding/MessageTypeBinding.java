/*
 * Drives five clickable text rows from a MessagesViewModel: the personal, transactional,
 * promotional and block rows get their visibility from observable booleans, and the block and
 * archive rows get their text from observable strings. Setters and observable callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later snapshots those bits, reads only
 * the view-model fields whose bits are set, re-registers observers on them, and pushes the results
 * to the rows. Clicks bypass that path: _internalCallbackOnClick reads the stored fragment and
 * conversation list at the moment of the click. Every access to the flags happens under this
 * binding's monitor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.ui.base.view.BaseConversationFragment;
import ui.viewmodel.MessagesViewModel;

import java.util.List;

/**
 * Implements the click callback so that the row listeners made in the constructor can call back
 * into this binding.
 */
public class MessageTypeBinding extends DialogMessageMoveBinding   implements app.view.click.PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two views that are found by id rather than by binding tag to their slots in the
     * bindings array: the heading to 6 and the separator to 7.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(io.evrilor.sms.R.id.tv_heading, 6);
        sViewsWithIds.put(io.evrilor.sms.R.id.separator, 7);
    }
    /**
     * Held so that its binding tag can be cleared after mapping.
     */
    private final android.widget.RelativeLayout mboundView0;
    /**
     * There is one listener per row. Each is created once in the constructor and attached only on
     * a full rebind, and the number given to each picks its case in _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback9;

    public MessageTypeBinding(DataBindingComponent bindingComponent, View root) {
        // Builds an array of 8 slots: 0 is the root, 1 to 5 are the tagged text rows, and 6 and 7
        // are the id-mapped views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MessageTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots, one for each case in onFieldChange. The casts
        // must match the view types at those slots, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 6
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags that mapBindings used to find the root and the five rows.
        this.mboundView0.setTag(null);
        this.typeArchive.setTag(null);
        this.typeBlock.setTag(null);
        this.typePersonal.setTag(null);
        this.typePromotional.setTag(null);
        this.typeTransactional.setTag(null);
        // Tags the root with this binding so that the binding can be found again from the view.
        setRootTag(root);
        // Source ids 1 to 5 reach the personal, transactional, promotional, block and archive
        // rows, through mCallback8 to mCallback12 in executeBindings.
        mCallback11 = new app.view.click.PositionClickListener(this, 4);
        mCallback8 = new app.view.click.PositionClickListener(this, 1);
        mCallback12 = new app.view.click.PositionClickListener(this, 5);
        mCallback10 = new app.view.click.PositionClickListener(this, 3);
        mCallback9 = new app.view.click.PositionClickListener(this, 2);
        // Schedules the first full pass; the rows show nothing from the model until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x400 alone is enough, because every view-update mask
                // in executeBindings includes it, so all rows and all click listeners are rebound.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids are the generated BR constants
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // A false result tells the caller that this layout has no variable with that id.
        boolean variableSet = true;
        if (12 == variableId) {
            setConversationEntity((Conversation) variable);
        }
        else if (13 == variableId) {
            setConversationList((List<Conversation>) variable);
        }
        else if (2 == variableId) {
            setBaseFragment((BaseConversationFragment) variable);
        }
        else if (33 == variableId) {
            setMessageViewModel((MessagesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConversationEntity(@Nullable Conversation ConversationEntity) {
        this.mConversationEntity = ConversationEntity;
    }
    @Override
    public void setConversationList(@Nullable List<Conversation> ConversationList) {
        this.mConversationList = ConversationList;
        synchronized(this) {
            // 0x80 is not in any mask that executeBindings tests, so this bit refreshes no view.
            // The list is read directly when a row is clicked.
            mDirtyFlags |= 0x80L;
        }
        // Uses the same id that setVariable maps to the list, so observers of this binding learn
        // that the list changed.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setBaseFragment(@Nullable BaseConversationFragment baseFragment) {
        this.mBaseFragment = baseFragment;
        synchronized(this) {
            // Likewise, 0x100 updates no view; the fragment is only read when a row is clicked.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setMessageViewModel(@Nullable MessagesViewModel messageViewModel) {
        this.mMessageViewModel = messageViewModel;
        synchronized(this) {
            // 0x200 is in every view-model mask (0x601 to 0x620). A new view model therefore
            // re-reads all six observable fields and moves every observer to them.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0
        // transactional, 1 promo, 2 block option, 3 block text, 4 personal, 5 archive text.
        // Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeMessageViewModelShowTransactionalFolder((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeMessageViewModelShowPromoFolder((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeMessageViewModelShowBlockOption((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeMessageViewModelBlocText((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeMessageViewModelShowPersonalFolder((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeMessageViewModelArchiveText((ObservableField<String>) object, fieldId);
        }
        // An unknown slot schedules no rebind.
        return false;
    }
    // field id 0 means every property of the observable changed
    private boolean onChangeMessageViewModelShowTransactionalFolder(ObservableBoolean MessageViewModelShowTransactionalFolder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 selects only the transactional row's visibility in executeBindings;
                    // any other field id is ignored.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageViewModelShowPromoFolder(ObservableBoolean MessageViewModelShowPromoFolder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 feeds only the promotional row's visibility.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageViewModelShowBlockOption(ObservableBoolean MessageViewModelShowBlockOption, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 feeds only the block row's visibility.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageViewModelBlocText(ObservableField<String> MessageViewModelBlocText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 feeds only the block row's text.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageViewModelShowPersonalFolder(ObservableBoolean MessageViewModelShowPersonalFolder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 feeds only the personal row's visibility.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageViewModelArchiveText(ObservableField<String> MessageViewModelArchiveText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x20 feeds only the archive row's text.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. A change that arrives while the views are
        // being updated then sets a fresh bit and triggers another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that the whole pass uses one view model even if
        // setMessageViewModel runs meanwhile.
        MessagesViewModel messageViewModel = mMessageViewModel;
        // These defaults apply when the view model or a field is null: false, and therefore GONE,
        // for the flags, and null for the texts.
        int messageViewModelShowTransactionalFolderViewGON = 0;
        boolean messageViewModelShowTransactionalFolder = false;
        boolean messageViewModelShowPromoFolder = false;
        ObservableBoolean MessageViewModelShowTransactionalFolder = null;
        int messageViewModelShowBlockOptionViewGONE = 0;
        int messageViewModelShowPersonalFolderViewGON = 0;
        ObservableBoolean MessageViewModelShowPromoFolder = null;
        ObservableField<String> MessageViewModelBlocText = null;
        ObservableBoolean MessageViewModelShowPersonalFolder = null;
        int messageViewModelShowPromoFolderViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxMessageViewModelShowBlockOption = false;
        ObservableField<String> MessageViewModelArchiveText = null;
        ObservableBoolean MessageViewModelShowBlockOption = null;
        String MessageViewModelArchiveTextValue = null;
        boolean messageViewModelShowPersonalFolder = false;
        String MessageViewModelBlocTextValue = null;

        // 0x63f is the union of the six field bits, the view-model bit 0x200 and the full-rebind
        // bit 0x400. For example, after setConversationList alone (0x80) this whole block is
        // skipped.
        if ((dirtyFlags & 0x63fL) != 0) {


            // Example: a change to the transactional field alone gives 0x1. That matches 0x601
            // here but none of the other five masks, so only that row's visibility is recomputed
            // and set.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (messageViewModel != null) {
                        // read messageViewModel.showTransactionalFolder
                        MessageViewModelShowTransactionalFolder = messageViewModel.showTransactionalFolder;
                    }
                    // Moves slot 0's observer to the current field. With a null view model this
                    // passes null, so nothing is observed and the row stays GONE.
                    updateRegistration(0, MessageViewModelShowTransactionalFolder);


                    if (MessageViewModelShowTransactionalFolder != null) {
                        // read MessageViewModelShowTransactionalFolder.get()
                        messageViewModelShowTransactionalFolder = MessageViewModelShowTransactionalFolder.get();
                    }
                if((dirtyFlags & 0x601L) != 0) {
                    if(messageViewModelShowTransactionalFolder) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                // read MessageViewModelShowTransactionalFolder.get() ? View.VISIBLE : View.GONE
                messageViewModelShowTransactionalFolderViewGON = ((messageViewModelShowTransactionalFolder) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Uses the same pattern for slot 1: a promo-only change (0x2) matches here and in
            // 0x63f, and nowhere else.
            if ((dirtyFlags & 0x602L) != 0) {

                    if (messageViewModel != null) {
                        // read messageViewModel.showPromoFolder
                        MessageViewModelShowPromoFolder = messageViewModel.showPromoFolder;
                    }
                    updateRegistration(1, MessageViewModelShowPromoFolder);


                    if (MessageViewModelShowPromoFolder != null) {
                        // read MessageViewModelShowPromoFolder.get()
                        messageViewModelShowPromoFolder = MessageViewModelShowPromoFolder.get();
                    }
                if((dirtyFlags & 0x602L) != 0) {
                    if(messageViewModelShowPromoFolder) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                // read MessageViewModelShowPromoFolder.get() ? View.VISIBLE : View.GONE
                messageViewModelShowPromoFolderViewGONE = ((messageViewModelShowPromoFolder) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (messageViewModel != null) {
                        // read messageViewModel.showBlockOption
                        MessageViewModelShowBlockOption = messageViewModel.showBlockOption;
                    }
                    // This value only decides whether the block row is shown; the row's text comes
                    // from slot 3.
                    updateRegistration(2, MessageViewModelShowBlockOption);


                    if (MessageViewModelShowBlockOption != null) {
                        // read MessageViewModelShowBlockOption.get()
                        androidxDatabindingViewDataBindingSafeUnboxMessageViewModelShowBlockOption = MessageViewModelShowBlockOption.get();
                    }
                if((dirtyFlags & 0x604L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxMessageViewModelShowBlockOption) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                // read MessageViewModelShowBlockOption.get() ? View.VISIBLE : View.GONE
                messageViewModelShowBlockOptionViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxMessageViewModelShowBlockOption) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // Text fields have no visibility step. The value stays null when the model or the
            // field is null, and it is handed to setText unchanged.
            if ((dirtyFlags & 0x608L) != 0) {

                    if (messageViewModel != null) {
                        // read messageViewModel.blocText
                        MessageViewModelBlocText = messageViewModel.blocText;
                    }
                    updateRegistration(3, MessageViewModelBlocText);


                    if (MessageViewModelBlocText != null) {
                        // read MessageViewModelBlocText.get()
                        MessageViewModelBlocTextValue = MessageViewModelBlocText.get();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (messageViewModel != null) {
                        // read messageViewModel.showPersonalFolder
                        MessageViewModelShowPersonalFolder = messageViewModel.showPersonalFolder;
                    }
                    updateRegistration(4, MessageViewModelShowPersonalFolder);


                    if (MessageViewModelShowPersonalFolder != null) {
                        // read MessageViewModelShowPersonalFolder.get()
                        messageViewModelShowPersonalFolder = MessageViewModelShowPersonalFolder.get();
                    }
                if((dirtyFlags & 0x610L) != 0) {
                    if(messageViewModelShowPersonalFolder) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                // read MessageViewModelShowPersonalFolder.get() ? View.VISIBLE : View.GONE
                messageViewModelShowPersonalFolderViewGON = ((messageViewModelShowPersonalFolder) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (messageViewModel != null) {
                        // read messageViewModel.archiveText
                        MessageViewModelArchiveText = messageViewModel.archiveText;
                    }
                    updateRegistration(5, MessageViewModelArchiveText);


                    if (MessageViewModelArchiveText != null) {
                        // read MessageViewModelArchiveText.get()
                        MessageViewModelArchiveTextValue = MessageViewModelArchiveText.get();
                    }
            }
        }

        // The update phase repeats each mask apart from the read phase, so a view is touched only
        // when one of its own input bits is set.
        if ((dirtyFlags & 0x620L) != 0) {

            TextViewBindingAdapter.setText(this.typeArchive, MessageViewModelArchiveTextValue);
        }
        // Listeners are attached only when 0x400 is set: on the first pass from the constructor
        // and after any later invalidateAll.
        if ((dirtyFlags & 0x400L) != 0) {

            this.typeArchive.setOnClickListener(mCallback12);
            this.typeBlock.setOnClickListener(mCallback11);
            this.typePersonal.setOnClickListener(mCallback8);
            this.typePromotional.setOnClickListener(mCallback10);
            this.typeTransactional.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            TextViewBindingAdapter.setText(this.typeBlock, MessageViewModelBlocTextValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            this.typeBlock.setVisibility(messageViewModelShowBlockOptionViewGONE);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            this.typePersonal.setVisibility(messageViewModelShowPersonalFolderViewGON);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            this.typePromotional.setVisibility(messageViewModelShowPromoFolderViewGONE);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            this.typeTransactional.setVisibility(messageViewModelShowTransactionalFolderViewGON);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // All five cases make the same call, so the only thing that differs for the fragment is
        // the clicked view passed as the first argument.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // conversationList
                List<Conversation> conversationList = mConversationList;
                // baseFragment
                BaseConversationFragment baseFragment = mBaseFragment;
                // baseFragment != null
                boolean baseFragmentJavaLangObjectNull = false;



                // With no fragment set, the click is dropped. When a fragment exists, a null list
                // is still passed through.
                baseFragmentJavaLangObjectNull = (baseFragment) != (null);
                if (baseFragmentJavaLangObjectNull) {




                    baseFragment.onMoveToItemClicked(callbackArg_0, conversationList);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // conversationList
                List<Conversation> conversationList = mConversationList;
                // baseFragment
                BaseConversationFragment baseFragment = mBaseFragment;
                // baseFragment != null
                boolean baseFragmentJavaLangObjectNull = false;



                baseFragmentJavaLangObjectNull = (baseFragment) != (null);
                if (baseFragmentJavaLangObjectNull) {




                    baseFragment.onMoveToItemClicked(callbackArg_0, conversationList);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // conversationList
                List<Conversation> conversationList = mConversationList;
                // baseFragment
                BaseConversationFragment baseFragment = mBaseFragment;
                // baseFragment != null
                boolean baseFragmentJavaLangObjectNull = false;



                baseFragmentJavaLangObjectNull = (baseFragment) != (null);
                if (baseFragmentJavaLangObjectNull) {




                    baseFragment.onMoveToItemClicked(callbackArg_0, conversationList);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // conversationList
                List<Conversation> conversationList = mConversationList;
                // baseFragment
                BaseConversationFragment baseFragment = mBaseFragment;
                // baseFragment != null
                boolean baseFragmentJavaLangObjectNull = false;



                baseFragmentJavaLangObjectNull = (baseFragment) != (null);
                if (baseFragmentJavaLangObjectNull) {




                    baseFragment.onMoveToItemClicked(callbackArg_0, conversationList);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // conversationList
                List<Conversation> conversationList = mConversationList;
                // baseFragment
                BaseConversationFragment baseFragment = mBaseFragment;
                // baseFragment != null
                boolean baseFragmentJavaLangObjectNull = false;



                baseFragmentJavaLangObjectNull = (baseFragment) != (null);
                if (baseFragmentJavaLangObjectNull) {




                    baseFragment.onMoveToItemClicked(callbackArg_0, conversationList);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
