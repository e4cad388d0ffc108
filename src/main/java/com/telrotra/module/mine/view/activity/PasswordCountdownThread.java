/*
 * Counts the application-wide display-mode value down to zero, one step per second, writing each
 * new value back through MyApplication. A start of 0 or less ends at once; a start of 3 stores 2,
 * 1 and 0 over about three seconds.
 */
package com.telrotra.module.mine.view.activity;

import com.telrotra.common.application.MyApplication;

class PasswordCountdownThread extends Thread{
	final PasswordActivity passwordActivity;

	PasswordCountdownThread(PasswordActivity passwordActivity) {
		this.passwordActivity = passwordActivity;
	}

	@Override
	public void run() {
		super.run();
		int count =  MyApplication.getInstance().getDisplayMode();
		while (count > 0) {
			try {
				MyApplication application = MyApplication.getInstance();
				application.setDisplayMode(--count);
				sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
