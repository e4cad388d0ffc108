/*
 * Hides the playing row's cover image and the controller's loading view once the player reports it
 * is ready.
 */
package com.telrotra.module.main.view.channel;

import android.view.View;

import com.telrotra.common.controller.VideoMediaController;
import com.pili.pldroid.player.PLMediaPlayer;

/**
 * VideoListFragment 中列表视频准备完成的监听。
 */
class VideoPreparedListener implements PLMediaPlayer.OnPreparedListener {
    final VideoListFragment host;

    VideoPreparedListener(VideoListFragment host) {
        this.host = host;
    }

                            @Override
                            public void onPrepared(PLMediaPlayer plMediaPlayer) {
                                //准备完成，隐藏封面和加载视图
                                 if (host.playingHolder != null) {
                                     // Nothing is hidden when no row is marked as playing, for
                                     // example after VideoCompletionListener has cleared
                                     // playingHolder.
                                     host.playingHolder.image.setVisibility(View.GONE);
                                     VideoMediaController.loadingView.setVisibility(View.GONE);
                                 }
                             }
                         }
