package io.evrilor.soip.android.sdk;

import android.widget.FrameLayout;

/**
 * Lets the host app take over card actions and size cards. The execute methods return true when
 * the host handled the action, so the SDK skips its default.
 */
public interface PolicyController {

	/**
	 * Returns the card width as a percentage of the screen width; 0, or a value over 100, leaves
	 * the SDK's full width.
	 */
	int setWidthPercentageForView(int percentage);

	boolean executeOnAction(VisualizationActions actions, StructuredMessage message);

	boolean executeOptionItemActions(VisualizationActions actions, FrameLayout layout, StructuredMessage message);
}
