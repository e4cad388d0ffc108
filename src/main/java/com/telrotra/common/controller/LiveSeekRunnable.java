/*
 * Deferred seek posted by LiveSeekBarListener; when run, it seeks mediaControl to the position
 * fixed when it was built.
 */
package com.telrotra.common.controller;

class LiveSeekRunnable implements Runnable{
	
	final LiveSeekBarListener listener;
	final int position;
	
	LiveSeekRunnable(LiveSeekBarListener lsb, int p) {
		listener = lsb;
		position = p;
	}

	@Override
	public void run() {
		listener.controller.mediaControl.seekTo(position);
	}

}
