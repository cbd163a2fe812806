/*
 * Connects the layout contact_recycler_item to three variables: a contact entry, a per-item view
 * model and a flag for an empty display name. It also exposes the row's nine views as final
 * fields. Every static inflate and bind overload ends in the Data Binding library's
 * inflateInternal or bind with this layout id. The three variable setters are abstract, so a
 * concrete subclass decides how a new value reaches the views. Callers inflate or bind first and
 * then call the setters.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.contact.model.ContactEntry;
import app.contacts.ContactItemViewModel;
import io.evrilor.sms.R;

public abstract class ContactRecyclerItemBinding extends ViewDataBinding {
    /**
     * The nine view references are each assigned once in the constructor, from views the library
     * located in the inflated layout.
     */
    @NonNull
    public final LinearLayout contactDetailContainer;
    @NonNull
    public final AppCompatTextView contactName;
    @NonNull
    public final AppCompatTextView contactNumber;
    @NonNull
    public final AppCompatTextView headerLetter;
    @NonNull
    public final RelativeLayout iconSelectedRelLyt;
    @NonNull
    public final RelativeLayout iconUnSelected;
    @NonNull
    public final RelativeLayout leftItemContainer;
    @NonNull
    public final RelativeLayout outerContainer;
    @NonNull
    public final AppCompatImageView tileImage;
    @Bindable
    protected ContactEntry mContactItem;
    @Bindable
    protected ContactItemViewModel mContactViewModel;
    /**
     * This is a boxed Boolean, so getIsDisplayNameEmpty returns null, not false, before a value is
     * set.
     */
    @Bindable
    protected Boolean mIsDisplayNameEmpty;

    protected ContactRecyclerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout contactDetailContainer
        , AppCompatTextView contactName
        , AppCompatTextView contactNumber
        , AppCompatTextView headerLetter
        , RelativeLayout iconSelectedRelLyt
        , RelativeLayout iconUnSelected
        , RelativeLayout leftItemContainer
        , RelativeLayout outerContainer
        , AppCompatImageView tileImage
    ) {
        // The base class takes the component, the root view and the count of observable slots it
        // must track for this layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.contactDetailContainer = contactDetailContainer;
        this.contactName = contactName;
        this.contactNumber = contactNumber;
        this.headerLetter = headerLetter;
        this.iconSelectedRelLyt = iconSelectedRelLyt;
        this.iconUnSelected = iconUnSelected;
        this.leftItemContainer = leftItemContainer;
        this.outerContainer = outerContainer;
        this.tileImage = tileImage;
    }

    /**
     * Uses the library's default component; with attachToRoot true, the new row is added to root
     * as well as returned.
     */
    public static ContactRecyclerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContactRecyclerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast is needed because inflateInternal returns the generic binding type for the
        // given layout id.
        return (ContactRecyclerItemBinding)ViewDataBinding.<ContactRecyclerItemBinding>inflateInternal(inflater, R.layout.contact_recycler_item, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so no parent layout params apply and the
     * caller must add the view itself.
     */
    public static ContactRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContactRecyclerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ContactRecyclerItemBinding)ViewDataBinding.<ContactRecyclerItemBinding>inflateInternal(inflater, R.layout.contact_recycler_item, null, false, component);
    }

    /**
     * Wraps a view already inflated from contact_recycler_item instead of inflating a new one.
     */
    public static ContactRecyclerItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContactRecyclerItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ContactRecyclerItemBinding)ViewDataBinding.<ContactRecyclerItemBinding>bind(component, view, R.layout.contact_recycler_item);
    }

    public ContactEntry getContactItem() {
        return mContactItem;
    }

    /**
     * A subclass implements this; this base class only stores the field read by getContactItem.
     */
    public abstract void setContactItem(ContactEntry contactItem);

    public ContactItemViewModel getContactViewModel() {
        return mContactViewModel;
    }

    public abstract void setContactViewModel(ContactItemViewModel contactViewModel);

    public Boolean getIsDisplayNameEmpty() {
        return mIsDisplayNameEmpty;
    }

    public abstract void setIsDisplayNameEmpty(Boolean isDisplayNameEmpty);
}
