/*
 * Declares the data operations the discover screens depend on, implemented here by DiscoverModel.
 * The network methods return nothing and report through the ResponseCallback they are given. Each
 * getMore method continues the list started by its matching get method. The three cache getters
 * are synchronous, and in DiscoverModel they return null when nothing is cached.
 */
package com.telrotra.module.discover.model;

import android.content.Context;

import com.telrotra.common.network.ResponseCallback;
import com.telrotra.module.discover.bean.DiscoverHotRequestBean;
import com.telrotra.module.discover.bean.DiscoverLiveRequestBean;
import com.telrotra.module.discover.bean.DiscoverTodayRequestBean;

import java.util.List;

public interface DiscoverRepository {
    /**
     * 获取最新刷新列表
     */
    void getNewLists(ResponseCallback callback);
    /**
     * 获取更多最新刷新列表
     */
    void getMoreNewLists(ResponseCallback callback);
    /**
     * 获取今日列表
     */
    void getTodayLists(String markDate,int page,ResponseCallback callback);
    /**
     * Unlike getTodayLists, this takes no date or page, so the implementation alone decides what
     * to load.
     */
    void getMoreTodayLists(ResponseCallback callback);
    /**
     * 获取热点内容
     */
    void getHotLists(String markDate,int page,ResponseCallback callback);
    void getMoreHotLists(ResponseCallback callback);
    /**
     * 自媒体列表
     */
    void getMediaLists(ResponseCallback callback);
    void getMoreMediaLists(int page,ResponseCallback callback);
    /**
     * 卓越直播列表
     */
    void getLiveLists(String date,ResponseCallback callback);
    void getMoreLiveLists(ResponseCallback callback);
    /**
     * userId is a String here but an int in getSubscriptionId, even though both reach the same
     * subscription path.
     */
    void addSubscription(long mediaId,String userId,ResponseCallback callback);

    /**
     * Runs synchronously on the calling thread and may return null.
     */
    DiscoverTodayRequestBean getTodayCache(Context context);

    DiscoverHotRequestBean gethotCache(Context context);

    void mediaNews(ResponseCallback callback);

    DiscoverLiveRequestBean getLiveCache(Context context);

    /**
     *搜索媒体列表
     */
    void searchMediaList(ResponseCallback callback,String newname,int page);

    /*获取订阅的媒体相关新闻*/
    void subscribedMediaNews(List<Long> mediapks,int sid,ResponseCallback callback);
    /*媒快报刷新*/
    void mediaNewsReFresh(ResponseCallback callback);
    /*媒快报加载更多*/
    void mediaNewsLoadMore(List<Integer> mediapks, ResponseCallback callback);

    /**
     * Reads the user's subscriptions from the path that addSubscription posts to.
     */
    void getSubscriptionId(int userId, ResponseCallback callback);
}
