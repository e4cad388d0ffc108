/*
 * Forwards two requests to a new MainModel using the stored context. loadChannels fetches the
 * channel order, and loadChannel fetches one channel's detail by URL. Each request gets a callback
 * object that keeps this presenter for the reply.
 */
package com.telrotra.module.main.presenter;

import android.content.Context;

import com.telrotra.module.main.model.MainModel;
import com.telrotra.module.main.view.activity.callback.UpdateCallback;

public class ChannelPresenter {
    private MainModel model;
    Context context;
    UpdateCallback view;

    public ChannelPresenter(Context context, UpdateCallback view) {
        this.context = context;
        this.view = view;
        model = new MainModel();
    }

    public void loadChannels() {
        model.loadChannelOrder(context, new VersionCheckCallback(this));
    }

    public void loadChannel(String url) {
        model.loadChannelDetail(context, url, new ApkDownloadListener(this));
    }
}
