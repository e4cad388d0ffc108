package com.telrotra.module.main.model;

import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.common.network.VolleyRequests;
import com.telrotra.module.discover.model.DiscoverModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscriptionModel2 implements SubscribeLocalModel {
    @Override
    public void saveSubscriptions(List<SubscribeLocalDBBean> subscribeLocalDBBeanList, ResponseCallback callback) {
        String url = ApiConfig.subscribedMediaUrl;
        Map map = new HashMap();
        SubscribeLocalDBBean subscribeLocalDBBean = new SubscribeLocalDBBean();
        subscribeLocalDBBean.setSubMedias(subscribeLocalDBBeanList);
        VolleyRequests.sendRequest(1, url, ApiConfig.gson.toJson(subscribeLocalDBBean), null, callback);
    }

    @Override
    public void loadLocalSubscriptions(int userId, ResponseCallback callback) {
        String url = ApiConfig.appUserUrl + "/" + userId + "/subscription";
        Map map = new HashMap();
        VolleyRequests.sendJsonRequest(0, url, map, null, callback);
    }

    @Override
    public void loadAllSubscriptions(ResponseCallback callback) {
        String url = ApiConfig.weMediaUrl;
        Map map = new HashMap();
        map.put("channelId", 0 + "");
        map.put("pageNum", 1 + "");
        map.put("pageSize", 12 + "");
        VolleyRequests.sendJsonRequest(0, url, map, null, callback);
    }

    @Override
    public void syncSubscription(long subscribe, String token, ResponseCallback callback) {
        String url = ApiConfig.appUserUrl + "/" + token + "/subscription";
        List list = new ArrayList();
        DiscoverModel model = new DiscoverModel();
        model.setMediaId(subscribe + "");
        model.setTimestamp(System.currentTimeMillis() + "");
        list.add(model);
        VolleyRequests.sendRequest(1, url, ApiConfig.gson.toJson(list), null, callback);
    }
}
