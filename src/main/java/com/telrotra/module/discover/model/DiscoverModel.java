/*
 * Implements the discover page's data repository. Each list method builds a parameter map or a
 * JSON body and hands it to VolleyRequests along with the caller's ResponseCallback, so results
 * arrive later through the callback and nothing is returned. The three load-more methods for
 * today, hot and live do something different: they queue a bare Volley JsonObjectRequest on the
 * application-wide request queue, and the matching Today, Hot or Live listener pair routes the
 * reply to the same callback. The cache getters read stored JSON strings through CacheUtil and
 * parse them with ApiConfig.gson. The class also serves as the subscription entry bean through its
 * mediaId and timestamp fields.
 */
package com.telrotra.module.discover.model;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telrotra.common.NonProguard;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.common.network.VolleyRequests;
import com.telrotra.common.util.CacheUtil;
import com.telrotra.module.discover.bean.DiscoverHotRequestBean;
import com.telrotra.module.discover.bean.DiscoverLiveRequestBean;
import com.telrotra.module.discover.bean.DiscoverTodayRequestBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发现页各个关联api接口的请求结果解的封装
 */
public class DiscoverModel implements NonProguard, DiscoverRepository{


    /**
     * 获取最先刷新热媒体，请求参数{mediaIds}
     */
    @Override
    public void getNewLists(ResponseCallback callback) {
        // mediaIds is sent with an empty string as its value, so the key is present but carries no
        // ids.
        Map<String,String> params = new HashMap<>();
        params.put("mediaIds","");
        VolleyRequests.sendJsonRequest(Request.Method.POST, ApiConfig.hotMediaStateUrl, params, null, callback);
    }

    /**
     * 获取更多热媒体，请求参数与刷新热媒体相同{mediaIds}
     */
    @Override
    public void getMoreNewLists(ResponseCallback callback) {
        Map<String,String> params = new HashMap<>();
        params.put("mediaIds","");
        VolleyRequests.sendJsonRequest(Request.Method.POST, ApiConfig.hotMediaStateUrl, params, null, callback);
    }

    /**
     * 获取今日刷新，请求参数{markDate}
     */
    @Override
    public void getTodayLists(String markDate,int page, ResponseCallback callback) {
        Map<String,String> params = new HashMap<>();
        params.put("markDate",markDate);
        // page is concatenated into a decimal string, so page 2 becomes "2". markDate is put in
        // unchanged, so a null markDate becomes a null map value.
        params.put("pageNo",page+"");
        VolleyRequests.sendJsonRequest(Request.Method.GET, ApiConfig.todayNewsUrl, params, null, callback);
    }

