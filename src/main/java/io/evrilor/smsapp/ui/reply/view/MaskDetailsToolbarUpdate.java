/*
 * Runs on the UI thread after MaskDetailsCallback receives a profile, and publishes a toolbar
 * config on event 124 from the profile, its display name and the callback's thumbnail. A profile
 * whose display name is null or empty publishes nothing, so the toolbar keeps whatever config it
 * last received.
 */
package io.evrilor.smsapp.ui.reply.view;

import android.text.TextUtils;

import app.model.ToolbarConfig;
import app.event.bus.EventBus;
import app.mask.SenderProfile;

class MaskDetailsToolbarUpdate implements Runnable {
    final MaskDetailsCallback callback;
    final SenderProfile maskDetails;

    MaskDetailsToolbarUpdate(MaskDetailsCallback callback, SenderProfile maskDetails) {
        this.callback = callback;
        this.maskDetails = maskDetails;
    }

    @Override
    public void run() {
        if(!TextUtils.isEmpty(this.maskDetails.getDisplayName())) {
            ToolbarConfig config = new ToolbarConfig();
            config.thumbnail = this.callback.finalMRecepientThumbImage;
            config.maskDetails = this.maskDetails;
            config.toolBarColor = -1;
            config.toolbarTitle = this.maskDetails.getDisplayName();
            config.isVissible = true;
            EventBus.publish(124, config);
        }

    }
}
