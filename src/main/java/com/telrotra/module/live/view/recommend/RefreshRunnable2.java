/*
 * Runnable that calls RecommendFragment2.startPlayback each time it runs.
 */
package com.telrotra.module.live.view.recommend;

class RefreshRunnable2 implements Runnable{
final RecommendFragment2 owner;
	RefreshRunnable2(RecommendFragment2 owner){this.owner=owner;}

	@Override
	public void run() {
		owner.startPlayback();
	}
}
