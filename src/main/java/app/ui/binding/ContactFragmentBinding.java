/*
 * Keeps the contact screen's views in step with a ContactListViewModel and a ViewClickListener by
 * way of a bit mask. Setters and observable callbacks set bits in mDirtyFlags. executeBindings
 * takes and clears the mask under the lock, then rereads and applies only the expressions whose
 * bits are set. Three ObservableBoolean values on the model drive the app bar's visibility, the
 * keyboard toggle's icon and word, and whether the plus button or the keyboard toggle shows. A
 * text watcher on the edit field feeds the model's onTextChanged, and one reused click listener
 * forwards taps on both images to the handlers object.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.contacts.ContactListViewModel;

import io.evrilor.sms.R;
import io.evrilor.smsapp.ui.base.common.ViewClickListener;

public class ContactFragmentBinding extends ContactFragBinding {
    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expressions are located by id into slots 5 to 13. Slots 0 to 4 hold
     * the bound views, slots 14 and 15 the words on the plus and the keyboard toggle, 16 slots in
     * all, matching the count passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits 1, 2 and 4 are changes reported by showHideGrid, numericKeyborad and mPlusShow. Bit 8
     * is a new view model, bit 16 new handlers, and bit 32 a full refresh from invalidateAll.
     * Every read and write happens under the instance lock, because callbacks and setters can run
     * while executeBindings is taking its snapshot.
     */
    private long mDirtyFlags;
    /**
     * The two word views come from slots 14 and 15. executeBindings sets their visibility together
     * with the matching icons.
     */
    private final AppCompatTextView plusWord;
    private final AppCompatTextView keyBoardWord;
    /**
     * Both listener objects are created on first need and then kept. Later passes only retarget
     * them through setValue instead of attaching new objects.
     */
    private ContactFragmentBinding.ContactTextWatcher mContactFragViewModelOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    private ContactFragmentBinding.HandlersClickListener mHandlersOnViewClickAndroidViewViewOnClickListener;

    static {
        sViewsWithIds.put(R.id.plus_key_container, 5);
        sViewsWithIds.put(R.id.txt_label_to, 6);
        sViewsWithIds.put(R.id.horizontal_scroll_view, 7);
        sViewsWithIds.put(R.id.contact_container, 8);
        sViewsWithIds.put(R.id.main_content, 9);
        sViewsWithIds.put(R.id.grid_recycler_container, 10);
        sViewsWithIds.put(R.id.top_contact, 11);
        sViewsWithIds.put(R.id.grid_recycler, 12);
        sViewsWithIds.put(R.id.contact_vertical_recycler, 13);
        sViewsWithIds.put(R.id.plus_word, 14);
        sViewsWithIds.put(R.id.key_board_word, 15);
    }

    /**
     * mapBindings walks the inflated tree and fills a 16-entry array. It puts the tagged bound
     * views into slots 0 to 4 and the id-mapped views into the slots that sViewsWithIds gives.
     */
    public ContactFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ContactFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable registration slots. executeBindings uses slots 0 to 2
        // for showHideGrid, numericKeyborad and mPlusShow, matching the cases in onFieldChange.
        super(bindingComponent, root, 3, (AppBarLayout) bindings[4], (LinearLayout) bindings[8], (EditText) bindings[3], (RecyclerView) bindings[13], (RecyclerView) bindings[12], (RelativeLayout) bindings[10], (HorizontalScrollView) bindings[7], (AppCompatImageView) bindings[1], (LinearLayout) bindings[0], (CoordinatorLayout) bindings[9], (AppCompatImageView) bindings[2], (RelativeLayout) bindings[5], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[6]);
        // invalidateAll below replaces this -1 at once with bit 32. That bit lies in every mask of
        // executeBindings, so the first pass applies every expression.
        this.mDirtyFlags = -1L;
        this.plusWord = (AppCompatTextView) bindings[14];
        this.keyBoardWord = (AppCompatTextView) bindings[15];
        // These five views were found through their layout binding tags, and the tags are cleared
        // once the references are held.
        this.appbar.setTag(null);
        this.contactEditText.setTag(null);
        this.keyBoardImage.setTag(null);
        this.mainContainer.setTag(null);
        this.plusImage.setTag(null);
        // Links this binding to the root view so the root can be mapped back to it.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The mask is copied and zeroed in one locked step. A change reported while views are
        // being updated then sets a fresh bit for another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ContactListViewModel contactFragViewModel = this.mContactFragViewModel;
        ViewClickListener handlers = this.mHandlers;

        // The defaults are the values used when the view model is null. Each value is applied only
        // under its own mask test, so a default never touches a view whose bit is clear.
        ContactFragmentBinding.ContactTextWatcher androidxDatabindingViewDataBindingSafeUnboxContactFragViewModelOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
        int dirtyFlags1 = 0;
        int dirtyFlags2 = 0;
        Drawable drawable = null;
        int keyBoardWordText = 0;
        ObservableBoolean contactFragViewModelShowHideGrid = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxContactFragViewModelShowHideGrid1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxContactFragViewModelNumericKeyborad = false;
        ObservableBoolean contactFragViewModelNumericKeyborad = null;
        ContactFragmentBinding.HandlersClickListener androidViewViewOnClickListener = null;
        ObservableBoolean contactFragViewModelMPlusShow = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxContactFragViewModelMPlusShow = false;

        int dirtyFlags3 = 0;
        // 47 is 1+2+4+8+32, which covers the view model and its three observables. A change to the
        // handlers alone (bit 16) skips this whole block.
        long dirtyFlags4 = dirtyFlags & 47L;
        if (dirtyFlags4 != 0L) {

            // 40 is 8+32, so the watcher is retargeted only for a new view model or a full
            // refresh. Observable changes leave it alone.
            if ((dirtyFlags & 40L) != 0L && contactFragViewModel != null) {
                if (this.mContactFragViewModelOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) {
                    this.mContactFragViewModelOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new ContactFragmentBinding.ContactTextWatcher();
                }

                androidxDatabindingViewDataBindingSafeUnboxContactFragViewModelOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = this.mContactFragViewModelOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged.setValue(contactFragViewModel);
            }

            // 41 is 1+8+32. For example, showHideGrid.set(false) sets bit 1 only. This block and
            // the app bar update then run, while the watcher, keyboard and plus blocks (masks 40,
            // 42 and 44) are skipped.
            long dirtyFlags5 = dirtyFlags & 41L;
            if (dirtyFlags5 != 0L) {
                if (contactFragViewModel != null) {
                    // read model: ContactListViewModel
                    contactFragViewModelShowHideGrid = contactFragViewModel.getShowHideGrid();
                }

                // Registers slot 0 on the current observable. When the model is replaced, this
                // moves the listener to the new object, and a null clears it, so a replaced
                // model's changes stop marking bit 1.
                this.updateRegistration(0, contactFragViewModelShowHideGrid);
                if (contactFragViewModelShowHideGrid != null) {
                    androidxDatabindingViewDataBindingSafeUnboxContactFragViewModelShowHideGrid1 = contactFragViewModelShowHideGrid.get();
                }

                if (dirtyFlags5 != 0L) {
                    dirtyFlags = androidxDatabindingViewDataBindingSafeUnboxContactFragViewModelShowHideGrid1 ? dirtyFlags | 8192L : dirtyFlags | 4096L;
                }

                // 0 is View.VISIBLE and 8 is View.GONE. A false value, or a missing model, hides
                // the app bar.
                if (androidxDatabindingViewDataBindingSafeUnboxContactFragViewModelShowHideGrid1) {
                    dirtyFlags3 = 0;
                } else {
                    dirtyFlags3 = 8;
                }
            }

            // 42 is 2+8+32: a keyboard flag change, a new model or a full refresh.
            long dirtyFlags6 = dirtyFlags & 42L;
            if (dirtyFlags6 != 0L) {
                if (contactFragViewModel != null) {
                    // read model: ContactListViewModel
                    contactFragViewModelNumericKeyborad = contactFragViewModel.numericKeyborad;
                }

                this.updateRegistration(1, contactFragViewModelNumericKeyborad);
                if (contactFragViewModelNumericKeyborad != null) {
                    androidxDatabindingViewDataBindingSafeUnboxContactFragViewModelNumericKeyborad = contactFragViewModelNumericKeyborad.get();
                }

                if (dirtyFlags6 != 0L) {
                    dirtyFlags = androidxDatabindingViewDataBindingSafeUnboxContactFragViewModelNumericKeyborad ? dirtyFlags | 128L : dirtyFlags | 64L;
                }

                // Example: numericKeyborad true shows key_board_img and 123 (the field takes text;
                // a tap switches it to the number pad). False, or a null view model, shows
                // alpha_numeric and ABC.
                if (androidxDatabindingViewDataBindingSafeUnboxContactFragViewModelNumericKeyborad) {
                    drawable = ViewDataBinding.getDrawableFromResource(this.keyBoardImage, R.drawable.key_board_img);
                    keyBoardWordText = R.string.keyboard_numbers;
                } else {
                    drawable = ViewDataBinding.getDrawableFromResource(this.keyBoardImage, R.drawable.alpha_numeric);
                    keyBoardWordText = R.string.keyboard_letters;
                }
            }

            // 44 is 4+8+32. When mPlusShow is true, dirtyFlags1 is 0 and dirtyFlags2 is 8, so the
            // plus icon and word show and the keyboard icon and word are gone. When it is false,
            // the two swap.
            long dirtyFlags7 = dirtyFlags & 44L;
            if (dirtyFlags7 != 0L) {
                if (contactFragViewModel != null) {
                    // read model: ContactListViewModel
                    contactFragViewModelMPlusShow = contactFragViewModel.mPlusShow;
                }

                this.updateRegistration(2, contactFragViewModelMPlusShow);
                if (contactFragViewModelMPlusShow != null) {
                    androidxDatabindingViewDataBindingSafeUnboxContactFragViewModelMPlusShow = contactFragViewModelMPlusShow.get();
                }

                if (dirtyFlags7 != 0L) {
                    dirtyFlags = androidxDatabindingViewDataBindingSafeUnboxContactFragViewModelMPlusShow ? dirtyFlags | 2048L | 512L : dirtyFlags | 1024L | 256L;
                }

                // plus button and keyboard toggle are shown alternately
                if (androidxDatabindingViewDataBindingSafeUnboxContactFragViewModelMPlusShow) {
                    dirtyFlags1 = 0;
                } else {
                    dirtyFlags1 = 8;
                }

                if (androidxDatabindingViewDataBindingSafeUnboxContactFragViewModelMPlusShow) {
                    dirtyFlags2 = 8;
                } else {
                    dirtyFlags2 = 0;
                }
            }
        }

        // 48 is 16+32, so only new handlers or a full refresh rebind the click listener. View
        // model changes leave it in place.
        long dirtyFlags8 = dirtyFlags & 48L;
        // With null handlers the listener stays null. Both images then get a null click listener
        // rather than one that would call into a null target.
        if (dirtyFlags8 != 0L && handlers != null) {
            if (this.mHandlersOnViewClickAndroidViewViewOnClickListener == null) {
                this.mHandlersOnViewClickAndroidViewViewOnClickListener = new ContactFragmentBinding.HandlersClickListener();
            }

            // setValue returns the shared instance when the target is not null, and null
            // otherwise.
            androidViewViewOnClickListener = this.mHandlersOnViewClickAndroidViewViewOnClickListener.setValue(handlers);
        }

        // Reading and applying are split, so each view is touched only when its mask bit is set.
        // The values applied are the locals computed above.
        if ((dirtyFlags & 41L) != 0L) {
            this.appbar.setVisibility(dirtyFlags3);
        }

        if ((dirtyFlags & 40L) != 0L) {
            // Only the on-text-changed callback is given; the before-change and after-change
            // callbacks are null.
            TextViewBindingAdapter.setTextWatcher(this.contactEditText, null, androidxDatabindingViewDataBindingSafeUnboxContactFragViewModelOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, null, null);
        }

        if (dirtyFlags8 != 0L) {
            // Both images share one listener, so the handlers tell the two apart by the View
            // passed to onViewClick.
            this.keyBoardImage.setOnClickListener(androidViewViewOnClickListener);
            this.plusImage.setOnClickListener(androidViewViewOnClickListener);
        }

        if ((dirtyFlags & 42L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.keyBoardImage, drawable);
            // keyBoardWordText is a string resource id, which setText(int) resolves. This line
            // runs only when mask 42 also ran the branch above, so the default 0 is never passed.
            this.keyBoardWord.setText(keyBoardWordText);
        }

        if ((dirtyFlags & 44L) != 0L) {
            this.keyBoardImage.setVisibility(dirtyFlags2);
            this.keyBoardWord.setVisibility(dirtyFlags2);
            this.plusImage.setVisibility(dirtyFlags1);
            this.plusWord.setVisibility(dirtyFlags1);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including a change not yet applied.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 32 rather than ORing it in. Since 32 is in every mask, the next pass
            // rereads and applies everything.
            this.mDirtyFlags = 32L;
        }

        // requestRebind schedules a later executeBindings rather than running it here.
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 5 and 19 are the ones that setContactFragViewModel and setHandlers announce through
        // notifyPropertyChanged. Any other id returns false and changes nothing, and a value of
        // the wrong type fails its cast with ClassCastException.
        boolean variableSet = true;
        if (5 == variableId) {
            this.setContactFragViewModel((ContactListViewModel) variable);
        } else {
            if (19 != variableId) {
                return false;
            }

            this.setHandlers((ViewClickListener) variable);
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration in executeBindings.
        // Returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0:
                return this.onChangeContactFragViewModelShowHideGrid((ObservableBoolean) object, fieldId);
            case 1:
                return this.onChangeContactFragViewModelNumericKeyborad((ObservableBoolean) object, fieldId);
            case 2:
                return this.onChangeContactFragViewModelMPlusShow((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeContactFragViewModelShowHideGrid(ObservableBoolean contactFragViewModelShowHideGrid, int i_1) {
        // Only field id 0, the whole-object change that an ObservableBoolean reports on set, marks
        // bit 1. Any other id is ignored and returns false.
        if (i_1 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeContactFragViewModelNumericKeyborad(ObservableBoolean contactFragViewModelNumericKeyborad, int i_1) {
        // Same rule as for showHideGrid, marking bit 2.
        if (i_1 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeContactFragViewModelMPlusShow(ObservableBoolean contactFragViewModelMPlusShow, int i_1) {
        // Same rule again, marking bit 4.
        if (i_1 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setContactFragViewModel(ContactListViewModel contactFragViewModel) {
        // Bit 8 is in every view-model mask (40 to 47). A new model therefore rereads all three
        // observables, moves their registrations and retargets the watcher.
        this.mContactFragViewModel = contactFragViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setHandlers(ViewClickListener handlers) {
        // Bit 16 is tested only by mask 48, so just the two click listeners are rebound.
        this.mHandlers = handlers;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * Forwards each click to the ViewClickListener last given to setValue. The binding keeps a
     * single instance and retargets it on each pass.
     */
    public static class HandlersClickListener implements View.OnClickListener {
        private ViewClickListener value;

        public ContactFragmentBinding.HandlersClickListener setValue(ViewClickListener value) {
            this.value = value;
            // Returns null for a null target so the caller installs no listener, since onClick
            // dereferences value without a check.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onViewClick(arg0);
        }
    }

    /**
     * Passes each text change, with its start, before and count arguments, straight to the model's
     * onTextChanged.
     */
    public static class ContactTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private ContactListViewModel value;

        public ContactFragmentBinding.ContactTextWatcher setValue(ContactListViewModel value) {
            this.value = value;
            // Follows the same null rule as HandlersClickListener.setValue.
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            this.value.onTextChanged(arg0, arg1, arg2, arg3);
        }
    }
}
