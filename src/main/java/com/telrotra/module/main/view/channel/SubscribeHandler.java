/*
 * Handles subscribe taps for LiveListFragment's rows. Each arrives as a message whose what is
 * 1000, with the row's bean in obj and its adapter position in arg1.
 */
package com.telrotra.module.main.view.channel;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.telrotra.common.application.MyApplication;
import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.telrotra.common.db.SubscribeLocalDao;

class SubscribeHandler extends Handler {
    private final LiveListFragment host;

    SubscribeHandler(LiveListFragment host) {
        this.host = host;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1000) {
            SubscribeLocalDBBean bean = (SubscribeLocalDBBean) msg.obj;
            // Rows already subscribed are ignored. A logged-in user subscribes through the
            // presenter, and the progress layout stays visible until onSubscribeResult hides it.
            if (!bean.isMediaCheck()) {
                if (host.isLoggedIn()) {
                    host.dialogLayout.setVisibility(View.VISIBLE);
                    host.presenter.subscribe(msg.arg1, bean, host.getUser().getId() + "");
                } else {
                    // Without a login, the bean is saved locally, marked, and its row redrawn, and
                    // ACTION_REFRESH_SUBSCRIBED is broadcast just as onSubscribeResult does.
                    SubscribeLocalDao subscribeLocalDao = new SubscribeLocalDao(MyApplication.getInstance());
                    subscribeLocalDao.saveOrUpdate(bean);
                    bean.setMediaCheck(true);
                    host.wrapperAdapter.notifyItemChanged(msg.arg1);
                    Intent intent = new Intent();
                    intent.setAction("ACTION_REFRESH_SUBSCRIBED");
                    host.getActivity().sendBroadcast(intent);
                }
            }
        }
    }
}
