/*
 * Connects the message reply layout's views to a MessageReplyViewModel and a ViewClickListener
 * handler. Setters and observable change callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits, rereads only the affected observables, moves its
 * listener registrations onto them and pushes their values into the views. Bits 0x1 to 0x100000
 * stand for the 21 observable fields in the order of onFieldChange, 0x200000 for the handler,
 * 0x400000 for the view model and 0x800000 for a full refresh. Edited text flows back into
 * editTextVal through an inverse listener, and text changes and clicks reach the view model and
 * handler through two reusable listener stubs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.evrilor.sms.R;

/**
 * Covers the unchecked casts from Object to ObservableField<String> and ObservableField<Integer>
 * in onFieldChange.
 */
@SuppressWarnings("unchecked")
public class MessageRepBinding extends MessageReplyFragmentBinding  {

    /**
     * Null because the layout has no included layouts; it is passed to mapBindings as is.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 27 to 32 of the bindings array for views that have an id but no bound
     * expression, so mapBindings can find them by id. These indices must match the casts in the
     * private constructor, or the constructor casts the wrong view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_dummy_container, 27);
        sViewsWithIds.put(R.id.bot_related_text, 28);
        sViewsWithIds.put(R.id.conversation_container, 29);
        sViewsWithIds.put(R.id.slant_devider, 30);
        sViewsWithIds.put(R.id.results_found, 31);
        sViewsWithIds.put(R.id.reply_recycler, 32);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Views with no field in the superclass that still have a bound visibility: slot 12 follows
     * mArrowContainer and slot 17 follows mNotificationVisible. mboundView0 is the root view from
     * slot 0.
     */
    private final android.widget.LinearLayout mboundView12;
    private final android.widget.RelativeLayout mboundView17;
    // listener stubs
    private EditTextWatcher mMessageRepViewModelOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    /**
     * Created on first use and kept across passes, then pointed at the current handler through
     * setValue. The text watcher stub above works the same way for the view model.
     */
    private HandlerClickListener mHandlerOnViewClickAndroidViewViewOnClickListener;

        // writes the edited text back into message_rep_view_model.editTextVal
        private androidx.databinding.InverseBindingListener sendEditTxtandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {

            // Runs when the text of sendEditTxt changes. It copies the text into editTextVal only
            // when both the view model and that field are non-null; otherwise the edit is not
            // stored anywhere. Writing the field fires onChangeMessageRepViewModelEditTextVal,
            // which sets bit 0x40000 and schedules a pass that writes the same text back into
            // sendEditTxt.
            @Override
            public void onChange() {
                    // message_rep_view_model.editTextVal
                    androidx.databinding.ObservableField<java.lang.String> message_rep_view_modelEditTextVal = null;
                    // text currently in sendEditTxt
                    java.lang.String message_rep_view_modelEditTextValGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(sendEditTxt);
                    // message_rep_view_model != null
                    boolean message_rep_view_modelJavaLangObjectNull = false;
                    // message_rep_view_model.editTextVal != null
                    boolean message_rep_view_modelEditTextValJavaLangObjectNull = false;
                    // message_rep_view_model
                    app.ui.message.MessageReplyViewModel messageRepViewModel = mMessageRepViewModel;



                    // message_rep_view_model != null
                    message_rep_view_modelJavaLangObjectNull = (messageRepViewModel) != (null);
                    // With no view model bound there is nowhere to store the text, so the change
                    // stops here.
                    if (message_rep_view_modelJavaLangObjectNull) {


                        // The field is read from the current mMessageRepViewModel on each change,
                        // so this listener follows a replaced view model and never needs to be
                        // reinstalled.
                        message_rep_view_modelEditTextVal = messageRepViewModel.editTextVal;

                        message_rep_view_modelEditTextValJavaLangObjectNull = (message_rep_view_modelEditTextVal) != (null);
                        if (message_rep_view_modelEditTextValJavaLangObjectNull) {




                            message_rep_view_modelEditTextVal.set(message_rep_view_modelEditTextValGet);
                        }
                    }
            }
        };

