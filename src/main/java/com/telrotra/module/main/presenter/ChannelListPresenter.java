/*
 * Requests the default channel list from a MainModel. On success it hands the response string back
 * to the model's removeChannel, reloads the model's channel items into the view and notifies the
 * view of the change. The reply travels through ChannelRequestCallback and ChannelSuccessRunnable,
 * and mainHandler runs handleChannels on the looper thread that built this presenter.
 */
package com.telrotra.module.main.presenter;

import android.content.Context;
import android.os.Handler;

import com.telrotra.common.util.ToastUtil2;
import com.telrotra.module.main.model.ChannelModel;
import com.telrotra.module.main.model.MainModel;
import com.telrotra.module.main.view.news.callback.ChannelView;

import java.util.ArrayList;

public class ChannelListPresenter {
    private ChannelModel model;
    private ChannelView view;
    Context context;
    /**
     * Handler() with no Looper argument binds to the constructing thread's Looper, so the
     * presenter must be created on a thread that has one.
     */
    Handler mainHandler = new Handler();
    public ChannelListPresenter(ChannelView view, Context context) {
        this.view = view;
        this.model = new MainModel();
        this.context = context;
    }


    public void requestChannels() {
        ToastUtil2.show(context, "请求频道");
        model.loadDefaultChannels(new ChannelRequestCallback(this));
    }

    final void handleChannels(String channelStr) {
        model.removeChannel(context, channelStr);
        view.showChannels((ArrayList) model.getChannelItems(context));
        view.notifyChannelChange();
    }
}
