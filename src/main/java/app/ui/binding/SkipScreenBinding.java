/*
 * Connects a screen of SIM phone-number inputs, error texts, a loading area and next/skip buttons
 * to a SimSelectionViewModel through Android data binding. Each observable of the view model is
 * registered under a slot number from 0 to 11. When one of them changes, onFieldChange sets the
 * matching bit in mDirtyFlags and a rebind is requested; executeBindings later takes and clears
 * those bits and updates only the views whose masks match. Bit 12 marks a newly set view model and
 * bit 13 a full refresh; bit 13 is in every mask, and bit 12 is in every mask except the one that
 * attaches text watchers. Text typed into the two number fields flows back into the view model
 * through the two inverse listeners, and the two nested click classes forward button clicks to the
 * current view model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.registration.sim.SimSelectionViewModel;
import io.evrilor.sms.R;
import io.evrilor.smsapp.utils.MessageViewBindings;

/**
 * The view fields updated here and mSkipViewModel come from RegSkipFragmentBinding, which receives
 * the views through the super constructor below.
 */
public class SkipScreenBinding extends RegSkipFragmentBinding {
    /**
     * Null because the layout pulls in no nested binding layouts, so mapBindings gets no include
     * data.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have an id but no bound expression to their slots in the bindings
     * array; the static block fills it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Root view at slot 0, kept here only so its tag can be cleared.
     */
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Text view at slot 12, which shows the loading text read from textLoadingView.
     */
    @NonNull
    private final AppCompatTextView mboundView12;
    /**
     * Runs when the text of the first number field changes, and copies that text into
     * mSimOneEditTextPhoneNumber of whichever view model is set at that moment.
     */
    private InverseBindingListener mobileNumberOneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's text at the time of the change, not a value captured when the
            // listener was attached.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mobileNumberOne);
            // localize variables for thread safety
            // skipViewModel.mSimOneEditTextPhoneNumber.get()
            String skipViewModelMSimOneEditTextPhoneNumberGet = null;
            // skipViewModel.mSimOneEditTextPhoneNumber != null
            boolean skipViewModelMSimOneEditTextPhoneNumberJavaLangObjectNull = false;
            // skipViewModel
            SimSelectionViewModel skipViewModel = mSkipViewModel;
            // skipViewModel.mSimOneEditTextPhoneNumber
            ObservableField<String> skipViewModelMSimOneEditTextPhoneNumber = null;
            // skipViewModel != null
            boolean skipViewModelJavaLangObjectNull = false;


