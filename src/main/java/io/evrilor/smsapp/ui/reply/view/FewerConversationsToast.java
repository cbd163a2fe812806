package io.evrilor.smsapp.ui.reply.view;

import android.widget.Toast;

/**
 * Shows a toast asking the user to select fewer conversations.
 */

class FewerConversationsToast implements Runnable {
	final ReplyFragment fragment;

	FewerConversationsToast(ReplyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// This must run on the UI thread, because Toast.makeText needs a thread with a Looper.
		Toast.makeText(this.fragment.getContext(), "Please select fewer conversations", Toast.LENGTH_SHORT).show();
	}
}
