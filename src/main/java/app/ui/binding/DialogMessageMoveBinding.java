/*
 * Gives typed access to the views of the dialog_message_move layout: a separator, a heading and
 * five text views named archive, block, personal, promotional and transactional. It also holds
 * four bindable variables: a BaseConversationFragment, one Conversation, a list of Conversation
 * and a MessagesViewModel. A subclass implements the four setters and decides how these values
 * reach the views; the getters only return what was last stored. Instances come from the static
 * inflate methods, which build a new tree from the layout, or from bind, which wraps an existing
 * one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ui.viewmodel.MessagesViewModel;
import io.evrilor.sms.R;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.ui.base.view.BaseConversationFragment;

import java.util.List;

public abstract class DialogMessageMoveBinding extends ViewDataBinding {
    @NonNull
    public final View separator;
    @NonNull
    public final AppCompatTextView tvHeading;
    @NonNull
    public final AppCompatTextView typeArchive;
    @NonNull
    public final AppCompatTextView typeBlock;
    @NonNull
    public final AppCompatTextView typePersonal;
    @NonNull
    public final AppCompatTextView typePromotional;
    @NonNull
    public final AppCompatTextView typeTransactional;
    /**
     * The four variable fields start out null and are set through the abstract setters, so callers
     * of the getters must handle null.
     */
    @Bindable
    protected BaseConversationFragment mBaseFragment;
    @Bindable
    protected Conversation mConversationEntity;
    @Bindable
    protected List<Conversation> mConversationList;
    @Bindable
    protected MessagesViewModel mMessageViewModel;

    /**
     * Each view argument must be the matching view from the layout. They are stored as final
     * fields and never reassigned.
     */
    protected DialogMessageMoveBinding(Object _bindingComponent, View _root, int _localFieldCount, View separator, AppCompatTextView tvHeading, AppCompatTextView typeArchive, AppCompatTextView typeBlock, AppCompatTextView typePersonal, AppCompatTextView typePromotional, AppCompatTextView typeTransactional) {
        super(_bindingComponent, _root, _localFieldCount);
        this.separator = separator;
        this.tvHeading = tvHeading;
        this.typeArchive = typeArchive;
        this.typeBlock = typeBlock;
        this.typePersonal = typePersonal;
        this.typePromotional = typePromotional;
        this.typeTransactional = typeTransactional;
    }

    public abstract void setBaseFragment(@Nullable BaseConversationFragment baseFragment);

    @Nullable
    public BaseConversationFragment getBaseFragment() {
        return mBaseFragment;
    }

    public abstract void setConversationEntity(@Nullable Conversation conversationEntity);

    @Nullable
    public Conversation getConversationEntity() {
        return mConversationEntity;
    }

    public abstract void setConversationList(@Nullable List<Conversation> conversationList);

    @Nullable
    public List<Conversation> getConversationList() {
        return mConversationList;
    }

    public abstract void setMessageViewModel(@Nullable MessagesViewModel messageViewModel);

    @Nullable
    public MessagesViewModel getMessageViewModel() {
        return mMessageViewModel;
    }

    @NonNull
    public static DialogMessageMoveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. When attachToRoot is true, the inflated root is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogMessageMoveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogMessageMoveBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_message_move, root, attachToRoot, component);
    }

    @NonNull
    public static DialogMessageMoveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogMessageMoveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attach, the caller must add the returned root to a container
        // itself.
        return (DialogMessageMoveBinding)ViewDataBinding.<DialogMessageMoveBinding>inflateInternal(inflater, R.layout.dialog_message_move, null, false, component);
    }

    public static DialogMessageMoveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogMessageMoveBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from dialog_message_move; the cast relies on the base class
        // returning this layout's binding type.
        return (DialogMessageMoveBinding)bind(component, view, R.layout.dialog_message_move);
    }
}
