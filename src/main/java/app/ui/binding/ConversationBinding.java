/*
 * Keeps the conversation screen's views in step with a ConversationViewModel and a
 * ViewClickListener, using the 64-bit mask mDirtyFlags to record what changed and then applying
 * only the affected view updates. The setters, invalidateAll and the per-field onChange handlers
 * only set bits in the mask and request a rebind. The views are written later in executeBindings,
 * which snapshots and clears the mask under the object's lock, rereads the flagged fields and
 * pushes their values to the views. Bits 0x1 to 0x800000 stand for the 24 observable fields of the
 * view model, 0x1000000 for the view model itself, 0x2000000 for the handlers and 0x4000000 for a
 * full refresh. Higher bits are set only on the local copy inside executeBindings, to record which
 * branch of a condition was taken. Two small wrapper classes adapt the handlers and the view model
 * to the click and text-change listener interfaces, and each wrapper is reused across rebinds.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.contacts.ConversationViewModel;
import io.evrilor.sms.BR;
import io.evrilor.sms.R;
import io.evrilor.smsapp.ui.base.common.ViewClickListener;
import io.evrilor.smsapp.utils.MessageViewBindings;

/**
 * Extends ConversationFragBinding, which declares the named view fields, mConversationViewModel
 * and mHandlers that this class fills and reads; the private constructor passes it 24 as the
 * number of observable slots that onFieldChange and updateRegistration work with.
 */
public  class ConversationBinding extends ConversationFragBinding  {

    /**
     * This layout has no included layouts, so mapBindings receives null here and resolves only the
     * views of this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have no binding expression to their slot in the bindings array; the
     * constructor reads each view back by the same number, so R.id.to ends up as bindings[36] and
     * is cast to AppCompatTextView.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Filled once when the class loads; if a number here changes, the matching index in the
        // constructor's super call has to change with it, or the wrong view is cast and handed to
        // the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_container, 31);
        sViewsWithIds.put(R.id.slant_devider, 32);
        sViewsWithIds.put(R.id.results_found, 33);
        sViewsWithIds.put(R.id.scroll_view, 34);
        sViewsWithIds.put(R.id.contact_container, 35);
        sViewsWithIds.put(R.id.to, 36);
        // compose_recycler sits in slot 37, which the constructor casts to RecyclerView.
        sViewsWithIds.put(R.id.compose_recycler, 37);
        sViewsWithIds.put(R.id.edit_text_container, 38);
        sViewsWithIds.put(R.id.tile_container, 39);
        sViewsWithIds.put(R.id.broad_cast_text, 40);
        sViewsWithIds.put(R.id.conversation_with_txt1, 41);
        sViewsWithIds.put(R.id.conversation_with_txt2, 42);
        // pb_loader at 43 is the highest slot, which is why the public constructor asks
        // mapBindings for an array of 44 entries.
        sViewsWithIds.put(R.id.pb_loader, 43);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * bindings[11] has no named field in the base class; executeBindings only changes its
     * visibility, from mNotificationVisible.
     */
    @NonNull
    private final RelativeLayout mboundView11;
    /**
     * bindings[2]: its visibility follows mArrowContainer, true giving VISIBLE and false or a
     * missing field giving GONE.
     */
    @NonNull
    private final LinearLayout mboundView2;
    /**
     * bindings[22]: its visibility follows mBroadCastTextVisibility in the same true-to-VISIBLE,
     * otherwise-GONE way.
     */
    @NonNull
    private final LinearLayout mboundView22;
    // listeners
    @Nullable
    private ConversationClickListener mHandlersOnViewClickAndroidViewViewOnClickListener;
    /**
     * Created on the first executeBindings pass that has a non-null view model and reused after
     * that; setValue re-points it at the current view model, so editTxt keeps the same watcher
     * object across rebinds.
     */
    @Nullable
    private ConversationTextWatcher mConversationViewModelOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x4000000;
     * every access is under synchronized(this), so a bit set while executeBindings runs is kept
     * for the next pass instead of being lost.
     */
    private long mDirtyFlags = -1L;

