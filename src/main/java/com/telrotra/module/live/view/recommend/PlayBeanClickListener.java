/*
 * Opens the live detail screen for a LiveListBean fixed at construction. Before that it tags the
 * bean with the first remind order, sets the owner's skipPause flag and derives the start flag
 * from the current page.
 */
package com.telrotra.module.live.view.recommend;

import android.view.View;

import com.example.touchtv.R;
import com.telrotra.common.bean.LiveVideoBean;
import com.telrotra.common.util.NewsConverter;
import com.telrotra.module.live.bean.LiveListBean;
import com.telrotra.module.live.bean.RemindOrderBean;
import com.telrotra.module.main.view.activity.LiveDetailActivity_v1;

class PlayBeanClickListener
    implements android.view.View.OnClickListener
{

    final RecommendFragment owner;
    final LiveListBean liveBean;

    PlayBeanClickListener(RecommendFragment recommendfragment, LiveListBean livelistbean)
    {
        owner = recommendfragment;
        liveBean = livelistbean;
    }

    @Override
    public void onClick(View v)
    {
        // The bean itself is mutated, so the first remind order's name and pk stay on it for later
        // clicks too.
        if(owner.remindOrders.size() > 0)
        {
            liveBean.setName(((RemindOrderBean)owner.remindOrders.get(0)).getName());
            liveBean.setProgramId(((RemindOrderBean)owner.remindOrders.get(0)).getPk());
        }
        owner.skipPause = true;
        LiveVideoBean videoBean = NewsConverter.liveListToVideo(liveBean);
        // Visibility 8 is GONE and 4 is INVISIBLE. When the current page's startPlay view is not
        // showing, the converted bean is marked to start; an empty pageViews list throws
        // ArithmeticException here.
        if(((View)owner.pageViews.get(owner.currentIndex % owner.pageViews.size())).findViewById(R.id.startPlay).getVisibility() == 8 || ((View)owner.pageViews.get(owner.currentIndex % owner.pageViews.size())).findViewById(R.id.startPlay).getVisibility() == 4)
            videoBean.setStart(true);
        // The end time is zeroed on the converted bean whatever the source held.
        videoBean.setProgEndTime(0L);
        LiveDetailActivity_v1.start(owner.getActivity(), videoBean);
    }
}
