/*
 * Wraps the visualisation_view layout, whose only exposed view is the outputVisualCard frame, and
 * declares no bound variables. bind attaches to an inflated view and inflate creates one. Each
 * goes through the ViewDataBinding helpers with this layout id and either the default component or
 * one that is passed in.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.evrilor.sms.R;

public abstract class VisualisationViewBinding extends ViewDataBinding {
  public final FrameLayout outputVisualCard;

  protected VisualisationViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout outputVisualCard) {
    // Only the card frame is kept; _localFieldCount is handed to the base class unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.outputVisualCard = outputVisualCard;
  }

  public static VisualisationViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static VisualisationViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VisualisationViewBinding bind(View view, Object component) {
    // Casts the binding found for the visualisation_view layout id, so the view passed in should
    // come from that layout.
    return (VisualisationViewBinding)bind(component, view, R.layout.visualisation_view);
  }

  @Deprecated
  public static VisualisationViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (VisualisationViewBinding)inflateInternal(inflater, R.layout.visualisation_view, root, attachToRoot, component);
  }

  public static VisualisationViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VisualisationViewBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates a detached view with no parent, so layout params from a container are not applied
    // until the view is added.
    return (VisualisationViewBinding)inflateInternal(inflater, R.layout.visualisation_view, null, false, component);
  }
}
