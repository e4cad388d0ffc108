package com.telrotra.module.main.view.news.callback;

import com.telrotra.module.live.bean.LiveListItemBean;

import java.util.List;

/**
 * Live list callbacks. Unlike the news views, the cursor here is an int.
 */
public interface LiveListView {
    /**
     * 显示最新列表
     * @param liveList
     * @param cursor
     */
    void showLiveList(List<LiveListItemBean> liveList, int cursor);

    /**
     * 显示更多
     * @param liveList
     * @param cursor
     */
    void showMoreLiveList(List<LiveListItemBean> liveList, int cursor);
    /**
     * 停止加载
     */
    void finishLoading();
}