    /**
     * 获取更多今日热媒体，请求固定地址，无请求参数
     */
    @Override
    public void getMoreTodayLists(ResponseCallback callback) {
        // This bypasses VolleyRequests: a JsonObjectRequest with a null body is built so that
        // TodaySuccessListener and TodayErrorListener, not VolleyRequests, map the reply onto the
        // callback.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                com.android.volley.Request.Method.GET,
                "http://mock.example/data/101010100.html",
                null,
                new TodaySuccessListener(this, callback),
                new TodayErrorListener(this, callback));
        // Nothing is sent until the request joins the queue held by the MyApplication singleton.
        MyApplication.getInstance().requestQueue.add(jsonObjectRequest);
    }

    /**
     * 获取今日热点，请求参数{markDate}
     */
    @Override
    public void getHotLists(String markDate,int page ,ResponseCallback callback) {
        Map<String,String> params = new HashMap<>();
        params.put("markDate",markDate);
        params.put("pageNo",page+"");
        VolleyRequests.sendJsonRequest(Request.Method.GET, ApiConfig.hotTopUrl, params, null, callback);
    }

    /**
     * 获取更多热点，请求固定地址，无请求参数
     */
    @Override
    public void getMoreHotLists( ResponseCallback callback) {
        // This follows the same pattern as getMoreTodayLists, using the Hot listener pair and the
        // same fixed address.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                com.android.volley.Request.Method.GET,
                "http://mock.example/data/101010100.html",
                null,
                new HotSuccessListener(this, callback),
                new HotErrorListener(this, callback));
        MyApplication.getInstance().requestQueue.add(jsonObjectRequest);
    }

    /**
     *请求媒体列表
     */
    @Override
    public void getMediaLists(ResponseCallback callback ) {
        // This always requests the first page: channelId 0, pageNum 1, pageSize 10.
        Map<String, String> params = new HashMap<>();
        params.put("channelId", "0");
        params.put("pageNum", "1");
        params.put("pageSize", "10");
        VolleyRequests.sendJsonRequest(Request.Method.GET, ApiConfig.weMediaUrl, params, null, callback);
    }

    /**
     * Pages through the same list as getMediaLists, ten items per page. For example, page 3 sends
     * pageNum "3" with the same channelId and pageSize.
     */
    @Override
    public void getMoreMediaLists(int page, ResponseCallback callback) {

        Map<String, String> params = new HashMap<>();
        params.put("channelId", "0");
        params.put("pageNum", page+"");
        params.put("pageSize", "10");
        VolleyRequests.sendJsonRequest(Request.Method.GET, ApiConfig.weMediaUrl, params, null, callback);
    }

    /**
     * 获取卓越直播列表内容，日期不为空时作为请求参数{date}
     */
    @Override
    public void getLiveLists(String date, ResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        // When date is null or empty, the date key is left out of the map entirely instead of
        // being sent blank.
        if(!TextUtils.isEmpty(date))
            params.put("date",date);
        VolleyRequests.sendJsonRequest(Request.Method.GET, ApiConfig.excellentLiveUrl, params, null, callback);
    }

    /**
     * Loads more live items from the fixed address through LiveSuccessListener and
     * LiveErrorListener. No date or page is sent.
     */
    @Override
    public void getMoreLiveLists( ResponseCallback callback) {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                com.android.volley.Request.Method.GET,
                "http://mock.example/data/101010100.html",
                null,
                new LiveSuccessListener(this, callback),
                new LiveErrorListener(this, callback));
        MyApplication.getInstance().requestQueue.add(jsonObjectRequest);
    }

    @Override
    public void addSubscription(long mediaId,String userId,ResponseCallback callback) {
        // The body is a one-element JSON array of DiscoverModel objects, which Gson writes from
        // their mediaId and timestamp fields. For example, mediaId 42 gives
        // [{"mediaId":"42","timestamp":"<epoch millis>"}].
        List<DiscoverModel> subscribeModelList = new ArrayList<>();
        DiscoverModel subscribeModel = new DiscoverModel();
        subscribeModel.setMediaId(mediaId+"");
        subscribeModel.setTimestamp(System.currentTimeMillis()+"");
        subscribeModelList.add(subscribeModel);
        // userId is concatenated into the path as is, so userId "7" posts to appUserUrl +
        // "/7/subscription". The body goes as a raw string through sendRequest.
        VolleyRequests.sendRequest(Request.Method.POST, ApiConfig.appUserUrl+"/"+userId+"/subscription", ApiConfig.gson.toJson(subscribeModelList), null, callback);
    }


    /**
     * 添加单个媒体key
     */
    private String mediaId;
    /**
     * When set by addSubscription, this holds epoch milliseconds as a decimal string. Together
     * with mediaId, it is what Gson writes for each subscription entry.
     */
    private String timestamp;

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void searchMediaList(ResponseCallback callback, String search, int page) {
        Map<String, String> params = new HashMap<>();

        params.put("hit", "15");
        params.put("keyword", search);
        // start is an item offset, not a page number. Because hit fixes 15 items per page, page 0
        // starts at 0 and page 2 starts at 15*2 = 30. The multiplication runs before the string
        // concatenation.
        params.put("start", 15*page+"");
        params.put("searchType", "2");
        VolleyRequests.sendJsonRequest(Request.Method.POST, ApiConfig.searchUrl, params, null, callback);

    }

    /**
     * 缓存结果信息，json字符串封装
     */
    @Override
    public DiscoverTodayRequestBean getTodayCache(Context context) {
        String cache = CacheUtil.getTodayCache(context);
        // Returns null when nothing is cached, so callers must check for null. Otherwise the
        // stored JSON string is parsed back into the bean.
        return TextUtils.isEmpty(cache) ? null : ApiConfig.gson.fromJson(cache, DiscoverTodayRequestBean.class);
    }

    @Override
    public DiscoverLiveRequestBean getLiveCache(Context context) {
        String cache = CacheUtil.getLiveCache(context);
        return TextUtils.isEmpty(cache) ? null : ApiConfig.gson.fromJson(cache, DiscoverLiveRequestBean.class);
    }

    @Override
    public DiscoverHotRequestBean gethotCache(Context context) {
        String cache = CacheUtil.getHotCache(context);
        // Unlike the today and live getters, this one marks the parsed hot bean as coming from the
        // cache before returning it.
        if (TextUtils.isEmpty(cache)){
            return null;
        }else {
            DiscoverHotRequestBean discoverHotRequestBean=ApiConfig.gson.fromJson(cache, DiscoverHotRequestBean.class);
            discoverHotRequestBean.setCache(true);
            return discoverHotRequestBean;
        }
    }

    @Override
    public void mediaNews(ResponseCallback callback) {

    }


    @Override
    public void subscribedMediaNews(List<Long> mediapks, int sid, ResponseCallback callback) {
            // The body has the shape {"mediapks":[ids],"pageSize":"10","news":{"sid":sid}}.
            // mediapks must not be null, and an empty list sends an empty array.
            JSONObject params=new JSONObject();
            JSONObject newsNext = new JSONObject();
            JSONArray mediaIds = new JSONArray();
            for(Long mediaPk :mediapks){
                // Each id is unboxed so the array holds plain numbers. A null element throws here.
                mediaIds.put(mediaPk.longValue());
            }
            //将数组写进json里
            try {
                params.put("mediapks", mediaIds);
                params.put("pageSize", "10");
                // The news object is added only when sid is not -1. JSONObject.put returns its own
                // object, so newsNext is nested as the value of news.
                if (sid != -1) params.put("news", newsNext.put("sid", sid));
            }catch (JSONException e){
                    // A JSONException is only printed, and whatever part of the body was built is
                    // still sent below.
                    e.printStackTrace();
            }
            VolleyRequests.sendRequest(Request.Method.POST, ApiConfig.subscribedMediaNewsUrl, params.toString(), null, callback);
    }

