/*
 * Binds a settings screen layout to a settings view model and a click handler. The constructor
 * maps the inflated view tree into fields. The two setters store their variable and mark it dirty,
 * and onFieldChange marks one bit when a watched observable field changes. executeBindings later
 * reads the dirty bits once, pulls current values from the view model's observable fields and
 * writes them into the views. mDirtyFlags is the shared state: bits 0x1 to 0x2000 stand for the
 * fourteen observed fields, 0x4000 for the handler, 0x8000 for the view model and 0x10000 for a
 * full refresh, and every view write is guarded by a mask of these bits. Clicks travel the other
 * way through small cached listener objects that forward to the handler or to one view model
 * method.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import io.evrilor.sms.R;

/**
 * Fills the view fields and the two variable fields (mHandler, mSettingsFragViewModel) that it
 * inherits from SettingsFragmentBinding, and keeps the views that have no id in its own mboundView
 * fields.
 */
public class SettingsFragBinding extends SettingsFragmentBinding  {

    /**
     * The layout has no included sub-layouts, so mapBindings gets null here and binds no nested
     * bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array for views that carry an id but no binding
     * expression, so mapBindings can still find them.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The view found here lands at index 18 and is handed to the superclass constructor as
        // bindings[18], the highest slot of the 19-element array.
        sViewsWithIds.put(R.id.tv_chat_description, 18);
    }
    // views
    private final RelativeLayout mboundView0;
    /**
     * Views with binding expressions but no id live only in these fields, and the number suffix is
     * each view's slot in the bindings array. This one is passed, together with the
     * isChatFeatureOptIn observable itself, to settingVisibility in executeBindings.
     */
    private final LinearLayout mboundView10;
    /**
     * Shows the SIM one mobile number text, refreshed whenever bit 0x8 is dirty.
     */
    private final AppCompatTextView mboundView12;
    /**
     * Shows the SIM two mobile number text, refreshed whenever bit 0x40 is dirty.
     */
    private final AppCompatTextView mboundView15;
    /**
     * Has no bound value, only a click listener that forwards to the view model's onAboutClicked.
     */
    private final AppCompatTextView mboundView17;
    /**
     * Has no bound value, only a click listener that forwards to the view model's
     * onNotificationSettingsClicked.
     */
    private final AppCompatTextView mboundView6;
    /**
     * Checked state comes from isSMSDeliveryReportOn (bit 0x2000), and clicks go to
     * onSMSDeliveryReportClicked.
     */
    private final Switch mboundView7;
    /**
     * Checked state comes from isMessagesVisualisationOn (bit 0x20), and clicks go to
     * onMessagesVisualisationClick.
     */
    private final Switch mboundView8;
    /**
     * Created lazily on the first rebind with a non-null handler and then reused. Later rebinds
     * only swap its target through setValue, so the views keep the same listener object.
     */
    private SettingsFragBinding.HandlerClickListener mHandlerOnViewClickAndroidViewViewOnClickListener;
    /**
     * These five listeners follow the same lazy-create-and-reuse rule as the handler listener, but
     * each targets the current view model. They are rebuilt only when the view model changes or on
     * a full refresh.
     */
    private SettingsFragBinding.SmsDeliveryReportClickListener mSettingsFragViewModelOnSMSDeliveryReportClickedAndroidViewViewOnClickListener;
    private SettingsFragBinding.NotificationSettingsClickListener mSettingsFragViewModelOnNotificationSettingsClickedAndroidViewViewOnClickListener;
    private SettingsFragBinding.MessagesVisualisationClickListener mSettingsFragViewModelOnMessagesVisualisationClickAndroidViewViewOnClickListener;
    private SettingsFragBinding.AboutClickListener mSettingsFragViewModelOnAboutClickedAndroidViewViewOnClickListener;
    private SettingsFragBinding.ChatFeatureClickListener mSettingsFragViewModelOnChatFeatureClickAndroidViewViewOnClickListener;

