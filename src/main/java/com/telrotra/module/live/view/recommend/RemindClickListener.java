/*
 * Opens LiveDetailActivity for a bound LiveListBean. When any remind orders exist, it first
 * overwrites the bean's name and program id with those of the first order.
 */
package com.telrotra.module.live.view.recommend;

import android.view.View;

import com.telrotra.common.util.NewsConverter;
import com.telrotra.module.live.bean.LiveListBean;
import com.telrotra.module.main.view.activity.LiveDetailActivity;

class RemindClickListener implements View.OnClickListener {
    private final LiveListBean bean;
    private final RecommendFragment2 owner;

    RemindClickListener(RecommendFragment2 owner, LiveListBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The bean is changed in place, so later clicks and any other holder of the same object
        // see the copied name and id.
        if (owner.remindOrders.size() > 0) {
            bean.setName(owner.remindOrders.get(0).getName());
            bean.setProgramId(owner.remindOrders.get(0).getPk());
        }
        LiveDetailActivity.start(owner.getActivity(), NewsConverter.liveListToVideo(bean));
    }
}
