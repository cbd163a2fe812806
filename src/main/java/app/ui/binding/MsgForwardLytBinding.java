/*
 * Defines the typed handle for the msg_forward_lyt layout. It holds final references to a bottom
 * container, cancel and new-conversation buttons, a RecyclerView for forward contacts, a title and
 * a separator view, plus two bound variables: a ForwardMessageViewModel and the selected message.
 * The static inflate and bind overloads all end in ViewDataBinding.inflateInternal or bind with
 * the layout id, falling back to the default binding component. A concrete subclass provides the
 * setter bodies, while the getters return the stored fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.message.ForwardMessageViewModel;
import io.evrilor.sms.R;

public abstract class MsgForwardLytBinding extends ViewDataBinding {

    public final RelativeLayout bottomContainer;

    public final AppCompatButton cancelButton;

    public final RecyclerView forwardContactRecycler;

    public final AppCompatTextView forwardTitle;

    public final AppCompatButton newCovButton;

    public final View seperator;

    /**
     * Holds the last value given to setForwardMessageViewModel; it is null until that setter runs.
     */
    protected ForwardMessageViewModel mForwardMessageViewModel;

    protected io.evrilor.smsapp.database.entities.Message mSelectedMessageEntity;

    /**
     * The views are assigned once here and do not change for this binding; _localFieldCount sizes
     * the base class's table of observable slots.
     */
    protected MsgForwardLytBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   RelativeLayout bottomContainer, AppCompatButton cancelButton,
                                   RecyclerView forwardContactRecycler, AppCompatTextView forwardTitle,
                                   AppCompatButton newCovButton, View seperator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomContainer = bottomContainer;
        this.cancelButton = cancelButton;
        this.forwardContactRecycler = forwardContactRecycler;
        this.forwardTitle = forwardTitle;
        this.newCovButton = newCovButton;
        this.seperator = seperator;
    }

    public abstract void setForwardMessageViewModel(ForwardMessageViewModel forwardMessageViewModel);

    public ForwardMessageViewModel getForwardMessageViewModel() {
        return mForwardMessageViewModel;
    }

    public abstract void setSelectedMessageEntity(io.evrilor.smsapp.database.entities.Message selectedMessageEntity);

    public io.evrilor.smsapp.database.entities.Message getSelectedMessageEntity() {
        return mSelectedMessageEntity;
    }

    /**
     * When attachToParent is true the inflated root is added to root; when it is false, root is
     * used only for layout parameters.
     */
    public static MsgForwardLytBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the root has no layout parameters from a container until it is
     * added somewhere.
     */
    public static MsgForwardLytBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static MsgForwardLytBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent, Object component) {
        return ViewDataBinding.<MsgForwardLytBinding>inflateInternal(
                inflater,
                R.layout.msg_forward_lyt,
                root,
                attachToParent,
                component);
    }

    /**
     * Receives the DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static MsgForwardLytBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<MsgForwardLytBinding>inflateInternal(
                inflater,
                R.layout.msg_forward_lyt,
                null,
                false,
                component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new tree.
     */
    public static MsgForwardLytBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static MsgForwardLytBinding bind(View view, Object component) {
        // The cast relies on the binding library mapping this layout id to a subclass of this
        // type.
        return (MsgForwardLytBinding)bind(component, view, R.layout.msg_forward_lyt);
    }
}
