/*
 * One-shot layout listener that scrolls HomeFragment's tab strip toward the selected tab once
 * layout has placed it, then unregisters itself.
 */
package com.telrotra.module.main.view.channel;

import android.view.ViewTreeObserver;

import com.telrotra.common.application.MyApplication;

class ScrollToTabListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private HomeFragment.PageChangeListener pageListener;
    private int position;

    public ScrollToTabListener(HomeFragment.PageChangeListener listener, int position) {
        pageListener = listener;
        this.position = position;
    }

    @Override
    public void onGlobalLayout() {
        // Target is the tab's left edge minus getState() * 250 / 750: with getState() 1080 and a
        // tab at left 500, the strip scrolls to 500 - 360 = 140.
        pageListener.homeFragment.tabScroll.smoothScrollTo(
                (pageListener.homeFragment.tabViews.get(position).getLeft()) - (MyApplication.getInstance().getState() * 250 / 750)
                , 0);
        pageListener.homeFragment.tabScroll.getViewTreeObserver()
                .removeGlobalOnLayoutListener(this);
    }
}
