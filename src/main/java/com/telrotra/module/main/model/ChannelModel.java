/*
 * Declares the channel and news operations. The loaders take a ResponseCallback and return
 * nothing, while the cache accessors take a Context and return lists, sets, counts or timestamps
 * directly.
 */
package com.telrotra.module.main.model;

import android.content.Context;

import com.telrotra.common.network.ResponseCallback;
import com.telrotra.module.main.bean.ChannelItem;
import com.telrotra.module.main.bean.NewBean;

import java.util.List;
import java.util.Set;

/**
 * 功    能：频道相关接口
 */
public interface ChannelModel {
    void loadChannels(Context context,ResponseCallback response);

    void loadDefaultChannels(ResponseCallback response);

    void loadSubscribedChannels(Context context,ResponseCallback response);

    /**
     * loadNewsPage, loadNewsPageByTime and loadNewsByTime take the same kinds of values in
     * different orders, with the callback first in the latter two and last here, so swapped int
     * arguments still compile.
     */
    void loadNewsPage(int pageSize, long timeStamp, int pageNo, int channelId, ResponseCallback response);

    void loadRecommendedChannels(ResponseCallback response);

    void loadChannelDetail(Context context,String bePk, com.a.a.m response);

    void loadChannelOrder(Context context,ResponseCallback response);

    void loadHotChannels(ResponseCallback response);

    void loadNewsPageByTime(ResponseCallback response, int channelId, int pageNum, long newsId);

    void loadChannelUpdates(Context context,ResponseCallback response);

    void loadChannelPage(ResponseCallback response, int channelId);

    void loadChannelByName(ResponseCallback response, String channelId, int radom);

    void loadChannelsByType(ResponseCallback response, int channelType);

    void loadNewsByTime(ResponseCallback response, int channelId, int pageNo, long timeStamp);

    void removeChannel(Context context,String bePk);

    void updateChannelOrder(int fromIndex,int toIndex);

    void markChannelRead(Context context,int channelId);

    void saveNewsList(Context context,List<NewBean> news, int channelId);

    List<ChannelItem> getChannelItems(Context context);

    List<ChannelItem> getSubscribedChannels(Context context);

    /**
     * This is a raw Set whose element type is not declared, so callers must cast the elements they
     * read.
     */
    Set getChannelIds();

    void clearChannelCache();

    List<NewBean> getCachedNews(Context context,int channelId);

    void removeCachedNews(Context context,int channelId);

    long getNewsTimestamp(Context context,int channelId);

    /**
     * read_status is a plain int whose range this interface does not fix; implementations decide
     * which values it takes.
     */
    void saveNewsTimestamp(Context context,int channelId, long timestamp,int read_status);

    void saveNewsPage(Context context,int read_status, int id);

    int getNewsCount(Context context,int channelId);

    void loadChannelSubscription(int channelType, ResponseCallback response);

    void loadChannelNews(int channelId, ResponseCallback response);

    void setCurrentChannel(int id);
}