/**
 * 媒快报刷新
 * */
    @Override
    public void mediaNewsReFresh(ResponseCallback callback) {
        JSONObject params=new JSONObject();
        try {
            // This uses the same empty mediaIds as getNewLists, but sends it inside a JSON string
            // body instead of a map.
            params.put("mediaIds", "");
        }catch (JSONException e){
            e.printStackTrace();
        }
        VolleyRequests.sendRequest(Request.Method.POST, ApiConfig.hotMediaStateUrl, params.toString(), null, callback);
    }
/**
 * 获取更多热媒体
 * */

    @Override
    public void mediaNewsLoadMore(List<Integer> mediapks, ResponseCallback callback) {
        JSONObject params=new JSONObject();
        try {
            // mediaIds holds Gson's JSON text as a string, not a nested array. For example, [1,2]
            // is sent as "mediaIds":"[1,2]".
            params.put("mediaIds", ApiConfig.gson.toJson(mediapks));
        }catch (JSONException e){
            e.printStackTrace();
        }
        VolleyRequests.sendRequest(Request.Method.POST, ApiConfig.hotMediaStateUrl, params.toString(), null, callback);
    }


    @Override
    public void getSubscriptionId(int userId,ResponseCallback callback) {
        // An empty map is passed, so the GET carries no parameters. userId goes into the same
        // subscription path that addSubscription posts to.
        VolleyRequests.sendJsonRequest(Request.Method.GET, ApiConfig.appUserUrl + "/" + userId + "/subscription", new HashMap<String, String>(), null, callback);
    }

}
