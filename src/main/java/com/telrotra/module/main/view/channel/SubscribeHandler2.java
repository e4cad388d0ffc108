/*
 * Handles subscribe requests posted to this handler as message 1000, with a SubscribeLocalDBBean
 * as its object; other message codes are ignored. A logged-in user is subscribed through the
 * presenter's server call while a dialog layout is shown. A guest is upserted into the local
 * subscription table instead. The whole table is then pushed to the presenter, a refresh broadcast
 * goes out and the subscription is logged.
 */
package com.telrotra.module.main.view.channel;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.telrotra.common.application.MyApplication;
import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.telrotra.common.db.SubscribeLocalDao;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.LogUploader;

import java.util.List;

class SubscribeHandler2 extends Handler {

    final LocalSubscribeFragment fragment;

    SubscribeHandler2(LocalSubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1000:
                // msg.obj must be a SubscribeLocalDBBean, otherwise this cast throws.
                SubscribeLocalDBBean local = (SubscribeLocalDBBean) msg.obj;
                // 判断是否登录 登陆就走后台订阅，未登录就走本地订阅
                if (fragment.isLoggedIn()) {
                    // 走后台订阅接口
                    fragment.dialogLayout.setVisibility(View.VISIBLE);
                    // The user id goes in as a string, so getUser() must not be null once
                    // isLoggedIn() is true.
                    fragment.presenter.subscribe(local.getWeMediaSid(), "" + fragment.getUser().getId());
                } else {
                    SubscribeLocalDao subscribeLocalDao = new SubscribeLocalDao(MyApplication.getInstance());
                    // The view time is stamped before the upsert so the stored row carries the
                    // moment of subscribing.
                    local.setLastViewTime(System.currentTimeMillis());
                    subscribeLocalDao.upsert(local);
                    // The full table is reread after the upsert, so the presenter gets every local
                    // subscription, including this new one.
                    List<SubscribeLocalDBBean> localList = subscribeLocalDao.queryAll();
                    fragment.presenter.syncSubscriptions(localList);
                    Intent intent = new Intent();
                    intent.setAction("ACTION_REFRESH_SUBSCRIBED");
                    // Receivers of ACTION_REFRESH_SUBSCRIBED learn that the local list changed.
                    // This needs the fragment to still be attached, since getActivity() is used
                    // directly.
                    fragment.getActivity().sendBroadcast(intent);
                    LogUploader.upload(LogUploader.LogAction.mediaSubscribe, local.getWeMediaSid() + "", ApiConfig.getApiVersion(LogUploader.LogAction.mediaSubscribe));
                }
                break;
        }
    }
}
