/*
 * Holds the views of the layout_share_contact_activity screen and the click handlers and share
 * view model the layout binds. The views are a search field with a keyboard icon, a recycler of
 * contacts, a floating action button and an included toolbar. bind wraps a view that is already
 * inflated and inflate builds a new one; each passes the layout id to the ViewDataBinding helpers.
 * The default component is used unless one is given, and the concrete subclass supplies the two
 * setters.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.contacts.ShareViewModel;
import io.evrilor.sms.R;
import io.evrilor.smsapp.ui.base.common.ViewClickListener;

public abstract class ShareContactActivityBinding extends ViewDataBinding {
  public final EditText contactEditText;

  public final FloatingActionButton fab;

  public final AppCompatImageView keyBoardImage;

  public final RelativeLayout searchContainer;

  public final View seperator;

  public final RecyclerView shareRecycler;

  public final CommonToolbarBinding toolbarLayout;

  protected ViewClickListener mHandlers;

  protected ShareViewModel mShareContactViewModel;

  protected ShareContactActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText contactEditText, FloatingActionButton fab, AppCompatImageView keyBoardImage,
      RelativeLayout searchContainer, View seperator, RecyclerView shareRecycler,
      CommonToolbarBinding toolbarLayout) {
    // The views arrive already found in the inflated tree; this constructor only stores them and
    // links the toolbar binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.contactEditText = contactEditText;
    this.fab = fab;
    this.keyBoardImage = keyBoardImage;
    this.searchContainer = searchContainer;
    this.seperator = seperator;
    this.shareRecycler = shareRecycler;
    this.toolbarLayout = toolbarLayout;
    // Links the included toolbar binding as a child, so it takes part in this binding's rebinding;
    // this runs after the field is assigned, so the stored object is the one registered.
    setContainedBinding(this.toolbarLayout);
  }

  public static ShareContactActivityBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ShareContactActivityBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setHandlers(ViewClickListener handlers);

  public ViewClickListener getHandlers() {
    // Returns mHandlers, which is null until handlers are assigned.
    return mHandlers;
  }

  public abstract void setShareContactViewModel(ShareViewModel shareContactViewModel);

  public ShareViewModel getShareContactViewModel() {
    // Returns mShareContactViewModel, which is null until a view model is assigned.
    return mShareContactViewModel;
  }

  @Deprecated
  public static ShareContactActivityBinding bind(View view, Object component) {
    // Casts the binding found for this layout id, so the view passed in should come from
    // layout_share_contact_activity.
    return (ShareContactActivityBinding)bind(component, view, R.layout.layout_share_contact_activity);
  }

  @Deprecated
  public static ShareContactActivityBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ShareContactActivityBinding)inflateInternal(inflater, R.layout.layout_share_contact_activity, root, attachToRoot, component);
  }

  public static ShareContactActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareContactActivityBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null root with attachToRoot false returns a detached view without parent layout params;
    // the caller must add it to a container.
    return (ShareContactActivityBinding)inflateInternal(inflater, R.layout.layout_share_contact_activity, null, false, component);
  }
}
