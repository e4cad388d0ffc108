/*
 * Counts the application-wide mode value down by one each second until it reaches 0.
 * RegisterCountdownHandler reads the same value to label the send-code button.
 */
package com.telrotra.module.mine.view.activity;

import com.telrotra.common.application.MyApplication;

class RegisterCountdownThread extends Thread {
	final RegisterActivity registerActivity;

	RegisterCountdownThread(RegisterActivity registerActivity) {
		this.registerActivity = registerActivity;
	}

	@Override
	public void run() {
		super.run();
		int count =  MyApplication.getInstance().getMode();
		while (count > 0) {
			try {
				MyApplication application = MyApplication.getInstance();
				application.setMode(--count);
				// An interrupt only cuts the current sleep short; the lowered count is already
				// stored, so the loop keeps going.
				sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
