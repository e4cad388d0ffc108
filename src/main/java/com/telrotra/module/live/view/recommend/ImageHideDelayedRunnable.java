/*
 * When run, hides the R.id.img view on the page chosen by currentIndex modulo pageViews.size(),
 * then plays the current channel. An empty pageViews list makes that modulo throw
 * ArithmeticException.
 */
package com.telrotra.module.live.view.recommend;

import android.view.View;

import com.example.touchtv.R;

class ImageHideDelayedRunnable
    implements Runnable
{

    final RecommendFragment.PageChangeListener owner;

    ImageHideDelayedRunnable(RecommendFragment.PageChangeListener pagechangelistener)
    {
        owner = pagechangelistener;
    }

    @Override
    public void run()
    {
        ((View)owner.fragment.pageViews.get(owner.fragment.currentIndex % owner.fragment.pageViews.size())).findViewById(R.id.img).setVisibility(8);
        owner.fragment.playCurrentChannel();
    }
}
