/*
 * Works out whether the current video's media is subscribed before NVideoDetailActivity shows its
 * H5 page. Without login, it scans every local subscription for a matching weMediaSid and passes
 * the result to loadH5Page. For a logged-in user, the presenter loads the subscription list
 * instead.
 */
package com.telrotra.module.main.view.activity;

import android.view.View;

import com.telrotra.common.application.MyApplication;
import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.telrotra.common.db.SubscribeLocalDao;

import java.util.Iterator;
import java.util.List;

class NVideoDetailSubscribeClickListener implements View.OnClickListener {
    final NVideoDetailActivity activity;

    NVideoDetailSubscribeClickListener(NVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The error layout is hidden first, on both paths.
        this.activity.errorLayout.setVisibility(8);
        if (!this.activity.isLogin()) {
            // Not logged in: look the media up in the locally stored subscriptions
            List<SubscribeLocalDBBean> list = new SubscribeLocalDao(MyApplication.getInstance()).queryAll();
            // newVideo's weMediaSid must be a numeric string, because Long.parseLong throws
            // NumberFormatException otherwise.
            long weMediaSid = Long.parseLong(this.activity.newVideo.getWeMediaSid());
            Iterator<SubscribeLocalDBBean> it = list.iterator();
            boolean isSubscribe = false;
            while (it.hasNext()) {
                if (weMediaSid == it.next().getWeMediaSid()) {
                    isSubscribe = true;
                    break;
                }
            }
            this.activity.loadH5Page(isSubscribe);
            return;
        }
        this.activity.presenter.loadSubscriptionList(this.activity.getUserBean().getId());
    }
}
