/*
 * Gives typed access to the views of the conversation_frag layout and holds two bindable
 * variables, a ConversationViewModel and a ViewClickListener. Callers get an instance through the
 * static inflate or bind methods, which go through the data binding runtime for
 * R.layout.conversation_frag. Every view field is fixed when the object is constructed. The two
 * setters are abstract so that a concrete subclass can store the value, mark its own dirty state
 * and schedule a rebind. The getters here only return whatever was stored last.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.contacts.ConversationViewModel;
import io.evrilor.sms.R;
import io.evrilor.smsapp.ui.base.common.ViewClickListener;

/**
 * Abstract because the binding logic and the variable setters are supplied by a subclass.
 */
public abstract class ConversationFragBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView addContactImg;
    @NonNull
    public final AppCompatTextView broadCastText;
    @NonNull
    public final AppCompatTextView charecterCount;
    @NonNull
    public final LinearLayout charecterCountContainer;
    @NonNull
    public final RecyclerView composeRecycler;
    @NonNull
    public final LinearLayout contactContainer;
    @NonNull
    public final RelativeLayout conversationContainer;
    @NonNull
    public final AppCompatTextView conversationWithTxt1;
    @NonNull
    public final AppCompatTextView conversationWithTxt2;
    @NonNull
    public final AppCompatTextView countAt;
    @NonNull
    public final LinearLayout countDecreaseArrow;
    @NonNull
    public final LinearLayout countIncreaseArrow;
    @NonNull
    public final RelativeLayout editTextContainer;
    /**
     * editTxt is an AppCompatEditText, the text-input view of this layout.
     */
    @NonNull
    public final AppCompatEditText editTxt;
    /**
     * fabNotification and floatingButtonContainer are both FloatingActionButton instances.
     */
    @NonNull
    public final FloatingActionButton fabNotification;
    @NonNull
    public final RelativeLayout firstSimLyt;
    @NonNull
    public final AppCompatTextView firstSimNumber;
    @NonNull
    public final AppCompatTextView fistSim;
    @NonNull
    public final FloatingActionButton floatingButtonContainer;
    /**
     * freshConversationLyt is a vertical ScrollView, while the field named scrollView below is a
     * HorizontalScrollView.
     */
    @NonNull
    public final ScrollView freshConversationLyt;
    @NonNull
    public final ProgressBar pbLoader;
    @NonNull
    public final AppCompatTextView resultsFound;
    @NonNull
    public final RelativeLayout rlProgress;
    @NonNull
    public final HorizontalScrollView scrollView;
    @NonNull
    public final AppCompatTextView secondSim;
    @NonNull
    public final RelativeLayout secondSimLyt;
    @NonNull
    public final AppCompatTextView secondSimNumber;
    @NonNull
    public final RelativeLayout selectedInnnerLyt;
    @NonNull
    public final RelativeLayout selectedTypeLyt;
    @NonNull
    public final AppCompatImageView sendView;
    @NonNull
    public final FrameLayout sendViewContainer;
    @NonNull
    public final RelativeLayout serchTextCountContainer;
    @NonNull
    public final AppCompatTextView simNumberImg;
    @NonNull
    public final RelativeLayout simOverlay;
    @NonNull
    public final AppCompatTextView slantDevider;
    @NonNull
    public final AppCompatTextView textCount;
    @NonNull
    public final LinearLayout tileContainer;
    @NonNull
    public final AppCompatTextView to;
    @NonNull
    public final RelativeLayout topContainer;
    @NonNull
    public final AppCompatTextView totalCount;
    @Bindable
    protected ConversationViewModel mConversationViewModel;
    @Bindable
    protected ViewClickListener mHandlers;

    /**
     * The fields and parameters are in alphabetical order by name, and the subclass passes the
     * views by position. Inserting a parameter therefore shifts every later argument, and the call
     * site must change with it.
     */
    protected ConversationFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView addContactImg, AppCompatTextView broadCastText,
        AppCompatTextView charecterCount, LinearLayout charecterCountContainer,
        RecyclerView composeRecycler, LinearLayout contactContainer,
        RelativeLayout conversationContainer, AppCompatTextView conversationWithTxt1,
        AppCompatTextView conversationWithTxt2, AppCompatTextView countAt,
        LinearLayout countDecreaseArrow, LinearLayout countIncreaseArrow,
        RelativeLayout editTextContainer, AppCompatEditText editTxt,
        FloatingActionButton fabNotification, RelativeLayout firstSimLyt,
        AppCompatTextView firstSimNumber, AppCompatTextView fistSim,
        FloatingActionButton floatingButtonContainer, ScrollView freshConversationLyt,
        ProgressBar pbLoader, AppCompatTextView resultsFound, RelativeLayout rlProgress,
        HorizontalScrollView scrollView, AppCompatTextView secondSim, RelativeLayout secondSimLyt,
        AppCompatTextView secondSimNumber, RelativeLayout selectedInnnerLyt,
        RelativeLayout selectedTypeLyt, AppCompatImageView sendView, FrameLayout sendViewContainer,
        RelativeLayout serchTextCountContainer, AppCompatTextView simNumberImg,
        RelativeLayout simOverlay, AppCompatTextView slantDevider, AppCompatTextView textCount,
        LinearLayout tileContainer, AppCompatTextView to, RelativeLayout topContainer,
        AppCompatTextView totalCount) {
        // _localFieldCount is the number of observable objects the subclass tracks, passed
        // unchanged to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.addContactImg = addContactImg;
        this.broadCastText = broadCastText;
        this.charecterCount = charecterCount;
        this.charecterCountContainer = charecterCountContainer;
        this.composeRecycler = composeRecycler;
        this.contactContainer = contactContainer;
        this.conversationContainer = conversationContainer;
        this.conversationWithTxt1 = conversationWithTxt1;
        this.conversationWithTxt2 = conversationWithTxt2;
        this.countAt = countAt;
        this.countDecreaseArrow = countDecreaseArrow;
        this.countIncreaseArrow = countIncreaseArrow;
        this.editTextContainer = editTextContainer;
        this.editTxt = editTxt;
        this.fabNotification = fabNotification;
        this.firstSimLyt = firstSimLyt;
        this.firstSimNumber = firstSimNumber;
        this.fistSim = fistSim;
        this.floatingButtonContainer = floatingButtonContainer;
        this.freshConversationLyt = freshConversationLyt;
        this.pbLoader = pbLoader;
        this.resultsFound = resultsFound;
        this.rlProgress = rlProgress;
        this.scrollView = scrollView;
        this.secondSim = secondSim;
        this.secondSimLyt = secondSimLyt;
        this.secondSimNumber = secondSimNumber;
        this.selectedInnnerLyt = selectedInnnerLyt;
        this.selectedTypeLyt = selectedTypeLyt;
        this.sendView = sendView;
        this.sendViewContainer = sendViewContainer;
        this.serchTextCountContainer = serchTextCountContainer;
        this.simNumberImg = simNumberImg;
        this.simOverlay = simOverlay;
        this.slantDevider = slantDevider;
        this.textCount = textCount;
        this.tileContainer = tileContainer;
        this.to = to;
        this.topContainer = topContainer;
        this.totalCount = totalCount;
    }

    /**
     * An implementation is expected to store the value in mConversationViewModel; null is an
     * allowed value.
     */
    public abstract void setConversationViewModel(@Nullable ConversationViewModel conversationViewModel);

    /**
     * Same contract as above, for mHandlers.
     */
    public abstract void setHandlers(@Nullable ViewClickListener handlers);

    @Nullable
    public ConversationViewModel getConversationViewModel() {
        return mConversationViewModel;
    }

    @Nullable
    public ViewClickListener getHandlers() {
        return mHandlers;
    }

    @NonNull
    public static ConversationFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ConversationFragBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ConversationFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent the inflated root gets no layout params from a parent, so the caller
        // must add it to a container.
        return ViewDataBinding.<ConversationFragBinding>inflateInternal(inflater, R.layout.conversation_frag, null, false, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ConversationFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root supplies the layout params; attachToRoot has an effect only when root is non-null,
        // in which case the inflated view is added to root.
        return ViewDataBinding.<ConversationFragBinding>inflateInternal(inflater, R.layout.conversation_frag, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ConversationFragBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ConversationFragBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The runtime resolves the binding from the view and the conversation_frag layout id, so
        // view should be the root of that layout.
        return (ConversationFragBinding)bind(bindingComponent, view, R.layout.conversation_frag);
    }
}
