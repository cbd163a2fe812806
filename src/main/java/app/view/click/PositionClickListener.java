/*
 * Forwards a view click to a shared callback, tagged with a fixed source id, so one handler can
 * tell many clickable views apart.
 */
package app.view.click;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

    final ClickCallback mListener;
    final int mSourceId;

    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId, View view);
    }

    public PositionClickListener(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        // The id is the one given at construction, not taken from the clicked view.
        mListener._internalCallbackOnClick(mSourceId, view);
    }
}
