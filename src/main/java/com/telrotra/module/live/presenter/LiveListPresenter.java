/*
 * Loads the live list screen's channels into a LiveActivityView: a first page, then further pages
 * chosen by snapshot number and page number. Each call creates its own callback holding this
 * presenter, which reaches the view through the package-private field.
 */
package com.telrotra.module.live.presenter;

import android.content.Context;
import android.os.Handler;

import com.telrotra.common.application.MyApplication;
import com.telrotra.module.live.network.LiveService;
import com.telrotra.module.live.network.LiveServiceImpl;
import com.telrotra.module.live.view.activity.contract.LiveActivityView;

public class LiveListPresenter {
    LiveActivityView view;
    private Context context;
    private LiveService liveService;
    private Handler handler = new Handler();

    public LiveListPresenter(LiveActivityView view){
        this.view = view;
        this.liveService = new LiveServiceImpl();
        context = MyApplication.getInstance();
    }

    public void loadChannels(){
        liveService.loadChannels(new LiveListCallback(this));
    }

    public void loadChannelPage(int channelsSnapShotNumber, int pageNumber){
        // Page numbers start at 1, ten channels per page, as set in LiveServiceImpl.
        liveService.loadChannelPage(new LiveListMoreCallback(this),channelsSnapShotNumber,pageNumber);
    }
}
