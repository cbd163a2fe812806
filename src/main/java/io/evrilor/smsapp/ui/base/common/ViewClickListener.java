package io.evrilor.smsapp.ui.base.common;

import android.view.View;

/**
 * Listener for view clicks
 */
public interface ViewClickListener {

  /**
   * Called when a view has been clicked.
   *
   * @param clickedView
   *     The view that was clicked.
   */
  void onViewClick(View clickedView);
}
