/*
 * Runnable used by RecommendFragment2's page change listener: on the current page it shows the
 * video view, hides the image, then starts playback.
 */
package com.telrotra.module.live.view.recommend;

import android.view.View;

import com.example.touchtv.R;

class ShowVideoRunnable implements Runnable {
	final RecommendFragment2.PageChangeListener owner;
	ShowVideoRunnable(RecommendFragment2.PageChangeListener owner){this.owner=owner;}
    /**
     * The page is pageViews[currentIndex % size]; for example, index 7 with 3 pages uses page 1,
     * so pageViews must be non-empty.
     */
    public void run() {
        (owner.fragment.pageViews.get(owner.fragment.currentIndex % owner.fragment.pageViews.size())).findViewById(R.id.videoView).setVisibility(View.VISIBLE);
        (owner.fragment.pageViews.get(owner.fragment.currentIndex % owner.fragment.pageViews.size())).findViewById(R.id.img).setVisibility(View.GONE);
        owner.fragment.startPlayback();
    }
}
