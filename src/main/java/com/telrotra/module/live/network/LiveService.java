package com.telrotra.module.live.network;

import com.telrotra.common.network.ResponseCallback;

/**
 * 直播服务（对外Model)
 */
public interface LiveService {


    /**
     * 直播
     */
    void loadChannels(ResponseCallback callback);

    /**
     * 加载指定页码下的直播频道
     * @param channelsSnapShotNumber
     * @param pageNumber
     */
    void loadChannelPage(ResponseCallback callback,int  channelsSnapShotNumber,int pageNumber);


    /**
     * 搜索直播频道
     */
    void searchChannels(ResponseCallback callback, String type, int page);


    /**
     * 加载频道
     **/
    void loadChannelById(ResponseCallback callback,String channelId);




    /*****************************************直播内容展示接口********************************/


    /**
     * 加载直播详情
     */
    void loadLiveDetail(ResponseCallback callback, int sid);


    /**
     * 加载直播状态
     */

    void loadSidInfo(ResponseCallback callback, int sid);


}
