package com.telrotra.module.live.presenter;

import android.content.Context;

import com.sylelio.liveshow.liveShow.bean.LiveListItemBean;
import com.telrotra.common.application.MyApplication;
import com.telrotra.module.live.network.ChannelService;

import java.util.List;

public class ChannelListPresenter {
    ChannelListView view;
    private Context context;
    private ChannelService channelService;
    public ChannelListPresenter(ChannelListView view){
        this.view = view;
        context = MyApplication.getInstance();
        channelService = new ChannelService();
    }

    /**
     * Both loads call loadChannelList with the page number (from 1), and only the callback object
     * passed differs.
     */
    public void loadChannelList(int page){
        channelService.loadChannelList(page,new ViewListCallback(this));
    }

    public void loadMoreChannels(int page){
        channelService.loadChannelList(page,new ViewCountCallback(this));
    }

    /**
     * Each delivery carries the live count (viewCount) along with the show list.
     */
    public interface ChannelListView{
        void onChannelsLoaded(List<LiveListItemBean> channels, int liveCount);
        void onMoreChannelsLoaded(List<LiveListItemBean> channels, int liveCount);
    }
}
