/*
 * Toggles the screen lock. Locking swaps the icon and hides the top bar, bottom bar and mute
 * button with INVISIBLE, so they keep their layout space; unlocking shows them again.
 * BigOrientationListener reads the same locked flag and pins the orientation while it is true.
 */
package com.telrotra.common.controller;

import android.view.View;

import com.example.touchtv.R;

class BigLockToggle implements View.OnClickListener{

	final MediaBigController controller;
	
	BigLockToggle(MediaBigController eac) {
			controller = eac;
	}

	@Override
	public void onClick(View v) {
		if (controller.locked) {
			controller.lockButton.setBackgroundResource(R.drawable.fscreen_btn_lock_off);
			controller.locked = false;
			controller.topView.setVisibility(View.VISIBLE);
			controller.bottomView.setVisibility(View.VISIBLE);
			controller.muteButton.setVisibility(View.VISIBLE);
		} else {
			controller.lockButton.setBackgroundResource(R.drawable.fscreen_btn_lock_on);
			controller.locked = true;
			controller.topView.setVisibility(View.INVISIBLE);
			controller.bottomView.setVisibility(View.INVISIBLE);
			controller.muteButton.setVisibility(View.INVISIBLE);
		}
	}

}
