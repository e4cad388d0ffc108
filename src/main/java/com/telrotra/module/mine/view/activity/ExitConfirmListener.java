/*
 * Handles the "yes" button of the logout dialog. It revokes any third-party login authorization,
 * clears the stored user, broadcasts the subscription-refresh and reminder-list update actions,
 * then closes UserInfoActivity.
 */
package com.telrotra.module.mine.view.activity;

import android.content.DialogInterface;
import android.content.Intent;

class ExitConfirmListener implements DialogInterface.OnClickListener {
	final UserInfoActivity userInfoActivity;

	ExitConfirmListener(UserInfoActivity userInfoActivity) {
		this.userInfoActivity = userInfoActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		userInfoActivity.initShare();
		userInfoActivity.userDao.clearUser();
		// These are the same two broadcasts that userExit sends when leaving register mode.
		Intent intent = new Intent();
		intent.setAction("ACTION_REFRESH_SUBSCRIBED");
		userInfoActivity.sendBroadcast(intent);
		Intent remindIntent = new Intent();
		remindIntent.setAction("ACTION_UPDATE_REMINDLIST");
		userInfoActivity.sendBroadcast(remindIntent);
		userInfoActivity.finish();
	}
}
