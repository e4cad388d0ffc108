/*
 * Click listener whose onClick does nothing. Like the other listeners here, it holds a reference
 * to its controller.
 */
package com.telrotra.common.controller;

import android.view.View;

class BigNoOpClick implements View.OnClickListener{
	
	final MediaBigController controller;
	
	BigNoOpClick(MediaBigController mfc) {
		controller = mfc;
	}

	@Override
	public void onClick(View v) {
		
	}

}
