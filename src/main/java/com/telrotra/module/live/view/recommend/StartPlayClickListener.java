/*
 * Click handler for the start button on a RecommendFragment page. It hides the startPlay view on
 * the current page (8 is GONE), plays the current channel and uploads a tvPlayButtonClick log.
 */
package com.telrotra.module.live.view.recommend;

import android.view.View;

import com.example.touchtv.R;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.LogUploader;
import com.telrotra.module.live.bean.LiveListBean;
import com.telrotra.module.live.bean.RemindOrderBean;

class StartPlayClickListener
    implements android.view.View.OnClickListener
{

    final RecommendFragment.PageChangeListener owner;
    final LiveListBean liveBean;

    StartPlayClickListener(RecommendFragment.PageChangeListener pagechangelistener, LiveListBean livelistbean)
    {
        owner = pagechangelistener;
        liveBean = livelistbean;
    }

    @Override
    public void onClick(View v)
    {
        ((View)owner.fragment.pageViews.get(owner.fragment.currentIndex % owner.fragment.pageViews.size())).findViewById(R.id.startPlay).setVisibility(8);
        owner.fragment.playCurrentChannel();
        String remindPk = "";
        if(owner.fragment.remindOrders != null && owner.fragment.remindOrders.size() > 0)
            remindPk = ((RemindOrderBean)owner.fragment.remindOrders.get(0)).getPk();
        // The logged channel pk comes from the bean given at construction, not from currentIndex.
        // With no remind orders, only that pk and the "$" separator are sent.
        LogUploader.upload(LogUploader.LogAction.tvPlayButtonClick, (new StringBuilder()).append(liveBean.getPk()).append("$").append(remindPk).toString(), ApiConfig.getApiVersion(LogUploader.LogAction.tvPlayButtonClick));
    }
}
