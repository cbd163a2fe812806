/*
 * Gives typed access to the views of the reply_reciepent_item layout. It also holds a nested
 * LayoutSimNumberBinding and five bindable variables: a MessageItemViewModel, a search query, a
 * Message, a position and a highlight flag. Instances come from the static inflate and bind
 * methods, which go through the data binding runtime for R.layout.reply_reciepent_item. The
 * abstract setters let a concrete subclass record each change and schedule a rebind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.message.MessageItemViewModel;
import io.evrilor.sms.R;
import io.evrilor.smsapp.database.entities.Message;
import io.evrilor.smsapp.ui.custom.TicketView;

/**
 * Abstract because the variable setters and the binding logic come from a subclass.
 */
public abstract class ReplyRecipientItemBinding extends ViewDataBinding {

    @NonNull
    public final CardView cvMoreText;
    @NonNull
    public final TicketView cvMsg;
    @NonNull
    public final AppCompatTextView inMsgText;
    @NonNull
    public final LinearLayout llRecipientSmartContainer;
    @NonNull
    public final LinearLayout llTime;
    @NonNull
    public final AppCompatTextView moreMsgText;
    @NonNull
    public final AppCompatTextView msg;
    @NonNull
    public final AppCompatTextView msgTime;
    @NonNull
    public final RelativeLayout receiverContainer;
    @NonNull
    public final LinearLayout recepientDetailContainer;
    @NonNull
    public final FrameLayout recipientSmartContainer;
    @NonNull
    public final AppCompatTextView sentDay;
    /**
     * simNumberContainer is a binding rather than a view, so its own views are reached through
     * that binding's fields.
     */
    @NonNull
    public final LayoutSimNumberBinding simNumberContainer;
    @NonNull
    public final AppCompatTextView tvExtraInfo;
    @NonNull
    public final AppCompatTextView tvExtraInfoTime;
    @NonNull
    public final AppCompatTextView tvSeeMore;
    /**
     * Every variable is nullable. pos and highLight are boxed Integer and Boolean, so unboxing an
     * unset one throws NullPointerException.
     */
    @Bindable
    protected MessageItemViewModel mReciepentViewModel;
    @Bindable
    protected String mSearchQuerry;
    @Bindable
    protected Message mMessageEntItem;
    @Bindable
    protected Integer mPos;
    @Bindable
    protected Boolean mHighLight;

    /**
     * Views are passed by position in the order the fields are declared, with the nested binding
     * in the thirteenth place.
     */
    protected ReplyRecipientItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView cvMoreText, TicketView cvMsg, AppCompatTextView inMsgText,
        LinearLayout llRecipientSmartContainer, LinearLayout llTime, AppCompatTextView moreMsgText,
        AppCompatTextView msg, AppCompatTextView msgTime, RelativeLayout receiverContainer,
        LinearLayout recepientDetailContainer, FrameLayout recipientSmartContainer,
        AppCompatTextView sentDay, LayoutSimNumberBinding simNumberContainer,
        AppCompatTextView tvExtraInfo, AppCompatTextView tvExtraInfoTime,
        AppCompatTextView tvSeeMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvMoreText = cvMoreText;
        this.cvMsg = cvMsg;
        this.inMsgText = inMsgText;
        this.llRecipientSmartContainer = llRecipientSmartContainer;
        this.llTime = llTime;
        this.moreMsgText = moreMsgText;
        this.msg = msg;
        this.msgTime = msgTime;
        this.receiverContainer = receiverContainer;
        this.recepientDetailContainer = recepientDetailContainer;
        this.recipientSmartContainer = recipientSmartContainer;
        this.sentDay = sentDay;
        this.simNumberContainer = simNumberContainer;
        // Registers the nested binding as contained by this one so that its rebinding runs as part
        // of this binding's passes; this has to follow the assignment above.
        setContainedBinding(this.simNumberContainer);
        this.tvExtraInfo = tvExtraInfo;
        this.tvExtraInfoTime = tvExtraInfoTime;
        this.tvSeeMore = tvSeeMore;
    }

    /**
     * Implementations are expected to store the value in the matching protected field; null is
     * allowed for every setter.
     */
    public abstract void setReciepentViewModel(@Nullable MessageItemViewModel reciepentViewModel);

    public abstract void setSearchQuerry(@Nullable String searchQuerry);

    public abstract void setMessageEntItem(@Nullable Message messageEntItem);

    public abstract void setPos(@Nullable Integer pos);

    public abstract void setHighLight(@Nullable Boolean highLight);

    @Nullable
    public MessageItemViewModel getReciepentViewModel() {
        return mReciepentViewModel;
    }

    @Nullable
    public String getSearchQuerry() {
        return mSearchQuerry;
    }

    @Nullable
    public Message getMessageEntItem() {
        return mMessageEntItem;
    }

    @Nullable
    public Integer getPos() {
        return mPos;
    }

    @Nullable
    public Boolean getHighLight() {
        return mHighLight;
    }

    @NonNull
    public static ReplyRecipientItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReplyRecipientItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ReplyRecipientItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // A null parent means the root view gets no parent layout params and is not attached to
        // any container.
        return ViewDataBinding.<ReplyRecipientItemBinding>inflateInternal(inflater, R.layout.reply_reciepent_item, null, false, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ReplyRecipientItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The view is attached to root only when root is non-null and attachToRoot is true.
        return ViewDataBinding.<ReplyRecipientItemBinding>inflateInternal(inflater, R.layout.reply_reciepent_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ReplyRecipientItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ReplyRecipientItemBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // view should be the root of a reply_reciepent_item inflation, because the lookup is keyed
        // by that layout id.
        return (ReplyRecipientItemBinding)bind(bindingComponent, view, R.layout.reply_reciepent_item);
    }
}
