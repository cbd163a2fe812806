/*
 * Binds the fragment_message_search_result layout, exposing the emptyView text view and the
 * recyclerView list and holding a MessageSearchViewModel variable. The inflate overloads and bind
 * all route through ViewDataBinding with R.layout.fragment_message_search_result, filling in
 * DataBindingUtil's default component when none is passed; the model setter is abstract and left
 * to a concrete subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.search.viewmodel.MessageSearchViewModel;
import io.evrilor.sms.R;

public abstract class MessageSearchResultBinding extends ViewDataBinding {
  public final AppCompatTextView emptyView;

  public final RecyclerView recyclerView;

  protected MessageSearchViewModel mMessageSearchViewModel;

  /**
   * Stores the two located views in final fields; both come from the caller and are fixed for the
   * binding's life.
   */
  protected MessageSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView emptyView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  public static MessageSearchResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static MessageSearchResultBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageSearchResultBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_message_search_result, root, attachToRoot, component);
  }

  @Deprecated
  public static MessageSearchResultBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null root with attachToRoot false leaves the new view without parent layout parameters;
    // the caller attaches it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_message_search_result, null, false, component);
  }

  public static MessageSearchResultBinding bind(android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageSearchResultBinding bind(android.view.View view,
      Object component) {
    return (MessageSearchResultBinding)bind(component, view, R.layout.fragment_message_search_result);
  }

  public MessageSearchViewModel getMessageSearchViewModel() {
    return mMessageSearchViewModel;
  }

  /**
   * Abstract; getMessageSearchViewModel reads the protected field, which is null until assigned.
   */
  public abstract void setMessageSearchViewModel(MessageSearchViewModel messageSearchViewModel);
}