            // The view model is read once into a local, so a concurrent setSkipViewModel cannot
            // swap it between the null check and the write. With no view model the typed text is
            // dropped, and the view keeps it only until the next rebind.
            skipViewModelJavaLangObjectNull = (skipViewModel) != (null);
            if (skipViewModelJavaLangObjectNull) {


                skipViewModelMSimOneEditTextPhoneNumber = skipViewModel.mSimOneEditTextPhoneNumber;

                skipViewModelMSimOneEditTextPhoneNumberJavaLangObjectNull = (skipViewModelMSimOneEditTextPhoneNumber) != (null);
                // A view model whose phone-number field is null also drops the edit, without an
                // error.
                if (skipViewModelMSimOneEditTextPhoneNumberJavaLangObjectNull) {



                    // Setting the field notifies slot 0, which sets bit 0x1 and requests a rebind.
                    // executeBindings then pushes the same string back through
                    // TextViewBindingAdapter.setText, which leaves the view alone when the text
                    // already matches, so the cursor stays put and no edit loop forms.
                    skipViewModelMSimOneEditTextPhoneNumber.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same path for the second number field: its text goes into mSimTwoEditTextPhoneNumber, whose
     * change arrives back on slot 9 as bit 0x200.
     */
    private InverseBindingListener mobileNumberTwoandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mobileNumberTwo);
            // localize variables for thread safety
            // skipViewModel != null
            boolean skipViewModelJavaLangObjectNull = false;
            // skipViewModel.mSimTwoEditTextPhoneNumber
            ObservableField<String> skipViewModelMSimTwoEditTextPhoneNumber = null;
            // skipViewModel
            SimSelectionViewModel skipViewModel = mSkipViewModel;
            // skipViewModel.mSimTwoEditTextPhoneNumber != null
            boolean skipViewModelMSimTwoEditTextPhoneNumberJavaLangObjectNull = false;


            skipViewModelJavaLangObjectNull = (skipViewModel) != (null);
            if (skipViewModelJavaLangObjectNull) {


                skipViewModelMSimTwoEditTextPhoneNumber = skipViewModel.mSimTwoEditTextPhoneNumber;

                skipViewModelMSimTwoEditTextPhoneNumberJavaLangObjectNull = (skipViewModelMSimTwoEditTextPhoneNumber) != (null);
                if (skipViewModelMSimTwoEditTextPhoneNumberJavaLangObjectNull) {



                    skipViewModelMSimTwoEditTextPhoneNumber.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Cached forwarder for the next button. It is created the first time a view model is bound and
     * then reused, retargeted through setValue.
     */
    private SkipScreenBinding.NextClickListener mSkipViewModelNextClickedAndroidViewViewOnClickListener;
    /**
     * Cached forwarder for the skip button, handled the same way as the next-button forwarder.
     */
    private SkipScreenBinding.SkipClickListener mSkipViewModelSkipClickedAndroidViewViewOnClickListener;
    /**
     * Bit set of pending view updates, read and written only under the lock on this. It starts at
     * -1 so every bit is pending, and invalidateAll in the constructor then narrows it to 0x2000.
     * See the mapping at the end of the class for what each bit means.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slots 13 to 17 hold views that have ids but no bindings. These numbers must match the
        // indices cast in the private constructor; for example, 15 and 16 are cast to
        // CountryCodePicker, and 17 to ProgressBar.
        sViewsWithIds.put(R.id.rl_content, 13);
        sViewsWithIds.put(R.id.scroll_view, 14);
        sViewsWithIds.put(R.id.ccp_one, 15);
        sViewsWithIds.put(R.id.ccp_two, 16);
        sViewsWithIds.put(R.id.pb_loader, 17);
    }

    /**
     * mapBindings walks the view tree under root and fills an 18-slot array (0 to 17). Bound views
     * take slots 0 to 12 and id-only views take slots 13 to 17.
     */
    public SkipScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private SkipScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 is the number of observable slots, matching localFieldId 0 to 11 in
        // onFieldChange. The other arguments cast each array slot to the view type at the position
        // the superclass constructor expects.
        super(bindingComponent, root, 12, (android.widget.LinearLayout) bindings[8]
                , (com.hbb20.CountryCodePicker) bindings[15]
                , (com.hbb20.CountryCodePicker) bindings[16]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
                , (androidx.appcompat.widget.AppCompatButton) bindings[10]
                , (android.widget.ProgressBar) bindings[17]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.ScrollView) bindings[14]
                , (androidx.appcompat.widget.AppCompatButton) bindings[9]
                , (android.view.View) bindings[4]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        );
        // Clears the tags the layout used to mark bound views for mapBindings, now that each view
        // is held in a field.
        this.bottomContainer.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (androidx.appcompat.widget.AppCompatTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mobileNumberOne.setTag(null);
        this.mobileNumberTwo.setTag(null);
        this.nextButton.setTag(null);
        this.rlProgress.setTag(null);
        this.skipButton.setTag(null);
        this.skipSeperator.setTag(null);
        this.skipSimOneContainer.setTag(null);
        this.skipSimTwoContainer.setTag(null);
        this.tvErrorSimOne.setTag(null);
        this.tvErrorSimTwo.setTag(null);
        // Ties the root view to this binding, so a later lookup from the root returns this object.
        setRootTag(root);
        // Schedules the first full bind. Until executeBindings runs, the views show only their
        // layout defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags with just 0x2000 rather than adding to them. That is enough because
        // every mask in executeBindings includes 0x2000; for example, 0x2000 & 0x3001 is nonzero,
        // so the first number's text is set again.
        synchronized (this) {
            mDirtyFlags = 0x2000L;
        }
        // Only schedules executeBindings; the views change when that pass runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, whether it comes from a field change, a new view model or
        // a full refresh.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (49 == variableId) {
            setSkipViewModel((app.ui.registration.sim.SimSelectionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Accepts null. Setting bit 0x1000 makes every per-field block in executeBindings re-read its
     * observable from the new object and move its registration there. With null, the texts are
     * cleared, the visibility-bound views go GONE and the inputs stay enabled.
     */
    public void setSkipViewModel(@Nullable app.ui.registration.sim.SimSelectionViewModel SkipViewModel) {
        this.mSkipViewModel = SkipViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        // Tells observers of this binding that variable 49 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSkipViewModelMSimOneEditTextPhoneNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeSkipViewModelShowProgressBar((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onChangeSkipViewModelTextLoadingView((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeSkipViewModelMIsSimCardAvailable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4:
                return onChangeSkipViewModelMNextButtonEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5:
                return onChangeSkipViewModelIsLoadingViewVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6:
                return onChangeSkipViewModelMSimTwoContainerVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7:
                return onChangeSkipViewModelErrorSimTwoVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8:
                return onChangeSkipViewModelMSimOneContainerVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9:
                return onChangeSkipViewModelMSimTwoEditTextPhoneNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10:
                return onChangeSkipViewModelErrorSimOneVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11:
                return onChangeSkipViewModelMDividerVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, which signals that the whole value changed, marks the slot dirty; any other
     * id returns false and causes no rebind. The bit is 1 shifted left by the slot, so slot 0
     * gives 0x1, which refreshes the text of the first number field.
     */
    private boolean onChangeSkipViewModelMSimOneEditTextPhoneNumber(androidx.databinding.ObservableField<java.lang.String> SkipViewModelMSimOneEditTextPhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, bit 0x2: controls the enabled state of both number fields and the skip button.
     */
    private boolean onChangeSkipViewModelShowProgressBar(androidx.databinding.ObservableBoolean SkipViewModelShowProgressBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, bit 0x4: refreshes the loading text shown in mboundView12.
     */
    private boolean onChangeSkipViewModelTextLoadingView(androidx.databinding.ObservableField<java.lang.String> SkipViewModelTextLoadingView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, bit 0x8: refreshes the visibility of bottomContainer.
     */
    private boolean onChangeSkipViewModelMIsSimCardAvailable(androidx.databinding.ObservableBoolean SkipViewModelMIsSimCardAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, bit 0x10: refreshes the enabled state of the next button.
     */
    private boolean onChangeSkipViewModelMNextButtonEnable(androidx.databinding.ObservableBoolean SkipViewModelMNextButtonEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5, bit 0x20: refreshes the visibility of rlProgress.
     */
    private boolean onChangeSkipViewModelIsLoadingViewVisible(androidx.databinding.ObservableBoolean SkipViewModelIsLoadingViewVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6, bit 0x40: refreshes the visibility of the second SIM container.
     */
    private boolean onChangeSkipViewModelMSimTwoContainerVisibility(androidx.databinding.ObservableBoolean SkipViewModelMSimTwoContainerVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7, bit 0x80: refreshes the second error text.
     */
    private boolean onChangeSkipViewModelErrorSimTwoVisibility(androidx.databinding.ObservableBoolean SkipViewModelErrorSimTwoVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8, bit 0x100: refreshes the visibility of the first SIM container.
     */
    private boolean onChangeSkipViewModelMSimOneContainerVisibility(androidx.databinding.ObservableBoolean SkipViewModelMSimOneContainerVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9, bit 0x200: refreshes the text of the second number field.
     */
    private boolean onChangeSkipViewModelMSimTwoEditTextPhoneNumber(androidx.databinding.ObservableField<java.lang.String> SkipViewModelMSimTwoEditTextPhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10, bit 0x400: refreshes the first error text.
     */
    private boolean onChangeSkipViewModelErrorSimOneVisibility(androidx.databinding.ObservableBoolean SkipViewModelErrorSimOneVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11, bit 0x800: refreshes the visibility of skipSeperator.
     */
    private boolean onChangeSkipViewModelMDividerVisibility(androidx.databinding.ObservableBoolean SkipViewModelMDividerVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change that arrives while the views are
        // being updated sets fresh bits and requests another pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // skipViewModel.mSimOneEditTextPhoneNumber
        androidx.databinding.ObservableField<java.lang.String> skipViewModelMSimOneEditTextPhoneNumber = null;
        // skipViewModel.showProgressBar
        androidx.databinding.ObservableBoolean skipViewModelShowProgressBar = null;
        // skipViewModel.textLoadingView.get()
        java.lang.String skipViewModelTextLoadingViewGet = null;
        // !skipViewModel.showProgressBar.get()
        boolean skipViewModelShowProgressBarGetJavaLangObjectNullSkipViewModelShowProgressBarGet = false;
        // skipViewModel.mSimTwoEditTextPhoneNumber
        androidx.databinding.ObservableField<java.lang.String> skipViewModelMSimTwoEditTextPhoneNumber = null;
        // skipViewModel.textLoadingView
        androidx.databinding.ObservableField<java.lang.String> skipViewModelTextLoadingView = null;
        // skipViewModel.showProgressBar.get()
        boolean skipViewModelShowProgressBarGet = false;
        // skipViewModel.mIsSimCardAvailable.get()
        boolean skipViewModelMIsSimCardAvailableGet = false;
        // skipViewModel.mIsSimCardAvailable
        androidx.databinding.ObservableBoolean skipViewModelMIsSimCardAvailable = null;
        // skipViewModel.mIsSimCardAvailable.get() ? View.VISIBLE : View.GONE
        int mIsSimCardAvailableGetViewVISIBLEViewGONE = 0;
        // skipViewModel != null ? skipViewModel.mNextButtonEnable : null
        androidx.databinding.ObservableBoolean skipViewModelNextButtonEnable = null;
        // skipViewModel
        app.ui.registration.sim.SimSelectionViewModel skipViewModel = mSkipViewModel;
        // skipViewModel.mNextButtonEnable.get()
        boolean skipViewModelNextButtonEnableGet = false;
        // skipViewModel.isLoadingViewVisible
        androidx.databinding.ObservableBoolean skipViewModelIsLoadingViewVisible = null;
        // skipViewModel.isLoadingViewVisible.get()
        boolean skipViewModelIsLoadingViewVisibleGet = false;
        // skipViewModel != null ? skipViewModel::nextClicked : null
        app.ui.binding.SkipScreenBinding.NextClickListener skipViewModelNextClickedAndroidViewViewOnClickListener = null;
        // skipViewModel.mSimTwoContainerVisibility
        androidx.databinding.ObservableBoolean skipViewModelMSimTwoContainerVisibility = null;
        // skipViewModel.mSimTwoContainerVisibility.get() ? View.VISIBLE : View.GONE
        int mSimTwoContainerVisibilityGetViewVISIBLEViewGONE = 0;
        // skipViewModel.mSimTwoContainerVisibility.get()
        boolean skipViewModelMSimTwoContainerVisibilityGet = false;
        // skipViewModel.errorSimTwoVisibility
        androidx.databinding.ObservableBoolean skipViewModelErrorSimTwoVisibility = null;
        // skipViewModel != null ? skipViewModel::skipClicked : null
        app.ui.binding.SkipScreenBinding.SkipClickListener skipViewModelSkipClickedAndroidViewViewOnClickListener = null;
        // skipViewModel.mSimOneContainerVisibility.get() ? View.VISIBLE : View.GONE
        int mSimOneContainerVisibilityGetViewVISIBLEViewGONE = 0;
        // skipViewModel.mSimOneContainerVisibility
        androidx.databinding.ObservableBoolean skipViewModelMSimOneContainerVisibility = null;
        // skipViewModel.mSimOneContainerVisibility.get()
        boolean skipViewModelMSimOneContainerVisibilityGet = false;
        // skipViewModel.mSimTwoEditTextPhoneNumber.get()
        java.lang.String skipViewModelMSimTwoEditTextPhoneNumberGet = null;
        // skipViewModel.errorSimOneVisibility
        androidx.databinding.ObservableBoolean skipViewModelErrorSimOneVisibility = null;
        // skipViewModel.mDividerVisibility
        androidx.databinding.ObservableBoolean skipViewModelMDividerVisibility = null;
        // skipViewModel.mDividerVisibility.get() ? View.VISIBLE : View.GONE
        int mDividerVisibilityGetViewVISIBLEViewGONE = 0;
        // skipViewModel.mDividerVisibility.get()
        boolean skipViewModelMDividerVisibilityGet = false;
        // skipViewModel.mSimOneEditTextPhoneNumber.get()
        java.lang.String skipViewModelMSimOneEditTextPhoneNumberGet = null;

        // 0x3fff covers bits 0 to 13. Every mask tested below is a subset of it, so when none of
        // these bits is set the whole pass does nothing.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Each read block uses a mask of its own field bit plus 0x1000 and 0x2000, so it runs
            // when its observable fires, when the view model is replaced, or on a full refresh.
            if ((dirtyFlags & 0x3001L) != 0) {

                    if (skipViewModel != null) {
                        // read skipViewModel.mSimOneEditTextPhoneNumber
                        skipViewModelMSimOneEditTextPhoneNumber = skipViewModel.mSimOneEditTextPhoneNumber;
                    }
                    // Makes slot 0 listen to this observable. Registering a different object
                    // replaces the listener on the old one, and passing null when no view model is
                    // set removes it.
                    updateRegistration(0, skipViewModelMSimOneEditTextPhoneNumber);


                    if (skipViewModelMSimOneEditTextPhoneNumber != null) {
                        // read skipViewModel.mSimOneEditTextPhoneNumber.get()
                        skipViewModelMSimOneEditTextPhoneNumberGet = skipViewModelMSimOneEditTextPhoneNumber.get();
                    }
            }
            // showProgressBar is inverted into an enabled flag. For example, true disables both
            // number fields and the skip button while work runs; with no view model it reads
            // false, so they stay enabled.
            if ((dirtyFlags & 0x3002L) != 0) {

                    if (skipViewModel != null) {
                        // read skipViewModel.showProgressBar
                        skipViewModelShowProgressBar = skipViewModel.showProgressBar;
                    }
                    updateRegistration(1, skipViewModelShowProgressBar);


                    if (skipViewModelShowProgressBar != null) {
                        // read skipViewModel.showProgressBar.get()
                        skipViewModelShowProgressBarGet = skipViewModelShowProgressBar.get();
                    }


                    // read !skipViewModel.showProgressBar.get()
                    skipViewModelShowProgressBarGetJavaLangObjectNullSkipViewModelShowProgressBarGet = !skipViewModelShowProgressBarGet;
            }
            // The loading text is read here and written into mboundView12 in the second phase.
            if ((dirtyFlags & 0x3004L) != 0) {

                    if (skipViewModel != null) {
                        // read skipViewModel.textLoadingView
                        skipViewModelTextLoadingView = skipViewModel.textLoadingView;
                    }
                    updateRegistration(2, skipViewModelTextLoadingView);


                    if (skipViewModelTextLoadingView != null) {
                        // read skipViewModel.textLoadingView.get()
                        skipViewModelTextLoadingViewGet = skipViewModelTextLoadingView.get();
                    }
            }
            // true maps to VISIBLE and false, or a missing view model or observable, maps to GONE.
            // The result is applied to bottomContainer.
            if ((dirtyFlags & 0x3008L) != 0) {

                    if (skipViewModel != null) {
                        // read skipViewModel.mIsSimCardAvailable
                        skipViewModelMIsSimCardAvailable = skipViewModel.mIsSimCardAvailable;
                    }
                    updateRegistration(3, skipViewModelMIsSimCardAvailable);


                    if (skipViewModelMIsSimCardAvailable != null) {
                        // read skipViewModel.mIsSimCardAvailable.get()
                        skipViewModelMIsSimCardAvailableGet = skipViewModelMIsSimCardAvailable.get();
                    }
                if((dirtyFlags & 0x3008L) != 0) {
                    if(skipViewModelMIsSimCardAvailableGet) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read skipViewModel.mIsSimCardAvailable.get() ? View.VISIBLE : View.GONE
                    mIsSimCardAvailableGetViewVISIBLEViewGONE = ((skipViewModelMIsSimCardAvailableGet) ? (View.VISIBLE) : (View.GONE));
            }
            // The plain value is read here and handed to MessageViewBindings.setButtonEnableState
            // for the next button; it is false when there is no view model.
            if ((dirtyFlags & 0x3010L) != 0) {

                    if (skipViewModel != null) {
                        // read skipViewModel.mNextButtonEnable
                        skipViewModelNextButtonEnable = skipViewModel.mNextButtonEnable;
                    }
                    updateRegistration(4, skipViewModelNextButtonEnable);


                    if (skipViewModelNextButtonEnable != null) {
                        // read skipViewModel.mNextButtonEnable.get()
                        skipViewModelNextButtonEnableGet = skipViewModelNextButtonEnable.get();
                    }
            }
            // Both the observable and its value are read, but the second phase hands the
            // observable object itself to MessageViewBindings.settingVisibility.
            if ((dirtyFlags & 0x3020L) != 0) {

                    if (skipViewModel != null) {
                        // read skipViewModel.isLoadingViewVisible
                        skipViewModelIsLoadingViewVisible = skipViewModel.isLoadingViewVisible;
                    }
                    updateRegistration(5, skipViewModelIsLoadingViewVisible);


                    if (skipViewModelIsLoadingViewVisible != null) {
                        // read skipViewModel.isLoadingViewVisible.get()
                        skipViewModelIsLoadingViewVisibleGet = skipViewModelIsLoadingViewVisible.get();
                    }
            }
            // Click listeners depend only on the view model itself, so they are rebuilt only when
            // it is replaced or on a full refresh, not when a field fires.
            if ((dirtyFlags & 0x3000L) != 0) {



                    // Creates the forwarder once and then reuses it, with setValue pointing it at
                    // the current view model. With no view model the local stays null, so the
                    // buttons lose their listeners below.
                    if (skipViewModel != null) {
                        // read (skipViewModel != null) ? skipViewModel::nextClicked : null
                        skipViewModelNextClickedAndroidViewViewOnClickListener = ((mSkipViewModelNextClickedAndroidViewViewOnClickListener == null) ? (mSkipViewModelNextClickedAndroidViewViewOnClickListener = new app.ui.binding.SkipScreenBinding.NextClickListener()) : mSkipViewModelNextClickedAndroidViewViewOnClickListener).setValue(skipViewModel);
                    }

                    if (skipViewModel != null) {
                        // read (skipViewModel != null) ? skipViewModel::skipClicked : null
                        skipViewModelSkipClickedAndroidViewViewOnClickListener = ((mSkipViewModelSkipClickedAndroidViewViewOnClickListener == null) ? (mSkipViewModelSkipClickedAndroidViewViewOnClickListener = new app.ui.binding.SkipScreenBinding.SkipClickListener()) : mSkipViewModelSkipClickedAndroidViewViewOnClickListener).setValue(skipViewModel);
                    }
            }
            // Same VISIBLE/GONE mapping as above, applied to skipSimTwoContainer.
            if ((dirtyFlags & 0x3040L) != 0) {

                    if (skipViewModel != null) {
                        // read skipViewModel.mSimTwoContainerVisibility
                        skipViewModelMSimTwoContainerVisibility = skipViewModel.mSimTwoContainerVisibility;
                    }
                    updateRegistration(6, skipViewModelMSimTwoContainerVisibility);


                    if (skipViewModelMSimTwoContainerVisibility != null) {
                        // read skipViewModel.mSimTwoContainerVisibility.get()
                        skipViewModelMSimTwoContainerVisibilityGet = skipViewModelMSimTwoContainerVisibility.get();
                    }
                if((dirtyFlags & 0x3040L) != 0) {
                    if(skipViewModelMSimTwoContainerVisibilityGet) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read skipViewModel.mSimTwoContainerVisibility.get() ? View.VISIBLE : View.GONE
                    mSimTwoContainerVisibilityGetViewVISIBLEViewGONE = ((skipViewModelMSimTwoContainerVisibilityGet) ? (View.VISIBLE) : (View.GONE));
            }
            // The registration keeps slot 7 listening. The observable object, not its value, is
            // what reaches tvErrorSimTwo below.
            if ((dirtyFlags & 0x3080L) != 0) {

                    if (skipViewModel != null) {
                        // read skipViewModel.errorSimTwoVisibility
                        skipViewModelErrorSimTwoVisibility = skipViewModel.errorSimTwoVisibility;
                    }
                    updateRegistration(7, skipViewModelErrorSimTwoVisibility);


                    if (skipViewModelErrorSimTwoVisibility != null) {
                        // read skipViewModel.errorSimTwoVisibility.get()
                        skipViewModelErrorSimTwoVisibility.get();
                    }
            }
            // Same VISIBLE/GONE mapping, applied to skipSimOneContainer.
            if ((dirtyFlags & 0x3100L) != 0) {

                    if (skipViewModel != null) {
                        // read skipViewModel.mSimOneContainerVisibility
                        skipViewModelMSimOneContainerVisibility = skipViewModel.mSimOneContainerVisibility;
                    }
                    updateRegistration(8, skipViewModelMSimOneContainerVisibility);


                    if (skipViewModelMSimOneContainerVisibility != null) {
                        // read skipViewModel.mSimOneContainerVisibility.get()
                        skipViewModelMSimOneContainerVisibilityGet = skipViewModelMSimOneContainerVisibility.get();
                    }
                if((dirtyFlags & 0x3100L) != 0) {
                    if(skipViewModelMSimOneContainerVisibilityGet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read skipViewModel.mSimOneContainerVisibility.get() ? View.VISIBLE : View.GONE
                    mSimOneContainerVisibilityGetViewVISIBLEViewGONE = ((skipViewModelMSimOneContainerVisibilityGet) ? (View.VISIBLE) : (View.GONE));
            }
            // Read for the second number field, which is the counterpart of the slot 0 block.
            if ((dirtyFlags & 0x3200L) != 0) {

                    if (skipViewModel != null) {
                        // read skipViewModel.mSimTwoEditTextPhoneNumber
                        skipViewModelMSimTwoEditTextPhoneNumber = skipViewModel.mSimTwoEditTextPhoneNumber;
                    }
                    updateRegistration(9, skipViewModelMSimTwoEditTextPhoneNumber);


                    if (skipViewModelMSimTwoEditTextPhoneNumber != null) {
                        // read skipViewModel.mSimTwoEditTextPhoneNumber.get()
                        skipViewModelMSimTwoEditTextPhoneNumberGet = skipViewModelMSimTwoEditTextPhoneNumber.get();
                    }
            }
            // Registers slot 10, and the observable object is passed on to tvErrorSimOne.
            if ((dirtyFlags & 0x3400L) != 0) {

                    if (skipViewModel != null) {
                        // read skipViewModel.errorSimOneVisibility
                        skipViewModelErrorSimOneVisibility = skipViewModel.errorSimOneVisibility;
                    }
                    updateRegistration(10, skipViewModelErrorSimOneVisibility);


                    if (skipViewModelErrorSimOneVisibility != null) {
                        // read skipViewModel.errorSimOneVisibility.get()
                        skipViewModelErrorSimOneVisibility.get();
                    }
            }
            // Same VISIBLE/GONE mapping, applied to skipSeperator; for example, mDividerVisibility
            // false hides the separator.
            if ((dirtyFlags & 0x3800L) != 0) {

                    if (skipViewModel != null) {
                        // read skipViewModel.mDividerVisibility
                        skipViewModelMDividerVisibility = skipViewModel.mDividerVisibility;
                    }
                    updateRegistration(11, skipViewModelMDividerVisibility);


                    if (skipViewModelMDividerVisibility != null) {
                        // read skipViewModel.mDividerVisibility.get()
                        skipViewModelMDividerVisibilityGet = skipViewModelMDividerVisibility.get();
                    }
                if((dirtyFlags & 0x3800L) != 0) {
                    if(skipViewModelMDividerVisibilityGet) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read skipViewModel.mDividerVisibility.get() ? View.VISIBLE : View.GONE
                    mDividerVisibilityGetViewVISIBLEViewGONE = ((skipViewModelMDividerVisibilityGet) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Write phase: each view write is guarded by the same mask as its read, so a view is only
        // touched when its value was refreshed above.
        if ((dirtyFlags & 0x3000L) != 0) {

            // May set null listeners when there is no view model, which detaches the click
            // handling from both buttons.
            this.nextButton.setOnClickListener(skipViewModelNextClickedAndroidViewViewOnClickListener);
            this.skipButton.setOnClickListener(skipViewModelSkipClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            // The next button is left out here; its state comes only from mNextButtonEnable.
            this.mobileNumberOne.setEnabled(skipViewModelShowProgressBarGetJavaLangObjectNullSkipViewModelShowProgressBarGet);
            this.mobileNumberTwo.setEnabled(skipViewModelShowProgressBarGetJavaLangObjectNullSkipViewModelShowProgressBarGet);
            this.skipButton.setEnabled(skipViewModelShowProgressBarGetJavaLangObjectNullSkipViewModelShowProgressBarGet);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            // Leaves the view untouched when the text already matches, which keeps the cursor in
            // place after the inverse listener has written the same value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mobileNumberOne, skipViewModelMSimOneEditTextPhoneNumberGet);
        }
        // Text watchers are attached only on a full refresh. They look up mSkipViewModel at each
        // keystroke, so a new view model needs no new watcher.
        if ((dirtyFlags & 0x2000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mobileNumberOne, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mobileNumberOneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mobileNumberTwo, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mobileNumberTwoandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            // Same equal-text check as the first field, applied to the second number field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mobileNumberTwo, skipViewModelMSimTwoEditTextPhoneNumberGet);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            // Receives false when the view model or the observable is absent.
            MessageViewBindings.setButtonEnableState(this.nextButton, skipViewModelNextButtonEnableGet);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            // The observable may be null here when no view model is set.
            MessageViewBindings.settingVisibility(this.rlProgress, skipViewModelIsLoadingViewVisible);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

            this.skipSeperator.setVisibility(mDividerVisibilityGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            this.skipSimOneContainer.setVisibility(mSimOneContainerVisibilityGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            this.skipSimTwoContainer.setVisibility(mSimTwoContainerVisibilityGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            // Hides the bottom area with GONE whenever no SIM card is reported available.
            this.bottomContainer.setVisibility(mIsSimCardAvailableGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            // Like rlProgress, the error texts receive the observable object, which may be null.
            MessageViewBindings.settingVisibility(this.tvErrorSimOne, skipViewModelErrorSimOneVisibility);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            MessageViewBindings.settingVisibility(this.tvErrorSimTwo, skipViewModelErrorSimTwoVisibility);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            // Shows the view model's loading text, or null when it has none.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, skipViewModelTextLoadingViewGet);
        }
    }

    // Listener Stub Implementations
    public static class NextClickListener implements android.view.View.OnClickListener {
        /**
         * Target of the forwarded click. onClick dereferences it without a check, so the listener
         * is only attached when setValue returned non-null.
         */
        private app.ui.registration.sim.SimSelectionViewModel value;

        /**
         * Stores the view model and returns null for a null argument, so the caller clears the
         * button's listener instead of attaching a forwarder with no target.
         */
        public SkipScreenBinding.NextClickListener setValue(app.ui.registration.sim.SimSelectionViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view to the view model's nextClicked.
            this.value.nextClicked(view);
        }
    }
    public static class SkipClickListener implements android.view.View.OnClickListener {
        /**
         * Target for the skip button, with the same null rule as the next-button forwarder.
         */
        private app.ui.registration.sim.SimSelectionViewModel value;

        public SkipScreenBinding.SkipClickListener setValue(app.ui.registration.sim.SimSelectionViewModel value) {
            // Returns this only when a view model is given, so a null view model leaves the skip
            // button without a listener.
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view to the view model's skipClicked.
            this.value.skipClicked(view);
        }
    }
    /* flag mapping
        flag 0 (0x1L): skipViewModel.mSimOneEditTextPhoneNumber
        flag 1 (0x2L): skipViewModel.showProgressBar
        flag 2 (0x4L): skipViewModel.textLoadingView
        flag 3 (0x8L): skipViewModel.mIsSimCardAvailable
        flag 4 (0x10L): skipViewModel.mNextButtonEnable
        flag 5 (0x20L): skipViewModel.isLoadingViewVisible
        flag 6 (0x40L): skipViewModel.mSimTwoContainerVisibility
        flag 7 (0x80L): skipViewModel.errorSimTwoVisibility
        flag 8 (0x100L): skipViewModel.mSimOneContainerVisibility
        flag 9 (0x200L): skipViewModel.mSimTwoEditTextPhoneNumber
        flag 10 (0x400L): skipViewModel.errorSimOneVisibility
        flag 11 (0x800L): skipViewModel.mDividerVisibility
        flag 12 (0x1000L): skipViewModel
        flag 13 (0x2000L): invalidateAll
        flag 14 (0x4000L): skipViewModel.mIsSimCardAvailable.get() ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): skipViewModel.mIsSimCardAvailable.get() ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): skipViewModel.mSimOneContainerVisibility.get() ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): skipViewModel.mSimOneContainerVisibility.get() ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): skipViewModel.mSimTwoContainerVisibility.get() ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): skipViewModel.mSimTwoContainerVisibility.get() ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): skipViewModel.mDividerVisibility.get() ? View.VISIBLE : View.GONE
        flag 21 (0x200000L): skipViewModel.mDividerVisibility.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