    /**
     * -1L sets every bit, so the binding counts as dirty even before the constructor finishes. The
     * constructor's call to invalidateAll then replaces this value with 0x800000.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills an array of 33 slots (indices 0 to 32) from layout
     * tags and sViewsWithIds. The array is then handed to the private constructor.
     */
    public MessageRepBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the superclass expects, in the superclass constructor's
     * parameter order. A slot index that points at a view of another type fails here with a
     * ClassCastException.
     */
    private MessageRepBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 21 is the number of observable local ids the base class tracks. It matches cases 0 to 20
        // in onFieldChange and the first arguments of updateRegistration.
        super(bindingComponent, root, 21
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (android.widget.FrameLayout) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[19]
            , (android.widget.RelativeLayout) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (android.widget.RelativeLayout) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            );
        // Clears the tag on each bound view, because the layout used that tag only so mapBindings
        // could find the view. Without this, code reading getTag on these views would see a lookup
        // marker instead of null.
        this.botIcon.setTag(null);
        this.botItemContainer.setTag(null);
        this.charecterCount.setTag(null);
        this.charecterCountContainer.setTag(null);
        this.countAt.setTag(null);
        this.countDecreaseArrow.setTag(null);
        this.countIncreaseArrow.setTag(null);
        this.editTextContainer.setTag(null);
        this.fabNotification.setTag(null);
        this.firstSimLyt.setTag(null);
        this.firstSimNumber.setTag(null);
        this.fistSim.setTag(null);
        this.floatingButtonContainer.setTag(null);
        // The root and the two untagged-field views are stored here, because the superclass
        // constructor does not take them.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView17 = (android.widget.RelativeLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.secondSim.setTag(null);
        this.secondSimLyt.setTag(null);
        this.secondSimNumber.setTag(null);
        this.sendEditTxt.setTag(null);
        this.sendView.setTag(null);
        this.sendViewContainer.setTag(null);
        this.serchTextCountContainer.setTag(null);
        this.simNumberImg.setTag(null);
        this.simOverlay.setTag(null);
        this.textCount.setTag(null);
        this.totalCount.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Schedules the first full pass. It must run after every view field is assigned, because
        // executeBindings touches them all.
        invalidateAll();
    }

    /**
     * Assigns 0x800000 rather than ORing it in. That bit is inside every mask executeBindings
     * tests (0xc00000, 0xa00000, 0xf00000 and 0xffffff all contain it), so bits set earlier would
     * add no work.
     */
    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with change callbacks or executeBindings on
        // another thread.
        synchronized(this) {
                mDirtyFlags = 0x800000L;
        }
        requestRebind();
    }

    /**
     * Reports true from any setter or change callback until the next executeBindings, which copies
     * the flags and zeroes them under the same lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setHandler((io.evrilor.smsapp.ui.base.common.ViewClickListener) variable);
        }
        else if (29 == variableId) {
            setMessageRepViewModel((app.ui.message.MessageReplyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable io.evrilor.smsapp.ui.base.common.ViewClickListener Handler) {
        // Bit 0x200000 makes the next pass rebuild the click listener stub (mask 0xf00000),
        // reattach it to the clickable views (mask 0xa00000) and reapply it with the clickable
        // flag on sendView.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        // Tells property observers of this binding that variable 18 changed, separately from the
        // rebind request on the next line.
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setMessageRepViewModel(@Nullable app.ui.message.MessageReplyViewModel MessageRepViewModel) {
        // Bit 0x400000 is part of every observable block's mask. Replacing the view model
        // therefore rereads all 21 observables, moves each registration to the new model's fields
        // and reinstalls the text watcher.
        this.mMessageRepViewModel = MessageRepViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMessageRepViewModelMSimSlotNo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeMessageRepViewModelMSearchPosition((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeMessageRepViewModelMShowSimListLyt((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeMessageRepViewModelMSearchCountVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeMessageRepViewModelIsBot((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeMessageRepViewModelMArrowContainer((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeMessageRepViewModelMSecondSimColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeMessageRepViewModelMShowSendImage((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeMessageRepViewModelMTotalSearchMatcedCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeMessageRepViewModelMNotificationVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeMessageRepViewModelMFirstSimColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeMessageRepViewModelMSimOneName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeMessageRepViewModelMSimVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeMessageRepViewModelMTypeAreaVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeMessageRepViewModelMessageCounter((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeMessageRepViewModelMIsFirstSim((androidx.databinding.ObservableBoolean) object, fieldId);
            case 16 :
                return onChangeMessageRepViewModelMNotificationCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 17 :
                return onChangeMessageRepViewModelMSimTwoName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeMessageRepViewModelEditTextVal((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 19 :
                return onChangeMessageRepViewModelMessageCounterVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 20 :
                return onChangeMessageRepViewModelMSendViewClickable((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Local id 0, bit 0x1: the SIM slot label shown as the text of simNumberImg. Each handler
     * below acts only when fieldId is 0, the id ObservableField, ObservableBoolean and
     * ObservableInt use when set changes the whole value. Any other id returns false and schedules
     * nothing.
     */
    private boolean onChangeMessageRepViewModelMSimSlotNo(androidx.databinding.ObservableField<java.lang.String> MessageRepViewModelMSimSlotNo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 1, bit 0x2: the search position, turned into a string for countAt.
     */
    private boolean onChangeMessageRepViewModelMSearchPosition(androidx.databinding.ObservableInt MessageRepViewModelMSearchPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 2, bit 0x4: the observable handed as an object to settingVisibility for simOverlay.
     */
    private boolean onChangeMessageRepViewModelMShowSimListLyt(androidx.databinding.ObservableBoolean MessageRepViewModelMShowSimListLyt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 3, bit 0x8: visibility of serchTextCountContainer.
     */
    private boolean onChangeMessageRepViewModelMSearchCountVisibility(androidx.databinding.ObservableBoolean MessageRepViewModelMSearchCountVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 4, bit 0x10: visibility of botItemContainer.
     */
    private boolean onChangeMessageRepViewModelIsBot(androidx.databinding.ObservableBoolean MessageRepViewModelIsBot, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 5, bit 0x20: visibility of mboundView12.
     */
    private boolean onChangeMessageRepViewModelMArrowContainer(androidx.databinding.ObservableBoolean MessageRepViewModelMArrowContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 6, bit 0x40: text color of secondSim and secondSimNumber. It is also one of the two
     * candidates for the simNumberImg tint.
     */
    private boolean onChangeMessageRepViewModelMSecondSimColor(androidx.databinding.ObservableField<java.lang.Integer> MessageRepViewModelMSecondSimColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 7, bit 0x80: chooses between the send_image and send_grey drawables for sendView.
     */
    private boolean onChangeMessageRepViewModelMShowSendImage(androidx.databinding.ObservableBoolean MessageRepViewModelMShowSendImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 8, bit 0x100: the text of totalCount.
     */
    private boolean onChangeMessageRepViewModelMTotalSearchMatcedCount(androidx.databinding.ObservableField<java.lang.String> MessageRepViewModelMTotalSearchMatcedCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 9, bit 0x200: visibility of mboundView17.
     */
    private boolean onChangeMessageRepViewModelMNotificationVisible(androidx.databinding.ObservableBoolean MessageRepViewModelMNotificationVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 10, bit 0x400: text color of firstSimNumber and fistSim, and the other tint
     * candidate.
     */
    private boolean onChangeMessageRepViewModelMFirstSimColor(androidx.databinding.ObservableField<java.lang.Integer> MessageRepViewModelMFirstSimColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 11, bit 0x800: the text of fistSim.
     */
    private boolean onChangeMessageRepViewModelMSimOneName(androidx.databinding.ObservableField<java.lang.String> MessageRepViewModelMSimOneName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 12, bit 0x1000: visibility of simNumberImg.
     */
    private boolean onChangeMessageRepViewModelMSimVisibility(androidx.databinding.ObservableBoolean MessageRepViewModelMSimVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 13, bit 0x2000: visibility of editTextContainer.
     */
    private boolean onChangeMessageRepViewModelMTypeAreaVisibility(androidx.databinding.ObservableBoolean MessageRepViewModelMTypeAreaVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 14, bit 0x4000: the text of charecterCount.
     */
    private boolean onChangeMessageRepViewModelMessageCounter(androidx.databinding.ObservableField<java.lang.String> MessageRepViewModelMessageCounter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 15, bit 0x8000: picks which SIM color tints simNumberImg.
     */
    private boolean onChangeMessageRepViewModelMIsFirstSim(androidx.databinding.ObservableBoolean MessageRepViewModelMIsFirstSim, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 16, bit 0x10000: the count passed to updateNotificationIcon for textCount.
     */
    private boolean onChangeMessageRepViewModelMNotificationCount(androidx.databinding.ObservableField<java.lang.Integer> MessageRepViewModelMNotificationCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 17, bit 0x20000: the text of secondSim.
     */
    private boolean onChangeMessageRepViewModelMSimTwoName(androidx.databinding.ObservableField<java.lang.String> MessageRepViewModelMSimTwoName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 18, bit 0x40000: the text of sendEditTxt. This is the same field the inverse
     * listener writes to.
     */
    private boolean onChangeMessageRepViewModelEditTextVal(androidx.databinding.ObservableField<java.lang.String> MessageRepViewModelEditTextVal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 19, bit 0x80000: visibility of charecterCountContainer.
     */
    private boolean onChangeMessageRepViewModelMessageCounterVisibility(androidx.databinding.ObservableBoolean MessageRepViewModelMessageCounterVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 20, bit 0x100000: the clickable flag applied to sendView together with the click
     * listener.
     */
    private boolean onChangeMessageRepViewModelMSendViewClickable(androidx.databinding.ObservableBoolean MessageRepViewModelMSendViewClickable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change that arrives while views are being
        // written sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once, so the whole pass works with one handler and one view
        // model even if a setter runs during it.
        io.evrilor.smsapp.ui.base.common.ViewClickListener handler = mHandler;
        app.ui.message.MessageReplyViewModel messageRepViewModel = mMessageRepViewModel;
        // Defaults used when the view model or a field is null: null text, color 0, count 0 and
        // false, which maps to View.GONE below.
        android.view.View.OnClickListener handlerOnViewClickAndroidViewViewOnClickListener = null;
        EditTextWatcher messageRepViewModelOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
        java.lang.String messageRepViewModelMessageCounterGet = null;
        java.lang.String messageRepViewModelEditTextValGet = null;
        android.graphics.drawable.Drawable sendViewAndroidDrawableSendGreySendViewAndroidDrawableSendImage = null;
        java.lang.String messageRepViewModelMSimSlotNoGet = null;
        java.lang.String messageRepViewModelMSimOneNameGet = null;
        java.lang.String messageRepViewModelMSecondSimNameGet = null;
        java.lang.String messageRepViewModelMTotalSearchMatcedCountGet = null;
        java.lang.String messageRepViewModelMSearchPositionString = null;
        int messageRepViewModelMSearchPositionInt = 0;
        boolean messageRepViewModelMSendViewClickableGet = false;
        boolean messageRepViewModelMIsFirstSimGet = false;
        boolean messageRepViewModelIsBotGet = false;
        boolean messageRepViewModelMSearchCountVisibilityGet = false;
        boolean messageRepViewModelMArrowContainerGet = false;
        boolean messageRepViewModelMShowSendImageGet = false;
        boolean messageRepViewModelMNotificationVisibleGet = false;
        boolean messageRepViewModelMSimVisibilityGet = false;
        boolean messageRepViewModelMTypeAreaVisibilityGet = false;
        boolean messageRepViewModelMessageCounterVisibilityGet = false;
        int messageRepViewModelMSearchCountVisibilityViewVISIBLEViewGONE = 0;
        int messageRepViewModelIsBotViewVISIBLEViewGONE = 0;
        int messageRepViewModelMArrowContainerViewVISIBLEViewGONE = 0;
        int messageRepViewModelMNotificationVisibleViewVISIBLEViewGONE = 0;
        int messageRepViewModelMSimVisibilityViewVISIBLEViewGONE = 0;
        int messageRepViewModelMTypeAreaVisibilityViewVISIBLEViewGONE = 0;
        int messageRepViewModelMessageCounterVisibilityViewVISIBLEViewGONE = 0;
        int messageRepViewModelMNotificationCountInt = 0;
        int messageRepViewModelMFirstSimColorInt = 0;
        int messageRepViewModelMSecondSimColorInt = 0;
        java.lang.Integer messageRepViewModelMFirstSimColorGet = null;
        java.lang.Integer messageRepViewModelMSecondSimColorGet = null;
        java.lang.Integer messageRepViewModelMNotificationCountGet = null;
        androidx.databinding.ObservableField<java.lang.String> messageRepViewModelMSimSlotNo = null;
        androidx.databinding.ObservableInt messageRepViewModelMSearchPosition = null;
        androidx.databinding.ObservableBoolean messageRepViewModelMShowSimListLyt = null;
        androidx.databinding.ObservableBoolean messageRepViewModelMSearchCountVisibility = null;
        androidx.databinding.ObservableBoolean messageRepViewModel039IsBot = null;
        androidx.databinding.ObservableBoolean messageRepViewModelMArrowContainer = null;
        androidx.databinding.ObservableField<java.lang.Integer> messageRepViewModelMSecondSimColor = null;
        androidx.databinding.ObservableBoolean messageRepViewModelMShowSendImage = null;
        androidx.databinding.ObservableField<java.lang.String> messageRepViewModelMTotalSearchMatcedCount = null;
        androidx.databinding.ObservableBoolean messageRepViewModelMNotificationVisible = null;
        androidx.databinding.ObservableField<java.lang.Integer> messageRepViewModelMFirstSimColor = null;
        androidx.databinding.ObservableField<java.lang.String> messageRepViewModelMSimOneName = null;
        androidx.databinding.ObservableBoolean messageRepViewModelMSimVisibility = null;
        androidx.databinding.ObservableBoolean messageRepViewModelMTypeAreaVisibility = null;
        androidx.databinding.ObservableField<java.lang.String> messageRepViewModelMessageCounter = null;
        androidx.databinding.ObservableBoolean messageRepViewModelMIsFirstSim = null;
        androidx.databinding.ObservableField<java.lang.Integer> messageRepViewModelMNotificationCount = null;
        androidx.databinding.ObservableField<java.lang.String> messageRepViewModelMSecondSimName = null;
        androidx.databinding.ObservableField<java.lang.String> messageRepViewModelEditTextVal = null;
        androidx.databinding.ObservableBoolean messageRepViewModelMessageCounterVisibility = null;
        androidx.databinding.ObservableBoolean messageRepViewModelMSendViewClickable = null;

        // Mask 0xf00000 covers the handler, the view model, mSendViewClickable and the full
        // refresh, because sendView's listener and clickable flag are applied together at the end.
        if ((dirtyFlags & 0xf00000L) != 0) {



                // With a null handler the local stays null, so the views below get a null click
                // listener.
                if (handler != null) {
                    // read handler::onViewClick
                    handlerOnViewClickAndroidViewViewOnClickListener = (((mHandlerOnViewClickAndroidViewViewOnClickListener == null) ? (mHandlerOnViewClickAndroidViewViewOnClickListener = new HandlerClickListener()) : mHandlerOnViewClickAndroidViewViewOnClickListener).setValue(handler));
                }
        }
        // 0xffffff is every bit a setter or callback can set, so this holds on any pass that has
        // work.
        if ((dirtyFlags & 0xffffffL) != 0) {


            // Each block's mask is its own bit ORed with 0xc00000. A field is reread when it fires
            // itself, when the view model is replaced or on a full refresh.
            if ((dirtyFlags & 0xc00001L) != 0) {
                // read messageRepViewModel.mSimSlotNo
                messageRepViewModelMSimSlotNo = messageRepViewModel != null ? messageRepViewModel.mSimSlotNo : null;

                // Moves the slot 0 registration to this observable, dropping the one on the
                // previous model's field. With a null view model it passes null, which leaves the
                // slot with nothing to watch.
                updateRegistration(0, messageRepViewModelMSimSlotNo);


                // read messageRepViewModel.mSimSlotNo.get()
                messageRepViewModelMSimSlotNoGet = messageRepViewModelMSimSlotNo != null ? messageRepViewModelMSimSlotNo.get() : null;
            }
            if ((dirtyFlags & 0xc00002L) != 0) {
                // read messageRepViewModel.mSearchPosition
                messageRepViewModelMSearchPosition = messageRepViewModel != null ? messageRepViewModel.mSearchPosition : null;

                // Same re-registration for slot 1, so later changes to this ObservableInt reach
                // onFieldChange.
                updateRegistration(1, messageRepViewModelMSearchPosition);


                // read messageRepViewModel.mSearchPosition.get()
                messageRepViewModelMSearchPositionInt = messageRepViewModelMSearchPosition != null ? messageRepViewModelMSearchPosition.get() : 0;



                // read ("") + (messageRepViewModelMSearchPositionInt)
                messageRepViewModelMSearchPositionString = ("") + (messageRepViewModelMSearchPositionInt);
            }
            if ((dirtyFlags & 0xc00004L) != 0) {
                // read messageRepViewModel.mShowSimListLyt
                messageRepViewModelMShowSimListLyt = messageRepViewModel != null ? messageRepViewModel.mShowSimListLyt : null;

                updateRegistration(2, messageRepViewModelMShowSimListLyt);


                // Only the registration matters here; the observable object itself, not its value,
                // is passed to settingVisibility near the end.
                if (messageRepViewModelMShowSimListLyt != null) {
                    messageRepViewModelMShowSimListLyt.get();
                }
            }
            if ((dirtyFlags & 0xc00008L) != 0) {
                // read messageRepViewModel.mSearchCountVisibility
                messageRepViewModelMSearchCountVisibility = messageRepViewModel != null ? messageRepViewModel.mSearchCountVisibility : null;

                updateRegistration(3, messageRepViewModelMSearchCountVisibility);


                // read messageRepViewModel.mSearchCountVisibility.get()
                messageRepViewModelMSearchCountVisibilityGet = messageRepViewModelMSearchCountVisibility != null ? messageRepViewModelMSearchCountVisibility.get() : false;
                // Records the branch taken in a bit above 0x800000 of the local copy. Only the
                // mIsFirstSim branch bits, 0x100000000 and 0x200000000, are tested later in this
                // method.
                if((dirtyFlags & 0xc00008L) != 0) {
                    if(messageRepViewModelMSearchCountVisibilityGet) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }



                // true maps to View.VISIBLE; false, or a missing field, maps to View.GONE, which
                // also removes the container from layout.
                messageRepViewModelMSearchCountVisibilityViewVISIBLEViewGONE = ((messageRepViewModelMSearchCountVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc00010L) != 0) {
                // read messageRepViewModel.isBot
                messageRepViewModel039IsBot = messageRepViewModel != null ? messageRepViewModel.isBot : null;

                updateRegistration(4, messageRepViewModel039IsBot);


                // read messageRepViewModel.isBot.get()
                messageRepViewModelIsBotGet = messageRepViewModel039IsBot != null ? messageRepViewModel039IsBot.get() : false;
                if((dirtyFlags & 0xc00010L) != 0) {
                    if(messageRepViewModelIsBotGet) {
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000L;
                    }
                }



                // Same mapping for the bot container: a null isBot field hides it.
                messageRepViewModelIsBotViewVISIBLEViewGONE = ((messageRepViewModelIsBotGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc00020L) != 0) {
                // read messageRepViewModel.mArrowContainer
                messageRepViewModelMArrowContainer = messageRepViewModel != null ? messageRepViewModel.mArrowContainer : null;

                updateRegistration(5, messageRepViewModelMArrowContainer);


                // read messageRepViewModel.mArrowContainer.get()
                messageRepViewModelMArrowContainerGet = messageRepViewModelMArrowContainer != null ? messageRepViewModelMArrowContainer.get() : false;
                if((dirtyFlags & 0xc00020L) != 0) {
                    if(messageRepViewModelMArrowContainerGet) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }



                messageRepViewModelMArrowContainerViewVISIBLEViewGONE = ((messageRepViewModelMArrowContainerGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc00040L) != 0) {
                // read messageRepViewModel.mSecondSimColor
                messageRepViewModelMSecondSimColor = messageRepViewModel != null ? messageRepViewModel.mSecondSimColor : null;

                // Re-registers slot 6; the same slot is registered again below when the tint needs
                // the second color.
                updateRegistration(6, messageRepViewModelMSecondSimColor);


                // read messageRepViewModel.mSecondSimColor.get()
                messageRepViewModelMSecondSimColorGet = messageRepViewModelMSecondSimColor != null ? messageRepViewModelMSecondSimColor.get() : null;



                // read safeUnbox(messageRepViewModel.mSecondSimColor.get())
                messageRepViewModelMSecondSimColorInt = androidx.databinding.ViewDataBinding.safeUnbox(messageRepViewModelMSecondSimColorGet);
            }
            if ((dirtyFlags & 0xc00080L) != 0) {
                // read messageRepViewModel.mShowSendImage
                messageRepViewModelMShowSendImage = messageRepViewModel != null ? messageRepViewModel.mShowSendImage : null;

                updateRegistration(7, messageRepViewModelMShowSendImage);


                // read messageRepViewModel.mShowSendImage.get()
                messageRepViewModelMShowSendImageGet = messageRepViewModelMShowSendImage != null ? messageRepViewModelMShowSendImage.get() : false;
                if((dirtyFlags & 0xc00080L) != 0) {
                    if(messageRepViewModelMShowSendImageGet) {
                            dirtyFlags |= 0x20000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000000L;
                    }
                }



                // read messageRepViewModel.mShowSendImage.get() ? @drawable/send_image : @drawable/send_grey
                sendViewAndroidDrawableSendGreySendViewAndroidDrawableSendImage = ((messageRepViewModelMShowSendImageGet) ? (androidx.databinding.ViewDataBinding.getDrawableFromResource(sendView, R.drawable.send_image)) : (androidx.databinding.ViewDataBinding.getDrawableFromResource(sendView, R.drawable.send_grey)));
            }
            if ((dirtyFlags & 0xc00100L) != 0) {
                // read messageRepViewModel.mTotalSearchMatcedCount
                messageRepViewModelMTotalSearchMatcedCount = messageRepViewModel != null ? messageRepViewModel.mTotalSearchMatcedCount : null;

                updateRegistration(8, messageRepViewModelMTotalSearchMatcedCount);


                // read messageRepViewModel.mTotalSearchMatcedCount.get()
                messageRepViewModelMTotalSearchMatcedCountGet = messageRepViewModelMTotalSearchMatcedCount != null ? messageRepViewModelMTotalSearchMatcedCount.get() : null;
            }
            if ((dirtyFlags & 0xc00200L) != 0) {
                // read messageRepViewModel.mNotificationVisible
                messageRepViewModelMNotificationVisible = messageRepViewModel != null ? messageRepViewModel.mNotificationVisible : null;

                // Slot 9 registration; its value drives mboundView17's visibility.
                updateRegistration(9, messageRepViewModelMNotificationVisible);


                // read messageRepViewModel.mNotificationVisible.get()
                messageRepViewModelMNotificationVisibleGet = messageRepViewModelMNotificationVisible != null ? messageRepViewModelMNotificationVisible.get() : false;
                if((dirtyFlags & 0xc00200L) != 0) {
                    if(messageRepViewModelMNotificationVisibleGet) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }



                // read messageRepViewModel.mNotificationVisible.get() ? View.VISIBLE : View.GONE
                messageRepViewModelMNotificationVisibleViewVISIBLEViewGONE = ((messageRepViewModelMNotificationVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc00400L) != 0) {
                // read messageRepViewModel.mFirstSimColor
                messageRepViewModelMFirstSimColor = messageRepViewModel != null ? messageRepViewModel.mFirstSimColor : null;

                // Slot 10 registration; like the second color, it is registered again below for
                // the tint.
                updateRegistration(10, messageRepViewModelMFirstSimColor);


                // read messageRepViewModel.mFirstSimColor.get()
                messageRepViewModelMFirstSimColorGet = messageRepViewModelMFirstSimColor != null ? messageRepViewModelMFirstSimColor.get() : null;



                // read safeUnbox(messageRepViewModel.mFirstSimColor.get())
                messageRepViewModelMFirstSimColorInt = androidx.databinding.ViewDataBinding.safeUnbox(messageRepViewModelMFirstSimColorGet);
            }
            if ((dirtyFlags & 0xc00800L) != 0) {
                // read messageRepViewModel.mSimOneName
                messageRepViewModelMSimOneName = messageRepViewModel != null ? messageRepViewModel.mSimOneName : null;

                // Slot 11 registration for the first SIM's name.
                updateRegistration(11, messageRepViewModelMSimOneName);


                // read messageRepViewModel.mSimOneName.get()
                messageRepViewModelMSimOneNameGet = messageRepViewModelMSimOneName != null ? messageRepViewModelMSimOneName.get() : null;
            }
            if ((dirtyFlags & 0xc01000L) != 0) {
                // read messageRepViewModel.mSimVisibility
                messageRepViewModelMSimVisibility = messageRepViewModel != null ? messageRepViewModel.mSimVisibility : null;

                // Slot 12 registration; its value drives simNumberImg's visibility.
                updateRegistration(12, messageRepViewModelMSimVisibility);


                // read messageRepViewModel.mSimVisibility.get()
                messageRepViewModelMSimVisibilityGet = messageRepViewModelMSimVisibility != null ? messageRepViewModelMSimVisibility.get() : false;
                if((dirtyFlags & 0xc01000L) != 0) {
                    if(messageRepViewModelMSimVisibilityGet) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }



                messageRepViewModelMSimVisibilityViewVISIBLEViewGONE = ((messageRepViewModelMSimVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc02000L) != 0) {
                // read messageRepViewModel.mTypeAreaVisibility
                messageRepViewModelMTypeAreaVisibility = messageRepViewModel != null ? messageRepViewModel.mTypeAreaVisibility : null;

                // Slot 13 registration; a null field hides the whole typing area.
                updateRegistration(13, messageRepViewModelMTypeAreaVisibility);


                // read messageRepViewModel.mTypeAreaVisibility.get()
                messageRepViewModelMTypeAreaVisibilityGet = messageRepViewModelMTypeAreaVisibility != null ? messageRepViewModelMTypeAreaVisibility.get() : false;
                if((dirtyFlags & 0xc02000L) != 0) {
                    if(messageRepViewModelMTypeAreaVisibilityGet) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }



                messageRepViewModelMTypeAreaVisibilityViewVISIBLEViewGONE = ((messageRepViewModelMTypeAreaVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc04000L) != 0) {
                // read messageRepViewModel.messageCounter
                messageRepViewModelMessageCounter = messageRepViewModel != null ? messageRepViewModel.messageCounter : null;

                // Slot 14 registration for the character counter text.
                updateRegistration(14, messageRepViewModelMessageCounter);


                // read messageRepViewModel.messageCounter.get()
                messageRepViewModelMessageCounterGet = messageRepViewModelMessageCounter != null ? messageRepViewModelMessageCounter.get() : null;
            }
            if ((dirtyFlags & 0xc00000L) != 0) {
                // A null view model yields a null watcher, so sendEditTxt gets no onTextChanged
                // callback, though the inverse listener is still installed.
                if(messageRepViewModel != null) {
                    // read messageRepViewModel::onTextChanged
                    messageRepViewModelOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = (((mMessageRepViewModelOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mMessageRepViewModelOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new EditTextWatcher()) : mMessageRepViewModelOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(messageRepViewModel));
                }
            }
            // The mask also includes 0x400 and 0x40, the two SIM colors. The tint is recomputed
            // when the chosen SIM changes or when either color changes.
            if ((dirtyFlags & 0xc08440L) != 0) {
                // read messageRepViewModel.mIsFirstSim
                messageRepViewModelMIsFirstSim = messageRepViewModel != null ? messageRepViewModel.mIsFirstSim : null;

                updateRegistration(15, messageRepViewModelMIsFirstSim);


                // read messageRepViewModel.mIsFirstSim.get()
                messageRepViewModelMIsFirstSimGet = messageRepViewModelMIsFirstSim != null ? messageRepViewModelMIsFirstSim.get() : false;
                // These two bits choose below which color field is read for the tint: 0x200000000
                // for the first SIM, 0x100000000 for the second.
                if((dirtyFlags & 0xc08440L) != 0) {
                    if(messageRepViewModelMIsFirstSimGet) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
            }
            if ((dirtyFlags & 0xc10000L) != 0) {
                // read messageRepViewModel.mNotificationCount
                messageRepViewModelMNotificationCount = messageRepViewModel != null ? messageRepViewModel.mNotificationCount : null;

                // Slot 16 registration; the count is unboxed with 0 for null just below.
                updateRegistration(16, messageRepViewModelMNotificationCount);


                // read messageRepViewModel.mNotificationCount.get()
                messageRepViewModelMNotificationCountGet = messageRepViewModelMNotificationCount != null ? messageRepViewModelMNotificationCount.get() : null;



                // a missing count is shown as 0
                messageRepViewModelMNotificationCountInt = ((messageRepViewModelMNotificationCountGet) != (null)) ? (messageRepViewModelMNotificationCountGet) : (0);
            }
            if ((dirtyFlags & 0xc20000L) != 0) {
                // read messageRepViewModel.mSimTwoName
                messageRepViewModelMSecondSimName = messageRepViewModel != null ? messageRepViewModel.mSimTwoName : null;

                // Slot 17 registration; this field is stored in the local named for the second SIM
                // name.
                updateRegistration(17, messageRepViewModelMSecondSimName);


                // read messageRepViewModel.mSimTwoName.get()
                messageRepViewModelMSecondSimNameGet = messageRepViewModelMSecondSimName != null ? messageRepViewModelMSecondSimName.get() : null;
            }
            if ((dirtyFlags & 0xc40000L) != 0) {
                // read messageRepViewModel.editTextVal
                messageRepViewModelEditTextVal = messageRepViewModel != null ? messageRepViewModel.editTextVal : null;

                // Slot 18 registration. Writes from the inverse listener come back through this
                // slot.
                updateRegistration(18, messageRepViewModelEditTextVal);


                // read messageRepViewModel.editTextVal.get()
                messageRepViewModelEditTextValGet = messageRepViewModelEditTextVal != null ? messageRepViewModelEditTextVal.get() : null;
            }
            if ((dirtyFlags & 0xc80000L) != 0) {
                // read messageRepViewModel.messageCounterVisibility
                messageRepViewModelMessageCounterVisibility = messageRepViewModel != null ? messageRepViewModel.messageCounterVisibility : null;

                // Slot 19 registration; its value drives charecterCountContainer's visibility.
                updateRegistration(19, messageRepViewModelMessageCounterVisibility);


                // read messageRepViewModel.messageCounterVisibility.get()
                messageRepViewModelMessageCounterVisibilityGet = messageRepViewModelMessageCounterVisibility != null ? messageRepViewModelMessageCounterVisibility.get() : false;
                if((dirtyFlags & 0xc80000L) != 0) {
                    if(messageRepViewModelMessageCounterVisibilityGet) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }



                messageRepViewModelMessageCounterVisibilityViewVISIBLEViewGONE = ((messageRepViewModelMessageCounterVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Shares mask 0xf00000 with the listener build at the top, so the clickable flag is
            // reread whenever the listener may change.
            if ((dirtyFlags & 0xf00000L) != 0) {
                // read messageRepViewModel.mSendViewClickable
                messageRepViewModelMSendViewClickable = messageRepViewModel != null ? messageRepViewModel.mSendViewClickable : null;

                updateRegistration(20, messageRepViewModelMSendViewClickable);


                // read messageRepViewModel.mSendViewClickable.get()
                messageRepViewModelMSendViewClickableGet = messageRepViewModelMSendViewClickable != null ? messageRepViewModelMSendViewClickable.get() : false;
            }
    }
        // Second SIM chosen. The second color is read and registered again so that a later change
        // in it reaches the tint.
        if ((dirtyFlags & 0x100000000L) != 0) {
                // read messageRepViewModel.mSecondSimColor for the SIM tint
                if (messageRepViewModel != null) {
                    messageRepViewModelMSecondSimColor = messageRepViewModel.mSecondSimColor;
                }
                // Registering the same object on slot 6 a second time leaves one registration;
                // with a null model the slot is cleared.
                updateRegistration(6, messageRepViewModelMSecondSimColor);

                if (messageRepViewModelMSecondSimColor != null) {
                    messageRepViewModelMSecondSimColorGet = messageRepViewModelMSecondSimColor.get();
                }
        }
        // First SIM chosen; the first color is read the same way.
        if ((dirtyFlags & 0x200000000L) != 0) {
                // read messageRepViewModel.mFirstSimColor for the SIM tint
                if (messageRepViewModel != null) {
                    messageRepViewModelMFirstSimColor = messageRepViewModel.mFirstSimColor;
                }
                updateRegistration(10, messageRepViewModelMFirstSimColor);

                if (messageRepViewModelMFirstSimColor != null) {
                    messageRepViewModelMFirstSimColorGet = messageRepViewModelMFirstSimColor.get();
                }
        }
        // The local named for the second color becomes the tint color. If mIsFirstSim is true it
        // is overwritten with the first color; otherwise it keeps the second. For example, with
        // mIsFirstSim true, a first color of 0xFF00FF00 and a second of 0xFFFF0000, simNumberImg
        // is tinted 0xFF00FF00.
        if ((dirtyFlags & 0xc08440L) != 0) {

                    // read messageRepViewModel.mIsFirstSim.get() ? messageRepViewModel.mFirstSimColor.get() : messageRepViewModel.mSecondSimColor.get()
                    if (messageRepViewModelMIsFirstSimGet) {
                        messageRepViewModelMSecondSimColorGet = messageRepViewModelMFirstSimColorGet;
                    }
        }
        else {
                    // Outside this mask the tint is not applied, so clearing the value has no
                    // effect on any view.
                    messageRepViewModelMSecondSimColorGet = null;
        }
        // Mask 0xa00000 is the handler bit plus the full-refresh bit; the view model bit also
        // falls in it. These views share one listener, and the handler's onViewClick receives the
        // clicked view.
        if ((dirtyFlags & 0xa00000L) != 0) {
            this.botIcon.setOnClickListener(handlerOnViewClickAndroidViewViewOnClickListener);
            this.countDecreaseArrow.setOnClickListener(handlerOnViewClickAndroidViewViewOnClickListener);
            this.countIncreaseArrow.setOnClickListener(handlerOnViewClickAndroidViewViewOnClickListener);
            this.fabNotification.setOnClickListener(handlerOnViewClickAndroidViewViewOnClickListener);
            this.firstSimLyt.setOnClickListener(handlerOnViewClickAndroidViewViewOnClickListener);
            this.floatingButtonContainer.setOnClickListener(handlerOnViewClickAndroidViewViewOnClickListener);
            this.secondSimLyt.setOnClickListener(handlerOnViewClickAndroidViewViewOnClickListener);
            this.sendViewContainer.setOnClickListener(handlerOnViewClickAndroidViewViewOnClickListener);
            this.simNumberImg.setOnClickListener(handlerOnViewClickAndroidViewViewOnClickListener);
            this.simOverlay.setOnClickListener(handlerOnViewClickAndroidViewViewOnClickListener);
        }
        // Each write below uses the same mask as the read block that computed its value, so a
        // local is only used on a pass that filled it.
        if ((dirtyFlags & 0xc00010L) != 0) {
            this.botItemContainer.setVisibility(messageRepViewModelIsBotViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc04000L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.charecterCount, messageRepViewModelMessageCounterGet);
        }
        if ((dirtyFlags & 0xc80000L) != 0) {
            this.charecterCountContainer.setVisibility(messageRepViewModelMessageCounterVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc00002L) != 0) {
            // Shows the position string built above, e.g. "3".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countAt, messageRepViewModelMSearchPositionString);
        }
        if ((dirtyFlags & 0xc02000L) != 0) {
            this.editTextContainer.setVisibility(messageRepViewModelMTypeAreaVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc00400L) != 0) {
            // Both first-SIM views share one color.
            this.firstSimNumber.setTextColor(messageRepViewModelMFirstSimColorInt);
            this.fistSim.setTextColor(messageRepViewModelMFirstSimColorInt);
        }
        if ((dirtyFlags & 0xc00800L) != 0) {
            // A null name from a missing field reaches setText, which treats it as empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fistSim, messageRepViewModelMSimOneNameGet);
        }
        if ((dirtyFlags & 0xc00020L) != 0) {
            this.mboundView12.setVisibility(messageRepViewModelMArrowContainerViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc00200L) != 0) {
            this.mboundView17.setVisibility(messageRepViewModelMNotificationVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc20000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondSim, messageRepViewModelMSecondSimNameGet);
        }
        if ((dirtyFlags & 0xc00040L) != 0) {
            // Uses the color unboxed in the 0x40 block, not the tint result. These views always
            // show the second SIM's own color.
            this.secondSim.setTextColor(messageRepViewModelMSecondSimColorInt);
            this.secondSimNumber.setTextColor(messageRepViewModelMSecondSimColorInt);
        }
        if ((dirtyFlags & 0xc40000L) != 0) {
            // Because setText skips text that is already the same, the round trip through the
            // inverse listener and editTextVal does not reset the cursor or loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sendEditTxt, messageRepViewModelEditTextValGet);
        }
        if ((dirtyFlags & 0xc00000L) != 0) {
            // Installed only when the view model changes or on a full refresh. The same
            // TextWatcher carries both the view model's onTextChanged stub and the inverse
            // listener that writes editTextVal; the before and after callbacks are unused.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.sendEditTxt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, messageRepViewModelOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, sendEditTxtandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc00080L) != 0) {
            // Applies the send_image or send_grey drawable chosen from mShowSendImage.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.sendView, sendViewAndroidDrawableSendGreySendViewAndroidDrawableSendImage);
        }
        if ((dirtyFlags & 0xf00000L) != 0) {
            // ViewBindingAdapter.setOnClick sets the listener and then setClickable with the flag.
            // A false mSendViewClickable therefore leaves sendView unclickable even with a handler
            // bound.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.sendView, handlerOnViewClickAndroidViewViewOnClickListener, messageRepViewModelMSendViewClickableGet);
        }
        if ((dirtyFlags & 0xc00008L) != 0) {
            // The search count container follows mSearchCountVisibility.
            this.serchTextCountContainer.setVisibility(messageRepViewModelMSearchCountVisibilityViewVISIBLEViewGONE);
        }
        // setBackgroundTintList exists only from API 21, so older builds skip the tint. The color
        // is wrapped in a single-color ColorStateList, and null unboxes to 0.
        if (((dirtyFlags & 0xc08440L) != 0) && (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 21)) {
            // api target 21: tint the SIM badge with the selected SIM's color
            this.simNumberImg.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(androidx.databinding.ViewDataBinding.safeUnbox(messageRepViewModelMSecondSimColorGet)));
        }
        if ((dirtyFlags & 0xc00001L) != 0) {
            // simNumberImg is a text view that shows the SIM slot label.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.simNumberImg, messageRepViewModelMSimSlotNoGet);
        }
        if ((dirtyFlags & 0xc01000L) != 0) {
            // Hiding simNumberImg does not clear its tint or text, which are still updated by
            // their own masks.
            this.simNumberImg.setVisibility(messageRepViewModelMSimVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc00004L) != 0) {
            // Receives the ObservableBoolean itself, or null with no view model. What it does with
            // that object is defined in MessageViewBindings.
            io.evrilor.smsapp.utils.MessageViewBindings.settingVisibility(this.simOverlay, messageRepViewModelMShowSimListLyt);
        }
        if ((dirtyFlags & 0xc10000L) != 0) {
            // Receives the unboxed count, 0 when the field or its value is null.
            io.evrilor.smsapp.utils.MessageViewBindings.updateNotificationIcon(this.textCount, messageRepViewModelMNotificationCountInt);
        }
        if ((dirtyFlags & 0xc00100L) != 0) {
            // Shows the total match count text; null clears it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalCount, messageRepViewModelMTotalSearchMatcedCountGet);
        }
    }
	// Listener Stub Implementations
    public static class HandlerClickListener implements android.view.View.OnClickListener{
        /**
         * Holds the current handler and forwards clicks to it. Being a single instance keeps
         * listener identity stable across passes that only swap handlers.
         */
        private io.evrilor.smsapp.ui.base.common.ViewClickListener value;
        /**
         * Returns null for a null handler, so the caller installs no listener instead of a stub
         * that would throw on click.
         */
        public HandlerClickListener setValue(io.evrilor.smsapp.ui.base.common.ViewClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Only reached once setValue has been given a non-null handler, since with a null
            // handler the stub is never attached.
            this.value.onViewClick(arg0);
        }
    }
    /**
     * Forwards onTextChanged from sendEditTxt to the view model's onTextChanged with the same four
     * arguments: text, start, before and count.
     */
    public static class EditTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private app.ui.message.MessageReplyViewModel value;
        /**
         * Returns null when the view model is null, so setTextWatcher gets no onTextChanged
         * callback rather than a stub with a null target.
         */
        public EditTextWatcher setValue(app.ui.message.MessageReplyViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            // Called with the text and the span that changed, e.g. typing one character at index 4
            // gives start 4, before 0, count 1.
            this.value.onTextChanged(arg0, arg1, arg2, arg3);
        }
    }

}
