package com.telrotra.module.main.view.news.callback;

import com.telrotra.module.main.bean.SubscribeBean;

import java.util.List;

/**
 * 订阅
 */
public interface SubscribeView {
    /**
     * 显示可以订阅的频道
     * @param subscribe
     */
    void onSubscribeResult(SubscribeBean subscribe);
    /**
     * 显示最新的频道
     * @param subscribes
     */
    void onRecommendLoaded(List<SubscribeBean> subscribes);
    /**
     * 显示更多的频道
     * @param subscribes
     */
    void onSubscribesLoaded(List<SubscribeBean> subscribes);
    /**
     * 显示缓存的频道
     * @param subscribes
     */
    void onSubscribesEmpty(List<SubscribeBean> subscribes);
}
