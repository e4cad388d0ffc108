/*
 * Implements favorites with a CollectDao for local storage and VolleyRequests for server calls.
 * Each local add or remove broadcasts "ACTION_UPDATE_COLLECT" through the application, and
 * uploadFavorites sends the same broadcast. Server calls on the user's favorites read the saved
 * user through AccountServiceImpl and build userProfileUrl + "/" + id + "/favorite", so a saved
 * user is required before calling them.
 */
package com.telrotra.module.mine.sync;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.Request;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.db.CollectDao;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.common.network.VolleyRequests;
import com.telrotra.module.mine.bean.CollectIdTimeBean;
import com.telrotra.module.mine.bean.UserBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteRepositoryImpl implements FavoriteRepository {
    private CollectDao favoriteDb;
    private Context context;

    private static final String FAVORITE_KEY = "favorite";
    public FavoriteRepositoryImpl(Context context) {
        this.context = context;
        favoriteDb = new CollectDao(context);
    }

    @Override
    public void refreshFavorites(ResponseCallback callback) {

    }

    @Override
    public void clearFavorites( ResponseCallback callback) {

    }

    @Override
    public void fetchSubscription(int uid, ResponseCallback callback) {
        // Sends a GET to appUserUrl + "/" + uid + "/subscription" with an empty parameter map; uid
        // 7 gives ".../7/subscription".
        VolleyRequests.sendJsonRequest(Request.Method.GET, ApiConfig.appUserUrl + "/" + uid + "/subscription", new HashMap(), null, callback);
    }

    @Override
    public void fetchNewsDetail(int nid, ResponseCallback callback) {
        // The news id travels in the query string, so nid 7 gives "?newsId=7".
        VolleyRequests.sendJsonRequest(Request.Method.GET, ApiConfig.albumNewsUrl + "?newsId=" + nid, new HashMap(), null, callback);
    }

    @Override
    public void loadProgramList(int columnId, int pageSize, String cache, ResponseCallback callback) {
        StringBuffer params = new StringBuffer();
        // The cache string, when present, must be a JSON object of string pairs, and each pair is
        // appended as "&key=value". For example, {"page":"2"} with columnId 3 and second argument
        // 20 gives "?sid=3&channelId=20&page=2".
        if(!TextUtils.isEmpty(cache)) {
            Type type = new StringMapTypeToken(this).getType();
            Map<String, String> urlCache = ApiConfig.gson.fromJson(cache, type);
            for(Map.Entry entry : urlCache.entrySet()) {
                params.append("&" + entry.getKey() + "=" + entry.getValue());
            }
        }
        VolleyRequests.sendJsonRequest(Request.Method.GET, ApiConfig.newsContentUrl +
                "?sid=" +columnId + "&channelId=" + pageSize + params.toString(), new HashMap<String, String>(), null, callback);
    }

    @Override
    public void uploadFavorites(List<CollectIdTimeBean> list , ResponseCallback callback) {
        // Null or empty input is replaced by an empty list, so the body is "[]" rather than
        // "null".
        if(list == null || list.size() == 0) {
            list = new ArrayList<>();
        }
        String params = ApiConfig.gson.toJson(list);
        UserBean userBean = new AccountServiceImpl().getCurrentUser(context);
        VolleyRequests.sendRequest(Request.Method.POST, ApiConfig.userProfileUrl + "/" + userBean.getId() + "/favorite", params, null, callback);
        // The broadcast is sent right after the request is handed off, without waiting for its
        // reply.
        notifyCollectChanged();
    }

    @Override
    public void fetchFavorites(ResponseCallback callback) {
        UserBean userBean = new AccountServiceImpl().getCurrentUser(context);
        VolleyRequests.sendJsonRequest(Request.Method.GET, ApiConfig.userProfileUrl + "/" + userBean.getId() + "/favorite", new HashMap(), null, callback);
    }

    @Override
    public void deleteFavorites(List<Long> newsIdList, ResponseCallback callback) {
        if(newsIdList == null || newsIdList.size() == 0) {
            newsIdList = new ArrayList<>();
        }
        String url = "";
        UserBean userBean = new AccountServiceImpl().getCurrentUser(context);
        url = ApiConfig.userProfileUrl + "/" + userBean.getId() + "/favorite";
        // Ids are joined into one query parameter, so [5, 7, 9] gives
        // ".../favorite?newsIdList=5,7,9". An empty list sends the DELETE to the bare favorite
        // URL.
        for(int i = 0; i < newsIdList.size(); i ++) {
            if(i == 0) {
                url += "?newsIdList=" + newsIdList.get(i);
            } else {
                url += "," + newsIdList.get(i);
            }
        }
        VolleyRequests.sendRequest(Request.Method.DELETE, url, "", null, callback);

    }

    @Override
    public void uploadFavoriteIds(List<Long> list, ResponseCallback callback) {
        if(list == null || list.size() == 0) {
            list = new ArrayList<>();
        }
        String params = null;
        JSONObject jsonObject = new JSONObject();
        try {
            // The list is serialized by Gson and reparsed into a JSONArray, so the body becomes
            // {"newsSids":[1,2]}. Null or empty input gives {"newsSids":[]}.
            jsonObject.put("newsSids", new JSONArray(ApiConfig.gson.toJson(list)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params = jsonObject.toString();
        VolleyRequests.sendRequest(Request.Method.POST, ApiConfig.collectedNewsUrl, params, null, callback);
    }

    @Override
    public boolean addFavorites(List<CollectIdTimeBean> collectBeanList) {
        // Adds each bean only if absent and broadcasts once at the end. It returns true whatever
        // addIfAbsent reported for the individual items.
        for (CollectIdTimeBean collectBean : collectBeanList) {
            favoriteDb.addIfAbsent(collectBean);
        }
        notifyCollectChanged();
        return true;
    }

    @Override
    public List<CollectIdTimeBean> getFavorites() {
        return favoriteDb.queryAll();
    }

    @Override
    public void removeFavorites(List<Long> newsIdList) {
        favoriteDb.deleteByNewsIds(newsIdList);
        notifyCollectChanged();
    }

    @Override
    public boolean addFavorite(CollectIdTimeBean collectBean) {
        // Unlike addFavorites, this returns the DAO's result, and the broadcast is sent either
        // way.
        boolean success = favoriteDb.addIfAbsent(collectBean);
        notifyCollectChanged();
        return success;
    }

    @Override
    public void removeFavorite(long newsId) {
        favoriteDb.deleteByNewsId(newsId);
        notifyCollectChanged();
    }

    @Override
    public long countFavorites() {
        return favoriteDb.count();
    }

    @Override
    public boolean isFavorite(long newsId) {
        return favoriteDb.isCollected(newsId);
    }

    /**
     * The Intent carries only the action and no extras, so receivers learn that favorites changed
     * but not what changed.
     */
    private void notifyCollectChanged() {
        Intent intent = new Intent();
        intent.setAction("ACTION_UPDATE_COLLECT");
        MyApplication.getInstance().sendBroadcast(intent);
    }
}
