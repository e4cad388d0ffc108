/*
 * Returns a VideoListFragment row to its idle state when its video finishes. The cover widgets
 * come back, the player view and controller overlay are removed, watch history is saved, playback
 * stops, and playingHolder is cleared.
 */
package com.telrotra.module.main.view.channel;

import android.view.View;

import com.telrotra.common.controller.VideoMediaController;
import com.pili.pldroid.player.PLMediaPlayer;

/**
 * VideoListFragment 中列表视频播放完成的监听。
 */
class VideoCompletionListener implements PLMediaPlayer.OnCompletionListener {
    final VideoListFragment host;

    VideoCompletionListener(VideoListFragment host) {
        this.host = host;
    }

                               @Override
                               public void onCompletion(PLMediaPlayer plMediaPlayer) {
                                   // Landscape switching is re-enabled only when a controller
                                   // exists; the steps after this check run either way.
                                   if (host.mediaController != null) {
                                       //播放完成时启用横竖监听
                                       host.mediaController.setLandscapeListenerEnabled(true);
                                   }
                                       //重置控制层显示
                                       host.playingHolder.image.setVisibility(View.VISIBLE);
                                       host.playingHolder.title.setVisibility(View.VISIBLE);
                                       host.playingHolder.time.setVisibility(View.VISIBLE);
                                       host.playingHolder.playButton.setVisibility(View.VISIBLE);

                                       //移除播放器view
                                       host.playingHolder.videoContainer.removeView(host.videoView);
                                       //移除画面控制层
                                       VideoMediaController.detachFromLayout();

                                       host.saveWatchHistory();

                                   host.videoView.stopPlayback();

                                   // Clearing playingHolder last marks that no row is playing,
                                   // which VideoPreparedListener checks before it touches a row.
                                   host.playingHolder = null;
                               }
                           }
