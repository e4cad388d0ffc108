/*
 * Forwards a tap to the owning LoadingHelper's retry callback when one is bound; showErrorWithText
 * attaches it.
 */
package com.telrotra.common.view;

import android.view.View;

class EmptyRetryListener implements View.OnClickListener {
	final LoadingHelper owner;

	EmptyRetryListener(LoadingHelper helper) {
		owner = helper;
	}

	@Override
	public void onClick(View v) {
		if (owner.callback != null) {
			owner.callback.onRetry();
		}
	}
}
