package com.telrotra.module.main.model;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.telrotra.common.application.MyApplication;
import com.telrotra.common.db.LikeDao;
import com.telrotra.common.db.NewDao;
import com.telrotra.common.db.SnapDao;
import com.telrotra.common.db.UserDao;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.common.network.VolleyRequests;
import com.telrotra.common.util.AppInfoUtil;
import com.telrotra.common.util.AppVersionUtil;
import com.telrotra.common.util.CacheUtil;
import com.telrotra.common.util.DownloadUtils;
import com.telrotra.common.util.ImageUtils;
import com.telrotra.common.util.LocationUtil;
import com.telrotra.module.main.bean.ChannelItem;
import com.telrotra.module.main.bean.ChannelRequestBean;
import com.telrotra.module.main.bean.DeviceBean;
import com.telrotra.module.main.bean.LocationBean;
import com.telrotra.module.main.bean.NewBean;
import com.telrotra.module.mine.bean.UserBean;
import com.telrotra.module.mine.sync.AccountServiceImpl;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Channel and news data source: builds request parameters, keeps the channel layout in CacheUtil
 * and wraps the local DAOs. Method codes follow Volley's numbering: 0 GET, 1 POST, 2 PUT.
 */
public class MainModel implements ChannelModel {

    Comparator<ChannelItem> userOrderComparator = new UserOrderComparator(this);
    Comparator<ChannelItem> serverOrderComparator = new ServerOrderComparator(this);

    @Override
    public void loadDefaultChannels(ResponseCallback callback) {
        // Location codes are sent only when a location was saved; otherwise the request carries no
        // parameters.
        Map map = new HashMap();
        LocationBean location = LocationUtil.loadSavedLocation(MyApplication.getInstance());
        if (location != null) {
            map.put("pCode", "" + location.getProvinceCode());
            map.put("cCode", "" + location.getCityCode());
        }

        VolleyRequests.sendJsonRequest(0, ApiConfig.channelUrl, map, null, callback);
    }

    @Override
    public void loadRecommendedChannels(ResponseCallback callback) {

        Map map = new HashMap();

        UserBean userBean = new AccountServiceImpl().getCurrentUser(MyApplication.getInstance());

        // 用户未登录的情况，传imei号
        if (userBean == null) {
            // Without a logged-in user the id is the device id with an "IMEI_" prefix, so the
            // server still gets a per-device id.
            map.put("userId", "IMEI_" + MyApplication.getInstance().getDeviceId2());
        } else {
            map.put("userId", userBean.getUserid());
        }
        map.put("size", "10");

        VolleyRequests.sendJsonRequest(0, ApiConfig.recommendNewsUrl, map, null, callback);
    }

    @Override
    public void loadHotChannels(ResponseCallback callback) {

        Map params = new HashMap();

        params.put("userId", MyApplication.getInstance().getDeviceId2());
        params.put("size", "10");

        VolleyRequests.sendJsonRequest(0, ApiConfig.recommendNewsUrl, params, null, callback);

    }

    @Override
    public void loadChannelsByType(ResponseCallback callback, int channelId) {
        // Same query as loadNewsByTime with snapshot 0 and page 1, 10 items per page.
        Map map = new HashMap();

        map.put("snapShotNumber", "0");
        map.put("channelId", channelId + "");
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("getPages", "1");

        VolleyRequests.sendJsonRequest(0, ApiConfig.channelNewsUrl, map, null, callback);
    }

    @Override
    public void loadNewsByTime(ResponseCallback callback, int channelId, int pageNum, long time) {

        Map params = new HashMap();

        params.put("snapShotNumber", "" + time);
        params.put("channelId", channelId + "");
        params.put("pageSize", "10");
        params.put("pageNum", pageNum + "");
        params.put("getPages", "1");

        VolleyRequests.sendJsonRequest(0, ApiConfig.channelNewsUrl, params, null, callback);
    }

