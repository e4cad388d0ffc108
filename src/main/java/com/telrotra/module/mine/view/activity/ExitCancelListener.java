/*
 * Handles the "no" button of the logout dialog and does nothing, so the stored user is kept.
 */
package com.telrotra.module.mine.view.activity;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnClickListener {
	final UserInfoActivity userInfoActivity;

	ExitCancelListener(UserInfoActivity userInfoActivity) {
		this.userInfoActivity = userInfoActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
