package com.telrotra.module.live.view.activity.contract;

import com.telrotra.module.live.bean.LiveListItemBean;

import java.util.ArrayList;

/**
 * 直播频道列表界面（LiveListPresenter 的回调）
 */
public interface LiveActivityView {

    void setChannelsSnapShotNumber(int channelsSnapShotNumber);

    void onChannelsLoaded(ArrayList<LiveListItemBean> channels);

    void onMoreChannelsLoaded(ArrayList<LiveListItemBean> channels);

    void onLoadFailed();
}