    @Override
    public List<ChannelItem> getChannelItems(Context context) {
        List<ChannelItem> channelItems = new ArrayList<ChannelItem>();
        String channelCache = CacheUtil.getMyChannels(context);
        if (!TextUtils.isEmpty(channelCache)) {
            JsonElement je = new JsonParser().parse(channelCache);
            for (JsonElement json : je.getAsJsonArray()) {
                channelItems.add(ApiConfig.gson.fromJson(json, ChannelItem.class));
            }
        }
        return channelItems;
    }

    @Override
    public List<ChannelItem> getSubscribedChannels(Context context) {
        List<ChannelItem> subscribedChannels = new ArrayList<ChannelItem>();
        String subscribedChannelCache = CacheUtil.getOtherChannels(context);
        if (!TextUtils.isEmpty(subscribedChannelCache)) {
            JsonElement je = new JsonParser().parse(subscribedChannelCache);
            for (JsonElement json : je.getAsJsonArray()) {
                subscribedChannels.add(ApiConfig.gson.fromJson(json, ChannelItem.class));
            }
        }
        return subscribedChannels;
    }

    /**
     * Rebuilds the user channel list and the other-channel list from a channel response and caches
     * both, together with the raw response text. A later call with different text is merged into
     * the cached lists, keeping the user channels and their order; identical text reuses the
     * cached lists unchanged.
     */
    @Override
    public void removeChannel(Context context, String result) {

        // With no response, a built-in channel list is used, so the layout can still be built and
        // cached.
        if (TextUtils.isEmpty(result)) {
            result = "{\"state\":\"OK\",\"list\":[" +
                    "{\"channelId\":5,\"parentId\":0,\"channelName\":\"社会\",\"kind\":0,\"remark\":null,\"status\":0,\"sort\":5,\"createTime\":1473228887000,\"updateTime\":1473228982000,\"childList\":[]}," +
                    "{\"channelId\":6,\"parentId\":0,\"channelName\":\"娱乐\",\"kind\":0,\"remark\":null,\"status\":0,\"sort\":6,\"createTime\":1473228887000,\"updateTime\":1473228984000,\"childList\":[]}," +
                    "{\"channelId\":8,\"parentId\":0,\"channelName\":\"体育\",\"kind\":0,\"remark\":null,\"status\":0,\"sort\":8,\"createTime\":1473228887000,\"updateTime\":1473228986000,\"childList\":[]}," +
                    "{\"channelId\":9,\"parentId\":0,\"channelName\":\"财经\",\"kind\":0,\"remark\":null,\"status\":0,\"sort\":9,\"createTime\":1473228887000,\"updateTime\":1473228988000,\"childList\":[]}," +
                    "{\"channelId\":10,\"parentId\":0,\"channelName\":\"国际\",\"kind\":0,\"remark\":null,\"status\":0,\"sort\":10,\"createTime\":1473228887000,\"updateTime\":1473228990000,\"childList\":[]}," +
                    "{\"channelId\":11,\"parentId\":0,\"channelName\":\"科技\",\"kind\":0,\"remark\":null,\"status\":0,\"sort\":11,\"createTime\":1473228887000,\"updateTime\":1473228992000,\"childList\":[]}," +
                    "{\"channelId\":12,\"parentId\":0,\"channelName\":\"汽车\",\"kind\":0,\"remark\":null,\"status\":0,\"sort\":12,\"createTime\":1473228887000,\"updateTime\":1473228993000,\"childList\":[]}," +
                    "{\"channelId\":13,\"parentId\":0,\"channelName\":\"军事\",\"kind\":0,\"remark\":null,\"status\":0,\"sort\":13,\"createTime\":1473228887000,\"updateTime\":1473228995000,\"childList\":[]}," +
                    "{\"channelId\":14,\"parentId\":0,\"channelName\":\"段子\",\"kind\":0,\"remark\":null,\"status\":0,\"sort\":14,\"createTime\":1473228887000,\"updateTime\":1473228997000,\"childList\":[]}," +
                    "{\"channelId\":15,\"parentId\":0,\"channelName\":\"健康\",\"kind\":0,\"remark\":null,\"status\":0,\"sort\":15,\"createTime\":1473228887000,\"updateTime\":1473228999000,\"childList\":[]}," +
                    "{\"channelId\":18,\"parentId\":0,\"channelName\":\"触电公益\",\"kind\":0,\"remark\":null,\"status\":0,\"sort\":18,\"createTime\":1473228887000,\"updateTime\":1473229004000,\"childList\":[]}," +
                    "{\"channelId\":19,\"parentId\":0,\"channelName\":\"美食\",\"kind\":0,\"remark\":null,\"status\":0,\"sort\":19,\"createTime\":1473228887000,\"updateTime\":1473229006000,\"childList\":[]}," +
                    "{\"channelId\":20,\"parentId\":0,\"channelName\":\"旅游\",\"kind\":0,\"remark\":null,\"status\":0,\"sort\":20,\"createTime\":1473228887000,\"updateTime\":1473229007000,\"childList\":[]}," +
                    "{\"channelId\":21,\"parentId\":0,\"channelName\":\"其他\",\"kind\":0,\"remark\":null,\"status\":0,\"sort\":21,\"createTime\":1473228887000,\"updateTime\":1473229010000,\"childList\":[]}," +
                    "{\"channelId\":24,\"parentId\":0,\"channelName\":\"触电原创\",\"kind\":0,\"remark\":null,\"status\":0,\"sort\":24,\"createTime\":1475740613000,\"updateTime\":1475740628000,\"childList\":[]}],\"local\":null}";
        }

        // Compared with the new result as exact text, so any difference, even whitespace, takes
        // the merge path.
        String channelCache = CacheUtil.getChannelResult(context);
        List<ChannelItem> tempList = new ArrayList<ChannelItem>();
        // Malformed JSON makes Gson throw here, before any cache is touched.
        ChannelRequestBean channelRequestBean = ApiConfig.gson.fromJson(result, ChannelRequestBean.class);
        List<ChannelItem> allChannels = channelRequestBean.getList();
        ChannelItem localChannelItem = channelRequestBean.getLocal();

        List<ChannelItem> userChannels = new ArrayList<ChannelItem>();
        List<ChannelItem> subscribedChannels = new ArrayList<ChannelItem>();

        //无缓存（初次启动app或者清除数据）
        if (TextUtils.isEmpty(channelCache)) {
            //封装推荐和热点频道
            ChannelItem recommendChannelFixed = new ChannelItem();
            // Fixed channels: id -3 is recommended and -2 is hot. Their negative serverOrderId
            // values sort them ahead of server channels with non-negative sort values.
            recommendChannelFixed.setId(-3);
            recommendChannelFixed.setName("推荐");
            recommendChannelFixed.setServerOrderId(-3);
            tempList.add(recommendChannelFixed);

            ChannelItem hotChannelFixed = new ChannelItem();
            hotChannelFixed.setId(-2);
            hotChannelFixed.setName("热点");
            hotChannelFixed.setServerOrderId(-2);
            tempList.add(hotChannelFixed);

            //合并
            if (allChannels != null && allChannels.size() > 0) {
                tempList.addAll(allChannels);
            }
            // Starts from the server order. Final user positions are assigned later from the list
            // index.
            for (ChannelItem item : tempList) {
                item.setOrderId(item.getServerOrderId());
            }
            Collections.sort(tempList, userOrderComparator);

            // Index plus one at which 订阅 is inserted. With the built-in list and no local channel:
            // 推荐, 热点, 社会, 娱乐, 订阅. With a local channel at index 3: 推荐, 热点, 社会, local, 娱乐, 订阅.
            // Either way 订阅 follows the second server channel.
            int selectLocalOrderId = 5;
            if (localChannelItem != null && localChannelItem.getChildList() != null && localChannelItem.getChildList().size() > 0) {
                // Only the first child is used. serverOrderId -1 places it between the fixed
                // channels and the server ones, and the local flag lets a later merge find it
                // again.
                localChannelItem.getChildList().get(0).setServerOrderId(-1);
                localChannelItem.getChildList().get(0).setLocal(true);
                // Lists shorter than 4 get the local channel appended instead of inserted at index
                // 3.
                if (tempList.size() >= 4) {
                    tempList.add(3, localChannelItem.getChildList().get(0));
                } else {
                    tempList.add(localChannelItem.getChildList().get(0));
                }
                selectLocalOrderId = 6;
            }

            //封装订阅频道
            ChannelItem subscribeChannelFixed = new ChannelItem();
            subscribeChannelFixed.setId(0);
            subscribeChannelFixed.setName("订阅");
            subscribeChannelFixed.setServerOrderId(0);

            // Short lists get 订阅 appended instead of inserted at its usual index.
            if (tempList.size() >= selectLocalOrderId) {
                tempList.add((selectLocalOrderId - 1), subscribeChannelFixed);
            } else {
                tempList.add(subscribeChannelFixed);
            }
            // The first 10 entries become user channels with orderId 0 to 9. The rest become other
            // channels and keep serverOrderId as orderId. Example: the built-in 15 channels plus
            // 推荐, 热点 and 订阅 make 18 entries, split into 10 user and 8 other.
            if (tempList.size() > 10) {
                for (int i = 0; i < 10; i++) {
                    ChannelItem channelItem = tempList.get(i);
                    channelItem.setUserChannel(true);
                    channelItem.setOrderId(i);
                    userChannels.add(channelItem);
                }

                for (int i = 10; i < tempList.size(); i++) {
                    ChannelItem channelItem = tempList.get(i);
                    channelItem.setUserChannel(false);
                    subscribedChannels.add(channelItem);
                }

            } else {
                for (int i = 0; i < tempList.size(); i++) {
                    ChannelItem channelItem = tempList.get(i);
                    channelItem.setUserChannel(true);
                    channelItem.setOrderId(i);
                    userChannels.add(channelItem);
                }
            }

        } else { //有缓存
            if (!channelCache.equals(result)) {
                List<ChannelItem> hasChannels = getChannelItems(context);
                List<ChannelItem> hasSubscribeChannels = getSubscribedChannels(context);
                List<ChannelItem> newChannels = new ArrayList<ChannelItem>();
                newChannels.clear();
                boolean exitdLocal = false;

                // Keyed by channel id. A subscribed entry replaces a user entry with the same id
                // because it is put later.
                HashMap<Integer, ChannelItem> channelCacheMap = new HashMap<Integer, ChannelItem>();

                //用户数据放大缓存map
                ChannelItem localChannel = null;
                if (hasChannels != null && hasChannels.size() > 0) {
                    for (ChannelItem item : hasChannels) {
                        item.setUserChannel(true);
                        channelCacheMap.put(item.getId(), item);
                        if (item.isLocal()) {
                            localChannel = item;
                        }
                    }
                }

                //用户数据放大缓存map
                if (hasSubscribeChannels != null && hasSubscribeChannels.size() > 0) {
                    for (ChannelItem item : hasSubscribeChannels) {
                        item.setUserChannel(false);
                        channelCacheMap.put(item.getId(), item);
                        if (item.isLocal()) {
                            localChannel = item;
                        }
                    }
                }

                //封装推荐和热点频道
                ChannelItem recommendChannelFixed = new ChannelItem();
                recommendChannelFixed.setId(-3);
                recommendChannelFixed.setName("推荐");
                recommendChannelFixed.setServerOrderId(-3);
                // Fixed channels join the server list so they take cached positions the same way
                // server channels do.
                allChannels.add(recommendChannelFixed);

                ChannelItem hotChannelFixed = new ChannelItem();
                hotChannelFixed.setId(-2);
                hotChannelFixed.setName("热点");
                hotChannelFixed.setServerOrderId(-2);
                allChannels.add(hotChannelFixed);

                //封装订阅频道
                ChannelItem subscribeChannelFixed = new ChannelItem();
                subscribeChannelFixed.setId(0);
                subscribeChannelFixed.setName("订阅");
                subscribeChannelFixed.setServerOrderId(0);
                allChannels.add(subscribeChannelFixed);

                List<Integer> newItems = new ArrayList<Integer>();
                // Ids found in the cache keep their cached orderId and user flag. New ids get
                // orderId 99 and go to the other channels.
                for (int i = 0; i < allChannels.size(); i++) {
                    ChannelItem s = allChannels.get(i);
                    if (channelCacheMap != null && channelCacheMap.containsKey(s.getId())) {
                        s.setOrderId(channelCacheMap.get(s.getId()).getOrderId());
                        s.setUserChannel(channelCacheMap.get(s.getId()).isUserChannel());
                        continue;
                    }
                    newItems.add(i);
                    s.setOrderId(99);
                    s.setUserChannel(false);
                }

                if (allChannels != null && allChannels.size() > 0) {
                    newChannels.addAll(allChannels);
                }

                ChannelItem realLocalChannel = null;
                // The new local child takes the cached local channel's position and flag. If no
                // local channel was cached, it is inserted into the user channels at index 3 after
                // sorting, the same spot as on a first build.
                if (localChannelItem != null && localChannelItem.getChildList() != null && localChannelItem.getChildList().size() > 0) {
                    realLocalChannel = localChannelItem.getChildList().get(0);
                    realLocalChannel.setLocal(true);
                    if (localChannel != null) {
                        realLocalChannel.setOrderId(localChannel.getOrderId());
                        realLocalChannel.setUserChannel(localChannel.isUserChannel());
                        exitdLocal = false;
                        newChannels.add(realLocalChannel);
                    } else {
                        realLocalChannel.setOrderId(99);
                        exitdLocal = true;
                    }
                }

                userChannels.clear();
                subscribedChannels.clear();

                // The user flag alone decides which list each channel lands in.
                for (ChannelItem item : newChannels) {
                    if (item.isUserChannel()) {
                        userChannels.add(item);
                    } else {
                        subscribedChannels.add(item);
                    }
                }

                if (userChannels != null && userChannels.size() > 0) {
                    Collections.sort(userChannels, userOrderComparator);
                }

                int insertLocalIndex = 3;

                if (exitdLocal && realLocalChannel != null) {
                    if (userChannels.size() >= 4) {
                        userChannels.add(insertLocalIndex, realLocalChannel);
                    } else {
                        userChannels.add(realLocalChannel);
                    }
                }

                if (subscribedChannels != null && subscribedChannels.size() > 0) {
                    // Other channels are shown in server order, not by cached orderId.
                    Collections.sort(subscribedChannels, serverOrderComparator);
                }
            } else {
                // The response is unchanged, so the cached layout is reused as is.
                subscribedChannels = getSubscribedChannels(context);
                userChannels = getChannelItems(context);
            }
        }

        // 保存原始频道列表
        CacheUtil.saveChannelResult(context, result);
        // 缓存其他频道
        CacheUtil.saveOtherChannels(context, subscribedChannels);
        // 缓存用户频道
        CacheUtil.saveMyChannels(context, userChannels);
    }

