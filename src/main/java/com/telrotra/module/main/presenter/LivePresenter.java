/*
 * Sends live-channel requests to LiveServiceImpl, each with its own callback. Each callback
 * receives this presenter so it can reach the view. The three calls are independent of each other.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.module.live.network.LiveService;
import com.telrotra.module.live.network.LiveServiceImpl;
import com.telrotra.module.main.view.activity.callback.FileCallback;

public class LivePresenter {
    FileCallback view;
    private LiveService liveModel;

    public LivePresenter(FileCallback view) {
        this.view = view;
        this.liveModel = new LiveServiceImpl();
    }

    public void loadChannels(String url) {
        liveModel.loadChannelById(new VideoUrlCallback(this), url);
    }

    public void loadLiveSchedule(int courseId) {
        liveModel.loadLiveDetail(new NullCallback(this), courseId);
    }

    public void loadLiveChannel(int sid) {
        liveModel.loadSidInfo(new SilentCallback(this), sid);
    }

}
