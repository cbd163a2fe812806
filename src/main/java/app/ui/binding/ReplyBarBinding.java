/*
 * Binds the reply bar layout to a MessageReplyViewModel and a ViewClickListener, keeping SIM
 * choice, SIM names and colours, the send icon, overlay visibility and the text-change callback in
 * step with the model. Setters and observable callbacks only OR bits into mDirtyFlags and request
 * a rebind. executeBindings later snapshots those bits, reads only the model fields whose bits are
 * set, and pushes the results to the views. Nine observables each own a local slot 0 to 8 and a
 * bit 0x1 to 0x100; 0x200 marks a new view model, 0x400 a new handler and 0x800 a full refresh.
 * The two nested listener stubs are reused across passes and forward events to the current handler
 * or model.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.message.MessageReplyViewModel;
import io.evrilor.sms.R;
import io.evrilor.smsapp.ui.base.common.ViewClickListener;

public class ReplyBarBinding extends QuickReplyActivityBinding  {

    /**
     * There are no included layouts, so mapBindings needs only the id table below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no bound values are found by id: toolbar lands at index 14 and
     * contact_name_or_number at index 15 of the array mapBindings returns.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(R.id.contact_name_or_number, 15);
    }
    // listeners
    private ReplyBarBinding.ClickHandlerListener mHandlerOnViewClickAndroidViewViewOnClickListener;
    /**
     * The click stub above and this text-change stub are each created once in executeBindings.
     * Later passes re-point them at each new handler or view model instead of allocating new ones.
     */
    private ReplyBarBinding.TextChangedListener mMessageRepViewModelOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;

    // General Variables
    private long mDirtyFlags = -1L;
    /**
     * The root LinearLayout, at index 0 of the mapped views; only its tag is cleared.
     */
    private final LinearLayout mboundView0;
    public ReplyBarBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills a 16-slot array: tagged views go to their tag indices
        // and the ids in sViewsWithIds go to slots 14 and 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ReplyBarBinding(DataBindingComponent bindingComponent, View root, Object[] os) {
        // 9 is the number of observable slots (0 to 8) handled by onFieldChange. Each cast must
        // match the view type at its index, or construction throws ClassCastException.
        super(bindingComponent, root, 9
            , (AppCompatTextView) os[15]
            , (RelativeLayout) os[8]
            , (AppCompatTextView) os[10]
            , (AppCompatTextView) os[9]
            , (AppCompatTextView) os[6]
            , (AppCompatEditText) os[1]
            , (AppCompatTextView) os[12]
            , (RelativeLayout) os[11]
            , (AppCompatTextView) os[13]
            , (AppCompatImageButton) os[5]
            , (FrameLayout) os[4]
            , (AppCompatTextView) os[3]
            , (RelativeLayout) os[7]
            , (FrameLayout) os[2]
            , (Toolbar) os[14]
            );


        // Clears the binding tags now that each view is held in a field.
        this.firstSimLyt.setTag(null);
        this.firstSimNumber.setTag(null);
        this.fistSim.setTag(null);
        this.mboundView0 = (LinearLayout) os[0];
        this.mboundView0.setTag(null);
        this.openConversation.setTag(null);
        this.replyEditBar.setTag(null);
        this.secondSim.setTag(null);
        this.secondSimLyt.setTag(null);
        this.secondSimNumber.setTag(null);
        this.sendView.setTag(null);
        this.sendViewContainer.setTag(null);
        this.simNumberImg.setTag(null);
        this.simOverlay.setTag(null);
        this.simSelectionBtn.setTag(null);
        // Marks root as owned by this binding; invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting the flags to exactly 0x800 replaces the initial -1. Every view-update mask in
        // executeBindings includes 0x800, so the next pass re-reads every observable and refreshes
        // every view.
        synchronized(this) {
                mDirtyFlags = 2048L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any change is recorded but not yet consumed by executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // 29 routes to the view model and 18 to the handler, the same ids their setters pass to
        // notifyPropertyChanged. Any other id returns false, which tells the caller the variable
        // does not belong to this layout.
        boolean variableSet = true;
        if (29 == variableId) {
            setMessageRepViewModel((MessageReplyViewModel) variable);
        }
        else if (18 == variableId) {
            setHandler((ViewClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessageRepViewModel(@Nullable MessageReplyViewModel MessageRepViewModel) {
        // The field is assigned before its bit is set, so the pass triggered by requestRebind sees
        // the new model. 0x200 is in every view-model mask, so all nine observables are
        // re-registered against the new instance. Trace: only 0x200 is set, 0xbff matches and
        // 0xc00 does not, so the click listeners are left as they are.
        this.mMessageRepViewModel = MessageRepViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable ViewClickListener handler) {
        // 0x400 matches only 0xc00 in executeBindings, so a new handler re-points the click
        // listeners without touching any model-driven view.
        this.mHandler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, and each slot
        // maps to one bit: slot 0 to 0x1 through slot 8 to 0x100. An unknown slot records nothing
        // and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMessageRepViewModelMSimSlotNo((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeMessageRepViewModelMShowSimListLyt((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeMessageRepViewModelMSimVisibility((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeMessageRepViewModelMSecondSimColor((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeMessageRepViewModelMIsFirstSim((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeMessageRepViewModelMShowSendImage((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeMessageRepViewModelMSimTwoName((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeMessageRepViewModelMFirstSimColor((ObservableField<Integer>) object, fieldId);
            case 8 :
                return onChangeMessageRepViewModelMSimOneName((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMessageRepViewModelMSimSlotNo(ObservableField<String> MSimSlotNo, int fieldId) {
        // fieldId 0 is what ObservableField and ObservableBoolean report when their value is set.
        // Only then is bit 0x1 raised, and returning true makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageRepViewModelMShowSimListLyt(ObservableBoolean MShowSimListLyt, int fieldId) {
        // Same pattern for every slot. Here mShowSimListLyt raises 0x2, which matches only 0xa02,
        // so only simOverlay's visibility is recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageRepViewModelMSimVisibility(ObservableBoolean MSimVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageRepViewModelMSecondSimColor(ObservableField<Integer> MSecondSimColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageRepViewModelMIsFirstSim(ObservableBoolean MIsFirstSim, int fieldId) {
        // 0x10 is part of mask 0xa98. A SIM switch therefore re-reads the selected SIM's colour
        // and re-tints simNumberImg without touching any text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageRepViewModelMShowSendImage(ObservableBoolean MShowSendImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageRepViewModelMSimTwoName(ObservableField<String> MSimTwoName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageRepViewModelMFirstSimColor(ObservableField<Integer> MFirstSimColor, int fieldId) {
        // 0x80 matches both 0xa80, for the text colours of firstSimNumber and fistSim, and 0xa98,
        // for the badge tint.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageRepViewModelMSimOneName(ObservableField<String> MSimOneName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset happen under the same lock. A change that arrives mid-pass
        // then sets bits for the next pass instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are copied into locals so the whole pass works on one view model and one
        // handler.
        final MessageReplyViewModel MessageRepViewModel = mMessageRepViewModel;
        java.lang.String MSimSlotNoGet = null;
        java.lang.String MSimOneNameGet = null;
        ViewClickListener Handler = mHandler;
        java.lang.String MSimTwoNameGet = null;
        ObservableField<String> MSimTwoName = null;
        int simListLytVISIBLEGONE = 0;
        ReplyBarBinding.ClickHandlerListener HandlerOnViewClick = null;
        int MSecondSimColorGet = 0;
        java.lang.Integer MSecondSimColorValue = null;
        boolean MIsFirstSimGet = false;
        int MFirstSimColorGet = 0;
        java.lang.Integer MFirstSimColorValue = null;
        ObservableField<String> MSimOneName = null;
        Drawable drawableSendViewMShowSendImageDrawableSendView = null;
        ObservableField<Integer> MSecondSimColor = null;
        ReplyBarBinding.TextChangedListener MessageRepViewModelOnTextChanged = null;
        ObservableField<Integer> MFirstSimColor = null;
        ObservableField<String> MSimSlotNo = null;
        ObservableBoolean MShowSimListLyt = null;
        boolean MShowSimListLytGet = false;
        ObservableBoolean MSimVisibility = null;
        boolean MSimVisibilityGet = false;
        int MSimVisibilityVISIBLEGONE = 0;
        ObservableBoolean MIsFirstSim = null;
        ObservableBoolean MShowSendImage = null;
        boolean MShowSendImageGet = false;
        // 0xbff covers every observable bit, 0x200 and 0x800, but not the handler bit 0x400. A
        // handler-only change therefore skips all model reads.
        if ((dirtyFlags & 0xbffL) != 0) {


            if ((dirtyFlags & 0xa01L) != 0) {

                    if (MessageRepViewModel != null) {
                        // read MessageRepViewModel.mSimSlotNo
                        MSimSlotNo = MessageRepViewModel.mSimSlotNo;
                    }
                    // updateRegistration ties slot 0 to this observable, so its later changes
                    // arrive as onFieldChange case 0. With no view model, null is passed and the
                    // slot watches nothing.
                    updateRegistration(0, MSimSlotNo);


                    // A null model or field leaves MSimSlotNoGet null, and that null is the text
                    // simNumberImg receives.
                    if (MSimSlotNo != null) {
                        // read MessageRepViewModel.mSimSlotNo.get()
                        MSimSlotNoGet = MSimSlotNo.get();
                    }
            }
            if ((dirtyFlags & 0xa02L) != 0) {

                    if (MessageRepViewModel != null) {
                        // read MessageRepViewModel.mShowSimListLyt
                        MShowSimListLyt = MessageRepViewModel.mShowSimListLyt;
                    }
                    updateRegistration(1, MShowSimListLyt);


                    if (MShowSimListLyt != null) {
                        // read MessageRepViewModel.mShowSimListLyt.get()
                        MShowSimListLytGet = MShowSimListLyt.get();
                    }
                // Bits above 0x800 exist only in the local copy; they record which branch of a
                // condition this pass took.
                if((dirtyFlags & 0xa02L) != 0) {
                    if(MShowSimListLytGet) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read MShowSimListLyt.get() ? View.VISIBLE : View.GONE
                    simListLytVISIBLEGONE = ((MShowSimListLytGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xa04L) != 0) {

                    if (MessageRepViewModel != null) {
                        // read MessageRepViewModel.mSimVisibility
                        MSimVisibility = MessageRepViewModel.mSimVisibility;
                    }
                    updateRegistration(2, MSimVisibility);


                    if (MSimVisibility != null) {
                        // read MessageRepViewModel.mSimVisibility.get()
                        MSimVisibilityGet = MSimVisibility.get();
                    }
                if((dirtyFlags & 0xa04L) != 0) {
                    if(MSimVisibilityGet) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read MessageRepViewModel.mSimVisibility.get() ? View.VISIBLE : View.GONE
                    MSimVisibilityVISIBLEGONE = ((MSimVisibilityGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xa08L) != 0) {

                    if (MessageRepViewModel != null) {
                        // read MessageRepViewModel.mSecondSimColor
                        MSecondSimColor = MessageRepViewModel.mSecondSimColor;
                    }
                    updateRegistration(3, MSecondSimColor);


                    if (MSecondSimColor != null) {
                        // read MessageRepViewModel.mSecondSimColor.get()
                        MSecondSimColorValue = MSecondSimColor.get();
                    }
                    // safeUnbox turns a null Integer into 0, so a missing colour is applied as
                    // colour value 0.
                    MSecondSimColorGet = ViewDataBinding.safeUnbox(MSecondSimColorValue);
            }
            if ((dirtyFlags & 0xa00L) != 0) {



                    // The text stub is created and pointed at the model only when a model exists.
                    // Otherwise MessageRepViewModelOnTextChanged stays null and the watcher is set
                    // without an on-change callback.
                    if (MessageRepViewModel != null) {

                        if (mMessageRepViewModelOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) {
                            mMessageRepViewModelOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new ReplyBarBinding.TextChangedListener();
                        }
                        MessageRepViewModelOnTextChanged = mMessageRepViewModelOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged.setValue(MessageRepViewModel);

                    }
            }
            // 0xa98 combines the SIM choice (0x10) with both colours (0x8, 0x80), because the
            // badge tint depends on all three.
            if ((dirtyFlags & 0xa98L) != 0) {

                    if (MessageRepViewModel != null) {
                        // read MessageRepViewModel.mIsFirstSim
                        MIsFirstSim = MessageRepViewModel.mIsFirstSim;
                    }
                    updateRegistration(4, MIsFirstSim);


                    if (MIsFirstSim != null) {
                        // read MessageRepViewModel.mIsFirstSim.get()
                        MIsFirstSimGet = MIsFirstSim.get();
                    }
                // 0x2000 marks the first SIM and 0x1000 the second. Below, this decides which SIM
                // colour is fetched for the tint when that colour's own block did not already read
                // it.
                if((dirtyFlags & 0xa98L) != 0) {
                    if(MIsFirstSimGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
            // The send icon is send_image when mShowSendImage is true and send_grey otherwise.
            if ((dirtyFlags & 0xa20L) != 0) {

                    if (MessageRepViewModel != null) {
                        // read MessageRepViewModel.mShowSendImage
                        MShowSendImage = MessageRepViewModel.mShowSendImage;
                    }
                    updateRegistration(5, MShowSendImage);


                    if (MShowSendImage != null) {
                        // read MessageRepViewModel.mShowSendImage.get()
                        MShowSendImageGet = MShowSendImage.get();
                    }
                if((dirtyFlags & 0xa20L) != 0) {
                    if(MShowSendImageGet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read MShowSendImage.get() ? @drawable/send_image : @drawable/send_grey
                    drawableSendViewMShowSendImageDrawableSendView = ViewDataBinding.getDrawableFromResource(sendView, (MShowSendImageGet) ? (R.drawable.send_image) : (R.drawable.send_grey));
            }
            if ((dirtyFlags & 0xa40L) != 0) {

                    if (MessageRepViewModel != null) {
                        // read MessageRepViewModel.mSimTwoName
                        MSimTwoName = MessageRepViewModel.mSimTwoName;
                    }
                    updateRegistration(6, MSimTwoName);


                    if (MSimTwoName != null) {
                        // read MessageRepViewModel.mSimTwoName.get()
                        MSimTwoNameGet = MSimTwoName.get();
                    }
            }
            if ((dirtyFlags & 0xa80L) != 0) {

                    if (MessageRepViewModel != null) {
                        // read MessageRepViewModel.mFirstSimColor
                        MFirstSimColor = MessageRepViewModel.mFirstSimColor;
                    }
                    updateRegistration(7, MFirstSimColor);


                    if (MFirstSimColor != null) {
                        // read MessageRepViewModel.mFirstSimColor.get()
                        MFirstSimColorValue = MFirstSimColor.get();
                    }
                    MFirstSimColorGet = ViewDataBinding.safeUnbox(MFirstSimColorValue);
            }
            // 0xb00 is the mSimOneName bit 0x100 plus 0x200 and 0x800; the name goes to fistSim.
            if ((dirtyFlags & 0xb00L) != 0) {

                    if (MessageRepViewModel != null) {
                        // read MessageRepViewModel.mSimOneName
                        MSimOneName = MessageRepViewModel.mSimOneName;
                    }
                    updateRegistration(8, MSimOneName);


                    if (MSimOneName != null) {
                        // read MessageRepViewModel.mSimOneName.get()
                        MSimOneNameGet = MSimOneName.get();
                    }
            }
        }

        // 0xc00 is the handler bit plus a full refresh. With a null handler, HandlerOnViewClick
        // stays null and the click views get a null listener.
        if ((dirtyFlags & 0xc00L) != 0) {

            if (Handler != null) {

                if (mHandlerOnViewClickAndroidViewViewOnClickListener == null) {
                    mHandlerOnViewClickAndroidViewViewOnClickListener = new ReplyBarBinding.ClickHandlerListener();
                }
                HandlerOnViewClick = mHandlerOnViewClickAndroidViewViewOnClickListener.setValue(Handler);

            }
        }
        // Runs when the second SIM is selected. It reads mSecondSimColor for the badge tint even
        // when only the SIM choice changed and the 0xa08 block was skipped.
        if ((dirtyFlags & 0x1000L) != 0) {

                if (MessageRepViewModel != null) {
                    // read MessageRepViewModel.mSecondSimColor
                    MSecondSimColor = MessageRepViewModel.mSecondSimColor;
                }
                updateRegistration(3, MSecondSimColor);


                if (MSecondSimColor != null) {
                    // read MessageRepViewModel.mSecondSimColor.get()
                    MSecondSimColorValue = MSecondSimColor.get();
                }
        }
        // The first-SIM counterpart: it reads mFirstSimColor so the tint step below can copy it.
        if ((dirtyFlags & 0x2000L) != 0) {

                if (MessageRepViewModel != null) {
                    // read MessageRepViewModel.mFirstSimColor
                    MFirstSimColor = MessageRepViewModel.mFirstSimColor;
                }
                updateRegistration(7, MFirstSimColor);


                if (MFirstSimColor != null) {
                    // read MessageRepViewModel.mFirstSimColor.get()
                    MFirstSimColorValue = MFirstSimColor.get();
                }
        }
        // the sim number badge is tinted with the color of the selected sim
        if ((dirtyFlags & 0xa98L) != 0) {

            // MSecondSimColorGet was already unboxed, so this reassignment changes only the badge
            // tint, not the text colours of secondSim and secondSimNumber. Trace: with the first
            // SIM selected, first colour C1 and second colour C2, the badge gets C1 while
            // secondSim keeps C2.
            if (MIsFirstSimGet) {
                    MSecondSimColorValue = MFirstSimColorValue;
            }
        }
        else {
            // Outside a tint update the value is dropped. The tint step below runs under the same
            // mask, so it never reads this null.
            MSecondSimColorValue = null;
        }
        if ((dirtyFlags & 0xc00L) != 0) {

            // One stub serves all eight views, and each click reaches onViewClick with the clicked
            // view as its argument.
            this.firstSimLyt.setOnClickListener(HandlerOnViewClick);
            this.openConversation.setOnClickListener(HandlerOnViewClick);
            this.secondSimLyt.setOnClickListener(HandlerOnViewClick);
            this.sendView.setOnClickListener(HandlerOnViewClick);
            this.sendViewContainer.setOnClickListener(HandlerOnViewClick);
            this.simNumberImg.setOnClickListener(HandlerOnViewClick);
            this.simOverlay.setOnClickListener(HandlerOnViewClick);
            this.simSelectionBtn.setOnClickListener(HandlerOnViewClick);
        }
        if ((dirtyFlags & 0xa80L) != 0) {

            // Both first-SIM texts share mFirstSimColor; a null colour unboxes to 0 here.
            this.firstSimNumber.setTextColor(MFirstSimColorGet);
            this.fistSim.setTextColor(MFirstSimColorGet);
        }
        if ((dirtyFlags & 0xb00L) != 0) {

            TextViewBindingAdapter.setText(this.fistSim, MSimOneNameGet);
        }
        if ((dirtyFlags & 0xa00L) != 0) {

            // Only the on-change slot is filled; the before-change and after-change callbacks are
            // null.
            TextViewBindingAdapter.setTextWatcher(this.replyEditBar, null, MessageRepViewModelOnTextChanged, null, null);
        }
        if ((dirtyFlags & 0xa40L) != 0) {

            TextViewBindingAdapter.setText(this.secondSim, MSimTwoNameGet);
        }
        if ((dirtyFlags & 0xa08L) != 0) {

            // Uses the value unboxed in the 0xa08 block, so the badge override above does not
            // affect these text colours.
            this.secondSim.setTextColor(MSecondSimColorGet);
            this.secondSimNumber.setTextColor(MSecondSimColorGet);
        }
        if ((dirtyFlags & 0xa20L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.sendView, drawableSendViewMShowSendImageDrawableSendView);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            TextViewBindingAdapter.setText(this.simNumberImg, MSimSlotNoGet);
        }
        if ((dirtyFlags & 0xa98L) != 0) {
            // setBackgroundTintList exists from API 21, so on older platforms the badge keeps its
            // untinted background.
            if (getBuildSdkInt() >= 21) {

                // A null colour value unboxes to 0 before it is converted into the tint list.
                this.simNumberImg.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(ViewDataBinding.safeUnbox(MSecondSimColorValue)));
            }
        }
        if ((dirtyFlags & 0xa02L) != 0) {

            // The overlay is visible when mShowSimListLyt is true, and GONE otherwise so it takes
            // no layout space.
            this.simOverlay.setVisibility(simListLytVISIBLEGONE);
        }
        if ((dirtyFlags & 0xa04L) != 0) {

            // simSelectionBtn follows mSimVisibility the same way.
            this.simSelectionBtn.setVisibility(MSimVisibilityVISIBLEGONE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public static class TextChangedListener implements TextViewBindingAdapter.OnTextChanged {

        /**
         * Returns null for a null model, so no stub is attached. This is why onTextChanged can use
         * value without a check.
         */
        public TextChangedListener setValue(MessageReplyViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        private MessageReplyViewModel value;
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            // Forwards all four arguments unchanged: the text and its start, before and count
            // values.
            this.value.onTextChanged(arg0, arg1, arg2, arg3); 
        }
    }
    public static class ClickHandlerListener implements android.view.View.OnClickListener{

        /**
         * Same null rule as the text stub: a null handler yields a null listener, which clears the
         * click targets.
         */
        public ClickHandlerListener setValue(ViewClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        private ViewClickListener value;
        @Override
        public void onClick(android.view.View arg0) {

            // Passes the clicked view through, so one handler can serve all eight click targets.
            this.value.onViewClick(arg0); 
        }
    }
}