    @Override
    public void loadChannels(Context context, ResponseCallback callback) {

        // Device profile sent as a JSON body. Location fields are set only when a location was
        // saved.
        DeviceBean deviceBean = new DeviceBean();

        deviceBean.setId("IMEI_" + MyApplication.getInstance().getDeviceId2());

        LocationBean location = LocationUtil.loadSavedLocation(context);
        if (location != null) {
            deviceBean.setProvinceCode(location.getProvinceCode());
            deviceBean.setCityCode(location.getCityCode());
            deviceBean.setLongitude(location.getLongitude());
            deviceBean.setLatitude(location.getLatitude());
        }

        //app版本号
        String appVersion = AppVersionUtil.getVersionName(context);
        // An empty version name leaves appVersion unset instead of sending an empty string.
        if (!"".equals(appVersion)) {
            deviceBean.setAppVersion(appVersion);
        }
        deviceBean.setInstallChannel(AppInfoUtil.getChannelId(context));
        deviceBean.setOs("android");
        deviceBean.setOsVersion(android.os.Build.VERSION.RELEASE);
        deviceBean.setDeviceModel(android.os.Build.MODEL);
        deviceBean.setDeviceBrand(android.os.Build.BRAND);
        deviceBean.setDeviceManufacturer(android.os.Build.MANUFACTURER);
        deviceBean.setInstalledAppList(AppVersionUtil.getInstalledAppList(context));
        deviceBean.setInterestList(null);

        AppVersionUtil.getInstalledAppList(context);

        String url = ApiConfig.deviceUrl;
        VolleyRequests.sendRequest(1, url, ApiConfig.gson.toJson(deviceBean), null, callback);
    }

