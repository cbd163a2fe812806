/*
 * Shows one tab: an icon, plus a title combined with a message count, taken from a TabInfo. Only
 * setTabItem marks a bit (0x2) and requests a rebind. The custom view model is stored and never
 * read here. The constructor's invalidateAll sets bit 0x4, and executeBindings draws the icon and
 * text whenever 0x2 or 0x4 is pending. TabInfo's fields are read directly and nothing is observed,
 * so an edited TabInfo shows only after setTabItem is called again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import app.model.TabInfo;
import ui.viewmodel.TabItemViewModel;
import io.evrilor.smsapp.utils.MessageViewBindings;

public class TabItemBinding extends CustomTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds  = null;
    // views

    @NonNull
    private final LinearLayout mboundView0;

    public TabItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TabItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0: nothing is registered for observation, which matches the empty
        // onFieldChange.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tags used to find these views while mapping, for the root and both bound
        // views.
        this.mboundView0.setTag(null);
        this.tabImage.setTag(null);
        this.tabText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside mask 0x6, so the first pass binds the image and text even before
                // any tab item is set.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for an id this layout does not declare, so the caller knows the variable
        // was not taken.
        if (15 == variableId) {
            setCustomViewModel((TabItemViewModel) variable);
        }
        else if (50 == variableId) {
            setTabItem((TabInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCustomViewModel(@Nullable TabItemViewModel CustomViewModel) {
        // No dirty bit and no notification: a new view model causes no rebind, and executeBindings
        // does not read it.
        this.mCustomViewModel = CustomViewModel;
    }

    @Override
    public void setTabItem(@Nullable TabInfo TabItem) {
        this.mTabItem = TabItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String tabItemTabTitle = null;
        android.graphics.drawable.Drawable tabItemTabIcon = null;
        int tabItemTabMsgCount = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a setTabItem call during binding leaves its bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field references
        // tabItem
        TabInfo tabItem = mTabItem;

        // For example, after setTabItem only 0x2 is set, and 0x6 passes. A null tab item leaves a
        // null drawable, a null title and a count of 0 to be passed on.
        if ((dirtyFlags & 0x6L) != 0) {



                if (tabItem != null) {
                    // read tabItem.tabTitle
                    tabItemTabTitle = tabItem.tabTitle;
                    // read tabItem.tabIcon
                    tabItemTabIcon = tabItem.tabIcon;
                    // read tabItem.tabMsgCount
                    tabItemTabMsgCount = tabItem.tabMsgCount;
                }


                       ImageViewBindingAdapter.setImageDrawable(this.tabImage, tabItemTabIcon);
            // The title and count are passed separately, and the three-argument setText in
            // MessageViewBindings combines them into the shown text.
            MessageViewBindings.setText(this.tabText, tabItemTabTitle, tabItemTabMsgCount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

    /* flag mapping
        flag 0 (0x1L): customViewModel
        flag 1 (0x2L): tabItem
        flag 2 (0x4L): null
    flag mapping end*/
}
