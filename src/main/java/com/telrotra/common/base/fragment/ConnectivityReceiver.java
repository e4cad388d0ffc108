/*
 * Receives broadcasts for one SubscribeFragment and passes them to that fragment's hooks. On a
 * connectivity change it asks the application's ConnectivityManager for the active network. If
 * that network is available, it calls the Wi-Fi, Ethernet or mobile hook by network type. If there
 * is no active network, or it reports itself unavailable, it calls onNetworkUnavailable. An
 * "ACTION_REFRESH_SUBSCRIBED" broadcast calls onSubscribeRefresh instead.
 */
package com.telrotra.common.base.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.telrotra.common.application.MyApplication;

/**
 * 网络状态监听
 */
class ConnectivityReceiver extends BroadcastReceiver {
    final SubscribeFragment fragment;

    ConnectivityReceiver(SubscribeFragment subscribefragment) {
        this.fragment = subscribefragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String statusAction = intent.getAction();
        if (statusAction.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            ConnectivityManager connectManger = (ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectManger.getActiveNetworkInfo();
            if (activeNetInfo != null && activeNetInfo.isAvailable()) {
                activeNetInfo.getTypeName();
                // A network of any type other than these three is available but calls no hook at
                // all.
                if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    fragment.onWifiConnected();
                } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                    fragment.onEthernetConnected();
                } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    fragment.onMobileConnected();
                }
            } else {
                fragment.onNetworkUnavailable();
            }
        } else if (statusAction.equals("ACTION_REFRESH_SUBSCRIBED")) {
            fragment.onSubscribeRefresh();
        }
    }
}
