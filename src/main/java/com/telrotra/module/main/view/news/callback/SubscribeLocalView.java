package com.telrotra.module.main.view.news.callback;

import com.telrotra.common.bean.SubscribeLocalDBBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅
 */
public interface SubscribeLocalView {
    /**
     * 显示可以订阅的频道
     * @param subscribe
     * @param position
     */
    void onSubscribeResult(SubscribeLocalDBBean subscribe,final int position);
    /**
     * 显示最新的频道
     * @param subscribes
     * @param cursor
     */
    void onRefreshData(ArrayList<SubscribeLocalDBBean> subscribes, int cursor);
    /**
     * 显示更多的频道
     * @param subscribes
     * @param cursor
     */
    void onLoadMoreData(ArrayList<SubscribeLocalDBBean> subscribes, int cursor);
    /**
     * 显示缓存的频道
     * @param subscribes
     */
    void onSubscribedLoaded(List<SubscribeLocalDBBean> subscribes);
    /**
     * 停止加载
     */
    public void finishRefresh();
}
