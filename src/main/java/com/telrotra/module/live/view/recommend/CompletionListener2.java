/*
 * Player completion callback bound to a RecommendFragment2; when a stream ends, nothing happens
 * here.
 */
package com.telrotra.module.live.view.recommend;

import com.pili.pldroid.player.PLMediaPlayer;

class CompletionListener2 implements PLMediaPlayer.OnCompletionListener{
final RecommendFragment2 owner;
	CompletionListener2(RecommendFragment2 owner){this.owner=owner;}

	@Override
	public void onCompletion(PLMediaPlayer mp) {
	}
}
