package com.telrotra.module.main.model;

import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.telrotra.common.network.ResponseCallback;

import java.util.List;

/**
 * Every method returns void, so results and failures reach the caller only through the callback.
 */
public interface SubscribeLocalModel {
    /**
     * 保存订阅列表
     *
     * @param subscriptions 订阅数据列表
     * @param callback      回调
     */
    void saveSubscriptions(List<SubscribeLocalDBBean> subscriptions, ResponseCallback callback);

    /**
     * 加载订阅列表
     *
     * @param limit    数量参数
     * @param callback 回调
     */
    void loadLocalSubscriptions(int limit, ResponseCallback callback);

    /**
     * 加载订阅列表
     *
     * @param callback 回调
     */
    void loadAllSubscriptions(ResponseCallback callback);


    /**
     * 同步单个订阅状态
     *
     * @param subscribeSid 订阅的媒体SID
     * @param userSid      用户SID
     * @param callback     回调
     */
    void syncSubscription(long subscribeSid, String userSid, ResponseCallback callback);



}
