/*
 * Tears down inline playback when the fragment's playing card scrolls out of the list. It restores
 * the card's cover views, saves watch history, stops the shared video view and detaches the shared
 * controller. Other rows leaving or joining the window are ignored.
 */
package com.telrotra.module.main.view.channel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telrotra.common.controller.VideoMediaController;

class ChildAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
    final VideoListFragment fragment;

    ChildAttachListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {

    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // stop the inline player once its item scrolls out of the list
        if (fragment.playingHolder != null && view == fragment.playingHolder.rootView) {
            fragment.mediaController.setLandscapeListenerEnabled(true);
            fragment.playingHolder.image.setVisibility(View.VISIBLE);
            fragment.playingHolder.title.setVisibility(View.VISIBLE);
            fragment.playingHolder.time.setVisibility(View.VISIBLE);
            fragment.playingHolder.playButton.setVisibility(View.VISIBLE);
            // saveWatchHistory reads playingHolder and the player position, so it must run before
            // the field is cleared and before stopPlayback.
            fragment.saveWatchHistory();
            fragment.playingHolder = null;
            fragment.videoView.stopPlayback();
            VideoMediaController.detachFromLayout();
            VideoMediaController.muted = false;
        }
    }
}
