/*
 * A click listener for the subscription list's dialog overlay. Registering it makes the overlay
 * clickable, but its handler does nothing.
 */
package com.telrotra.module.discover.view.fragment;

import android.view.View;

class SubscribeDialogClickListener implements View.OnClickListener {

	final SubscribeListFragment fragment;

	SubscribeDialogClickListener(SubscribeListFragment listFragment) {
		fragment = listFragment;
	}

	@Override
	public void onClick(View v) {

	}
}
