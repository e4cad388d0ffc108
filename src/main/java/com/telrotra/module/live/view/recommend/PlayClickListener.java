/*
 * Click handler for RecommendFragment2's pager listener. It starts playback, then uploads a
 * tvPlayButtonClick log whose payload is the current channel's pk, a "$" separator and the first
 * remind order's pk. The channel is chosen by currentIndex modulo channels.size(), so an empty
 * list throws ArithmeticException after playback was already started.
 */
package com.telrotra.module.live.view.recommend;

import android.view.View;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.LogUploader;
import com.telrotra.module.live.bean.LiveListBean;
import com.telrotra.module.live.bean.RemindOrderBean;

class PlayClickListener
    implements android.view.View.OnClickListener
{

    final RecommendFragment2.PageChangeListener owner;

    PlayClickListener(RecommendFragment2.PageChangeListener pagechangelistener)
    {
        owner = pagechangelistener;
    }

    @Override
    public void onClick(View v)
    {
        owner.fragment.startPlayback();
        String remindPk = "";
        // A null or empty remind list leaves only the channel pk and the separator in the payload.
        if(owner.fragment.remindOrders != null && owner.fragment.remindOrders.size() > 0)
            remindPk = ((RemindOrderBean)owner.fragment.remindOrders.get(0)).getPk();
        LogUploader.upload(LogUploader.LogAction.tvPlayButtonClick, (new StringBuilder()).append(((LiveListBean)owner.fragment.channels.get(owner.fragment.currentIndex % owner.fragment.channels.size())).getPk()).append("$").append(remindPk).toString(), ApiConfig.getApiVersion(LogUploader.LogAction.tvPlayButtonClick));
    }
}
