/*
 * Implements SubscriptionModel by turning each call into one request and passing the
 * ResponseCallback straight on, with no state kept between calls. News paging sends a fixed page
 * size of 10 and getPages "1", and reFresh is loadMore with snapshot 0 and page 1. A user's
 * subscriptions share the path appUserUrl/{sid}/subscription: method code 0 reads them, 1 adds one
 * and 3 deletes one.
 */
package com.telrotra.module.main.model;

import com.telrotra.common.NonProguard;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.common.network.VolleyRequests;
import com.telrotra.module.discover.model.DiscoverModel;
import com.telrotra.module.main.bean.SubscribeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功    能：媒体号详情
 */

public class MediaNODetailModel implements NonProguard,SubscriptionModel {
    /**获取 媒体详情
     * @param sid 媒体号SID
     * @param response 回调
     */
    @Override
    public void getweMediaDetail(long sid, ResponseCallback response) {
       // This is a raw Map, so its values are unchecked; the media sid goes in as its decimal
       // text.
       Map map = new HashMap<>();
        map.put("weMediaSid",""+sid);
        VolleyRequests.sendJsonRequest(0,ApiConfig.weMediaDetailUrl,map,null,response);
    }
    /**
     * 下拉刷新
     *  @param weMediaSid 媒体号
     *  @param response 回调
     */
    @Override
    public void reFresh(long weMediaSid,ResponseCallback response) {
        Map map=new HashMap<>();
        map.put("snapShotNumber","0");
        map.put("weMediaSid",""+weMediaSid);
        map.put("pageSize","10");
        map.put("pageNum","1");
        map.put("getPages","1");
        VolleyRequests.sendJsonRequest(0,ApiConfig.weMediaNewsUrl,map,null,response);
    }

    /**
     * 上拉加载
     *
     * @param weMediaSid         媒体id
     * @param timeStamp 快照号
     * @param pageNumber 页码
     */
    @Override
    public void loadMore(long weMediaSid,int timeStamp,int pageNumber,ResponseCallback response) {
        Map map=new HashMap<>();
        // For example, loadMore(42, 1500, 3, cb) sends snapShotNumber "1500", weMediaSid "42",
        // pageSize "10", pageNum "3" and getPages "1".
        map.put("snapShotNumber",""+timeStamp);
        map.put("weMediaSid",""+weMediaSid);
        map.put("pageSize","10");
        map.put("pageNum",""+pageNumber);
        map.put("getPages","1");
        VolleyRequests.sendJsonRequest(0,ApiConfig.weMediaNewsUrl,map,null,response);

    }


    /**
     * 获取用户的订阅
     *
     * @param sid 用户sid
     * @param response 回调
     */
    @Override
    public void getSubscriptionId(int sid, ResponseCallback response) {
        // With sid 7 the URL ends in "/7/subscription", and the empty map adds no parameters.
        String url = ApiConfig.appUserUrl+"/"+sid+ "/subscription";
        Map map = new HashMap<>();
        VolleyRequests.sendJsonRequest(0, url, map, null, response);
    }


    /**
     * 用户订阅媒体
     *  @param mediaId 媒体Id
     * @param sid sid
     * @param response 回调
     */
    @Override
    public void addSubscription(long mediaId, String sid,ResponseCallback response) {
        // The body is a JSON array even for one media. It holds a single DiscoverModel with the
        // media id as text and the current time in milliseconds as a string timestamp.
        List<DiscoverModel> discoverModelList=new ArrayList<>();
        DiscoverModel discoverModel=new DiscoverModel();
        discoverModel.setMediaId(""+mediaId);
        discoverModel.setTimestamp(System.currentTimeMillis()+"");
        discoverModelList.add(discoverModel);
        VolleyRequests.sendRequest(1, ApiConfig.appUserUrl+"/"+sid+ "/subscription",ApiConfig.gson.toJson(discoverModelList), null, response);
    }




    @Override
    public void getSubscribeList(List<SubscribeBean> subMedias, ResponseCallback response) {
    Map<String,String> map =new HashMap<>();
         // Only subMedias is set on this wrapper, so the rest of the Gson output comes from the
         // SubscribeBean defaults.
         SubscribeBean subscribeBean=new SubscribeBean();
         subscribeBean.setSubMedias(subMedias);
          String json = ApiConfig.gson.toJson(subscribeBean);
         VolleyRequests.sendRequest(1,ApiConfig.subscribedMediaUrl, json,null,response);
    }

    /**
     * 删除订阅
     * @param weMediaSid
     * @param response
     * @param sid
     */
    @Override
    public void deleteSubscription(long weMediaSid, String sid, ResponseCallback response) {
        // Puts a single id in mediaIdList and sends an empty body; a null sid becomes "null" in
        // the path.
        VolleyRequests.sendRequest(3,ApiConfig.appUserUrl+"/"+sid+"/subscription?mediaIdList="+weMediaSid,"", null,response);
    }

}
