/*
 * Deferred seek posted by BigSeekBarListener; when run, it seeks the controller's player to the
 * position captured when it was built.
 */
package com.telrotra.common.controller;

class BigSeekRunnable implements Runnable{
	
	final BigSeekBarListener listener;
	final int position;
	
	BigSeekRunnable(BigSeekBarListener lsb, int p) {
		listener = lsb;
		position = p;
	}

	@Override
	public void run() {
		listener.controller.mediaPlayer.seekTo(position);
	}

}