    /**
     * Public entry point: mapBindings walks root and fills a 44-slot array with the views it
     * resolves, including the ids listed in sViewsWithIds, before the private constructor takes
     * it.
     */
    public ConversationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }

    /**
     * Hands the view slots to the base class in the order of its constructor parameters; each
     * index has to point to a view of the cast type, or the cast throws ClassCastException, or the
     * wrong view of the same type gets bound.
     */
    private ConversationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 24 is the count of observable slots, the same range 0 to 23 that onFieldChange
        // dispatches on.
        super(bindingComponent, root, 24
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[37]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[38]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[19]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[12]
            , (android.widget.RelativeLayout) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[14]
            , (android.widget.ScrollView) bindings[21]
            , (android.widget.ProgressBar) bindings[43]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.HorizontalScrollView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (android.widget.RelativeLayout) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (android.widget.RelativeLayout) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[39]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (android.widget.RelativeLayout) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Clears the tag of each view that carries expressions once that view has been found,
        // leaving the tag free for other uses.
        this.addContactImg.setTag(null);
        this.charecterCount.setTag(null);
        this.charecterCountContainer.setTag(null);
        this.conversationContainer.setTag(null);
        this.countAt.setTag(null);
        this.countDecreaseArrow.setTag(null);
        this.countIncreaseArrow.setTag(null);
        this.editTxt.setTag(null);
        this.fabNotification.setTag(null);
        this.firstSimLyt.setTag(null);
        this.firstSimNumber.setTag(null);
        this.fistSim.setTag(null);
        this.floatingButtonContainer.setTag(null);
        this.freshConversationLyt.setTag(null);
        // Views with expressions but no field in the base class are taken from the array by index
        // here, then have their tags cleared like the others.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.RelativeLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView22 = (android.widget.LinearLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.rlProgress.setTag(null);
        this.secondSim.setTag(null);
        this.secondSimLyt.setTag(null);
        this.secondSimNumber.setTag(null);
        this.selectedInnnerLyt.setTag(null);
        this.selectedTypeLyt.setTag(null);
        this.sendView.setTag(null);
        this.sendViewContainer.setTag(null);
        this.serchTextCountContainer.setTag(null);
        this.simNumberImg.setTag(null);
        this.simOverlay.setTag(null);
        this.textCount.setTag(null);
        this.totalCount.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Requests a full refresh, so the first executeBindings pass reads every field, registers
        // all 24 observables and writes every bound view.
        invalidateAll();
    }

    /**
     * Each onChange handler sets the single dirty bit of its field and returns true only for
     * BR._all, the id that set() on ObservableBoolean, ObservableInt and ObservableField reports;
     * for any other property id it returns false and nothing is scheduled. Here: slot 11, bit
     * 0x800, which drives rlProgress.
     */
    private boolean onChangeConversationViewModelIsLoadingViewVisible(ObservableBoolean IsLoadingViewVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x800 is 1 << 11, the same number used as the slot in updateRegistration and
                    // in onFieldChange, and every handler follows this slot-to-bit rule.
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 20, bit 0x100000: a change to mArrowContainer makes the next pass reset bindings[2]'s
     * visibility.
     */
    private boolean onChangeConversationViewModelMArrowContainer(ObservableBoolean MArrowContainer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17, bit 0x20000: a change to mBroadCastTextVisibility makes the next pass recompute
     * bindings[22]'s visibility.
     */
    private boolean onChangeConversationViewModelMBroadCastTextVisibility(ObservableBoolean MBroadCastTextVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10: a change to mConversationStarted makes the next pass show or hide
     * selectedTypeLyt, with the mapping inverted compared with the other flags.
     */
    private boolean onChangeConversationViewModelMConversationStarted(ObservableBoolean MConversationStarted, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 19, bit 0x80000: a change to mEditText makes the next pass copy the string into
     * editTxt.
     */
    private boolean onChangeConversationViewModelMEditText(ObservableField<String> MEditText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 21, bit 0x200000: a change to mFirstSimColor recolours firstSimNumber and fistSim, and
     * also reruns the simNumberImg tint logic, because 0x200000 is part of the tint mask
     * 0x5600080.
     */
    private boolean onChangeConversationViewModelMFirstSimColor(ObservableField<Integer> MFirstSimColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80: a change to mIsFirstSim only affects the simNumberImg tint, by switching
     * it between the two SIM colours.
     */
    private boolean onChangeConversationViewModelMIsFirstSim(ObservableBoolean MIsFirstSim, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15, bit 0x8000: a change to mIsShowFreshConv makes the next pass recompute
     * freshConversationLyt's visibility.
     */
    private boolean onChangeConversationViewModelMIsShowFreshConv(ObservableBoolean MIsShowFreshConv, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18, bit 0x40000: a change to mIsShowOldConv makes the next pass recompute
     * conversationContainer's visibility.
     */
    private boolean onChangeConversationViewModelMIsShowOldConv(ObservableBoolean MIsShowOldConv, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16, bit 0x10000: a change to mNotificationCount makes the next pass send the new count,
     * 0 when null, to MessageViewBindings.updateNotificationIcon for textCount.
     */
    private boolean onChangeConversationViewModelMNotificationCount(ObservableField<Integer> MNotificationCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200: a change to mNotificationVisible makes the next pass recompute
     * bindings[11]'s visibility.
     */
    private boolean onChangeConversationViewModelMNotificationVisible(ObservableBoolean MNotificationVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14, bit 0x4000: a change to mSearchCountVisibility makes the next pass recompute
     * serchTextCountContainer's visibility.
     */
    private boolean onChangeConversationViewModelMSearchCountVisibility(ObservableBoolean MSearchCountVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40: a change to mSearchPosition makes the next pass rewrite countAt with the
     * position as text.
     */
    private boolean onChangeConversationViewModelMSearchPosition(ObservableInt MSearchPosition, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 22, bit 0x400000: a change to mSecondSimColor recolours secondSim and secondSimNumber,
     * and it also falls inside the tint mask 0x5600080.
     */
    private boolean onChangeConversationViewModelMSecondSimColor(ObservableField<Integer> MSecondSimColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4: a change to mSendViewClickable makes the next pass rebuild the click
     * wrapper and call setOnClick on sendView, because 0x4 is part of mask 0x7000004.
     */
    private boolean onChangeConversationViewModelMSendViewClickable(ObservableBoolean MSendViewClickable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8: a change to mShowSendImage makes the next pass choose between the two send
     * drawables for sendView.
     */
    private boolean onChangeConversationViewModelMShowSendImage(ObservableBoolean MShowSendImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 0, bit 0x1: a change to mShowSimLayout makes the next pass pass the observable to
     * settingVisibility for simOverlay.
     */
    private boolean onChangeConversationViewModelMShowSimLayout(ObservableBoolean MShowSimLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 23, bit 0x800000: a change to mSim1Name makes the next pass set it as the text of
     * fistSim.
     */
    private boolean onChangeConversationViewModelMSim1Name(ObservableField<String> MSim1Name, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, bit 0x2000: a change to mSim2Name makes the next pass set it as the text of
     * secondSim.
     */
    private boolean onChangeConversationViewModelMSim2Name(ObservableField<String> MSim2Name, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2: a change to mSimSlotNo makes the next pass set it as the text of
     * simNumberImg.
     */
    private boolean onChangeConversationViewModelMSimSlotNo(ObservableField<String> MSimSlotNo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100: a change to mSimVisibility makes the next pass recompute simNumberImg's
     * visibility.
     */
    private boolean onChangeConversationViewModelMSimVisibility(ObservableBoolean MSimVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, bit 0x400: a change to mTotalSearchMatcedCount makes the next pass set it as the
     * text of totalCount.
     */
    private boolean onChangeConversationViewModelMTotalSearchMatcedCount(ObservableField<String> MTotalSearchMatcedCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, bit 0x1000: a change to messageCounter makes the next pass set it as the text of
     * charecterCount.
     */
    private boolean onChangeConversationViewModelMessageCounter(ObservableField<String> MessageCounter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20: a change to messageCounterVisibility makes the next pass recompute
     * charecterCountContainer's visibility.
     */
    private boolean onChangeConversationViewModelMessageCounterVisibility(ObservableBoolean MessageCounterVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Called with the slot under which executeBindings registered the changed observable; each
     * cast here has to match the type registered for that slot, and an id outside 0 to 23 returns
     * false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeConversationViewModelMShowSimLayout((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeConversationViewModelMSimSlotNo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeConversationViewModelMSendViewClickable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeConversationViewModelMShowSendImage((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeConversationViewModelMConversationStarted((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeConversationViewModelMessageCounterVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeConversationViewModelMSearchPosition((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeConversationViewModelMIsFirstSim((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeConversationViewModelMSimVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeConversationViewModelMNotificationVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeConversationViewModelMTotalSearchMatcedCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeConversationViewModelIsLoadingViewVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeConversationViewModelMessageCounter((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeConversationViewModelMSim2Name((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeConversationViewModelMSearchCountVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 15 :
                return onChangeConversationViewModelMIsShowFreshConv((androidx.databinding.ObservableBoolean) object, fieldId);
            case 16 :
                return onChangeConversationViewModelMNotificationCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 17 :
                return onChangeConversationViewModelMBroadCastTextVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 18 :
                return onChangeConversationViewModelMIsShowOldConv((androidx.databinding.ObservableBoolean) object, fieldId);
            case 19 :
                return onChangeConversationViewModelMEditText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 20 :
                return onChangeConversationViewModelMArrowContainer((androidx.databinding.ObservableBoolean) object, fieldId);
            case 21 :
                return onChangeConversationViewModelMFirstSimColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 22 :
                return onChangeConversationViewModelMSecondSimColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 23 :
                return onChangeConversationViewModelMSim1Name((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * Bit 0x1000000 is part of every per-field mask in executeBindings, such as 0x5000001, so a
     * new view model causes all 24 fields to be reread and every registration to move to the new
     * object's observables.
     */
    @Override
    public void setConversationViewModel(@Nullable ConversationViewModel ConversationViewModel) {
        this.mConversationViewModel = ConversationViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        // 14 is the variable id that setVariable also tests, so anything listening to this
        // binding's own properties learns that this variable changed.
        notifyPropertyChanged(14);
        // Only schedules executeBindings; no view is changed during this call.
        super.requestRebind();
    }

    /**
     * Bit 0x2000000 occurs only in masks 0x6000000, 0x7000004 and the outer 0x7ffffff, so a new
     * handler only rewires the click listeners and the send view's clickable state.
     */
    @Override
    public void setHandlers(@Nullable ViewClickListener handlers) {
        this.mHandlers = handlers;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        // 19 is the id that setVariable routes to this setter.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setConversationViewModel((ConversationViewModel) variable);
        }
        else if (19 == variableId) {
            setHandlers((ViewClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adapts a ViewClickListener to View.OnClickListener; setValue returns null for a null
     * handler, so executeBindings then passes null to the views and clears their listeners instead
     * of attaching a wrapper.
     */
    public static class ConversationClickListener implements android.view.View.OnClickListener{
        @Nullable
        private ViewClickListener value;
        public ConversationClickListener setValue(@Nullable ViewClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view, so a single onViewClick has to tell the views apart by
            // the view it receives.
            this.value.onViewClick(arg0); 
        }
    }
    /**
     * Adapts ConversationViewModel.onTextChanged to the on-text-changed callback of
     * TextViewBindingAdapter; setValue returns null for a null view model, so the watcher is
     * removed from editTxt.
     */
    public static class ConversationTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        @Nullable
        private ConversationViewModel value;
        public ConversationTextWatcher setValue(@Nullable ConversationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            // The four arguments pass through unchanged: the text, then the start, before and
            // count values of the change.
            this.value.onTextChanged(arg0, arg1, arg2, arg3); 
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes that arrive during this pass set bits in a
        // fresh mask and trigger another pass; branch bits added below go into the local copy
        // only.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once, so every block in this pass works on the same view model
        // and handler objects.
        ConversationViewModel conversationViewModel = mConversationViewModel;
        ViewClickListener handlers = mHandlers;
        // Defaults stand in when the view model or a field is null: text becomes null, colours and
        // counts 0, and flags false, so visibility results come out GONE, except selectedTypeLyt,
        // which is shown.
        boolean conversationViewModelMIsFirstSim = false;
        Integer conversationViewModelSimColor = null;
        boolean conversationViewModelSendViewClickable = false;
        int conversationViewModelConversationStartedViewGoneViewVisible = 0;
        String conversationViewModelSimSlotNo = null;
        String conversationViewModelMSearchPosition1 = null;
        String conversationViewModelTotalSearchMatcedCount = null;
        ObservableBoolean conversationViewModelIsLoadingViewVisible = null;
        int conversationViewModelMSimVisibilityViewVisibleViewGone = 0;
        ObservableBoolean conversationViewModelMShowSimLayout = null;
        int conversationViewModelMSearchCountVisibilityViewVisibleViewGone = 0;
        int conversationViewModelNotificationCountUnBoxedConversationViewModelNotificationCount = 0;
        int conversationViewModelMIsShowOldConvViewVisibleViewGone = 0;
        String conversationViewModelMEditText = null;
        int conversationViewModelMFirstSimColorUnBoxedConversationViewModelMFirstSimColor = 0;
        Drawable conversationViewModelMShowSendImageGetViewSendImageGetViewSendGrey = null;
        int conversationViewModelMessageCounterVisibilityViewVisibleViewGone = 0;
        String conversationViewModelMessageCounter = null;
        String conversationViewModelSim2Name = null;
        int conversationViewModelMIsShowFreshConvViewVisibleViewGone = 0;
        ConversationTextWatcher conversationViewModelOnTextChanged = null;
        int conversationViewModelMBroadCastTextVisibilityViewVisibleViewGone = 0;
        String conversationViewModelSim1Name = null;
        int conversationViewModelMArrowContainerViewVisibleViewGone = 0;
        ObservableField<Integer> conversationViewModelMFirstSimColor = null;
        int conversationViewModelMNotificationVisibleViewVisibleViewGone = 0;
        ObservableField<Integer> conversationViewModelMSecondSimColor = null;
        Integer conversationViewModelSecondSimColor = null;
        int conversationViewModelSecondSimColorUnBoxedConversationViewModelSecondSimColor = 0;
        ConversationClickListener handlersOnViewClickAndroidViewViewOnClickListener = null;

        // 0x7ffffff covers bits 0 to 26, that is the 24 fields, the view model, the handlers and
        // the full refresh; the field reads only happen when at least one of them is set.
        if ((dirtyFlags & 0x7ffffffL) != 0) {
            // Each field block tests its own bit plus 0x1000000 and 0x4000000, so it runs when
            // that field changed, when the view model was replaced or on a full refresh; for
            // example, 0x5000001 is 0x4000000 | 0x1000000 | 0x1.
            if ((dirtyFlags & 0x5000001L) != 0) {
                if (conversationViewModel != null) {
                    conversationViewModelMShowSimLayout = conversationViewModel.mShowSimLayout;
                }
                // Moves slot 0's listener to the current observable, or drops it when the view
                // model is null, so a later set() on that object reaches onFieldChange with slot
                // 0.
                updateRegistration(0, conversationViewModelMShowSimLayout);
                if (conversationViewModelMShowSimLayout != null) {
                    // The ObservableBoolean itself, not this value, is what settingVisibility
                    // later receives for simOverlay.
                    conversationViewModelMShowSimLayout.get();
                }
            }
            if ((dirtyFlags & 0x5000002L) != 0) {
                ObservableField<String> conversationViewModelMSimSlotNo = null;
                if (conversationViewModel != null) {
                    conversationViewModelMSimSlotNo = conversationViewModel.mSimSlotNo;
                }
                updateRegistration(1, conversationViewModelMSimSlotNo);
                if (conversationViewModelMSimSlotNo != null) {
                    conversationViewModelSimSlotNo = conversationViewModelMSimSlotNo.get();
                }
            }
            // 0x7000004 also contains the handlers bit, because the clickable flag read here is
            // applied together with the click listener in a single setOnClick call.
            if ((dirtyFlags & 0x7000004L) != 0) {
                ObservableBoolean conversationViewModelMSendViewClickable = null;
                if (conversationViewModel != null) {
                    conversationViewModelMSendViewClickable = conversationViewModel.mSendViewClickable;
                }
                updateRegistration(2, conversationViewModelMSendViewClickable);
                if (conversationViewModelMSendViewClickable != null) {
                    conversationViewModelSendViewClickable = conversationViewModelMSendViewClickable.get();
                }
            }
            if ((dirtyFlags & 0x5000008L) != 0) {
                ObservableBoolean conversationViewModelMShowSendImage = null;
                boolean conversationViewModelMShowSendImage1 = false;
                if (conversationViewModel != null) {
                    conversationViewModelMShowSendImage = conversationViewModel.mShowSendImage;
                }
                updateRegistration(3, conversationViewModelMShowSendImage);
                if (conversationViewModelMShowSendImage != null) {
                    conversationViewModelMShowSendImage1 = conversationViewModelMShowSendImage.get();
                }
                if ((dirtyFlags & 0x5000008L) != 0) {
                    if (conversationViewModelMShowSendImage1) {
                        dirtyFlags |= 0x40000000L;
                    }
                    else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                // Loads send_image when mShowSendImage is true and send_grey otherwise; with no
                // view model the flag stays false, so the grey drawable is used.
                conversationViewModelMShowSendImageGetViewSendImageGetViewSendGrey = getDrawableFromResource(sendView,
                        conversationViewModelMShowSendImage1 ? R.drawable.send_image : R.drawable.send_grey);
            }
            if ((dirtyFlags & 0x5000010L) != 0) {
                ObservableBoolean conversationViewModelMConversationStarted1 = null;
                boolean conversationViewModelMConversationStarted = false;
                if (conversationViewModel != null) {
                    conversationViewModelMConversationStarted1 = conversationViewModel.mConversationStarted;
                }
                updateRegistration(4, conversationViewModelMConversationStarted1);
                if (conversationViewModelMConversationStarted1 != null) {
                    conversationViewModelMConversationStarted = conversationViewModelMConversationStarted1.get();
                }
                if ((dirtyFlags & 0x5000010L) != 0) {
                    if (conversationViewModelMConversationStarted) {
                        dirtyFlags |= 0x1000000000L;
                    }
                    else {
                        dirtyFlags |= 0x800000000L;
                    }
                }
                // Inverted mapping: a started conversation hides selectedTypeLyt, while false or a
                // missing field shows it.
                conversationViewModelConversationStartedViewGoneViewVisible = ((conversationViewModelMConversationStarted) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x5000020L) != 0) {
                ObservableBoolean conversationViewModelMessageCounterVisibility = null;
                boolean conversationViewModelMessageCounterVisible = false;
                if (conversationViewModel != null) {
                    conversationViewModelMessageCounterVisibility = conversationViewModel.messageCounterVisibility;
                }
                updateRegistration(5, conversationViewModelMessageCounterVisibility);
                if (conversationViewModelMessageCounterVisibility != null) {
                    conversationViewModelMessageCounterVisible = conversationViewModelMessageCounterVisibility.get();
                }
                if ((dirtyFlags & 0x5000020L) != 0) {
                    if (conversationViewModelMessageCounterVisible) {
                        dirtyFlags |= 0x10000000000L;
                    }
                    else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
                // Same mapping as most flags below: true gives View.VISIBLE, and false or a null
                // observable gives View.GONE, removing the view from layout.
                conversationViewModelMessageCounterVisibilityViewVisibleViewGone = ((conversationViewModelMessageCounterVisible) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x5000040L) != 0) {
                ObservableInt conversationViewModelMSearchPosition = null;
                if (conversationViewModel != null) {
                    conversationViewModelMSearchPosition = conversationViewModel.mSearchPosition;
                }
                updateRegistration(6, conversationViewModelMSearchPosition);
                // Concatenation turns the int into text for countAt, so position 3 becomes "3" and
                // a missing field becomes "0" instead of an empty view.
                conversationViewModelMSearchPosition1 = "" + (conversationViewModelMSearchPosition != null ? conversationViewModelMSearchPosition.get() : 0);
            }
            // 0x5600080 joins mIsFirstSim with both colour bits 0x200000 and 0x400000, because the
            // tint depends on all three; a change to either colour rereads the flag, so the right
            // colour is chosen.
            if ((dirtyFlags & 0x5600080L) != 0) {
                ObservableBoolean conversationViewModelMIsFirstSim1 = null;
                if (conversationViewModel != null) {
                    conversationViewModelMIsFirstSim1 = conversationViewModel.mIsFirstSim;
                }
                updateRegistration(7, conversationViewModelMIsFirstSim1);
                if (conversationViewModelMIsFirstSim1 != null) {
                    conversationViewModelMIsFirstSim = conversationViewModelMIsFirstSim1.get();
                }
                if ((dirtyFlags & 0x5600080L) != 0) {
                    // marks which sim colour is read below for the tint
                    if (conversationViewModelMIsFirstSim) {
                        dirtyFlags |= 0x400000000L;
                    }
                    else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x5000100L) != 0) {
                ObservableBoolean conversationViewModelMSimVisibility = null;
                boolean conversationViewModelMSimVisible = false;
                if (conversationViewModel != null) {
                    conversationViewModelMSimVisibility = conversationViewModel.mSimVisibility;
                }
                updateRegistration(8, conversationViewModelMSimVisibility);
                if (conversationViewModelMSimVisibility != null) {
                    conversationViewModelMSimVisible = conversationViewModelMSimVisibility.get();
                }
                if ((dirtyFlags & 0x5000100L) != 0) {
                    if (conversationViewModelMSimVisible) {
                        dirtyFlags |= 0x4000000000L;
                    }
                    else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
                // Shown together with the text and tint of simNumberImg, but written by its own
                // mask, so hiding it does not clear the text.
                conversationViewModelMSimVisibilityViewVisibleViewGone = ((conversationViewModelMSimVisible) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x5000200L) != 0) {
                ObservableBoolean conversationViewModelMNotificationVisible1 = null;
                boolean conversationViewModelMNotificationVisible = false;
                if (conversationViewModel != null) {
                    conversationViewModelMNotificationVisible1 = conversationViewModel.mNotificationVisible;
                }
                updateRegistration(9, conversationViewModelMNotificationVisible1);
                if (conversationViewModelMNotificationVisible1 != null) {
                    conversationViewModelMNotificationVisible = conversationViewModelMNotificationVisible1.get();
                }
                if ((dirtyFlags & 0x5000200L) != 0) {
                    if (conversationViewModelMNotificationVisible) {
                        dirtyFlags |= 0x100000000000L;
                    }
                    else {
                        dirtyFlags |= 0x80000000000L;
                    }
                }
                // Drives bindings[11], which has no named field in the base class.
                conversationViewModelMNotificationVisibleViewVisibleViewGone = ((conversationViewModelMNotificationVisible) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x5000400L) != 0) {
                ObservableField<String> conversationViewModelTotalSearchMatcedCount1 = null;
                if (conversationViewModel != null) {
                    conversationViewModelTotalSearchMatcedCount1 = conversationViewModel.mTotalSearchMatcedCount;
                }
                updateRegistration(10, conversationViewModelTotalSearchMatcedCount1);
                if (conversationViewModelTotalSearchMatcedCount1 != null) {
                    conversationViewModelTotalSearchMatcedCount = conversationViewModelTotalSearchMatcedCount1.get();
                }
            }
            if ((dirtyFlags & 0x5000800L) != 0) {
                if (conversationViewModel != null) {
                    conversationViewModelIsLoadingViewVisible = conversationViewModel.isLoadingViewVisible;
                }
                updateRegistration(11, conversationViewModelIsLoadingViewVisible);
                if (conversationViewModelIsLoadingViewVisible != null) {
                    // As with mShowSimLayout, the value is read but the ObservableBoolean object
                    // is what reaches rlProgress.
                    conversationViewModelIsLoadingViewVisible.get();
                }
            }
            if ((dirtyFlags & 0x5001000L) != 0) {
                ObservableField<String> conversationViewModelMessageCounter2 = null;
                if (conversationViewModel != null) {
                    conversationViewModelMessageCounter2 = conversationViewModel.messageCounter;
                }
                updateRegistration(12, conversationViewModelMessageCounter2);
                if (conversationViewModelMessageCounter2 != null) {
                    conversationViewModelMessageCounter = conversationViewModelMessageCounter2.get();
                }
            }
            if ((dirtyFlags & 0x5002000L) != 0) {
                ObservableField<String> conversationViewModelSim2Name1 = null;
                if (conversationViewModel != null) {
                    conversationViewModelSim2Name1 = conversationViewModel.mSim2Name;
                }
                updateRegistration(13, conversationViewModelSim2Name1);
                if (conversationViewModelSim2Name1 != null) {
                    conversationViewModelSim2Name = conversationViewModelSim2Name1.get();
                }
            }
            if ((dirtyFlags & 0x5004000L) != 0) {
                ObservableBoolean conversationViewModelSearchCountVisibility1 = null;
                boolean conversationViewModelSearchCountVisible = false;
                if (conversationViewModel != null) {
                    conversationViewModelSearchCountVisibility1 = conversationViewModel.mSearchCountVisibility;
                }
                updateRegistration(14, conversationViewModelSearchCountVisibility1);
                if (conversationViewModelSearchCountVisibility1 != null) {
                    conversationViewModelSearchCountVisible = conversationViewModelSearchCountVisibility1.get();
                }
                if ((dirtyFlags & 0x5004000L) != 0) {
                    if (conversationViewModelSearchCountVisible) {
                        dirtyFlags |= 0x400000000000L;
                    }
                    else {
                        dirtyFlags |= 0x200000000000L;
                    }
                }
                // Drives serchTextCountContainer, which holds the countAt and totalCount texts set
                // further down.
                conversationViewModelMSearchCountVisibilityViewVisibleViewGone = ((conversationViewModelSearchCountVisible) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x5008000L) != 0) {
                ObservableBoolean conversationViewModelFreshConv = null;
                boolean conversationViewModelMIsShowFreshConv = false;
                if (conversationViewModel != null) {
                    conversationViewModelFreshConv = conversationViewModel.mIsShowFreshConv;
                }
                updateRegistration(15, conversationViewModelFreshConv);
                if (conversationViewModelFreshConv != null) {
                    conversationViewModelMIsShowFreshConv = conversationViewModelFreshConv.get();
                }
                if ((dirtyFlags & 0x5008000L) != 0) {
                    if (conversationViewModelMIsShowFreshConv) {
                        dirtyFlags |= 0x1000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x800000000000L;
                    }
                }
                conversationViewModelMIsShowFreshConvViewVisibleViewGone = ((conversationViewModelMIsShowFreshConv) ? (View.VISIBLE) : (View.GONE));
            }
            // Runs only with a non-null view model; otherwise conversationViewModelOnTextChanged
            // stays null and setTextWatcher later takes the watcher off editTxt.
            if ((dirtyFlags & 0x5000000L) != 0 && conversationViewModel != null) {
                // read conversationViewModel::onTextChanged
                mConversationViewModelOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = mConversationViewModelOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null ? new ConversationTextWatcher() : mConversationViewModelOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
                conversationViewModelOnTextChanged = mConversationViewModelOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged.setValue(conversationViewModel);
            }
            if ((dirtyFlags & 0x5010000L) != 0) {
                ObservableField<Integer> conversationViewModelNotificationCount1 = null;
                Integer conversationViewModelNotificationCount = null;
                if (conversationViewModel != null) {
                    conversationViewModelNotificationCount1 = conversationViewModel.mNotificationCount;
                }
                updateRegistration(16, conversationViewModelNotificationCount1);
                if (conversationViewModelNotificationCount1 != null) {
                    conversationViewModelNotificationCount = conversationViewModelNotificationCount1.get();
                }
                // A null count becomes 0 before it reaches updateNotificationIcon.
                conversationViewModelNotificationCountUnBoxedConversationViewModelNotificationCount = ((conversationViewModelNotificationCount) != (null)) ? (conversationViewModelNotificationCount) : (0);
            }
            if ((dirtyFlags & 0x5020000L) != 0) {
                ObservableBoolean conversationViewModelMBroadCastTextVisibility = null;
                boolean conversationViewModelMBroadCastTextVisibility1 = false;
                if (conversationViewModel != null) {
                    conversationViewModelMBroadCastTextVisibility = conversationViewModel.mBroadCastTextVisibility;
                }
                updateRegistration(17, conversationViewModelMBroadCastTextVisibility);
                if (conversationViewModelMBroadCastTextVisibility != null) {
                    conversationViewModelMBroadCastTextVisibility1 = conversationViewModelMBroadCastTextVisibility.get();
                }
                if ((dirtyFlags & 0x5020000L) != 0) {
                    if (conversationViewModelMBroadCastTextVisibility1) {
                        dirtyFlags |= 0x100000000L;
                    }
                    else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                conversationViewModelMBroadCastTextVisibilityViewVisibleViewGone = ((conversationViewModelMBroadCastTextVisibility1) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x5040000L) != 0) {
                ObservableBoolean conversationViewModelOldConv = null;
                boolean conversationViewModelMIsShowOldConv = false;
                if (conversationViewModel != null) {
                    conversationViewModelOldConv = conversationViewModel.mIsShowOldConv;
                }
                updateRegistration(18, conversationViewModelOldConv);
                if (conversationViewModelOldConv != null) {
                    conversationViewModelMIsShowOldConv = conversationViewModelOldConv.get();
                }
                if ((dirtyFlags & 0x5040000L) != 0) {
                    if (conversationViewModelMIsShowOldConv) {
                        dirtyFlags |= 0x10000000L;
                    }
                    else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                conversationViewModelMIsShowOldConvViewVisibleViewGone = ((conversationViewModelMIsShowOldConv) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x5080000L) != 0) {
                ObservableField<String> conversationViewModelMEditText1 = null;
                if (conversationViewModel != null) {
                    conversationViewModelMEditText1 = conversationViewModel.mEditText;
                }
                updateRegistration(19, conversationViewModelMEditText1);
                if (conversationViewModelMEditText1 != null) {
                    conversationViewModelMEditText = conversationViewModelMEditText1.get();
                }
            }
            if ((dirtyFlags & 0x5100000L) != 0) {
                ObservableBoolean conversationViewModelMArrowContainer1 = null;
                boolean conversationViewModelMArrowContainer = false;
                if (conversationViewModel != null) {
                    conversationViewModelMArrowContainer1 = conversationViewModel.mArrowContainer;
                }
                updateRegistration(20, conversationViewModelMArrowContainer1);
                if (conversationViewModelMArrowContainer1 != null) {
                    conversationViewModelMArrowContainer = conversationViewModelMArrowContainer1.get();
                }
                if ((dirtyFlags & 0x5100000L) != 0) {
                    if (conversationViewModelMArrowContainer) {
                        dirtyFlags |= 0x40000000000L;
                    }
                    else {
                        dirtyFlags |= 0x20000000000L;
                    }
                }
                conversationViewModelMArrowContainerViewVisibleViewGone = ((conversationViewModelMArrowContainer) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x5200000L) != 0) {
                if (conversationViewModel != null) {
                    conversationViewModelMFirstSimColor = conversationViewModel.mFirstSimColor;
                }
                updateRegistration(21, conversationViewModelMFirstSimColor);
                if (conversationViewModelMFirstSimColor != null) {
                    conversationViewModelSimColor = conversationViewModelMFirstSimColor.get();
                }
                // safeUnbox turns a null colour into 0, the value that setTextColor then receives
                // for both first-SIM texts.
                conversationViewModelMFirstSimColorUnBoxedConversationViewModelMFirstSimColor = ViewDataBinding.safeUnbox(conversationViewModelSimColor);
            }
            if ((dirtyFlags & 0x5400000L) != 0) {
                if (conversationViewModel != null) {
                    conversationViewModelMSecondSimColor = conversationViewModel.mSecondSimColor;
                }
                updateRegistration(22, conversationViewModelMSecondSimColor);
                if (conversationViewModelMSecondSimColor != null) {
                    conversationViewModelSecondSimColor = conversationViewModelMSecondSimColor.get();
                }
                // Same null-to-0 rule for the second SIM colour used by secondSim and
                // secondSimNumber.
                conversationViewModelSecondSimColorUnBoxedConversationViewModelSecondSimColor = ViewDataBinding.safeUnbox(conversationViewModelSecondSimColor);
            }
            if ((dirtyFlags & 0x5800000L) != 0) {
                ObservableField<String> conversationViewModelSim1Name1 = null;
                if (conversationViewModel != null) {
                    conversationViewModelSim1Name1 = conversationViewModel.mSim1Name;
                }
                updateRegistration(23, conversationViewModelSim1Name1);
                if (conversationViewModelSim1Name1 != null) {
                    conversationViewModelSim1Name = conversationViewModelSim1Name1.get();
                }
            }
        }
        // Rebuilt whenever the handlers, a full refresh, the view model or mSendViewClickable is
        // flagged, because the same wrapper goes to setOnClick with the clickable flag; a null
        // handler leaves the local value null.
        if ((dirtyFlags & 0x7000004L) != 0 && handlers != null) {
            // read handlers::onViewClick
            mHandlersOnViewClickAndroidViewViewOnClickListener = mHandlersOnViewClickAndroidViewViewOnClickListener == null ? new ConversationClickListener() : mHandlersOnViewClickAndroidViewViewOnClickListener;
            handlersOnViewClickAndroidViewViewOnClickListener = mHandlersOnViewClickAndroidViewViewOnClickListener.setValue(handlers);
        }
        // Reached only when the mIsFirstSim branch picked the first SIM; rereading mFirstSimColor
        // here supplies the tint and keeps slot 21 registered even when block 0x5200000 did not
        // run in this pass.
        if ((dirtyFlags & 0x400000000L) != 0) {
            if (conversationViewModel != null) {
                conversationViewModelMFirstSimColor = conversationViewModel.mFirstSimColor;
            }
            updateRegistration(21, conversationViewModelMFirstSimColor);
            if (conversationViewModelMFirstSimColor != null) {
                conversationViewModelSimColor = conversationViewModelMFirstSimColor.get();
            }
        }
        // Reached only when mIsFirstSim is false or missing; reads mSecondSimColor so the tint
        // logic below has it even when block 0x5400000 did not run.
        if ((dirtyFlags & 0x200000000L) != 0) {
            if (conversationViewModel != null) {
                conversationViewModelMSecondSimColor = conversationViewModel.mSecondSimColor;
            }
            updateRegistration(22, conversationViewModelMSecondSimColor);
            if (conversationViewModelMSecondSimColor != null) {
                conversationViewModelSecondSimColor = conversationViewModelMSecondSimColor.get();
            }
        }
        // tint colour of the sim badge: first sim colour or second sim colour
        if ((dirtyFlags & 0x5600080L) != 0) {
            // Example: mIsFirstSim false and mSecondSimColor holding 0x00FF00 make 0x00FF00 the
            // tint; when the flag is true, the first-SIM value read above stays, and a null colour
            // later unboxes to 0.
            if (!conversationViewModelMIsFirstSim) {
                conversationViewModelSimColor = conversationViewModelSecondSimColor;
            }
        }
        else {
            // With no tint work in this pass the value is cleared; the tint write below tests the
            // same mask and is skipped.
            conversationViewModelSimColor = null;
        }
        // batch finished
        if ((dirtyFlags & 0x6000000L) != 0) {
            // The same wrapper, or null, goes to all twelve views here, so every click reaches one
            // ViewClickListener.onViewClick with the clicked view; a null handler clears all
            // twelve listeners.
            this.addContactImg.setOnClickListener(handlersOnViewClickAndroidViewViewOnClickListener);
            this.countDecreaseArrow.setOnClickListener(handlersOnViewClickAndroidViewViewOnClickListener);
            this.countIncreaseArrow.setOnClickListener(handlersOnViewClickAndroidViewViewOnClickListener);
            this.fabNotification.setOnClickListener(handlersOnViewClickAndroidViewViewOnClickListener);
            this.firstSimLyt.setOnClickListener(handlersOnViewClickAndroidViewViewOnClickListener);
            this.floatingButtonContainer.setOnClickListener(handlersOnViewClickAndroidViewViewOnClickListener);
            this.secondSimLyt.setOnClickListener(handlersOnViewClickAndroidViewViewOnClickListener);
            this.selectedInnnerLyt.setOnClickListener(handlersOnViewClickAndroidViewViewOnClickListener);
            this.selectedTypeLyt.setOnClickListener(handlersOnViewClickAndroidViewViewOnClickListener);
            this.sendViewContainer.setOnClickListener(handlersOnViewClickAndroidViewViewOnClickListener);
            this.simNumberImg.setOnClickListener(handlersOnViewClickAndroidViewViewOnClickListener);
            this.simOverlay.setOnClickListener(handlersOnViewClickAndroidViewViewOnClickListener);
        }
        // From here on each view write tests the same mask as the block that computed its value,
        // so no view receives a default that its block did not actually compute.
        if ((dirtyFlags & 0x5001000L) != 0) {
            TextViewBindingAdapter.setText(this.charecterCount, conversationViewModelMessageCounter);
        }
        if ((dirtyFlags & 0x5000020L) != 0) {
            // Writes the visibility worked out from messageCounterVisibility.
            this.charecterCountContainer.setVisibility(conversationViewModelMessageCounterVisibilityViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x5040000L) != 0) {
            // Shows conversationContainer only when mIsShowOldConv is true.
            this.conversationContainer.setVisibility(conversationViewModelMIsShowOldConvViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x5000040L) != 0) {
            // Gets the text form of mSearchPosition, "0" when the field is missing.
            TextViewBindingAdapter.setText(this.countAt, conversationViewModelMSearchPosition1);
        }
        if ((dirtyFlags & 0x5080000L) != 0) {
            // Writes mEditText into editTxt only when slot 19 or a view-model-wide bit is set, so
            // typing without a change to mEditText does not trigger this write.
            TextViewBindingAdapter.setText(this.editTxt, conversationViewModelMEditText);
        }
        if ((dirtyFlags & 0x5000000L) != 0) {
            // Sets only the on-text-changed callback; the before-change, after-change and
            // attribute-changed slots are null, and a null watcher removes the previous one.
            TextViewBindingAdapter.setTextWatcher(this.editTxt, null, conversationViewModelOnTextChanged, null, null);
        }
        if ((dirtyFlags & 0x5200000L) != 0) {
            // Both first-SIM texts share one colour, 0 when mFirstSimColor is null.
            this.firstSimNumber.setTextColor(conversationViewModelMFirstSimColorUnBoxedConversationViewModelMFirstSimColor);
            this.fistSim.setTextColor(conversationViewModelMFirstSimColorUnBoxedConversationViewModelMFirstSimColor);
        }
        if ((dirtyFlags & 0x5800000L) != 0) {
            // fistSim gets its text from mSim1Name here, under a different mask from its colour,
            // so text and colour change independently.
            TextViewBindingAdapter.setText(this.fistSim, conversationViewModelSim1Name);
        }
        if ((dirtyFlags & 0x5008000L) != 0) {
            // Visible only while mIsShowFreshConv is true.
            this.freshConversationLyt.setVisibility(conversationViewModelMIsShowFreshConvViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x5000200L) != 0) {
            this.mboundView11.setVisibility(conversationViewModelMNotificationVisibleViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x5100000L) != 0) {
            this.mboundView2.setVisibility(conversationViewModelMArrowContainerViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x5020000L) != 0) {
            this.mboundView22.setVisibility(conversationViewModelMBroadCastTextVisibilityViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x5000800L) != 0) {
            // Receives the ObservableBoolean object, null when there is no view model.
            MessageViewBindings.settingVisibility(this.rlProgress, conversationViewModelIsLoadingViewVisible);
        }
        if ((dirtyFlags & 0x5002000L) != 0) {
            // secondSim's text and colour are written by different masks, 0x5002000 and 0x5400000.
            TextViewBindingAdapter.setText(this.secondSim, conversationViewModelSim2Name);
        }
        if ((dirtyFlags & 0x5400000L) != 0) {
            this.secondSim.setTextColor(conversationViewModelSecondSimColorUnBoxedConversationViewModelSecondSimColor);
            this.secondSimNumber.setTextColor(conversationViewModelSecondSimColorUnBoxedConversationViewModelSecondSimColor);
        }
        if ((dirtyFlags & 0x5000010L) != 0) {
            // Uses the inverted visibility computed from mConversationStarted.
            this.selectedTypeLyt.setVisibility(conversationViewModelConversationStartedViewGoneViewVisible);
        }
        if ((dirtyFlags & 0x5000008L) != 0) {
            // Sets whichever of send_image or send_grey was loaded earlier in this pass.
            ImageViewBindingAdapter.setImageDrawable(this.sendView, conversationViewModelMShowSendImageGetViewSendImageGetViewSendGrey);
        }
        if ((dirtyFlags & 0x7000004L) != 0) {
            // Attaches the wrapper to sendView and sets its clickable state from
            // mSendViewClickable, which is false when the field or view model is missing.
            ViewBindingAdapter.setOnClick(this.sendView, handlersOnViewClickAndroidViewViewOnClickListener, conversationViewModelSendViewClickable);
        }
        if ((dirtyFlags & 0x5004000L) != 0) {
            // Shows the search count container only while mSearchCountVisibility is true.
            this.serchTextCountContainer.setVisibility(conversationViewModelMSearchCountVisibilityViewVisibleViewGone);
        }
        // setBackgroundTintList is available from API 21, so on older devices this tint is skipped
        // and simNumberImg keeps its existing background tint.
        if ((dirtyFlags & 0x5600080L) != 0 && getBuildSdkInt() >= 21) {
            // safeUnbox maps a null colour to 0 before it is turned into a single-colour
            // ColorStateList.
            this.simNumberImg.setBackgroundTintList(Converters.convertColorToColorStateList(ViewDataBinding.safeUnbox(conversationViewModelSimColor)));
        }
        if ((dirtyFlags & 0x5000002L) != 0) {
            // simNumberImg gets its text, tint, visibility and click listener from four different
            // masks, so each of these can change without the others.
            TextViewBindingAdapter.setText(this.simNumberImg, conversationViewModelSimSlotNo);
        }
        if ((dirtyFlags & 0x5000100L) != 0) {
            this.simNumberImg.setVisibility(conversationViewModelMSimVisibilityViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x5000001L) != 0) {
            // Passes the ObservableBoolean itself, null when there is no view model.
            MessageViewBindings.settingVisibility(this.simOverlay, conversationViewModelMShowSimLayout);
        }
        if ((dirtyFlags & 0x5010000L) != 0) {
            // Always receives an int, because a null count was turned into 0 earlier in this pass.
            MessageViewBindings.updateNotificationIcon(this.textCount, conversationViewModelNotificationCountUnBoxedConversationViewModelNotificationCount);
        }
        if ((dirtyFlags & 0x5000400L) != 0) {
            // totalCount shows mTotalSearchMatcedCount as given, null when the field or view model
            // is missing.
            TextViewBindingAdapter.setText(this.totalCount, conversationViewModelTotalSearchMatcedCount);
        }
    }
}
