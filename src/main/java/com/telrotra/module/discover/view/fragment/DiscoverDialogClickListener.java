/*
 * A click listener for the list fragment's dialog overlay. Registering it makes the overlay
 * clickable, but its handler does nothing.
 */
package com.telrotra.module.discover.view.fragment;

import android.view.View;

class DiscoverDialogClickListener implements View.OnClickListener {

	final DiscoverListFragment fragment;

	DiscoverDialogClickListener(DiscoverListFragment listFragment) {
		fragment = listFragment;
	}

	@Override
	public void onClick(View v) {

	}
}
