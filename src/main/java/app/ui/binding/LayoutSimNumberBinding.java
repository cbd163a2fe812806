/*
 * Gives typed access to a SIM icon view and a SIM number text view in layout_sim_number. It holds
 * two bindable variables, a Message and a MessageItemViewModel named ReciepentViewModel. A
 * subclass implements the setters; the getters return the stored values, which are null until set.
 * The static inflate and bind methods create or wrap the layout's view tree through the
 * ViewDataBinding base.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.message.MessageItemViewModel;
import io.evrilor.sms.R;
import io.evrilor.smsapp.database.entities.Message;

public abstract class LayoutSimNumberBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivSim;
    @NonNull
    public final AppCompatTextView txtSimNumber;
    /**
     * Both variables start out null, so any code that reads them through the getters must handle
     * either one being unset.
     */
    @Bindable
    protected Message mMessageEntItem;
    @Bindable
    protected MessageItemViewModel mReciepentViewModel;

    /**
     * The two views must come from the layout_sim_number tree; they stay fixed for the life of the
     * binding.
     */
    protected LayoutSimNumberBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivSim, AppCompatTextView txtSimNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSim = ivSim;
        this.txtSimNumber = txtSimNumber;
    }

    public abstract void setMessageEntItem(@Nullable Message messageEntItem);

    @Nullable
    public Message getMessageEntItem() {
        return mMessageEntItem;
    }

    public abstract void setReciepentViewModel(@Nullable MessageItemViewModel reciepentViewModel);

    @Nullable
    public MessageItemViewModel getReciepentViewModel() {
        return mReciepentViewModel;
    }

    @NonNull
    public static LayoutSimNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. attachToRoot decides whether the new tree is added
        // to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutSimNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LayoutSimNumberBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_sim_number, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutSimNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutSimNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attach, the caller must place the returned root in a container.
        return (LayoutSimNumberBinding)ViewDataBinding.<LayoutSimNumberBinding>inflateInternal(inflater, R.layout.layout_sim_number, null, false, component);
    }

    public static LayoutSimNumberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutSimNumberBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from layout_sim_number; the cast relies on the base class
        // returning this layout's binding.
        return (LayoutSimNumberBinding)bind(component, view, R.layout.layout_sim_number);
    }
}
