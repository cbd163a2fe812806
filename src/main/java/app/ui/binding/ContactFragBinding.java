/*
 * Gives typed access to the views of the conversation_contact_frag layout (an app bar, a contact
 * text field, vertical and grid RecyclerViews, a horizontal scroll strip, plus and keyboard images
 * and labels) and carries two data-binding variables: a ContactListViewModel and a
 * ViewClickListener for handlers. Callers create it with one of the inflate overloads or attach it
 * to an existing view with bind; each ends in ViewDataBinding with
 * R.layout.conversation_contact_frag, and the overloads without a component use DataBindingUtil's
 * default. Setting either variable goes through abstract setters a concrete subclass provides.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.contacts.ContactListViewModel;
import io.evrilor.sms.R;
import io.evrilor.smsapp.ui.base.common.ViewClickListener;

public abstract class ContactFragBinding extends ViewDataBinding {
  public final AppBarLayout appbar;

  public final LinearLayout contactContainer;

  public final EditText contactEditText;

  public final RecyclerView contactVerticalRecycler;

  public final RecyclerView gridRecycler;

  public final RelativeLayout gridRecyclerContainer;

  public final HorizontalScrollView horizontalScrollView;

  public final AppCompatImageView keyBoardImage;

  public final LinearLayout mainContainer;

  public final CoordinatorLayout mainContent;

  public final AppCompatImageView plusImage;

  public final RelativeLayout plusKeyContainer;

  public final AppCompatTextView topContact;

  public final AppCompatTextView txtLabelTo;

  protected ContactListViewModel mContactFragViewModel;

  protected ViewClickListener mHandlers;

  /**
   * Receives every view already located by the caller and stores each in a final field, so the
   * references cannot be swapped later; the argument order must match the parameter list exactly,
   * as several views share a type and a swap would still compile.
   */
  protected ContactFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, LinearLayout contactContainer, EditText contactEditText,
      RecyclerView contactVerticalRecycler, RecyclerView gridRecycler,
      RelativeLayout gridRecyclerContainer, HorizontalScrollView horizontalScrollView,
      AppCompatImageView keyBoardImage, LinearLayout mainContainer, CoordinatorLayout mainContent,
      AppCompatImageView plusImage, RelativeLayout plusKeyContainer, AppCompatTextView topContact,
      AppCompatTextView txtLabelTo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.contactContainer = contactContainer;
    this.contactEditText = contactEditText;
    this.contactVerticalRecycler = contactVerticalRecycler;
    this.gridRecycler = gridRecycler;
    this.gridRecyclerContainer = gridRecyclerContainer;
    this.horizontalScrollView = horizontalScrollView;
    this.keyBoardImage = keyBoardImage;
    this.mainContainer = mainContainer;
    this.mainContent = mainContent;
    this.plusImage = plusImage;
    this.plusKeyContainer = plusKeyContainer;
    this.topContact = topContact;
    this.txtLabelTo = txtLabelTo;
  }

  public static ContactFragBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ContactFragBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactFragBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates conversation_contact_frag; root and attachToRoot follow LayoutInflater, so with
    // attachToRoot false root only lends layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.conversation_contact_frag, root, attachToRoot, component);
  }

  @Deprecated
  public static ContactFragBinding inflate(LayoutInflater inflater, Object component) {
    // Passes a null root and false, so the inflated view gets no parent layout parameters and is
    // left detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.conversation_contact_frag, null, false, component);
  }

  public static ContactFragBinding bind(android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactFragBinding bind(android.view.View view, Object component) {
    // Looks the binding up by layout ID, so view should be the root of a conversation_contact_frag
    // layout.
    return (ContactFragBinding)bind(component, view, R.layout.conversation_contact_frag);
  }

  public ContactListViewModel getContactFragViewModel() {
    return mContactFragViewModel;
  }

  /**
   * Abstract, so the concrete subclass decides how the model reaches the layout;
   * getContactFragViewModel only reads mContactFragViewModel.
   */
  public abstract void setContactFragViewModel(ContactListViewModel contactFragViewModel);

  public ViewClickListener getHandlers() {
    return mHandlers;
  }

  /**
   * Same split as the view model: setHandlers is abstract, and getHandlers returns mHandlers,
   * which stays null until something assigns it.
   */
  public abstract void setHandlers(ViewClickListener handlers);
}
