/*
 * Fills one recent-message row from a Conversation and a MessagesViewModel. The unread count,
 * draft, message text and timestamp come from the conversation. The display name and picture come
 * from three ObservableFields on the view model. executeBindings takes the pending dirty bits and
 * redraws only the view groups whose inputs changed, leaving the formatting to
 * MessageViewBindings. The three observable fields are registered as local fields 0 to 2, and
 * onFieldChange turns their changes into bits 0x1, 0x2 and 0x4, which schedule a rebind. The
 * message item uses bit 0x8, the view model 0x20 and full invalidation 0x40. The fragment setter
 * stores its value without marking anything.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import io.evrilor.sms.R;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.ui.base.view.BaseConversationFragment;
import ui.viewmodel.MessagesViewModel;
import app.mask.SenderProfile;
import io.evrilor.smsapp.utils.MessageViewBindings;

public class MessageItemBinding extends RecentMessageItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 7 to 15 hold views that have ids but no expressions. They are handed to the base
        // class, and their tags are not cleared.
        sViewsWithIds.put(R.id.view_move_to_background, 7);
        sViewsWithIds.put(R.id.move_to_text, 8);
        sViewsWithIds.put(R.id.read_unread_text, 9);
        sViewsWithIds.put(R.id.item_container, 10);
        sViewsWithIds.put(R.id.left_item_container, 11);
        sViewsWithIds.put(R.id.icon_selected, 12);
        sViewsWithIds.put(R.id.icon_un_selected, 13);
        sViewsWithIds.put(R.id.draft_time_container, 14);
        sViewsWithIds.put(R.id.divider, 15);
    }
    // views

    @NonNull
    private final FrameLayout mboundView0;

    public MessageItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root FrameLayout at 0, the six bound views at 1 to 6, and the id-only
        // views at 7 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private MessageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 matches the three ObservableFields registered in
        // executeBindings under ids 0, 1 and 2.
        super(bindingComponent, root, 3
                , (View) bindings[15]
                , (AppCompatTextView) bindings[3]
                , (RelativeLayout) bindings[14]
                , (RelativeLayout) bindings[12]
                , (RelativeLayout) bindings[13]
                , (RelativeLayout) bindings[10]
                , (RelativeLayout) bindings[11]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[8]
                , (AppCompatImageView) bindings[1]
                , (AppCompatTextView) bindings[9]
                , (RelativeLayout) bindings[7]
        );
        this.draftMessageText.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageCount.setTag(null);
        this.messageText.setTag(null);
        this.messageTimeStamp.setTag(null);
        this.mobileNumber.setTag(null);
        this.profilePic.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

        @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask tested in executeBindings (0x6f, 0x67, 0x48, 0x6b), so a
                // full invalidation redraws every group.
                mDirtyFlags = 0x40L;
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
        if (28 == variableId) {
            setMessageItem((Conversation) variable);
        }
        else if (2 == variableId) {
            setBaseFragment((BaseConversationFragment) variable);
        }
        else if (37 == variableId) {
            setPersonalViewModel((MessagesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

        @Override
    public void setMessageItem(@Nullable Conversation MessageItem) {
        this.mMessageItem = MessageItem;
        synchronized(this) {
            // 0x8 is in masks 0x6f, 0x48 and 0x6b but not 0x67. A new item therefore redraws the
            // texts and the name but leaves the picture alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
        @Override
    public void setBaseFragment(@Nullable BaseConversationFragment BaseFragment) {
        // No dirty bit and no property notification: a new fragment causes no rebind, and
        // executeBindings never reads it.
        this.mBaseFragment = BaseFragment;
    }
        @Override
    public void setPersonalViewModel(@Nullable MessagesViewModel PersonalViewModel) {
        this.mPersonalViewModel = PersonalViewModel;
        synchronized(this) {
            // 0x20 is in every mask except 0x48. A new view model re-reads and re-registers its
            // fields and redraws the name and picture, but not the message texts.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String personalViewModelDisplayNameGet = null;
        SenderProfile personalViewModelMaskDetailsObservableFieldGet = null;
        String personalViewModelDisplayPicGet = null;
        Conversation messageItem = null;
        long noOfUnreadMessages = 0;
        String messageDraftMessage = null;
        ObservableField<SenderProfile> personalViewModelMaskDetailsObservableField = null;
        MessagesViewModel personalViewModel = null;
        ObservableField<String> personalViewModelDisplayName = null;
        ObservableField<String> personalViewModelDisplayPic = null;
        synchronized(this) {
            // Copy and clear under the lock, so changes that arrive during this pass set bits for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field references
        // messageItem
        messageItem = mMessageItem;
        // personalViewModel
        personalViewModel = mPersonalViewModel;
        // messageItem != null
        final boolean messageItemJavaLangObjectNull = (messageItem) != (null);
        // 0x6f covers every input of the name and picture, including 0x8, because the name binding
        // also needs the item. For example, with only 0x8 set, this block runs, 0x67 fails so the
        // picture is not read, and 0x48 and 0x6b both pass.
        if ((dirtyFlags & 0x6fL) != 0) {



                if (personalViewModel != null) {
                    // read personalViewModel.maskDetailsObservableField
                    personalViewModelMaskDetailsObservableField = personalViewModel.maskDetailsObservableField;
                    // read personalViewModel.displayName
                    personalViewModelDisplayName = personalViewModel.displayName;
                }
                // When the view model is null or has changed, a null or new field here drops the
                // previous registration in that slot, so old fields stop causing rebinds.
                updateRegistration(0, personalViewModelMaskDetailsObservableField);
                updateRegistration(1, personalViewModelDisplayName);


                // With no view model, both values stay null and are passed on to the binders as
                // null.
                if (personalViewModelMaskDetailsObservableField != null) {
                    // read personalViewModel.maskDetailsObservableField.get()
                    personalViewModelMaskDetailsObservableFieldGet = personalViewModelMaskDetailsObservableField.get();
                }
                if (personalViewModelDisplayName != null) {
                    // read personalViewModel.displayName.get()
                    personalViewModelDisplayNameGet = personalViewModelDisplayName.get();
                }


            // The picture field is read only when one of its own inputs changed. 0x67 leaves out
            // 0x8, so a message-item change alone skips it.
            if ((dirtyFlags & 0x67L) != 0) {


                        if (personalViewModel != null) {
                            // read personalViewModel.displayPic
                            personalViewModelDisplayPic = personalViewModel.displayPic;
                        }
                        updateRegistration(2, personalViewModelDisplayPic);


                        if (personalViewModelDisplayPic != null) {
                            // read personalViewModel.displayPic.get()
                            personalViewModelDisplayPicGet = personalViewModelDisplayPic.get();
                        }
                    }
        }
        if ((dirtyFlags & 0x48L) != 0) {

            // For a null item, the count binder gets 0 and the draft binder gets null, while the
            // text and timestamp binders get the null item itself.
            if(messageItemJavaLangObjectNull){
                    // read messageItem.noOfUnreadMessages
                    noOfUnreadMessages = messageItem.getNoOfUnreadMessages();
                    // read messageItem.draftMessage
                    messageDraftMessage = messageItem.getDraftMessage();
                }


                   MessageViewBindings.setDraftMessageVisibility(this.draftMessageText, messageDraftMessage);
                MessageViewBindings.setText(this.messageCount, noOfUnreadMessages);
                MessageViewBindings.setMessageText(this.messageText, messageItem);
                MessageViewBindings.setTimeStampText(this.messageTimeStamp, messageItem);
        }
        // The name depends on the name field (0x2), the mask details (0x1), the item (0x8) and the
        // view model (0x20). A change to the picture alone (0x4) skips it.
        if ((dirtyFlags & 0x6bL) != 0) {

                MessageViewBindings.setTextWithFont(this.mobileNumber, personalViewModelDisplayNameGet, messageItem, personalViewModelMaskDetailsObservableFieldGet);
        }
        // The picture depends on the picture, name and mask fields and on the view model, but not
        // on the message item.
        if ((dirtyFlags & 0x67L) != 0) {

                MessageViewBindings.loadContactPageThumbNail(this.profilePic, personalViewModelDisplayPicGet, personalViewModelDisplayNameGet, personalViewModelMaskDetailsObservableFieldGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These local ids match the updateRegistration slots 0, 1 and 2 in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangePersonalViewModelMaskDetailsObservableField((ObservableField<SenderProfile>) object, fieldId);
            case 1 :
                return onChangePersonalViewModelDisplayName((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangePersonalViewModelDisplayPic((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePersonalViewModelMaskDetailsObservableField(ObservableField<SenderProfile> PersonalViewModelMaskDetailsObservableField, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableField.set reports. Returning true
        // makes the base class schedule a rebind for the bit set here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the mask field, marking bit 0x2 so the name and picture groups run again.
     */
    private boolean onChangePersonalViewModelDisplayName(ObservableField<String> PersonalViewModelDisplayName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x4. Only the picture group's mask 0x67 contains it, so the name is not redrawn.
     */
    private boolean onChangePersonalViewModelDisplayPic(ObservableField<String> PersonalViewModelDisplayPic, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
}
