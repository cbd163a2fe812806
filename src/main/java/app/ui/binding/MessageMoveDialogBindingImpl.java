/*
 * Drives the move-to-folder dialog. Five folder options take their text and visibility from
 * observable fields on the reply view model, and a click on any option calls the reply fragment's
 * onMoveToItemClicked with the clicked view and the current conversation. A long of dirty bits
 * links the steps: setters and the six observable slots set bits, and onFieldChange maps each slot
 * to its bit. executeBindings snapshots and clears the bits, re-reads only the affected fields,
 * refreshes their observer registrations and pushes the values to the views. Bits 0x1 to 0x20
 * belong to slots 0 to 5, 0x40 to 0x100 to the three variables, and 0x200 to a full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.message.MessageReplyViewModel;
import app.view.click.PositionClickListener;
import io.evrilor.sms.R;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.ui.reply.view.ReplyFragment;

public class MessageMoveDialogBindingImpl extends MessageMoveDialogBinding implements PositionClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the views that have ids but no binding expressions: the heading at index 6 and the
     * separator at 7. The option views at indices 1 to 5 are not listed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_heading, 6);
        sViewsWithIds.put(R.id.separator, 7);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public MessageMoveDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root at 0, the five options at 1 to 5, and the heading and separator at 6
        // and 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MessageMoveDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 observable slots, matching cases 0 to 5 in onFieldChange. The arguments follow the
        // base constructor's order, so index 1 is typePersonal, 2 typeTransactional, 3
        // typePromotional, 4 typeBlock and 5 typeArchive.
        super(bindingComponent, root, 6
            , (View) bindings[7]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags are cleared on the root and the five options only; the heading and separator, which
        // are located by id, are left as they are.
        this.typeArchive.setTag(null);
        this.typeBlock.setTag(null);
        this.typePersonal.setTag(null);
        this.typePromotional.setTag(null);
        this.typeTransactional.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new PositionClickListener(this, 4);
        mCallback19 = new PositionClickListener(this, 2);
        mCallback20 = new PositionClickListener(this, 3);
        mCallback22 = new PositionClickListener(this, 5);
        mCallback18 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x200 alone. Every mask tested in executeBindings includes 0x200, so a
                // single pass re-reads all six fields and attaches the listeners.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter, field change or invalidateAll until executeBindings consumes
            // the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 12, 41 and 43 are the ones the setters pass to notifyPropertyChanged. An unknown id
        // returns false and changes nothing, and a value of the wrong type under a known id fails
        // its cast.
        if (12 == variableId) {
            setConversationEntity((Conversation) variable);
        }
        else if (41 == variableId) {
            setReplyActivity((ReplyFragment) variable);
        }
        else if (43 == variableId) {
            setReplyViewModel((MessageReplyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setConversationEntity(@Nullable Conversation ConversationEntity) {
        this.mConversationEntity = ConversationEntity;
        synchronized(this) {
            // No mask in executeBindings contains 0x40, so a new conversation changes no view; it
            // is read only when an option is clicked.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setReplyActivity(@Nullable ReplyFragment ReplyFragment) {
        this.mReplyActivity = ReplyFragment;
        synchronized(this) {
            // 0x80 is likewise absent from every mask; the fragment is looked up only at click
            // time.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    public void setReplyViewModel(@Nullable MessageReplyViewModel ReplyViewModel) {
        this.mReplyViewModel = ReplyViewModel;
        synchronized(this) {
            // 0x100 is part of every field mask, so a new view model causes all six fields to be
            // re-read and re-registered on the next pass.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    private boolean onChangeReplyViewModelArchiveText(androidx.databinding.ObservableField<String> ReplyViewModelArchiveText, int fieldId) {
        // Only fieldId 0 marks slot 0 dirty. Any other id returns false, and no rebind follows
        // from that notification.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReplyViewModelShowTransactionalFolder(androidx.databinding.ObservableBoolean ReplyViewModelShowTransactionalFolder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReplyViewModelShowPromoFolder(androidx.databinding.ObservableBoolean ReplyViewModelShowPromoFolder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReplyViewModelShowBlockOption(androidx.databinding.ObservableBoolean ReplyViewModelShowBlockOption, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReplyViewModelBlocText(androidx.databinding.ObservableField<String> ReplyViewModelBlocText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReplyViewModelShowPersonalFolder(androidx.databinding.ObservableBoolean ReplyViewModelShowPersonalFolder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * localFieldId is the slot number that executeBindings gives to updateRegistration, and true
     * reports that a dirty bit was set. For example, a change on showBlockOption arrives as slot
     * 3, sets 0x8 and later selects only the 0x308 branch.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReplyViewModelArchiveText((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeReplyViewModelShowTransactionalFolder((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeReplyViewModelShowPromoFolder((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeReplyViewModelShowBlockOption((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeReplyViewModelBlocText((androidx.databinding.ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeReplyViewModelShowPersonalFolder((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the bits under one lock. A change that lands during the pass
            // therefore sets new bits and is handled by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local is written to a view only under the same mask that computed it, so a default
        // such as a visibility of 0 is never applied on its own.
        androidx.databinding.ObservableBoolean replyViewModelShowTransactionalFolder = null;
        int replyViewModelShowPromoFolderViewVISIBLEViewGONE = 0;
        int replyViewModelShowBlockOptionViewVISIBLEViewGONE = 0;
        boolean replyViewModelShowPromoFolderGet = false;
        int replyViewModelShowTransactionalFolderViewVISIBLEViewGONE = 0;
        java.lang.String replyViewModelArchiveTextGet = null;
        java.lang.String replyViewModelBlocTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> replyViewModelBlocText = null;
        androidx.databinding.ObservableBoolean replyViewModelShowPromoFolder = null;
        int replyViewModelShowPersonalFolderViewVISIBLEViewGONE = 0;
        boolean replyViewModelShowPersonalFolderGet = false;
        boolean replyViewModelShowBlockOptionGet = false;
        androidx.databinding.ObservableBoolean replyViewModelShowBlockOption = null;
        boolean replyViewModelShowTransactionalFolderGet = false;
        androidx.databinding.ObservableField<java.lang.String> replyViewModelArchiveText1 = null;
        androidx.databinding.ObservableBoolean replyViewModelShowPersonalFolder = null;
        MessageReplyViewModel replyViewModel = mReplyViewModel;

        // 0x33f covers any of the six observable bits, a new view model or a full invalidation; a
        // pass with only the conversation or fragment bits skips all reads. For example, with
        // dirtyFlags 0x4 the test 0x33f & 0x4 passes, and inside it only the 0x304 test is true,
        // so only the promotional option is recomputed.
        if ((dirtyFlags & 0x33fL) != 0) {


                if ((dirtyFlags & 0x301L) != 0) {
                        if (replyViewModel != null) {
                            // read replyViewModel.archiveText
                            replyViewModelArchiveText1 = replyViewModel.archiveText;
                        }
                        // Called even when the field or view model is null, so slot 0 always
                        // follows whichever field the current view model holds.
                        updateRegistration(0, replyViewModelArchiveText1);


                        if (replyViewModelArchiveText1 != null) {
                            // read replyViewModel.archiveText.get()
                            replyViewModelArchiveTextGet = replyViewModelArchiveText1.get();
                        }
                }
                // true maps to View.VISIBLE. false, or a missing field or view model, maps to
                // View.GONE, so the option takes no space in the dialog.
                if ((dirtyFlags & 0x302L) != 0) {

                        if (replyViewModel != null) {
                            // read replyViewModel.showTransactionalFolder
                            replyViewModelShowTransactionalFolder = replyViewModel.showTransactionalFolder;
                        }
                        updateRegistration(1, replyViewModelShowTransactionalFolder);


                        if (replyViewModelShowTransactionalFolder != null) {
                            // read replyViewModel.showTransactionalFolder.get()
                            replyViewModelShowTransactionalFolderGet = replyViewModelShowTransactionalFolder.get();
                        }
                    if((dirtyFlags & 0x302L) != 0) {
                        if(replyViewModelShowTransactionalFolderGet) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }


                        // read replyViewModel.showTransactionalFolder.get() ? View.VISIBLE : View.GONE
                        replyViewModelShowTransactionalFolderViewVISIBLEViewGONE = ((replyViewModelShowTransactionalFolderGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Same steps as the transactional branch, using slot 2 and bit 0x4 for the
                // promotional option.
                if ((dirtyFlags & 0x304L) != 0) {

                        if (replyViewModel != null) {
                            // read replyViewModel.showPromoFolder
                            replyViewModelShowPromoFolder = replyViewModel.showPromoFolder;
                        }
                        updateRegistration(2, replyViewModelShowPromoFolder);


                        if (replyViewModelShowPromoFolder != null) {
                            // read replyViewModel.showPromoFolder.get()
                            replyViewModelShowPromoFolderGet = replyViewModelShowPromoFolder.get();
                        }
                    if((dirtyFlags & 0x304L) != 0) {
                        if(replyViewModelShowPromoFolderGet) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }


                        // read replyViewModel.showPromoFolder.get() ? View.VISIBLE : View.GONE
                        replyViewModelShowPromoFolderViewVISIBLEViewGONE = ((replyViewModelShowPromoFolderGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Slot 3 and bit 0x8 control only the block option's visibility. Its text comes
                // from blocText on slot 4, so text and visibility update independently.
                if ((dirtyFlags & 0x308L) != 0) {

                        if (replyViewModel != null) {
                            // read replyViewModel.showBlockOption
                            replyViewModelShowBlockOption = replyViewModel.showBlockOption;
                        }
                        updateRegistration(3, replyViewModelShowBlockOption);


                        if (replyViewModelShowBlockOption != null) {
                            // read replyViewModel.showBlockOption.get()
                            replyViewModelShowBlockOptionGet = replyViewModelShowBlockOption.get();
                        }
                    if((dirtyFlags & 0x308L) != 0) {
                        if(replyViewModelShowBlockOptionGet) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }


                        // read replyViewModel.showBlockOption.get() ? View.VISIBLE : View.GONE
                        replyViewModelShowBlockOptionViewVISIBLEViewGONE = ((replyViewModelShowBlockOptionGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // A text-only branch: a null view model or field leaves the block option's text
                // null.
                if ((dirtyFlags & 0x310L) != 0) {

                        if (replyViewModel != null) {
                            // read replyViewModel.blocText
                            replyViewModelBlocText = replyViewModel.blocText;
                        }
                        updateRegistration(4, replyViewModelBlocText);


                        if (replyViewModelBlocText != null) {
                            // read replyViewModel.blocText.get()
                            replyViewModelBlocTextGet = replyViewModelBlocText.get();
                        }
                }
                // Slot 5 and bit 0x20 set the personal option's visibility. With a null view model
                // this branch still runs when 0x100 or 0x200 is set and hides the option.
                if ((dirtyFlags & 0x320L) != 0) {

                        if (replyViewModel != null) {
                            // read replyViewModel.showPersonalFolder
                            replyViewModelShowPersonalFolder = replyViewModel.showPersonalFolder;
                        }
                        updateRegistration(5, replyViewModelShowPersonalFolder);


                        if (replyViewModelShowPersonalFolder != null) {
                            // read replyViewModel.showPersonalFolder.get()
                            replyViewModelShowPersonalFolderGet = replyViewModelShowPersonalFolder.get();
                        }
                    if((dirtyFlags & 0x320L) != 0) {
                        if(replyViewModelShowPersonalFolderGet) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }


                        // read replyViewModel.showPersonalFolder.get() ? View.VISIBLE : View.GONE
                        replyViewModelShowPersonalFolderViewVISIBLEViewGONE = ((replyViewModelShowPersonalFolderGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // The views are written in a fixed order that differs from the read order. This is
        // harmless, because each write is guarded by the mask of its own read.
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeArchive, replyViewModelArchiveTextGet);
        }
        // Listeners are attached only on a full invalidation. They never need re-attaching,
        // because each is final and reads the variables at click time.
        if ((dirtyFlags & 0x200L) != 0) {

            this.typeArchive.setOnClickListener(mCallback22);
            this.typeBlock.setOnClickListener(mCallback21);
            this.typePersonal.setOnClickListener(mCallback18);
            this.typePromotional.setOnClickListener(mCallback20);
            this.typeTransactional.setOnClickListener(mCallback19);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeBlock, replyViewModelBlocTextGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            this.typeBlock.setVisibility(replyViewModelShowBlockOptionViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            this.typePersonal.setVisibility(replyViewModelShowPersonalFolderViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            this.typePromotional.setVisibility(replyViewModelShowPromoFolderViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            this.typeTransactional.setVisibility(replyViewModelShowTransactionalFolderViewVISIBLEViewGONE);
        }
    }
    // callback impls; every folder option forwards its click to the reply screen
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Every case makes the same call, so for the receiver the only difference between
            // options is the View argument. A null fragment drops the click, and a null
            // conversation is passed through.
            case 1: {
                // conversationEntity
                io.evrilor.smsapp.database.entities.Conversation conversationEntity = mConversationEntity;
                // replyActivity != null
                boolean replyActivityJavaLangObjectNull = false;
                // replyActivity
                io.evrilor.smsapp.ui.reply.view.ReplyFragment replyActivity = mReplyActivity;



                replyActivityJavaLangObjectNull = (replyActivity) != (null);
                if (replyActivityJavaLangObjectNull) {


                    replyActivity.onMoveToItemClicked(callbackArg_0, conversationEntity);
                }
                break;
            }
            // Id 2 comes from typeTransactional's listener.
            case 2: {
                // conversationEntity
                io.evrilor.smsapp.database.entities.Conversation conversationEntity = mConversationEntity;
                // replyActivity != null
                boolean replyActivityJavaLangObjectNull = false;
                // replyActivity
                io.evrilor.smsapp.ui.reply.view.ReplyFragment replyActivity = mReplyActivity;



                replyActivityJavaLangObjectNull = (replyActivity) != (null);
                if (replyActivityJavaLangObjectNull) {


                    replyActivity.onMoveToItemClicked(callbackArg_0, conversationEntity);
                }
                break;
            }
            // Id 3 comes from typePromotional's listener.
            case 3: {
                // conversationEntity
                io.evrilor.smsapp.database.entities.Conversation conversationEntity = mConversationEntity;
                // replyActivity != null
                boolean replyActivityJavaLangObjectNull = false;
                // replyActivity
                io.evrilor.smsapp.ui.reply.view.ReplyFragment replyActivity = mReplyActivity;



                replyActivityJavaLangObjectNull = (replyActivity) != (null);
                if (replyActivityJavaLangObjectNull) {


                    replyActivity.onMoveToItemClicked(callbackArg_0, conversationEntity);
                }
                break;
            }
            // Id 4 comes from typeBlock's listener.
            case 4: {
                // conversationEntity
                io.evrilor.smsapp.database.entities.Conversation conversationEntity = mConversationEntity;
                // replyActivity != null
                boolean replyActivityJavaLangObjectNull = false;
                // replyActivity
                io.evrilor.smsapp.ui.reply.view.ReplyFragment replyActivity = mReplyActivity;



                replyActivityJavaLangObjectNull = (replyActivity) != (null);
                if (replyActivityJavaLangObjectNull) {


                    replyActivity.onMoveToItemClicked(callbackArg_0, conversationEntity);
                }
                break;
            }
            // Id 5 comes from typeArchive's listener.
            case 5: {
                // conversationEntity
                io.evrilor.smsapp.database.entities.Conversation conversationEntity = mConversationEntity;
                // replyActivity != null
                boolean replyActivityJavaLangObjectNull = false;
                // replyActivity
                io.evrilor.smsapp.ui.reply.view.ReplyFragment replyActivity = mReplyActivity;



                replyActivityJavaLangObjectNull = (replyActivity) != (null);
                if (replyActivityJavaLangObjectNull) {


                    replyActivity.onMoveToItemClicked(callbackArg_0, conversationEntity);
                }
                break;
            }
        }
    }
    // Listeners
    private final View.OnClickListener mCallback21;
    /**
     * One final listener per option, assigned once in the constructor.
     */
    private final View.OnClickListener mCallback19;
    private final View.OnClickListener mCallback20;
    private final View.OnClickListener mCallback22;
    private final View.OnClickListener mCallback18;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
