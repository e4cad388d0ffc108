/*
 * When run for RecommendFragment2's pager listener, shows the videoView and hides the img view on
 * the page at currentIndex modulo pageViews.size(), then calls startPlayback. Both lookups use the
 * same modulo, so they hit the same page, and an empty page list throws ArithmeticException.
 */
package com.telrotra.module.live.view.recommend;

import android.view.View;

import com.example.touchtv.R;

class VideoShowRunnable
    implements Runnable
{

    final RecommendFragment2.PageChangeListener owner;

    VideoShowRunnable(RecommendFragment2.PageChangeListener pagechangelistener)
    {
        owner = pagechangelistener;
    }

    @Override
    public void run()
    {
        ((View)owner.fragment.pageViews.get(owner.fragment.currentIndex % owner.fragment.pageViews.size())).findViewById(R.id.videoView).setVisibility(0);
        ((View)owner.fragment.pageViews.get(owner.fragment.currentIndex % owner.fragment.pageViews.size())).findViewById(R.id.img).setVisibility(8);
        owner.fragment.startPlayback();
    }
}
