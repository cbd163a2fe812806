/*
 * Defines the typed handle for the contact_forward_item layout. It holds final references to five
 * views from the inflated layout and six bound variables: contact name, phone, thumbnail, a
 * ForwardMessageViewModel, a display-name-empty flag and a selected message. Every static inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or bind with the layout id, using the
 * default binding component when none is given. The setters are abstract and the subclass
 * implements them, while the getters here return the stored fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.message.ForwardMessageViewModel;
import io.evrilor.sms.R;

/**
 * Subclasses supply the setter bodies and share the protected m-prefixed fields, so the getters
 * here and the subclass's binding pass read the same values.
 */
public abstract class ContactForwardItemBinding extends ViewDataBinding {

    /**
     * The view references are final and assigned once in the constructor, so they stay valid for
     * the life of this binding and callers can use them directly instead of looking views up by
     * id.
     */
    public final LinearLayout contactDetailContainer;

    public final AppCompatTextView contactName;

    public final AppCompatTextView contactNumber;

    public final RelativeLayout outerContainer;

    public final AppCompatImageView tileImage;

    /**
     * Holds the last value passed to the matching setter; it is null until the setter is called,
     * and the getter returns it unchanged.
     */
    protected String mContactName;

    protected String mContactPhone;

    protected String mContactThumb;

    protected ForwardMessageViewModel mForwardModel;

    protected Boolean mIsDisplayNameEmpty;

    protected io.evrilor.smsapp.database.entities.Message mSelectedMessageEntity;

    /**
     * _localFieldCount tells the base class how many observable slots to reserve for change
     * listeners; the subclass passes its own count.
     */
    protected ContactForwardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        LinearLayout contactDetailContainer, AppCompatTextView contactName,
                                        AppCompatTextView contactNumber, RelativeLayout outerContainer,
                                        AppCompatImageView tileImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactDetailContainer = contactDetailContainer;
        this.contactName = contactName;
        this.contactNumber = contactNumber;
        this.outerContainer = outerContainer;
        this.tileImage = tileImage;
    }

    public abstract void setContactName(String contactName);

    public String getContactName() {
        return mContactName;
    }

    public abstract void setContactPhone(String contactPhone);

    public String getContactPhone() {
        return mContactPhone;
    }

    public abstract void setContactThumb(String contactThumb);

    public String getContactThumb() {
        return mContactThumb;
    }

    public abstract void setForwardModel(ForwardMessageViewModel forwardModel);

    public ForwardMessageViewModel getForwardModel() {
        return mForwardModel;
    }

    public abstract void setIsDisplayNameEmpty(Boolean isDisplayNameEmpty);

    public Boolean getIsDisplayNameEmpty() {
        return mIsDisplayNameEmpty;
    }

    public abstract void setSelectedMessageEntity(io.evrilor.smsapp.database.entities.Message selectedMessageEntity);

    public io.evrilor.smsapp.database.entities.Message getSelectedMessageEntity() {
        return mSelectedMessageEntity;
    }

    /**
     * Uses the default binding component. When attachToParent is true the inflated root is added
     * to root; when it is false, root only supplies layout parameters.
     */
    public static ContactForwardItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the returned root has no layout parameters from a container
     * until it is added somewhere.
     */
    public static ContactForwardItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ContactForwardItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent, Object component) {
        return ViewDataBinding.<ContactForwardItemBinding>inflateInternal(
                inflater,
                R.layout.contact_forward_item,
                root,
                attachToParent,
                component);
    }

    /**
     * Receives the DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ContactForwardItemBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ContactForwardItemBinding>inflateInternal(
                inflater,
                R.layout.contact_forward_item,
                null,
                false,
                component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new tree.
     */
    public static ContactForwardItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ContactForwardItemBinding bind(View view, Object component) {
        return (ContactForwardItemBinding)bind(component, view, R.layout.contact_forward_item);
    }
}
