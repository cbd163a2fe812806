/*
 * Receives a sender profile from a mask lookup and, when it is not null, runs a
 * MaskDetailsToolbarUpdate on the owning activity's UI thread with the stored thumbnail; null
 * results are dropped.
 */
package io.evrilor.smsapp.ui.reply.view;

import app.mask.MaskDetailsListener;
import app.mask.SenderProfile;

class MaskDetailsCallback implements MaskDetailsListener {
    final MessageReplyActivity owner;
    final String finalMRecepientThumbImage;

    MaskDetailsCallback(MessageReplyActivity owner, String thumbImage) {
        this.owner = owner;
        this.finalMRecepientThumbImage = thumbImage;
    }

    @Override
    public void maskDetailsFetched(SenderProfile maskDetails) {
        if(maskDetails != null) {
            this.owner.runOnUiThread(new MaskDetailsToolbarUpdate(this, maskDetails));
        }

    }
}