    /**
     * Starts with every bit set so the binding counts as pending even before the constructor calls
     * invalidateAll. From then on, bits are ORed in by setters and field callbacks, and cleared by
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks the root view tree and collects 19 views into an array, placing each one
     * by its layout tag or, for views listed in sViewsWithIds, by its id.
     */
    public SettingsFragBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * The 14 passed to the superclass is the number of observable slots, matching local field ids
     * 0 to 13 in onFieldChange and updateRegistration. The casts fix each array slot to the view
     * type the superclass expects.
     */
    private SettingsFragBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 14
            , (LinearLayout) bindings[1]
            , (AppCompatTextView) bindings[13]
            , (RelativeLayout) bindings[11]
            , (AppCompatTextView) bindings[16]
            , (RelativeLayout) bindings[14]
            , (SwitchCompat) bindings[9]
            , (LinearLayout) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[18]
            , (AppCompatTextView) bindings[2]
            );
        // Clears the layout tag that mapBindings used to locate each bound view, so the tag is
        // free again for other use.
        this.defaultSmsNameContainer.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (AppCompatTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView15 = (AppCompatTextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (AppCompatTextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView6 = (AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (Switch) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (Switch) bindings[8];
        this.mboundView8.setTag(null);
        this.simOneBtn.setTag(null);
        this.simOneContainer.setTag(null);
        this.simTwoBtn.setTag(null);
        this.simTwoContainer.setTag(null);
        this.swChatFeature.setTag(null);
        this.theme.setTag(null);
        this.themeHeading.setTag(null);
        this.themeSelected.setTag(null);
        this.txtDefaultSmsAppName.setTag(null);
        // Associates the root view with this binding so the binding can later be looked up from
        // that view.
        setRootTag(root);
        // Without this first invalidation, no view would be written until a setter or an
        // observable change marked something dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000L;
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setHandler((io.evrilor.smsapp.ui.base.common.ViewClickListener) variable);
        }
        else
        if (47 == variableId) {
            setSettingsFragViewModel((app.settings.viewmodel.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(io.evrilor.smsapp.ui.base.common.ViewClickListener Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setSettingsFragViewModel(app.settings.viewmodel.SettingsViewModel SettingsFragViewModel) {
        this.mSettingsFragViewModel = SettingsFragViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSettingsFragViewModelMSimOneButtonBg((ObservableField<Drawable>) object, fieldId);
            case 1 :
                return onChangeSettingsFragViewModelThemeSelected((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeSettingsFragViewModelMSimOneVisibility((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeSettingsFragViewModelMSimOneMobileNumber((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeSettingsFragViewModelIsChatFeatureSwitchEnabled((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeSettingsFragViewModelIsMessagesVisualisationOn((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeSettingsFragViewModelMSimTwoMobileNumber((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeSettingsFragViewModelMDefaultSmsAppName((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeSettingsFragViewModelIsChatFeatureOptIn((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeSettingsFragViewModelMSimOneRightButtonText((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeSettingsFragViewModelMSimTwoRightButtonText((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeSettingsFragViewModelMSimTwoVisibility((ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeSettingsFragViewModelMSimTwoButtonBg((ObservableField<Drawable>) object, fieldId);
            case 13 :
                return onChangeSettingsFragViewModelIsSMSDeliveryReportOn((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Observable fields signal a whole-value change with field id 0. Any other id is ignored and
     * returns false. For example, a new mSimOneButtonBg drawable arrives as slot 0 with field id
     * 0, sets bit 0x1, and the next pass enters the 0x18001 blocks that read the drawable and set
     * simOneBtn's background.
     */
    private boolean onChangeSettingsFragViewModelMSimOneButtonBg(ObservableField<Drawable> SettingsFragViewModelMSimOneButtonBg, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    /**
     * Bit 0x2 reruns only the blocks masked 0x18002, which re-read themeSelected and set the
     * themeSelected view's text.
     */
    private boolean onChangeSettingsFragViewModelThemeSelected(ObservableField<String> SettingsFragViewModelThemeSelected, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    /**
     * Bit 0x4 leads to the 0x18004 blocks, which recompute simOneContainer's visibility from the
     * boolean.
     */
    private boolean onChangeSettingsFragViewModelMSimOneVisibility(ObservableBoolean SettingsFragViewModelMSimOneVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeSettingsFragViewModelMSimOneMobileNumber(ObservableField<String> SettingsFragViewModelMSimOneMobileNumber, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    /**
     * Bit 0x10 only toggles swChatFeature's enabled state. Its checked state depends on the
     * separate bit 0x100.
     */
    private boolean onChangeSettingsFragViewModelIsChatFeatureSwitchEnabled(ObservableBoolean SettingsFragViewModelIsChatFeatureSwitchEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    private boolean onChangeSettingsFragViewModelIsMessagesVisualisationOn(ObservableBoolean SettingsFragViewModelIsMessagesVisualisationOn, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }
    private boolean onChangeSettingsFragViewModelMSimTwoMobileNumber(ObservableField<String> SettingsFragViewModelMSimTwoMobileNumber, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }
    private boolean onChangeSettingsFragViewModelMDefaultSmsAppName(ObservableField<String> SettingsFragViewModelMDefaultSmsAppName, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }
    /**
     * Bit 0x100 drives two views: swChatFeature's checked state and the settingVisibility call on
     * mboundView10.
     */
    private boolean onChangeSettingsFragViewModelIsChatFeatureOptIn(ObservableBoolean SettingsFragViewModelIsChatFeatureOptIn, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        return true;
    }
    private boolean onChangeSettingsFragViewModelMSimOneRightButtonText(ObservableField<String> SettingsFragViewModelMSimOneRightButtonText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        return true;
    }
    private boolean onChangeSettingsFragViewModelMSimTwoRightButtonText(ObservableField<String> SettingsFragViewModelMSimTwoRightButtonText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        return true;
    }
    private boolean onChangeSettingsFragViewModelMSimTwoVisibility(ObservableBoolean SettingsFragViewModelMSimTwoVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        return true;
    }
    /**
     * Bit 0x1000 reaches the 0x19000 blocks, which set simTwoBtn's background drawable.
     */
    private boolean onChangeSettingsFragViewModelMSimTwoButtonBg(ObservableField<Drawable> SettingsFragViewModelMSimTwoButtonBg, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        return true;
    }
    /**
     * Bit 0x2000 reaches the 0x1a000 blocks, which set mboundView7's checked state.
     */
    private boolean onChangeSettingsFragViewModelIsSMSDeliveryReportOn(ObservableBoolean SettingsFragViewModelIsSMSDeliveryReportOn, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The two variables are read once into locals, so a setter call during this pass cannot
        // make one pass mix two handlers or two view models.
        io.evrilor.smsapp.ui.base.common.ViewClickListener Handler = mHandler;
        app.settings.viewmodel.SettingsViewModel settingsFragViewModel = mSettingsFragViewModel;
        // Every local starts as null, false or 0. When the view model or one of its observables is
        // null, these defaults are what reach the views: switches unchecked, texts null and SIM
        // containers GONE.
        SettingsFragBinding.HandlerClickListener handlerOnViewClickAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> settingsFragViewModelMSimOneButtonBg = null;
        android.graphics.drawable.Drawable settingsFragViewModelMSimOneButtonBgGet = null;
        androidx.databinding.ObservableField<java.lang.String> settingsFragViewModelThemeSelected = null;
        java.lang.String settingsFragViewModelThemeSelectedGet = null;
        SettingsFragBinding.NotificationSettingsClickListener settingsFragViewModelOnNotificationSettingsClickedAndroidViewViewOnClickListener = null;
        SettingsFragBinding.MessagesVisualisationClickListener settingsFragViewModelOnMessagesVisualisationClickAndroidViewViewOnClickListener = null;
        SettingsFragBinding.AboutClickListener settingsFragViewModelOnAboutClickedAndroidViewViewOnClickListener = null;
        SettingsFragBinding.SmsDeliveryReportClickListener settingsFragViewModelOnSMSDeliveryReportClickedAndroidViewViewOnClickListener = null;
        SettingsFragBinding.ChatFeatureClickListener settingsFragViewModelOnChatFeatureClickAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableBoolean settingsFragViewModelMSimOneVisibility = null;
        boolean settingsFragViewModelMSimOneVisibilityGet = false;
        int settingsFragViewModelMSimOneContainerVisibilitySettingsFragViewModelMSimOneVisibilityVISIBLEViewVISIBLEGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> settingsFragViewModelMSimOneMobileNumber = null;
        java.lang.String settingsFragViewModelMSimOneMobileNumberGet = null;
        androidx.databinding.ObservableBoolean settingsFragViewModelIsChatFeatureSwitchEnabled = null;
        boolean settingsFragViewModelIsChatFeatureSwitchEnabledGet = false;
        androidx.databinding.ObservableBoolean settingsFragViewModelIsMessagesVisualisationOn = null;
        boolean settingsFragViewModelIsMessagesVisualisationOnGet = false;
        androidx.databinding.ObservableField<java.lang.String> settingsFragViewModelMSimTwoMobileNumber = null;
        java.lang.String settingsFragViewModelMSimTwoMobileNumberGet = null;
        androidx.databinding.ObservableField<java.lang.String> settingsFragViewModelMDefaultSmsAppName = null;
        java.lang.String settingsFragViewModelMDefaultSmsAppNameGet = null;
        androidx.databinding.ObservableBoolean settingsFragViewModelIsChatFeatureOptIn = null;
        boolean settingsFragViewModelIsChatFeatureOptInSettingsFragViewModelIsChatFeatureOptInGet = false;
        androidx.databinding.ObservableField<java.lang.String> settingsFragViewModelMSimOneRightButtonText = null;
        java.lang.String settingsFragViewModelMSimOneRightButtonTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> settingsFragViewModelMSimTwoRightButtonText = null;
        java.lang.String settingsFragViewModelMSimTwoRightButtonTextGet = null;
        androidx.databinding.ObservableBoolean settingsFragViewModelMSimTwoVisibility = null;
        boolean settingsFragViewModelMSimTwoVisibilityGet = false;
        int settingsFragViewModelMSimTwoContainerVisibility = 0;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> settingsFragViewModelMSimTwoButtonBg = null;
        android.graphics.drawable.Drawable settingsFragViewModelMSimTwoButtonBgGet = null;
        androidx.databinding.ObservableBoolean settingsFragViewModelIsSMSDeliveryReportOn = null;
        boolean settingsFragViewModelIsSMSDeliveryReportOnGet = false;

        // 0x14000 means the handler changed or a full refresh is pending. With a null handler the
        // local listener stays null, so the six views further down get their click listener
        // removed.
        if ((dirtyFlags & 0x14000L) != 0) {

                if (Handler != null) {
                    // read Handler::onViewClick
                    handlerOnViewClickAndroidViewViewOnClickListener = (((mHandlerOnViewClickAndroidViewViewOnClickListener == null) ? (mHandlerOnViewClickAndroidViewViewOnClickListener = new HandlerClickListener()) : (mHandlerOnViewClickAndroidViewViewOnClickListener)).setValue(Handler));
                }
        }
        // 0x1bfff covers every bit except the handler bit 0x4000. When only setHandler ran, the
        // flags equal 0x4000, 0x4000 & 0x1bfff is 0, and every view model read is skipped.
        if ((dirtyFlags & 0x1bfffL) != 0) {


            // Each observed value follows the same three steps: fetch the observable from the view
            // model, register it under its slot, then read its current value.
            if ((dirtyFlags & 0x18001L) != 0) {

                    if (settingsFragViewModel != null) {
                        // read SettingsFragViewModel.mSimOneButtonBg
                        settingsFragViewModelMSimOneButtonBg = settingsFragViewModel.mSimOneButtonBg;
                    }
                    // Registers a listener on this observable under slot 0 so its changes reach
                    // onFieldChange. When the view model is null, null is passed, and any listener
                    // on the previous observable in that slot is dropped.
                    updateRegistration(0, settingsFragViewModelMSimOneButtonBg);


                    if (settingsFragViewModelMSimOneButtonBg != null) {
                        // read SettingsFragViewModel.mSimOneButtonBg.get()
                        settingsFragViewModelMSimOneButtonBgGet = settingsFragViewModelMSimOneButtonBg.get();
                    }
            }
            if ((dirtyFlags & 0x18002L) != 0) {

                    if (settingsFragViewModel != null) {
                        // read SettingsFragViewModel.themeSelected
                        settingsFragViewModelThemeSelected = settingsFragViewModel.themeSelected;
                    }
                    updateRegistration(1, settingsFragViewModelThemeSelected);


                    if (settingsFragViewModelThemeSelected != null) {
                        // read SettingsFragViewModel.themeSelected.get()
                        settingsFragViewModelThemeSelectedGet = settingsFragViewModelThemeSelected.get();
                    }
            }
            // The five click listeners depend only on which view model object is bound, not on any
            // observable value, so only bits 0x8000 or 0x10000 rebuild them. With a null view
            // model they stay null and the views lose their listeners.
            if ((dirtyFlags & 0x18000L) != 0) {


                if (settingsFragViewModel != null) {
                    // read SettingsFragViewModel::onNotificationSettingsClicked
                    settingsFragViewModelOnNotificationSettingsClickedAndroidViewViewOnClickListener = (((mSettingsFragViewModelOnNotificationSettingsClickedAndroidViewViewOnClickListener == null) ? (mSettingsFragViewModelOnNotificationSettingsClickedAndroidViewViewOnClickListener = new NotificationSettingsClickListener()) : (mSettingsFragViewModelOnNotificationSettingsClickedAndroidViewViewOnClickListener)).setValue(settingsFragViewModel));
                    // read SettingsFragViewModel::onMessagesVisualisationClick
                    settingsFragViewModelOnMessagesVisualisationClickAndroidViewViewOnClickListener = (((mSettingsFragViewModelOnMessagesVisualisationClickAndroidViewViewOnClickListener == null) ? (mSettingsFragViewModelOnMessagesVisualisationClickAndroidViewViewOnClickListener = new MessagesVisualisationClickListener()) : (mSettingsFragViewModelOnMessagesVisualisationClickAndroidViewViewOnClickListener)).setValue(settingsFragViewModel));
                    // read SettingsFragViewModel::onAboutClicked
                    settingsFragViewModelOnAboutClickedAndroidViewViewOnClickListener = (((mSettingsFragViewModelOnAboutClickedAndroidViewViewOnClickListener == null) ? (mSettingsFragViewModelOnAboutClickedAndroidViewViewOnClickListener = new AboutClickListener()) : (mSettingsFragViewModelOnAboutClickedAndroidViewViewOnClickListener)).setValue(settingsFragViewModel));
                    // read SettingsFragViewModel::onSMSDeliveryReportClicked
                    settingsFragViewModelOnSMSDeliveryReportClickedAndroidViewViewOnClickListener = (((mSettingsFragViewModelOnSMSDeliveryReportClickedAndroidViewViewOnClickListener == null) ? (mSettingsFragViewModelOnSMSDeliveryReportClickedAndroidViewViewOnClickListener = new SmsDeliveryReportClickListener()) : (mSettingsFragViewModelOnSMSDeliveryReportClickedAndroidViewViewOnClickListener)).setValue(settingsFragViewModel));
                    // read SettingsFragViewModel::onChatFeatureClick
                    settingsFragViewModelOnChatFeatureClickAndroidViewViewOnClickListener = (((mSettingsFragViewModelOnChatFeatureClickAndroidViewViewOnClickListener == null) ? (mSettingsFragViewModelOnChatFeatureClickAndroidViewViewOnClickListener = new ChatFeatureClickListener()) : (mSettingsFragViewModelOnChatFeatureClickAndroidViewViewOnClickListener)).setValue(settingsFragViewModel));
                }
            }
            if ((dirtyFlags & 0x18004L) != 0) {

                    if (settingsFragViewModel != null) {
                        // read SettingsFragViewModel.mSimOneVisibility
                        settingsFragViewModelMSimOneVisibility = settingsFragViewModel.mSimOneVisibility;
                    }
                    updateRegistration(2, settingsFragViewModelMSimOneVisibility);


                    // True maps to View.VISIBLE. False, a null observable or a null view model all
                    // map to View.GONE, so the SIM one row disappears rather than leaving blank
                    // space.
                    if (settingsFragViewModelMSimOneVisibility != null) {
                        // read SettingsFragViewModel.mSimOneVisibility.get()
                        settingsFragViewModelMSimOneVisibilityGet = settingsFragViewModelMSimOneVisibility.get();
                    }

                if((dirtyFlags & 0x18004L) != 0) {
                    if(settingsFragViewModelMSimOneVisibilityGet) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read (SettingsFragViewModel.mSimOneVisibility.get()?View.VISIBLE:View.GONE)
                    settingsFragViewModelMSimOneContainerVisibilitySettingsFragViewModelMSimOneVisibilityVISIBLEViewVISIBLEGONE = ((settingsFragViewModelMSimOneVisibilityGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x18008L) != 0) {

                    if (settingsFragViewModel != null) {
                        // read SettingsFragViewModel.mSimOneMobileNumber
                        settingsFragViewModelMSimOneMobileNumber = settingsFragViewModel.mSimOneMobileNumber;
                    }
                    updateRegistration(3, settingsFragViewModelMSimOneMobileNumber);


                    if (settingsFragViewModelMSimOneMobileNumber != null) {
                        // read SettingsFragViewModel.mSimOneMobileNumber.get()
                        settingsFragViewModelMSimOneMobileNumberGet = settingsFragViewModelMSimOneMobileNumber.get();
                    }
            }
            if ((dirtyFlags & 0x18010L) != 0) {

                    if (settingsFragViewModel != null) {
                        // read SettingsFragViewModel.isChatFeatureSwitchEnabled
                        settingsFragViewModelIsChatFeatureSwitchEnabled = settingsFragViewModel.isChatFeatureSwitchEnabled;
                    }
                    updateRegistration(4, settingsFragViewModelIsChatFeatureSwitchEnabled);


                    if (settingsFragViewModelIsChatFeatureSwitchEnabled != null) {
                        // read SettingsFragViewModel.isChatFeatureSwitchEnabled.get()
                        settingsFragViewModelIsChatFeatureSwitchEnabledGet = settingsFragViewModelIsChatFeatureSwitchEnabled.get();
                    }
            }
            if ((dirtyFlags & 0x18020L) != 0) {

                    if (settingsFragViewModel != null) {
                        // read SettingsFragViewModel.isMessagesVisualisationOn
                        settingsFragViewModelIsMessagesVisualisationOn = settingsFragViewModel.isMessagesVisualisationOn;
                    }
                    updateRegistration(5, settingsFragViewModelIsMessagesVisualisationOn);


                    if (settingsFragViewModelIsMessagesVisualisationOn != null) {
                        // read SettingsFragViewModel.isMessagesVisualisationOn.get()
                        settingsFragViewModelIsMessagesVisualisationOnGet = settingsFragViewModelIsMessagesVisualisationOn.get();
                    }
            }
            if ((dirtyFlags & 0x18040L) != 0) {

                    if (settingsFragViewModel != null) {
                        // read SettingsFragViewModel.mSimTwoMobileNumber
                        settingsFragViewModelMSimTwoMobileNumber = settingsFragViewModel.mSimTwoMobileNumber;
                    }
                    updateRegistration(6, settingsFragViewModelMSimTwoMobileNumber);


                    if (settingsFragViewModelMSimTwoMobileNumber != null) {
                        // read SettingsFragViewModel.mSimTwoMobileNumber.get()
                        settingsFragViewModelMSimTwoMobileNumberGet = settingsFragViewModelMSimTwoMobileNumber.get();
                    }
            }
            if ((dirtyFlags & 0x18080L) != 0) {

                    if (settingsFragViewModel != null) {
                        // read SettingsFragViewModel.mDefaultSmsAppName
                        settingsFragViewModelMDefaultSmsAppName = settingsFragViewModel.mDefaultSmsAppName;
                    }
                    updateRegistration(7, settingsFragViewModelMDefaultSmsAppName);


                    if (settingsFragViewModelMDefaultSmsAppName != null) {
                        // read SettingsFragViewModel.mDefaultSmsAppName.get()
                        settingsFragViewModelMDefaultSmsAppNameGet = settingsFragViewModelMDefaultSmsAppName.get();
                    }
            }
            // The observable object is kept in addition to its boolean value, because
            // settingVisibility further down receives the observable itself.
            if ((dirtyFlags & 0x18100L) != 0) {

                    if (settingsFragViewModel != null) {
                        // read SettingsFragViewModel.isChatFeatureOptIn
                        settingsFragViewModelIsChatFeatureOptIn = settingsFragViewModel.isChatFeatureOptIn;
                    }
                    updateRegistration(8, settingsFragViewModelIsChatFeatureOptIn);


                    if (settingsFragViewModelIsChatFeatureOptIn != null) {
                        // read SettingsFragViewModel.isChatFeatureOptIn.get()
                        settingsFragViewModelIsChatFeatureOptInSettingsFragViewModelIsChatFeatureOptInGet = settingsFragViewModelIsChatFeatureOptIn.get();
                    }
            }
            if ((dirtyFlags & 0x18200L) != 0) {

                    if (settingsFragViewModel != null) {
                        // read SettingsFragViewModel.mSimOneRightButtonText
                        settingsFragViewModelMSimOneRightButtonText = settingsFragViewModel.mSimOneRightButtonText;
                    }
                    updateRegistration(9, settingsFragViewModelMSimOneRightButtonText);


                    if (settingsFragViewModelMSimOneRightButtonText != null) {
                        // read SettingsFragViewModel.mSimOneRightButtonText.get()
                        settingsFragViewModelMSimOneRightButtonTextGet = settingsFragViewModelMSimOneRightButtonText.get();
                    }
            }
            if ((dirtyFlags & 0x18400L) != 0) {

                    if (settingsFragViewModel != null) {
                        // read SettingsFragViewModel.mSimTwoRightButtonText
                        settingsFragViewModelMSimTwoRightButtonText = settingsFragViewModel.mSimTwoRightButtonText;
                    }
                    updateRegistration(10, settingsFragViewModelMSimTwoRightButtonText);


                    if (settingsFragViewModelMSimTwoRightButtonText != null) {
                        // read SettingsFragViewModel.mSimTwoRightButtonText.get()
                        settingsFragViewModelMSimTwoRightButtonTextGet = settingsFragViewModelMSimTwoRightButtonText.get();
                    }
            }
            if ((dirtyFlags & 0x18800L) != 0) {

                    if (settingsFragViewModel != null) {
                        // read SettingsFragViewModel.mSimTwoVisibility
                        settingsFragViewModelMSimTwoVisibility = settingsFragViewModel.mSimTwoVisibility;
                    }
                    // Slot 11 holds mSimTwoVisibility. Its boolean becomes simTwoContainer's
                    // visibility with the same VISIBLE-or-GONE rule as SIM one.
                    updateRegistration(11, settingsFragViewModelMSimTwoVisibility);


                    if (settingsFragViewModelMSimTwoVisibility != null) {
                        // read SettingsFragViewModel.mSimTwoVisibility.get()
                        settingsFragViewModelMSimTwoVisibilityGet = settingsFragViewModelMSimTwoVisibility.get();
                    }

                if((dirtyFlags & 0x18800L) != 0) {
                    if(settingsFragViewModelMSimTwoVisibilityGet) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read (SettingsFragViewModel.mSimTwoVisibility.get()?View.VISIBLE:View.GONE)
                    settingsFragViewModelMSimTwoContainerVisibility = ((settingsFragViewModelMSimTwoVisibilityGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x19000L) != 0) {

                    if (settingsFragViewModel != null) {
                        // read SettingsFragViewModel.mSimTwoButtonBg
                        settingsFragViewModelMSimTwoButtonBg = settingsFragViewModel.mSimTwoButtonBg;
                    }
                    updateRegistration(12, settingsFragViewModelMSimTwoButtonBg);


                    if (settingsFragViewModelMSimTwoButtonBg != null) {
                        // read SettingsFragViewModel.mSimTwoButtonBg.get()
                        settingsFragViewModelMSimTwoButtonBgGet = settingsFragViewModelMSimTwoButtonBg.get();
                    }
            }
            // 0x1a000 combines full refresh, view model change and the isSMSDeliveryReportOn bit
            // 0x2000.
            if ((dirtyFlags & 0x1a000L) != 0) {

                    if (settingsFragViewModel != null) {
                        // read SettingsFragViewModel.isSMSDeliveryReportOn
                        settingsFragViewModelIsSMSDeliveryReportOn = settingsFragViewModel.isSMSDeliveryReportOn;
                    }
                    updateRegistration(13, settingsFragViewModelIsSMSDeliveryReportOn);


                    if (settingsFragViewModelIsSMSDeliveryReportOn != null) {
                        // read SettingsFragViewModel.isSMSDeliveryReportOn.get()
                        settingsFragViewModelIsSMSDeliveryReportOnGet = settingsFragViewModelIsSMSDeliveryReportOn.get();
                    }
            }
        }
        // All six views share one listener, and the handler's onViewClick receives the clicked
        // view, so the handler must tell these views apart by the view it is given.
        if ((dirtyFlags & 0x14000L) != 0) {

            this.defaultSmsNameContainer.setOnClickListener(handlerOnViewClickAndroidViewViewOnClickListener);
            this.simOneBtn.setOnClickListener(handlerOnViewClickAndroidViewViewOnClickListener);
            this.simTwoBtn.setOnClickListener(handlerOnViewClickAndroidViewViewOnClickListener);
            this.theme.setOnClickListener(handlerOnViewClickAndroidViewViewOnClickListener);
            this.themeHeading.setOnClickListener(handlerOnViewClickAndroidViewViewOnClickListener);
            this.themeSelected.setOnClickListener(handlerOnViewClickAndroidViewViewOnClickListener);
        }
        // Runs when the view model, a full refresh or bit 0x100 changes. The same opt-in
        // observable feeds both mboundView10 and the switch's checked state.
        if ((dirtyFlags & 0x18100L) != 0) {

            io.evrilor.smsapp.utils.MessageViewBindings.settingVisibility(this.mboundView10, settingsFragViewModelIsChatFeatureOptIn);
            CompoundButtonBindingAdapter.setChecked(this.swChatFeature, settingsFragViewModelIsChatFeatureOptInSettingsFragViewModelIsChatFeatureOptInGet);
        }
        if ((dirtyFlags & 0x18008L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView12, settingsFragViewModelMSimOneMobileNumberGet);
        }
        if ((dirtyFlags & 0x18040L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView15, settingsFragViewModelMSimTwoMobileNumberGet);
        }
        // Attaches the five view model listeners built earlier in this pass. A null view model
        // passes null to each view and so removes its listener.
        if ((dirtyFlags & 0x18000L) != 0) {

            this.mboundView17.setOnClickListener(settingsFragViewModelOnAboutClickedAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(settingsFragViewModelOnNotificationSettingsClickedAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(settingsFragViewModelOnSMSDeliveryReportClickedAndroidViewViewOnClickListener);
            this.mboundView8.setOnClickListener(settingsFragViewModelOnMessagesVisualisationClickAndroidViewViewOnClickListener);
            this.swChatFeature.setOnClickListener(settingsFragViewModelOnChatFeatureClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mboundView7, settingsFragViewModelIsSMSDeliveryReportOnGet);
        }
        if ((dirtyFlags & 0x18020L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mboundView8, settingsFragViewModelIsMessagesVisualisationOnGet);
        }
        if ((dirtyFlags & 0x18001L) != 0) {

            // A null drawable is passed through when the view model or its mSimOneButtonBg is
            // null.
            ViewBindingAdapter.setBackground(this.simOneBtn, settingsFragViewModelMSimOneButtonBgGet);
        }
        if ((dirtyFlags & 0x18200L) != 0) {

            // simOneBtn gets both its text (bit 0x200) and its background (bit 0x1), each guarded
            // separately, so a text change does not reset the background.
            TextViewBindingAdapter.setText(this.simOneBtn, settingsFragViewModelMSimOneRightButtonTextGet);
        }
        if ((dirtyFlags & 0x18004L) != 0) {

            this.simOneContainer.setVisibility(settingsFragViewModelMSimOneContainerVisibilitySettingsFragViewModelMSimOneVisibilityVISIBLEViewVISIBLEGONE);
        }
        if ((dirtyFlags & 0x19000L) != 0) {

            ViewBindingAdapter.setBackground(this.simTwoBtn, settingsFragViewModelMSimTwoButtonBgGet);
        }
        if ((dirtyFlags & 0x18400L) != 0) {

            TextViewBindingAdapter.setText(this.simTwoBtn, settingsFragViewModelMSimTwoRightButtonTextGet);
        }
        if ((dirtyFlags & 0x18800L) != 0) {

            this.simTwoContainer.setVisibility(settingsFragViewModelMSimTwoContainerVisibility);
        }
        // swChatFeature is driven from three places: checked from isChatFeatureOptIn, enabled from
        // isChatFeatureSwitchEnabled, and clicks to onChatFeatureClick.
        if ((dirtyFlags & 0x18010L) != 0) {

            this.swChatFeature.setEnabled(settingsFragViewModelIsChatFeatureSwitchEnabledGet);
        }
        if ((dirtyFlags & 0x18002L) != 0) {

            TextViewBindingAdapter.setText(this.themeSelected, settingsFragViewModelThemeSelectedGet);
        }
        if ((dirtyFlags & 0x18080L) != 0) {

            // The default SMS app name text updates only when bit 0x80, the view model or a full
            // refresh is dirty.
            TextViewBindingAdapter.setText(this.txtDefaultSmsAppName, settingsFragViewModelMDefaultSmsAppNameGet);
        }
    }


    /**
     * Adapts the handler's onViewClick to a view OnClickListener. setValue returns null for a null
     * target so the caller's setOnClickListener removes the listener, and returns this otherwise.
     * executeBindings calls setValue only with a non-null handler, so an attached listener always
     * has a target.
     */
    public static class HandlerClickListener implements android.view.View.OnClickListener{
        private io.evrilor.smsapp.ui.base.common.ViewClickListener value;

        public HandlerClickListener setValue(io.evrilor.smsapp.ui.base.common.ViewClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onViewClick(arg0); 
        }
    }
    /**
     * Forwards clicks on mboundView7 to the view model's onSMSDeliveryReportClicked. When the view
     * model is replaced, setValue retargets this same instance, so the view's existing reference
     * follows the new view model.
     */
    public static class SmsDeliveryReportClickListener implements android.view.View.OnClickListener{
        private app.settings.viewmodel.SettingsViewModel value;

        public SmsDeliveryReportClickListener setValue(app.settings.viewmodel.SettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSMSDeliveryReportClicked(arg0); 
        }
    }
    /**
     * Forwards clicks on mboundView6 to onNotificationSettingsClicked. A null view model yields
     * null from setValue, and the view's listener is cleared.
     */
    public static class NotificationSettingsClickListener implements android.view.View.OnClickListener{
        private app.settings.viewmodel.SettingsViewModel value;

        public NotificationSettingsClickListener setValue(app.settings.viewmodel.SettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onNotificationSettingsClicked(arg0); 
        }
    }
    /**
     * Forwards clicks on mboundView8 to onMessagesVisualisationClick. Its checked state is set
     * separately from isMessagesVisualisationOn.
     */
    public static class MessagesVisualisationClickListener implements android.view.View.OnClickListener{
        private app.settings.viewmodel.SettingsViewModel value;

        public SettingsFragBinding.MessagesVisualisationClickListener setValue(app.settings.viewmodel.SettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMessagesVisualisationClick(arg0); 
        }
    }
    /**
     * Forwards clicks on mboundView17 to onAboutClicked, following the same null-returning
     * setValue rule as the other listeners.
     */
    public static class AboutClickListener implements android.view.View.OnClickListener{
        private app.settings.viewmodel.SettingsViewModel value;

        public AboutClickListener setValue(app.settings.viewmodel.SettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAboutClicked(arg0); 
        }
    }
    /**
     * Forwards clicks on swChatFeature to onChatFeatureClick. The switch's enabled and checked
     * states come from two other observables, so this listener only carries the click.
     */
    public static class ChatFeatureClickListener implements android.view.View.OnClickListener{
        private app.settings.viewmodel.SettingsViewModel value;

        public SettingsFragBinding.ChatFeatureClickListener setValue(app.settings.viewmodel.SettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onChatFeatureClick(arg0); 
        }
    }
}