    @Override
    public void loadChannelByName(ResponseCallback callback, String key, int pageNum) {
        String url = ApiConfig.searchUrl;
        Map map = new HashMap();
        map.put("hit", 15 + "");
        map.put("keyword", key);
        map.put("start", 15 * pageNum + "");
        map.put("searchType", "0");

        VolleyRequests.sendJsonRequest(1, url, map, null, callback);
    }

    @Override
    public List<NewBean> getCachedNews(Context context, int channelId) {
        return new NewDao(context).queryByChannel(channelId);
    }

    @Override
    public void saveNewsList(Context context, List<NewBean> news, int channelId) {
        new NewDao(context).saveChannelNews(news, channelId);
    }

    @Override
    public void saveNewsPage(Context context, int channelId, int sid) {
        new NewDao(context).deleteBySidInChannel(channelId, sid);
    }

    @Override
    public void removeCachedNews(Context context, int channelId) {
        new NewDao(context).deleteByChannel(channelId);
    }

    @Override
    public void loadChannelPage(ResponseCallback callback, int channelId) {
        Map<String, String> params = new HashMap<String, String>();

        params.put("snapShotNumber", 0 + "");
        params.put("channelId", channelId + "");
        params.put("pageSize", "10");
        params.put("pageNum", "1");
        params.put("getPages", "1");

        VolleyRequests.sendJsonRequest(0, ApiConfig.hotNewsUrl, params, null, callback);
    }

