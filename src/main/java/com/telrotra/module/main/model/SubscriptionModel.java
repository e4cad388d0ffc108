/*
 * Declares the self-media subscription and news-paging calls that MediaNODetailModel implements.
 * Every method returns nothing and reports through its ResponseCallback.
 */
package com.telrotra.module.main.model;

import com.telrotra.common.network.ResponseCallback;
import com.telrotra.module.main.bean.SubscribeBean;

import java.util.List;

public interface SubscriptionModel {


    void getSubscribeList(List<SubscribeBean> subMedias, ResponseCallback response);

    void deleteSubscription(long weMediaSid, String sid, ResponseCallback response);

    /**
     * timeStamp is an int; MediaNODetailModel sends it as the snapshot number.
     */
    void loadMore(long weMediaSid, int timeStamp, int pageNumber, ResponseCallback response);

    void reFresh(long weMediaSid, ResponseCallback response);

    void getweMediaDetail(long sid, ResponseCallback response);

    void getSubscriptionId(int sid, ResponseCallback response);

    void addSubscription(long mediaId, String sid, ResponseCallback response);

}
