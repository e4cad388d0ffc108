/*
 * Click handler for live items in RecommendFragment2. It reads the item index from the clicked
 * view's tag, opens LiveDetailActivity with the converted item when that item has a URL, and
 * otherwise shows a toast.
 */
package com.telrotra.module.live.view.recommend;

import android.view.View;

import com.telrotra.common.util.NewsConverter;
import com.telrotra.common.util.ToastUtil2;
import com.telrotra.module.main.view.activity.LiveDetailActivity;

class LiveItemClickListener implements View.OnClickListener {
    private final RecommendFragment2 owner;

    LiveItemClickListener(RecommendFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The view's tag must hold an Integer position into owner.liveList; the cast unboxes it.
        int position = (int) v.getTag();
        if (owner.liveList.get(position).getUrl() != null)
            LiveDetailActivity.start(owner.getActivity(), NewsConverter.liveListToVideo(owner.liveList.get(position)));
        else
            ToastUtil2.show(owner.getActivity(), "后台无返回视频");
    }
}
