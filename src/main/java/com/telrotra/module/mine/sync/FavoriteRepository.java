/*
 * Declares favorites handling in two groups. Synchronous calls work on the on-device store and
 * return results directly. Network calls act on the logged-in user's server copy and report
 * through a ResponseCallback. The upload, fetch and delete calls only start requests and return
 * nothing. Subscription, news detail and program list fetches use the same callback style.
 */
package com.telrotra.module.mine.sync;

import com.telrotra.common.network.ResponseCallback;
import com.telrotra.module.mine.bean.CollectIdTimeBean;

import java.util.List;

/**
 * 收藏列表，包括登录和非登录（离线）状态的
 */
public interface FavoriteRepository {
    /**
     * 批量添加收藏记录
     */
    boolean addFavorites(List<CollectIdTimeBean> collectBeanList);

    /**
     * 返回所有收藏记录
     */
    List<CollectIdTimeBean> getFavorites();

    /**
     * 删除多条收藏记录
     */
    void removeFavorites(List<Long> newsIdList);

    /**
     * 添加一条收藏记录
     */
    boolean addFavorite(CollectIdTimeBean collectBean);

    /**
     * 删除单条收藏记录
     */
    void removeFavorite(long newsId);

    /**
     * 收藏的总数量
     */
    long countFavorites();

    /**
     * 判断一个节目是否被收藏
     */
    boolean isFavorite(long newsId);

    /**
     * 上传全部收藏
     */
    void uploadFavorites(List<CollectIdTimeBean> collectBeanList, ResponseCallback callback);

    /**
     * 提交收藏的ID列表
     */
    void uploadFavoriteIds(List<Long> newsIdList, ResponseCallback callback);

    /**
     * 拉取全部收藏
     */
    void fetchFavorites(ResponseCallback callback);

    /**
     * 删除特定的收藏
     */
    void deleteFavorites(List<Long> newsIdList, ResponseCallback callback);

    void refreshFavorites(ResponseCallback callback);

    void clearFavorites(ResponseCallback callback);

    void fetchSubscription(int userId, ResponseCallback callback);

    void fetchNewsDetail(int newsId, ResponseCallback callback);

    /**
     * paramsJson, when not empty, is a JSON object of string pairs that is added to the request's
     * query string.
     */
    void loadProgramList(int sid, int channelId, String paramsJson, ResponseCallback callback);

}
