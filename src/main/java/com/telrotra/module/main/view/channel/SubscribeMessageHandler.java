/*
 * Subscribes media picked in the recommendation grid of SubscribeListFragment: a message with what
 * 1000 carries a SubscribeBean in obj, and other codes are ignored.
 */
package com.telrotra.module.main.view.channel;

import android.os.Handler;
import android.os.Message;

import com.telrotra.module.main.bean.SubscribeBean;

/**
 * 消息处理(处理网格视图的订阅点击)
 */
class SubscribeMessageHandler extends Handler {
    final SubscribeListFragment fragment;

    SubscribeMessageHandler(SubscribeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1000:
                SubscribeBean subscribes = (SubscribeBean) msg.obj;
                // Logged in means fragment.user, as set by the last refreshData, is non-null with
                // a non-zero id; the presenter then subscribes with the id as text.
                if (fragment.user != null && fragment.user.getId() != 0) {
                    fragment.presenter.subscribe(subscribes, fragment.user.getId() + "");
                } else {
                    // 未登录状态
                    subscribes.setLastViewTime(System.currentTimeMillis());
                    // Logged out: the bean, stamped with the current time, is marked checked and
                    // passed to saveSubscribeBean, then refreshData reloads.
                    subscribes.setMediaCheck(true);
                    subscribes.setUpdateTime(System.currentTimeMillis());
                    fragment.saveSubscribeBean(subscribes);
                    fragment.refreshData();
                }
                break;
        }
    }
}
