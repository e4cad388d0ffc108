/*
 * When the player finishes preparing, it is stored in the fragment's mediaPlayer field first, and
 * only then is adjustWaterMark called.
 */
package com.telrotra.module.live.view.recommend;

import com.pili.pldroid.player.PLMediaPlayer;

class PreparedListener2 implements PLMediaPlayer.OnPreparedListener {
	final RecommendFragment2 owner;
	PreparedListener2(RecommendFragment2 owner){this.owner=owner;}

	@Override
	public void onPrepared(PLMediaPlayer mp) {
		owner.mediaPlayer=mp;
		owner.adjustWaterMark();

	}
}
