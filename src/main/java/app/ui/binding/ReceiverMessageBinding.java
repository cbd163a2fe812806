/*
 * Binds one received-message list row to four inputs: a message entity, a per-row
 * MessageItemViewModel, a search query and a highlight flag. Setters and observable-change
 * handlers each OR a bit into mDirtyFlags and request a rebind. executeBindings then snapshots and
 * clears those bits, recomputes only the values whose masks overlap them, and pushes the results
 * into the views through MessageViewBindings helpers and text adapters. The view model's
 * observables are registered under local ids 0–11 (id 7 is the included sim-number binding), so
 * their changes come back through onFieldChange. The included sim-number binding is invalidated,
 * given the lifecycle owner and executed together with this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.view.click.PositionClickListener;
import app.ui.message.MessageItemViewModel;
import io.evrilor.crypto.common.message.EvrilorMessage;
import io.evrilor.smsapp.database.entities.Message;
import io.evrilor.sms.R;
import io.evrilor.smsapp.ui.custom.TicketView;
import io.evrilor.smsapp.utils.MessageViewBindings;

public class ReceiverMessageBinding extends ReplyRecipientItemBinding implements PositionClickListener.ClickCallback {

    /**
     * Filled in the static block: view slot 2 hosts the included sim-number layout, whose binding
     * lands in slot 17.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no expressions, mapped to binding slots so mapBindings can place
     * them in the array; filled in the static block.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created once in the constructor. The numeric suffix is not the source id: mCallback14
     * carries id 1, mCallback15 id 2, mCallback16 id 3.
     */
    private final View.OnClickListener mCallback15;
    private final View.OnClickListener mCallback16;
    private final View.OnClickListener mCallback14;
    /**
     * Root and inner views bound here that have no field in the superclass.
     */
    private final RelativeLayout mboundView0;
    private final View mboundView12;
    private final LinearLayout mboundView14;
    /**
     * Pending-change bits, guarded by synchronized(this): bits 0–11 are the observable ids, 0x1000
     * highlight, 0x2000 view model, 0x4000 message, 0x10000 query, 0x20000 full rebind. It starts
     * with every bit set until the constructor's invalidateAll replaces it with 0x20000.
     */
    private long mDirtyFlags = -1L;

    public ReceiverMessageBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and returns a 19-slot array indexed by binding slot,
        // which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ReceiverMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass field order; 12 is the count of local observable ids
        // (0–11) this binding can register.
        super(bindingComponent, root, 12, (CardView) bindings[9], (TicketView) bindings[3], (AppCompatTextView) bindings[10], (LinearLayout) bindings[6], (LinearLayout) bindings[18], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[11], (RelativeLayout) bindings[2], (LinearLayout) bindings[4], (FrameLayout) bindings[7], (AppCompatTextView) bindings[1], (LayoutSimNumberBinding) bindings[17], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[16], (AppCompatTextView) bindings[13]);
        // The tags that marked these views for mapBindings are cleared once each view is held in a
        // field.
        this.cvMoreText.setTag(null);
        this.cvMsg.setTag(null);
        this.inMsgText.setTag(null);
        this.llRecipientSmartContainer.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.moreMsgText.setTag(null);
        this.msg.setTag(null);
        this.msgTime.setTag(null);
        this.receiverContainer.setTag(null);
        this.recepientDetailContainer.setTag(null);
        this.recipientSmartContainer.setTag(null);
        this.sentDay.setTag(null);
        this.tvExtraInfo.setTag(null);
        this.tvExtraInfoTime.setTag(null);
        this.tvSeeMore.setTag(null);
        // Links the root view to this binding so the binding can be found again from the view.
        setRootTag(root);
        // Each listener is built with this binding and a source id that matches a case in
        // _internalCallbackOnClick.
        this.mCallback15 = new PositionClickListener(this, 2);
        this.mCallback16 = new PositionClickListener(this, 3);
        this.mCallback14 = new PositionClickListener(this, 1);
        // Forces the first executeBindings to compute and apply every value, including the click
        // listeners that are only attached on a full rebind.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        MessageItemViewModel recipentViewModel;
        Message msg;
        boolean recipentViewModelJavaLangObjectNull;
        switch (sourceId) {
            case 1:
                msg = this.mMessageEntItem;
                recipentViewModel = this.mReciepentViewModel;
                recipentViewModelJavaLangObjectNull = recipentViewModel != null ? true : false;
                if (recipentViewModelJavaLangObjectNull) {
                    recipentViewModel.seeMoreClicked(msg);
                    return;
                }
                return;
            case 2:
                msg = this.mMessageEntItem;
                recipentViewModel = this.mReciepentViewModel;
                recipentViewModelJavaLangObjectNull = recipentViewModel != null ? true : false;
                if (recipentViewModelJavaLangObjectNull) {
                    recipentViewModel.msgTextClicked(msg);
                    return;
                }
                return;
            case 3:
                msg = this.mMessageEntItem;
                recipentViewModel = this.mReciepentViewModel;
                recipentViewModelJavaLangObjectNull = recipentViewModel != null ? true : false;
                if (recipentViewModelJavaLangObjectNull) {
                    recipentViewModel.seeMoreClicked(msg);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock: a change arriving mid-pass sets bits in the
        // now-cleared field and is kept for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Boolean highLightValue = this.mHighLight;
        MessageItemViewModel reciepentViewModel = this.mReciepentViewModel;
        Message messageEntItem = this.mMessageEntItem;
        String searchQuerry = this.mSearchQuerry;
        boolean highLight;
        EvrilorMessage content;
        long messageTimestamp;
        // 0x35000 is highlight, message, query or full rebind. For example, setSearchQuerry sets
        // only 0x10000, so this runs and the three text views re-render, while the 0x22f7f block
        // below is skipped entirely.
        if ((dirtyFlags & 0x35000L) != 0L) {
            // A null Boolean unboxes to false.
            highLight = ViewDataBinding.safeUnbox(highLightValue);
            if (messageEntItem != null) {
                content = messageEntItem.getContent();
            } else {
                content = null;
            }
            // The timestamp depends only on the message or a full rebind (0x24000); a highlight or
            // query change leaves it 0, and its apply block further down uses the same mask, so
            // that 0 is never shown.
            messageTimestamp = (dirtyFlags & 0x24000L) != 0L && messageEntItem != null ? messageEntItem.getMessageTimestamp() : 0L;
        } else {
            messageTimestamp = 0L;
            highLight = false;
            content = null;
        }
        int cvMsgColor;
        int smartContainerColor;
        String extraInfoTimeText;
        String readMoreText;
        int viewMoreColorValue;
        String extraInfoText;
        int inMsgTextColor;
        String headerText;
        boolean headerVisible;
        int sentDayVisibility;
        int msgTextColor;
        int cvMoreTextColor;
        int moreMsgTextColor;
        ObservableBoolean smartMoreMsgInside;
        ObservableBoolean smartMsgTextVisibility;
        int msgLinkColor;
        int msgTimeColor;
        ObservableBoolean extraInfoViewVisibility;
        ObservableBoolean smartViewVisibility;
        // 0x22f7f covers observable bits 0–6 and 8–11 plus the view-model and full-rebind bits;
        // bit 7 is left out because the included binding executes itself at the end.
        if ((dirtyFlags & 0x22f7fL) != 0L) {
            // Each sub-block follows one pattern under mask full|viewModel|ownBit: fetch the
            // observable from the view model, re-register it under its id, then read it.
            // Re-registering moves the listener to a newly set view model, and a null observable
            // removes it.
            if ((dirtyFlags & 0x22001L) != 0L) {
                ObservableField<String> extraInfoValue;
                if (reciepentViewModel != null) {
                    extraInfoValue = reciepentViewModel.extraInfoValue;
                } else {
                    extraInfoValue = null;
                }
                updateRegistration(0, extraInfoValue);
                if (extraInfoValue != null) {
                    extraInfoText = extraInfoValue.get();
                } else {
                    extraInfoText = null;
                }
            } else {
                extraInfoText = null;
            }
            if ((dirtyFlags & 0x22002L) != 0L) {
                ObservableField<String> smartMsgReadMoreText;
                if (reciepentViewModel != null) {
                    smartMsgReadMoreText = reciepentViewModel.smartMsgReadMoreText;
                } else {
                    smartMsgReadMoreText = null;
                }
                updateRegistration(1, smartMsgReadMoreText);
                if (smartMsgReadMoreText != null) {
                    readMoreText = smartMsgReadMoreText.get();
                } else {
                    readMoreText = null;
                }
            } else {
                readMoreText = null;
            }
            if ((dirtyFlags & 0x22004L) != 0L) {
                ObservableField<Integer> viewMoreColor;
                if (reciepentViewModel != null) {
                    viewMoreColor = reciepentViewModel.viewMoreColor;
                } else {
                    viewMoreColor = null;
                }
                updateRegistration(2, viewMoreColor);
                // A missing field or a null Integer both give colour 0.
                viewMoreColorValue = ViewDataBinding.safeUnbox(viewMoreColor != null ? viewMoreColor.get() : null);
            } else {
                viewMoreColorValue = 0;
            }
            if ((dirtyFlags & 0x22008L) != 0L) {
                ObservableField<String> headerVal;
                if (reciepentViewModel != null) {
                    headerVal = reciepentViewModel.headerVal;
                } else {
                    headerVal = null;
                }
                updateRegistration(3, headerVal);
                if (headerVal != null) {
                    headerText = headerVal.get();
                } else {
                    headerText = null;
                }
            } else {
                headerText = null;
            }
            // For the boolean visibility observables, the ObservableBoolean object itself, not a
            // copied value, is what MessageViewBindings.settingVisibility receives below.
            if ((dirtyFlags & 0x22010L) != 0L) {
                if (reciepentViewModel != null) {
                    extraInfoViewVisibility = reciepentViewModel.extraInfoViewVisibility;
                } else {
                    extraInfoViewVisibility = null;
                }
                updateRegistration(4, extraInfoViewVisibility);
                if (extraInfoViewVisibility != null) {
                    extraInfoViewVisibility.get();
                }
            } else {
                extraInfoViewVisibility = null;
            }
            long headerVisibilityDirty = dirtyFlags & 0x22020L;
            if (headerVisibilityDirty != 0L) {
                ObservableBoolean headerVisibility;
                if (reciepentViewModel != null) {
                    headerVisibility = reciepentViewModel.headerVisibility;
                } else {
                    headerVisibility = null;
                }
                updateRegistration(5, headerVisibility);
                if (headerVisibility != null) {
                    headerVisible = headerVisibility.get();
                } else {
                    headerVisible = false;
                }
                if (headerVisibilityDirty != 0L) {
                    dirtyFlags |= headerVisible ? 536870912L : 268435456L;
                }
                // Visibility 8 is View.GONE and 0 is View.VISIBLE. For example, headerVisibility
                // false hides sentDay, and setTopMargin below gets false for receiverContainer.
                if (!headerVisible) {
                    sentDayVisibility = 8;
                } else {
                    sentDayVisibility = 0;
                }
            } else {
                // Defaults when headerVisibility is not dirty; its apply block uses the same
                // 0x22020 mask, so they are never written to the views.
                headerVisible = false;
                sentDayVisibility = 0;
            }
            if ((dirtyFlags & 0x22040L) != 0L) {
                if (reciepentViewModel != null) {
                    smartViewVisibility = reciepentViewModel.smartViewVisibility;
                } else {
                    smartViewVisibility = null;
                }
                updateRegistration(6, smartViewVisibility);
                if (smartViewVisibility != null) {
                    smartViewVisibility.get();
                }
            } else {
                smartViewVisibility = null;
            }
            // The itemBg flag decides every colour in the row, so all colours are recomputed
            // together whenever it, the view model or a full rebind is dirty.
            long itemBgDirty = dirtyFlags & 0x22100L;
            if (itemBgDirty != 0L) {
                ObservableBoolean itemBg;
                if (reciepentViewModel != null) {
                    itemBg = reciepentViewModel.itemBg;
                } else {
                    itemBg = null;
                }
                updateRegistration(8, itemBg);
                boolean itemBgSelected;
                if (itemBg != null) {
                    itemBgSelected = itemBg.get();
                } else {
                    itemBgSelected = false;
                }
                if (itemBgDirty != 0L) {
                    // mark which branch of the item background colors is taken
                    long branchFlags;
                    long lastBranchFlag;
                    if (itemBgSelected) {
                        branchFlags = dirtyFlags | 0x80000L | 0x200000L | 0x800000L | 0x2000000L | 0x8000000L | 0x80000000L
                                | 0x200000000L;
                        lastBranchFlag = 34359738368L;
                    } else {
                        branchFlags = dirtyFlags | 0x40000L | 0x100000L | 0x400000L | 0x1000000L | 0x4000000L | 0x40000000L
                                | 0x100000000L;
                        lastBranchFlag = 17179869184L;
                    }
                    dirtyFlags = branchFlags | lastBranchFlag;
                }
                // Colours are resolved through each view's own context. Only four values change
                // with selection: msg text is pure_white against textPrimary, the smart container
                // white_smoke against white, and both cards selected_card_color against
                // reply_card_bg.
                inMsgTextColor = ViewDataBinding.getColorFromResource(this.inMsgText, R.color.textPrimary);
                if (itemBgSelected) {
                    msgTextColor = ViewDataBinding.getColorFromResource(this.msg, R.color.pure_white);
                } else {
                    msgTextColor = ViewDataBinding.getColorFromResource(this.msg, R.color.textPrimary);
                }
                moreMsgTextColor = ViewDataBinding.getColorFromResource(this.moreMsgText, R.color.textPrimary);
                smartContainerColor = ViewDataBinding.getColorFromResource(this.llRecipientSmartContainer,
                        itemBgSelected ? R.color.white_smoke : R.color.white);
                if (itemBgSelected) {
                    cvMsgColor = ViewDataBinding.getColorFromResource(this.cvMsg, R.color.selected_card_color);
                } else {
                    cvMsgColor = ViewDataBinding.getColorFromResource(this.cvMsg, R.color.reply_card_bg);
                }
                if (itemBgSelected) {
                    cvMoreTextColor = ViewDataBinding.getColorFromResource(this.cvMoreText, R.color.selected_card_color);
                } else {
                    cvMoreTextColor = ViewDataBinding.getColorFromResource(this.cvMoreText, R.color.reply_card_bg);
                }
                msgTimeColor = ViewDataBinding.getColorFromResource(this.msgTime, R.color.textSecondary);
                AppCompatTextView msgView;
                if (itemBgSelected) {
                    msgView = this.msg;
                } else {
                    msgView = this.msg;
                }
                msgLinkColor = ViewDataBinding.getColorFromResource(msgView, R.color.textPrimary);
            } else {
                // These zeros never reach the views, because the colour apply block checks the
                // same 0x22100 mask.
                msgTextColor = 0;
                msgTimeColor = 0;
                cvMsgColor = 0;
                inMsgTextColor = 0;
                msgLinkColor = 0;
                cvMoreTextColor = 0;
                smartContainerColor = 0;
                moreMsgTextColor = 0;
            }
            if ((dirtyFlags & 0x22200L) != 0L) {
                if (reciepentViewModel != null) {
                    smartMoreMsgInside = reciepentViewModel.smartMoreMsgInside;
                } else {
                    smartMoreMsgInside = null;
                }
                // Registered under id 9; its changes arrive through
                // onChangeReciepentViewModelSmartMoreMsgInside as bit 512.
                updateRegistration(9, smartMoreMsgInside);
                if (smartMoreMsgInside != null) {
                    smartMoreMsgInside.get();
                }
            } else {
                smartMoreMsgInside = null;
            }
            if ((dirtyFlags & 0x22400L) != 0L) {
                ObservableField<String> extraInfoTimeValue;
                if (reciepentViewModel != null) {
                    extraInfoTimeValue = reciepentViewModel.extraInfoTimeValue;
                } else {
                    extraInfoTimeValue = null;
                }
                updateRegistration(10, extraInfoTimeValue);
                if (extraInfoTimeValue != null) {
                    extraInfoTimeText = extraInfoTimeValue.get();
                } else {
                    extraInfoTimeText = null;
                }
            } else {
                extraInfoTimeText = null;
            }
            if ((dirtyFlags & 0x22800L) != 0L) {
                if (reciepentViewModel != null) {
                    smartMsgTextVisibility = reciepentViewModel.smartMsgTextVisibility;
                } else {
                    smartMsgTextVisibility = null;
                }
                updateRegistration(11, smartMsgTextVisibility);
                if (smartMsgTextVisibility != null) {
                    smartMsgTextVisibility.get();
                }
            } else {
                smartMsgTextVisibility = null;
            }
        } else {
            // Reached when no view-model bit and no full-rebind bit is set; every apply block that
            // would read these defaults is guarded by a mask inside 0x22f7f, so none of them run.
            inMsgTextColor = 0;
            msgTimeColor = 0;
            msgTextColor = 0;
            extraInfoViewVisibility = null;
            cvMsgColor = 0;
            msgLinkColor = 0;
            moreMsgTextColor = 0;
            smartViewVisibility = null;
            cvMoreTextColor = 0;
            smartMsgTextVisibility = null;
            sentDayVisibility = 0;
            headerVisible = false;
            smartContainerColor = 0;
            viewMoreColorValue = 0;
            smartMoreMsgInside = null;
            headerText = null;
            extraInfoText = null;
            extraInfoTimeText = null;
            readMoreText = null;
        }
        if ((dirtyFlags & 0x22100L) != 0L) {
            // setBackgroundTintList exists from API 21; on older builds the two tints are skipped
            // while the remaining colours still apply.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.cvMoreText.setBackgroundTintList(Converters.convertColorToColorStateList(cvMoreTextColor));
                this.llRecipientSmartContainer.setBackgroundTintList(Converters.convertColorToColorStateList(smartContainerColor));
            }
            MessageViewBindings.setTicketBackgroundColor(this.cvMsg, cvMsgColor);
            this.inMsgText.setTextColor(inMsgTextColor);
            this.inMsgText.setLinkTextColor(inMsgTextColor);
            this.moreMsgText.setTextColor(moreMsgTextColor);
            this.moreMsgText.setLinkTextColor(moreMsgTextColor);
            this.msg.setTextColor(msgTextColor);
            // msg shares one colour for its selection highlight and its links.
            this.msg.setHighlightColor(msgLinkColor);
            this.msg.setLinkTextColor(msgLinkColor);
            this.msgTime.setTextColor(msgTimeColor);
        }
        if ((dirtyFlags & 0x22800L) != 0L) {
            MessageViewBindings.settingVisibility(this.cvMoreText, smartMsgTextVisibility);
        }
        // Listeners never change after construction, so they are attached only on a full rebind
        // (0x20000).
        if ((0x20000L & dirtyFlags) != 0L) {
            this.inMsgText.setOnClickListener(mCallback15);
            this.moreMsgText.setOnClickListener(mCallback14);
            this.tvSeeMore.setOnClickListener(mCallback16);
        }
        if ((0x35000L & dirtyFlags) != 0L) {
            // The same content, query and highlight render into all three text views; which one
            // the user sees is settled by the visibility blocks below.
            MessageViewBindings.setReplyMessageText(this.inMsgText, content, searchQuerry, highLight);
            MessageViewBindings.setReplyMessageText(this.moreMsgText, content, searchQuerry, highLight);
            MessageViewBindings.setReplyMessageText(this.msg, content, searchQuerry, highLight);
        }
        if ((dirtyFlags & 0x22040L) != 0L) {
            // One flag shows the smart container, the view in slot 12 and tvSeeMore, while
            // settingReverseVisibility drives recepientDetailContainer the opposite way.
            MessageViewBindings.settingVisibility(this.llRecipientSmartContainer, smartViewVisibility);
            MessageViewBindings.settingVisibility(this.mboundView12, smartViewVisibility);
            MessageViewBindings.settingReverseVisibility(this.recepientDetailContainer, smartViewVisibility);
            MessageViewBindings.settingVisibility(this.tvSeeMore, smartViewVisibility);
        }
        if ((dirtyFlags & 0x22010L) != 0L) {
            MessageViewBindings.settingVisibility(this.mboundView14, extraInfoViewVisibility);
        }
        if ((dirtyFlags & 0x22200L) != 0L) {
            MessageViewBindings.settingVisibility(this.moreMsgText, smartMoreMsgInside);
        }
        if ((0x24000L & dirtyFlags) != 0L) {
            MessageViewBindings.setMessageReceiveTime(this.msgTime, messageTimestamp);
            MessageViewBindings.renderSmartMessagelayout(this.recipientSmartContainer, messageEntItem);
            // Hands the message to the included binding; its own pending work runs at the
            // executeBindingsOn call at the end.
            this.simNumberContainer.setMessageEntItem(messageEntItem);
        }
        if ((dirtyFlags & 0x22020L) != 0L) {
            MessageViewBindings.setTopMargin(this.receiverContainer, headerVisible);
            this.sentDay.setVisibility(sentDayVisibility);
        }
        if ((dirtyFlags & 0x22008L) != 0L) {
            TextViewBindingAdapter.setText(this.sentDay, headerText);
        }
        if ((dirtyFlags & 0x22001L) != 0L) {
            TextViewBindingAdapter.setText(this.tvExtraInfo, extraInfoText);
        }
        if ((dirtyFlags & 0x22400L) != 0L) {
            TextViewBindingAdapter.setText(this.tvExtraInfoTime, extraInfoTimeText);
        }
        if ((dirtyFlags & 0x22002L) != 0L) {
            TextViewBindingAdapter.setText(this.tvSeeMore, readMoreText);
        }
        if ((dirtyFlags & 0x22004L) != 0L) {
            MessageViewBindings.setTextColor(this.tvSeeMore, viewMoreColorValue);
        }
        // Runs after this binding's values are set, so the included layout sees the message passed
        // to it in this same pass.
        executeBindingsOn(this.simNumberContainer);
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
        }
        if (z || this.simNumberContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: 0x20000 is inside every mask in executeBindings, so the next
            // pass recomputes and rebinds everything regardless of earlier bits.
            this.mDirtyFlags = 131072;
        }
        this.simNumberContainer.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeReciepentViewModelExtraInfoValue((ObservableField) object, fieldId);
            case 1:
                return onChangeReciepentViewModelSmartMsgReadMoreText((ObservableField) object, fieldId);
            case 2:
                return onChangeReciepentViewModelViewMoreColor((ObservableField) object, fieldId);
            case 3:
                return onChangeReciepentViewModelHeaderVal((ObservableField) object, fieldId);
            case 4:
                return onChangeReciepentViewModelExtraInfoViewVisibility((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeReciepentViewModelHeaderVisibility((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeReciepentViewModelSmartViewVisibility((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeSimNumberContainer((LayoutSimNumberBinding) object, fieldId);
            case 8:
                return onChangeReciepentViewModelItemBg((ObservableBoolean) object, fieldId);
            case 9:
                return onChangeReciepentViewModelSmartMoreMsgInside((ObservableBoolean) object, fieldId);
            case 10:
                return onChangeReciepentViewModelExtraInfoTimeValue((ObservableField) object, fieldId);
            case 11:
                return onChangeReciepentViewModelSmartMsgTextVisibility((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * fieldId 0 means the whole observable changed; any other id is ignored. For example,
     * extraInfoValue.set(...) sets bit 1, and the next pass runs only the 0x22001 blocks, updating
     * tvExtraInfo's text.
     */
    private boolean onChangeReciepentViewModelExtraInfoValue(ObservableField<String> reciepentViewModelExtraInfoValue, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeReciepentViewModelSmartMsgReadMoreText(ObservableField<String> reciepentViewModelSmartMsgReadMoreText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Bit 4 drives only tvSeeMore's text colour, through the 0x22004 blocks.
     */
    private boolean onChangeReciepentViewModelViewMoreColor(ObservableField<Integer> reciepentViewModelViewMoreColor, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeReciepentViewModelHeaderVal(ObservableField<String> reciepentViewModelHeaderVal, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeReciepentViewModelExtraInfoViewVisibility(ObservableBoolean reciepentViewModelExtraInfoViewVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Bit 32 recomputes both sentDay's visibility and receiverContainer's top margin.
     */
    private boolean onChangeReciepentViewModelHeaderVisibility(ObservableBoolean reciepentViewModelHeaderVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeReciepentViewModelSmartViewVisibility(ObservableBoolean reciepentViewModelSmartViewVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Bit 128 belongs to no mask in executeBindings; it only leaves this binding pending, so the
     * next pass still reaches executeBindingsOn for the included layout.
     */
    private boolean onChangeSimNumberContainer(LayoutSimNumberBinding simNumberContainer, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Bit 256 recomputes and reapplies every colour and tint in the row.
     */
    private boolean onChangeReciepentViewModelItemBg(ObservableBoolean reciepentViewModelItemBg, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    private boolean onChangeReciepentViewModelSmartMoreMsgInside(ObservableBoolean reciepentViewModelSmartMoreMsgInside, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    private boolean onChangeReciepentViewModelExtraInfoTimeValue(ObservableField<String> reciepentViewModelExtraInfoTimeValue, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        return true;
    }

    private boolean onChangeReciepentViewModelSmartMsgTextVisibility(ObservableBoolean reciepentViewModelSmartMsgTextVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded so lifecycle-aware data inside the included layout follows the same owner as
        // this row.
        super.setLifecycleOwner(lifecycleOwner);
        this.simNumberContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (21 == variableId) {
            setHighLight((Boolean) variable);
        } else if (39 == variableId) {
            setReciepentViewModel((MessageItemViewModel) variable);
        } else if (26 == variableId) {
            setMessageEntItem((Message) variable);
        } else if (38 == variableId) {
            setPos((Integer) variable);
        } else if (45 != variableId) {
            return false;
        } else {
            setSearchQuerry((String) variable);
        }
        return true;
    }

    @Override
    public void setHighLight(Boolean HighLight) {
        // Stores the flag, marks 0x1000, notifies observers of this binding, then schedules a pass
        // that re-renders only the three message text views.
        this.mHighLight = HighLight;
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setReciepentViewModel(MessageItemViewModel ReciepentViewModel) {
        // Bit 0x2000 is part of every view-model mask, so a new view model triggers a re-read and
        // re-registration of all eleven of its observables.
        this.mReciepentViewModel = ReciepentViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8192;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setMessageEntItem(Message MessageEntItem) {
        // Bit 0x4000 refreshes the message text, receive time, smart layout and the message in the
        // included binding.
        this.mMessageEntItem = MessageEntItem;
        synchronized (this) {
            this.mDirtyFlags |= 16384;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setPos(Integer Pos) {
        // Stores the position without setting a dirty bit or requesting a rebind, so no view
        // changes.
        this.mPos = Pos;
    }

    @Override
    public void setSearchQuerry(String SearchQuerry) {
        // Bit 0x10000 falls only under the 0x35000 mask, so only the message text views re-render.
        this.mSearchQuerry = SearchQuerry;
        synchronized (this) {
            this.mDirtyFlags |= 65536;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    static {
        // The 19 slots match the array size in the public constructor; view slot 2 includes
        // layout_sim_number, whose binding takes slot 17.
        IncludedLayouts includedLayouts = new IncludedLayouts(19);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(2, new String[]{"layout_sim_number"}, new int[]{17}, new int[]{R.layout.layout_sim_number});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // ll_time has no expressions but is placed in slot 18, which the private constructor
        // passes to the superclass.
        sparseIntArray.put(R.id.ll_time, 18);
    }
}
