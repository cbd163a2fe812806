/*
 * Connects a dialog with two buttons to a conversation and a fragment, and sends a click on either
 * button to the fragment's addToContactClicked along with the current conversation. The
 * constructor maps five views from the root, creates two PositionClickListeners with source ids 1
 * and 2, then calls invalidateAll. That sets bit 0x4, so the first executeBindings attaches both
 * listeners. The setters only store values and set bits. Click handling reads the fields when the
 * click happens, so a new conversation or fragment needs no rebinding. mDirtyFlags is shared by
 * every method and is always read and written under synchronized(this).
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

import io.evrilor.sms.R;
import app.view.click.PositionClickListener;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.ui.compose.view.AddToContactFragment;

public class AddToContactBinding extends DialogAddToContactComposeBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with an id but no binding expression go to fixed slots of the bindings array.
        // Heading and message take slots 3 and 4, which the private constructor casts to text
        // views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.heading, 3);
        sViewsWithIds.put(R.id.message, 4);
    }
    // views

    @NonNull
    private final RelativeLayout mboundView0;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;

    public AddToContactBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root layout at 0, the two buttons at 1 and 2, the heading and message at
        // 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AddToContactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange has no
        // cases.
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[1]
                , (AppCompatButton) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[4]
        );
        // Clears the tags used to find these views while mapping, so they carry no binding marker
        // afterwards.
        this.addToExistingContact.setTag(null);
        this.addToNewContact.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new PositionClickListener(this, 1);
        mCallback6 = new PositionClickListener(this, 2);
        // This must follow the listener creation, because the rebind it requests attaches
        // mCallback5 and mCallback6.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: pending bits are replaced by 0x4 alone. That is the
                // only bit executeBindings tests.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true before the first invalidateAll, because the field starts at -1L with every
            // bit set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for an id this layout doesn't declare, so the caller can tell the variable
        // was not taken.
        if (12 == variableId) {
            setConversationEntity((Conversation) variable);
        }
        else if (11 == variableId) {
            setConversationAddToContactFrag((AddToContactFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConversationEntity(@Nullable Conversation ConversationEntity) {
        // No view shows the conversation. The click callbacks read this field, so the new value
        // applies from the next click on.
        this.mConversationEntity = ConversationEntity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setConversationAddToContactFrag(@Nullable AddToContactFragment ConversationAddToContactFrag) {
        this.mConversationAddToContactFrag = ConversationAddToContactFrag;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Both cases make the same call. The fragment gets the clicked View to tell the two
        // buttons apart. With no fragment the click is dropped. A null conversation is passed
        // through as is.
        switch(sourceId) {
            case 1: {
                Conversation conversationEntity = this.mConversationEntity;
                AddToContactFragment conversationAddToContactFrag = mConversationAddToContactFrag;
                boolean flag = (conversationAddToContactFrag != null);
                if (flag) {
                    conversationAddToContactFrag.addToContactClicked(callbackArg_0, conversationEntity);
                }
                break;
            }
            case 2: {
                Conversation conversationEntity = this.mConversationEntity;
                AddToContactFragment conversationAddToContactFrag = mConversationAddToContactFrag;
                boolean flag = (conversationAddToContactFrag != null);
                if (flag) {
                    conversationAddToContactFrag.addToContactClicked(callbackArg_0, conversationEntity);
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a setter running during binding sets fresh bits
            // for the next pass and its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on full invalidation. Bits 0x1 and 0x2 alone change no view,
        // so they cause no work here.
        if ((dirtyFlags & 0x4L) != 0) {
            this.addToExistingContact.setOnClickListener(mCallback5);
            this.addToNewContact.setOnClickListener(mCallback6);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

    /* flag mapping
        flag 0 (0x1L): ConversationEntity
        flag 1 (0x2L): ConversationAddToContactFrag
        flag 2 (0x4L): null
    flag mapping end*/
}