    @Override
    public void loadNewsPageByTime(ResponseCallback callback, int channelId, int pageNum, long timestamp) {

        Map params = new HashMap();

        params.put("snapShotNumber", "" + timestamp);
        params.put("channelId", channelId + "");
        params.put("pageSize", "10");
        params.put("pageNum", pageNum + "");
        params.put("getPages", "1");

        VolleyRequests.sendJsonRequest(0, ApiConfig.hotNewsUrl, params, null, callback);
    }

    @Override
    public void loadSubscribedChannels(Context context, ResponseCallback callback) {
        try {
            String url = ApiConfig.checkVersionUrl;
            Map params = new HashMap();

            params.put("platform", "1");
            params.put("version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);

            VolleyRequests.sendJsonRequest(0, url, params, null, callback);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadChannelOrder(Context context, ResponseCallback callback) {
        try {
            String url = ApiConfig.checkVersionV2Url;
            Map map = new HashMap();

            map.put("platform", "1");
            // The version name gets a "v" prefix, e.g. 2.1 becomes "v2.1". Any exception means no
            // request and no callback.
            map.put("version", "v" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);

            VolleyRequests.sendJsonRequest(0, url, map, null, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadChannelDetail(Context context, String url, com.a.a.m callback) {
        // The directory is created first so the download has somewhere to write. Any earlier
        // touchtv.apk is deleted so the download writes a fresh file.
        String dir = ImageUtils.getAppDir(context) + "/apk";
        File file = new File(dir);
        // 如果目录不中存在，创建这个目录
        if (!file.exists())
            file.mkdirs();

        String apk = dir + "/touchtv.apk";
        File file2 = new File(apk);
        if (file2.exists()) {
            file2.delete();
        }
        DownloadUtils.startDownloadWithCallback(context, url, apk, callback);
    }

    @Override
    public void loadChannelUpdates(Context context, ResponseCallback callback) {

        String url = ApiConfig.punchinUrl;

        Map map = new HashMap();

        String deviceId = "IMEI_" + MyApplication.getInstance().getDeviceId2();
        map.put("deviceId", deviceId);

        UserDao userDao = new UserDao(context);
        UserBean user = userDao.getUser();
        if (user != null) {
            map.put("userId", user.getUserid());
        }

        VolleyRequests.sendJsonRequest(1, url, map, null, callback);
    }

    @Override
    public long getNewsTimestamp(Context context, int channelId) {
        return new SnapDao(context).getSnapNumber(channelId);
    }

    @Override
    public void saveNewsTimestamp(Context context, int channelId, long timestamp, int pageSize) {
        new SnapDao(context).saveSnap(channelId, timestamp, pageSize);
    }

    @Override
    public int getNewsCount(Context context, int channelId) {
        return new SnapDao(context).getPageNum(channelId);
    }

    @Override
    public void markChannelRead(Context context, int channelId) {
        new SnapDao(context).incrementPageNum(channelId);
    }

    @Override
    public void loadChannelNews(int channelId, ResponseCallback callback) {
        String url = ApiConfig.newsLikeUrl + "/" + channelId;

        // 存入本地数据库
        new LikeDao(MyApplication.getInstance()).add(channelId);

        VolleyRequests.sendRequest(2, url, "", null, callback);

        Intent intent = new Intent();
        intent.setAction("ACTION_UPDATE_LIKE");
        MyApplication.getInstance().sendBroadcast(intent);
    }

    @Override
    public void setCurrentChannel(int id) {
        // 删除本地收藏数据库
        new LikeDao(MyApplication.getInstance()).deleteBySid(id);
    }

    @Override
    public Set getChannelIds() {
        return new LikeDao(MyApplication.getInstance()).querySids();
    }

    @Override
    public void clearChannelCache() {
        new LikeDao(MyApplication.getInstance()).deleteAll();
    }

    @Override
    public void loadChannelSubscription(int newId, ResponseCallback callback) {
        String url = ApiConfig.newsVideoUrl + "/" + newId + "/readCount";
        Map params = new HashMap();
        VolleyRequests.sendJsonRequest(1, url, params, null, callback);
    }

    @Override
    public void updateChannelOrder(int newId, int readCount) {
        Intent intent = new Intent();
        intent.setAction("ACTION_VIDEO_LIST_UPDATE_LIKE_COUNT");
        intent.putExtra("sid", newId);
        intent.putExtra("likeCount", readCount);
        MyApplication.getInstance().sendBroadcast(intent);

        new NewDao(MyApplication.getInstance()).updateLikeCount(newId, readCount);
    }

    @Override
    public void loadNewsPage(int channelType, long snapShotNumber, int pageNum, int pageSize,
                             ResponseCallback callback) {
        String url = ApiConfig.channelNewsUrl;
        Map params = new HashMap();
        params.put("channelType", channelType + "");
        params.put("channelId", pageNum + "");
        params.put("pageSize", pageSize + "");
        params.put("localLatestNewsTime", snapShotNumber + "");
        VolleyRequests.sendJsonRequest(0, url, params, null, callback);
    }

}
