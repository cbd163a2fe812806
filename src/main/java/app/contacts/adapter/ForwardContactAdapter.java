/*
 * Binds paged ContactEntity items to rows that let a user pick where to forward a message. Item
 * diffing is handed to the base through SmsUtils.FORWARD_CONTACT_DIFF_UTIL. Each bind fills the
 * row's binding with the contact's mask, image, the message being forwarded, a new view model and
 * a display name. The base onBindViewHolder is then called last. When the display name is empty,
 * the mask is shown in its place and the row is flagged as having no display name.
 */
package app.contacts.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.ui.adapter.BasePagedAdapter;
import app.ui.binding.ContactForwardItemBinding;
import app.ui.message.ForwardMessageViewModel;

import io.evrilor.sms.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.database.entities.ContactEntity;
import io.evrilor.smsapp.database.entities.Message;
import io.evrilor.smsapp.utils.SmsUtils;

public class ForwardContactAdapter extends BasePagedAdapter<ContactEntity, BasePagedAdapter.BaseBindingViewHolder> {

    /**
     * The message being forwarded; it is set once in the constructor and shared by every row.
     */
    private Message mSelectedEntity;

    public ForwardContactAdapter(Message messageEntity) {
        super(SmsUtils.FORWARD_CONTACT_DIFF_UTIL);
        this.mSelectedEntity = messageEntity;
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onBindViewHolder(@NonNull BaseBindingViewHolder holder, int position) {
        ContactEntity contact = getItem(position);
        // The root view is tagged with the adapter position as an Integer, not with the contact
        // itself.
        holder.getBinding().getRoot().setTag(position);
        ((ContactForwardItemBinding) holder.getBinding()).setContactPhone(contact.getMask());
        ((ContactForwardItemBinding) holder.getBinding()).setContactThumb(contact.getImage());
        ((ContactForwardItemBinding) holder.getBinding()).setSelectedMessageEntity(mSelectedEntity);
        ((ContactForwardItemBinding) holder.getBinding()).setForwardModel(new ForwardMessageViewModel(MainApplication.getInstance()));
        String displayName = contact.getDisplay();
        // Example: display "" with mask "555" shows "555" and sets the flag. Display "555" with
        // mask "555" also sets it. Display "Ann" clears it, as does a null mask with a non-empty
        // display.
        if (TextUtils.isEmpty(displayName)) {
            ((ContactForwardItemBinding) holder.getBinding()).setIsDisplayNameEmpty(true);
            ((ContactForwardItemBinding) holder.getBinding()).setContactName(contact.getMask());
        } else {
            ((ContactForwardItemBinding) holder.getBinding()).setContactName(displayName);
            if (contact.getMask() != null && contact.getMask().equalsIgnoreCase(displayName)) {
                ((ContactForwardItemBinding) holder.getBinding()).setIsDisplayNameEmpty(true);
            } else {
                ((ContactForwardItemBinding) holder.getBinding()).setIsDisplayNameEmpty(false);
            }
        }

        // Runs after the row fields are set, so anything the base bind does sees the completed
        // binding.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public BaseBindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ContactForwardItemBinding contactForwardItemBinding = DataBindingUtil.inflate(inflater, R.layout.contact_forward_item, parent, false);
        return new ForwardViewHolder(contactForwardItemBinding);
    }

    @Override
    public void onDestroy() {

    }

    public class ForwardViewHolder extends BaseBindingViewHolder {

        public ForwardViewHolder(final ContactForwardItemBinding contactForwardItemBinding) {
            super(contactForwardItemBinding);
        }
    }
}
