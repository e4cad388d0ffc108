/*
 * Closes the screen when clicked by finishing the Activity that the controller's context points
 * to, so that context must be an Activity.
 */
package com.telrotra.common.controller;

import android.app.Activity;
import android.view.View;

class BigBackClick implements View.OnClickListener{

final MediaBigController controller;
	
	BigBackClick(MediaBigController eac) {
		controller = eac;
	}

	@Override
	public void onClick(View v) {
			((Activity)controller.context).finish();
	}

}
