/*
 * Binds the add-to-contact dialog layout to a Conversation and an AddToContactFragment, and
 * exposes its two buttons and two text views as final fields. Instances come from the static
 * inflate or bind methods, which hand dialog_add_to_contact_compose to ViewDataBinding. The
 * abstract variable setters belong to a concrete subclass, which stores values into the protected
 * fields that the getters read back.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.evrilor.sms.R;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.ui.compose.view.AddToContactFragment;

public abstract class DialogAddToContactComposeBinding extends ViewDataBinding {

    public final AppCompatButton addToExistingContact;
    public final AppCompatButton addToNewContact;
    public final AppCompatTextView heading;
    public final AppCompatTextView message;
    /**
     * Set through setConversationEntity. Null is accepted, and the getter then returns null.
     */
    @Bindable
    protected Conversation mConversationEntity;
    @Bindable
    protected AddToContactFragment mConversationAddToContactFrag;

    /**
     * The caller finds the four views in the inflated layout and passes them in. They are kept as
     * public final fields for direct access.
     */
    protected DialogAddToContactComposeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton addToExistingContact
        , AppCompatButton addToNewContact
        , AppCompatTextView heading
        , AppCompatTextView message
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addToExistingContact = addToExistingContact;
        this.addToNewContact = addToNewContact;
        this.heading = heading;
        this.message = message;
    }
    public abstract void setConversationEntity(@Nullable Conversation ConversationEntity);
    @Nullable
    public Conversation getConversationEntity() {
        return mConversationEntity;
    }

    public abstract void setConversationAddToContactFrag(@Nullable AddToContactFragment ConversationAddToContactFrag);
    @Nullable
    public AddToContactFragment getConversationAddToContactFrag() {
        return mConversationAddToContactFrag;
    }

    /**
     * Inflates into root, attaches only when attachToRoot is true, and uses the default binding
     * component.
     */
    @NonNull
    public static DialogAddToContactComposeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogAddToContactComposeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogAddToContactComposeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogAddToContactComposeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_add_to_contact_compose, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static DialogAddToContactComposeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false inflates the view with no parent, so the caller must
        // add it to a container.
        return (DialogAddToContactComposeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_add_to_contact_compose, null, false, component);
    }
    public static DialogAddToContactComposeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogAddToContactComposeBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view tree; the cast assumes that tree was inflated from
        // dialog_add_to_contact_compose.
        return (DialogAddToContactComposeBinding)ViewDataBinding.bind(component, view, R.layout.dialog_add_to_contact_compose);
    }
}
