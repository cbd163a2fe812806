/*
 * Fills a message-detail card from one Message: its channel, creation time, sender or direction
 * text, received and sent times, and delivery status, each formatted by a static helper in
 * MessageViewBindings. It watches no observables, so setMessageEntity and invalidateAll are its
 * only triggers. Each of them sets one dirty bit, which executeBindings consumes in a single pass
 * over all six text views.
 */
package app.ui.binding;

import android.view.View;

import io.evrilor.smsapp.database.entities.Message;

public class MessageDetailBinding extends DialogMessageDetailBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No included layouts and no views found by id, so all seven slots come from layout tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bits: 0x1 the message, 0x2 a full rebind. The all-ones start value is overwritten by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    private final androidx.cardview.widget.CardView mboundView0;

    public MessageDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(
                        bindingComponent,
                        root,
                        7,
                        sIncludes,
                        sViewsWithIds));
    }

    private MessageDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // Zero observable slots, which is why onFieldChange has nothing to handle and returns
        // false.
        super(bindingComponent, root, 0,
                (androidx.appcompat.widget.AppCompatTextView) bindings[2],
                (androidx.appcompat.widget.AppCompatTextView) bindings[4],
                (androidx.appcompat.widget.AppCompatTextView) bindings[1],
                (androidx.appcompat.widget.AppCompatTextView) bindings[6],
                (androidx.appcompat.widget.AppCompatTextView) bindings[5],
                (androidx.appcompat.widget.AppCompatTextView) bindings[3]);
        this.chanelText.setTag(null);
        this.creationText.setTag(null);
        this.fromText.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.receivedText.setTag(null);
        this.sentText.setTag(null);
        this.status.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (27 == variableId) {
            setMessageEntity((Message) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setMessageEntity(Message MessageEntity) {
        // The field is written outside the lock; the dirty bit and the rebind request make the
        // next pass pick it up.
        this.mMessageEntity = MessageEntity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.evrilor.smsapp.database.entities.Message messageEntity = mMessageEntity;
        app.messaging.model.DeliveryStatus messageEntityMessageStatus = null;
        java.lang.String messageEntityMask = null;
        app.messaging.model.Direction messageEntityDirection = null;

        // 0x3 is both bits, so a new message and a full rebind take the same path.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null message the status, direction and mask stay null, yet the helpers below
            // are still called, receiving either the null message or those null values.
            if (messageEntity != null) {
                // read messageEntity.messageStatus
                messageEntityMessageStatus = messageEntity.getMessageStatus();
                // read messageEntity.direction
                messageEntityDirection = messageEntity.getDirection();
                // read messageEntity.mask
                messageEntityMask = messageEntity.getMask();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Every text view is rebound together, since there is no finer mask per field.
            io.evrilor.smsapp.utils.MessageViewBindings.setDetailMessageChannel(this.chanelText, messageEntity);
            io.evrilor.smsapp.utils.MessageViewBindings.setMessageCreationTimeStamp(this.creationText, messageEntity);
            io.evrilor.smsapp.utils.MessageViewBindings.setMessageType(this.fromText, messageEntityMask, messageEntityDirection);
            io.evrilor.smsapp.utils.MessageViewBindings.setMessageTimeStampReceived(this.receivedText, messageEntity);
            io.evrilor.smsapp.utils.MessageViewBindings.setMessageTimeStampSent(this.sentText, messageEntity);
            // The status view is driven by the delivery status read above rather than by the whole
            // message.
            io.evrilor.smsapp.utils.MessageViewBindings.setMessageTimeStampSent(this.status, messageEntityMessageStatus);
        }
    }
}
