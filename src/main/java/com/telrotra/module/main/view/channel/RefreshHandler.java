/*
 * Drives pull-to-refresh for the video list fragment. When a refresh begins it first tears down
 * any inline playback. It then either ends the refresh at once with a network message or asks the
 * presenter for news of the fragment's kind. A pull is refused while the fragment's loadingMore
 * flag is set.
 */
package com.telrotra.module.main.view.channel;

import android.view.View;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.controller.VideoMediaController;
import com.telrotra.common.util.NetworkUtil;

class RefreshHandler extends PtrDefaultHandler {
    final VideoListFragment fragment;

    RefreshHandler(final VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (fragment.playingHolder != null) {
            fragment.playingHolder.image.setVisibility(View.VISIBLE);
            fragment.playingHolder.title.setVisibility(View.VISIBLE);
            fragment.playingHolder.time.setVisibility(View.VISIBLE);
            fragment.playingHolder.playButton.setVisibility(View.VISIBLE);

            // History is saved while playingHolder still points at the card, because
            // saveWatchHistory does nothing once it is null.
            fragment.saveWatchHistory();
            fragment.playingHolder = null;
            fragment.videoView.stopPlayback();
            VideoMediaController.detachFromLayout();
        }

        // A message 1 still pending from an earlier result is dropped; the no-network path and the
        // result callbacks post a fresh one 2000 ms out.
        fragment.uiHandler.removeMessages(1);
        fragment.adapter.setHeaderVisible(false);

        if (NetworkUtil.getNetworkType(MyApplication.getInstance()) == 0) {
            fragment.refreshLayout.refreshComplete();
            fragment.adapter.setHeaderVisible(true);
            fragment.adapter.setHeaderText("请连上网络后，再重试");
            fragment.uiHandler.sendEmptyMessageDelayed(1, 2000L);
        } else {
            // Only kind "3" with loaded items passes the first item's update time; every other
            // case passes 0, e.g. an empty list sends 0.
            if (fragment.kind.equals("3")) {
                if (fragment.videoList.size() > 0) {
                    fragment.presenter.loadNewsByIdAndTime(fragment.kind, fragment.videoList.get(0).getUpdateTime());
                } else {
                    fragment.presenter.loadNewsByIdAndTime(fragment.kind, 0);
                }
            } else {
                fragment.presenter.loadNewsByIdAndTime(fragment.kind, 0);
            }
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return super.checkCanDoRefresh(frame, content, header) && !fragment.loadingMore;
    }
}
