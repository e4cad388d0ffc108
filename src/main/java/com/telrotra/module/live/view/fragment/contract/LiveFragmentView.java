package com.telrotra.module.live.view.fragment.contract;

import com.telrotra.module.live.bean.LiveListItemBean;

import java.util.ArrayList;

/**
 * 直播频道首页（LiveHomePresenter 的回调）
 */
public interface LiveFragmentView {

    void setChannelsSnapShotNumber(int channelsSnapShotNumber);

    void onChannelsLoaded(ArrayList<LiveListItemBean> channels);

    void onMoreChannelsLoaded(ArrayList<LiveListItemBean> channels);
}
