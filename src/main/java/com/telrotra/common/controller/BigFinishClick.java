/*
 * Finishes the Activity behind the controller's context when clicked; that context must be an
 * Activity, or the cast throws.
 */
package com.telrotra.common.controller;

import android.app.Activity;
import android.view.View;

class BigFinishClick implements View.OnClickListener{

	final MediaBigController controller;
	
	BigFinishClick(MediaBigController c) {
		controller = c;
	}

	@Override
	public void onClick(View v) {
		((Activity)controller.context).finish();
	}

}
