/*
 * Keeps the notification settings views in step with a NotificationViewModel, a
 * NotificationFragment and a click handler, as the concrete form of NotificationFragmentBinding.
 * Each setter and each observable callback ORs a bit into mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits under the object lock, re-reads only the
 * affected inputs and pushes them to the switches, text views and sound container. The view
 * model's four observables sit in registration slots 0 to 3, so their changes arrive through
 * onFieldChange. Two small listener classes forward switch and click events to the fragment and
 * handler, and one instance of each is cached and reused.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.ui.settings.NotificationFragment;
import app.settings.viewmodel.NotificationViewModel;
import io.evrilor.smsapp.ui.base.common.ViewClickListener;

public class NotificationSettingsBinding extends NotificationFragmentBinding {

    /**
     * Both are null because this layout has no included layouts and no views collected by id
     * alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final AppCompatTextView mboundView3;
    @NonNull
    private final AppCompatTextView mboundView4;
    @Nullable
    private app.ui.binding.NotificationSettingsBinding.NotificationCheckedListener mNotificationFragmentOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    @Nullable
    private app.ui.binding.NotificationSettingsBinding.HandlerClickListener mHandlerOnViewClickAndroidViewViewOnClickListener;
    /**
     * Records which inputs changed since the last executeBindings; the bit meanings are listed at
     * the end of the class. It starts at -1L, but the constructor's invalidateAll overwrites it
     * with 0x80.
     */
    private long mDirtyFlags = -1L;

    public NotificationSettingsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the seven views into an array indexed 0 to 6, which the private
        // constructor casts to their types.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private NotificationSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots and matches the updateRegistration slots 0 to 3 in
        // executeBindings. The four remaining views go to the parent's constructor.
        super(bindingComponent, root, 4
                , (androidx.appcompat.widget.SwitchCompat) bindings[1]
                , (androidx.appcompat.widget.SwitchCompat) bindings[6]
                , (android.widget.LinearLayout) bindings[2]
                , (androidx.appcompat.widget.SwitchCompat) bindings[5]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags were needed only for mapBindings to locate the views, so each captured view has
        // its tag cleared.
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.notificationEnableSwitch.setTag(null);
        this.notificationLightSwitch.setTag(null);
        this.notificationSoundContainer.setTag(null);
        this.notificationVibrateSwitch.setTag(null);
        // Stores this binding on the root so the library can find it from the view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Every mask tested in executeBindings includes 0x80, so this one bit refreshes
                // all views. Overwriting the flags instead of ORing loses nothing.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work to do.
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
            setHandler((ViewClickListener) variable);
        }
        else if (34 == variableId) {
            setNotificationFragment((NotificationFragment) variable);
        }
        else if (35 == variableId) {
            setNotificationViwModel((NotificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable ViewClickListener Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Only the 0x90 blocks test bit 0x10, so the next pass rebuilds the sound container's
            // click listener without touching the switches.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setNotificationFragment(@Nullable NotificationFragment NotificationFragment) {
        this.mNotificationFragment = NotificationFragment;
        synchronized(this) {
            // Bit 0x20 selects the 0xa0 blocks, which reattach the checked-change listener to the
            // three switches.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setNotificationViwModel(@Nullable NotificationViewModel NotificationViwModel) {
        this.mNotificationViwModel = NotificationViwModel;
        synchronized(this) {
            // Bit 0x40 is in every 0xc_ mask, so replacing the view model re-reads and
            // re-registers all four observables.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 for vibrate, 1 for light, 2 for
        // sound name and 3 for enabled. Unknown slots return false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeNotificationViwModelMIsNotificationVibrateEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeNotificationViwModelMIsNotificationLightEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeNotificationViwModelMNotificationSoundName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeNotificationViwModelMIsNotificationEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNotificationViwModelMIsNotificationVibrateEnabled(androidx.databinding.ObservableBoolean NotificationViwModelMIsNotificationVibrateEnabled, int fieldId) {
        // Only fieldId 0 counts as a change; returning true lets the base class schedule a rebind
        // with bit 0x1 set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNotificationViwModelMIsNotificationLightEnabled(androidx.databinding.ObservableBoolean NotificationViwModelMIsNotificationLightEnabled, int fieldId) {
        // Same rule as the vibrate callback, recording bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNotificationViwModelMNotificationSoundName(androidx.databinding.ObservableField<java.lang.String> NotificationViwModelMNotificationSoundName, int fieldId) {
        // Same rule, recording bit 0x4 for the sound name.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNotificationViwModelMIsNotificationEnabled(androidx.databinding.ObservableBoolean NotificationViwModelMIsNotificationEnabled, int fieldId) {
        // Same rule, recording bit 0x8, which drives the enabled state of five views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a change arriving mid-pass
            // sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the variables once so the whole pass works from one consistent set.
        ViewClickListener handler = mHandler;
        NotificationFragment notificationFragment = mNotificationFragment;
        NotificationViewModel notificationViwModel = mNotificationViwModel;
        // These locals default to null or false, so with a null view model each switch ends up
        // unchecked and the sound text null.
        app.ui.binding.NotificationSettingsBinding.NotificationCheckedListener notificationFragmentOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        java.lang.String notificationViwModelMNotificationSoundName = null;
        boolean notificationViwModelMIsNotificationLightEnabled = false;
        boolean notificationViwModelMIsNotificationEnabled = false;
        app.ui.binding.NotificationSettingsBinding.HandlerClickListener handlerOnViewClickAndroidViewViewOnClickListener = null;
        boolean notificationViwModelMIsNotificationVibrateEnabled = false;
        androidx.databinding.ObservableField<java.lang.String> notificationViwModelMNotificationSoundName1 = null;
        androidx.databinding.ObservableBoolean notificationViwModelMIsNotificationLightEnabled1 = null;
        androidx.databinding.ObservableBoolean notificationViwModelMIsNotificationEnabled1 = null;
        androidx.databinding.ObservableBoolean notificationViwModelMIsNotificationVibrateEnabled1 = null;

        // Mask 0xcf covers the observable bits, the view model bit and 0x80. For example, after
        // only setNotificationViwModel, dirtyFlags is 0x40: all four sub-blocks below run, while
        // the 0x90 and 0xa0 listener blocks are skipped.
        if ((dirtyFlags & 0xcfL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {
                    if (notificationViwModel != null) {
                        // read notificationViwModel.mIsNotificationVibrateEnabled
                        notificationViwModelMIsNotificationVibrateEnabled1 = notificationViwModel.mIsNotificationVibrateEnabled;
                    }
                    // Registering the new value, even null, replaces whatever slot 0 held, so an
                    // old view model's field stops triggering rebinds.
                    updateRegistration(0, notificationViwModelMIsNotificationVibrateEnabled1);


                    if (notificationViwModelMIsNotificationVibrateEnabled1 != null) {
                        // read notificationViwModel.mIsNotificationVibrateEnabled.get()
                        notificationViwModelMIsNotificationVibrateEnabled = notificationViwModelMIsNotificationVibrateEnabled1.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    if (notificationViwModel != null) {
                        // read notificationViwModel.mIsNotificationLightEnabled
                        notificationViwModelMIsNotificationLightEnabled1 = notificationViwModel.mIsNotificationLightEnabled;
                    }
                    updateRegistration(1, notificationViwModelMIsNotificationLightEnabled1);


                    if (notificationViwModelMIsNotificationLightEnabled1 != null) {
                        // read notificationViwModel.mIsNotificationLightEnabled.get()
                        notificationViwModelMIsNotificationLightEnabled = notificationViwModelMIsNotificationLightEnabled1.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                    if (notificationViwModel != null) {
                        // read notificationViwModel.mNotificationSoundName
                        notificationViwModelMNotificationSoundName1 = notificationViwModel.mNotificationSoundName;
                    }
                    updateRegistration(2, notificationViwModelMNotificationSoundName1);


                    if (notificationViwModelMNotificationSoundName1 != null) {
                        // read notificationViwModel.mNotificationSoundName.get()
                        notificationViwModelMNotificationSoundName = notificationViwModelMNotificationSoundName1.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    if (notificationViwModel != null) {
                        // read notificationViwModel.mIsNotificationEnabled
                        notificationViwModelMIsNotificationEnabled1 = notificationViwModel.mIsNotificationEnabled;
                    }
                    updateRegistration(3, notificationViwModelMIsNotificationEnabled1);


                    if (notificationViwModelMIsNotificationEnabled1 != null) {
                        // read notificationViwModel.mIsNotificationEnabled.get()
                        notificationViwModelMIsNotificationEnabled = notificationViwModelMIsNotificationEnabled1.get();
                    }
            }
        }
        // Runs when the handler changed (0x10) or on a full invalidation.
        if ((dirtyFlags & 0x90L) != 0) {

            if (handler != null) {
                // reuse the cached listener when one exists
                handlerOnViewClickAndroidViewViewOnClickListener = mHandlerOnViewClickAndroidViewViewOnClickListener;
                if (handlerOnViewClickAndroidViewViewOnClickListener == null) {
                    handlerOnViewClickAndroidViewViewOnClickListener = new app.ui.binding.NotificationSettingsBinding.HandlerClickListener();
                    mHandlerOnViewClickAndroidViewViewOnClickListener = handlerOnViewClickAndroidViewViewOnClickListener;
                }
                handlerOnViewClickAndroidViewViewOnClickListener = handlerOnViewClickAndroidViewViewOnClickListener.setValue(handler);
            }
        }
        // When the fragment is null, the local stays null and the switches receive no
        // checked-change listener.
        if ((dirtyFlags & 0xa0L) != 0) {

            if (notificationFragment != null) {
                // reuse the cached listener when one exists
                notificationFragmentOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = mNotificationFragmentOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
                if (notificationFragmentOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) {
                    notificationFragmentOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new app.ui.binding.NotificationSettingsBinding.NotificationCheckedListener();
                    mNotificationFragmentOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = notificationFragmentOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
                }
                notificationFragmentOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = notificationFragmentOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener.setValue(notificationFragment);
            }
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // The master value gates the other controls. With mIsNotificationEnabled false, the
            // enable switch shows unchecked, and both text views, the light and vibrate switches
            // and the sound container are disabled.
            this.mboundView3.setEnabled(notificationViwModelMIsNotificationEnabled);
            this.mboundView4.setEnabled(notificationViwModelMIsNotificationEnabled);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.notificationEnableSwitch, notificationViwModelMIsNotificationEnabled);
            this.notificationLightSwitch.setEnabled(notificationViwModelMIsNotificationEnabled);
            this.notificationSoundContainer.setEnabled(notificationViwModelMIsNotificationEnabled);
            this.notificationVibrateSwitch.setEnabled(notificationViwModelMIsNotificationEnabled);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // A null sound name, as with a null view model, clears the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, notificationViwModelMNotificationSoundName);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // One fragment listener serves all three switches, with no inverse listener, so the
            // view model is not updated automatically. The fragment receives the button itself to
            // tell the switches apart.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.notificationEnableSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)notificationFragmentOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.notificationLightSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)notificationFragmentOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.notificationVibrateSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)notificationFragmentOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.notificationLightSwitch, notificationViwModelMIsNotificationLightEnabled);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            // A null listener here leaves the sound container without a click listener.
            this.notificationSoundContainer.setOnClickListener(handlerOnViewClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.notificationVibrateSwitch, notificationViwModelMIsNotificationVibrateEnabled);
        }
    }
    // Listener Stub Implementations
    public static class NotificationCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener{
        private NotificationFragment value;
        /**
         * Returns null for a null fragment, so the caller installs no listener at all.
         */
        public NotificationCheckedListener setValue(NotificationFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            // Passes the button and its new checked state through unchanged.
            this.value.onCheckedChanged(arg0, arg1); 
        }
    }
    public static class HandlerClickListener implements android.view.View.OnClickListener{
        private ViewClickListener value;
        public HandlerClickListener setValue(ViewClickListener value) {
            this.value = value;
            // Same null rule as the checked listener: no handler means no click listener is
            // installed.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onViewClick(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): notificationViwModel.mIsNotificationVibrateEnabled
        flag 1 (0x2L): notificationViwModel.mIsNotificationLightEnabled
        flag 2 (0x4L): notificationViwModel.mNotificationSoundName
        flag 3 (0x8L): notificationViwModel.mIsNotificationEnabled
        flag 4 (0x10L): handler
        flag 5 (0x20L): notificationFragment
        flag 6 (0x40L): notificationViwModel
        flag 7 (0x80L): null
    flag mapping end*/
}
